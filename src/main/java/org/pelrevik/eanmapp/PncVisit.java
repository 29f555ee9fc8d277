/*
 * Records one PNC visit for the beneficiary named by the "_id" intent extra. onCreate loads her
 * row and earlier visits from DBAdapter, fills linked spinners (sub-centre to village to ASHA,
 * referral type to referral location, PPC method, death cause) and sets up date pickers whose
 * allowed window depends on the chosen visit period, counted from the date parsed into dtdob. Each
 * selection is kept as a code string in a field, and the lookups share one Cursor field c that
 * every user closes and reopens. The save handler checks those fields in a fixed order, refuses a
 * period already recorded, writes the visit through DBAdapter and queues an XML record before
 * finishing. Radio buttons show or hide the form sections through onRadioButtonClicked.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerIfa;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;

public class PncVisit extends SuperActivity {

    /**
     * Day labels ("1", "3", "7" ... "42") of the periods already stored for this beneficiary,
     * built in onCreate from the stored pnc_period codes. Save refuses a period whose label is
     * already here, and refuses any new visit once the list holds seven entries.
     */
    ArrayList<String> array_list;

    /**
     * Optional form sections, all hidden at start. lay1 follows PPC code "F", lay2 the exclusive
     * last danger-sign box, lay3 the referral free-text case, lay4 to lay7 the death details (lay7
     * also follows death cause "Z"), lay_mdangersign the danger-sign radio and lay_ppc the method
     * radio.
     */
    LinearLayout LinearLayout1, lay1, lay2,lay3, lay4,lay5, lay6, lay7,lay_mdangersign,lay_ppc;
    LinearLayout ll_referral_loc;
    EditText et_financial_year;
    Dialog myDialog;
    NumberPickerIfa ifa;
    /**
     * One year/month/day triple per date dialog: the unsuffixed one and 2 to 7 belong to the
     * visit-date dialogs and 1 to the death-date dialog. A triple seeds its DatePickerDialog when
     * the dialog is built and is overwritten by the matching listener; the save handler also
     * resets the unsuffixed triple to today.
     */
    private int year, month, day, year1, month1, day1, year2, month2, day2, year3, month3, day3;
    private int year4, month4, day4, year5, month5, day5, year6, month6, day6, year7, month7, day7;
    /**
     * Today's date, read once in onCreate; it builds cdate and dtcdate, and dtcdate is the upper
     * bound every date listener checks.
     */
    private int yearmc, monthmc, daymc;
    /**
     * Ids passed to showDialog and switched on in onCreateDialog. Spinner position 1 opens id 0,
     * positions 2 to 7 open ids 2 to 7, and id 1 is the death-date dialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID2 = 2;
    static final int DATE_DIALOG_ID3 = 3;
    static final int DATE_DIALOG_ID4 = 4;
    static final int DATE_DIALOG_ID5 = 5;
    static final int DATE_DIALOG_ID6 = 6;
    static final int DATE_DIALOG_ID7 = 7;
    /**
     * No code here assigns it, so it keeps the int default 0; it pairs the camera request from the
     * photo long-click with the check in onActivityResult.
     */
    private static int TAKE_PICTURE;
    /**
     * Count of checkups already stored (the pnc_checkup column). The new visit is shown, stored
     * and sent as pnc_visit + 1, so for 2 stored checkups the form shows and saves number 3.
     */
    Integer pnc_visit;
    private DBAdapter mydb;
    RadioGroup dangersign, place_death, death,method;
    ImageButton date_pnc, date_death;
    EditText pnc_date, death_date, referother, ppcother, death_cother, signother, remark;
    RadioButton methody,dangersigny,deathy,radiobutton;
    Spinner refer_loc,refer,deathcause,pnc ,subcenter, ppc, village,asha;
    ArrayAdapter<String> asha_adapter;
    Button save;
    String cdate;
    /**
     * Shared cursor used by most lookups. Each user closes the cursor it finds here before
     * reassigning it, so reading must finish before another listener or helper that also uses c
     * runs.
     */
    Cursor c;
    /**
     * Position picked in the period spinner: 0 is the select label and 1 to 7 stand for the labels
     * 1, 3, 7, 14, 21, 28 and 42. It chooses the date dialog and the day limit in the date
     * listeners, and is sent as PNC_Type.
     */
    long pnc_type, week;
    TextView ifaTabletsStatusTV;
    MyTextView rchID, rch_srno, check_up, tvheading,mdangersign;
    /**
     * ppc1 holds the PPC method code read from the ppc column. "F" reveals the other-method
     * section, and the methodn radio overrides the code to "E" when saving. financial_year comes
     * from the beneficiary row until a visit date is picked, which recomputes it.
     */
    String ppc1 = "", financial_year, village_code, healthsubfacility_code, healthfacility_code;
    /**
     * The "0" defaults of deathcause1, place_death1, refer1 and refer_loc1 mean nothing has been
     * chosen, and the save checks test for "0" in exactly that sense. death_date1 stays null until
     * a valid death date is picked.
     */
    String healthblock_code, case_no = "1",  death_date1, deathcause1 = "0", place_death1 = "0", refer1 = "0", refer_loc1 = "0";
    /**
     * mstate1 ("0"/"1") is stored locally and mstate ("false"/"true") is sent as Mother_Death; the
     * save handler sets the pair together from the death radio group. dangersign1 holds the
     * letters picked in the danger-sign dialog, or "Z" alone.
     */
    String mstate1 = "0", mstate = "false",  dangersign1 = "", strdob;
    String state_code, district_code, taluka_code, HealthFacility_Type, ec_no, checkUp_no;
    String language, arep_id, rch_id, dplace1;
    /**
     * dtdob is parsed from the row's dob column and is the lower bound of every picker. dtpnc is
     * the last visit date picked, dtdeath the last death date picked, dtcdate today, and
     * dtlast_visit the latest stored pnc_date, or dtdob when no visit is stored.
     */
    Date dtdob, dtpnc, dtdeath, dtcdate, dtlast_visit;
    ImageView bimage,pnc_call, pnc_chat;
    String msg = "eAnmapp";
    String mobileNumber = "";
    ListView lv_visits;

    public ImageLoader imageLoader;
    int visit_no_new =0;
    /**
     * pnc_date1 is the picked visit date as zero-padded "yyyy-MM-dd". It is null until a pick
     * passes the checks and is cleared again whenever the period changes, and save will not
     * proceed while it is null. Period_Item is pnc_type as text and is saved as the period.
     */
    String pnc_date1, Fin_Y, Period_Item = "";
    /**
     * Parses the unpadded year-month-day strings built throughout this class. When parsing,
     * SimpleDateFormat accepts one or two digits for M and dd, so a month of 5 and a day of 7
     * joined without padding still parse.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    ToggleButton internet_status;
    /**
     * Connectivity at creation time; it only chooses the background of internet_status.
     */
    static boolean radio_on;
    Locale myLocale;
    MyTextView bname, dob, age, mobile;
    /**
     * Entries of the form name(code), refilled on each village selection with "Select" as the
     * first entry.
     */
    List<String> Asha_lables = new ArrayList<>();
    /**
     * Starts at the sentinel "1990-01-01" and is raised to the latest pnc_date among stored
     * visits. While it still equals the sentinel, dtlast_visit falls back to dtdob.
     */
    String last_visit="1990-01-01";
    /**
     * asha_id starts from the intent and is replaced by the code parsed from the ASHA spinner.
     * GetAsha_Name is the name stored for the intent's asha_id and is used to preselect that
     * entry.
     */
    String GetAsha_Name = "", anm_id,asha_id, subcenter1, _id ;

    /**
     * One entry per stored visit, shown in lv_visits.
     */
    ArrayList<PNCVisitTrack> pncVisitTracks;
    AndroidPermissions androidContactPermissions;
    DataSetter ds = new DataSetter();

    /**
     * The SuperActivity hooks onCreation, loadInfoViews and loadInfotoViews are implemented empty
     * here; all setup runs in onCreate.
     */
    @Override
    protected void onCreation() {
    }

    @Override
    protected void loadInfoViews(String patientCode) {
    }

    @Override
    protected void loadInfotoViews(String view, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android rejects window features requested after content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.pnc_visit);
        array_list=new ArrayList<>();
        // The argument is ignored; setLocale applies the locale kept in GlobalVariable.
        setLocale("");

        final GlobalVariable globalVariable = (GlobalVariable) getApplicationContext();
        internet_status = findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if(radio_on){
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }else{
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        lv_visits = findViewById(R.id.lv_visits);

        tvheading = findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_pv_pncvisit));
        try {
            final SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // Falls back to "" when "subid" is missing. Later overwritten by the beneficiary row's
            // anm_id, and read again from the preferences when saving.
            anm_id = prefs.getString("subid", "");
        }catch(Exception e){
            e.printStackTrace();
        }

        String version= AppUtils.getVersion(getApplicationContext());

        ((MyTextView)findViewById(R.id.anmIdTV)).setText(anm_id+" | "+version);


        /**
         * Receiving the ASHA ID from previous Activity
         * */
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // All context for this screen arrives in the intent. Without extras the codes and
            // asha_id stay null, and _id stays null as well.
            asha_id = extras.getString("asha_id");
            // getLong returns 0 for a missing key, so a missing "_id" gives the string "0".
            _id = String.valueOf(extras.getLong("_id"));
            subcenter1 =extras.getString("subcenter");
            /** Getting the language of app **/
            language = extras.getString("language");
            healthfacility_code=extras.getString("healthfacility_code");
            healthsubfacility_code=extras.getString("healthsubfacility_code");
            village_code=extras.getString("village_code");
            // language is appended to column names such as method_ and cause_, so missing, empty
            // or literal "null" values become "en" to give method_en and cause_en.
            if(language == null || language.isEmpty() || language.equals("null"))
                language = "en";
        }

        mydb = DBAdapter.getInstance(getApplicationContext());
        et_financial_year = findViewById(R.id.et_financial_year);
        subcenter = findViewById(R.id.subcenter);
        pnc_call= findViewById(R.id.pnc_call);
        pnc_chat= findViewById(R.id.pnc_chat);

        findViewById(R.id.llRow2).setVisibility(View.GONE);
        // Opens the dialer prefilled with mobileNumber, which stays "" until the beneficiary row
        // loads. ACTION_DIAL only fills in the number, so no call permission is needed. If no app
        // can handle the intent, both a toast and an alert report R.string.no_sim.
        pnc_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + Uri.encode(mobileNumber).trim()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                } catch (ActivityNotFoundException activityException) {
                    Toasty.normal(getApplicationContext(),R.string.no_sim, Toast.LENGTH_LONG).show();
                    GlobalVariable.showAlert(PncVisit.this, R.string.no_sim);
                }
            }
        });
        // Offers a plain-text share chooser, titled with the app name, whose subject and body are
        // the fixed prefixes "Subject : " and "Detail : ".
        pnc_chat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                waIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
                waIntent.putExtra(Intent.EXTRA_TEXT, "Detail : ");
                startActivity(Intent.createChooser(waIntent, getResources().getString(R.string.app_name)));
            }
        });
        List<String> subcenter_lables = mydb.getAllSubCentersVillageDets();
        ArrayAdapter<String> subcenter_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subcenter_lables);
        subcenter_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenter_adapter);

        try{
            // Preselects the sub-centre named in the intent; the try block keeps a failed lookup
            // from aborting onCreate.
            int spinnerPosition = subcenter_lables.indexOf(subcenter1);
            subcenter.setSelection(spinnerPosition);
        }catch(Exception e){
            e.printStackTrace();
        }

        findViewById(R.id.llRow2).setVisibility(View.GONE);

        // Setting the adapter makes the spinner report its initial selection, so this also runs
        // once at start.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sub_center_name = parent.getItemAtPosition(position).toString();

                if(c!=null)
                    c.close();
                // First lookup of the sub-facility code by name; the second lookup below overrides
                // it whenever it finds a row.
                c = mydb.getSubcenterCode(sub_center_name);
                if (c.moveToFirst()) {
                    healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
                    subcenter1 = sub_center_name;
                }

                if(c!=null)
                    c.close();
                c=mydb.getSubcenterCodeVillageDets(sub_center_name);
                // scode stays "all" when the name has no row, which makes getAllVillageList return
                // the single entry "All".
                String scode="all";
                if( c.moveToFirst()){
                    scode=c.getString(0);
                    healthsubfacility_code = c.getString(0);
                    subcenter1 = sub_center_name;
                }


                List<String> village_lables = getAllVillageList(scode);
                ArrayAdapter<String> village_adapter= new ArrayAdapter<>(PncVisit.this, android.R.layout.simple_spinner_item, village_lables);
                village_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // The village spinner is assigned further down in onCreate, which works because
                // spinners report selections only after layout. A new adapter also triggers the
                // village listener, which rebuilds the ASHA list.
                village.setAdapter(village_adapter);
                try{
                    // Preselects the intent's village only if it belongs to the sub-centre just
                    // resolved; otherwise the spinner keeps its default position.
                    String villageName=mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
                    if( villageName!=null  && villageName.length()>0 ) {

                        int spinnerPosition1 = village_lables.indexOf(villageName);
                        village.setSelection(spinnerPosition1);

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        LinearLayout1 = findViewById(R.id.LinearLayout1);

        lay1 = findViewById(R.id.lay1);
        lay1.setVisibility(View.GONE);
        lay2 =  findViewById(R.id.lay2);
        lay2.setVisibility(View.GONE);
        lay3 = findViewById(R.id.lay3);
        lay3.setVisibility(View.GONE);
        lay4 = findViewById(R.id.lay4);
        lay4.setVisibility(View.GONE);
        lay5 = findViewById(R.id.lay5);
        lay5.setVisibility(View.GONE);
        lay6 = findViewById(R.id.lay6);
        lay6.setVisibility(View.GONE);
        lay7 = findViewById(R.id.lay7);
        lay7.setVisibility(View.GONE);
        lay_mdangersign = findViewById(R.id.lay_mdangersign);
        lay_mdangersign.setVisibility(View.GONE);
        lay_ppc = findViewById(R.id.lay_ppc);
        lay_ppc.setVisibility(View.GONE);

        bname = findViewById(R.id.bname);
        dob = findViewById(R.id.dob);
        age = findViewById(R.id.age);
        mobile = findViewById(R.id.mobile);
        rch_srno = findViewById(R.id.rch_srno);
        check_up = findViewById(R.id.check_up);
        mdangersign =  findViewById(R.id.mdangersign);
        rchID = findViewById(R.id.rchID);

        methody = findViewById(R.id.methody);
        dangersigny = findViewById(R.id.dangersigny);
        deathy = findViewById(R.id.deathy);

        ppcother =  findViewById(R.id.ppcother);
        signother =  findViewById(R.id.signother);
        referother = findViewById(R.id.referother);
        death_cother = findViewById(R.id.death_cother);
        remark= findViewById(R.id.remark);
        ifa = findViewById(R.id.ifa);
        pnc_date = findViewById(R.id.pnc_date);
        death_date = findViewById(R.id.death_date);

        date_pnc = findViewById(R.id.date_pnc);
        date_death = findViewById(R.id.date_death);

        mydb = DBAdapter.getInstance(getApplicationContext());

        pnc = findViewById(R.id.pnc);

        List<String> pnc_lables = new ArrayList<>();

        // Position in this list is pnc_type, and the label at that position is what array_list
        // stores. Stored period code 3, for example, maps to position 3, label "7".
        pnc_lables.add(getString(R.string.select_label));
        pnc_lables.add("1");
        pnc_lables.add("3");
        pnc_lables.add("7");
        pnc_lables.add("14");
        pnc_lables.add("21");
        pnc_lables.add("28");
        pnc_lables.add("42");

        // Creating adapter for spinner
        ArrayAdapter<String> pnc_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, pnc_lables);
        pnc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pnc.setAdapter(pnc_adapter);
        pnc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Changing the period clears any chosen date, because each period has its own
                // allowed window and an old date could fall outside it. At start this runs with
                // position 0, so Period_Item becomes "0".
                pnc_type = pnc.getSelectedItemPosition();
                Period_Item=String.valueOf(pnc_type);
                pnc_date.setText(null);
                pnc_date1 = null;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ppc = findViewById(R.id.ppc);

        List<String> ppc_labels = getAllPPC();

        ArrayAdapter<String> ppc_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ppc_labels);
        ppc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ppc.setAdapter(ppc_adapter);
        ppc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner shows method names in the current language; the code is looked up
                // again by that name.
                String ppc_name = parent.getItemAtPosition(position).toString();

                if(c!=null)
                    c.close();

                c = mydb.getPPCCode(ppc_name);
                if (c.moveToFirst()) {

                    // If no row matches, ppc1 keeps its previous value instead of being reset.
                    ppc1 = c.getString(c.getColumnIndex("ppc"));
                }

                if(c!=null)
                    c.close();
                // Code "F" shows lay1, whose other-method text save then requires; any other code
                // hides it.
                if(ppc1.equalsIgnoreCase("F")){
                    lay1.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dangersign =  findViewById(R.id.dangersign);
        place_death = findViewById(R.id.place_death);
        method = findViewById(R.id.method);
        death = findViewById(R.id.death);

        dangersigny = findViewById(R.id.dangersigny);

        ll_referral_loc = findViewById(R.id.ll_referral_loc);
        refer_loc=findViewById(R.id.refer_loc);
        refer = findViewById(R.id.refer);

        List<String> refer_labels = getAllreferList();

        ArrayAdapter<String> refer_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, refer_labels);
        refer_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        refer.setAdapter(refer_adapter);
        refer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // refer1 is read from the id column of the referral row matching the displayed
                // facility name.
                final String refer_name = parent.getItemAtPosition(position).toString();

                if(c!=null)
                    c.close();

                c = mydb.getReferralPNCCode(refer_name);
                if (c.moveToFirst()) {
                    refer1 = c.getString(c.getColumnIndex("id"));

                }

                if(c!=null)
                    c.close();


                // Codes "99" and "21" show the free-text referral section lay3; the location
                // lookup below can hide it again.
                if(refer1.equalsIgnoreCase("99")||  refer1.equalsIgnoreCase("21") ){
                    lay3.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay3.setVisibility(View.GONE);
                }
                List<String> dummy=new ArrayList<String>();

                dummy.clear();
                // Only a real referral (refer1 not "0") with a non-blank name gets a location
                // list. Choosing "0" leaves ll_referral_loc as it was.
                if( refer1.equalsIgnoreCase("0")==false && refer_name!=null && refer_name.trim().length() != 0) {
                    // Three outcomes. Rows found: show the location spinner with "Select" followed
                    // by each name_e and hide lay3. An empty cursor: hide both and toast
                    // R.string.lb_pv_cal. A null cursor: hide the spinner and show lay3 for free
                    // text.
                    Cursor pid_code = getPHCCode(refer_name);
                    if(pid_code!=null) {
                        if (pid_code.getCount() != 0) {
                            ll_referral_loc.setVisibility(View.VISIBLE);
                            lay3.setVisibility(View.GONE);
                            if (dummy.size() == 0) {
                                dummy.add("Select");
                            }
                            while (pid_code.moveToNext()) {

                                String location_name = pid_code.getString(pid_code.getColumnIndex("name_e"));

                                dummy.add(location_name);
                            }

                            ArrayAdapter<String> refer_loc_adapter = new ArrayAdapter<>(PncVisit.this, android.R.layout.simple_spinner_item, dummy);

                            // Drop down layout style - list view with radio button
                            refer_loc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
                            refer_loc.setAdapter(refer_loc_adapter);
                        } else {
                            ll_referral_loc.setVisibility(View.GONE);
                            lay3.setVisibility(View.GONE);
                            Toasty.normal(PncVisit.this, getResources().getString(R.string.lb_pv_cal), Toast.LENGTH_SHORT).show();
                        }
                    }else{

                        ll_referral_loc.setVisibility(View.GONE);
                        lay3.setVisibility(View.VISIBLE);
                    }
                    if(pid_code!=null)
                        pid_code.close();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        refer_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Reads both spinners directly, so the type comes from the referral spinner even
                // though this listener belongs to the location spinner.
                String refer_name=refer.getSelectedItem().toString();
                String refer_loc_name=refer_loc.getSelectedItem().toString();
                // Lower-cased before the switch, so a label "Subcentre" matches the "subcentre"
                // case. Types other than subcentre and village look up a pid.
                String facilityType = refer_name.toLowerCase();
                String facilityName = refer_loc_name;

                switch (facilityType) {
                    case "subcentre": {
                        Cursor sid_code = mydb.getSubCodebasedName(facilityName);
                        // Loops through every row, so with duplicate names the last row's code
                        // wins. The "Select" entry is looked up too, and if it has no row
                        // refer_loc1 keeps its previous value.
                        while (sid_code.moveToNext()) {
                            refer_loc1 = sid_code.getString(sid_code.getColumnIndex("sid"));

                        }
                        sid_code.close();
                        break;
                    }
                    case "village": {
                        Cursor vcode = mydb.getVillageCodebasedName(facilityName);
                        while (vcode.moveToNext()) {
                            refer_loc1 = vcode.getString(vcode.getColumnIndex("vcode"));

                        }
                        vcode.close();
                        break;
                    }
                    default: {
                        Cursor pid_code = mydb.getPID(facilityName);
                        while (pid_code.moveToNext()) {
                            refer_loc1 = pid_code.getString(pid_code.getColumnIndex("pid"));

                        }
                        pid_code.close();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        deathcause = findViewById(R.id.death_cause);

        List<String> deathcausepnc_labels = getDeathcausePnc();

// Creating adapter for spinner
        ArrayAdapter<String> deathcause_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, deathcausepnc_labels);

// Drop down layout style - list view with radio button
        deathcause_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
        deathcause.setAdapter(deathcause_adapter);
        deathcause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // deathcause1 comes from the id column of the cause row matching the displayed
                // name.
                final String deathregister_name = parent.getItemAtPosition(position).toString();

                if(c!=null)
                    c.close();
                c = mydb.getDeathCodePnc(deathregister_name);
                if (c.moveToFirst()) {
                    deathcause1 = c.getString(c.getColumnIndex("id"));

                }



                // Code "Z" shows lay7, whose other-cause text save then requires. Codes "0" and
                // "F" are both refused at save when the mother is marked dead.
                if(deathcause1.equalsIgnoreCase("Z")){
                    lay7.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay7.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /**
         * ASHA spinner, filled when a village is selected
         * */
        asha = findViewById(R.id.asha);


        village = findViewById(R.id.village);

        // Initial village list, built from the sub-facility code in the intent. A null code yields
        // the single entry "All".
        final List<String> village_lables = getAllVillageList(healthsubfacility_code);

// Creating adapter for spinner
        ArrayAdapter<String> village_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, village_lables);

// Drop down layout style - list view with radio button
        village_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
        village.setAdapter(village_adapter);

        try{
            String villageName=mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
            if( villageName!=null  && villageName.length()>0 ) {

                int spinnerPosition1 = village_lables.indexOf(villageName);
                village.setSelection(spinnerPosition1);

            }
        }catch(Exception e){
            e.printStackTrace();
        }




        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String village_name = parent.getItemAtPosition(position).toString();



                if(c!=null)
                    c.close();
                // Resolves village_code from the village name, then the health facility that pairs
                // that village with the current sub-facility.
                c = mydb.getVillageCode(village_name);
                Asha_lables.clear();
                if (c.moveToFirst()) {

                    village_code = c.getString(c.getColumnIndex("village_code"));
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);

                }
                if(c!=null)
                    c.close();
                // ASHA rows for this village are left in the shared cursor c for the loop below.
                c = mydb.getSelectAsha1(village_code);

                try {
                    // Looks up the name of the intent's asha_id separately, to rebuild the exact
                    // name(code) entry for preselection.
                    Cursor cc = mydb.getSelectedAshaName(asha_id);
                    if (cc!=null && cc.moveToFirst()) {
                        GetAsha_Name = cc.getString(cc.getColumnIndex("asha_name"));

                    }

                    if(cc!=null){
                        cc.close();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                // The list is rebuilt only when the village has ASHA rows; otherwise the ASHA
                // spinner keeps its previous adapter.
                if (c.moveToFirst()) {
                    do {
                        if (Asha_lables.size() == 0) {
                            Asha_lables.add("Select");
                        }
                        // looping through all rows and adding to list
                        String AshaName = c.getString(c.getColumnIndex("asha_name")) + "(" + c.getString(c.getColumnIndex("asha_code")) + ")";
                        Asha_lables.add(AshaName);
                    } while (c.moveToNext());

                    ArrayAdapter<String> asha_adapter = new ArrayAdapter<>(PncVisit.this, android.R.layout.simple_spinner_item, Asha_lables);
                    asha_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    asha_adapter.notifyDataSetChanged();
                    asha.setAdapter(asha_adapter);

                    // With no stored name, the entry looked for is "ASHA Not Available(" + asha_id
                    // + ")".
                    if (GetAsha_Name.equalsIgnoreCase("")) {
                        String GetAshaID = "ASHA Not Available" + "(" + asha_id + ")";
                        int spinnerPosition = asha_adapter.getPosition(GetAshaID);
                        asha.setSelection(spinnerPosition);
                    } else {
                        String GetAshaID = GetAsha_Name + "(" + asha_id + ")";
                        int spinnerPosition = asha_adapter.getPosition(GetAshaID);
                        asha.setSelection(spinnerPosition);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no village selected the ASHA spinner is emptied, so asha.getSelectedItem()
                // becomes null and save asks for an ASHA.
                asha.setAdapter(null);

            }
        });

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting "Select" leaves asha_id as "Select", but save refuses that entry
                // before asha_id is used.
                String asha_name = parent.getItemAtPosition(position).toString();

                if(c!=null)
                    c.close();
                // the ASHA id is the part inside the last parentheses
                String[] parts = asha_name.split("\\(");
                // "X(17)" splits into "X" and "17)", and removing ")" from the last part gives
                // "17". Splitting on the last "(" keeps codes right even when a name contains
                // parentheses.
                int len = parts.length;
                asha_id = parts[len-1].replace(")","");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ifaTabletsStatusTV = findViewById(R.id.ifaTabletsStatusTV);
        ifaTabletsStatusTV.setVisibility(View.GONE);
        // 400 is the total IFA tablet cap per beneficiary; the picker's maximum is set to what
        // remains of it.
        ifa.setMaximumValue(400);
        Cursor ificp = mydb.getIfaTotal(_id);
        if (ificp != null && ificp.moveToNext()) {
            int value = ificp.getInt(ificp.getColumnIndex("ifa_tabs"));
            // Worked cases: total 0 keeps the maximum at 400 with no status line; total 150 sets
            // the maximum to 250 and shows "150 IFA tablets given." in blue; a total of 400 or
            // more sets the maximum to 0 and shows the warning in red.
            if( value == 0 ) {
                ifaTabletsStatusTV.setVisibility(View.GONE);
                ifa.setMaximumValue(400);
            }else{
                ifaTabletsStatusTV.setVisibility(View.VISIBLE);
                if (value >= 400) {
                    ifa.setMaximumValue(0);

                    ifaTabletsStatusTV.setText("Beneficiary already received max IFA Tablets.");
                    ifaTabletsStatusTV.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    int tabletsReceivedValue = 400 - value;
                    ifa.setMaximumValue(tabletsReceivedValue);

                    ifaTabletsStatusTV.setText(value + " IFA tablets given.");
                    ifaTabletsStatusTV.setTextColor(Color.parseColor("#0000FF"));
                }
            }
        }
else{
            ifa.setMaximumValue(400);
        }
        if(ificp!=null)
            ificp.close();

        // Stored visits are read twice from this cursor: first for the history list and the latest
        // date, then for the period labels.
        final Cursor cp = mydb.getAllPNCDetails(_id);
        pncVisitTracks = new ArrayList<>();

        while (cp.moveToNext()) {
            // PPC, danger-sign and facility codes are turned into display text by getPPC,
            // getDangerSignMother and getFacilityName before being shown.
            pncVisitTracks.add(
                    new PNCVisitTrack(getValueFromCursor("pnc_period",cp), getValueFromCursor("pnc_date",cp), getPPC(
                    getValueFromCursor("ppc",cp)), getDangerSignMother(getValueFromCursor("danger_sign",cp)),
                    getFacilityName(getValueFromCursor("refferal_facility",cp)),getValueFromCursor("ifa",cp))

            );

            // Keeps the latest pnc_date. A row whose date fails to parse is skipped and leaves
            // last_visit unchanged.
            try{
                Date startDate = formatter.parse(last_visit);
                Date endDate = formatter.parse(getValueFromCursor("pnc_date",cp));


                if ( startDate.before(endDate) ){
                    last_visit=getValueFromCursor("pnc_date",cp);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The first loop has already moved the cursor past the end, so it is rewound before the
        // second pass.
        if (cp.moveToFirst()) {
            do{
               String period = cp.getString(cp.getColumnIndex("pnc_period"));
               String periodLabel = "";

                // Stored codes 1 to 7 map to the spinner labels 1, 3, 7, 14, 21, 28, 42. Any other
                // code adds "", which still counts toward the seven-visit limit.
                if(period.equalsIgnoreCase("1"))
                    periodLabel = "1";
                else if(period.equalsIgnoreCase("2"))
                    periodLabel = "3";
                else if(period.equalsIgnoreCase("3"))
                    periodLabel = "7";
                else if(period.equalsIgnoreCase("4"))
                    periodLabel = "14";
                else if(period.equalsIgnoreCase("5"))
                    periodLabel = "21";
                else if(period.equalsIgnoreCase("6"))
                    periodLabel = "28";
                else if(period.equalsIgnoreCase("7"))
                    periodLabel = "42";
                array_list.add(periodLabel);

            }while (cp.moveToNext());
        }
        cp.close();

       lv_visits.setAdapter(new PNCVisitsBaseAdapter(this, pncVisitTracks, false));

        // Scroll within ListView
        lv_visits.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing scroll container from taking the touch, so the list can
                // scroll on its own; returning false lets the list handle the event normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        if (c!=null)
            c.close();

        // Beneficiary row for this ASHA and _id. It overwrites the location codes taken from the
        // intent and sets pnc_visit, case_no and dob.
        c = mydb.getPncVisit(asha_id, _id);
        if (c.moveToFirst()) {
            mobileNumber = c.getString(c.getColumnIndex("mobile"));
            mobile.setText(getResources().getString(R.string.tvMobile) + " " + c.getString(c.getColumnIndex("mobile")));
            bname.setText(c.getString(c.getColumnIndex("name")) + "  W/o  " + c.getString(c.getColumnIndex("hname")));
            dob.setText(getResources().getString(R.string.tvDdate) + " " + DBAdapter.strtodate(c.getString(c.getColumnIndex("dob"))));
            age.setText(getResources().getString(R.string.tvAge) + " " + c.getString(c.getColumnIndex("age")));
            arep_id = c.getString(c.getColumnIndex("asha_anm"));
            anm_id = c.getString(c.getColumnIndex("anm_id"));
            state_code = c.getString(c.getColumnIndex("state_code"));
            district_code = c.getString(c.getColumnIndex("district_code"));
            healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
            healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
            healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
            village_code = c.getString(c.getColumnIndex("village_code"));
            taluka_code = c.getString(c.getColumnIndex("taluka_code"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
            ec_no = c.getString(c.getColumnIndex("ec_no"));
            financial_year = c.getString(c.getColumnIndex("financial_year"));
            pnc_visit = c.getInt(c.getColumnIndex("pnc_checkup"));
            rchID.setText(getResources().getString(R.string.lb_pv_rchid) + " " + c.getString(c.getColumnIndex("mcts_id")));

            rch_id = c.getString(c.getColumnIndex("mcts_id"));
            case_no =  c.getString(c.getColumnIndex("case_no"));
            rch_srno.setText(getResources().getString(R.string.tvRCH) + " " + c.getString(c.getColumnIndex("rchSrNo")));
            // The screen shows the number this visit will get, pnc_checkup + 1.
            check_up.setText(getResources().getString(R.string.tvCheckUpNo) + " " + String.valueOf(pnc_visit + 1));
            checkUp_no = c.getString(c.getColumnIndex("pnc_checkup"));
            pnc_visit = c.getInt(c.getColumnIndex("pnc_checkup"));

            try {
                dtdob = formatter.parse(c.getString(c.getColumnIndex("dob")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            strdob=c.getString(c.getColumnIndex("dob"));
            // The death-date check needs a lower bound: the latest stored visit, or dtdob when
            // none is stored.
            if(last_visit.equalsIgnoreCase("1990-01-01")==false){
                try{
                    dtlast_visit = formatter.parse(last_visit);
                }catch (ParseException e) {
                    e.printStackTrace();
                }

            }else{
                dtlast_visit=dtdob;
            }
        }

        //Get Current Date

        final Calendar c = Calendar.getInstance();
        yearmc = c.get(Calendar.YEAR);
        monthmc = c.get(Calendar.MONTH);
        daymc = c.get(Calendar.DAY_OF_MONTH);


        // Unpadded, for example year-3-5. It is reset to today inside the save handler and sent as
        // Created_On.
        cdate = yearmc+ "-" +(monthmc + 1) + "-" + daymc;

        try {
            dtcdate = formatter.parse(yearmc + "-" +(monthmc + 1) + "-" + daymc);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // setCurrentDateOnView1 sets the death-date triple that onCreateDialog reads, so it has to
        // run before the death dialog is first opened.
        setCurrentDateOnView();
        addListenerOnButton();

        addListenerOnButton1();
        setCurrentDateOnView1();

        LinearLayout1.setVisibility(View.VISIBLE);

        mydb = DBAdapter.getInstance(getApplicationContext());

        bimage = (ImageView) findViewById(R.id.bimage);
        imageLoader = new ImageLoader(this);
        // The beneficiary photo lives in the public Downloads folder as <_id>.jpg; the same path
        // is used for capture, display and the camera result.
        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
        imageLoader.DisplayThumbnail(imagePath, bimage);

        bimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                allPermission();
                // Capture starts only when CAMERA is already granted at the moment of the long
                // click.
                if (ContextCompat.checkSelfPermission(PncVisit.this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                    Intent ini = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File image = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                    // An existing photo is overwritten by the new capture; the toast only informs
                    // the user.
                    if (image.exists()) {
                        Toasty.normal(arg0.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();

                    }
                    Uri uriSavedImage;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uriSavedImage = FileProvider.getUriForFile(PncVisit.this, "org.pelrevik.eanmapp.provider", image);
                    }else{
                        uriSavedImage = Uri.fromFile(image);
                    }
                    ini.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
                    startActivityForResult(ini, TAKE_PICTURE);
                }
                return true;
            }
        });
        bimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shows the stored photo in a dialog. If the file is missing, decodeFile returns
                // null and the dialog shows an empty image.
                if (ContextCompat.checkSelfPermission(PncVisit.this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                    ImageView view1 = new ImageView(getApplicationContext());
                    String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
                    Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                    view1.setImageBitmap(bmp);
                    loadPhoto(view1, 100, 100);
                }
            }
        });

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                // Re-read at save time, so the ANM id sent is the logged-in sub id rather than the
                // one from the beneficiary row.
                anm_id = prefs.getString("subid", "");

                // State, district, block and facility type come from the first row of
                // getVillageDetails1 and replace the row's values for the record being sent.
                Cursor c = mydb.getVillageDetails1();
                if (c.moveToFirst()) {

                    state_code = c.getString(c.getColumnIndex("State_Code"));
                    district_code = c.getString(c.getColumnIndex("District_Code"));
                    healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
                    HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));

                }
                c.close();

                // Facility and taluka codes are looked up for the sub-facility and village
                // currently selected, so changes made in the spinners reach the record.
                Cursor ca = mydb.getVillageDetails( healthsubfacility_code, village_code);
                if (ca != null) {
                    if (ca.moveToFirst()) {

                        healthfacility_code = ca.getString(ca.getColumnIndex("HealthFacilty_Code"));
                        taluka_code = ca.getString(ca.getColumnIndex("Taluka_Code"));
                    }
                }
                if(ca!=null)
                    ca.close();

                final Calendar c1 = Calendar.getInstance();
                year = c1.get(Calendar.YEAR);
                month = c1.get(Calendar.MONTH);
                day = c1.get(Calendar.DAY_OF_MONTH);

                // Built from the fresh Calendar so that Created_On is the save day.
                cdate = year + "-" + (month + 1) + "-" + day;

                // If neither death radio is checked, mstate1 and mstate keep their previous
                // values, "0" and "false" at start.
                int selectedId1 = death.getCheckedRadioButtonId();
                radiobutton = findViewById(selectedId1);

                switch (selectedId1) {
                    case R.id.deathn:
                        mstate1 = "0";
                        mstate = "false";
                        break;
                    case R.id.deathy:
                        mstate1 = "1";
                        mstate = "true";
                        break;

                }



                int selectedId4 = dangersign.getCheckedRadioButtonId();
                radiobutton = findViewById(selectedId4);
                switch (selectedId4) {
                    // The no-danger-sign radio stores "Y"; with the yes radio the letters chosen
                    // in the dialog stay in dangersign1.
                    case R.id.dangersignn:
                        dangersign1 = "Y";
                        break;

                }

                int selectedId5 = place_death.getCheckedRadioButtonId();
                radiobutton = findViewById(selectedId5);
                switch (selectedId5) {
                    // Place-of-death codes are 1 home, 2 hospital, 3 transit; "0" means none, and
                    // save refuses "0" for a death.
                    case R.id.home:
                        place_death1 = "1";
                        break;
                    case R.id.hospital:
                        place_death1 = "2";
                        break;
                    case R.id.transit:
                        place_death1 = "3";
                        break;

                }


                int selectedId6 = method.getCheckedRadioButtonId();
                radiobutton = findViewById(selectedId6);
                switch (selectedId6) {
                    case R.id.methodn:
                        ppc1 = "E";
                        break;

                }

                // Checks run in this order and only the first failure is shown; nothing is written
                // until every check passes.
                if (asha.getSelectedItem() == null || (asha.getSelectedItem()!=null && asha.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                    showAlert(getResources().getString(R.string.lb_ancv_psa));

                }else if (pnc.getSelectedItem() == getString(R.string.select_label)) {
                    showAlert(getResources().getString(R.string.lb_cpnc_pepncv));
                } else if (pnc_date1 == null){
                    showAlert(getResources().getString(R.string.lb_cpnc_pepncd));
                } else if (dangersign1.contains("Z") && signother.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.lb_cpnc_peods));
                }else if(methody.isChecked() && ppc1.equalsIgnoreCase("F") && ppcother.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.lb_pv_peoppcm));

                }else if(methody.isChecked() && ppc1.equalsIgnoreCase("Z")){
                    showAlert(getResources().getString(R.string.select_lb_pv_peoppcm));

                }

                else if (dangersigny.isChecked() && (dangersign1 == null || dangersign1.length() == 0) && lay2.getVisibility() == View.VISIBLE && (signother.getText() == null || signother.getText().toString().trim().length() == 0)) {
                    showAlert(getResources().getString(R.string.lb_pv_peds));
                } else if (mstate1.equalsIgnoreCase("1") && death_date1 == null) {
                    showAlert(getResources().getString(R.string.lb_pv_pemdd));
                } else if (mstate1.equalsIgnoreCase("1") && (deathcause1.equalsIgnoreCase("0") || deathcause1.equalsIgnoreCase("F"))) {
                    showAlert(getResources().getString(R.string.lb_cpnc_pecd));
                } else if (dangersigny.isChecked() && (dangersign1 == null || dangersign1.length() == 0)) {
                    showAlert(getResources().getString(R.string.lb_pv_peds));
                } else if (mstate1.equalsIgnoreCase("1") && place_death1.equalsIgnoreCase("0")) {
                    showAlert(getResources().getString(R.string.lb_pv_pepd));

                } else if (deathcause1.equalsIgnoreCase("Z") && death_cother.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.lb_cpnc_peocd));

                }else if( refer1.equalsIgnoreCase("0")==false && ll_referral_loc.getVisibility()==View.VISIBLE && refer_loc.getSelectedItem().toString().equalsIgnoreCase("Select") ){
                    showAlert(getResources().getString(R.string.lb_pv_peedl));
                }
                else if( refer1.equalsIgnoreCase("0")==false && lay3.getVisibility()==View.VISIBLE &&  (referother.getText()==null || referother.getText().toString().trim().length()==0)  ){
                    showAlert(getResources().getString(R.string.lb_pv_peeodl));
                }
                else if( refer1.equalsIgnoreCase("0")==false && ll_referral_loc.getVisibility()!=View.VISIBLE && lay3.getVisibility()!= View.VISIBLE ){
                    showAlert(getResources().getString(R.string.lb_ancv_pecl));
                }
                else {



                    try {
                        Cursor currentPncVisit = mydb.getCurrentPncVisit(_id);
                        currentPncVisit.moveToFirst();
                        visit_no_new = currentPncVisit.getInt(currentPncVisit.getColumnIndex("pnc_checkup"));
                        currentPncVisit.close();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // Seven stored periods fill every slot in the period spinner, so no new visit
                    // is allowed.
                    if(array_list.size()==7){
                        showAlert(getResources().getString(R.string.lb_prg_peop_type_4));
                    }else {
                        // If Period_Item cannot be parsed, type stays 0 and the lookup below uses
                        // the select label, which array_list never holds.
                        int type=0;
                        try{
                            type= Integer.parseInt(Period_Item);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }


                        // Example: position 3 gives label "7"; if a stored visit has code 3,
                        // array_list holds "7", so the date is cleared and the duplicate is
                        // refused.
                        if(array_list.contains(pnc_lables.get(type)))
                        {
                            pnc_date.setText(null);
                            pnc_date1 = null;
                            showAlert(getResources().getString(R.string.lb_prg_peop_type_3));
                        }else{


                            // While this beneficiary's earlier record is flagged as failed,
                            // nothing is written or queued.
                            if(mydb.isRecordFailed(_id)){
                                showAlert(getString(R.string.sync_failed_msg));

                            }
                            else
                            {
                                // The beneficiary row is updated before the visit is inserted,
                                // with the checkup count raised to pnc_visit + 1.
                                mydb.updatePncVisit( asha_id,_id,strdob,mstate1, pnc_visit+1,pnc_date1);
                                if(mstate1.equals("1"))
                                {
                                    // removeLastChar drops the final character of _id, so "1234"
                                    // becomes "123".
                                    mydb.updateMotherStatus(removeLastChar(_id));
                                }


                                // The IFA count is rounded to a whole number both here and in the
                                // XML.
                                mydb.updateInsertPnc(asha_id, _id, village_code, anm_id, rch_id, strdob, Period_Item, String.valueOf(pnc_visit+1), pnc_date1, String.valueOf(Math.round(ifa.getValue())), ppc1,
                                        ppcother.getText().toString(), dangersign1, signother.getText().toString(), refer1,
                                        referother.getText().toString(), mstate1, death_date1, deathcause1, death_cother.getText().toString(),
                                        place_death1, remark.getText().toString());

                                // the record is sent in two parts, split at the registration number
                                String sourceHead="<NewDataSet><Records>"+"<State_Code>"+state_code+"</State_Code>"+"<District_Code>"+district_code+"</District_Code>"+"<Rural_Urban>R</Rural_Urban>"+"<HealthBlock_Code>"+healthblock_code+"</HealthBlock_Code>"+"<Taluka_Code>"+
                                        taluka_code+"</Taluka_Code>"+"<HealthFacility_Type>"+HealthFacility_Type+"</HealthFacility_Type>"+"<HealthFacility_Code>"+healthfacility_code+"</HealthFacility_Code>"+"<HealthSubFacility_Code>"+healthsubfacility_code+"</HealthSubFacility_Code>"+
                                        "<Village_Code>"+village_code+"</Village_Code>"+"<Financial_Yr>"+financial_year+"</Financial_Yr>"+"<Financial_Year>"+financial_year.substring(0, 4)+"</Financial_Year>"+"<Registration_no>";

                                // For a death the record sends PNC_Type 0 and the fixed PNC_Date
                                // 1990-01-01 in place of the chosen period and date.
                                // Mother_Death_Reason_length is "1" for a death and "0" otherwise.
                                String sourceTail="</Registration_no>"+"<PNC_No>"+(pnc_visit+1)+"</PNC_No>"+"<PNC_Type>"+(mstate1.equals("1")?0:pnc_type)+"</PNC_Type>"+"<PNC_Date>"+(mstate1.equals("1")?"1990-01-01":pnc_date1)+"</PNC_Date>"+
                                        "<No_of_IFA_Tabs_given_to_mother>"+String.valueOf(Math.round(ifa.getValue()))+"</No_of_IFA_Tabs_given_to_mother>"+"<DangerSign_Mother>"+dangersign1+"</DangerSign_Mother>"+
                                        "<DangerSign_Mother_Other>"+TextUtils.htmlEncode(signother.getText().toString())+"</DangerSign_Mother_Other>"+"<ReferralFacility_Mother>"+refer1+
                                        "</ReferralFacility_Mother>"+"<PPC>"+ppc1+"</PPC>"+"<Mother_Death>"+mstate+"</Mother_Death>"+"<Place_of_death>"+place_death1+"</Place_of_death>"+
                                        "<Mother_Death_Date>"+death_date1+"</Mother_Death_Date><Mother_Death_Reason>"+deathcause1+"</Mother_Death_Reason>"+"<Mother_Death_Reason_Other>"+
                                        TextUtils.htmlEncode(death_cother.getText().toString())+"</Mother_Death_Reason_Other>"+"<Remarks>"+TextUtils.htmlEncode(remark.getText().toString())+"</Remarks>"+"<ANM_ID>"+anm_id+
                                        "</ANM_ID>"+"<ASHA_ID>"+asha_id+"</ASHA_ID>"+"<Case_no>"+case_no+"</Case_no>"+

                                        "<IP_address>0</IP_address>"+"<Created_By>"+anm_id+"</Created_By>"+"<Created_On>"+cdate+"</Created_On>"+"<Mobile_ID>"+_id+"</Mobile_ID>"+
                                        "<PNC_Type1>1</PNC_Type1>"+"<DangerSign_Mother_length>"+(dangersign1 != null? dangersign1.length():0)+"</DangerSign_Mother_length>"+"<ReferralFacilityID_Mother>"+
                                        refer_loc1+"</ReferralFacilityID_Mother>"+"<ReferralLoationOther_Mother>"+TextUtils.htmlEncode(referother.getText().toString())+"</ReferralLoationOther_Mother>"+"<OtherPPC_Method>"+
                                        TextUtils.htmlEncode(ppcother.getText().toString())+"</OtherPPC_Method> "+"<Mother_Death_Reason_length>"+(mstate1.equals("1")?"1":"0")+"</Mother_Death_Reason_length>"+"</Records></NewDataSet>";



                                // Concatenating a null field writes the text "null"; removing it
                                // leaves such elements empty.
                                sourceHead = sourceHead.replace("null", "");
                                sourceTail = sourceTail.replace("null", "");

                                // case_no must be numeric here, since Integer.parseInt throws on
                                // any other text.
                                mydb.sendGPRSNICreg_new(sourceHead,sourceTail,0,_id,rch_id,"SetXmlMother_pnc","7",state_code,Integer.parseInt(case_no));
                                finish();
                            }
                        }
                    }
                }




            }
        });
        ClickGuard.guard(save);
    }

    /**
     * Handles the radio buttons whose ids it switches on. Each case acts only when its button
     * became checked, so the yes/no pairs show and hide their sections.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {

            case R.id.methody:

                if (checked) {
                    lay_ppc.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.methodn:

                // No method clears lay1 as well, since the other-method text is not needed then.
                if (checked) {
                    lay_ppc.setVisibility(View.GONE);
                    lay1.setVisibility(View.GONE);
                }
                break;
            case R.id.dangersigny:
                if (checked) {
                    lay_mdangersign.setVisibility(View.VISIBLE);
                    // A new dialog is built on each yes click and cannot be cancelled, so it
                    // closes only through OK.
                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.mdanger_sign);
                    myDialog.setCancelable(false);

                    final CheckBox check1 = myDialog.findViewById(R.id.check1);
                    final CheckBox check2 = myDialog.findViewById(R.id.check2);
                    final CheckBox check3 = myDialog.findViewById(R.id.check3);
                    final CheckBox check4 = myDialog.findViewById(R.id.check4);
                    final CheckBox check5 = myDialog.findViewById(R.id.check5);
                    final CheckBox check6 = myDialog.findViewById(R.id.check6);
                    final CheckBox check7 = myDialog.findViewById(R.id.check7);

                    Button ok = myDialog.findViewById(R.id.ok);

                    // The boxes are pre-checked from the letters in dangersign1, so reopening the
                    // dialog shows the previous choice.
                    if (dangersign1.contains("A")) {
                        check1.setChecked(true);
                    }
                    if (dangersign1.contains("B")) {
                        check2.setChecked(true);
                    }
                    if (dangersign1.contains("C")) {
                        check3.setChecked(true);
                    }
                    if (dangersign1.contains("D")) {
                        check4.setChecked(true);
                    }
                    if (dangersign1.contains("E")) {
                        check5.setChecked(true);
                    }
                    if (dangersign1.contains("F")) {
                        check6.setChecked(true);
                    }
                    // "Z" is exclusive: when it is stored, only the last box is ticked.
                    if (dangersign1.contains("Z")) {
                        check1.setChecked(false);
                        check2.setChecked(false);
                        check3.setChecked(false);
                        check4.setChecked(false);
                        check5.setChecked(false);
                        check6.setChecked(false);
                        check7.setChecked(true);
                    }

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Letters are appended in box order, so ticking boxes 1, 3 and 6 gives
                            // "ACF" with the matching labels joined in the same order.
                            StringBuffer checked = new StringBuffer("");
                            StringBuffer checked_value = new StringBuffer("");
                            if (check1.isChecked()) {
                                checked.append("A");
                                checked_value.append(getResources().getString(R.string.lb_pv_checka));
                            }

                            if (check2.isChecked()) {
                                checked.append("B");
                                checked_value.append(getResources().getString(R.string.lb_pv_checkb));
                            }
                            if (check3.isChecked()) {
                                checked.append("C");
                                checked_value.append(getResources().getString(R.string.lb_pv_checkc));
                            }
                            if (check4.isChecked()) {
                                checked.append("D");
                                checked_value.append(getResources().getString(R.string.lb_pv_checkd));
                            }
                            if (check5.isChecked()) {
                                checked.append("E");
                                checked_value.append(getResources().getString(R.string.lb_pv_checke));
                            }
                            if (check6.isChecked()) {
                                checked.append("F");
                                checked_value.append(getResources().getString(R.string.lb_pv_checkf));
                            }
                            // The last box overrides all others, leaving only "Z" with its label
                            // and showing lay2 for the other-sign text.
                            if (check7.isChecked()) {
                                checked.delete(0, checked.length());
                                checked_value.delete(0, checked_value.length());
                                checked.append("Z");
                                checked_value.append(getResources().getString(R.string.lb_pv_checkg));
                                lay2.setVisibility(View.VISIBLE);
                            }
                            if (!check7.isChecked()) {

                                lay2.setVisibility(View.GONE);
                            }

                            dangersign1 = checked.toString();
                            mdangersign.setText(checked_value.toString());
                            // With nothing ticked the yes radio is unchecked and the summary
                            // hidden, so the form goes back to no answer.
                            if (checked.toString().equals("")) {
                                dangersign.clearCheck();
                                lay_mdangersign.setVisibility(View.GONE);

                            }
                            if (!checked_value.toString().equals(""))
                                showAlert(getString(R.string.mother_danger_sign_select_option));
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;
            case R.id.deathy:
                if (checked) {
                    lay4.setVisibility(View.VISIBLE);
                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                }
                break;
            // Marking the mother alive resets every death field, including the codes, to its
            // "nothing chosen" value, so stale death data cannot pass the save checks or reach the
            // record.
            case R.id.deathn:

                if (checked) {
                    death_date.setText("");
                    death_cother.setText(null);
                    deathcause.setSelection(0);
                    place_death.clearCheck();
                    place_death1 = "0";
                    death_date1 = null;
                    deathcause1 = "0";
                    lay4.setVisibility(View.GONE);
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);

                }

                break;
            case R.id.dangersignn:
                if (checked) {
                    lay_mdangersign.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Shows a scrollable text view in a dialog titled with msg, after applying the font from the
     * asset fonts/K010.ttf. The OK button only closes it.
     */
    public void Dialog(TextView viewOthers) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        Typeface myfont;
        myfont = Typeface.createFromAsset(getAssets(), "fonts/K010.ttf");
        viewOthers.setTypeface(myfont);
        LinearLayout layoutDataCorrect = new LinearLayout(this);
        layoutDataCorrect.addView(viewOthers);
        viewOthers.setMovementMethod( new ScrollingMovementMethod() );
        alert.setView(layoutDataCorrect);
        alert.setTitle(msg).setPositiveButton(getResources()
                .getString(R.string.lb_anmloc_oak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();
    }

    /**
     * Plain alert titled with the app name, with a single OK button that only closes it; the save
     * checks use it for every message.
     */
    @Override
    public void showAlert(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_anmloc_oak),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        });
        alert.show();
    }

    public void setCurrentDateOnView() {

        Calendar.getInstance();

    }

    public void addListenerOnButton() {
        date_pnc = (ImageButton) findViewById(R.id.date_pnc);
        date_pnc.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A visit period must be chosen first, because the date dialog and its allowed
                // window depend on pnc_type.
                if (pnc.getSelectedItem() == getString(R.string.select_label)) {
                    showAlert(getResources().getString(R.string.lb_pv_pepncn));
                } else {

                    // Period position 1 uses dialog id 0, and positions 2 to 7 use the ids with
                    // the same number.
                    if (pnc_type == 1 ) {
                        showDialog(DATE_DIALOG_ID);
                    }
                    if (pnc_type == 2 ) {
                        showDialog(DATE_DIALOG_ID2);
                    }
                    if (pnc_type == 3 ) {
                        showDialog(DATE_DIALOG_ID3);
                    }
                    if (pnc_type == 4 ) {
                        showDialog(DATE_DIALOG_ID4);
                    }
                    if (pnc_type == 5 ) {
                        showDialog(DATE_DIALOG_ID5);
                    }
                    if (pnc_type == 6 ) {
                        showDialog(DATE_DIALOG_ID6);
                    }
                    if (pnc_type == 7 ) {
                        showDialog(DATE_DIALOG_ID7);
                    }

                }



            }

        });

    }

    /**
     * Through the deprecated showDialog API, Android calls this only the first time an id is shown
     * and then reuses that dialog, so the minimum dates are fixed from dtdob at the first opening.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case DATE_DIALOG_ID:


                // The first visit window opens one day after dtdob. The windows that follow start
                // at +3, +4, +11, +18, +25 and +39 days, and each listener's maximum is +1, +3,
                // +10, +17, +24, +31 and +45 days.
                DatePickerDialog datepicker = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener, year, month, day);
                DatePicker dp = datepicker.getDatePicker();
                // Cancelling the picker clears the visit-date field through GlobalVariable's
                // listener.
                datepicker.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pnc_date));

                Calendar cal = Calendar.getInstance();
                cal.setTime(dtdob);

                cal.add(Calendar.DATE, 1);
                dp.setMinDate(cal.getTimeInMillis());
                return datepicker;
            case DATE_DIALOG_ID1:
                DatePickerDialog death = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener1, year1, month1, day1);
                DatePicker dp1 = death.getDatePicker();
                death.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(death_date));

                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(dtdob);


                // A death date may be dtdob itself; unlike the visit dialogs no day is added.
                dp1.setMinDate(dtdob.getTime());
                return death;
            case DATE_DIALOG_ID2:
                DatePickerDialog datepicker2 = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener2, year2, month2, day2);
                DatePicker dp2 = datepicker2.getDatePicker();
                datepicker2.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pnc_date));

                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(dtdob);

                cal2.add(Calendar.DATE, 3);
                dp2.setMinDate(cal2.getTimeInMillis());
                return datepicker2;
            case DATE_DIALOG_ID3:
                DatePickerDialog datepicker3 = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener3, year3, month3, day3);
                DatePicker dp3 = datepicker3.getDatePicker();
                datepicker3.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pnc_date));

                Calendar cal3 = Calendar.getInstance();
                cal3.setTime(dtdob);

                cal3.add(Calendar.DATE, 4);
                dp3.setMinDate(cal3.getTimeInMillis());
                return datepicker3;
            case DATE_DIALOG_ID4:
                DatePickerDialog datepicker4 = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener4, year4, month4, day4);
                DatePicker dp4 = datepicker4.getDatePicker();
                datepicker4.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pnc_date));

                Calendar cal4 = Calendar.getInstance();
                cal4.setTime(dtdob);

                cal4.add(Calendar.DATE, 11);
                dp4.setMinDate(cal4.getTimeInMillis());
                return datepicker4;
            case DATE_DIALOG_ID5:
                DatePickerDialog datepicker5 = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener5, year5, month5, day5);
                DatePicker dp5 = datepicker5.getDatePicker();
                datepicker5.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pnc_date));

                Calendar cal5 = Calendar.getInstance();
                cal5.setTime(dtdob);

                cal5.add(Calendar.DATE, 18);
                dp5.setMinDate(cal5.getTimeInMillis());
                return datepicker5;
            case DATE_DIALOG_ID6:
                DatePickerDialog datepicker6 = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener6, year6, month6, day6);
                DatePicker dp6 = datepicker6.getDatePicker();
                datepicker6.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pnc_date));

                Calendar cal6 = Calendar.getInstance();
                cal6.setTime(dtdob);

                cal6.add(Calendar.DATE, 25);
                dp6.setMinDate(cal6.getTimeInMillis());
                return datepicker6;
            case DATE_DIALOG_ID7:
                DatePickerDialog datepicker7 = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener7, year7, month7, day7);
                DatePicker dp7 = datepicker7.getDatePicker();
                datepicker7.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pnc_date));

                Calendar cal7 = Calendar.getInstance();
                cal7.setTime(dtdob);

                cal7.add(Calendar.DATE, 39);
                dp7.setMinDate(cal7.getTimeInMillis());
                return datepicker7;

        }
        return null;
    }

    /**
     * Listener for period position 1. It stores the triple, parses the pick into dtpnc and keeps
     * it only if it is not after today or after dtdob + 1 day and meets the day limit for
     * pnc_type.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            try {
                dtpnc = formatter.parse(year + "-" + (month + 1) + "-" + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Whole days between dtdob and the pick, in either direction: 3 days apart is
            // 259,200,000 ms, and dividing by 86,400,000 gives 3.
            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Date maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            // Adding the window length to dtdob and parsing the result again gives the last
            // allowed day at midnight.
            cal.add(Calendar.DATE, 1);
            try {
                maxDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
                maxDate = new Date();
            }


            if (dtpnc.after(dtcdate) || dtpnc.after(maxDate)) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diffDays > 1) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diffDays > 3) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diffDays > 10) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diffDays > 17) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diffDays > 24) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diffDays > 31) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 7 && diffDays > 45) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                // The display form is the day, the DBAdapter.hmstr entry at the zero-based month,
                // and the year; the stored form below is zero-padded year-month-day.
                pnc_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));

                pnc_date1 = String.format("%04d-%02d-%02d", year, month + 1, day);
                Fin_Y= String.valueOf(year1);

                // The financial year turns over after month 3. With year = 2030, month + 1 = 3
                // gives "2029-30" and month + 1 = 4 gives "2030-31".
                if (month+1<=3)
                {
                    financial_year = String.valueOf(year-1) + "-" + String.valueOf(year % 100);

                }else{
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
        }
    };

    /**
     * Listener for period position 2, same checks with the window ending at dtdob + 3 days.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year2 = selectedYear;
            month2 = selectedMonth;
            day2 = selectedDay;
            try {
                dtpnc = formatter.parse(year2 + "-" + (month2 + 1) + "-" + day2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Date maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DATE, 3);
            try {
                maxDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
                maxDate = new Date();
            }

            if (dtpnc.after(dtcdate) || dtpnc.after(maxDate)) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diffDays > 1) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diffDays > 3) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diffDays > 10) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diffDays > 17) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diffDays > 24) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diffDays > 31) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 7 && diffDays > 45) {
                Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pnc_date.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
                pnc_date1 = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
                Fin_Y= String.valueOf(year2);
                if (month2+1<=3)
                {
                    financial_year = String.valueOf(year2-1) + "-" + String.valueOf(year2 % 100);

                }else{
                    financial_year = String.valueOf(year2) + "-" + String.valueOf((year2+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
        }
    };

    /**
     * Listener for period position 3, same checks with the window ending at dtdob + 10 days.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year3 = selectedYear;
            month3 = selectedMonth;
            day3 = selectedDay;

            try {
                dtpnc = formatter.parse(year3 + "-" + (month3 + 1) + "-" + day3);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Date maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DATE, 10);
            try {
                maxDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
                maxDate = new Date();
            }

            if (dtpnc.after(dtcdate) || dtpnc.after(maxDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diffDays > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diffDays > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diffDays > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diffDays > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diffDays > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diffDays > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 7 && diffDays > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pnc_date.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));

                pnc_date1 = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
                Fin_Y= String.valueOf(year3);
                if (month3+1<=3)
                {
                    financial_year = String.valueOf(year3-1) + "-" + String.valueOf(year3 % 100);

                }else{
                    financial_year = String.valueOf(year3) + "-" + String.valueOf((year3+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
        }
    };

    /**
     * Listener for period position 4, same checks with the window ending at dtdob + 17 days.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year4 = selectedYear;
            month4 = selectedMonth;
            day4 = selectedDay;

            try {
                dtpnc = formatter.parse(year4 + "-" + (month4 + 1) + "-" + day4);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Date maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DATE, 17);
            try {
                maxDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
                maxDate = new Date();
            }

            if (dtpnc.after(dtcdate) || dtpnc.after(maxDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diffDays > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diffDays > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diffDays > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diffDays > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diffDays > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diffDays > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 7 && diffDays > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pnc_date.setText(String.format("%d-%s-%d", day4, DBAdapter.hmstr[month4], year4));
                pnc_date1 = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);
                Fin_Y= String.valueOf(year4);
                if (month4+1<=3)
                {
                    financial_year = String.valueOf(year4-1) + "-" + String.valueOf(year4 % 100);

                }else{
                    financial_year = String.valueOf(year4) + "-" + String.valueOf((year4+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
        }
    };

    /**
     * Listener for period position 5, same checks with the window ending at dtdob + 24 days.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year5 = selectedYear;
            month5 = selectedMonth;
            day5 = selectedDay;

            try {
                dtpnc = formatter.parse(year5 + "-" + (month5 + 1) + "-" + day5);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Date maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DATE, 24);
            try {
                maxDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
                maxDate = new Date();
            }

            if (dtpnc.after(dtcdate) || dtpnc.after(maxDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diffDays > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diffDays > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diffDays > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diffDays > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diffDays > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diffDays > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 7 && diffDays > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pnc_date.setText(String.format("%d-%s-%d", day5, DBAdapter.hmstr[month5], year5));
                pnc_date1 = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);
                Fin_Y= String.valueOf(year5);
                if (month5+1<=3)
                {
                    financial_year = String.valueOf(year5-1) + "-" + String.valueOf(year5 % 100);

                }else{
                    financial_year = String.valueOf(year5) + "-" + String.valueOf((year5+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
        }
    };

    /**
     * Listener for period position 6, same checks with the window ending at dtdob + 31 days.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year6 = selectedYear;
            month6 = selectedMonth;
            day6 = selectedDay;

            try {
                dtpnc = formatter.parse(year6 + "-" + (month6 + 1) + "-" + day6);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Date maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DATE, 31);
            try {
                maxDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
                maxDate = new Date();
            }

            if (dtpnc.after(dtcdate) || dtpnc.after(maxDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtdeath != null && dtpnc.before(dtdeath)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diffDays > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diffDays > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diffDays > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diffDays > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diffDays > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diffDays > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 7 && diffDays > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pnc_date.setText(String.format("%d-%s-%d", day6, DBAdapter.hmstr[month6], year6));
                pnc_date1 = String.format("%04d-%02d-%02d", year6, month6 + 1, day6);
                Fin_Y= String.valueOf(year6);
                if (month6+1<=3)
                {
                    financial_year = String.valueOf(year6-1) + "-" + String.valueOf(year6 % 100);

                }else{
                    financial_year = String.valueOf(year6) + "-" + String.valueOf((year6+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
        }
    };

    /**
     * Listener for period position 7, same checks with the window ending at dtdob + 45 days.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener7 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year7 = selectedYear;
            month7 = selectedMonth;
            day7 = selectedDay;

            try {
                dtpnc = formatter.parse(year7 + "-" + (month7 + 1) + "-" + day7);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Date maxDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DATE, 45);
            try {
                maxDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
                maxDate = new Date();
            }

            if (dtpnc.after(dtcdate) || dtpnc.after(maxDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diffDays > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diffDays > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diffDays > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diffDays > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diffDays > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diffDays > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 7 && diffDays > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pnc_date.setText(String.format("%d-%s-%d", day7, DBAdapter.hmstr[month7], year7));
                pnc_date1 = String.format("%04d-%02d-%02d", year7, month7 + 1, day7);
                Fin_Y= String.valueOf(year7);
                if (month7+1<=3)
                {
                    financial_year = String.valueOf(year7-1) + "-" + String.valueOf(year7 % 100);

                }else{
                    financial_year = String.valueOf(year7) + "-" + String.valueOf((year7+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
        }
    };

    // initializes the death date picker to the current date
    public void setCurrentDateOnView1() {

        // onCreateDialog reads these values only when it first builds the death dialog, so they
        // must be set before that.
        Calendar c = Calendar.getInstance();
        year1 = c.get(Calendar.YEAR);
        month1 = c.get(Calendar.MONTH);
        day1 = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * The death date can be picked at any time; the checks run in datePickerListener1.
     */
    public void addListenerOnButton1() {

        date_death = (ImageButton) findViewById(R.id.date_death);
        date_death.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(View v) {

                {

                    showDialog(DATE_DIALOG_ID1);
                }
            }

        });
    }

    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(selectedYear, selectedMonth, selectedDay);

            year1 = selectedYear;
            month1 = selectedMonth;
            day1 = selectedDay;


            try {
                dtdeath = formatter.parse(year1 + "-" + (month1 + 1) + "-" + day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A death date is refused if it is after today, before the latest stored visit (or
            // dtdob), or, once a visit date is chosen, after that visit date.
            if (dtdeath.after(dtcdate) || dtdeath.before(dtlast_visit) || (pnc_date1 != null && dtdeath.after(dtpnc))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                death_date.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));

                // Zero-padded like pnc_date1; save requires it when the mother is marked dead.
                death_date1 = String.format("%04d-%02d-%02d", year1, month1 + 1, day1);
            }
        }
    };

    /**
     * Shows the given image's drawable full size in a dialog built from custom_fullimage_dialog;
     * OK closes it.
     */
    private void loadPhoto(ImageView imageView,int width,int height) {
        AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup)findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
        image.setImageDrawable(imageView.getDrawable());

        imageDialog.setView(layout);
        imageDialog.setPositiveButton(getResources().getString(R.string.lb_malnutrition_ok), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });


        imageDialog.create();
        imageDialog.show();
    }

