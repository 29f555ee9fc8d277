/*
 * Searches for a pregnant woman or eligible couple, either in the local database through DBAdapter
 * or on the remote SOAP service, and opens the matching detail screen. Cascading subcenter,
 * village and ASHA spinners fill location fields that are later forwarded to DirectPWReg when a
 * new registration is started. Both search buttons apply the same field-count rules before
 * validateAndSearch or validateAndSearchOnline run. The local path keeps a cursor and shows it
 * with Beneficiary; the online path runs the Searchpw task and shows its rows with
 * onlineBeneficiary. Picking a row whose RCH id is not stored locally starts FetchData, which
 * calls the service once per mode and writes each returned record into several local tables. A
 * header icon also captures the screen and mails it with a ticket number.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The activity is its own click listener for the local search button and the create button; the
 * screenshot icon and the online search button use anonymous listeners set in onCreate.
 */
public class Advance_search_pw extends ParentActivity implements View.OnClickListener {

    private static final String TAG = "Advance_search_pw";
    /**
     * Request code matched in onActivityResult; a returned image is handled only for this code and
     * only when the result is RESULT_OK.
     */
    private static final int SELECT_PHOTO = 100;


    /**
     * Running count of filled optional fields, shared by searchInDB and Searchpw.onPostExecute;
     * both add to it, and only the branch that rejects a search sets it back to zero.
     */
    int val = 0;
    String asha_id;
    String village1 = "";
    Spinner sp_village, sp_asha, sp_subcenter, whose_mobile, sp_financialYear;
    EditText  pname_edit, hname_edit, mobile_edit, rch_id_edit, aadharno_edit, bank_edit,state_id_edit,anm_id_edit;
    Button ad_search_create, search;
    LinearLayout lay9;
    /**
     * cursor holds the result of the last local search; Beneficiary binds its list to this field,
     * so searchInDB must assign it before Beneficiary runs.
     */
    Cursor queryCursor, cursor;
    /**
     * Read once in onCreate from Connectivity and not refreshed later; being static, the value is
     * shared by every instance of this screen, and validateAndSearchOnline and
     * Searchpw.onPostExecute decide on it without checking the network again.
     */
    static boolean radio_on;
    /**
     * Shared parser used by the parse methods to read child values of one record element; the two
     * tasks build their own parser for turning the raw response into a DOM.
     */
    XMLParser parser = new XMLParser();
    String taluka_code, village, chc, subId = "", subcenter, block, distt, anm_id, language, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, healthFacility_Type;
    String financialYear;
    private DBAdapter mydb;
    String _id, case_no;
    String ec_id, ec_no;
    Button search_online;
    SearchAdapter sa;
    SearchAdapter1 sa1;
    Bitmap bitmap = null;
    String filePath = null;
    ToggleButton internet_status;
    GlobalVariable globalVariable;
    Calendar m_calender;
    SimpleDateFormat df;
    /**
     * Token_ID is built in the screenshot handler from the ANM id and a time stamp, and is used
     * both in the mail subject and for the local ticket row.
     */
    String formattedDate, _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
    LinearLayout ll_another_attachment, ll_add_attachment, ll_attachment;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    File file;

