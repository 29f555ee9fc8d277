/*
 * Builds an on-device work-plan screen from the local database: counts of pregnant women and
 * children due for ANC, PNC, immunisation groups and vitamin doses, counts for five high-risk
 * lists, and a month calendar of EDD events. The village, ASHA and financial-year spinners write
 * into the villageCode, ashaCode and financialYear fields, and each selection calls bindData.
 * bindData turns those fields into SQL through DBAdapter.getQueryFromFilter and shows each
 * cursor's row count. Tapping a row rebuilds the same filter as a join query, leaves it in the
 * static MyConstant fields and opens a list screen. The EDD tab runs the inner task, which loads a
 * cursor off the UI thread, marks each pregnancy red or green into the shared
 * AppConstants.eventList and then resets the calendar view.
 */
package org.pelrevik.workplan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.net.ParseException;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.Anc_List;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.ChildPnc_List;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.HighRisk_list;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.Imnci_List;
import org.pelrevik.eanmapp.PncVisit_List;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.eddCalender.AppConstants;
import org.pelrevik.eanmapp.eddCalender.ClearEventList;
import org.pelrevik.eanmapp.eddCalender.EventListAdapter;
import org.pelrevik.eanmapp.eddCalender.EventModel;
import org.pelrevik.eanmapp.eddCalender.GetEventListListener;
import org.pelrevik.eanmapp.eddCalender.MyDynamicCalendar;
import org.pelrevik.eanmapp.eddCalender.OnDateClickListener;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.pelrevik.vhnd.MyConstant;

/**
 * One activity acts as the click listener for the three tabs and every count row, so all taps
 * arrive in the single onClick switch. As the ClearEventList callback it hides the list of events
 * for the tapped date.
 */
public class WorkPlanStartSession extends AppCompatActivity implements View.OnClickListener, ClearEventList {

    /**
     * Taken from DBAdapter.getInstance in onCreate and again in captureScreen. Every count, lookup
     * and list query on this screen goes through this one adapter.
     */
    private DBAdapter mydb;
    public Context context;

    /**
     * Count labels. bindData writes each of them from a cursor's getCount. The BCG, HepB, Vit K
     * and OPV labels are written only when their code is in immuCodeList, so a hidden row keeps
     * whatever text it already had.
     */
    TextView text_val_anc_1, text_val_anc_2, text_val_anc_3, text_val_anc_4,
            text_val_child_pnc, text_val_mother_pnc, text_val_bcg,
            text_val_hep_b, text_val_vit_k, text_val_opv, text_val_full_immunization,text_val_vitamin_dose,text_val_10_weeks,text_val_6_weeks,text_val_14_weeks,text_val_9Months,
            text_val_hemoblobin, text_val_high_bp, text_val_low_bp, text_val_lbw, text_val_weight;
    /**
     * Clickable row containers. findIds registers this activity as the click listener on each of
     * them, and the view id picks the onClick branch that opens the matching list.
     */
    LinearLayout linearLayout_Anc1, linearLayout_Anc2, linearLayout_Anc3, linearLayout_Anc4,
            linearLayout_MotherPnc, linearLayout_ChildPnc, linearLayout_Bcg, linearLayout_HepB,
            linearLayout_VitK, linearLayout_Opv,linearLayout_6Weeks, linearLayout_10Weeks,linearLayout_14Weeks,linearLayout_9Months,linearLayout_FullImmunization,linearLayout_VitaminDose,linearLayout_Hemoglobin, linearLayout_HighBp,
            linearLayout_LowBp, linearLayout_Lbw, linearLayout_Weight,linearLayout_Extra;
    /**
     * Holds the full six-week query that bindData builds and runs straight away for the count.
     */
    String SixWeeksQuery;
    /**
     * The filter values shared by every query. villageCode is "All", "MCTS Entry" or a looked-up
     * village_code. ashaCode is "Select" when the placeholder is chosen. financialYear is "All" or
     * a year string. onCreate sets subCenterCode to "All" and nothing here changes it afterwards.
     */
    private String villageCode = "", subCenterCode = "", ashaCode = "",financialYear = "";
    String HealthFacility_Type;
    // Attach file
    Bitmap screenshotBitmap = null;
    /**
     * Set by captureScreen to the stored screenshot file, which is then attached to the share
     * intent.
     */
    File file;
    String filePath = null;
    /**
     * Request code that onActivityResult matches to handle a picked image.
     */
    private static final int SELECT_PHOTO = 100;
    LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    /**
     * Its background shows whether the device is online. onResume sets it.
     */
    ToggleButton internet_status;
    /**
     * Reused by the village spinner for two lookups in turn: village name to code, then code to
     * ASHA rows. It is closed after each lookup.
     */
    private Cursor villageAshaCursor;
    String _name = "";
    String _stateCode = "";
    String _anmId = "";
    /**
     * Ticket number made in captureScreen from the stored subid plus the HHmmss time. It goes into
     * the mail subject and is saved through InsertTicket.
     */
    String Token_ID = "";
    String List_Token = "";
    Calendar m_calender;
    SimpleDateFormat df;
    String formattedDate;
    /**
     * Profile values copied from the launching intent's extras. They are forwarded unchanged to
     * every list screen opened from onClick.
     */
    String asha_id, subcenter1, chc1, village1, block1, distt1, anm_id, language, healthfacility_code, healthsubfacility_code,
            district_code, state_code, healthblock_code, village_code, taluka_code;

    /**
     * Month calendar. setEventCalendarDate adds the EDD events to it, and a date tap filters
     * AppConstants.eventList for that day.
     */
    MyDynamicCalendar cal_edd;
    ListView lv_start_session_pw, lv_start_session_child;