// Spinner Drop down elements

    public List<String> getAllPPC() {
        List<String> labels = new ArrayList<String>();

        if(c!=null)
            c.close();
        // The cursor stays open in c after returning and is closed by the next user of c.
        c = mydb.getSelectPPc();
        // looping through all rows and adding to list

        if (c.moveToFirst()) {
            do {
                // Reads the column for the current language, so language "en" reads method_en.
                labels.add(c.getString(c.getColumnIndex("method_"+language)));

            } while (c.moveToNext());

        }

        // returning lables
        return labels;
    }
    public List<String> getDeathcausePnc() {
        List<String> labels = new ArrayList<String>();

        if(c!=null)
            c.close();
        // Same pattern as getAllPPC, reading cause_ plus the language, for example cause_en.
        c = mydb.getSelectDeathCausePnc();
        // looping through all rows and adding to list

        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("cause_"+language)));

            } while (c.moveToNext());

        }

        // returning lables
        return labels;
    }

    @Override
    public void onBackPressed() {

        // Asks for confirmation before leaving; the dialog cannot be cancelled, and only yes
        // finishes this screen.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a successful capture the photo view is reloaded from the same Downloads file the
        // camera was told to write.
        if(requestCode==TAKE_PICTURE && resultCode==RESULT_OK){
            String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS+"/"+_id+".jpg";
            File image = new File(imagePath);
            if(image.exists()){
                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                bimage.setImageBitmap(bmp);

            }
        }
    }
    public List<String> getAllreferList() {
        List<String> labels = new ArrayList<String>();

        if(c!=null)
            c.close();
        // Referral facility names in query order; the refer listener maps a chosen name back to
        // its id.
        c = mydb.getSelectReferralPNC();
        // looping through all rows and adding to list

        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("facility")));

            } while (c.moveToNext());

        }


        // returning lables
        return labels;

    }

    /**
     * Getting label of All Village Names
     * */
    public List<String> getAllVillageList(String c1) {
        // c1 is a sub-facility code. For null or "all" the list is the single entry "All";
        // otherwise it holds the village names from getSelectVillageNewVillageDets, and is empty
        // when no rows match.
        List<String> labels = new ArrayList<String>();

        if( c1==null || c1.equalsIgnoreCase("all")) {
            labels.add("All");
        } else {
            if(c!=null)
                c.close();
            c = mydb.getSelectVillageNewVillageDets(c1);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
        }

        // returning lables
        return labels;
    }

    /**
     * Getting label of All ASHA Name
     * */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<String>();

        // Returns plain ASHA names without codes, unlike the name(code) entries the village
        // listener builds.
        c = mydb.getSelectAsha();
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }

        // returning lables
        return labels;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, so a language changed on another screen takes effect when
        // returning here.
        setLocale("");
    }

    @Override
    public void setLocale(String jk2) {
        // The parameter is not used; the language always comes from GlobalVariable, and the
        // resources' configuration is updated in place.
        GlobalVariable globalVariable =  (GlobalVariable)getApplication();

        String lang = globalVariable.getLocale();
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    @Override
    public void Pback(View view) {
        // Same confirmation as the back key.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();

            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Phome(View view) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and removes the
        // activities above it; finish_all is passed as an extra for Home to read.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent(getApplicationContext(),Home.class);
                i.putExtra("finish_all",true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);

            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }
    /**
     * Returns s without its final character. An empty s throws StringIndexOutOfBoundsException and
     * a null s throws NullPointerException.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Keeps the AndroidPermissions instance in a field because onRequestPermissionsResult uses it
     * to check the grant results.
     */
    private void allPermission(){
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any required permission was refused, a toast with R.string.permission_message
        // explains it; capture stays unavailable until CAMERA is granted.
        if(!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)){
            Toasty.normal(PncVisit.this,R.string.permission_message,Toast.LENGTH_SHORT).show();

        }
    }
}