    SharedPreferences sharedpreferences;
    /**
     * View ids in the row layout, matched position by position to the column names of a from
     * array; Beneficiary passes its own local array whose third column is "_id".
     */
    final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno, R.id.dob_entry};
    List<String> Asha_lables = new ArrayList<>();
    final String[] from = new String[]{"name", "child", "id", "resources"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; the platform throws if a
        // window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pw__direct_reg);

        // The same DBAdapter instance is used for every query on this screen, including those made
        // from the FetchData background thread through the parse methods.
        mydb = DBAdapter.getInstance(getApplicationContext());
        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        // The cast only works when the application class declared for the app is GlobalVariable;
        // it supplies the web service id and password and the remembered village.
        globalVariable = (GlobalVariable) getApplicationContext();

        ImageView home_screen_capture = findViewById(R.id.home_screen_capture);
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time part is formatted as HHmmss, so a capture at 14:05:09 gives "140509".
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());

                mydb = DBAdapter.getInstance(getApplicationContext());

                // The ANM id comes from the "subid" preference and is "" when that key was never
                // stored.
                SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                _anmId = prefs.getString("subid", "");


                // Capture, mail and ticket insertion all happen only while online; offline the
                // user just gets an alert and nothing is stored.
                if (AppUtils.isOnline(getApplicationContext())) {
                    // The drawing cache of the root view is switched on only long enough for
                    // createBitmap to copy it, because turning the cache off again releases the
                    // cached bitmap.
                    View v1 = getWindow().getDecorView().getRootView();
                    v1.setDrawingCacheEnabled(true);
                    bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);
                    // The bitmap is also compressed to JPEG at quality 50 into an in-memory
                    // stream.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    byte[] byteArray = stream.toByteArray();

                    if (bitmap != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                        String currentDateandTime = sdf.format(new Date());
                        File imageFileFolder = ScreenshotUtils.getMainDirectoryName(getApplicationContext());

                        // The file name uses a date-time stamp with the pattern
                        // yyyy-MM-dd_HH_mm_ss, so two captures in the same second get the same
                        // name.
                        file = ScreenshotUtils.store(bitmap, currentDateandTime + ".jpg", imageFileFolder);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    // The loop leaves the Name and State_Code of the last row in _name and
                    // _stateCode; with no rows both keep their earlier values, "" on first use.
                    Cursor cursor = mydb.getVillageDetails1();
                    while (cursor.moveToNext()) {
                        _name = cursor.getString(cursor.getColumnIndex("Name"));
                        _stateCode = cursor.getString(cursor.getColumnIndex("State_Code"));
                    }
                    cursor.close();

                    // Ticket number is the ANM id followed by the HHmmss stamp, for example id
                    // "1234" at 14:05:09 gives "1234140509"; two captures by the same ANM in the
                    // same second share a number.
                    Token_ID = _anmId + formattedDate;
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + String.valueOf(Arrays.asList("helpdesk@support.example".split("\\s*,\\s*"))));
                    // startActivity inside shareScreenshot returns at once, so the ticket is
                    // stored locally right after the mail screen is launched, whether or not the
                    // mail is later sent.
                    shareScreenshot("helpdesk@support.example", "Feedback from " + _name + " Ticket No.: " + Token_ID, "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode, file);
                    mydb.InsertTicket(Token_ID);
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });

        // Location codes and language come from the launching intent; any key missing from the
        // extras leaves its field null, and with no extras at all every one of them stays null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            taluka_code = b.getString("taluka_code");
            village = b.getString("village");
            chc = b.getString("chc");
            subcenter = b.getString("subcenter");
            block = b.getString("block");
            distt = b.getString("distt");
            anm_id = b.getString("anm_id");
            language = b.getString("language");
            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            village_code = b.getString("village_code");
            healthFacility_Type = b.getString("HealthFacility_Type");
        }
        // anm_id is always replaced by the stored "subid" preference, so the value passed in the
        // extras is not used after this point; a missing preference gives "".
        try {
            anm_id = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());

        // Header text is the ANM id, a spaced bar and the app version string.
        String data = anm_id + " | " + version;

        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        anmIdTV.setText(data);

        // The toggle only shows the connectivity found at creation; it does not track later
        // changes.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getResources().getString(R.string.lb_asp_ads));
        // The create button is hidden here and every search result path hides it again, so its
        // branch in onClick can only run if something else makes it visible.
        ad_search_create = (Button) findViewById(R.id.ad_search_create);
        ad_search_create.setVisibility(View.GONE);

        search = (Button) findViewById(R.id.ad_search_save);
        sp_subcenter = (Spinner) findViewById(R.id.subcenter);
        sp_asha = (Spinner) findViewById(R.id.asha);
        sp_village = (Spinner) findViewById(R.id.village);
        rch_id_edit = (EditText) findViewById(R.id.mcts_id);
        pname_edit = (EditText) findViewById(R.id.wife_name);
        hname_edit = (EditText) findViewById(R.id.husband_name);
        mobile_edit = (EditText) findViewById(R.id.mobile);
        aadharno_edit = (EditText) findViewById(R.id.adhar);
        bank_edit = (EditText) findViewById(R.id.acc_no);
        sp_financialYear = (Spinner) findViewById(R.id.sp_financial_year);
        state_id_edit = (EditText) findViewById(R.id.state_id);
        anm_id_edit = (EditText) findViewById(R.id.anm_id);

        lay9 = (LinearLayout) findViewById(R.id.lay9);
        lay9.setVisibility(View.GONE);

        // State and ANM ids are displayed read-only; the online search sends state_code and anm_id
        // from the fields, not from these boxes.
        anm_id_edit.setText(anm_id);
        anm_id_edit.setFocusable(false);
        state_id_edit.setText(state_code);
        state_id_edit.setFocusable(false);

        search_online = (Button) findViewById(R.id.search_online);
        // Online search applies the same pre-checks as the local search button before handing over
        // to validateAndSearchOnline.
        search_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countCheck counts how many of mobile, wife name, husband name and bank account
                // are non-empty; these lengths are not trimmed, so a field holding only spaces
                // counts as filled.
                int countCheck = 0;
                if (mobile_edit.getText().toString().length() > 0) {
                    countCheck++;
                }
                if (pname_edit.getText().toString().length() > 0) {
                    countCheck++;
                }
                if (hname_edit.getText().toString().length() > 0) {
                    countCheck++;
                }
                if (bank_edit.getText().toString().length() > 0) {
                    countCheck++;
                }
                // Without an RCH id or Aadhaar number at least three of the four counted fields
                // are needed: mobile plus wife name gives 2 and is rejected, adding the husband
                // name gives 3 and passes.
                if (rch_id_edit.getText().toString().trim().length() == 0 && aadharno_edit.getText().toString().length() == 0 && countCheck < 3) {
                    showAlert(getResources().getString(R.string.lb_asp_perchidam3f));
                } else if (rch_id_edit.getText().toString().trim().length() > 0 && rch_id_edit.getText().toString().trim().length() < 12) {
                    showAlert(getString(R.string.correct_rch_or_aadhar));
                } else if (aadharno_edit.getText().toString().length() > 0 && aadharno_edit.getText().toString().length() < 12) {
                    showAlert(getString(R.string.correct_rch_or_aadhar));
                } else {
                    validateAndSearchOnline(rch_id_edit.getText().toString().trim(), aadharno_edit.getText().toString(), mobile_edit.getText().toString(), pname_edit.getText().toString(), hname_edit.getText().toString(), bank_edit.getText().toString(), financialYear);
                }

            }
        });
        // Spinners are wired after every view has been looked up, and the local search listener is
        // attached last.
        loadSpinners();
        search.setOnClickListener(this);
    }

    //to load spinner data
    public void loadSpinners() {
        List<String> subcenter_details;
        // Subcenter names come straight from the database; the selected name is the key for the
        // code lookups below.
        subcenter_details = mydb.getAllSubCentersVillageDetsAll();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subcenter_details);
        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_subcenter.setAdapter(dataAdapter2);
        sp_subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selectedItems = arg0.getItemAtPosition(arg2).toString();
                // healthsubfacility_code is first taken from getSubcenterCode, then overwritten by
                // column 0 of getSubcenterCodeVillageDets when that query returns a row, so the
                // second lookup wins whenever it finds the name.
                queryCursor = mydb.getSubcenterCode(selectedItems);
                if (queryCursor.moveToFirst()) {
                    healthsubfacility_code = queryCursor.getString(queryCursor.getColumnIndex("HealthSubFacility_Code"));
                }
                queryCursor.close();
                String subCode = "";
                queryCursor = mydb.getSubcenterCodeVillageDets(selectedItems);
                if (queryCursor.moveToFirst()) {
                    subCode = queryCursor.getString(0);
                    healthsubfacility_code = queryCursor.getString(0);
                } else {
                    String ans = "all";
                    subCode = ans;
                }
                queryCursor.close();
                List<String> subcenter_village;
                subcenter_village = getAllVillageList(subCode);
                ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(Advance_search_pw.this, android.R.layout.simple_spinner_item, subcenter_village);
                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_village.setAdapter(dataAdapter3);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Before any subcenter is chosen the village list is filled with the empty code "", which
        // is not "all" and so goes to the database query.
        List<String> village;
        village = getAllVillageList("");
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(Advance_search_pw.this, android.R.layout.simple_spinner_item, village);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_village.setAdapter(dataAdapter3);

        // Preselects the village remembered in GlobalVariable by matching its name against the
        // adapter items.
        ArrayAdapter adap = (ArrayAdapter) sp_village.getAdapter();
        sp_village.setSelection(adap.getPosition(globalVariable.getVillage()));
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The ASHA label list is a field reused across selections, so it is cleared before
                // the new village's names are added.
                Asha_lables.clear();
                String selectedItems = arg0.getItemAtPosition(arg2).toString();
                // village1 is only replaced when the village name has a row; otherwise it keeps
                // the code of the previous selection.
                Cursor cu = mydb.getVillageCode(selectedItems);
                if (cu.moveToFirst()) {
                    village1 = cu.getString(cu.getColumnIndex("village_code"));
                }
                cu.close();
                Cursor asha_table = mydb.getSelectAsha1(village1);
                // healthfacility_code depends on healthsubfacility_code, which is set by the
                // subcenter listener, so its value follows the order in which the two spinners
                // fired.
                healthfacility_code = mydb.getHealthFacilityCode(village1, healthsubfacility_code);
                // "Select" is added first, and only when the village has at least one ASHA. If the
                // village has none, the adapter is removed and asha_id is cleared.
                if (asha_table.moveToFirst()) {
                    do {
                        if (Asha_lables.size() == 0) {
                            Asha_lables.add("Select");
                        }
                        Asha_lables.add(asha_table.getString(asha_table.getColumnIndex("asha_name")));
                    } while (asha_table.moveToNext());
                    // Creating adapter for spinner
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Advance_search_pw.this, android.R.layout.simple_spinner_item, Asha_lables);
                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // The adapter is new, so notifying it before it is attached has no visible
                    // effect; attaching it is what refreshes the spinner.
                    dataAdapter.notifyDataSetChanged();
                    // attaching data adapter to spinner
                    sp_asha.setAdapter(dataAdapter);
                } else {
                    // With no ASHA for the village the spinner is emptied and asha_id cleared, so
                    // a registration started afterwards carries a null ASHA id.
                    sp_asha.setAdapter(null);
                    asha_id = null;
                }
                asha_table.close();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
                // Clearing the adapter here leaves asha_id unchanged.
                sp_asha.setAdapter(null);
            }

        });

        sp_financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {
                // financialYear holds the item text as shown; "Select" is ignored by searchInDB
                // and sent as "0" by Searchpw.
                financialYear = sp_financialYear.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {
                // The code is found by ASHA name; a name with no row, such as the "Select" entry,
                // leaves asha_id at its previous value, and two ASHAs with the same name resolve
                // to the first row returned.
                String selectedItems = arg0.getItemAtPosition(arg2).toString();
                Cursor ashaCursor = mydb.getAshaCode(selectedItems);
                if (ashaCursor.moveToFirst()) {
                    asha_id = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
                }
                ashaCursor.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

    }

    /**
     * Returns village names for a subfacility code: "all" in any letter case gives the single item
     * "All", any other code is queried, and a code with no villages yields an empty list; it
     * reuses the queryCursor field.
     */
    public List<String> getAllVillageList(String villageCode) {
        List<String> village_labs = new ArrayList<String>();

        if (!villageCode.equalsIgnoreCase("all")) {
            queryCursor = mydb.getSelectVillageNewVillageDets(villageCode);
            if (queryCursor.moveToFirst()) {
                do {
                    village_labs.add(queryCursor.getString(queryCursor.getColumnIndex("village_name")));
                } while (queryCursor.moveToNext());
            }
            queryCursor.close();
        } else {
            village_labs.add("All");
        }
        return village_labs;
    }

    /**
     * Handles the local search button and the create button; other views are not routed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_search_save:
                // Same pre-checks as the online button: without an RCH id or Aadhaar, fewer than
                // three of mobile, wife, husband and bank is rejected, then a partial RCH id or
                // Aadhaar of 1 to 11 characters.
                int filedCount = 0;
                if (mobile_edit.getText().toString().length() > 0) {
                    filedCount++;
                }
                if (pname_edit.getText().toString().length() > 0) {
                    filedCount++;
                }
                if (hname_edit.getText().toString().length() > 0) {
                    filedCount++;
                }
                if (bank_edit.getText().toString().length() > 0) {
                    filedCount++;
                }
                if (rch_id_edit.getText().toString().trim().length() == 0 && aadharno_edit.getText().toString().length() == 0 && filedCount < 3) {
                    showAlert(getResources().getString(R.string.lb_asp_perchidam3f));
                } else if (rch_id_edit.getText().toString().trim().length() > 0 && rch_id_edit.getText().toString().trim().length() < 12) {
                    showAlert(getString(R.string.correct_rch_or_aadhar));
                } else if (aadharno_edit.getText().toString().length() > 0 && aadharno_edit.getText().toString().length() < 12) {
                    showAlert(getString(R.string.correct_rch_or_aadhar));
                } else {
                    validateAndSearch(rch_id_edit.getText().toString().trim(), aadharno_edit.getText().toString(), mobile_edit.getText().toString(), pname_edit.getText().toString(), hname_edit.getText().toString(), bank_edit.getText().toString(), financialYear);
                }
                break;

            // Starts a direct registration carrying the location codes; the "village" extra
            // carries village1 from the spinner, while "village_code" still carries the code
            // received in the launching extras.
            case R.id.ad_search_create:
                Intent in2 = new Intent(Advance_search_pw.this, DirectPWReg.class);
                in2.putExtra("asha_id", asha_id);
                in2.putExtra("village", village1);
                in2.putExtra("chc", chc);
                in2.putExtra("subcenter", subcenter);
                in2.putExtra("block", block);
                in2.putExtra("distt", distt);
                in2.putExtra("anm_id", anm_id);
                in2.putExtra("language", language);
                in2.putExtra("state_code", state_code);
                in2.putExtra("district_code", district_code);
                in2.putExtra("healthblock_code", healthblock_code);
                in2.putExtra("healthfacility_code", healthfacility_code);
                in2.putExtra("healthsubfacility_code", healthsubfacility_code);
                in2.putExtra("village_code", village_code);
                in2.putExtra("taluka_code", taluka_code);
                in2.putExtra("HealthFacility_Type", healthFacility_Type);
                in2.putExtra("finish_all", true);
                in2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The second setFlags replaces the flags set just above, so the intent ends up
                // with CLEAR_TOP, SINGLE_TOP and CLEAR_TASK; putting "finish_all" again only
                // rewrites the same value.
                in2.putExtra("finish_all", true);
                in2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in2);
                // This screen is closed once the registration screen is launched.
                finish();
                break;
        }
    }

    /**
     * Simple message box titled with the app name; its OK handler is empty because pressing a
     * dialog button already dismisses it.
     */
    @Override
    public void showAlert(String message) {
        new AlertDialog.Builder(Advance_search_pw.this).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton(getResources().getString(R.string.lb_asp_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        }).show();


    }

    /**
     * Second-level checks before a local search; the first failing rule shows its message and
     * stops, and only when all pass does searchInDB run.
     */
    private void validateAndSearch(String rch_no, String aadhar_no, String mob_no,
                                   String wife_name, String hus_name, String bank_no, String FinancialYear) {
        // A mobile number is validated only when one was entered; an empty mobile skips straight
        // to the RCH, Aadhaar and bank checks below.
        if (mob_no.trim().length() != 0) {
            // Mobile must start with 6, 7, 8 or 9, be exactly 10 characters and not be one of the
            // four repeated-digit numbers: "9876543210" passes, "5876543210" and "9999999999"
            // fail.
            if (!(mob_no.startsWith("6") || mob_no.startsWith("7")
                    || mob_no.startsWith("8") || mob_no.startsWith("9"))
                    || mob_no.length() != 10
                    || mob_no.equalsIgnoreCase("6666666666")
                    || mob_no.equalsIgnoreCase("7777777777")
                    || mob_no.equalsIgnoreCase("8888888888")
                    || mob_no.equalsIgnoreCase("9999999999")) {
                // The error is shown on the field itself, wrapped in a white font tag, and focus
                // moves there instead of opening an alert.
                mobile_edit.setError(Html
                        .fromHtml("<font color='white'>"
                                + getResources().getString(R.string.MobileMsg)
                                + "</font>"));
                mobile_edit.requestFocus();
            } else if (rch_no.trim().length() != 0 && rch_no.trim().length() != 12) {
                showAlert(getResources().getString(R.string.lb_asp_pecri));
            } else if (aadhar_no.trim().length() != 0 && aadhar_no.trim().length() != 12) {
                showAlert(getResources().getString(R.string.lb_asp_pecan));
            } else if (bank_no.trim().length() != 0 && bank_no.trim().length() < 2) {
                showAlert(getResources().getString(R.string.lb_asp_pecacn));
            } else {
                searchInDB(rch_no, aadhar_no, mob_no, wife_name, hus_name, bank_no, FinancialYear);
            }

        } else if (rch_no.trim().length() != 0 && rch_no.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecri));
        } else if (aadhar_no.trim().length() != 0 && aadhar_no.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecan));
        } else if (bank_no.trim().length() != 0 && bank_no.trim().length() < 2) {
            showAlert(getResources().getString(R.string.lb_asp_pecacn));
        } else {
            searchInDB(rch_no, aadhar_no, mob_no, wife_name, hus_name, bank_no, FinancialYear);
        }
    }

    /**
     * Online counterpart of validateAndSearch with the same rules; when all pass it starts
     * Searchpw if radio_on is true and otherwise asks for a connection.
     */
    private void validateAndSearchOnline(String rch_no, String aadhar_no, String mob_no,
                                         String wife_name, String hus_name, String bank_no, String FinancialYear) {

        if (mob_no.trim().length() != 0) {
            if (!(mob_no.startsWith("6") || mob_no.startsWith("7")
                    || mob_no.startsWith("8") || mob_no.startsWith("9"))
                    || mob_no.length() != 10
                    || mob_no.equalsIgnoreCase("6666666666")
                    || mob_no.equalsIgnoreCase("7777777777")
                    || mob_no.equalsIgnoreCase("8888888888")
                    || mob_no.equalsIgnoreCase("9999999999")) {
                mobile_edit.setError(Html
                        .fromHtml("<font color='white'>"
                                + getResources().getString(R.string.MobileMsg)
                                + "</font>"));
                mobile_edit.requestFocus();
            } else if (rch_no.trim().length() != 0 && rch_no.trim().length() != 12) {
                showAlert(getResources().getString(R.string.lb_asp_pecri));
            } else if (aadhar_no.trim().length() != 0 && aadhar_no.trim().length() != 12) {
                showAlert(getResources().getString(R.string.lb_asp_pecan));
            } else if (bank_no.trim().length() != 0 && bank_no.trim().length() < 2) {
                showAlert(getResources().getString(R.string.lb_asp_pecacn));
            } else {
                if (radio_on) {
                    new Searchpw(rch_no, aadhar_no, mob_no, wife_name, hus_name, bank_no, FinancialYear).execute();
                } else {
                    showAlert(getString(R.string.lb_ma_pcyi));
                }
            }

        } else if (rch_no.trim().length() != 0 && rch_no.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecri));
        } else if (aadhar_no.trim().length() != 0 && aadhar_no.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecan));
        } else if (bank_no.trim().length() != 0
                && bank_no.trim().length() < 2) {
            showAlert(getResources().getString(R.string.lb_asp_pecacn));
        } else {
            if (radio_on) {
                new Searchpw(rch_no, aadhar_no, mob_no, wife_name, hus_name, bank_no, FinancialYear).execute();
            } else {
                showAlert(getString(R.string.lb_ma_pcyi));
            }
        }
    }

    /**
     * Counts the filled optional fields into val, and queries the local records when an RCH id, an
     * Aadhaar number or at least three counted fields are present.
     */
    public void searchInDB(String rch_no, String adhar_no, String mobile_no, String wifename, String husbandname, String bankacno, String FinancialYear) {
        if (mobile_no.trim().length() != 0) {
            val++;
        }
        // Unlike the click handlers, a chosen financial year counts here as one of the three
        // fields; the comparison with "select" ignores letter case.
        if (FinancialYear.length() != 0 && !FinancialYear.equalsIgnoreCase("select")) {
            val++;
        }
        if (wifename.trim().length() != 0) {
            val++;
        }
        if (husbandname.trim().length() != 0) {
            val++;
        }
        if (bankacno.trim().length() != 0) {
            val++;
        }
        // Example: mobile, wife name and husband name give val 3 and the query runs; wife name
        // alone gives val 1, val is reset to 0 and a toast asks for more fields.
        if (rch_no.length() != 0 || adhar_no.length() != 0 || val >= 3) {
            // The result is kept in the cursor field because Beneficiary and its row click handler
            // read it from there.
            cursor = mydb.searchRecords(rch_no, adhar_no, mobile_no, wifename, husbandname, bankacno, FinancialYear);
            PrintLogClass.printLogE("advanced cursor", "" + cursor.getCount());
            if (cursor.getCount() > 0) {
                Beneficiary();
                ad_search_create.setVisibility(View.GONE);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_asp_nbe), Toast.LENGTH_SHORT).show();
                ad_search_create.setVisibility(View.GONE);
            }

        } else {
            val = 0;
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_asp_perchidam3f), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the local results in a dialog; a row opens an existing local record or downloads it,
     * and the register button starts a new direct registration.
     */
    public void Beneficiary() {
        final Dialog dialog = new Dialog(Advance_search_pw.this);
        dialog.setTitle(getResources().getString(R.string.lb_asp_asr));
        dialog.setContentView(R.layout.search_item);
        dialog.show();

        Button ad_searchitem_directpw = (Button) dialog.findViewById(R.id.ad_searchitem_directpw);
        Button ad_searchitem_cancel = (Button) dialog.findViewById(R.id.ad_searchitem_cancel);
        ListView pw_direct_list = (ListView) dialog.findViewById(R.id.pw_direct_list);
        // The local array maps the third row view to "_id", which the adapter cursor is expected
        // to hold.
        String[] from = new String[]{"name", "child", "_id", "resources"};
        pw_direct_list.setAdapter(new LazyCursorAdapterAdvPW(Advance_search_pw.this, R.layout.advanced_single_item, cursor, from, to));

        pw_direct_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {
                // The adapter returns its cursor moved to the clicked position, so the column
                // reads below come from that row.
                Cursor row = (Cursor) parent.getItemAtPosition(position);
                String RCH_ID = row.getString(row.getColumnIndex("rch_id"));
                // A couple not yet synced has no RCH id to download: her own EC record opens.
                if (RCH_ID == null) {
                    startActivity(new Intent(Advance_search_pw.this, SearchEcDetailedActivity.class).putExtra("id", row.getString(row.getColumnIndex("id"))));
                } else if (!mydb.isRCHIDExist(RCH_ID)) {
                    parstDataforRCH(RCH_ID);
                } else {
                    // For an id already stored, the pregnancy table is checked first; the loops
                    // keep the id of the last matching row, and _id stays "" when none is found.
                    Toast.makeText(Advance_search_pw.this, getResources().getString(R.string.lb_asp_ae), Toast.LENGTH_SHORT).show();
                    String _id = "";
                    if (mydb.isRCHIDExistInPreg(RCH_ID)) {
                        Cursor cursor = mydb.getPWId(RCH_ID);
                        while (cursor.moveToNext()) {
                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                        }
                        cursor.close();
                        startActivity(new Intent(Advance_search_pw.this, SearchPWDetailActivity.class).putExtra("id", _id));
                    } else {
                        Cursor cursor = mydb.getEcId(RCH_ID);
                        while (cursor.moveToNext()) {
                            _id = cursor.getString(cursor.getColumnIndex("id"));
                        }
                        cursor.close();
                        startActivity(new Intent(Advance_search_pw.this, SearchEcDetailedActivity.class).putExtra("id", _id));
                    }
                }
            }

        });

        ad_searchitem_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Starts DirectPWReg with the same extras and flags as the create button; the dialog is
        // dismissed before this screen finishes.
        ad_searchitem_directpw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent(Advance_search_pw.this, DirectPWReg.class);
                in.putExtra("asha_id", asha_id);
                in.putExtra("village", village1);
                in.putExtra("chc", chc);
                in.putExtra("subcenter", subcenter);
                in.putExtra("block", block);
                in.putExtra("distt", distt);
                in.putExtra("anm_id", anm_id);
                in.putExtra("language", language);
                in.putExtra("state_code", state_code);
                in.putExtra("district_code", district_code);
                in.putExtra("healthblock_code", healthblock_code);
                in.putExtra("healthfacility_code", healthfacility_code);
                in.putExtra("healthsubfacility_code", healthsubfacility_code);
                in.putExtra("village_code", village_code);
                in.putExtra("taluka_code", taluka_code);
                in.putExtra("HealthFacility_Type", healthFacility_Type);
                in.putExtra("finish_all", true);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                dialog.dismiss();
                in.putExtra("finish_all", true);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });


    }

    /**
     * Shows the online results in a dialog; the handlers mirror Beneficiary but take the RCH id
     * from the clicked map's "Registration_no" entry instead of a cursor column.
     */
    public void onlineBeneficiary(List<HashMap<String, String>> tsearchPw) {
        final Dialog dialog = new Dialog(Advance_search_pw.this);
        dialog.setTitle(getResources().getString(R.string.lb_asp_asro));
        dialog.setContentView(R.layout.search_item_mother);
        dialog.show();

        Button ad_searchitem_directpw = (Button) dialog.findViewById(R.id.ad_searchitem_directpw);
        Button ad_searchitem_cancel = (Button) dialog.findViewById(R.id.ad_searchitem_cancel);
        ListView pw_direct_list = (ListView) dialog.findViewById(R.id.searchpw_direct_list);
        sa = new SearchAdapter(Advance_search_pw.this, tsearchPw);

        pw_direct_list.setAdapter(sa);
        pw_direct_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {
                String RCH_ID = tsearchPw.get(position).get("Registration_no");
                // With no local copy the record is downloaded; otherwise the pregnancy detail
                // screen is preferred over the eligible couple screen, just as in Beneficiary.
                if (!mydb.isRCHIDExist(RCH_ID)) {
                    parstDataforRCH(RCH_ID);
                } else {
                    Toast.makeText(Advance_search_pw.this, getResources().getString(R.string.lb_asp_ae), Toast.LENGTH_SHORT).show();
                    String _id = "";
                    if (mydb.isRCHIDExistInPreg(RCH_ID)) {
                        Cursor cursor = mydb.getPWId(RCH_ID);
                        while (cursor.moveToNext()) {
                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                        }
                        cursor.close();
                        startActivity(new Intent(Advance_search_pw.this, SearchPWDetailActivity.class).putExtra("id", _id));
                    } else {
                        Cursor cursor = mydb.getEcId(RCH_ID);
                        while (cursor.moveToNext()) {
                            _id = cursor.getString(cursor.getColumnIndex("id"));
                        }
                        cursor.close();
                        startActivity(new Intent(Advance_search_pw.this, SearchEcDetailedActivity.class).putExtra("id", _id));
                    }
                }
            }

        });

        ad_searchitem_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ad_searchitem_directpw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent(Advance_search_pw.this, DirectPWReg.class);
                in.putExtra("asha_id", asha_id);
                in.putExtra("village", village1);
                in.putExtra("chc", chc);
                in.putExtra("subcenter", subcenter);
                in.putExtra("block", block);
                in.putExtra("distt", distt);
                in.putExtra("anm_id", anm_id);
                in.putExtra("language", language);
                in.putExtra("state_code", state_code);
                in.putExtra("district_code", district_code);
                in.putExtra("healthblock_code", healthblock_code);
                in.putExtra("healthfacility_code", healthfacility_code);
                in.putExtra("healthsubfacility_code", healthsubfacility_code);
                in.putExtra("village_code", village_code);
                in.putExtra("taluka_code", taluka_code);
                in.putExtra("HealthFacility_Type", healthFacility_Type);
                in.putExtra("finish_all", true);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                dialog.dismiss();
                in.putExtra("finish_all", true);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });

    }

    /**
     * Starts the download task; it has to be called on the UI thread, since the task's constructor
     * opens a progress dialog and AsyncTask must be executed from that thread.
     */
    private void parstDataforRCH(String RCH_ID) {
        new FetchData(RCH_ID).execute();
    }

    /**
     * Downloads every section of one RCH record, one service call per mode, writing each returned
     * record through the matching parse method, then opens the detail screen for whichever kind of
     * record arrived.
     */
    class FetchData extends AsyncTask<Void, Void, Void> {
        String rchID, mode = "", stateCode;
        /**
         * The progress dialog is created and shown as soon as the task object is constructed,
         * before execute; onPreExecute then swaps in the custom layout and message.
         */
        ProgressDialog dl = ProgressDialog.show(Advance_search_pw.this, "", "");
        int _mode;
        boolean failed = false;

        public FetchData(String RCH_ID) {
            this.rchID = RCH_ID;
            // The state code is the two characters at index 1 and 2 of the RCH id, for example
            // "A12..." gives "12"; an id shorter than three characters throws here, before the
            // task starts.
            stateCode = RCH_ID.substring(1, 3);
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.progress_dialog);
            TextView pro_text1 = (TextView) dl.findViewById(R.id.pro_textView1);
            pro_text1.setText(getResources().getString(R.string.lb_asp_ld));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Modes 1 to 8 are requested in order, each with the same action and registration
                // number; only the Mode property changes between calls.
                _mode = 1;
                while (_mode < 9) {
                    String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                    String NAMESPACE = "https://tempuri.org/";

                    // Only State_Code, Mode and Registration_no carry real values; every other
                    // location code is sent as zero.
                    SoapObject request = new SoapObject(NAMESPACE, SOAP_ACTION);
                    request.addProperty("id", ((GlobalVariable) Advance_search_pw.this.getApplication()).getWebserviceId());
                    request.addProperty("pwd", ((GlobalVariable) Advance_search_pw.this.getApplication()).getWebservicePwd());
                    request.addProperty("ANM_ID", 0);
                    request.addProperty("State_Code", stateCode);
                    request.addProperty("District_Code", 0);
                    request.addProperty("Rural_Urban", "R");
                    request.addProperty("HealthBlock_Code", 0);
                    request.addProperty("Taluka_Code", 0);
                    request.addProperty("HealthFacility_Code", 0);
                    request.addProperty("HealthSubFacility_Code", 0);
                    request.addProperty("Village_Code", "0");
                    request.addProperty("Mode", _mode);
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("Registration_no", rchID);
                    request.addProperty("SourceID", "1");
                    // Create envelope
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    Context c1 = getApplicationContext();
                    String URL1 = c1.getResources().getString(R.string.RCH_BASE_URL);
                    HttpTransportSE transport = new HttpTransportSE(URL1);
                    // debug has to be on for ksoap2 to keep the raw response text in responseDump,
                    // which is what gets parsed.
                    transport.debug = true;
                    transport.call(SOAP_ACTION, envelope);
                    String resString = transport.responseDump;
                    XMLParser parser = new XMLParser();
                    // Each "Records" element in the response is one row handed to a parse method.
                    NodeList nl = parser.getDomElement(resString).getElementsByTagName("Records");
                    for (int i = 0; i < nl.getLength(); i++) {
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        Element e1 = (Element) nl.item(i);
                        // Modes 1 and 2 store eligible couple data and mark mode "ec", modes 3 to
                        // 6 and 8 store pregnancy data and mark "pw"; since pregnancy modes run
                        // later, any pregnancy record leaves mode at "pw", and mode stays "" when
                        // no mode returned records.
                        switch (_mode) {
                            case 1:
                                mode = "ec";
                                parseEcData(e1);
                                break;
                            case 2:
                                mode = "ec";
                                parseEcTrackingData(e1);
                                break;
                            case 3:
                                mode = "pw";
                                parsePregRegData(e1);
                                break;
                            case 4:
                                mode = "pw";
                                parsePregreg1Data(e1);
                                break;
                            case 5:
                                mode = "pw";
                                parseANCData(e1);
                                break;
                            case 6:
                                mode = "pw";
                                parseDeliveryData(e1);
                                break;
                            case 8:
                                mode = "pw";
                                parsePNCData(e1);
                                break;
                            default:
                                break;
                        }
                    }
                    // The try block wraps the whole loop, so an exception in any call or parse
                    // method stops all later modes. The rows stored up to that point remain, and
                    // onPostExecute shows an error instead of the detail screen.
                    _mode++;
                }

            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The dialog is closed before any result handling so it never stays on screen.
            if (dl != null) {
                if (dl.isShowing()) {
                    dl.dismiss();
                }
            }
            // Any failure, whether network or parsing, is reported with the no-internet message.
            if (failed) {
                Toast.makeText(Advance_search_pw.this, getString(R.string.internet_not_avbl), Toast.LENGTH_SHORT).show();
                return;
            }
            // The local id of the stored record is looked up again, keeping the last matching row;
            // if none matches, the detail screen is opened with "".
            String id = "";
            if (mode.equalsIgnoreCase("pw")) {
                Cursor cursor = mydb.getPWId(rchID);
                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex("_id"));
                }
                cursor.close();
                startActivity(new Intent(Advance_search_pw.this, SearchPWDetailActivity.class).putExtra("id", id));
            } else if (mode.equalsIgnoreCase("ec")) {
                Cursor cursor = mydb.getEcId(rchID);
                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex("id"));
                }
                cursor.close();
                startActivity(new Intent(Advance_search_pw.this, SearchEcDetailedActivity.class).putExtra("id", id));
            } else {
                Toast.makeText(Advance_search_pw.this, getResources().getString(R.string.data_not_found), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Stores one postnatal visit record: maps the visit number to a pnc date column, inserts a
     * local visit when the mother is known and the visit type is new, then writes the server copy.
     */
    private void parsePNCData(Element e1) {
        String pnc_no = parser.getValue(e1, "PNC_No");
        String pncVisit = "pnc1_date";
        // An empty PNC_No counts as 0; 0 % 5 is 0, so it maps to pnc5_date, while 6 gives 1 and
        // maps back to pnc1_date. A non-numeric value throws and stops FetchData.
        Integer num = Integer.parseInt(pnc_no.equalsIgnoreCase("") ? "0" : parser.getValue(e1, "PNC_No"));
        if (num % 5 == 1) {
            pncVisit = "pnc1_date";
        } else if (num % 5 == 2) {
            pncVisit = "pnc2_date";
        } else if (num % 5 == 3) {
            pncVisit = "pnc3_date";
        } else if (num % 5 == 4) {
            pncVisit = "pnc4_date";
        } else if (num % 5 == 0) {
            pncVisit = "pnc5_date";
        }
        String _id = "";
        // Only _id is taken from the beneficiary row; the case_no and ec_no reads discard their
        // values.
        Cursor cursor = mydb.getBeneficiaryId(parser.getValue(e1, "Registration_no"));
        if (cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndex("case_no"));
            _id = cursor.getString(cursor.getColumnIndex("_id"));
            cursor.getString(cursor.getColumnIndex("ec_no"));
        }
        cursor.close();
        // Splitting on "T" keeps the date part before the first T; an empty value splits to a
        // single "" so index 0 is always present.
        String pnc_str = parser.getValue(e1, "PNC_Date");
        String[] pnc_date = pnc_str.split("T");
        String mdd = parser.getValue(e1, "Mother_Death_Date");
        String md_date[] = mdd.split("T");
        // A local visit is inserted only for a known beneficiary and only when no visit of this
        // PNC_Type is stored yet, so repeated downloads do not duplicate it.
        if (_id != null && !_id.equals("") && !mydb.ismotherpncvisitexist(_id, parser.getValue(e1, "PNC_Type"))) {
            mydb.updateInsertPnc(parser.getValue(e1, "ASHA_ID"), _id,
                    parser.getValue(e1, "Village_Code"),
                    parser.getValue(e1, "ANM_ID"),
                    parser.getValue(e1, "Registration_no"),
                    "", parser.getValue(e1, "PNC_Type"),
                    parser.getValue(e1, "PNC_No"), pnc_date[0],
                    parser.getValue(e1, "No_of_IFA_Tabs_given_to_mother"),
                    parser.getValue(e1, "PPC"),
                    parser.getValue(e1, "OtherPPC_Method"),
                    parser.getValue(e1, "DangerSign_Mother"),
                    parser.getValue(e1, "DangerSign_Mother_Other"),
                    parser.getValue(e1, "ReferralFacility_Mother"),
                    parser.getValue(e1, "ReferralLoationOther_Mother"),
                    parser.getValue(e1, "Mother_Death"), md_date[0],
                    parser.getValue(e1, "Mother_Death_Reason"),
                    parser.getValue(e1, "Mother_Death_Reason_Other"),
                    parser.getValue(e1, "Place_of_death"),
                    "");
        }
        // The number of local PNC rows for this mother is taken after the possible insert, so it
        // includes the row just added; it stays "0" when the query returns nothing.
        Cursor c = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
        String count = "0";
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            count = c.getInt(0) + "";
        }
        if (c != null)
            c.close();
        // The server copy is written for every record, even when no local beneficiary was found
        // and the local insert was skipped.
        mydb.ServerPNC(parser.getValue(e1, "SNo"), parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"), parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Financial_Yr"), parser.getValue(e1, "Financial_Year"), count, pncVisit, parser.getValue(e1, "PNC_Type"), pnc_date[0], parser.getValue(e1, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e1, "DangerSign_Mother"), parser.getValue(e1, "DangerSign_Mother_Other"), parser.getValue(e1, "ReferralFacility_Mother"), parser.getValue(e1, "PPC"), parser.getValue(e1, "OtherPPC_Method"), parser.getValue(e1, "Mother_Death"), parser.getValue(e1, "Place_of_death"), md_date[0], parser.getValue(e1, "Mother_Death_Reason"), parser.getValue(e1, "Mother_Death_Reason_Other"), "", "", "", "", "", parser.getValue(e1, "Remarks"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), parser.getValue(e1, "Mobile_ID"), parser.getValue(e1, "Case_no"));

    }

    /**
     * Stores one delivery record: advances the couple's case status, writes the server and local
     * delivery rows, adds one child row per live birth, and marks the pregnancy as finished when a
     * delivery date exists.
     */
    private void parseDeliveryData(Element e1) {
        int deliveryOutcomes = 0;
        Cursor cursor = mydb.getBeneficiaryId(parser.getValue(e1, "Registration_no"));
        int case_no = 0;
        String _id = "";
        String ec_no = "";
        // Without a local beneficiary case_no stays 0, _id and ec_no stay "".
        if (cursor.moveToFirst()) {
            case_no = cursor.getInt(cursor.getColumnIndex("case_no"));
            _id = cursor.getString(cursor.getColumnIndex("_id"));
            ec_no = cursor.getString(cursor.getColumnIndex("ec_no"));
        }
        cursor.close();
        String st = parser.getValue(e1, "Delivery_date");
        String delv_date[] = st.split("T");
        String ss = parser.getValue(e1, "Discharge_Date");
        String dis_date[] = ss.split("T");
        String sss = parser.getValue(e1, "JSY_Paid_Date");
        String jsy_Paid_Date[] = sss.split("T");
        // The case status moves to case_no + 1, so a stored case 1 becomes 2; with no local row
        // this call gets ec_no "" and 1.
        mydb.updatePancstatus(ec_no, case_no + 1);
        String reregdone = parser.getValue(e1, "ReRegDone");
        // Re-registration status is updated only when ReRegDone is exactly "0".
        if (reregdone.equalsIgnoreCase("0")) {
            mydb.updateReRegStatus(parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Case_no"));
        }
        // A missing or non-numeric outcome count leaves deliveryOutcomes at 0, so no child rows
        // are added.
        try {
            if (parser.getValue(e1, "Delivery_Outcomes") != null && parser.getValue(e1, "Delivery_Outcomes").length() > 0) {
                deliveryOutcomes = Integer.parseInt(parser.getValue(e1, "Delivery_Outcomes"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server copy receives Discharge_Date and JSY_Paid_Date as raw text, while the local
        // insert below receives only their date parts.
        mydb.ServerDelivery(parser.getValue(e1, "SNo"), parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"), parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"), delv_date[0], parser.getValue(e1, "Delivery_Place"), parser.getValue(e1, "Delivery_Location"), parser.getValue(e1, "Delivery_Conducted_By"), parser.getValue(e1, "Delivery_Conducted_Other"), parser.getValue(e1, "Delivery_Type"), parser.getValue(e1, "Delivery_Comp1"), parser.getValue(e1, "Delivery_Comp2"), parser.getValue(e1, "Delivery_Comp3"), parser.getValue(e1, "Delivery_Comp4"), parser.getValue(e1, "Death_Cause"), parser.getValue(e1, "Death_Other"), parser.getValue(e1, "Delivery_Outcomes"), parser.getValue(e1, "Discharge_Date"), parser.getValue(e1, "JSY_Benificiary"), parser.getValue(e1, "JSY_Paid_Date"), parser.getValue(e1, "JSY_Cheque_no"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), parser.getValue(e1, "Delivery_Time"), parser.getValue(e1, "Discharge_Time"), parser.getValue(e1, "LiveBirth"), parser.getValue(e1, "StillBirth"), parser.getValue(e1, "Delivery_Complication"), parser.getValue(e1, "Mobile_ID"), parser.getValue(e1, "Case_no"), parser.getValue(e1, "Financial_Yr"));

        mydb.insertDelivery(parser.getValue(e1, "ASHA_ID"), _id,
                parser.getValue(e1, "Registration_no"),
                parser.getValue(e1, "Village_Code"),
                parser.getValue(e1, "ANM_ID"),
                delv_date[0],
                parser.getValue(e1, "Delivery_Time"),
                parser.getValue(e1, "Delivery_Place"),
                parser.getValue(e1, "Delivery_Location"),
                parser.getValue(e1, "Delivery_Conducted_By"),
                parser.getValue(e1, "Delivery_Conducted_Other"),
                parser.getValue(e1, "Delivery_Type"),
                parser.getValue(e1, "Delivery_Complication"),
                "",
                "0",
                parser.getValue(e1, "Death_Cause"),
                parser.getValue(e1, "Delivery_Outcomes"),
                parser.getValue(e1, "LiveBirth"), parser.getValue(e1, "StillBirth"),
                dis_date[0], parser.getValue(e1, "Discharge_Time"),
                parser.getValue(e1, "JSY_Benificiary"), jsy_Paid_Date[0],
                parser.getValue(e1, "JSY_Cheque_no"),
                parser.getValue(e1, "DeliveryLocationID"),
                parser.getValue(e1, "HealthSubFacility_Code"));
        // A child row is inserted for each index below LiveBirth: 3 outcomes with LiveBirth 2
        // insert for i 0 and 1 and skip i 2. LiveBirth is parsed every pass, and a non-numeric
        // value throws and stops FetchData.
        for (int i = 0; i < deliveryOutcomes; i++) {
            if (i < Integer.parseInt(parser.getValue(e1, "LiveBirth"))) {
                PrintLogClass.printLogD("Advance_search_pw", "doInBackground: " + i + "--" + parser.getValue(e1, "Registration_no"));
                // Parent details are read from the database on every pass; at least six entries
                // are expected, since indexes 0 to 5 are used.
                ArrayList<String> parentdetails = mydb.getParentDetails(parser.getValue(e1, "Registration_no"));
                // The child row takes its state, district, block, taluka, facility and subfacility
                // codes from this screen's fields rather than from the record.
                mydb.insertTwins(parser.getValue(e1, "ASHA_ID"), _id,
                        parentdetails.get(0), parentdetails.get(1),
                        parentdetails.get(2), parentdetails.get(3),
                        parentdetails.get(4),
                        parser.getValue(e1, "Delivery_Place"),
                        parser.getValue(e1, "Delivery_Type"), delv_date[0],
                        parser.getValue(e1, "LiveBirth"), 0,
                        parser.getValue(e1, "Registration_no"), "0", "0",
                        parentdetails.get(5), state_code,
                        district_code, healthblock_code, taluka_code,
                        healthfacility_code, healthsubfacility_code,
                        parser.getValue(e1, "HealthFacility_Type"), anm_id,
                        parser.getValue(e1, "Village_Code"),
                        parser.getValue(e1, "Case_no"),
                        parser.getValue(e1, "Financial_Yr"), "", "4");
            }
        }
        // The pregnancy is closed only when a delivery date was present; Case_no must be numeric
        // here or the parse throws.
        if (!TextUtils.isEmpty(delv_date[0])) {
            mydb.updatePancstatusUpdate(parser.getValue(e1, "Registration_no"), Integer.parseInt(parser.getValue(e1, "Case_no")));
        }

    }

    /**
     * Stores one pregnancy registration, linked to the local eligible couple record found by the
     * registration number.
     */
    private void parsePregRegData(Element e1) {
        String ecno = "", idx = "", cases = "";
        Cursor cursor = mydb.getEcId(parser.getValue(e1, "Registration_no"));
        if (cursor.moveToFirst()) {
            cases = cursor.getString(cursor.getColumnIndex("case_no"));
            idx = cursor.getString(cursor.getColumnIndex("id"));
            // ecno is the couple id followed by the case number, for example id "15" and case "2"
            // give "152"; all three stay "" when the couple is not stored.
            ecno = idx + cases;
        }
        cursor.close();

        String registrationDate = parser.getValue(e1, "Registration_Date");
        // A record whose Registration_Date text equals this fixed value is ignored entirely:
        // neither the server copy nor the local registration is written.
        if (!registrationDate.equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
            String reg_Date[] = registrationDate.split("T");
            String birthdate = parser.getValue(e1, "Birth_Date");
            String birth_date[] = birthdate.split("T");
            mydb.ServerPregReg(parser.getValue(e1, "SNo"), parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"), parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "HealthFacility_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Financial_Yr"), parser.getValue(e1, "Financial_Year"), parser.getValue(e1, "Name_PW"), parser.getValue(e1, "Name_H"), parser.getValue(e1, "Address"), reg_Date[0], parser.getValue(e1, "Mobile_No"), parser.getValue(e1, "Mobile_Relates_To"), parser.getValue(e1, "Religion_Code"), parser.getValue(e1, "Caste"), parser.getValue(e1, "BPL_APL"), birth_date[0], parser.getValue(e1, "Age"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), parser.getValue(e1, "JSY_Beneficiary"), parser.getValue(e1, "Mobile_ID"), ecno, idx, cases, parser.getValue(e1, "Entry_Type"), parser.getValue(e1, "QRcode"));

            mydb.insertPregReg1(
                    parser.getValue(e1, "ASHA_ID"), ecno,
                    parser.getValue(e1, "Registration_no"), reg_Date[0],
                    parser.getValue(e1, "Register_srno"),
                    parser.getValue(e1, "Name_PW"),
                    parser.getValue(e1, "Age"), birth_date[0],
                    parser.getValue(e1, "Address"),
                    parser.getValue(e1, "Name_H"),
                    parser.getValue(e1, "Religion_code"),
                    parser.getValue(e1, "Caste"),
                    parser.getValue(e1, "Mobile_Relates_To"),
                    parser.getValue(e1, "Mobile_No"),
                    parser.getValue(e1, "ANM_ID"),
                    parser.getValue(e1, "Village_Code"),
                    parser.getValue(e1, "BPL_APL"),
                    parser.getValue(e1, "Entry_Type"));
        }

    }

    /**
     * Stores one eligible couple tracking visit, writing both the server copy and the local
     * tracking row.
     */
    private void parseEcTrackingData(Element e1) {
        String trackingdate = parser.getValue(e1, "VisitDate");
        String traking_date[] = trackingdate.split("T");

        String ec_no = null, idx = null;
        Cursor cu = mydb.getEcId(parser.getValue(e1, "Registration_no"));
        // The loop keeps the last matching couple row; with no match ec_no and idx stay null and
        // are passed on as null.
        while (cu.moveToNext()) {
            ec_no = cu.getString(cu.getColumnIndex("ec_no"));
            idx = cu.getString(cu.getColumnIndex("id"));
        }
        cu.close();
        mydb.ServerECTracking(parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"), parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Financial_Yr"), parser.getValue(e1, "Financial_Year"), parser.getValue(e1, "Register_srno"), traking_date[0], parser.getValue(e1, "Visit_No"), parser.getValue(e1, "Method"), parser.getValue(e1, "Other"), parser.getValue(e1, "Pregnant"), parser.getValue(e1, "Mobile_ID"), parser.getValue(e1, "Case_no"), parser.getValue(e1, "Pregnant_test"));
        mydb.InsertEcsTracking(ec_no, parser.getValue(e1, "Registration_no"),
                "1",
                idx,
                traking_date[0],
                parser.getValue(e1, "Pregnant"),
                parser.getValue(e1, "Pregnant_test"),
                parser.getValue(e1, "Method"),
                parser.getValue(e1, "Other"),
                parser.getValue(e1, "Visit_No"),
                parser.getValue(e1, "ASHA_ID"),
                parser.getValue(e1, "ANM_ID"),
                parser.getValue(e1, "Village_Code"),
                parser.getValue(e1, "Pregnant_test"),
                parser.getValue(e1, "Method_Recd_Date"));
    }

    /**
     * Stores one antenatal visit: puts the tetanus date into one of three slots by TT_Code, maps
     * the visit number to an anc date column, inserts the local visit for a known mother and
     * always writes the server copy.
     */
    private void parseANCData(Element e1) {
        String st = parser.getValue(e1, "ANC_Date");
        String anc_date[] = st.split("T");
        String temp = parser.getValue(e1, "TT_Code");
        String ttd13 = "";
        String ttd14 = "";
        String ttd17 = "";
        // Each slot starts as a two-element array of nulls; only the slot picked by TT_Code is
        // replaced by the split date, so for any other code all three passed values are null.
        String tetanus_date[] = new String[2];
        String tetanus_date2[] = new String[2];
        String tetanus_date3[] = new String[2];
        if (temp.equals("13")) {
            ttd13 = parser.getValue(e1, "TT_Date");
            tetanus_date = ttd13.split("T");
        } else if (temp.equals("14")) {
            ttd14 = parser.getValue(e1, "TT_Date");
            tetanus_date2 = ttd14.split("T");
        } else if (temp.equals("17")) {
            ttd17 = parser.getValue(e1, "TT_Date");
            tetanus_date3 = ttd17.split("T");
        }
        if (tetanus_date[0] == null) {
            tetanus_date[0] = null;
        }
        if (tetanus_date2 == null || tetanus_date2[0] == null) {
            tetanus_date2[0] = null;
        }
        if (tetanus_date3[0] == null) {
            tetanus_date3[0] = null;
        }
        String md = parser.getValue(e1, "Maternal_Death");
        String md_date[] = md.split("T");
        String abtdate = parser.getValue(e1, "Abortion_date");
        String abt_date[] = abtdate.split("T");
        String anc_id = parser.getValue(e1, "ASHA_ID");
        String _id = "";
        Cursor cu = mydb.getBeneficiaryId(parser.getValue(e1, "Registration_no"));
        if (cu.moveToFirst()) {
            _id = cu.getString(cu.getColumnIndex("_id"));
        }
        cu.close();
        String dd = parser.getValue(e1, "ANC_No");
        // An empty ANC_No counts as 0. The number is taken modulo 7: 1 maps to anc1_date and also
        // stores the first-visit summary, 7 gives 0 and maps to anc7_date, and 8 gives 1 again.
        Integer numm = Integer.parseInt(dd.equalsIgnoreCase("") ? "0" : parser.getValue(e1, "ANC_No"));
        String ancVisit = "anc1_date";
        if (numm % 7 == 1) {
            ancVisit = "anc1_date";
            // Blood pressure is stored as one "systolic/diastolic" string, for example "120/80".
            mydb.insertAncVisit1(anc_id, _id,
                    parser.getValue(e1, "Weight"),
                    parser.getValue(e1, "BP_Systolic") + "/"
                            + parser.getValue(e1, "BP_Distolic"),
                    parser.getValue(e1, "Hb_gm"),
                    parser.getValue(e1, "Urine_Test"),
                    parser.getValue(e1, "IFA_Given"));
        } else if (numm % 7 == 2) {
            ancVisit = "anc2_date";
        } else if (numm % 7 == 3) {
            ancVisit = "anc3_date";
        } else if (numm % 7 == 4) {
            ancVisit = "anc4_date";
        } else if (numm % 7 == 5) {
            ancVisit = "anc5_date";
        } else if (numm % 7 == 6) {
            ancVisit = "anc6_date";
        } else if (numm % 7 == 0) {
            ancVisit = "anc7_date";
        }

        // The local visit is inserted only when the beneficiary was found.
        if (!_id.equals("")) {
            mydb.insertANC(parser.getValue(e1, "ASHA_ID"),
                    _id,
                    parser.getValue(e1, "Registration_no"),
                    parser.getValue(e1, "Village_Code"),
                    parser.getValue(e1, "ANM_ID"),
                    parser.getValue(e1, "FacilityPlaceANCDone"),
                    anc_date[0],
                    parser.getValue(e1, "ANC_No"), "",
                    parser.getValue(e1, "ANC_Type"),
                    parser.getValue(e1, "Abortion_IfAny"),
                    parser.getValue(e1, "Abortion_Type"),
                    parser.getValue(e1, "Induced_Indicate_Facility"),
                    abt_date[0],
                    parser.getValue(e1, "Weight"),
                    parser.getValue(e1, "BP_Distolic"),
                    parser.getValue(e1, "BP_Systolic"),
                    parser.getValue(e1, "Hb_gm"),
                    parser.getValue(e1, "Urine_Sugar"),
                    parser.getValue(e1, "Urine_Albumin"),
                    parser.getValue(e1, "Blood_Sugar_Fasting"),
                    parser.getValue(e1, "Blood_Sugar_Post_Prandial"),
                    tetanus_date[0],
                    tetanus_date2[0],
                    tetanus_date3[0],
                    parser.getValue(e1, "FA_Given"),
                    parser.getValue(e1, "IFA_Given"),
                    parser.getValue(e1, "Abdoman_FH"),
                    parser.getValue(e1, "Abdoman_FHS"),
                    parser.getValue(e1, "Abdoman_FP"),
                    parser.getValue(e1, "Foetal_Movements"),
                    parser.getValue(e1, "Symptoms_High_Risk"), "",
                    parser.getValue(e1, "Referral_facility"),
                    parser.getValue(e1, "Referral_location"),
                    parser.getValue(e1, "Maternal_Death"),
                    parser.getValue(e1, "Death_Reason"), md_date[0]);
        }

        // The local ANC count for this mother is taken after the insert, so it includes the new
        // row; it is "0" when the query returns nothing.
        String count = "0";
        Cursor c = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='"
                + _id + "'");

        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            count = c.getInt(0) + "";
        }
        if (c != null)
            c.close();

        mydb.ServerANC(parser.getValue(e1, "SNo"), parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"), parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Financial_Yr"), parser.getValue(e1, "Financial_Year"), count, parser.getValue(e1, "ANC_Type"), anc_date[0], parser.getValue(e1, "Pregnancy_Month"), parser.getValue(e1, "Abortion_IfAny"), parser.getValue(e1, "Abortion_Type"), parser.getValue(e1, "Abortion_Preg_Weeks"), parser.getValue(e1, "Weight"), parser.getValue(e1, "BP_Systolic"), parser.getValue(e1, "BP_Distolic"), parser.getValue(e1, "Odema_Feet"), parser.getValue(e1, "Hb_gm"), parser.getValue(e1, "Urine_Albumin"), parser.getValue(e1, "Urine_Sugar"), parser.getValue(e1, "Blood_Sugar_Fasting"), parser.getValue(e1, "Blood_Sugar_Post_Prandial"), tetanus_date[0], tetanus_date2[0], tetanus_date3[0], parser.getValue(e1, "FA_Given"), parser.getValue(e1, "IFA_Given"), parser.getValue(e1, "Abdoman_FH"), parser.getValue(e1, "Abdoman_FHS"), parser.getValue(e1, "Abdoman_FP"), parser.getValue(e1, "Foetal_Movements"), parser.getValue(e1, "Symptoms_High_Risk"), parser.getValue(e1, "Referral_Date"), parser.getValue(e1, "Referral_facility"), parser.getValue(e1, "Referral_location"), parser.getValue(e1, "Maternal_Death"), md_date[0], parser.getValue(e1, "Death_Reason"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), abt_date[0], parser.getValue(e1, "Urine_Test"), parser.getValue(e1, "BloodSugar_Test"), parser.getValue(e1, "TT_Date"), parser.getValue(e1, "TT_Code"), parser.getValue(e1, "PPMC"), parser.getValue(e1, "Other"), parser.getValue(e1, "Mobile_ID"), ancVisit, parser.getValue(e1, "Case_no"));
        // Only the exact text "true" marks an abortion and closes the pregnancy; Case_no must then
        // parse as an integer.
        if (parser.getValue(e1, "Abortion_IfAny").equals("true")) {
            mydb.updatePancstatusUpdate(parser.getValue(e1, "Registration_no"), Integer.parseInt(parser.getValue(e1, "Case_no")));
        }
    }

    /**
     * Stores the medical history part of a pregnancy registration, both as the server copy and as
     * the second local registration part, then updates the couple's registration status.
     */
    private void parsePregreg1Data(Element e1) {
        String st = parser.getValue(e1, "LMP_Date");
        String lmp_date[] = st.split("T");
        String end = parser.getValue(e1, "EDD_Date");
        String edd_date[] = end.split("T");
        String hiv_test_date = parser.getValue(e1, "HIV_Date");
        String hiv_date[] = hiv_test_date.split("T");
        String vdrl_test_date = parser.getValue(e1, "VDRL_Date");
        String vdrl_date[] = vdrl_test_date.split("T");
        mydb.ServerMedical(parser.getValue(e1, "SNo"), parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"), parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Financial_Yr"), parser.getValue(e1, "Financial_Year"), lmp_date[0], parser.getValue(e1, "Reg_12Weeks"), edd_date[0], parser.getValue(e1, "Blood_Group"), parser.getValue(e1, "Past_Illness"), parser.getValue(e1, "OtherPast_Illness"), parser.getValue(e1, "No_Of_Pregnancy"), parser.getValue(e1, "Last_Preg_Complication"), parser.getValue(e1, "Other_Last_Complication"), parser.getValue(e1, "Outcome_Last_Preg"), parser.getValue(e1, "L2L_Preg_Complication"), parser.getValue(e1, "Outcome_L2L_Preg"), parser.getValue(e1, "Expected_delivery_place"), parser.getValue(e1, "Place_name"), vdrl_date[0], parser.getValue(e1, "VDRL_Date"), parser.getValue(e1, "VDRL_Result"), parser.getValue(e1, "HIV_Test"), hiv_date[0], parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), parser.getValue(e1, "HIV_Result"), parser.getValue(e1, "Mobile_ID"), parser.getValue(e1, "BloodGroup_Test"));

        mydb.insertPregReg2(parser.getValue(e1, "Registration_no"),
                lmp_date[0], parser.getValue(e1, "Reg_12Weeks"),
                edd_date[0], parser.getValue(e1, "Past_Illness"),
                parser.getValue(e1, "OtherPast_Illness"),
                parser.getValue(e1, "Blood_Group"),
                parser.getValue(e1, "No_Of_Pregnancy"),
                parser.getValue(e1, "Last_Preg_Complication"),
                parser.getValue(e1, "Outcome_Last_Preg"),
                parser.getValue(e1, "Other_Last_Complication"),
                parser.getValue(e1, "L2L_Preg_Complication"),
                parser.getValue(e1, "Other_L2L_Complication"),
                parser.getValue(e1, "Outcome_L2L_Preg"),
                parser.getValue(e1, "Expected_delivery_place"),
                parser.getValue(e1, "VDRL_Date"),
                parser.getValue(e1, "VDRL_Result"),
                parser.getValue(e1, "HIV_Date"),
                parser.getValue(e1, "HIV_Result"),
                parser.getValue(e1, "ANM_ID"),
                parser.getValue(e1, "Village_Code"));

        // A non-numeric Case_no only skips the status update; it does not stop the download as
        // other parse failures do.
        try {
            mydb.updatePregRegStatusInEC(parser.getValue(e1, "Registration_no"), Integer.parseInt(parser.getValue(e1, "Case_no")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one eligible couple registration as a server copy with a newly numbered local EC
     * number.
     */
    private void parseEcData(Element e1) {
        // The husband's current age defaults to "0" when the value is null or empty.
        String husagecurrent = parser
                .getValue(e1, "Hus_current_age") != null
                && !parser.getValue(e1, "Hus_current_age")
                .equalsIgnoreCase("") ? parser.getValue(e1,
                "Hus_current_age") : "0";

        String registrationDate = parser.getValue(e1, "Date_regis");
        String regi_date[] = registrationDate.split("T");
        String birth = parser.getValue(e1, "Birth_Date");
        String birth_date[] = birth.split("T");
        // The EC number is read from the database at the moment of the call and passed as text.
        mydb.ServerECreg(parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"), parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Financial_Yr"), parser.getValue(e1, "Financial_Year"), parser.getValue(e1, "Register_srno"), parser.getValue(e1, "Name_wife"), parser.getValue(e1, "Name_husband"), parser.getValue(e1, "Whose_mobile"), parser.getValue(e1, "Mobile_no"), parser.getValue(e1, "Wife_current_age"), parser.getValue(e1, "Wife_marry_age"), husagecurrent, parser.getValue(e1, "Hus_marry_age"), parser.getValue(e1, "Address"), parser.getValue(e1, "Religion_Code"), parser.getValue(e1, "Caste"), parser.getValue(e1, "Male_child_born"), parser.getValue(e1, "Female_child_born"), parser.getValue(e1, "Male_child_live"), parser.getValue(e1, "Female_child_live"), parser.getValue(e1, "Young_child_gender"), parser.getValue(e1, "Young_child_age_month"), parser.getValue(e1, "Young_child_age_year"), parser.getValue(e1, "Infertility_status"), parser.getValue(e1, "Infertility_refer"), parser.getValue(e1, "Pregnant"), parser.getValue(e1, "Pregnant_test"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), parser.getValue(e1, "Aadhar_No"), parser.getValue(e1, "BPL_APL"), parser.getValue(e1, "HusbandAadhaar_no"), regi_date[0], mydb.getECNo() + "", parser.getValue(e1, "Case_no"), parser.getValue(e1, "Delete_Mother"), parser.getValue(e1, "Entry_Type"), birth_date[0]);
    }

    /**
     * Back simply closes this screen.
     */
    @Override
    public void Pback(View v) {
        finish();

    }

    /**
     * Home is reached with CLEAR_TOP and SINGLE_TOP and the "finish_all" flag; this screen is not
     * finished explicitly.
     */
    @Override
    public void Phome(View v) {
        Intent home = new Intent(getApplicationContext(), Home.class);
        home.putExtra("finish_all", true);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }

    /**
     * Opens an image file in a viewer through a FileProvider whose authority is the package name
     * followed by ".provider".
     */
    private void openScreenshot(String filePath) {

        File fl = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        Uri uri = FileProvider.getUriForFile(Advance_search_pw.this, this.getApplicationContext().getPackageName() + ".provider", fl);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Mails a file by opening a fixed mail app's compose screen, falling back to a generic send
     * intent when that fails.
     */
    private void shareScreenshot(String recipientMail, String subject, String message, File fileToBeSent) {
        // The authority here is written out in full, unlike the package-based one in
        // openScreenshot; FileProvider throws when the file lies outside its configured paths.
        Uri fileUri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "org.pelrevik.eanmapp.provider", fileToBeSent);
        try {
            // The compose screen is addressed by package and class name; if that app is missing,
            // startActivity throws and the catch block takes over.
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setType("image/*");
            emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientMail});
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (fileUri != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // The URI is also set as clip data together with the read grant flag, so the
                // receiving app is allowed to open the file.
                emailIntent.setClipData(ClipData.newRawUri("", fileUri));
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(emailIntent);
        } catch (Exception e) {
            // The fallback is started only when some app can handle it; otherwise nothing happens
            // and no message is shown.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientMail});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (fileUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            }
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Runs the advanced mother search on the service and collects each returned record as a map
     * for onlineBeneficiary.
     */
    class Searchpw extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl;
        String rchId = "", aadharNo = "", mobileNo = "", wifeName = "", husName = "", accNo = "", FinancialYear = "";
        List<HashMap<String, String>> tsearchPw = new ArrayList<HashMap<String, String>>();
        String resultString = "";
        boolean failed = false;

        public Searchpw(String rch_id, String aadhar_no, String mob_no, String wife_name, String hus_name, String bank_no, String FinancialYear) {
            // The progress dialog appears when the task object is built, before execute.
            dl = ProgressDialog.show(Advance_search_pw.this, "", "");
            rchId = rch_id;
            aadharNo = aadhar_no;
            mobileNo = mob_no;
            wifeName = wife_name;
            husName = hus_name;
            accNo = bank_no;
            this.FinancialYear = FinancialYear;
            // "Select" and "All", in any letter case, are sent as financial year "0".
            if (this.FinancialYear.equalsIgnoreCase("Select") || this.FinancialYear.equalsIgnoreCase("All")) {
                this.FinancialYear = "0";
            }

        }


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            pro_textView1.setText("Loading search Details");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The result list is emptied before each run so a reused task does not show old rows.
            tsearchPw.clear();
            try {
                String SOAP_ACTION = "https://tempuri.org/GetAdvanceSearchMother";
                String METHOD_NAME = "GetAdvanceSearchMother";
                String NAMESPACE = "https://tempuri.org/";

                // Every search field is trimmed before sending; state_code and anm_id come from
                // the activity, and a null value there throws inside the try, which marks the task
                // as failed.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("id", ((GlobalVariable) Advance_search_pw.this.getApplication()).getWebserviceId());
                request.addProperty("pwd", ((GlobalVariable) Advance_search_pw.this.getApplication()).getWebservicePwd());

                request.addProperty("registration_no", rchId.trim());
                request.addProperty("name_wife", wifeName.trim());
                request.addProperty("name_husband", husName.trim());
                request.addProperty("mobile_no", mobileNo.trim());
                request.addProperty("aadhar_no", aadharNo.trim());
                request.addProperty("Account_No", accNo.trim());
                request.addProperty("financial_yr", FinancialYear.trim());
                request.addProperty("state_id", state_code.trim());
                request.addProperty("anm_id", anm_id.trim());
                // Create envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // the request carries the web service credentials, so only the method is logged
                PrintLogClass.printLogI("Sending Request to NIC", METHOD_NAME);
                Context c1 = getApplicationContext();
                String URL1 = c1.getResources().getString(R.string.RCH_BASE_URL);
                HttpTransportSE transport = new HttpTransportSE(URL1);
                transport.debug = true;
                // debug is on so that responseDump holds the raw XML parsed below.
                transport.call(SOAP_ACTION, envelope);
                resultString = transport.responseDump;
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultString).getElementsByTagName("Records");

                // Each value is read in its own try so one failing tag does not drop the rest of
                // the row; the map keys differ from the tags, for example "Name" is stored as
                // Name_wife and "Benificiary_UID" as Aadhar_No.
                for (int i = 0; i < nl.getLength(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    Element e1 = (Element) nl.item(i);
                    try {
                        map.put("Registration_no", parser.getValue(e1, "Registration_no"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        map.put("Name_wife", parser.getValue(e1, "Name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        map.put("Address", parser.getValue(e1, "Benificiary_Address"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        map.put("Mobile_no", parser.getValue(e1, "MobileNo"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        map.put("name_husband", parser.getValue(e1, "name_husband"));
                        map.put("Aadhar_No", parser.getValue(e1, "Benificiary_UID"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tsearchPw.add(map);
                    if (sa != null) {
                        sa.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                if (dl != null) {
                    if (dl.isShowing()) {
                        dl.dismiss();
                    }
                }
                // A failed call only shows the connection alert; no result dialog appears.
                if (failed) {
                    showAlert(getString(R.string.lb_ma_pcyi));
                    return;
                }

                // The field count is repeated here with the same rules as searchInDB and adds to
                // the same shared val.
                if (mobileNo.trim().length() != 0) {
                    val++;
                }
                if (FinancialYear.length() != 0 && !FinancialYear.equalsIgnoreCase("select")) {
                    val++;
                }
                if (wifeName.trim().length() != 0) {
                    val++;
                }
                if (husName.trim().length() != 0) {
                    val++;
                }
                if (accNo.trim().length() != 0) {
                    val++;
                }
                if (rchId.length() != 0 || aadharNo.length() != 0 || val >= 3) {
                    // With radio_on set the online rows are shown; otherwise Beneficiary shows the
                    // cursor left by the last local search.
                    if (radio_on) {
                        onlineBeneficiary(tsearchPw);
                        ad_search_create.setVisibility(View.GONE);
                    } else {
                        Beneficiary();
                        ad_search_create.setVisibility(View.GONE);
                    }
                    // An empty result still opens the dialog, and this toast then reports that no
                    // beneficiary was found.
                    if (tsearchPw.isEmpty()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_asp_nbe), Toast.LENGTH_SHORT).show();
                        ad_search_create.setVisibility(View.GONE);
                    }
                } else {
                    val = 0;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_asp_perchidam3f), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The dialog reference is dropped after the result is handled.
                if (dl != null) {
                    dl = null;
                }
            }
        }
    }

    /**
     * Handles an image chosen from the gallery: reads its file path from the MediaStore DATA
     * column, decodes it and shows the path in the attachment row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = imageReturnedIntent.getData();
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor cursor = Advance_search_pw.this.getContentResolver().
                                query(imageUri, projection, null, null, null);

                        // If the query has no row, the following getString throws and the catch
                        // below ends the handling with no visible change.
                        cursor.moveToFirst();

                        String img_path = cursor.getString(cursor.getColumnIndex(projection[0]));
                        cursor.close();

                        final Bitmap selectedImage = BitmapFactory.decodeFile(img_path);

                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(img_path);
                        Toast.makeText(this, "-=------" + img_path, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