    /**
     * Tab bodies. Their visibility records which tab is active. When both are GONE the EDD tab is
     * showing, and bindData checks exactly that before reloading the calendar.
     */
    LinearLayout linearLayoutServiceWise, linearLayoutHighRisk;
    View btnTabServiceWiseBar, btnTabEDDBar, btnTabHighRiskBar;
    Button btnTabServiceWise, btnTabHighRisk, btnTabEDD;
    Spinner spin_village, spin_asha, spin_finance;
    /**
     * Backing lists for the spinners. vilagesArray starts with "All" whenever any village row
     * exists.
     */
    private ArrayList<String> blocksArray, subCenterArray, vilagesArray,subFinancialYearArray;
    /**
     * Backing list for the ASHA spinner. Its first element is always the "Select" placeholder, so
     * position 0 means no ASHA filter.
     */
    private ArrayList<AshaWorkPlanPojo> ashaArray;
    RecyclerView recycler_list;
    EventListAdapter eventListAdapter;
    /**
     * EDD cursor loaded by the background task and handed to setEventCalendarDate.
     */
    Cursor cursorEmployees;
    /**
     * Position where the next red event is inserted in the per-date list, so red events stay ahead
     * of green ones in their original order.
     */
    int highRiskIndex =0;
    /**
     * Events whose EDD equals the tapped calendar date. It is rebuilt on every tap.
     */
    private ArrayList<EventModel> eventModelListOnDateSelect = new ArrayList<>();
    /**
     * Result of the last connectivity check made in onResume.
     */
    static boolean radio_on;
    /**
     * Due-group WHERE clauses rebuilt on every bindData call. onClick reuses them so each list
     * opens with the same rows that were counted. findIds calls bindData before any row can be
     * tapped, so they are set by then.
     */
    String workPlan6Weeks,workPlan10Weeks,workPlan14Weeks,workPlan16Months,workPlan9Months;
    /**
     * ImmuCode values from the immunisation master table. They decide which birth-dose rows are
     * visible and which clauses go into each due-group query.
     */
    ArrayList<Integer> immuCodeList = new ArrayList<>();
    ArrayList<Integer> birthImmuCodeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order. The extras and preferences are read first.
        // immuCodeList is loaded before findIds because findIds ends in bindData, which reads that
        // list. The spinner fields are assigned inside findIds, so their adapters and listeners
        // can only be set up after it returns.
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.workplan_start_session);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        // With no extras every profile field stays null, and the list screens receive those null
        // extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            asha_id = bundle.getString("asha_id");
            village1 = bundle.getString("village");
            chc1 = bundle.getString("chc");
            subcenter1 = bundle.getString("subcenter");
            block1 = bundle.getString("block");
            distt1 = bundle.getString("distt");
            anm_id = bundle.getString("anm_id");
            language = bundle.getString("language");
            state_code = bundle.getString("state_code");
            district_code = bundle.getString("district_code");
            healthblock_code = bundle.getString("healthblock_code");
            healthfacility_code = bundle.getString("healthfacility_code");
            healthsubfacility_code = bundle.getString("healthsubfacility_code");
            village_code = bundle.getString("village_code");
            taluka_code = bundle.getString("taluka_code");
            HealthFacility_Type = bundle.getString("HealthFacility_Type");
        }
        mydb = DBAdapter.getInstance(this);
        TextView textView = (TextView)findViewById(R.id.tvheading);
        textView.setText(getResources().getString(R.string.work_plan));

        // The stored "subid" replaces any anm_id from the extras. A missing key yields "", and
        // that empty id is what gets shown.
        try {
            SharedPreferences mPrefs = getSharedPreferences("MyPrefs",
                    MODE_PRIVATE);
            anm_id = mPrefs.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Header text is the ANM id and the app version joined by " | ".
        String versionCode = AppUtils.getVersion(getApplicationContext());
        String anmInfo = anm_id+" | "+versionCode;

        MyTextView tvAnm = (MyTextView)findViewById(R.id.anmIdTV);
        tvAnm.setText(anmInfo);

        // The field is replaced by the fresh list from getAllImmunisations. Visibility below and
        // the query guards in bindData both read this list.
        immuCodeList.clear();
        immuCodeList = getAllImmunisations();

        // Binds the views and ends in a first bindData call. At that moment villageCode, ashaCode
        // and financialYear still hold their "" initial values, because ashaCode becomes "Select"
        // and the spinners set the others only afterwards.
        findIds();

        ashaCode = "Select";

        // Collects the distinct non-null block and sub-center names in the order they first
        // appear. The contains check keeps duplicates out.
        Cursor c6 = mydb.getVillageDetails1();
        blocksArray = new ArrayList<>();
        subCenterArray = new ArrayList<>();
        vilagesArray = new ArrayList<String>();
        ashaArray = new ArrayList<>();

        Calendar cal_new=Calendar.getInstance();

        // Stores today as yyyy-MM-dd for the next session date. Calendar.MONTH is zero-based, so 1
        // is added: January's 0 becomes "01". %02d pads single-digit days to two digits.
        MyConstant.nextSessionDueDate = String.format("%04d-%02d-%02d",
                cal_new.get(Calendar.YEAR),
                (cal_new.get(Calendar.MONTH) + 1),
                cal_new.get(Calendar.DATE));

        while (c6.moveToNext()) {
            String block = c6.getString(c6.getColumnIndex("Block_Name"));
            String subPhc = c6.getString(c6.getColumnIndex("SubPhc_Name"));
            if (!blocksArray.contains(block) && block != null) {
                blocksArray.add(block);
            }
            if (!subCenterArray.contains(subPhc) && subPhc != null) {
                subCenterArray.add(subPhc);
            }
        }
        c6.close();

        // "All" is inserted only before the first village row. Then "All" is at index 0 whenever
        // there are villages, and the list stays empty when there are none.
        Cursor cursor = mydb.getVillagesNewList("");
        while (cursor.moveToNext()) {
            if (vilagesArray.size() == 0) {
                vilagesArray.add("All");
            }
            vilagesArray.add(cursor.getString(cursor.getColumnIndex("village_name")));
        }
        cursor.close();

        subCenterCode = "All";
        // The first entry is "All". With no village rows the list is empty and the filter is
        // "All" as well, so the counts cover every village.
        villageCode = vilagesArray.isEmpty() ? "All" : vilagesArray.get(0).toString();
        // Setting the adapter lets the spinner fire the listener below for its initial selection,
        // and that call is what loads the ASHA list and recounts.
        ArrayAdapter<String> village_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, vilagesArray);
        village_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_village.setAdapter(village_adapter);
        // Handles a village choice. It maps the chosen name to a villageCode, reloads the ASHA
        // spinner for that code and recounts. bindData runs after the try block, so the counts
        // refresh even when the ASHA loading throws.
        spin_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    ashaArray.clear();
                    String potion = parent.getItemAtPosition(position).toString();

                    // The selected village name is also kept for the PDF output.
                    PdfValueConstants.pdfVillageName = potion;
                    // "ALL" and "MCTS Entry" are used directly as the code. Any other name is
                    // looked up, and if the lookup returns no row, villageCode keeps its previous
                    // value.
                    if (potion.equalsIgnoreCase("ALL") || potion.equalsIgnoreCase("MCTS Entry")) {
                        villageCode = potion;
                    } else {
                        villageAshaCursor = mydb.getVillageCode(potion);
                        if (villageAshaCursor.moveToFirst()) {
                            villageCode = villageAshaCursor.getString(villageAshaCursor.getColumnIndex("village_code"));
                        }
                    }

                    if (villageAshaCursor != null) {
                        villageAshaCursor.close();
                    }
                    // ASHAs are loaded for the resolved code, so choosing "All" passes "All" to
                    // getSelectAsha1.
                    villageAshaCursor = mydb.getSelectAsha1(villageCode);

                    if (villageAshaCursor != null) {
                        if (villageAshaCursor.moveToFirst()) {
                            do {

                                // The placeholder goes in only before the first real ASHA. An
                                // empty result leaves the list empty, and then no new adapter is
                                // set.
                                if (ashaArray.size() == 0) {
                                    AshaWorkPlanPojo innerPojoText_blank = new AshaWorkPlanPojo();
                                    innerPojoText_blank.setAshaName("Select");
                                    innerPojoText_blank.setAshaCode("Select");
                                    innerPojoText_blank.setVillageCode("All");

                                    ashaArray.add(innerPojoText_blank);

                                }

                                AshaWorkPlanPojo innerPojoText_all = new AshaWorkPlanPojo();
                                innerPojoText_all.setAshaName(villageAshaCursor.getString(villageAshaCursor.getColumnIndex("asha_name")));
                                innerPojoText_all.setAshaCode(villageAshaCursor.getString(villageAshaCursor.getColumnIndex("asha_code")));
                                innerPojoText_all.setVillageCode((villageAshaCursor.getString(villageAshaCursor.getColumnIndex("village_code"))));

                                ashaArray.add(innerPojoText_all);
                            } while (villageAshaCursor.moveToNext());
                            // A fresh adapter is built for each village so the spinner shows the
                            // rebuilt list from position 0.
                            ArrayAdapter<AshaWorkPlanPojo> asha_adapter = new ArrayAdapter<AshaWorkPlanPojo>(WorkPlanStartSession.this, android.R.layout.simple_spinner_item, ashaArray);
                            asha_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            asha_adapter.notifyDataSetChanged();
                            spin_asha.setAdapter(asha_adapter);
                        }
                        villageAshaCursor.close();
                    }



                } catch (Exception e) {

                }
                bindData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // An empty ASHA adapter is set so the spinner has an adapter before any village has been
        // chosen. The village listener reads the ashaArray field when it runs, so it fills this
        // new list.
        ashaArray = new ArrayList<>();
        ArrayAdapter<AshaWorkPlanPojo> asha_adapter = new ArrayAdapter<AshaWorkPlanPojo>(WorkPlanStartSession.this, android.R.layout.simple_spinner_item, ashaArray);
        spin_asha.setAdapter(asha_adapter);

        spin_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "Select" placeholder and means no ASHA filter. Any other
                // position takes the asha_code of that row.
                if (position == 0) {
                    ashaCode = "Select";
                } else {
                    ashaCode = ((AshaWorkPlanPojo) parent.getItemAtPosition(position)).getAshaCode();
                }
                bindData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The year list comes from AllConstants. It must hold at least two entries, because the
        // initial value is read from position 1.
        subFinancialYearArray = new ArrayList<>();
        subFinancialYearArray = AllConstants.getFinanciialYeayList();

        ArrayAdapter<String> subfinancial_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subFinancialYearArray);
        subfinancial_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_finance.setAdapter(subfinancial_adapter);

        // Starts with the item at position 1, before the listener has mapped any position.
        financialYear = spin_finance.getItemAtPosition(1).toString();

        spin_finance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 both give "All", position 2 gives the current financial year
                // from AllConstants, and later positions use the spinner text itself. Each choice
                // recounts.
                if(position == 0 ){
                    financialYear ="All";
                } else if (position == 1 ){
                    financialYear ="All";
                } else if (position == 2 ){
                    financialYear = AllConstants.getCurrentFinancialYear();
                } else {
                    financialYear = spin_finance.getItemAtPosition(position).toString();
                }
                bindData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs onClick's service-wise branch so the first tab is selected and coloured at start.
        // That branch does not recount.
        btnTabServiceWise.callOnClick();

        // The birth-dose rows follow the master codes: 1 for BCG, 12 for HepB, 2 for OPV and 36
        // for Vit K. These are the same codes that gate their counts in bindData.
        if(immuCodeList.contains(1)){
            linearLayout_Bcg.setVisibility(View.VISIBLE);
        } else {
            linearLayout_Bcg.setVisibility(View.GONE);
        }

        if(immuCodeList.contains(12)){
            linearLayout_HepB.setVisibility(View.VISIBLE);
        } else {
            linearLayout_HepB.setVisibility(View.GONE);
        }

        if(immuCodeList.contains(2)){
            linearLayout_Opv.setVisibility(View.VISIBLE);
        } else {
            linearLayout_Opv.setVisibility(View.GONE);
        }

        if(immuCodeList.contains(36)){
            linearLayout_VitK.setVisibility(View.VISIBLE);
        } else {
            linearLayout_VitK.setVisibility(View.GONE);
        }

    }



    /**
     * Returns the ImmuCode of every row of the immunisation master, in cursor order and with
     * duplicates kept. The name, order and flag columns are read only for the debug log. A null or
     * empty cursor gives an empty list. The loop runs getCount times after moveToFirst instead of
     * testing moveToNext.
     */
    private ArrayList<Integer> getAllImmunisations(){
        Cursor cursor = mydb.getAllImmuMasterData();
        int column_ImmuCode,column_ImmuOrder,column_Flag;
        String column_ImmuName;
        ArrayList<Integer> immuCodeList = new ArrayList<>();
        immuCodeList.clear();
        if(cursor!=null){
            if(cursor.moveToFirst()){
                for(int i=0;i<cursor.getCount();i++){
                    column_ImmuCode = cursor.getInt(
                            cursor.getColumnIndex("ImmuCode"));
                    column_ImmuName = cursor.getString(
                            cursor.getColumnIndex("ImmuName"));
                    column_ImmuOrder = cursor.getInt(
                            cursor.getColumnIndex("ImmuOrder"));
                    column_Flag = cursor.getInt(
                            cursor.getColumnIndex("Flag"));

                    PrintLogClass.printLogD("Immu",column_ImmuCode+" - "+column_ImmuName+" - "+column_ImmuOrder+" - "+column_Flag);

                    immuCodeList.add(column_ImmuCode);
                    cursor.moveToNext();
                }
            }
        }

        if(cursor!=null){
            cursor.close();
        }

        return immuCodeList;
    }



    /**
     * Works the same way as getAllImmunisations but reads the birth-doses master query, returning
     * its ImmuCode values in cursor order.
     */
    private ArrayList<Integer> getBirthDoses(){
        Cursor cursor = mydb.getBirthDosesImmuMasterData();
        int column_ImmuCode,column_ImmuOrder,column_Flag;
        String column_ImmuName;
        ArrayList<Integer> immuCodeList = new ArrayList<>();
        immuCodeList.clear();
        if(cursor!=null){
            if(cursor.moveToFirst()){
                for(int i=0;i<cursor.getCount();i++){
                    column_ImmuCode = cursor.getInt(
                            cursor.getColumnIndex("ImmuCode"));
                    column_ImmuName = cursor.getString(
                            cursor.getColumnIndex("ImmuName"));
                    column_ImmuOrder = cursor.getInt(
                            cursor.getColumnIndex("ImmuOrder"));
                    column_Flag = cursor.getInt(
                            cursor.getColumnIndex("Flag"));

                    PrintLogClass.printLogD("Immu",column_ImmuCode+" - "+column_ImmuName+" - "+column_ImmuOrder+" - "+column_Flag);

                    immuCodeList.add(column_ImmuCode);
                    cursor.moveToNext();
                }
            }
        }

        if(cursor!=null){
            cursor.close();
        }

        return immuCodeList;
    }

    /**
     * Binds every view, configures the EDD calendar and its date listener, and registers the click
     * listener on the tabs and rows. It finishes with bindData so the counts are filled as soon as
     * the views exist.
     */
    private void findIds() {
        linearLayoutServiceWise = (LinearLayout) findViewById(R.id.linearLayoutServiceWise);
        linearLayoutHighRisk = (LinearLayout) findViewById(R.id.linearLayoutHighRisk);

        btnTabServiceWiseBar = (View) findViewById(R.id.btnTabServiceWiseBar);
        btnTabEDDBar = (View) findViewById(R.id.btnTabEDDBar);
        btnTabHighRiskBar = (View) findViewById(R.id.btnTabHighRiskBar);

        btnTabServiceWise = (Button) findViewById(R.id.btnTabServiceWise);
        btnTabHighRisk = (Button) findViewById(R.id.btnTabHighRisk);
        btnTabEDD = (Button) findViewById(R.id.btnTabEDD);
        lv_start_session_pw = (ListView) findViewById(R.id.lv_start_session_pw);
        lv_start_session_child = (ListView) findViewById(R.id.lv_start_session_child);
        spin_village = (Spinner) findViewById(R.id.spin_village);
        spin_asha = (Spinner) findViewById(R.id.spin_asha);
        spin_finance = (Spinner) findViewById(R.id.spin_finance);
        recycler_list = (RecyclerView) findViewById(R.id.recycler_list);
        cal_edd = (MyDynamicCalendar) findViewById(R.id.myCalendar);

        // The shared calendar is reset to now before the month view is shown, and this same pair
        // of calls is repeated in UpdateCalender.
        AppConstants.main_calendar.setTime(Calendar.getInstance().getTime());
        cal_edd.showMonthView();
        // On a date tap the shared event list is filtered to events whose EDD string equals the
        // tapped date. Red events come first, in the order they were found.
        cal_edd.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onClick(Date date) {
                PrintLogClass.printLogE("date", String.valueOf(date));
                eventModelListOnDateSelect.clear();
                // The tapped date is formatted as yyyy-MM-dd, so a match needs each event's EDD to
                // be stored in exactly that form. The comparison ignores case only.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String strDate = null;
                try {
                    strDate = sdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // High-risk (red) events are listed first
                highRiskIndex = 0;
                for (int i = 0; i < AppConstants.eventList.size(); i++) {
                    if (AppConstants.eventList.get(i).getBeneficiaryEddDate().equalsIgnoreCase(strDate)) {
                        if(AppConstants.eventList.get(i).getBackGroundColor().equalsIgnoreCase("red")){
                            eventModelListOnDateSelect.add(highRiskIndex,AppConstants.eventList.get(i));
                            highRiskIndex++;
                        } else {
                            eventModelListOnDateSelect.add(AppConstants.eventList.get(i));
                        }
                    }
                }
                // A new adapter in "month" mode and a new layout manager are created on every tap,
                // so the list always shows this tap's events.
                if (eventModelListOnDateSelect != null) {
                    recycler_list.setVisibility(View.VISIBLE);
                    eventListAdapter = new EventListAdapter(WorkPlanStartSession.this, eventModelListOnDateSelect, "month");
                    recycler_list.setLayoutManager(new LinearLayoutManager(WorkPlanStartSession.this));
                    recycler_list.setAdapter(eventListAdapter);
                } else {
                    recycler_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLongClick(Date date) {
                PrintLogClass.printLogE("date", String.valueOf(date));
            }
        });
        // Calendar colours. UpdateCalender applies the same set again after the EDD data loads.
        cal_edd.setHeaderTextColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setNextPreviousIndicatorColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setWeekDayLayoutTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setExtraDatesOfMonthBackgroundColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setExtraDatesOfMonthTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setDatesOfMonthBackgroundColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setDatesOfMonthTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setCurrentDateTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setHeaderBackgroundColor(getResources().getColor(R.color.colorTeal));

        btnTabServiceWise.setOnClickListener(this);
        btnTabHighRisk.setOnClickListener(this);
        btnTabEDD.setOnClickListener(this);

        linearLayout_Anc1 = (LinearLayout) findViewById(R.id.linearLayout_Anc1);
        linearLayout_Anc2 = (LinearLayout) findViewById(R.id.linearLayout_Anc2);
        linearLayout_Anc3 = (LinearLayout) findViewById(R.id.linearLayout_Anc3);
        linearLayout_Anc4 = (LinearLayout) findViewById(R.id.linearLayout_Anc4);
        linearLayout_MotherPnc = (LinearLayout) findViewById(R.id.linearLayout_MotherPnc);
        linearLayout_ChildPnc = (LinearLayout) findViewById(R.id.linearLayout_ChildPnc);
        linearLayout_Bcg = (LinearLayout) findViewById(R.id.linearLayout_Bcg);
        linearLayout_HepB = (LinearLayout) findViewById(R.id.linearLayout_HepB);
        linearLayout_VitK = (LinearLayout) findViewById(R.id.linearLayout_VitK);
        linearLayout_Opv = (LinearLayout) findViewById(R.id.linearLayout_Opv);
        linearLayout_6Weeks = (LinearLayout) findViewById(R.id.linearLayout_6Weeks);
        linearLayout_10Weeks = (LinearLayout) findViewById(R.id.linearLayout_10Weeks);
        linearLayout_14Weeks = (LinearLayout) findViewById(R.id.linearLayout_14Weeks);
        linearLayout_9Months = (LinearLayout) findViewById(R.id.linearLayout_9Months);
        linearLayout_FullImmunization = (LinearLayout) findViewById(R.id.linearLayout_FullImmunization);
        linearLayout_VitaminDose = (LinearLayout) findViewById(R.id.linearLayout_VitaminDose);
        linearLayout_LowBp = (LinearLayout) findViewById(R.id.linearLayout_LowBp);
        linearLayout_HighBp = (LinearLayout) findViewById(R.id.linearLayout_HighBp);
        linearLayout_Hemoglobin = (LinearLayout) findViewById(R.id.linearLayout_Hemoglobin);
        linearLayout_Weight = (LinearLayout) findViewById(R.id.linearLayout_Weight);
        linearLayout_Lbw = (LinearLayout) findViewById(R.id.linearLayout_Lbw);
        linearLayout_Extra = (LinearLayout) findViewById(R.id.linearLayout_Extra);

        // Every row is routed to the single onClick switch, where its view id picks the list and
        // query to open.
        linearLayout_Anc1.setOnClickListener(this);
        linearLayout_Anc2.setOnClickListener(this);
        linearLayout_Anc3.setOnClickListener(this);
        linearLayout_Anc4.setOnClickListener(this);
        linearLayout_MotherPnc.setOnClickListener(this);
        linearLayout_ChildPnc.setOnClickListener(this);
        linearLayout_Bcg.setOnClickListener(this);
        linearLayout_HepB.setOnClickListener(this);
        linearLayout_VitK.setOnClickListener(this);
        linearLayout_Opv.setOnClickListener(this);
        linearLayout_6Weeks.setOnClickListener(this);
        linearLayout_10Weeks.setOnClickListener(this);
        linearLayout_14Weeks.setOnClickListener(this);
        linearLayout_9Months.setOnClickListener(this);
        linearLayout_FullImmunization.setOnClickListener(this);
        linearLayout_VitaminDose.setOnClickListener(this);
        linearLayout_LowBp.setOnClickListener(this);
        linearLayout_HighBp.setOnClickListener(this);
        linearLayout_Hemoglobin.setOnClickListener(this);
        linearLayout_Weight.setOnClickListener(this);
        linearLayout_Lbw.setOnClickListener(this);
        linearLayout_Extra.setOnClickListener(this);

        text_val_anc_1 = (TextView) findViewById(R.id.text_val_anc_1);
        text_val_anc_2 = (TextView) findViewById(R.id.text_val_anc_2);
        text_val_anc_3 = (TextView) findViewById(R.id.text_val_anc_3);
        text_val_anc_4 = (TextView) findViewById(R.id.text_val_anc_4);
        text_val_mother_pnc = (TextView) findViewById(R.id.text_val_mother_pnc);
        text_val_child_pnc = (TextView) findViewById(R.id.text_val_child_pnc);
        text_val_bcg = (TextView) findViewById(R.id.text_val_bcg);
        text_val_hep_b = (TextView) findViewById(R.id.text_val_hep_b);
        text_val_vit_k = (TextView) findViewById(R.id.text_val_vit_k);
        text_val_opv = (TextView) findViewById(R.id.text_val_opv);
        text_val_6_weeks = (TextView) findViewById(R.id.text_val_6_weeks);
        text_val_10_weeks = (TextView) findViewById(R.id.text_val_10_weeks);
        text_val_14_weeks = (TextView) findViewById(R.id.text_val_14_weeks);
        text_val_9Months = (TextView) findViewById(R.id.text_val_9Months);
        text_val_full_immunization = (TextView) findViewById(R.id.text_val_full_immunization);
        text_val_vitamin_dose = (TextView) findViewById(R.id.text_val_vitamin_dose);
        text_val_low_bp = (TextView) findViewById(R.id.text_val_low_bp);
        text_val_high_bp = (TextView) findViewById(R.id.text_val_high_bp);
        text_val_hemoblobin = (TextView) findViewById(R.id.text_val_hemoblobin);
        text_val_weight = (TextView) findViewById(R.id.text_val_weight);
        text_val_lbw = (TextView) findViewById(R.id.text_val_lbw);


        bindData();
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {

        try {

            //Pregnant woman
            // ANC SERVICES
            String anc1Query = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanAnc1, "PW");
            // The four ANC counts all use the same filters and differ only in their FilterQuery
            // clause.
            Cursor cursor_anc1 = mydb.executeQuery(anc1Query);
            String anc2Query = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanAnc2, "PW");
            Cursor cursor_anc2 = mydb.executeQuery(anc2Query);
            String anc3Query = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanAnc3, "PW");
            Cursor cursor_anc3 = mydb.executeQuery(anc3Query);
            String anc4Query = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanAnc4, "PW");
            Cursor cursor_anc4 = mydb.executeQuery(anc4Query);


            text_val_anc_1.setText(cursor_anc1.getCount() + "");
            text_val_anc_2.setText(cursor_anc2.getCount() + "");
            text_val_anc_3.setText(cursor_anc3.getCount() + "");
            text_val_anc_4.setText(cursor_anc4.getCount() + "");
            cursor_anc1.close();
            cursor_anc2.close();
            cursor_anc3.close();
            cursor_anc4.close();

            // PNC - PW
            String pwPncQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanPwPnc, "PW");
            // GROUP BY makes each _id and mcts_id pair one row, so getCount counts distinct pairs
            // rather than raw rows.
            Cursor cursor_pw_pnc = mydb.executeQuery(pwPncQuery + " GROUP BY _id, mcts_id ");
            text_val_mother_pnc.setText(cursor_pw_pnc.getCount() + "");
            cursor_pw_pnc.close();

            // PNC - Child
            String childPncQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanChildPnc, "PW");
            // Grouped by _id and infant_no, so each infant of a registration counts once: twins
            // under one _id count as two.
            Cursor cursor_childPnc_pnc = mydb.executeQuery(childPncQuery + " GROUP BY _id, infant_no");
            text_val_child_pnc.setText(cursor_childPnc_pnc.getCount() + "");
            cursor_childPnc_pnc.close();

            // Child Immunization
            if(immuCodeList.contains(1)) {
                String bcgQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanBcg, "child");
                Cursor cursor_childBcg_pnc = mydb.executeQuery(bcgQuery + " GROUP BY infant_no, _id ");
                text_val_bcg.setText(cursor_childBcg_pnc.getCount() + "");
                cursor_childBcg_pnc.close();
            }

            if(immuCodeList.contains(12)) {
                String hebpQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanHebP, "child");
                Cursor cursor_hebp = mydb.executeQuery(hebpQuery + " GROUP BY infant_no, _id ");
                text_val_hep_b.setText(cursor_hebp.getCount() + "");
                cursor_hebp.close();
            }

            if(immuCodeList.contains(36)) {
                String vitkQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanVitK, "child");
                Cursor cursor_VitK = mydb.executeQuery(vitkQuery + " GROUP BY infant_no, _id ");
                text_val_vit_k.setText(cursor_VitK.getCount() + "");
                cursor_VitK.close();
            }

            if(immuCodeList.contains(2)) {
                String opvQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg", " *", FilterQuery.workPlanOpv, "child");
                Cursor cursor_Opv = mydb.executeQuery(opvQuery + " GROUP BY infant_no, _id ");
                text_val_opv.setText(cursor_Opv.getCount() + "");
                cursor_Opv.close();
            }

            // Six-week due group: each enabled code adds one clause asking for a missing dose
            // (NULL or '-') in a child older than 42 days, which is six weeks. The upper age limit
            // is 730 days for code 3 and 365 days for the others. The first clause has no prefix
            // and every later one starts with " OR ". With only codes 3 and 7 enabled the result
            // is " ((opv1 ...)) OR ((dpt1 ...))".
            String sixWeeksQuery = "";
            if(immuCodeList.contains(3)) {
                sixWeeksQuery = " ((opv1 is null OR opv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 730))";
            }
            if(immuCodeList.contains(39)) {
                if(TextUtils.isEmpty(sixWeeksQuery)){
                    sixWeeksQuery = sixWeeksQuery+" ((ipv1 is null OR ipv1='-') and (julianday('now') - julianday(dob) > 42)  and (julianday('now') - julianday(dob) < 365))";
                } else {
                    sixWeeksQuery = sixWeeksQuery+" OR ((ipv1 is null OR ipv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(7)) {
                if(TextUtils.isEmpty(sixWeeksQuery)){
                    sixWeeksQuery = sixWeeksQuery+" ((dpt1 is null OR dpt1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                } else {
                    sixWeeksQuery = sixWeeksQuery+" OR ((dpt1 is null OR dpt1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(13)) {
                if(TextUtils.isEmpty(sixWeeksQuery)){
                    sixWeeksQuery = sixWeeksQuery+" ((hepb1 is null OR hepb1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                } else {
                    sixWeeksQuery = sixWeeksQuery+" OR ((hepb1 is null OR hepb1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(16)) {
                if(TextUtils.isEmpty(sixWeeksQuery)){
                    sixWeeksQuery = sixWeeksQuery+" ((pentavelent1 is null OR pentavelent1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                } else {
                    sixWeeksQuery = sixWeeksQuery+" OR ((pentavelent1 is null OR pentavelent1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                }
            }


            if(immuCodeList.contains(35)) {
                if(TextUtils.isEmpty(sixWeeksQuery)){
                    sixWeeksQuery = sixWeeksQuery+" ((rota1 is null OR rota1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                } else {
                    sixWeeksQuery = sixWeeksQuery+" OR ((rota1 is null OR rota1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(41)) {
                if(TextUtils.isEmpty(sixWeeksQuery)){
                    sixWeeksQuery = sixWeeksQuery+" ((pcv1 is null OR pcv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                } else {
                    sixWeeksQuery = sixWeeksQuery+" OR ((pcv1 is null OR pcv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                }
            }


            // The due clauses are joined with OR and wrapped in one pair of parentheses, so the
            // age cap, the csex check and the cstate test apply to every clause. With codes 3 and
            // 39 enabled, the middle reads "( ((opv1 ...)) OR ((ipv1 ...)))"; with no code of the
            // group in the master it reads "(0)", so no child is due. A dob 1828 days back
            // is about five years, so older children never count. A cstate of '', NULL, 0 or
            // 'false' is accepted as the same unset state.
            workPlan6Weeks ="  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(sixWeeksQuery) ? "0" : sixWeeksQuery)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
            SixWeeksQuery =mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg",
                    " *",
                    workPlan6Weeks,
                    "child");
            // Grouping by infant_no and _id counts each child once, even when several of its doses
            // are due.
            Cursor cursor_childWeeks_6 = mydb.executeQuery(SixWeeksQuery + " GROUP BY infant_no, _id ");

            // The count is simply the grouped row count, written as text.
            int cnt = 0;
            int cnt1 = cursor_childWeeks_6.getCount();
            cnt += cnt1;
            text_val_6_weeks.setText(String.valueOf(cnt));
            cursor_childWeeks_6.close();

            // Ten-week group: the next dose is due once the first dose date is set and more than
            // 21 days have passed since it. The dpt and hepb clauses also need pentavelent1 NULL,
            // and the pentavalent clause needs dpt1 NULL, so a child is counted on one track only.
            // Example: opv1 given 25 days ago, opv2 '-', dob 70 days ago, so code 4's clause
            // holds.
            String tenWeeksQuery = "";
            if(immuCodeList.contains(4)) {
                tenWeeksQuery = " ((opv2 is NULL OR opv2='-') and opv1 is not null and julianday('now') - julianday(opv1) > 21 and (julianday('now') - julianday(dob) < 730))";
            }

            if(immuCodeList.contains(8)) {
                if(TextUtils.isEmpty(tenWeeksQuery)){
                    tenWeeksQuery = tenWeeksQuery+" ((dpt2 is NULL OR dpt2='-') and dpt1 is not null and pentavelent1 is null and julianday('now') - julianday(dpt1) > 21 and (julianday('now') - julianday(dob) < 2555))";
                } else {
                    tenWeeksQuery = tenWeeksQuery+" OR ((dpt2 is NULL OR dpt2='-') and dpt1 is not null and pentavelent1 is null and julianday('now') - julianday(dpt1) > 21 and (julianday('now') - julianday(dob) < 2555))";
                }
            }

            if(immuCodeList.contains(14)) {
                if(TextUtils.isEmpty(tenWeeksQuery)){
                    tenWeeksQuery = tenWeeksQuery+" ((hepb2 is NULL OR hepb2='-') and hepb1 is not null and pentavelent1 is null and julianday('now') - julianday(hepb1) > 21 and (julianday('now') - julianday(dob) < 365))";
                } else {
                    tenWeeksQuery = tenWeeksQuery+" OR ((hepb2 is NULL OR hepb2='-') and hepb1 is not null and pentavelent1 is null and julianday('now') - julianday(hepb1) > 21 and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(17)) {
                if(TextUtils.isEmpty(tenWeeksQuery)){
                    tenWeeksQuery = tenWeeksQuery+" ((pentavalent2 is NULL OR pentavalent2='-') and pentavelent1 is not null and dpt1 is null and julianday('now') - julianday(pentavelent1) > 21 and (julianday('now') - julianday(dob) < 365))";
                } else {
                    tenWeeksQuery = tenWeeksQuery+" OR ((pentavalent2 is NULL OR pentavalent2='-') and pentavelent1 is not null and dpt1 is null and julianday('now') - julianday(pentavelent1) > 21 and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(37)) {
                if(TextUtils.isEmpty(tenWeeksQuery)){
                    tenWeeksQuery = tenWeeksQuery+" ((rota2 is NULL OR rota2='-') and rota1 is not null and julianday('now') - julianday(rota1) > 21 and (julianday('now') - julianday(dob) < 365))";
                } else {
                    tenWeeksQuery = tenWeeksQuery+" OR ((rota2 is NULL OR rota2='-') and rota1 is not null and julianday('now') - julianday(rota1) > 21 and (julianday('now') - julianday(dob) < 365))";
                }
            }

            // The same wrapper as the six-week clause. The built string is kept in workPlan10Weeks
            // for the list opened from the 10-week row.
            workPlan10Weeks ="  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(tenWeeksQuery) ? "0" : tenWeeksQuery)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

            String tenWeeksQuery1 = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg",
                    " *",
                    workPlan10Weeks,
                    "child");
            Cursor cursor_childWeeks_10 = mydb.executeQuery(tenWeeksQuery1 + " GROUP BY infant_no, _id ");

            int cnt_10 = 0;
            int cnt1_10 = cursor_childWeeks_10.getCount();
            cnt_10 += cnt1_10;
            text_val_10_weeks.setText(String.valueOf(cnt_10));
            cursor_childWeeks_10.close();

            // Fourteen-week group: third doses are due more than 21 days after the second. The
            // pcv2 clause instead needs pcv1 more than 60 days ago and an age under 730 days. The
            // dpt, hepb and pentavalent clauses keep the same one-track rule as the ten-week
            // group.
            String fourteenWeeksQuery = "";
            if(immuCodeList.contains(5)) {
                fourteenWeeksQuery = " ((opv3 is NULL OR opv3='-') and opv2 is not null and julianday('now') - julianday(opv2) > 21 and (julianday('now') - julianday(dob) < 730))";
            }

            if(immuCodeList.contains(9)) {
                if(TextUtils.isEmpty(fourteenWeeksQuery)){
                    fourteenWeeksQuery = fourteenWeeksQuery+" ((dpt3 is NULL OR dpt3='-') and dpt2 is not null and pentavelent1 is null and julianday('now') - julianday(dpt2) > 21 and (julianday('now') - julianday(dob) < 2555))";
                } else {
                    fourteenWeeksQuery = fourteenWeeksQuery+" OR ((dpt3 is NULL OR dpt3='-') and dpt2 is not null and pentavelent1 is null and julianday('now') - julianday(dpt2) > 21 and (julianday('now') - julianday(dob) < 2555))";
                }
            }

            if(immuCodeList.contains(15)) {
                if(TextUtils.isEmpty(fourteenWeeksQuery)){
                    fourteenWeeksQuery = fourteenWeeksQuery+" ((hepb3 is NULL OR hepb3='-') and hepb2 is not null and pentavelent1 is null and julianday('now') - julianday(hepb2) > 21 and (julianday('now') - julianday(dob) < 365))";
                } else {
                    fourteenWeeksQuery = fourteenWeeksQuery+" OR ((hepb3 is NULL OR hepb3='-') and hepb2 is not null and pentavelent1 is null and julianday('now') - julianday(hepb2) > 21 and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(18)) {
                if(TextUtils.isEmpty(fourteenWeeksQuery)){
                    fourteenWeeksQuery = fourteenWeeksQuery+" ((pentavalent3 is NULL OR pentavalent3='-') and pentavalent2 is not null and dpt1 is null and julianday('now') - julianday(pentavalent2) > 21 and (julianday('now') - julianday(dob) < 365))";
                } else {
                    fourteenWeeksQuery = fourteenWeeksQuery+" OR ((pentavalent3 is NULL OR pentavalent3='-') and pentavalent2 is not null and dpt1 is null and julianday('now') - julianday(pentavalent2) > 21 and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(38)) {
                if(TextUtils.isEmpty(fourteenWeeksQuery)){
                    fourteenWeeksQuery = fourteenWeeksQuery+" ((rota3 is NULL OR rota3='-') and rota2 is not null and julianday('now') - julianday(rota2) > 21 and (julianday('now') - julianday(dob) < 365))";
                } else {
                    fourteenWeeksQuery = fourteenWeeksQuery+" OR ((rota3 is NULL OR rota3='-') and rota2 is not null and julianday('now') - julianday(rota2) > 21 and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(40)) {
                if(TextUtils.isEmpty(fourteenWeeksQuery)){
                    fourteenWeeksQuery = fourteenWeeksQuery+" ((ipv2 is NULL OR ipv2='-') and ipv1 is not null and julianday('now') - julianday(ipv1) > 21 and (julianday('now') - julianday(dob) < 365))";
                } else {
                    fourteenWeeksQuery = fourteenWeeksQuery+" OR ((ipv2 is NULL OR ipv2='-') and ipv1 is not null and julianday('now') - julianday(ipv1) > 21 and (julianday('now') - julianday(dob) < 365))";
                }
            }

            if(immuCodeList.contains(42)) {
                if(TextUtils.isEmpty(fourteenWeeksQuery)){
                    fourteenWeeksQuery = fourteenWeeksQuery+" ((pcv2 is NULL OR pcv2='-') and pcv1 is not null and julianday('now') - julianday(pcv1) > 60 and (julianday('now') - julianday(dob) < 730))";
                } else {
                    fourteenWeeksQuery = fourteenWeeksQuery+" OR ((pcv2 is NULL OR pcv2='-') and pcv1 is not null and julianday('now') - julianday(pcv1) > 60 and (julianday('now') - julianday(dob) < 730))";
                }
            }

            workPlan14Weeks ="  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(fourteenWeeksQuery) ? "0" : fourteenWeeksQuery)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
            String fourteenWeeksQuery1 = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg",
                    " *",
                    workPlan14Weeks,
                    "child");
            Cursor cursor_childWeeks_14 = mydb.executeQuery(fourteenWeeksQuery1 + " GROUP BY infant_no, _id ");

            int cnt_14 = 0;
            int cnt1_14 = cursor_childWeeks_14.getCount();
            cnt_14 += cnt1_14;
            text_val_14_weeks.setText(String.valueOf(cnt_14));
            cursor_childWeeks_14.close();

            // Nine-month group: the child must be older than 274 days, about nine months. The age
            // ceilings are 1826 days for most clauses and 5475 for tt10, though the outer wrapper
            // still caps age at 1828. The ipv3 clause also needs ipv2 set more than 56 days ago
            // and an age under 730 days. "ipv2 not null" is SQLite's postfix form of IS NOT NULL.
            String nineMonthQuery = "";
            if(immuCodeList.contains(19)) {
                nineMonthQuery = " ((khasra is null OR khasra='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
            }

            if(immuCodeList.contains(23)) {
                if(TextUtils.isEmpty(nineMonthQuery)){
                    nineMonthQuery = nineMonthQuery+" ((vitamina is null OR vitamina='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                } else {
                    nineMonthQuery = nineMonthQuery+" OR ((vitamina is null OR vitamina='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                }
            }

            if(immuCodeList.contains(21)) {
                if(TextUtils.isEmpty(nineMonthQuery)){
                    nineMonthQuery = nineMonthQuery+" ((tt10 is null OR tt10='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 5475))";
                } else {
                    nineMonthQuery = nineMonthQuery+" OR ((tt10 is null OR tt10='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 5475))";
                }
            }

            if(immuCodeList.contains(45)) {
                if(TextUtils.isEmpty(nineMonthQuery)){
                    nineMonthQuery = nineMonthQuery+" ((ipv3 is null OR ipv3='-') and ipv2 not null and julianday('now')-julianday(ipv2) > 56 and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 730))";
                } else {
                    nineMonthQuery = nineMonthQuery+" OR ((ipv3 is null OR ipv3='-') and ipv2 not null and julianday('now')-julianday(ipv2) > 56 and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 730))";
                }
            }

            if(immuCodeList.contains(44)) {
                if(TextUtils.isEmpty(nineMonthQuery)){
                    nineMonthQuery = nineMonthQuery+" ((mr1 is null OR mr1='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                } else {
                    nineMonthQuery = nineMonthQuery+" OR ((mr1 is null OR mr1='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                }
            }



            // Kept in workPlan9Months so the 9-month list matches this count.
            workPlan9Months ="  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(nineMonthQuery) ? "0" : nineMonthQuery)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

            String nineMonthQuery1 = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg",
                    " *",
                    workPlan9Months,
                    "child");
            Cursor cursor_childWeeks_9 = mydb.executeQuery(nineMonthQuery1 + " GROUP BY infant_no, _id ");

            int cnt_9 = 0;
            int cnt1_9 = cursor_childWeeks_9.getCount();
            cnt_9 += cnt1_9;
            text_val_9Months.setText(String.valueOf(cnt_9));
            cursor_childWeeks_9.close();

            // Sixteen-month booster group, shown in the full-immunization row. The pbooster1
            // clause needs opv3 more than 182 days ago and an age from 487 to 730 days. The
            // dbooster1 clause needs dpt2 more than 160 days ago and an age from 487 to 2555 days.
            // The khasra2 and mr2 clauses each require the other column to be NULL, so a child
            // with either of those second doses recorded drops out of both clauses.
            String sixteenMonthQuery = "";
            if(immuCodeList.contains(6)) {
                if(TextUtils.isEmpty(sixteenMonthQuery)){
                    sixteenMonthQuery = sixteenMonthQuery+" ((pbooster1 is NULL OR pbooster1='-') and opv3 is not NULL and julianday('now') - julianday(opv3) > 182 and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 730)";
                } else {
                    sixteenMonthQuery = sixteenMonthQuery+" OR ((pbooster1 is NULL OR pbooster1='-') and opv3 is not NULL and julianday('now') - julianday(opv3) > 182 and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 730)";
                }
            }

            if(immuCodeList.contains(10)) {
                if(TextUtils.isEmpty(sixteenMonthQuery)){
                    sixteenMonthQuery = sixteenMonthQuery+" ((dbooster1 is NULL OR dbooster1='-') and dpt2 is not NULL and julianday('now') - julianday(dpt2) > 160 and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 2555)";
                } else {
                    sixteenMonthQuery = sixteenMonthQuery+" OR ((dbooster1 is NULL OR dbooster1='-') and dpt2 is not NULL and julianday('now') - julianday(dpt2) > 160 and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 2555)";
                }
            }

            if(immuCodeList.contains(20)) {
                if(TextUtils.isEmpty(sixteenMonthQuery)){
                    sixteenMonthQuery = sixteenMonthQuery+" ((khasra2 is NULL OR khasra2='-') and mr2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                } else {
                    sixteenMonthQuery = sixteenMonthQuery+" OR ((khasra2 is NULL OR khasra2='-') and mr2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                }
            }

            if(immuCodeList.contains(22)) {
                if(TextUtils.isEmpty(sixteenMonthQuery)){
                    sixteenMonthQuery = sixteenMonthQuery+" ((tt16 is NULL OR tt16='-') and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 5475)";
                } else {
                    sixteenMonthQuery = sixteenMonthQuery+" OR ((tt16 is NULL OR tt16='-') and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 5475)";
                }
            }

            if(immuCodeList.contains(33)) {
                if(TextUtils.isEmpty(sixteenMonthQuery)){
                    sixteenMonthQuery = sixteenMonthQuery+" ((mr2 is NULL OR mr2='-') and khasra2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                } else {
                    sixteenMonthQuery = sixteenMonthQuery+" OR ((mr2 is NULL OR mr2='-') and khasra2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                }
            }

            workPlan16Months =" dob is not null and csex is not NULL and ("+(TextUtils.isEmpty(sixteenMonthQuery) ? "0" : sixteenMonthQuery)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

            String sixteenMonthQuery1 = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg",
                    " *",
                    workPlan16Months,
                    "child");
            // The grouped count goes to the full-immunization label. The built clause is kept in
            // workPlan16Months for the list opened from that row.
            Cursor cursor_childWeeks_16 = mydb.executeQuery(sixteenMonthQuery1 + " GROUP BY infant_no, _id ");

            int cnt_16 = 0;
            int cnt1_16 = cursor_childWeeks_16.getCount();
            cnt_16 += cnt1_16;
            text_val_full_immunization.setText(String.valueOf(cnt_16));
            cursor_childWeeks_16.close();

            // Vitamin A chain: each next dose is due when the previous dose date is set and enough
            // days have passed, more than 274 days for dose 2 and more than 182 days for doses 3
            // to 9. Here the pending dose must be NULL. Example: vitamina given 300 days ago and
            // vitamina2 NULL satisfies code 24's clause.
            String vitaminAQuery = "";
            if(immuCodeList.contains(24)) {
                vitaminAQuery = " (vitamina2 is null and vitamina is not null and julianday('now') - julianday(vitamina) > 274)";
            }

            if(immuCodeList.contains(25)) {
                if(TextUtils.isEmpty(vitaminAQuery)){
                    vitaminAQuery = vitaminAQuery+" (vitamina3 is null and vitamina2 is not null and julianday('now') - julianday(vitamina2) > 182)";
                } else {
                    vitaminAQuery = vitaminAQuery+" OR (vitamina3 is null and vitamina2 is not null and julianday('now') - julianday(vitamina2) > 182)";
                }
            }

            if(immuCodeList.contains(26)) {
                if(TextUtils.isEmpty(vitaminAQuery)){
                    vitaminAQuery = vitaminAQuery+" (vitamina4 is null and vitamina3 is not null and julianday('now') - julianday(vitamina3) > 182)";
                } else {
                    vitaminAQuery = vitaminAQuery+" OR (vitamina4 is null and vitamina3 is not null and julianday('now') - julianday(vitamina3) > 182)";
                }
            }

            if(immuCodeList.contains(27)) {
                if(TextUtils.isEmpty(vitaminAQuery)){
                    vitaminAQuery = vitaminAQuery+" (vitamina5 is null and vitamina4 is not null and julianday('now') - julianday(vitamina4) > 182)";
                } else {
                    vitaminAQuery = vitaminAQuery+" OR (vitamina5 is null and vitamina4 is not null and julianday('now') - julianday(vitamina4) > 182)";
                }
            }

            if(immuCodeList.contains(28)) {
                if(TextUtils.isEmpty(vitaminAQuery)){
                    vitaminAQuery = vitaminAQuery+" (vitamina6 is null and vitamina5 is not null and julianday('now') - julianday(vitamina5) > 182)";
                } else {
                    vitaminAQuery = vitaminAQuery+" OR (vitamina6 is null and vitamina5 is not null and julianday('now') - julianday(vitamina5) > 182)";
                }
            }

            if(immuCodeList.contains(29)) {
                if(TextUtils.isEmpty(vitaminAQuery)){
                    vitaminAQuery = vitaminAQuery+" (vitamina7 is null and vitamina6 is not null and julianday('now') - julianday(vitamina6) > 182)";
                } else {
                    vitaminAQuery = vitaminAQuery+" OR (vitamina7 is null and vitamina6 is not null and julianday('now') - julianday(vitamina6) > 182)";
                }
            }

            if(immuCodeList.contains(30)) {
                if(TextUtils.isEmpty(vitaminAQuery)){
                    vitaminAQuery = vitaminAQuery+" (vitamina8 is null and vitamina7 is not null and julianday('now') - julianday(vitamina7) > 182)";
                } else {
                    vitaminAQuery = vitaminAQuery+" OR (vitamina8 is null and vitamina7 is not null and julianday('now') - julianday(vitamina7) > 182)";
                }
            }

            if(immuCodeList.contains(31)) {
                if(TextUtils.isEmpty(vitaminAQuery)){
                    vitaminAQuery = vitaminAQuery+" (vitamina9 is null and vitamina8 is not null and julianday('now') - julianday(vitamina8) > 182)";
                } else {
                    vitaminAQuery = vitaminAQuery+" OR (vitamina9 is null and vitamina8 is not null and julianday('now') - julianday(vitamina8) > 182)";
                }
            }

            // Wrapped like the other groups, with "0" when no vitamin code is enabled. This string
            // feeds only the count, and is not stored for onClick.
            String vitaminAQueryNew = " dob is not null and csex is not NULL and ("+(TextUtils.isEmpty(vitaminAQuery) ? "0" : vitaminAQuery)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

            String sixteenMonthQuery1_vita = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear, "preg_reg",
                    " *",
                    vitaminAQueryNew,
                    "child");
            Cursor cursor_childWeeks_vita = mydb.executeQuery(sixteenMonthQuery1_vita + " GROUP BY infant_no, _id ");

            int cnt_vit = 0;
            int cnt1_vit = cursor_childWeeks_vita.getCount();
            cnt_vit += cnt1_vit;
            text_val_vitamin_dose.setText(String.valueOf(cnt_vit));
            cursor_childWeeks_vita.close();

            // High risk
            Cursor cursor_lowBP = mydb.getLowBPList_New(subCenterCode, villageCode, ashaCode, financialYear);
            Cursor cursor_highBP = mydb.getHighBPList_New(subCenterCode, villageCode, ashaCode, financialYear);
            Cursor cursor_hemoglobinList = mydb.getHBList_New(subCenterCode, villageCode, ashaCode, financialYear);
            Cursor cursor_weightList = mydb.getWeightList_New(subCenterCode, villageCode, ashaCode, financialYear);
            Cursor cursor_lowBirthList = mydb.getLBWChildList_New(subCenterCode, villageCode, ashaCode, financialYear);

            text_val_low_bp.setText(cursor_lowBP.getCount() + "");
            text_val_high_bp.setText(cursor_highBP.getCount() + "");
            text_val_hemoblobin.setText(cursor_hemoglobinList.getCount() + "");
            text_val_weight.setText(cursor_weightList.getCount() + "");
            text_val_lbw.setText(cursor_lowBirthList.getCount() + "");

            cursor_lowBP.close();
            cursor_highBP.close();
            cursor_hemoglobinList.close();
            cursor_weightList.close();
            cursor_lowBirthList.close();

            // EDD tab is showing: reload the calendar
            if (linearLayoutServiceWise.getVisibility() == View.GONE && linearLayoutHighRisk.getVisibility() == View.GONE) {
                try {
                    recycler_list.setVisibility(View.GONE);
                    task latestData = new task(villageCode, ashaCode, financialYear);
                    latestData.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Loads the EDD cursor for the filters captured at construction and builds the calendar events
     * in doInBackground. It then dismisses the dialog and resets the calendar view on the UI
     * thread. Both bindData and the EDD tab create a new task each time.
     */
    class task extends AsyncTask<Void, Void, Void> {

        String villageCodes;
        String ashaID;
        String financialYears;

        /**
         * This initializer runs when the task is constructed, so ProgressDialog.show puts the
         * dialog on screen even before execute is called.
         */
        ProgressDialog dl = ProgressDialog.show(WorkPlanStartSession.this, "", getResources().getString(R.string.downloading_edd_data));

        public task(String villageCode, String ashaCode, String financialYear) {
            villageCodes = villageCode;
            ashaID = ashaCode;
            financialYears = financialYear;
        }

        @Override
        protected void onPreExecute() {
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs off the UI thread. setEventCalendarDate clears and refills the shared
            // AppConstants.eventList from this cursor.
            cursorEmployees = mydb.getEDDCAL(villageCodes,ashaID,financialYears);
            setEventCalendarDate(cursorEmployees);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dl.dismiss();
            // Passes the activity's current filter fields, not the captured copies, although
            // UpdateCalender only resets the calendar's date and colours.
            UpdateCalender(villageCode,ashaCode,financialYear);

        }
    }

    /**
     * For "all" in any case it returns a single "All" entry with empty codes and runs no query.
     * Otherwise it returns one entry per village row for the given ASHA code, and an empty list
     * when there are none.
     */
    public List<VillageWorkPlanPojo> getAllVillageList(String ashaCodeNew) {
        List<VillageWorkPlanPojo> contactList = new ArrayList<VillageWorkPlanPojo>();

        Cursor cursor;
        if (ashaCodeNew.equalsIgnoreCase("all")) {
            VillageWorkPlanPojo contactPojo = new VillageWorkPlanPojo();
            contactPojo.setVillageName("All");
            contactPojo.setVillageCode("");
            contactPojo.setSubCenterCode("");
            contactList.add(contactPojo);
            return contactList;
        } else {
            cursor = mydb.getSelectVillageNewVillageDets(ashaCodeNew);
            if (cursor.moveToFirst()) {
                {
                    do {
                        VillageWorkPlanPojo contactPojo = new VillageWorkPlanPojo();
                        contactPojo.setVillageName(cursor.getString(cursor.getColumnIndex("village_name")));
                        contactPojo.setVillageCode((cursor.getString(cursor.getColumnIndex("village_code"))));
                        contactPojo.setSubCenterCode((cursor.getString(cursor.getColumnIndex("sub_center_code"))));

                        contactList.add(contactPojo);
                    } while (cursor.moveToNext());
                }
            }

        }

        return contactList;
    }

    /**
     * Returns one entry per row of getSelectAsha, in cursor order, or an empty list when the
     * cursor has no rows.
     */
    public List<AshaWorkPlanPojo> getAllAshaList() {
        List<AshaWorkPlanPojo> contactList = new ArrayList<AshaWorkPlanPojo>();
        AshaWorkPlanPojo contactPojo_temp = new AshaWorkPlanPojo();
        contactPojo_temp.setAshaCode("");
        contactPojo_temp.setAshaName("Select");
        contactPojo_temp.setVillageCode("");

        Cursor cursor;
        cursor = mydb.getSelectAsha();
        if (cursor.moveToFirst()) {

            do {
                AshaWorkPlanPojo contactPojo = new AshaWorkPlanPojo();
                contactPojo.setAshaCode(cursor.getString(cursor.getColumnIndex("asha_code")));
                contactPojo.setAshaName(cursor.getString(cursor.getColumnIndex("asha_name")));
                contactPojo.setVillageCode((cursor.getString(cursor.getColumnIndex("village_code"))));
                contactList.add(contactPojo);

            } while (cursor.moveToNext());
        }
        return contactList;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTabServiceWise:
                // The selected tab gets the dark bar, the selected background and the highlighted
                // text colour. The other two are reset to the unselected colours.
                linearLayoutServiceWise.setVisibility(View.VISIBLE);
                linearLayoutHighRisk.setVisibility(View.GONE);

                btnTabServiceWiseBar.setBackgroundColor(getResources().getColor(R.color.text_black_100));
                btnTabServiceWise.setBackgroundColor(getResources().getColor(R.color.workplan_tab_selected));
                btnTabServiceWise.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                btnTabHighRisk.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabHighRiskBar.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabHighRisk.setTextColor(getResources().getColor(R.color.white_color));

                btnTabEDDBar.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabEDD.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabEDD.setTextColor(getResources().getColor(R.color.white_color));
                break;

            case R.id.btnTabHighRisk:
                linearLayoutServiceWise.setVisibility(View.GONE);
                linearLayoutHighRisk.setVisibility(View.VISIBLE);

                btnTabHighRiskBar.setBackgroundColor(getResources().getColor(R.color.text_black_100));
                btnTabHighRisk.setBackgroundColor(getResources().getColor(R.color.workplan_tab_selected));
                btnTabHighRisk.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                btnTabServiceWise.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabServiceWiseBar.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabServiceWise.setTextColor(getResources().getColor(R.color.white_color));

                btnTabEDDBar.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabEDD.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabEDD.setTextColor(getResources().getColor(R.color.white_color));
                break;

            // Hides both bodies, which is also the condition bindData checks, and starts the task
            // so the calendar loads for the current filters.
            case R.id.btnTabEDD:
                linearLayoutServiceWise.setVisibility(View.GONE);
                linearLayoutHighRisk.setVisibility(View.GONE);

                btnTabHighRiskBar.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabHighRisk.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabHighRisk.setTextColor(getResources().getColor(R.color.white_color));

                btnTabServiceWise.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabServiceWiseBar.setBackgroundColor(getResources().getColor(R.color.workplan_tab_unselected));
                btnTabServiceWise.setTextColor(getResources().getColor(R.color.white_color));

                btnTabEDDBar.setBackgroundColor(getResources().getColor(R.color.text_black_100));
                btnTabEDD.setBackgroundColor(getResources().getColor(R.color.workplan_tab_selected));
                btnTabEDD.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                try {
                    task latestData = new task(villageCode, ashaCode, financialYear);
                    latestData.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.linearLayout_Anc1:
                // The list query left-joins preg_reg, aliased e, with pend_web_nic, aliased p, on
                // e._id = p.mobile_id and selects p.sent beside e.*. It uses the same clause as
                // the count, so the list shows the counted women along with their send status.
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanAnc1,
                        "PW");
                callAncView();
                break;

            case R.id.linearLayout_Anc2:

                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanAnc2,
                        "PW");
                callAncView();
                break;
            case R.id.linearLayout_Anc3:
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanAnc3,
                        "PW");
                callAncView();
                break;
            case R.id.linearLayout_Anc4:

                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanAnc4,
                        "PW");
                callAncView();
                break;
            case R.id.linearLayout_MotherPnc:
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanPwPnc,
                        "PW");
                callPncView();
                break;
            case R.id.linearLayout_ChildPnc:

                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanChildPnc,
                        "PW");
                callChildPncView();
                break;
            case R.id.linearLayout_Bcg:
                // Immunisation rows also leave a section tag and the bare filter condition from
                // FilterQuery.buildConditionOnlyForFilters in MyConstant before opening
                // Imnci_List.
                MyConstant.workPlanImmunizationDueSection = "bcg";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);

                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanBcg,
                        "child");
                callChildTrackingView();
                break;
            case R.id.linearLayout_HepB:
                MyConstant.workPlanImmunizationDueSection = "hepb";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);

                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanHebP,
                        "child");
                callChildTrackingView();
                break;
            case R.id.linearLayout_VitK:
                MyConstant.workPlanImmunizationDueSection = "vitk";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);

                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanVitK,
                        "child");
                callChildTrackingView();
                break;

            case R.id.linearLayout_Opv:
                MyConstant.workPlanImmunizationDueSection = "opv";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);

                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",
                        FilterQuery.workPlanOpv,
                        "child");
                callChildTrackingView();
                break;
            case R.id.linearLayout_6Weeks:

                // The due-group rows pass the clause bindData last built, workPlan6Weeks and its
                // siblings, so the list matches the count on screen.
                MyConstant.workPlanImmunizationDueSection = "6weeks";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",                        workPlan6Weeks,
                        "child");
                callChildTrackingView();
                break;
            case R.id.linearLayout_10Weeks:
                MyConstant.workPlanImmunizationDueSection = "10weeks";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",                        workPlan10Weeks,
                        "child");
                callChildTrackingView();
                break;
            case R.id.linearLayout_14Weeks:
                MyConstant.workPlanImmunizationDueSection = "14weeks";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",                        workPlan14Weeks,
                        "child");
                callChildTrackingView();
                break;
            case R.id.linearLayout_9Months:
                MyConstant.workPlanImmunizationDueSection = "9months";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",                        workPlan9Months,
                        "child");
                callChildTrackingView();
                break;
            case R.id.linearLayout_FullImmunization:
                MyConstant.workPlanImmunizationDueSection = "16months";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",                        workPlan16Months,
                        "child");
                callChildTrackingView();
                break;

            // Each high-risk row opens HighRisk_list with an arep_id that differs by row: 0 low
            // BP, 1 high BP, 2 hemoglobin, 3 weight and 4 LBW. The four filters and the profile
            // values are passed as extras, not as a query.
            case R.id.linearLayout_LowBp:
                // Low BP
                Intent intent_hrlowbp = new Intent(getApplicationContext(), HighRisk_list.class);
                intent_hrlowbp.putExtra("arep_id", 0);
                intent_hrlowbp.putExtra("subCenterCode", subCenterCode);
                intent_hrlowbp.putExtra("villageCode", villageCode);
                intent_hrlowbp.putExtra("ashaCode", ashaCode);
                intent_hrlowbp.putExtra("financialYear", financialYear);

                intent_hrlowbp.putExtra("chc", chc1);
                intent_hrlowbp.putExtra("block", block1);
                intent_hrlowbp.putExtra("distt", distt1);
                intent_hrlowbp.putExtra("anm_id", anm_id);
                intent_hrlowbp.putExtra("state_code", state_code);
                intent_hrlowbp.putExtra("district_code", district_code);
                intent_hrlowbp.putExtra("healthblock_code", healthblock_code);
                intent_hrlowbp.putExtra("healthfacility_code", healthfacility_code);
                intent_hrlowbp.putExtra("taluka_code", taluka_code);
                intent_hrlowbp.putExtra("HealthFacility_Type", HealthFacility_Type);

                intent_hrlowbp.putExtra("language", language);
                // These flags and calledFrom "WPSS" tell the opened list which screen started it.
                intent_hrlowbp.putExtra("isFromVHND", false);
                intent_hrlowbp.putExtra("isFromWorkPlan", true);
                intent_hrlowbp.putExtra("calledFrom", "WPSS");
                startActivity(intent_hrlowbp);
                break;
            case R.id.linearLayout_HighBp:
                // High BP
                Intent intent_hrhighbp = new Intent(getApplicationContext(), HighRisk_list.class);
                intent_hrhighbp.putExtra("arep_id", 1);
                intent_hrhighbp.putExtra("subCenterCode", subCenterCode);
                intent_hrhighbp.putExtra("villageCode", villageCode);
                intent_hrhighbp.putExtra("ashaCode", ashaCode);
                intent_hrhighbp.putExtra("financialYear", financialYear);

                intent_hrhighbp.putExtra("chc", chc1);
                intent_hrhighbp.putExtra("block", block1);
                intent_hrhighbp.putExtra("distt", distt1);
                intent_hrhighbp.putExtra("anm_id", anm_id);
                intent_hrhighbp.putExtra("state_code", state_code);
                intent_hrhighbp.putExtra("district_code", district_code);
                intent_hrhighbp.putExtra("healthblock_code", healthblock_code);
                intent_hrhighbp.putExtra("healthfacility_code", healthfacility_code);
                intent_hrhighbp.putExtra("taluka_code", taluka_code);
                intent_hrhighbp.putExtra("HealthFacility_Type", HealthFacility_Type);

                intent_hrhighbp.putExtra("language", language);
                intent_hrhighbp.putExtra("isFromVHND", false);
                intent_hrhighbp.putExtra("isFromWorkPlan", true);
                intent_hrhighbp.putExtra("calledFrom", "WPSS");
                startActivity(intent_hrhighbp);
                break;
            case R.id.linearLayout_Hemoglobin:
                // Hemoglobin
                Intent intent_hrhemo = new Intent(getApplicationContext(), HighRisk_list.class);
                intent_hrhemo.putExtra("arep_id", 2);
                intent_hrhemo.putExtra("subCenterCode", subCenterCode);
                intent_hrhemo.putExtra("villageCode", villageCode);
                intent_hrhemo.putExtra("ashaCode", ashaCode);
                intent_hrhemo.putExtra("financialYear", financialYear);

                intent_hrhemo.putExtra("chc", chc1);
                intent_hrhemo.putExtra("block", block1);
                intent_hrhemo.putExtra("distt", distt1);
                intent_hrhemo.putExtra("anm_id", anm_id);
                intent_hrhemo.putExtra("state_code", state_code);
                intent_hrhemo.putExtra("district_code", district_code);
                intent_hrhemo.putExtra("healthblock_code", healthblock_code);
                intent_hrhemo.putExtra("healthfacility_code", healthfacility_code);
                intent_hrhemo.putExtra("taluka_code", taluka_code);
                intent_hrhemo.putExtra("HealthFacility_Type", HealthFacility_Type);

                intent_hrhemo.putExtra("language", language);
                intent_hrhemo.putExtra("isFromVHND", false);
                intent_hrhemo.putExtra("isFromWorkPlan", true);        intent_hrhemo.putExtra("calledFrom", "WPSS");

                startActivity(intent_hrhemo);
                break;
            case R.id.linearLayout_Weight:
                // Weight
                Intent intent_hrweight = new Intent(getApplicationContext(), HighRisk_list.class);
                intent_hrweight.putExtra("arep_id", 3);
                intent_hrweight.putExtra("subCenterCode", subCenterCode);
                intent_hrweight.putExtra("villageCode", villageCode);
                intent_hrweight.putExtra("ashaCode", ashaCode);
                intent_hrweight.putExtra("financialYear", financialYear);

                intent_hrweight.putExtra("chc", chc1);
                intent_hrweight.putExtra("block", block1);
                intent_hrweight.putExtra("distt", distt1);
                intent_hrweight.putExtra("anm_id", anm_id);
                intent_hrweight.putExtra("state_code", state_code);
                intent_hrweight.putExtra("district_code", district_code);
                intent_hrweight.putExtra("healthblock_code", healthblock_code);
                intent_hrweight.putExtra("healthfacility_code", healthfacility_code);
                intent_hrweight.putExtra("taluka_code", taluka_code);
                intent_hrweight.putExtra("HealthFacility_Type", HealthFacility_Type);

                intent_hrweight.putExtra("language", language);
                intent_hrweight.putExtra("isFromVHND", false);
                intent_hrweight.putExtra("isFromWorkPlan", true);        intent_hrweight.putExtra("calledFrom", "WPSS");
                startActivity(intent_hrweight);
                break;
            case R.id.linearLayout_Lbw:
                // LBW child
                Intent intent_hrlbw = new Intent(getApplicationContext(), HighRisk_list.class);
                intent_hrlbw.putExtra("arep_id", 4);
                intent_hrlbw.putExtra("subCenterCode", subCenterCode);
                intent_hrlbw.putExtra("villageCode", villageCode);
                intent_hrlbw.putExtra("ashaCode", ashaCode);
                intent_hrlbw.putExtra("financialYear", financialYear);

                intent_hrlbw.putExtra("chc", chc1);
                intent_hrlbw.putExtra("block", block1);
                intent_hrlbw.putExtra("distt", distt1);
                intent_hrlbw.putExtra("anm_id", anm_id);
                intent_hrlbw.putExtra("state_code", state_code);
                intent_hrlbw.putExtra("district_code", district_code);
                intent_hrlbw.putExtra("healthblock_code", healthblock_code);
                intent_hrlbw.putExtra("healthfacility_code", healthfacility_code);
                intent_hrlbw.putExtra("taluka_code", taluka_code);
                intent_hrlbw.putExtra("HealthFacility_Type", HealthFacility_Type);

                intent_hrlbw.putExtra("language", language);
                intent_hrlbw.putExtra("isFromVHND", false);
                intent_hrlbw.putExtra("isFromWorkPlan", true);        intent_hrlbw.putExtra("calledFrom", "WPSS");
                startActivity(intent_hrlbw);
                break;

            // This list uses FilterQuery.workPlanVitamin, not the clause bindData builds for the
            // vitamin count, so changes to one are not picked up by the other.
            case R.id.linearLayout_VitaminDose:

                MyConstant.workPlanImmunizationDueSection = "vitamin";
                MyConstant.allFilterCondition = FilterQuery.buildConditionOnlyForFilters(subCenterCode, villageCode, ashaCode, financialYear);
                MyConstant.workPlanQuery = mydb.getQueryFromFilter(subCenterCode, villageCode, ashaCode, financialYear,
                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                        " p.sent,e.* ",                        FilterQuery.workPlanVitamin,
                        "child");
                callChildTrackingView();
                break;

        }
    }

    /**
     * Opens Imnci_List with the profile extras and the work-plan flags. The query itself was
     * already left in MyConstant by the onClick branch.
     */
    private void callChildTrackingView() {
        Intent intent = new Intent(getApplicationContext(), Imnci_List.class);
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("village", village1);
        intent.putExtra("chc", chc1);
        intent.putExtra("subcenter", subcenter1);
        intent.putExtra("block", block1);
        intent.putExtra("distt", distt1);
        intent.putExtra("anm_id", anm_id);
        intent.putExtra("language", language);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);

        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", true);

        startActivity(intent);

    }

    /**
     * Opens Anc_List with the same profile extras. It must be called after
     * MyConstant.workPlanQuery is set, as the onClick ANC branches do.
     */
    private void callAncView() {
        Intent intent = new Intent(getApplicationContext(), Anc_List.class);
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("village", village1);
        intent.putExtra("chc", chc1);
        intent.putExtra("subcenter", subcenter1);
        intent.putExtra("block", block1);
        intent.putExtra("distt", distt1);
        intent.putExtra("anm_id", anm_id);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);

        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", true);
        startActivity(intent);
    }

    /**
     * Opens PncVisit_List for the mother-PNC row with the profile extras and work-plan flags.
     */
    private void callPncView() {
        Intent intent = new Intent(getApplicationContext(),
                PncVisit_List.class);
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("village", village1);
        intent.putExtra("chc", chc1);
        intent.putExtra("subcenter", subcenter1);
        intent.putExtra("block", block1);
        intent.putExtra("distt", distt1);
        intent.putExtra("anm_id", anm_id);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);

        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", true);
        startActivity(intent);
    }

    /**
     * Opens ChildPnc_List for the child-PNC row with the profile extras and work-plan flags.
     */
    private void callChildPncView() {
        Intent intent = new Intent(getApplicationContext(),
                ChildPnc_List.class);
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("village", village1);
        intent.putExtra("chc", chc1);
        intent.putExtra("subcenter", subcenter1);
        intent.putExtra("block", block1);
        intent.putExtra("distt", distt1);
        intent.putExtra("anm_id", anm_id);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);

        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", true);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Checked on every resume, so the online icon follows changes made while the user was away
        // from the screen.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        super.onResume();
    }


    /**
     * Empties the shared static event list before finishing, so events loaded here do not stay in
     * AppConstants.eventList after the screen closes.
     */
    public void Pback(View v) {

        if (AppConstants.eventList != null && AppConstants.eventList.size() > 0) {
            AppConstants.eventList.clear();

        }

        WorkPlanStartSession.this.finish();

    }

    /**
     * Clears the shared events, then brings Home to the front. CLEAR_TOP finishes the activities
     * above an existing Home in the task, and SINGLE_TOP reuses that instance instead of creating
     * a new one.
     */
    public void Phome(View v) {
        if (AppConstants.eventList != null && AppConstants.eventList.size() > 0) {
            AppConstants.eventList.clear();
        }
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);

    }

    @Override
    public void clearEventList() {
        recycler_list.setVisibility(View.GONE);
    }

    /**
     * Runs on the task's background thread. It clears the shared event list under its own lock,
     * then reads each EDD row, marks it red or green and adds it to the calendar. An exception
     * inside one row skips only that row. An IllegalStateException or NullPointerException outside
     * the per-row try stops the remaining rows.
     */
    public void setEventCalendarDate(Cursor cursor_final) {
        if (AppConstants.eventList != null) {
            synchronized (AppConstants.eventList) {
                AppConstants.eventList.clear();
            }
        }
        if (cursor_final != null && cursor_final.getCount() > 0) {
            try {

                if (cursor_final.moveToFirst()) {
                    do {
                        try {
                            // Several values are read by column name. The ones passed to addEvent
                            // are read by position, and no_of_abortion is taken from position 4.
                            int age_in_years = (cursor_final.getInt(cursor_final.getColumnIndex("age")));

                            int minancsys = (cursor_final.getInt(cursor_final.getColumnIndex("minancsys")));
                            int maxancsys = (cursor_final.getInt(cursor_final.getColumnIndex("maxancsys")));

                            int minancdia = (cursor_final.getInt(cursor_final.getColumnIndex("minancdia")));
                            int maxancdia = (cursor_final.getInt(cursor_final.getColumnIndex("maxancdia")));

                            int l_minfoetalheartrate = (cursor_final.getInt(cursor_final.getColumnIndex("minfoetalheartrate")));
                            int l_maxfoetalheartrate = (cursor_final.getInt(cursor_final.getColumnIndex("maxfoetalheartrate")));

                            int l_urine_sugar_fasting = (cursor_final.getInt(cursor_final.getColumnIndex("ancfasting")));
                            int l_urine_sugar_post_prendial = (cursor_final.getInt(cursor_final.getColumnIndex("ancpostprandial")));

                            int l_person_weight = (cursor_final.getInt(cursor_final.getColumnIndex("ancweight")));
                            int l_blood_heamoglobin = (cursor_final.getInt(cursor_final.getColumnIndex("anchb")));

                            cursor_final.getInt(cursor_final.getColumnIndex("ancsys"));
                            cursor_final.getInt(cursor_final.getColumnIndex("ancdia"));

                            String l_hiv_result = cursor_final.getString(cursor_final.getColumnIndex("hiv_test_result"));
                            int cFundalHeight = (cursor_final.getInt(cursor_final.getColumnIndex("fundal_height")));
                            int cFoetelHeartRate = (cursor_final.getInt(cursor_final.getColumnIndex("foetal_heart_rate")));

                            int cFoetelPosition = (cursor_final.getInt(cursor_final.getColumnIndex("foetal_position")));

                            int cChildWeight = (cursor_final.getInt(cursor_final.getColumnIndex("pweight")));
                            String cAbortionHistory = (cursor_final.getString(cursor_final.getColumnIndex("abortion")));
                            String urine_sugar = (cursor_final.getString(cursor_final.getColumnIndex("urine_sugar")));

                            String urine_Albumin = (cursor_final.getString(cursor_final.getColumnIndex("urine_albumin")));
                            String past_illness = (cursor_final.getString(cursor_final.getColumnIndex("past_illness")));

                            String other_past_illness = (cursor_final.getString(cursor_final.getColumnIndex("other_past")));

                            String last_preg_comp = (cursor_final.getString(cursor_final.getColumnIndex("last_preg_comp")));
                            String other_last_comp = (cursor_final.getString(cursor_final.getColumnIndex("other_last_comp")));

                            String last_to_last_preg_comp = (cursor_final.getString(cursor_final.getColumnIndex("last_to_last_preg_comp")));

                            String other_comp_last_to_last = (cursor_final.getString(cursor_final.getColumnIndex("other_comp_last_to_last")));
                            String no_of_abortion = cursor_final.getString(4);

                            String other_high_risk_symptoms = (cursor_final.getString(cursor_final.getColumnIndex("other_high_risk")));
                            int patientHeight = (cursor_final.getInt(cursor_final.getColumnIndex("height")));

                            String l_vdrl_test_result = cursor_final.getString(cursor_final.getColumnIndex("vdrlresult"));

                            String l_place_of_delivery = cursor_final.getString(cursor_final.getColumnIndex("place_name"));

                            int l_blood_group = (cursor_final.getInt(cursor_final.getColumnIndex("blood_group")));

                            int l_fmvs = (cursor_final.getInt(cursor_final.getColumnIndex("fmovements")));

                            // Any risk factor marks the pregnancy red, otherwise green
                            String backGroundColor;
                            // The row is red as soon as any test holds. Hemoglobin, weight,
                            // pweight, minimum foetal heart rate and height are compared only when
                            // non-zero, so a 0 reading never triggers red. Example: age 30,
                            // maxancsys 150 gives red through the systolic test even when every
                            // other value is normal.
                            if (l_fmvs == 2 || l_fmvs == 3 || l_fmvs == 4 ||
                                    l_blood_group == 5 || l_blood_group == 6 || l_blood_group == 7 || l_blood_group == 8 ||
                                    age_in_years < 18 || age_in_years > 35 ||
                                    l_vdrl_test_result.equalsIgnoreCase("P") || l_urine_sugar_fasting >= 100 || l_urine_sugar_post_prendial >= 160 ||
                                    (l_hiv_result != null && l_hiv_result.equalsIgnoreCase("R")) ||
                                    maxancsys >= 140 || maxancdia >= 90 ||
                                    (l_blood_heamoglobin != 0 && l_blood_heamoglobin < 7) || (l_person_weight != 0 && l_person_weight < 40) ||
                                    (l_minfoetalheartrate != 0 && l_minfoetalheartrate < 120) || l_maxfoetalheartrate > 160 || cFoetelPosition > 1 ||
                                    (cChildWeight != 0 && cChildWeight < 40) ||
                                    (urine_sugar != null && urine_sugar.equalsIgnoreCase("P")) ||
                                    (urine_Albumin != null && urine_Albumin.equalsIgnoreCase("P")) ||
                                    (past_illness != null && !past_illness.equalsIgnoreCase("") && !past_illness.equalsIgnoreCase("N") && !past_illness.equalsIgnoreCase("J")) ||
                                    (other_past_illness != null && !other_past_illness.equalsIgnoreCase("")) ||
                                    (last_preg_comp != null && !last_preg_comp.equalsIgnoreCase("") && !last_preg_comp.equalsIgnoreCase("N") && !last_preg_comp.equalsIgnoreCase("L")) ||
                                    (other_last_comp != null && !other_last_comp.equalsIgnoreCase("")) ||
                                    (last_to_last_preg_comp != null && !last_to_last_preg_comp.equalsIgnoreCase("") && !last_to_last_preg_comp.equalsIgnoreCase("N") && !last_to_last_preg_comp.equalsIgnoreCase("l")) ||
                                    (other_comp_last_to_last != null && !other_comp_last_to_last.equalsIgnoreCase("")) || (no_of_abortion != null && (!no_of_abortion.equalsIgnoreCase("") && !no_of_abortion.equalsIgnoreCase("N") && !no_of_abortion.equalsIgnoreCase("Y"))) ||
                                    (other_high_risk_symptoms != null && !other_high_risk_symptoms.equalsIgnoreCase("")) ||
                                    (patientHeight != 0 && patientHeight < 145)
                                    ) {
                                backGroundColor = "red";
                            } else {
                                backGroundColor = "green";
                            }

                            // Passes the cursor itself along with the positional and named values
                            // and the colour. Every event added here carries the red or green mark
                            // that the date list sorts on.
                            cal_edd.addEvent(
                                    cursor_final.getString(0),
                                    cursor_final.getString(1),
                                    cursor_final.getString(2),
                                    cursor_final.getString(3),
                                    cursor_final.getString(4),
                                    cursor_final.getString(5),
                                    cursor_final.getString(6),
                                    cursor_final,
                                    cursor_final.getString(7),
                                    cursor_final.getString(8),
                                    cursor_final.getString(9),
                                    cursor_final.getString(16),
                                    cursor_final.getString(17),
                                    cursor_final.getString(15),
                                    cursor_final.getString(22),
                                    backGroundColor,
                                    cFundalHeight, cFoetelHeartRate,
                                    cFoetelPosition, cChildWeight, cAbortionHistory, urine_sugar, urine_Albumin, past_illness, other_past_illness, last_preg_comp, other_last_comp, last_to_last_preg_comp, other_comp_last_to_last,
                                    no_of_abortion, other_high_risk_symptoms, patientHeight,
                                    l_person_weight, minancsys, maxancsys, minancdia, maxancdia,
                                    l_minfoetalheartrate, l_maxfoetalheartrate, l_urine_sugar_fasting,
                                    l_urine_sugar_post_prendial, l_vdrl_test_result, l_place_of_delivery, age_in_years, l_blood_group, l_fmvs);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    while (cursor_final.moveToNext()) ;

                }

            } catch (IllegalStateException e) {
                e.getMessage();
            } catch (NullPointerException ie) {
                ie.getMessage();
            }
        }
        // Requests the calendar's event list. The callback loop has an empty body.
        cal_edd.getEventList(new GetEventListListener() {
            @Override
            public void eventList(ArrayList<EventModel> list) {
                for (int i = 0; i < list.size(); i++) {

                }
            }
        });
        // Makes the calendar's holiday cells respond to taps.
        cal_edd.setHolidayCellClickable(true);
    }


    /**
     * Runs only when online. It grabs the whole window as a bitmap, stores it as a timestamp-named
     * JPEG, builds a ticket id and a feedback mail and records the ticket. Offline, it only shows
     * the no-internet dialog.
     */
    public void captureScreen(View v) {
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());
        mydb = DBAdapter.getInstance(getApplicationContext());

        SharedPreferences mPrefs_new = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        _anmId = mPrefs_new.getString("subid", "");

        if (AppUtils.isOnline(getApplicationContext())) {
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is switched on just long enough to copy it into a separate bitmap.
            // That copy survives after the cache is switched off.
            v1.setDrawingCacheEnabled(true);
            screenshotBitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            ByteArrayOutputStream objByteArrayOutputStream = new ByteArrayOutputStream();
            screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, objByteArrayOutputStream);

            @SuppressWarnings("unused")
            byte[] byteArray = objByteArrayOutputStream.toByteArray();
            if (screenshotBitmap != null) {
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                File mainDirectoryName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                file = ScreenshotUtils.store(screenshotBitmap, timeStamp + ".jpg", mainDirectoryName);
                filePath = file.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }
            // The loop keeps the Name and State_Code of the last row, which are used in the mail
            // text.
            Cursor c6 = mydb.getVillageDetails1();
            while (c6.moveToNext()) {
                _name = c6.getString(c6.getColumnIndex("Name"));
                _stateCode = c6.getString(c6.getColumnIndex("State_Code"));
            }
            c6.close();

            // Example: subid "S1" at 14:23:05 gives the ticket "S1142305". Only the time of day is
            // used, so the same user at the same time on another day gets the same id.
            Token_ID = _anmId + formattedDate;

            String[] emails = {"helpdesk@support.example"};
            PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(emails));


                shareScreenshot(emails[0],
                        "Feedback from " + _name + " Ticket No.: " + Token_ID,
                        "Dear Sir/Mam" + "\n\n\n\n\n\nRegards\n\n" + _name +
                                "\nId: " + _anmId + "\n State ID: " + _stateCode,
                        file);
            // The ticket is saved right after the share intent is started, whether or not a mail
            // is actually sent.
            mydb.InsertTicket(Token_ID);
        } else {
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }
    }

    /**
     * Shows a dialog titled with the app name. Its OK button does nothing beyond closing the
     * dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(
                        this.getResources().getString(
                                R.string.app_name))
                .setMessage(message)
                .setPositiveButton(
                        this.getResources()
                                .getString(
                                        R.string.lb_bw_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface arg0,
                                    int arg1) {
                            }
                        }).show();
    }

    private void openScreenshot(String s) {

        File file = new File(s);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri screenshotUri = FileProvider.getUriForFile(WorkPlanStartSession.this,
                getApplicationContext().
                        getPackageName() + ".provider",
                file);
        intent.setDataAndType(screenshotUri, "image/*");
        startActivity(intent);
    }

    /**
     * Shares the screenshot by mail. It first targets one mail app's compose activity by class
     * name. If that start throws, for example because the app is not installed, it falls back to a
     * plain ACTION_SEND. When no app resolves the fallback either, nothing is started.
     */
    private void shareScreenshot(String email, String subject, String body, File imagefile) {

        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws before the try.
        Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), "org.pelrevik.eanmapp.provider",
                imagefile);

        try {
            // Prefer the Gmail composer, fall back to a generic send intent
            Intent shareIntentGmail = new Intent(Intent.ACTION_VIEW);
            shareIntentGmail.setType("image/*");
            shareIntentGmail.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            shareIntentGmail.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            if (subject != null) {
                shareIntentGmail.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                shareIntentGmail.putExtra(Intent.EXTRA_TEXT, body);
            }

            if (imageUri != null) {
                shareIntentGmail.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The ClipData entry together with FLAG_GRANT_READ_URI_PERMISSION lets the
                // receiving app read the content URI.
                shareIntentGmail.setClipData(ClipData.newRawUri("", imageUri));
                shareIntentGmail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(shareIntentGmail);
        } catch (Exception e) {
            final Intent shareIntentWithOut = new Intent(Intent.ACTION_SEND);
            shareIntentWithOut.setType("image/*");
            shareIntentWithOut.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            if (subject != null) {
                shareIntentWithOut.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                shareIntentWithOut.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (imageUri != null) {
                shareIntentWithOut.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            // resolveActivity guards the fallback, so a device with no matching app does not
            // throw.
            if (shareIntentWithOut.resolveActivity(getPackageManager()) != null) {
                startActivity(shareIntentWithOut);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = data.getData();
                        String[] c = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(imageUri, c, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(c[0]);
                        String selectedImagePath = cursor.getString(columnIndex);
                        cursor.close();

                        Bitmap selectedImage = BitmapFactory.decodeFile(selectedImagePath);
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);

                        tv_another_attach_file_name.setText(selectedImagePath);

                        Toast.makeText(this, "-=------" + selectedImagePath, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Resets the shared calendar to today, re-shows the month view and re-applies the colours set
     * in findIds. The task calls it after the new events have been added.
     */
    private void UpdateCalender(String subCenterCode,String ashaCode,String financialYear){
        AppConstants.main_calendar.setTime(Calendar.getInstance().getTime());
        cal_edd.showMonthView();
        cal_edd.setHeaderTextColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setNextPreviousIndicatorColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setWeekDayLayoutTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setExtraDatesOfMonthBackgroundColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setExtraDatesOfMonthTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setDatesOfMonthBackgroundColor(getResources().getColor(R.color.whiteColor));
        cal_edd.setDatesOfMonthTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setCurrentDateTextColor(getResources().getColor(R.color.text_black_100));
        cal_edd.setHeaderBackgroundColor(getResources().getColor(R.color.colorTeal));
    }

}
