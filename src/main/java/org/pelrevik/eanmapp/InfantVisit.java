/*
 * Records a newborn's birth details for a registered mother, whose record key arrives in the
 * intent, and queues them for upload. onCreate reads the intent extras and loads the mother's
 * record through getPncVisit. It links the subcenter, village and ASHA spinners so that each
 * selection reloads the next one. It works out the delivery term and financial year, and it sets
 * up four birth-dose date pickers that are bounded by the date of birth. The date pickers and dose
 * checkboxes fill the shared vaccine-date fields. The save button checks the radio groups and
 * weight, then saveAndSubmitData writes local rows and hands an XML payload to
 * DBAdapter.sendGPRSNICreg_new. Many listeners share one Cursor field c, and several of them close
 * it before they reassign it.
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
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

import org.pelrevik.control.MedicalAlertMessageAdapter;
import org.pelrevik.control.MedicalMsgItem;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerChildWeight;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.utils.PrintLogClass;

public class InfantVisit extends ParentActivity {
    /**
     * Request code for the camera intent. Nothing in this class assigns it, so it keeps Java's
     * default of 0, and onActivityResult matches on that same value.
     */
    private static int TAKE_PICTURE;
    /**
     * Connectivity state sampled once in onCreate; it only picks which background the
     * internet_status toggle shows.
     */
    static boolean radio_on;
    RadioButton radiobutton;
    ToggleButton internet_status;
    private DBAdapter mydb;
    Spinner subcenter, asha;
    ArrayAdapter<String> asha_adapter;
    EditText bcg0, defect_other ;
    ImageButton opv0_date;
    ImageButton bcg0_date;
    ImageButton hepb0_date;
    ImageButton vitk_date;
    CheckBox check1_hep0,check1_opv0,check1_vitk,check1_bcg;
    RadioGroup sex, defect, reffered, cry, resuscitation, feed_imme, Corticosteriod;
    RadioButton cryn, defecty;
    /**
     * Location and identity codes start from the intent extras. They are overwritten by the
     * mother's record in onCreate and again by the save handler, and the last values written are
     * the ones sent in the payload.
     */
    String _id, arep_id, anm_id, asha_id, subcenter1, row_id, healthfacility_code, state_code, district_code, healthblock_code, healthsubfacility_code;
    /**
     * case_no defaults to "1" until the mother's record supplies one. saveAndSubmitData parses it
     * with Integer.parseInt, so it must hold digits.
     */
    String taluka_code, term, language, HealthFacility_Type, financial_year, case_no = "1";
    String name;
    EditText preterm, opv0, hepb0, vitk;
    ImageView bimage;
    public ImageLoader imageLoader;
    Spinner  village, birth_defect;
    String cdate,birthhdosedate;
    /**
     * Date-picker state: year/month/day belong to the BCG picker, the 1 suffix to HepB0, 2 to OPV0
     * and 3 to Vitamin K, and mc to today's date. Months are zero-based, as Calendar returns them.
     */
    private int year, month, day, year1, month1, day1, year2, month2, day2, year3, month3, day3, yearmc, monthmc, daymc;
    MyTextView bname, dob, age, rchID, mobile, rch_srno, infant_no;
    /**
     * Passed to showDialog by the four date buttons and matched in onCreateDialog to choose which
     * picker to build.
     */
    final static int DATE_DIALOG_ID = 0, DATE_DIALOG_ID1 = 1, DATE_DIALOG_ID2 = 2, DATE_DIALOG_ID3 = 3;
    MyTextView tvheading;
    /**
     * These defaults are kept whenever the matching radio group has no checked button at save
     * time. birth_defect1 holds a defect id: the spinner sets it, and a "No defect" answer
     * replaces it with "7" on save.
     */
    String rch_id, village_code, sex1,reffered1 = "NA", cry1 = "Y", resuscitation1 = "0", feed_imme1, birth_defect1 = "100";
    LinearLayout vitaminKLL,opv0LL,hepB0LL,bcgLL, lay1, lay_birth_defect, lay_defect_other, LinearLayout1;
    Button save;
    /**
     * Vaccine dates as zero-padded yyyy-MM-dd strings, set by the date pickers or the dose
     * checkboxes. They stay null when no date is chosen, and in the XML a null becomes an empty
     * element.
     */
    String bcg01, hepb01, opv01, dplace1, vitk1;
    /**
     * Cursor shared by onCreate, several spinner listeners and the list helpers; code that reuses
     * it usually closes the previous cursor first.
     */
    Cursor c;
    /**
     * infantNo is the next infant number for this mother (stored maximum plus one) and picks the
     * "First/Second... baby of" label.
     */
    int infantNo, infantNoforName;
    NumberPickerChildWeight bweight;
    List<String> Asha_lables = new ArrayList<>();
    /**
     * Title used by the Dialog(TextView) helper.
     */
    String msg = "eAnmapp", Corticosteriod1 = "NA";
    String title = "";
    LinearLayout linearLayout_weight_main;
    Dialog myDialog;
    Locale myLocale;
    long week;

    String _dob ;
    String mobileNumber="";
    String GetAsha_Name = "";
    /**
     * Formats dates with two-digit month and day; birthdosecheckboxvisiblitty uses it to turn
     * computed Calendar dates back into strings.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    DataSetter ds = new DataSetter();
    String rch_srno1 = "0";
    /**
     * Boundary dates rebuilt by birthdosecheckboxvisiblitty on each picked dose date: date of
     * birth, and date of birth plus 1, 15 and 365 days.
     */
    Date dt1yeardate, dt15daysdate, dt1daysdate, dthepb0, dtbcg0, dtopv0, dtcdob,dtvitk;
    Date dtcdate;
    Date birthhDosedate;
    /**
     * Single-letter month pattern; when parsing, SimpleDateFormat reads numeric fields by value,
     * so both "4" and "04" are accepted as a month.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    Date dtlmp, dtdob;

    /**
     * ImmuCode values from the immunisation master; onCreate uses them to decide which birth-dose
     * sections are shown.
     */
    ArrayList<Integer> immuCodeList = new ArrayList<>();

    /**
     * Builds the form in a fixed order: the mother's data must be loaded and dtdob parsed before
     * any date picker or dose checkbox is used, because they all measure against the date of
     * birth.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.infant);
        // The argument is ignored; setLocale always takes the locale from GlobalVariable.
        setLocale("");
        GlobalVariable globalVariable = (GlobalVariable) getApplicationContext();
        linearLayout_weight_main = (LinearLayout)findViewById(R.id.linearLayout_weight_main);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);

        }
        tvheading = (MyTextView) findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.Infant));
        try{
            // anm_id first comes from the saved "subid" preference. The mother's record replaces
            // it below, and the save handler reads the preference again.
            SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id= prefs.getString("subid","");

        }catch(Exception e){
            e.printStackTrace();
        }
        String app_ver = AppUtils.getVersion(getApplicationContext());
        String textDisplay = (anm_id + " | " + app_ver);

        MyTextView anmIdTV = (MyTextView)findViewById(R.id.anmIdTV);
        anmIdTV.setText(textDisplay);


        LinearLayout llRow2 = (LinearLayout)findViewById(R.id.llRow2);
        llRow2.setVisibility(View.GONE);

        mydb = DBAdapter.getInstance(getApplicationContext());

        // Without extras, every id stays null and language stays null; getAllBirthDefect then
        // reads a column named "name_null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            row_id = extras.getString("row_id");
            asha_id = extras.getString("asha_id");
            // _id arrives as a long and is kept as a string because it is concatenated into
            // queries, file names and the Mobile_ID.
            _id = String.valueOf(extras.getLong("_id"));
            // Example: if the stored maximum infant number for this mother is 1, this visit
            // records infant 2, labelled "Second baby of".
            infantNo = mydb.getMaxInfantNo(_id) + 1;
            arep_id = extras.getString("arep_id");
            subcenter1 = extras.getString("subcenter");
            language = extras.getString("language");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");

            // language selects the "name_" + language column of the birth-defect table, so a
            // missing value or the text "null" falls back to "en".
            if(language == null || language.isEmpty() || language.equals("null")){
                language = "en";
            }


        }

        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        lay1 = (LinearLayout) findViewById(R.id.lay1);
        // Sections that start hidden: lay1 appears when "did not cry" is chosen, lay_birth_defect
        // on "defect yes", and lay_defect_other when the spinner id is "99".
        lay1.setVisibility(View.GONE);
        lay_birth_defect=(LinearLayout) findViewById(R.id.lay_birth_defect);
        lay_birth_defect.setVisibility(View.GONE);

        lay_defect_other=(LinearLayout) findViewById(R.id.lay_defect_other);
        lay_defect_other.setVisibility(View.GONE);

        check1_hep0=(CheckBox) findViewById(R.id.check1_hep0);
        check1_opv0=(CheckBox) findViewById(R.id.check1_opv0);
        check1_vitk=(CheckBox) findViewById(R.id.check1_vitk);
        check1_bcg=(CheckBox) findViewById(R.id.check1_bcg);

        // The dose checkboxes stay hidden until a dose date is picked; birthdosecheckboxvisiblitty
        // then decides which ones show.
        check1_hep0.setVisibility(View.GONE);
        check1_opv0.setVisibility(View.GONE);
        check1_vitk.setVisibility(View.GONE);
        check1_bcg.setVisibility(View.GONE);
        bname = (MyTextView) findViewById(R.id.bname);
        dob = (MyTextView) findViewById(R.id.dob);
        age = (MyTextView) findViewById(R.id.age);
        mobile = (MyTextView) findViewById(R.id.mobile);

        rch_srno = (MyTextView) findViewById(R.id.rch_srno);
        rchID = (MyTextView) findViewById(R.id.rchID);
        infant_no = (MyTextView) findViewById(R.id.infant_no);

        bweight = (NumberPickerChildWeight) findViewById(R.id.bweight);
        // The weight text must accept focus so the focus-change listener below can run its
        // low-weight check when focus leaves it.
        bweight.valueText.setClickable(true);
        bweight.valueText.setFocusable(true);
        bweight.valueText.setFocusableInTouchMode(true);
        bcg0 = (EditText) findViewById(R.id.bcg0);
        defect_other = (EditText) findViewById(R.id.defect_other);
        hepb0 = (EditText) findViewById(R.id.hepb0);
        opv0 = (EditText) findViewById(R.id.opv0);
        vitk = (EditText) findViewById(R.id.vitk);
        bcg0_date = (ImageButton) findViewById(R.id.bcg0_date);
        hepb0_date = (ImageButton) findViewById(R.id.hepb0_date);
        opv0_date = (ImageButton) findViewById(R.id.opv0_date);
        vitk_date = (ImageButton) findViewById(R.id.vitk_date);
        preterm = (EditText) findViewById(R.id.preterm);
        sex = (RadioGroup) findViewById(R.id.sex);
        defect = (RadioGroup) findViewById(R.id.defect);
        reffered = (RadioGroup) findViewById(R.id.referred);
        cry = (RadioGroup) findViewById(R.id.cry);
        resuscitation = (RadioGroup) findViewById(R.id.resuscitation);
        feed_imme = (RadioGroup) findViewById(R.id.feed_imme);
        Corticosteriod = (RadioGroup) findViewById(R.id.Corticosteriod);
        cryn = (RadioButton) findViewById(R.id.cryn);
        defecty = (RadioButton) findViewById(R.id.defecty);

        mydb = DBAdapter.getInstance(getApplicationContext());

        final ImageView phone = (ImageView) findViewById(R.id.phone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + Uri.encode(mobileNumber).trim()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no app handles ACTION_DIAL, for example on a device without
                    // telephony; the user gets both a toast and an alert.
                    Toasty.normal(getApplicationContext(), R.string.no_sim,
                            Toasty.LENGTH_LONG).show();
                    GlobalVariable.showAlert(InfantVisit.this, R.string.no_sim);
                }

            }
        });

        final ImageView message = (ImageView) findViewById(R.id.message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens a share chooser with a fixed subject and body; no mother data is
                    // attached.
                    Intent smsIntent = new Intent(Intent.ACTION_SEND);

                    smsIntent.setType("text/plain");
                    smsIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
                    smsIntent.putExtra(Intent.EXTRA_TEXT, "Detail : ");
                    startActivity(Intent.createChooser(smsIntent,
                            getResources().getString(R.string.app_name)));
                } catch (Exception e) {
                    Toasty.normal(getApplicationContext(), R.string.no_sim,
                            Toasty.LENGTH_LONG).show();
                }

            }
        });

        subcenter = (Spinner) findViewById(R.id.subcenter);

        // Subcenter names come from the village-details table; the extra's subcenter name picks
        // the starting entry.
        List<String> sub_lables = mydb.getAllSubCentersVillageDets();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sub_lables);


        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        subcenter.setAdapter(dataAdapter);


        try{
            // indexOf gives -1 when subcenter1 is null or not in the list; the try block keeps a
            // failed lookup from stopping onCreate.
            int spinnerPosition  = sub_lables.indexOf(subcenter1);
            subcenter.setSelection(spinnerPosition);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        // Changing the subcenter resolves its code and rebuilds the village spinner. This relies
        // on the village field being assigned further down in onCreate before the first selection
        // callback arrives.
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item1 = parent.getItemAtPosition(position).toString();

                // The first lookup sets healthsubfacility_code from HealthSubFacility_Code; the
                // village-details lookup below replaces it when that lookup finds a row.
                c = mydb.getSubcenterCode(item1);
                if (c.moveToFirst()) {
                    healthsubfacility_code = c.getString(c
                            .getColumnIndex("HealthSubFacility_Code"));
                    subcenter1 = item1;
                }
                c.close();
                c = mydb.getSubcenterCodeVillageDets(item1);
                // If the village-details lookup finds no row, villageId stays "all" and
                // getAllVillageList returns the single entry "All".
                String villageId ="all";

                if (c.moveToFirst()) {
                    villageId = c.getString(0);

                    healthsubfacility_code = c.getString(0);
                    subcenter1 = item1;
                }

                List<String> dist_lables = getAllVillageList(villageId);

                ArrayAdapter<String> dataAdapter_subfac = new ArrayAdapter<String>(
                        InfantVisit.this, android.R.layout.simple_spinner_item,
                        dist_lables);

                dataAdapter_subfac
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                village.setAdapter(dataAdapter_subfac);
                String villageName = null;
                try{
                    // Re-selects the mother's village after the list is rebuilt, matching by its
                    // name for the current village code and subcenter.
                    villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);


                    if(villageName!=null && villageName.length() >0) {
                        int spinnerPosition = dist_lables.indexOf(villageName);
                        village.setSelection(spinnerPosition);
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The defect names are read in the intent's language; the listener maps the chosen name
        // back to its id.
        birth_defect = (Spinner) findViewById(R.id.birth_defect);
        List<String> birth_defect_name =  getAllBirthDefect();
        ArrayAdapter<String> dataAdapter_birth_defect = new ArrayAdapter<String>(
                InfantVisit.this, android.R.layout.simple_spinner_item,
                birth_defect_name);

        dataAdapter_birth_defect
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        birth_defect.setAdapter(dataAdapter_birth_defect);
        birth_defect.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item1 = parent.getItemAtPosition(position).toString();
                // If the lookup returns no row, birth_defect1 keeps its previous value, so the
                // default "100" can survive until save.
                c = mydb.getBirthDefectCode(item1);
                if (c.moveToFirst()) {
                    birth_defect1 = c.getString(c.getColumnIndex("id"));  // to match birth defect id

                }
                if(birth_defect1.equalsIgnoreCase("99")){ //if Other is selected for birth defect
                    lay_defect_other.setVisibility(View.VISIBLE);
                }else{  // other will be disabled
                    lay_defect_other.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        asha = (Spinner) findViewById(R.id.asha);

        village = (Spinner) findViewById(R.id.village);

        // The first village list uses the subcenter code from the intent; the subcenter listener
        // replaces it once its selection fires.
        List<String> village_lables = getAllVillageList(healthsubfacility_code);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                InfantVisit.this, android.R.layout.simple_spinner_item,
                village_lables);

        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        village.setAdapter(spinnerArrayAdapter);

        String villageName = null;
        try{
            villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);


            if(villageName!=null && villageName.length() >0) {
                int spinnerPosition2 = village_lables.indexOf(villageName);
                village.setSelection(spinnerPosition2);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

        // Changing the village resolves its village and facility codes and rebuilds the ASHA
        // spinner with that village's ASHAs.
        village.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item1 = parent.getItemAtPosition(position).toString();

                c = mydb.getVillageCode(item1);
                // The same list object backs the ASHA adapter, so it is emptied here before the
                // rows for the new village are added.
                Asha_lables.clear();

                if (c.moveToFirst()) {
                    village_code = c.getString(c.getColumnIndex("village_code"));
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }
                c.close();
                // Assigning the ASHA query to the shared cursor c is why the ASHA listener and
                // later code close c.
                c = mydb.getSelectAsha1(village_code);

                try {
                    // Finds the name of the ASHA passed in the intent so that entry can be
                    // pre-selected in the rebuilt list.
                    Cursor  c2 = mydb.getSelectedAshaName(asha_id);
                    if (c2 != null && c2.moveToFirst()) {
                        GetAsha_Name = c2.getString(c2.getColumnIndex("asha_name"));
                    }
                    if (c2 != null) {
                        c2.close();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                if (c.moveToFirst()) {
                    do {
                        // "Select" is inserted only before the first row, so a village with no
                        // ASHAs leaves the previous adapter in place.
                        if(Asha_lables.size() == 0){
                            Asha_lables.add("Select");
                        }
                        // Entries look like "name(code)". The ASHA listener takes the code back
                        // out of the last bracket, so the format must not change.
                        Asha_lables.add(c.getString(c.getColumnIndex("asha_name")) + "(" + c.getString(c.getColumnIndex("asha_code")) + ")");


                    } while (c.moveToNext());

                    ArrayAdapter<String> dataAdapter_asha1 = new ArrayAdapter<String>(
                            InfantVisit.this, android.R.layout.simple_spinner_item,
                            Asha_lables);

                    dataAdapter_asha1
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataAdapter_asha1.notifyDataSetChanged();
                    asha.setAdapter(dataAdapter_asha1);
                    // With no stored name, the code looks for the entry "ASHA Not
                    // Available(code)"; getPosition gives -1 if neither form is in the list.
                    if(GetAsha_Name.equalsIgnoreCase("")){
                        asha.setSelection(dataAdapter_asha1.getPosition("ASHA Not Available(" + asha_id + ")"));
                    }else{
                        asha.setSelection(dataAdapter_asha1.getPosition(GetAsha_Name + "(" + asha_id + ")"));  // Set Selected Asha OnItem Selected
                    }
                }
                if (c != null) {
                    c.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                asha.setAdapter(null);
            }
        });

        // Keeps asha_id in step with the spinner. Save blocks on the "Select" entry, so a missing
        // ASHA never reaches the payload.
        asha.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item1 = parent.getItemAtPosition(position).toString();
                if (c != null) {
                    c.close();
                }
                // the ASHA code is the text inside the last brackets
                String[] nameParts = item1.split("\\(");
                // Example: "Name(123)" splits into "Name" and "123)", giving "123". "Select" has
                // no bracket, so asha_id becomes "Select" and the save check refuses it.
                asha_id = nameParts[nameParts.length - 1].replace(")", "");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        infant_no.setText(getResources().getString(R.string.lb_iv_infant)
                + infantNo);

        if (c != null) {
            c.close();
        }

        // This runs before any spinner callback, so the lookup uses the asha_id from the intent.
        c = (mydb.getPncVisit(asha_id, _id ));
        if (c.moveToFirst()) {

            try {
                mobileNumber = c.getString(c.getColumnIndex("mobile"));
                mobile.setText(getResources().getString(R.string.tvMobile) + " " + c.getString(c.getColumnIndex("mobile")));

                name = c.getString(c.getColumnIndex("name"));

                // Only infant numbers 0 to 6 set a label; any other number leaves bname with its
                // layout text, which is then saved as the infant name.
                if (name != null && !name.isEmpty() && !name.equals("null")) {
                    if(GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi")) {
                        if (String.valueOf(infantNo).equals("1")) {
                            String text = "First baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("2")) {
                            String text = "Second baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("3")) {
                            String text = "Third baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("4")) {
                            String text = "Forth baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("5")) {
                            String text = "Fifth baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("6")) {
                            String text = "Sixth baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("0")) {
                            String text = "Baby of";
                            bname.setText(text + " " + name);
                        }
                    }else{
                        if (String.valueOf(infantNo).equals("1")) {
                            String text = "First baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("2")) {
                            String text = "Second baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("3")) {
                            String text = "Third baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("4")) {
                            String text = "Forth baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("5")) {
                            String text = "Fifth baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("6")) {
                            String text = "Sixth baby of";
                            bname.setText(text + " " + name);
                        }
                        if (String.valueOf(infantNo).equals("0")) {
                            String text = "Baby of";
                            bname.setText(text + " " + name);
                        }
                    }
                }



                // The date of birth is shown through DBAdapter.strtodate, while the raw string is
                // parsed into dtdob further down.
                dob.setText(getResources().getString(R.string.tvDdate) + " " + DBAdapter.strtodate(c.getString(c.getColumnIndex("dob"))));
                age.setText(getResources().getString(R.string.mother_age) + " " + c.getString(c.getColumnIndex("age")));

                // The mother's record replaces the ids and codes taken from the intent and
                // preferences; the save handler replaces several of them again.
                arep_id = c.getString(c.getColumnIndex("asha_anm"));
                anm_id = c.getString(c.getColumnIndex("anm_id"));
                state_code = c.getString(c.getColumnIndex("state_code"));
                district_code = c.getString(c.getColumnIndex("district_code"));
                healthblock_code = c.getString(c
                        .getColumnIndex("healthblock_code"));
                healthfacility_code = c.getString(c
                        .getColumnIndex("healthfacility_code"));
                healthsubfacility_code = c.getString(c
                        .getColumnIndex("healthsubfacility_code"));
                village_code = c.getString(c
                        .getColumnIndex("village_code"));
                taluka_code = c.getString(c
                        .getColumnIndex("taluka_code"));
                rchID.setText(getResources().getString(R.string.lb_cpnc_rchid) + " " + c.getString(c.getColumnIndex("mcts_id")));
                HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
                financial_year = c.getString(c.getColumnIndex("financial_year"));
                case_no = c.getString(c.getColumnIndex("case_no"));

                rch_id = c.getString(c.getColumnIndex("mcts_id"));

                // Recomputes financial_year from the delivery date, overriding the stored column.
                // A malformed dob keeps the stored value, because the catch only logs.
                try {
                    _dob = c.getString(c.getColumnIndex("dob"));
                    String[] dob_datePart = _dob.split("-");
                    String _month = dob_datePart[1];
                    String _year = dob_datePart[0];

                    int year_of_dlv, month_of_dlv;

                    year_of_dlv = Integer.parseInt(_year.trim());

                    month_of_dlv = Integer.parseInt(_month.trim());

                    // financial year runs from April to March
                    if(month_of_dlv <=3){
                        // Example: for a dob in month 3, the year is year-1 followed by year mod
                        // 100; in month 4 it becomes year followed by (year+1) mod 100.
                        financial_year= String.valueOf(year_of_dlv-1)+"-"+String.valueOf(year_of_dlv%100);

                    }else {
                        financial_year = String.valueOf(year_of_dlv) + "-" + String.valueOf((year_of_dlv + 1) % 100);
                    }
                    PrintLogClass.printLogD("financial_year",financial_year);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rch_srno.setText(getResources().getString(R.string.tvRCH)
                        + " " + c.getString(c.getColumnIndex("rchSrNo")));
                rch_srno1 = c
                        .getString(c.getColumnIndex("rchSrNo"));

                // A failed lmp parse leaves dtlmp null and only skips the term calculation. That
                // is why dob is parsed in its own try block below.
                dtlmp = formatter.parse(c.getString(c.getColumnIndex("lmp")));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // dtdob must be set for the date dialogs and birthdosecheckboxvisiblitty, which both
            // compute their bounds from it.
            try{
                dtdob= formatter.parse(c.getString(c.getColumnIndex("dob")));
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        if (c != null) {
            c.close();
        }

        //Get Current Date
        Calendar  cal = Calendar.getInstance();
        yearmc = cal.get(Calendar.YEAR);
        monthmc = cal.get(Calendar.MONTH);
        daymc = cal.get(Calendar.DAY_OF_MONTH);

        // cdate keeps unpadded month and day, and is sent as Created_On.
        cdate= yearmc+"-"+(monthmc+1)+"-"+daymc;

        try {
            dtcdate = formatter.parse(yearmc+"-"+(monthmc+1)+"-"+daymc);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        try {
            long week = 0;
            // Days are the millisecond gap divided by 86,400,000, and whole weeks come from
            // integer division by 7: 259 days gives 37 weeks (P), 266 days gives 38 (F).
            week = Math.abs(dtlmp.getTime() - dtdob.getTime());
            week = ((week / (1000 * 60 * 60 * 24)) / 7);  //Deliverey period
            // If either date is null, the subtraction throws, the catch logs it and term stays
            // null, which is later sent as an empty Infant_Term.
            if (week <= 37) {
                preterm.setText(getResources().getString(R.string.tvPreterm));
                term = "P";
            } else {
                preterm.setText(getResources().getString(R.string.tvFullterm));
                term = "F";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each pair starts one picker at today's date and attaches its button; they must run
        // before a button can open its dialog.
        setCurrentDateOnView();
        addListenerOnButton();

        addListenerOnButton1();

        setCurrentDateOnView1();

        addListenerOnButton2();

        setCurrentDateOnView2();

        addListenerOnButton3();

        setCurrentDateOnView3();

        LinearLayout1.setVisibility(View.VISIBLE);

        mydb = DBAdapter.getInstance(getApplicationContext());
        bimage = (ImageView) findViewById(R.id.bimage);
        imageLoader = new ImageLoader(this);
        // The baby's photo is stored as Downloads/<_id>.jpg on external storage; the thumbnail,
        // camera output and full view all use this path.
        String imagePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + Environment.DIRECTORY_DOWNLOADS
                + "/"
                + _id
                + ".jpg"; // IMAGE PATH
        imageLoader.DisplayThumbnail(imagePath, bimage);


        // A long press takes a new photo, while a short press (below) shows the stored one.
        bimage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The permission request is asynchronous, so the check below sees only permissions
                // already granted when the press happened.
                allPermission();

                if (ContextCompat.checkSelfPermission(InfantVisit.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    File imagesFolder = new File(
                            Environment.getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + File.separator
                                    + Environment.DIRECTORY_DOWNLOADS
                                    + "/" + _id + ".jpg"); // IMAGE PATH
                    // Warns when a photo already exists, since the camera output will overwrite
                    // it.
                    if (imagesFolder.exists()) {
                        Toasty.normal(v.getContext(),getResources().getString(R.string.lb_cr_op),
                                Toasty.LENGTH_SHORT).show();
                    }
                    Uri uriSavedImage = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uriSavedImage = FileProvider.getUriForFile(InfantVisit.this,  "org.pelrevik.eanmapp.provider", imagesFolder);
                    } else {
                        uriSavedImage = Uri.fromFile(imagesFolder);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            uriSavedImage);
                    startActivityForResult(cameraIntent, TAKE_PICTURE);
                }
                // Returning true consumes the long press so the short-click handler does not also
                // run.
                return true;
            }
        });

        bimage.setOnClickListener(new View.OnClickListener() {

                                      @Override
                                      public void onClick(View v) {
                                          if (ContextCompat.checkSelfPermission(InfantVisit.this,
                                                  Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                              ImageView image = new ImageView(getApplicationContext());
                                              // decodeFile returns null when the photo does not
                                              // exist, which shows an empty image.
                                              Bitmap imgBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                                                      .getAbsolutePath()
                                                      + File.separator
                                                      + Environment.DIRECTORY_DOWNLOADS
                                                      + "/" + _id + ".jpg");
                                              image.setImageBitmap(imgBitmap);
                                              loadPhoto(image, 100, 100);
                                          }
                                      }

                                  }
        );
        // The checkbox listeners copy the last picked dose date into the dose whose box is ticked.
        initlizeAllCheckboxlistner();

        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Save refreshes anm_id and the location codes before validation, so the payload
                // uses the latest village and subcenter choices.
                SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
              anm_id = prefs.getString("subid", "");


                Cursor c = mydb.getVillageDetails1();
                if (c.moveToFirst()) {

                    state_code = c.getString(c.getColumnIndex("State_Code"));
                    district_code = c.getString(c.getColumnIndex("District_Code"));
                    healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
                    HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));

                }
                c.close();
                // The facility and taluka codes follow the currently selected subcenter and
                // village.
                c = mydb.getVillageDetails(healthsubfacility_code, village_code);
                if ((c != null) && (c.moveToFirst())) {
                    healthfacility_code = c.getString(c.getColumnIndex("HealthFacilty_Code"));
                    taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));

                }
                if (c != null) {
                    c.close();
                }
                // getCheckedRadioButtonId gives -1 when nothing is checked. No case matches then,
                // and the field keeps its default or earlier value.
                int selectedId = sex.getCheckedRadioButtonId();

                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {

                    case R.id.boy:
                        sex1 = "M";

                        break;
                    case R.id.girl:
                        sex1 = "F";

                        break;
                }
                selectedId = reffered.getCheckedRadioButtonId();

                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {

                    case R.id.refferedn:
                        reffered1 = "N";

                        break;
                    case R.id.refferedy:
                        reffered1 = "Y";

                        break;

                }

                selectedId = cry.getCheckedRadioButtonId();

                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.cryy:
                        cry1 = "Y";

                        break;
                    case R.id.cryn:
                        cry1 = "N";

                        break;
                }

                selectedId = resuscitation.getCheckedRadioButtonId();

                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.resuscitationy:
                        resuscitation1 = "Y";

                        break;
                    case R.id.resuscitationn:
                        resuscitation1 = "N";

                        break;
                }

                selectedId = feed_imme.getCheckedRadioButtonId();

                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.feed_immey:
                        feed_imme1 = "true";

                        break;
                    case R.id.feed_immen:
                        feed_imme1 = "false";

                        break;
                }

                selectedId = defect.getCheckedRadioButtonId();

                radiobutton = (RadioButton) findViewById(selectedId);

                // "No defect" forces birth_defect1 to "7"; "Yes" keeps the id chosen in the
                // spinner.
                if( selectedId == R.id.defectn){
                    birth_defect1 = "7";
                }

                selectedId = Corticosteriod.getCheckedRadioButtonId();

                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.Corticosteriodna:
                        Corticosteriod1 = "NA";

                        break;
                    case R.id.Corticosteriodn:
                        Corticosteriod1 = "N";

                        break;
                    case R.id.Corticosteriody:
                        Corticosteriod1 = "Y";

                        break;
                }
                // Validate the form before saving
                if (asha.getSelectedItem() == null || asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    // Checks run in order and only the first failure is shown: ASHA, gender,
                    // defect choice, "Other" text, resuscitation after no cry, feeding, then
                    // weight.
                    showAlert(getResources().getString(R.string.ashanew));
                } else if (sex1 == null) { // Babys Gender

                    showAlert(getResources().getString(R.string.tvSex));
                } else if (defecty.isChecked()
                        && birth_defect1.equalsIgnoreCase("0")) { // Birth Defect
                    showAlert(getResources().getString(R.string.msgBdefect_select));

                }
                else if (defecty.isChecked()
                        && birth_defect1.equalsIgnoreCase("99")
                        && defect_other.getText().toString().equalsIgnoreCase("")) { // Other Birth Defect
                    showAlert(getResources().getString(R.string.msgBdefect));

                } else if (cryn.isChecked()
                        && resuscitation.getCheckedRadioButtonId() == -1) {
                    showAlert(getResources().getString(R.string.cry_option_resuscitation));

                } else if (feed_imme1 == null) { // Breast feeding

                    showAlert(getResources().getString(R.string.msgFeed));
                }

                else if( (float) bweight.getValue() == 0f ){ // Baby Weight
                    // Zero gets its own message before the range checks, so a weight that was
                    // never entered is reported separately from an out-of-range one.
                    showAlert(getResources().getString(R.string.WeightMsg)); //Warning Weight
                }

                else if( (float) bweight.getValue() < 0.5f ){ // Baby Weight below 0.5
                    // The accepted range is 0.5 to 7.0 inclusive; for example 0.4 stops here,
                    // while 0.5 and 7.0 both pass.
                    showAlert(getResources().getString(R.string.rWeightMsg)); //Warning Weight
                }
                else if( (float) bweight.getValue() > 7.0f ){ // Baby Weight 7.0
                    showAlert(getResources().getString(R.string.WeightMsg7kg)); //Warning Weight

                }

                else {

                    // Reached only when every check passes; saveAndSubmitData closes the screen on
                    // success.
                    saveAndSubmitData();

                }
            }
        });
        ClickGuard.guard(save);
        // Clicking the weight text makes it focusable again after a radio button has made it
        // unfocusable.
        bweight.valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bweight.valueText.setFocusable(true);
                bweight.valueText.setFocusableInTouchMode(true);
            }
        });
        bweight.valueText.setFocusable(true);
        bweight.valueText.setFocusableInTouchMode(true);
        bweight.valueText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    // When focus leaves the field, a non-zero weight below 2.5 highlights the
                    // weight row and shows a modal warning; any other value, including 0, resets
                    // the background.
                    if ((float) bweight.getValue() != 0 && (float) bweight.getValue() < 2.5)

                    {
                        linearLayout_weight_main.setBackgroundColor(Color.parseColor("#98AFC7"));
                        AlertDialog.Builder show = new AlertDialog.Builder(InfantVisit.this);
                        show.setCancelable(false);
                        show.setTitle(getResources().getString(R.string.app_name))
                                .setMessage(R.string.weight_less_than_2_5)
                                .setPositiveButton(getResources().getString(R.string.lb_cpnc_ok), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    }
                    else{
                        linearLayout_weight_main.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }
        });

        ImageView weightMsg =  (ImageView)findViewById(R.id.weightMsg);
        weightMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Shows the birth-weight guidance as a single-row list dialog.
                MedicalMsgItem rowItem1 = new MedicalMsgItem(getResources().getString(R.string.birth_weight_msg_title1), getResources().getString(R.string.birth_weight_msg1));


                ArrayList<MedicalMsgItem> rowItems_Doctor = new ArrayList<>();
                rowItems_Doctor.add(rowItem1);

                showMedicalAlert(getResources().getString(R.string.birth_weight_msg_heading), rowItems_Doctor);
            }
        });

        // The birth-dose sections depend on which ImmuCode values the master table lists.
        immuCodeList.clear();
        immuCodeList = getBirthDoses();

        opv0LL = (LinearLayout) findViewById(R.id.opv0LL);
        bcgLL = (LinearLayout) findViewById(R.id.bcgLL);
        hepB0LL = (LinearLayout) findViewById(R.id.hepB0LL);
        vitaminKLL = (LinearLayout) findViewById(R.id.vitaminKLL);



        // Code 1 toggles the BCG section.
        if(immuCodeList.contains(1)) {
            bcgLL.setVisibility(View.VISIBLE);
        }else {
            bcgLL.setVisibility(View.GONE);
        }

        if(immuCodeList.contains(12)){ // check for HepB0 vaccine
            hepB0LL.setVisibility(View.VISIBLE);
        }else {
            hepB0LL.setVisibility(View.GONE);
        }

        if(immuCodeList.contains(2)){ // check for OPV0 vaccine
            opv0LL.setVisibility(View.VISIBLE);
        }else {
            opv0LL.setVisibility(View.GONE);
        }

        if(immuCodeList.contains(36)){ // check for Vitamin K
            vitaminKLL.setVisibility(View.VISIBLE);
        }else {
            vitaminKLL.setVisibility(View.GONE);
        }




    }

    // Codes of the birth doses listed in the immunisation master
    private ArrayList<Integer> getBirthDoses() {

        // Returns every ImmuCode row from the birth-dose master query; the Flag column is logged
        // but not used to filter.
        Cursor c = mydb.getBirthDosesImmuMasterData();
        ArrayList<Integer> immunoCodeList = new ArrayList<>();
        immunoCodeList.clear();
        if (c != null && c.moveToFirst()) {
            // The loop runs getCount times and advances by hand after moveToFirst, so it reads
            // each row once.
            for (int j = 0; j < c.getCount(); j++) {

                int immunoCode =  c.getInt(c
                        .getColumnIndex("ImmuCode"));
                String immunoName = c.getString(c
                        .getColumnIndex("ImmuName"));
                Integer immunoOrder =  c.getInt(c
                        .getColumnIndex("ImmuOrder"));
                Integer activeFlag =  c.getInt(c
                        .getColumnIndex("Flag"));

                PrintLogClass.printLogD("Immu", immunoCode +" - "+immunoName+" - "+
                        immunoOrder + " - "+ activeFlag );

                immunoCodeList.add(immunoCode);
                c.moveToNext();
            }
        }

        if( c != null){
            c.close();
        }

        return immunoCodeList;
    }

    /**
     * Must run after the checkboxes are found in onCreate; each setter also looks its checkbox up
     * again.
     */
    private void initlizeAllCheckboxlistner() {

        sethep_hep0checkboxlistner();
        sethep_opv0checkboxlistner();
        sethep_vitkcheckboxlistner();
        sethep_bcgcheckboxlistner();

    }

    /**
     * Writes the infant locally, then builds and queues the upload payload. The screen finishes
     * only if every step succeeds.
     */
    private  void saveAndSubmitData(){

                // A record whose earlier sync failed must not be edited again; the user gets the
                // sync-failed alert instead.
                if(!mydb.isRecordFailed(_id)) {// check for failed edit
                    String mobile = "";

                    // The mother's mobile number is read again from preg_reg and stored with the
                    // infant update.
                    Cursor cursor = mydb.rawQuery("SELECT mobile from preg_reg where _id=" + _id);
                    if (cursor != null && cursor.moveToFirst()) {
                        mobile = cursor.getString(0);
                    }
                    cursor.close();
                    mydb.updateInfantDetails(asha_id, _id, infantNo, sex1, bcg01, opv01, hepb01, vitk1, String.valueOf(bweight.getValue()), bname.getText().toString(), row_id, mobile);// update
                    // "0" and "" fill fixed positions in the insert; String.valueOf(infantNo)
                    // passes the infant number as text.
                    mydb.insertInfantDetails(asha_id, _id, rch_id, "0", village_code, anm_id, term, Corticosteriod1, sex1, cry1, resuscitation1, reffered1, birth_defect1, "", String.valueOf(bweight.getValue()), feed_imme1, opv01, bcg01, hepb01, vitk1, bname.getText().toString(), String.valueOf(infantNo));

                    try{

                        String str_state_code = state_code;
                        String str_district_code = district_code;
                        String str_Rural_Urban = "R";
                        String str_HealthBlock_Code = healthblock_code;
                        String str_Taluka_Code = taluka_code;
                        String str_HealthFacility_Type = HealthFacility_Type;
                        String str_HealthFacility_Code = healthfacility_code;
                        String str_HealthSubFacility_Code = healthsubfacility_code;
                        String str_Village_Code = village_code;
                        String str_fy = financial_year;
                        int str_infant_no = infantNo;

                        // Infant_Id is always sent as 0, and IP_address below carries "0".
                        int str_infant_id = 0;
                        String str_infant_name = bname.getText().toString();

                        String gender_infant = sex1;
                        String date_infant_opv0 = opv01;
                        String date_infant_bcg = bcg01;
                        String date_infant_hepb = hepb01;
                        String date_infant_vitk = vitk1;
                        String Case_no= case_no;
                        String cur_time = "0";

                        String str_created_by = anm_id;
                        String str_created_on = cdate;
                        // Takes the first four characters of the "yyyy-yy" financial year, the
                        // starting year. A value shorter than four characters throws and skips
                        // finish().
                        String str_Financial_Year = financial_year.substring(0, 4);

                        String str_cry=cry1;
                        String str_resuscitation_by=resuscitation1;
                        String str_birth_Defect=birth_defect1;
                        String str_gender_infant=gender_infant;
                        String str_weight=String.valueOf(bweight.getValue());
                        String str_feeding=feed_imme1;
                        String str_opv=date_infant_opv0;
                        String str_bcg=date_infant_bcg;
                        String str_hepb=date_infant_hepb;
                        String str_vitk=date_infant_vitk;
                        String str_reasseen =  reffered1;
                        // Mobile_ID is _id followed by the infant number; for example _id "42" and
                        // infant 2 give "422".
                        String str_mobile_id =  _id+ infantNo;
                        String str_anm_id = anm_id;
                        String str_asha_id = asha_id;
                        String str_term = term;

                        String str_Inj_Corticosteriods_Given =  Corticosteriod1 ;



                        // The payload is built as two strings that break at Registration_no;
                        // sendGPRSNICreg_new receives the first part and the rest separately.
                        String SetXmlMother ="<NewDataSet>"+
                                "<Records>"+
                                "<SNo>"+rch_srno1+"</SNo>" +
                                "<State_Code>"+str_state_code+"</State_Code>"+
                                "<District_Code>"+str_district_code+"</District_Code>"+
                                "<Rural_Urban>"+str_Rural_Urban+"</Rural_Urban>"+
                                "<HealthBlock_Code>"+str_HealthBlock_Code+"</HealthBlock_Code>"+
                                "<Taluka_Code>"+str_Taluka_Code+"</Taluka_Code>"+
                                "<HealthFacility_Type>"+str_HealthFacility_Type+"</HealthFacility_Type>"+
                                "<HealthFacility_Code>"+str_HealthFacility_Code+"</HealthFacility_Code>"+
                                "<HealthSubFacility_Code>"+str_HealthSubFacility_Code+"</HealthSubFacility_Code>"+
                                "<Village_Code>"+str_Village_Code+"</Village_Code>"+
                                "<Financial_Yr>"+str_fy+"</Financial_Yr>"+
                                "<Financial_Year>"+str_Financial_Year+"</Financial_Year>"+
                                "<Registration_no>";



                        String SetXml = "</Registration_no>"+
                                "<Infant_No>"+str_infant_no+"</Infant_No>"+
                                "<Infant_Id>"+str_infant_id+"</Infant_Id>"+
                                "<Infant_Name>"+str_infant_name+"</Infant_Name>"+
                                "<Infant_Term>"+str_term+"</Infant_Term>"+
                                "<Baby_Cried_Immediately_At_Birth>"+str_cry+"</Baby_Cried_Immediately_At_Birth>"+
                                "<Resucitation_Done>"+str_resuscitation_by+"</Resucitation_Done>"+
                                "<Any_Defect_Seen_At_Birth>"+str_birth_Defect+"</Any_Defect_Seen_At_Birth>"+
                                "<Gender_Infant>"+str_gender_infant+"</Gender_Infant>"+
                                "<Weight>"+str_weight+"</Weight>"+
                                "<Breast_Feeding>"+str_feeding+"</Breast_Feeding>"+
                                "<OPV_Date>"+str_opv+"</OPV_Date>"+
                                "<BCG_Date>"+str_bcg+"</BCG_Date>"+
                                "<HEP_B_Date>"+str_hepb+"</HEP_B_Date>"+
                                "<Vit_K_Date>"+str_vitk+"</Vit_K_Date>"+
                                "<ANM_ID>"+str_anm_id+"</ANM_ID>"+
                                "<ASHA_ID>"+str_asha_id+"</ASHA_ID>"+
                                "<Case_no>"+Case_no+"</Case_no>"+
                                "<IP_address>"+cur_time+"</IP_address>"+
                                "<Created_By>"+str_created_by+"</Created_By>"+
                                "<Created_On>"+str_created_on+"</Created_On>"+
                                "<Inj_Corticosteriods_Given>"+str_Inj_Corticosteriods_Given+"</Inj_Corticosteriods_Given>" +
                                "<Higher_Facility>"+str_reasseen+"</Higher_Facility>"+
                                "<Mobile_ID>"+str_mobile_id+"</Mobile_ID>"+
                                "</Records>"+
                                "</NewDataSet>";



                        // Concatenating a null field writes the text "null"; removing that text
                        // sends such fields as empty elements, and it also removes "null" wherever
                        // it appears inside a value.
                        String ppvip = SetXmlMother.replace("null", "");
                        SetXml = SetXml.replace("null", "");

                        // Integer.parseInt(case_no) throws for non-numeric text, and any exception
                        // in this block skips finish() and leaves the form open.
                        mydb.sendGPRSNICreg_new(ppvip, SetXml, 0, _id+ infantNo, rch_id, "SetXmlMother_infant_new", "8", String.valueOf(state_code), Integer.parseInt(case_no));

                        finish();
                    }catch(Exception e){ }


                }else{
                    showAlert(getString(R.string.sync_failed_msg));
                }

    }

    /**
     * Shows or hides the sections tied to the defect and cry answers. Any radio click also takes
     * focus off the weight text so its low-weight check runs.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {

            case R.id.defectn:
                if (checked) {

                    lay_birth_defect.setVisibility(View.GONE);
                    lay_defect_other.setVisibility(View.GONE);

                    // Making a focused view unfocusable clears its focus, which fires the weight
                    // focus-change listener.
                    bweight.valueText.setFocusable(false);
                }
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.defecty:
                if (checked) {
                    // "Yes" opens the defect spinner; the "Other" text section opens later, only
                    // when the spinner selects id "99".
                    lay_birth_defect.setVisibility(View.VISIBLE);

                }

                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.Corticosteriodn:
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.Corticosteriodna:
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.Corticosteriody:
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.boy:

                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.cryn:
                if (checked) {
                    // "Did not cry" reveals the resuscitation question, which save then requires.
                    lay1.setVisibility(View.VISIBLE);

                }
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.cryy:
                if (checked) {
                    lay1.setVisibility(View.GONE);

                }
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.feed_immen:

                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.feed_immey:

                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }

                break;
            case R.id.girl:

                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.refferedn:
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.refferedy:
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.resuscitationn:
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;
            case R.id.resuscitationy:
                if (bweight.valueText.hasFocus()) {
                    bweight.valueText.setFocusable(false);
                }
                break;

        }
    }

    /**
     * Shows the given text in an OK dialog with the K010 asset font, scrolling when it is long.
     */
    public void Dialog(TextView myMsg) {
        AlertDialog.Builder myDialog;
        myDialog = new AlertDialog.Builder(InfantVisit.this);


        myMsg.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/K010.ttf"));
        LinearLayout layout = new LinearLayout(InfantVisit.this);
        layout.addView(myMsg);
        // ScrollingMovementMethod lets a long message scroll inside its TextView.
        myMsg.setMovementMethod(new ScrollingMovementMethod());
        myDialog.setView(layout);

        myDialog.setTitle(msg)
                .setPositiveButton(getResources().getString(R.string.lb_cpnc_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        myDialog.show();
    }

    /**
     * Plain OK alert used for every validation message on this screen.
     */
    @Override
    public void showAlert(String msg) {

        new AlertDialog.Builder(InfantVisit.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_cpnc_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();

    }

    // start the BCG date picker at the current date
    public void setCurrentDateOnView() {
        final Calendar c1 = Calendar.getInstance();
        year = c1.get(Calendar.YEAR);
        month = c1.get(Calendar.MONTH);
        day = c1.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Looks up the BCG button again and opens the date dialog with DATE_DIALOG_ID.
     */
    public void addListenerOnButton() {

        bcg0_date = (ImageButton) findViewById(R.id.bcg0_date);

        bcg0_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }

        });
    }






    /**
     * Shows the medical guidance rows in a custom dialog with a transparent window background.
     */
    private void showMedicalAlert(String heading, ArrayList<MedicalMsgItem> rowItems_Doctor) {

        final Dialog medicalAlert = new Dialog(this);
        LayoutInflater inflaterMedicalAlert = getLayoutInflater();
        View convertViewMedicalAlert = inflaterMedicalAlert.inflate(R.layout.dialog_list_medical_alert, null);

        ListView listView_medicalAlert = (ListView)convertViewMedicalAlert.findViewById(R.id.custom_list);
        TextView tvTitle = (TextView) convertViewMedicalAlert.findViewById(R.id.textViewTitle);
        Button buttonOK = (Button) convertViewMedicalAlert.findViewById(R.id.buttonOk);

        tvTitle.setText(heading);
        // The attributes are copied from the dialog window and applied only after show(), with
        // width and height set to wrap content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(medicalAlert.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        MedicalAlertMessageAdapter adapterFamilyPlanning = new MedicalAlertMessageAdapter(InfantVisit.this,rowItems_Doctor);

        listView_medicalAlert.setAdapter(adapterFamilyPlanning);

        buttonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                medicalAlert.dismiss();
            }
        });
        //Setting the View of the dialog to the view which was inflated
        medicalAlert.setContentView(convertViewMedicalAlert);

        medicalAlert.show();
        medicalAlert.getWindow().setAttributes(lp);
        // A transparent window background leaves only the inflated layout visible.
        medicalAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



    }

    /**
     * Builds the four date pickers. Activity.showDialog keeps the dialog it gets for each id, so
     * the start date and upper limit are set when a picker first opens.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        if (id == DATE_DIALOG_ID)
        {
            // The start date is whatever year/month/day hold, which is today unless a date was
            // already picked.
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener, year, month, day);
            DatePicker dp = dialog.getDatePicker();
            // Cancelling the dialog clears the matching text field through
            // GlobalVariable.clearDateField.
            dialog.setOnCancelListener(((GlobalVariable)getApplication()).clearDateField(bcg0));
            Calendar cal = Calendar.getInstance();
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdob);
            // The BCG limit is the earlier of today and dob+365 days; for a baby born 10 days ago
            // that is today.
            cal1.add(Calendar.DATE, 365);
            if (cal1.getTimeInMillis() > cal.getTimeInMillis())
            {
                dp.setMaxDate(cal.getTimeInMillis());
            }else{
                dp.setMaxDate(cal1.getTimeInMillis());
            }
            return dialog;

        } else if (id == DATE_DIALOG_ID1)
        {
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener1, year1, month1, day1);
            DatePicker dp = dialog.getDatePicker();
            dialog.setOnCancelListener(((GlobalVariable)getApplication()).clearDateField(hepb0));
            Calendar cal = Calendar.getInstance();
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdob);
            // HepB0 is limited to the earlier of today and dob+1 day.
            cal1.add(Calendar.DATE, 1);
            if (cal1.getTimeInMillis() > cal.getTimeInMillis())
            {
                dp.setMaxDate(cal.getTimeInMillis());
            }else{
                dp.setMaxDate(cal1.getTimeInMillis());
            }
            return dialog;

        } else if (id == DATE_DIALOG_ID2)
        {
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener2, year2, month2, day2);
            DatePicker dp = dialog.getDatePicker();
            dialog.setOnCancelListener(((GlobalVariable)getApplication()).clearDateField(opv0));
            Calendar cal = Calendar.getInstance();
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdob);
            // OPV0 allows up to the earlier of today and dob+15 days; for example, with dob 20
            // days ago the limit is dob+15.
            cal1.add(Calendar.DATE, 15);
            if (cal1.getTimeInMillis() > cal.getTimeInMillis())
            {
                dp.setMaxDate(cal.getTimeInMillis());
            }else{
                dp.setMaxDate(cal1.getTimeInMillis());
            }
            return dialog;

        }else if (id == DATE_DIALOG_ID3)
        {
            DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener3, year3, month3, day3);
            DatePicker dp = dialog.getDatePicker();
            dialog.setOnCancelListener(((GlobalVariable)getApplication()).clearDateField(vitk));
            Calendar cal = Calendar.getInstance();
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdob);
            // Vitamin K uses the same one-day limit as HepB0.
            cal1.add(Calendar.DATE, 1);
            if (cal1.getTimeInMillis() > cal.getTimeInMillis())
            {
                dp.setMaxDate(cal.getTimeInMillis());
            }else{
                dp.setMaxDate(cal1.getTimeInMillis());
            }
            return dialog;

        }
        return null;
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
    {
        // No minimum date is set on the pickers; instead a date before dob is rejected with a
        // toast and nothing is stored.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            Calendar mycal = Calendar.getInstance();
            mycal.set(selectedYear, selectedMonth, selectedDay);

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            try {
                // Rebuilt as "y-M-d" text so formatter can parse it into a midnight Date
                // comparable with dtdob.
                dtbcg0 = formatter.parse(year+"-"+(month+1)+"-"+day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dtbcg0.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toasty.LENGTH_SHORT).show();
            } else {
                // Display uses DBAdapter.hmstr with the zero-based month as index, while storage
                // uses zero-padded yyyy-MM-dd. For example, day 5 of month index 0 gives
                // "5-<hmstr[0]>-<year>" and "<year>-01-05".
                bcg0.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                bcg01 = String.format("%04d-%02d-%02d", year, month + 1, day);
                // The assignment inside the call also stores the date in birthhdosedate, so the
                // dose checkboxes can later copy it to other doses.
                birthdosecheckboxvisiblitty(birthhdosedate=bcg01,check1_bcg);
            }
        }

    };

    // start the Hepatitis B 0 date picker at the current date
    public void setCurrentDateOnView1() {
        final Calendar c = Calendar.getInstance();
        year1 = c.get(Calendar.YEAR);
        month1 = c.get(Calendar.MONTH);
        day1 = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Looks up the HepB0 button again and opens the date dialog with DATE_DIALOG_ID1.
     */
    public void addListenerOnButton1() {

        hepb0_date = (ImageButton) findViewById(R.id.hepb0_date);

        hepb0_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID1);
            }
        });
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear1,
                              int selectedMonth1, int selectedDay1) {
            Calendar mycal = Calendar.getInstance();
            mycal.set(selectedYear1, selectedMonth1, selectedDay1);

            year1 = selectedYear1;
            month1 = selectedMonth1;
            day1 = selectedDay1;
            try
            {
                // Same flow as the BCG picker but for HepB0: parse, reject dates before dob,
                // store, then refresh the dose checkboxes.
                dthepb0 = formatter.parse(year1+"-"+(month1+1)+"-"+day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dthepb0.before(dtdob))
            {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toasty.LENGTH_SHORT).show();
            } else{

                hepb0.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));
                hepb01 = String.format("%04d-%02d-%02d", year1, month1 + 1, day1);
                birthdosecheckboxvisiblitty(birthhdosedate=hepb01,check1_hep0);
            }
        }
    };

    // start the OPV-0 date picker at the current date
    public void setCurrentDateOnView2() {
        final Calendar c = Calendar.getInstance();
        year2 = c.get(Calendar.YEAR);
        month2 = c.get(Calendar.MONTH);
        day2 = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton2() {

        opv0_date = (ImageButton) findViewById(R.id.opv0_date);

        opv0_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID2);
            }
        });
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        // OPV0 picker result: a date before dob is rejected, otherwise it is displayed, stored in
        // opv01 and offered to the other doses.
        public void onDateSet(DatePicker view, int selectedYear2,
                              int selectedMonth2, int selectedDay2) {
            Calendar mycal = Calendar.getInstance();
            mycal.set(selectedYear2, selectedMonth2, selectedDay2);

            year2 = selectedYear2;
            month2 = selectedMonth2;
            day2 = selectedDay2;

            try {
                dtopv0 = formatter.parse(year2+"-"+(month2+1)+"-"+day2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtopv0.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toasty.LENGTH_SHORT).show();
            } else {


                opv0.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
                opv01 = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
                birthdosecheckboxvisiblitty(birthhdosedate=opv01,check1_opv0);
            }

        }
    };



    // start the Vitamin K date picker at the current date
    public void setCurrentDateOnView3() {
        final Calendar c = Calendar.getInstance();
        year3 = c.get(Calendar.YEAR);
        month3 = c.get(Calendar.MONTH);
        day3 = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton3() {

        vitk_date = (ImageButton) findViewById(R.id.vitk_date);

        vitk_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID3);
            }
        });
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
        // Vitamin K picker result, following the same reject, store and refresh steps as the other
        // three.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar mycal = Calendar.getInstance();
            mycal.set(selectedYear, selectedMonth, selectedDay);

            year3 = selectedYear;
            month3 = selectedMonth;
            day3 = selectedDay;

            try {
                dtvitk = formatter.parse(year3+"-"+(month3+1)+"-"+day3);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtvitk.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toasty.LENGTH_SHORT).show();
            } else {


                vitk.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
                vitk1 = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
                birthdosecheckboxvisiblitty(birthhdosedate=vitk1,check1_vitk);
            }
        }
    };


    // displays a dialog from the image
    private void loadPhoto(ImageView imageView, int height, int length) {
        // Shows the given image's drawable full size in an OK dialog; the height and length
        // arguments are not applied.
        AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
        image.setImageDrawable(imageView.getDrawable());
        imageDialog.setView(layout);
        imageDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        imageDialog.create();
        imageDialog.show();

    }

    /**
     * Back asks for confirmation, and only "Yes" closes the form; unsaved entries are discarded.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder show = new AlertDialog.Builder(InfantVisit.this);
        show.setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * After the camera returns OK, reloads the photo from its fixed path; a missing file leaves
     * the old image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {

            String ImagePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + Environment.DIRECTORY_DOWNLOADS
                    + "/"
                    + _id
                    + ".jpg";

            File isFile = new File(ImagePath);
            if (isFile.exists()) {
                Bitmap thumbnail = BitmapFactory
                        .decodeFile(ImagePath);
                bimage.setImageBitmap(thumbnail);

            }

        }
    }

    /**
     * Defect names come from the "name_" + language column, so language must match an existing
     * column suffix.
     */
    public List<String> getAllBirthDefect() {
        List<String> labels = new ArrayList();
        c = mydb.getSelectDefect();

        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("name_" + language)));

            } while (c.moveToNext());
        }
        return labels;
    }

    /**
     * A null or "all" id returns just "All"; otherwise it returns the village names for that
     * subcenter code, in query order.
     */
    public List<String> getAllVillageList(String villageId) {
        List<String> labels = new ArrayList();

        // Closes the shared cursor before reusing it, since the subcenter listener may still hold
        // one.
        if( villageId != null && !villageId.equalsIgnoreCase("all")){
            if (c != null) {
                c.close();
            }
            c = mydb.getSelectVillageNewVillageDets(villageId);
            if (c.moveToFirst()) {
                do {

                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }else{
            labels.add("All");
        }
        return labels;
    }

    /**
     * Returns ASHA names without codes, unlike the ASHA spinner entries built in the village
     * listener.
     */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return labels;
    }

    /**
     * Applies the app locale again on resume, so resources follow a language changed on another
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");

    }
    /**
     * Ignores lang and applies the locale stored in GlobalVariable to this activity's resources.
     */
    @Override
    public void setLocale(String lang) {

        String language_locale = ((GlobalVariable) getApplication()).getLocale();

        Locale myLocale = new Locale(language_locale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }


    /**
     * The header back action asks the same exit question as the Back key.
     */
    @Override
    public void Pback(View v) {
        AlertDialog.Builder show = new AlertDialog.Builder(InfantVisit.this);
        show.setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * After confirmation, returns to Home with a "finish_all" extra. CLEAR_TOP with SINGLE_TOP
     * reuses the running Home and closes the activities above it.
     */
    @Override
    public void Phome(View v) {
        AlertDialog.Builder show = new AlertDialog.Builder(InfantVisit.this);
        show.setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                Intent i = new Intent(getApplicationContext(),
                                        Home.class);
                                i.putExtra("finish_all", true);

                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    AndroidPermissions androidContactPermissions;
    /**
     * Asks for camera and gallery permissions through AndroidPermissions; the result comes back
     * through onRequestPermissionsResult.
     */
    private void allPermission() {
        androidContactPermissions = new AndroidPermissions(InfantVisit.this);

        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the grant is incomplete the user only gets a toast; the camera check on the next
        // long press decides again.
        if (androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
        } else {
            Toasty.normal(this, R.string.permission_message,
                    Toasty.LENGTH_SHORT).show();
        }
    }

    // Shows the birth dose checkboxes whose allowed window contains the chosen date

    private void birthdosecheckboxvisiblitty(String birthhdosedate, CheckBox check)
    {
        // The checkbox of the dose just picked is always ticked and shown; the checks below can
        // hide it again if the date falls outside its own window.
        check.setChecked(true);
        check.setVisibility(View.VISIBLE);

        // Each boundary is dob plus N days, formatted and parsed back so it is a midnight Date
        // comparable with the picked date.
        Calendar cal15Days = Calendar.getInstance();
        cal15Days.setTime(dtdob);
        cal15Days.add(Calendar.DATE, 15);
        String date15Days = sdf.format(cal15Days.getTime());

        Calendar cal1Days = Calendar.getInstance();
        cal1Days.setTime(dtdob);
        cal1Days.add(Calendar.DATE, 1);
        String Date1Days = sdf.format(cal1Days.getTime());



        Calendar cal1yiear = Calendar.getInstance();
        cal1yiear.setTime(dtdob);
        cal1yiear.add(Calendar.DATE, 365);
        String date1yiear = sdf.format(cal1yiear.getTime());

        try {
        dtcdob=formatter.parse(_dob);
            dt1daysdate = formatter.parse(Date1Days);

            dt15daysdate = formatter.parse(date15Days);

            dt1yeardate = formatter.parse(date1yiear);
            this.birthhDosedate = formatter.parse(birthhdosedate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OPV0 window: from dob to dob+15 inclusive. For example, a date at dob+10 shows OPV0's
        // box while HepB0's and Vitamin K's are hidden.
        if(birthhDosedate !=null && (birthhDosedate.equals(dt15daysdate) || birthhDosedate.before(dt15daysdate)) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob)))
        {
           // A box is shown only while its dose's date button is visible; visibility of the
           // enclosing layout is not consulted.
           if(opv0_date.getVisibility() == View.VISIBLE)
           {
               check1_opv0.setVisibility(View.VISIBLE);
           }
        }else
        {
            check1_opv0.setVisibility(View.GONE);

        }
        // HepB0 window: dob to dob+1 day inclusive.
        if(birthhDosedate !=null && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate)) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob)))
        {
            if(hepb0_date.getVisibility() == View.VISIBLE)
            {
                check1_hep0.setVisibility(View.VISIBLE);
            }

        }else
        {
            check1_hep0.setVisibility(View.GONE);
        }

        // Vitamin K uses the same one-day window as HepB0.
        if(birthhDosedate !=null && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate)) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob)))
        {
            if(vitk_date.getVisibility() == View.VISIBLE)
            {

                check1_vitk.setVisibility(View.VISIBLE);
            }

        }else
        {

            check1_vitk.setVisibility(View.GONE);
        }
        // BCG window: dob to dob+365 days inclusive, so most dates picked for the other doses also
        // offer BCG.
        if(birthhDosedate !=null && (birthhDosedate.equals(dt1yeardate) || birthhDosedate.before(dt1yeardate)) && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob)))
        {
            if(bcg0_date.getVisibility() == View.VISIBLE)
            {
                check1_bcg.setVisibility(View.VISIBLE);
            }

        }else
        {
            check1_bcg.setVisibility(View.GONE);
        }
    }

    /**
     * Ticking copies the last picked dose date, from any of the four pickers, into HepB0;
     * unticking shows "-" and clears hepb01.
     */
    public void sethep_hep0checkboxlistner() {
        check1_hep0 = (CheckBox) findViewById(R.id.check1_hep0);
        check1_hep0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(check1_hep0.isChecked())
                {
                    hepb0.setText(DBAdapter.strtodate(birthhdosedate));
                    hepb01 = birthhdosedate ;
                }else{

                    hepb0.setText("-");
                    hepb01 = null;
                }

            }


        });

    }

    /**
     * Ticking copies the last picked dose date into OPV0; unticking shows "-" and nulls opv01,
     * which then goes out as an empty OPV_Date.
     */
    public void sethep_opv0checkboxlistner() {
        check1_opv0 = (CheckBox) findViewById(R.id.check1_opv0);
        check1_opv0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(check1_opv0.isChecked())
                {
                    opv0.setText(DBAdapter.strtodate(birthhdosedate));
                    opv01 = birthhdosedate;
                }else{

                    opv0.setText("-");
                    opv01 = null;
                }

            }


        });

    }

    /**
     * Ticking copies the last picked dose date into Vitamin K; unticking shows "-" and clears
     * vitk1.
     */
    public void sethep_vitkcheckboxlistner() {
        check1_vitk = (CheckBox) findViewById(R.id.check1_vitk);
        check1_vitk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(check1_vitk.isChecked()) {
                    vitk.setText(DBAdapter.strtodate(birthhdosedate));
                    vitk1 = birthhdosedate;
                }else{

                    vitk.setText("-");
                    vitk1 = null;
                }

            }


        });

    }

    /**
     * Ticking copies the last picked dose date into BCG; unticking shows "-" and clears bcg01.
     */
    public void sethep_bcgcheckboxlistner() {
        check1_bcg = (CheckBox) findViewById(R.id.check1_bcg);
        check1_bcg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(check1_bcg.isChecked())
                {
                    bcg0.setText(DBAdapter.strtodate(birthhdosedate));

                    bcg01 = birthhdosedate;
                }else{

                    bcg0.setText("-");

                    bcg01 = null;
                }

            }


        });

    }

}
