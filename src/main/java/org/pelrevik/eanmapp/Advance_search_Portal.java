/*
 * Gathers search criteria from text fields and a cascade of subcenter, village and ASHA spinners,
 * whose selections also fill the code fields later passed to DirectPWReg. The local path runs
 * onClick, validateAndSearch, searchInDB and Beneficiary. The online path runs
 * validateAndSearchOnline, the Searchpw task and onlineBeneficiary. An unknown registration number
 * goes to FetchData, whose parse methods write each returned record through DBAdapter before a
 * detail screen opens. Shared fields link the steps: cursor holds the last local result,
 * activeCursor the open spinner cursor, val a running criteria count, and radio_on the
 * connectivity read once in onCreate.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Advanced search screen. Typed criteria are searched locally through searchInDB or online through
 * Searchpw. Picking a result either downloads the full history for a registration number
 * through FetchData or opens the stored detail screen. The screen also hosts a screen capture that
 * mails a screenshot and records a ticket.
 */
public class Advance_search_Portal extends ParentActivity implements View.OnClickListener {
    /**
     * Names and SOAP actions are used in pairs under NAMESPACE1. Searchpw sends METHOD_NAME1 with
     * SOAP_ACTION_Server, and FetchData sends METHOD_NAME2 with SOAP_ACTION_Server1. Renaming one
     * half of a pair without the other makes the request body and the action header name different
     * methods.
     */
    private static final String METHOD_NAME1 = "GetAdvanceSearchMother";
    private static final String METHOD_NAME2 = "GetServerRegistrationDetails_Test";
    private static final String NAMESPACE1 = "http://tempuri.org/";
    private static final String SOAP_ACTION_Server1 = "http://tempuri.org/GetServerRegistrationDetails_Test";
    private static final String SOAP_ACTION_Server = "http://tempuri.org/GetAdvanceSearchMother";
    /**
     * Request code that onActivityResult compares against; a result is handled there only when it
     * carries this code together with RESULT_OK.
     */
    private static final int SELECT_PHOTO = 100;
    private static final String TAG = "Advance_search_Portal";
    /**
     * Static, so every instance of this screen shares one value. onCreate sets it once from
     * Connectivity, and validateAndSearchOnline and Searchpw.onPostExecute read it later without
     * asking again, so they act on the connection state as it was when the screen was created.
     */
    static boolean radio_on = false;
    String _id;
    EditText aadharno_edit;
    Button ad_search_create;
    String anm_id;
    EditText anm_id_edit;
    String asha_id;
    EditText bank_edit;
    String block;
    String case_no;
    String chc;
    /**
     * Result of the last local search. searchInDB closes the previous one before it queries again,
     * and the list in Beneficiary reads its rows straight from this cursor, so it has to stay open
     * while that dialog is showing.
     */
    Cursor cursor;
    SimpleDateFormat df;
    String district_code;
    String distt;
    String ec_id;
    String ec_no;
    File file;
    String financialYear;
    String formattedDate;
    GlobalVariable globalVariable;
    String healthFacility_Type;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    EditText hname_edit;
    ToggleButton internet_status;
    String language;
    LinearLayout ll_add_attachment;
    LinearLayout ll_another_attachment;
    LinearLayout ll_attachment;
    Calendar m_calender;
    EditText mobile_edit;
    EditText pname_edit;
    EditText rch_id_edit;
    Button search;
    Button search_online;
    Spinner sp_asha;
    Spinner sp_financialYear;
    Spinner sp_subcenter;
    Spinner sp_village;
    String state_code;
    EditText state_id_edit;
    String subId = "";
    String subcenter;
    String taluka_code;
    TextView tv_another_attach_file_name;
    TextView tv_attach_file_name;
    String village;
    String village_code;
    Spinner whose_mobile;
    private DBAdapter mydb;
    /**
     * Running count of filled optional criteria. searchInDB and Searchpw.onPostExecute add to it,
     * and it is set back to 0 only on the branch where the count is below 3 and neither RCH id nor
     * Aadhaar number was given.
     */
    int val = 0;
    final String[] from = {"name", "child", "id", "resources"};
    final int[] to = {R.id.name_entry, R.id.edd_entry, R.id.slno, R.id.dob_entry};

    LinearLayout lay9;

    /**
     * Single list instance behind the ASHA spinner. The village listener clears and refills this
     * same object on every selection instead of creating a new one, so any adapter built on it
     * sees the change.
     */
    List<String> Asha_lables = new ArrayList<>();

    Bitmap screenshot = null;
    SharedPreferences sharedpreferences;
    /**
     * Cursor slot shared by the spinner code. getAllVillageList leaves its village cursor here
     * still open, and the next subcenter, village or ASHA selection closes whatever is held here
     * before the field is reused.
     */
    Cursor activeCursor;
    SearchAdapter sa;
    SearchAdapter1 sa1;
    /**
     * Village code of the current village selection, looked up by name in the village listener. It
     * drives the ASHA list and the health facility lookup and is sent as the village extra to
     * DirectPWReg.
     */
    String village1 = "";
    /**
     * One XMLParser instance used by every parse method to read named values out of a single
     * Records element.
     */
    XMLParser parser = new XMLParser();
    String filePath = null;
    /**
     * _name and _stateCode are taken from the last row of getVillageDetails1 and _anmId from the
     * subid preference; together they fill the subject and body of the screenshot mail.
     */
    String _name = "", _stateCode = "", _anmId = "";
    /**
     * Ticket number built at capture time from _anmId and the capture time, stored through
     * InsertTicket and shown in the mail subject.
     */
    String Token_ID = "";

    String List_Token = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView or the platform throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pw__direct_reg);
        // DBAdapter is obtained through getInstance with the application context, so the adapter
        // is not tied to this activity's lifetime.
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        this.internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The cast only works while the application class is GlobalVariable; any other application
        // class makes onCreate fail here with a ClassCastException.
        this.globalVariable = (GlobalVariable) getApplicationContext();

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            // Capture flow: build a time stamp, read the sender identity, grab the window as a
            // bitmap and store it as a file, then hand that file to shareScreenshot and record the
            // ticket. Nothing is captured, mailed or stored when AppUtils.isOnline reports no
            // connection.
            public void onClick(View v) {
                m_calender = Calendar.getInstance();
                // formattedDate holds only hour, minute and second digits, for example a capture
                // at 14:05:09 gives "140509", and it becomes the tail of Token_ID.
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());

                mydb = DBAdapter.getInstance(getApplicationContext());
                SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                // Missing preference gives an empty string, in which case Token_ID is just the six
                // time digits.
                _anmId = preferences.getString("subid", "");
                if (AppUtils.isOnline(getApplicationContext())) {
                    // The root of the decor view covers the whole window, so the image includes
                    // the title area and every dialog drawn inside this window. The drawing cache
                    // is enabled only long enough to build the bitmap, then turned off again.
                    View rootView = Advance_search_Portal.this.getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                    byteArrayOutputStream.toByteArray();

                    if (screenshot != null) {
                        // The stored file name is the capture time in the
                        // year-month-day_hour_minute_second pattern plus ".jpg", so two captures
                        // within the same second produce the same name.
                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                        File mainDirectoryName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(screenshot, timeStamp + ".jpg", mainDirectoryName);
                        // filePath keeps the stored file's path as text; shareScreenshot below
                        // receives the File object itself.
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    // The loop keeps overwriting, so with several rows the values from the last
                    // row win; with no rows _name and _stateCode keep whatever an earlier capture
                    // left in them.
                    Cursor cData = mydb.getVillageDetails1();
                    while (cData.moveToNext()) {
                        _name = cData.getString(cData.getColumnIndex("Name"));
                        _stateCode = cData.getString(cData.getColumnIndex("State_Code"));
                    }
                    cData.close();

                    // Example: _anmId "A1" captured at 14:05:09 gives Token_ID "A1140509". The
                    // same worker capturing at the same second on another day produces the same
                    // ticket number.
                    Token_ID = _anmId + formattedDate;

                    // The address string is split on commas with any surrounding spaces into a
                    // list; that list is only logged, while shareScreenshot is given the single
                    // address string directly.
                    final List<String> to_R = Arrays.asList("support@mail.example".split("\\s*,\\s*"));

                    PrintLogClass.printLogI("SendMailActivity", "To List: " + String.valueOf(to_R));
                    // With _name "Sub Centre X" and Token_ID "A1140509" the subject reads
                    // "Feedback from Sub Centre X Ticket No.: A1140509". The body leaves blank
                    // lines between the greeting and the signature for the user to type into.
                    final String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    final String message = "Dear Sir/Mam" + "\n\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\n" + "Id: " + _anmId + "\n" + " State ID: " + _stateCode;

                    shareScreenshot("support@mail.example", subject, message, file);

                    // The ticket row is written right after the mail screen is launched, whether
                    // or not the user actually sends the mail.
                    mydb.InsertTicket(Token_ID);
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });
        // Every location and facility field below stays null when the screen is started without
        // extras; state_code and anm_id are later trimmed by Searchpw and shown in the read-only
        // fields.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.taluka_code = extras.getString("taluka_code");
            this.village = extras.getString("village");
            this.chc = extras.getString("chc");
            this.subcenter = extras.getString("subcenter");
            this.block = extras.getString("block");
            this.distt = extras.getString("distt");
            this.anm_id = extras.getString("anm_id");
            this.language = extras.getString("language");
            this.state_code = extras.getString("state_code");
            this.district_code = extras.getString("district_code");
            this.healthblock_code = extras.getString("healthblock_code");
            this.healthfacility_code = extras.getString("healthfacility_code");
            this.healthsubfacility_code = extras.getString("healthsubfacility_code");
            this.village_code = extras.getString("village_code");
            this.healthFacility_Type = extras.getString("HealthFacility_Type");
        }

        // Read once here; the toggle's background only reflects the state at creation and is not
        // updated if connectivity changes while the screen is open.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            this.internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            this.internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView tv_top_text = (TextView) findViewById(R.id.tvheading);
        tv_top_text.setText(getResources().getString(R.string.lb_asp_ads));

        this.ad_search_create = (Button) findViewById(R.id.ad_search_create);
        // The create button starts hidden and each search path sets it to GONE again, so its
        // DirectPWReg branch in onClick is reachable only if the layout makes it visible some
        // other way.
        this.ad_search_create.setVisibility(View.GONE);
        this.search = (Button) findViewById(R.id.ad_search_save);
        this.sp_subcenter = (Spinner) findViewById(R.id.subcenter);
        this.sp_asha = (Spinner) findViewById(R.id.asha);
        this.sp_village = (Spinner) findViewById(R.id.village);
        this.rch_id_edit = (EditText) findViewById(R.id.mcts_id);
        this.pname_edit = (EditText) findViewById(R.id.wife_name);
        this.hname_edit = (EditText) findViewById(R.id.husband_name);
        this.mobile_edit = (EditText) findViewById(R.id.mobile);
        this.aadharno_edit = (EditText) findViewById(R.id.adhar);
        this.bank_edit = (EditText) findViewById(R.id.acc_no);
        this.sp_financialYear = (Spinner) findViewById(R.id.sp_financial_year);
        this.state_id_edit = (EditText) findViewById(R.id.state_id);
        this.anm_id_edit = (EditText) findViewById(R.id.anm_id);

        lay9 = (LinearLayout) findViewById(R.id.lay9);
        // lay9 is hidden on this screen; the shared layout is reused with this section removed.
        lay9.setVisibility(View.GONE);

        // ANM id and state code come from the launching extras and are shown but made
        // non-focusable, so the keyboard cannot edit them.
        anm_id_edit.setText(anm_id);
        anm_id_edit.setFocusable(false);
        state_id_edit.setText(state_code);
        state_id_edit.setFocusable(false);
        // The same button reference is kept both in search_online and in the local used to attach
        // the listener.
        Button button = (Button) findViewById(R.id.search_online);
        this.search_online = button;
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // n counts how many of mobile, wife name, husband name and account number were
                // typed. Example: mobile and wife name filled gives n = 2, which is below the 3
                // required when neither RCH id nor Aadhaar number is given.
                int n = 0;
                if (Advance_search_Portal.this.mobile_edit.getText().toString().length() > 0) {
                    n = 1;
                }
                if (Advance_search_Portal.this.pname_edit.getText().toString().length() > 0) {
                    n += 1;
                }
                if (Advance_search_Portal.this.hname_edit.getText().toString().length() > 0) {
                    n += 1;
                }
                if (Advance_search_Portal.this.bank_edit.getText().toString().length() > 0) {
                    n += 1;
                }
                // First rule: without an RCH id (ignoring spaces) and without an Aadhaar number,
                // at least three of the four other fields must be filled, otherwise the
                // lb_asp_perchidam3f alert is shown and no request is sent.
                if (Advance_search_Portal.this.rch_id_edit.getText().toString().trim().length() == 0 && Advance_search_Portal.this.aadharno_edit.getText().toString().length() == 0 && n < 3) {
                    Advance_search_Portal.this.showAlert(Advance_search_Portal.this.getResources().getString(R.string.lb_asp_perchidam3f));
                } else if (Advance_search_Portal.this.rch_id_edit.getText().toString().trim().length() > 0 && Advance_search_Portal.this.rch_id_edit.getText().toString().trim().length() < 12) {
                    Advance_search_Portal.this.showAlert(Advance_search_Portal.this.getString(R.string.correct_rch_or_aadhar));
                } else if (Advance_search_Portal.this.aadharno_edit.getText().toString().length() <= 0 || Advance_search_Portal.this.aadharno_edit.getText().toString().length() >= 12) {
                    Advance_search_Portal.this.validateAndSearchOnline(Advance_search_Portal.this.rch_id_edit.getText().toString().trim(), Advance_search_Portal.this.aadharno_edit.getText().toString(), Advance_search_Portal.this.mobile_edit.getText().toString(), Advance_search_Portal.this.pname_edit.getText().toString(), Advance_search_Portal.this.hname_edit.getText().toString(), Advance_search_Portal.this.bank_edit.getText().toString(), Advance_search_Portal.this.financialYear);
                } else {
                    Advance_search_Portal.this.showAlert(Advance_search_Portal.this.getString(R.string.correct_rch_or_aadhar));
                }
            }
        });
        // Spinners are filled before the local search listener is attached, so their selection
        // handlers can set the code fields that the later searches and DirectPWReg extras read.
        loadSpinners();
        this.search.setOnClickListener(this);
    }

    /**
     * Wires the cascade: choosing a subcenter reloads the village list, choosing a village reloads
     * the ASHA list and the health facility code, and choosing an ASHA or financial year stores
     * the chosen value in a field. Each step reads DBAdapter through activeCursor or short-lived
     * cursors.
     */
    public void loadSpinners() {
        List<String> subcenterslist = this.mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> subcenterAdaptor = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subcenterslist);
        subcenterAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_subcenter.setAdapter(subcenterAdaptor);
        this.sp_subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The spinner item text is the subcenter name, so both lookups below match on the
                // displayed name rather than on a code.
                String subCenter_name = adapterView.getItemAtPosition(pos).toString();
                if (Advance_search_Portal.this.activeCursor != null) {
                    Advance_search_Portal.this.activeCursor.close();
                }
                Advance_search_Portal.this.activeCursor = Advance_search_Portal.this.mydb.getSubcenterCode(subCenter_name);
                // The first lookup sets healthsubfacility_code from its HealthSubFacility_Code
                // column; if the second lookup also finds a row, its first column overwrites that
                // value.
                if (Advance_search_Portal.this.activeCursor.moveToFirst()) {
                    Advance_search_Portal.this.healthsubfacility_code = Advance_search_Portal.this.activeCursor.getString(Advance_search_Portal.this.activeCursor.getColumnIndex("HealthSubFacility_Code"));
                }
                Advance_search_Portal.this.activeCursor.close();
                Advance_search_Portal.this.activeCursor = Advance_search_Portal.this.mydb.getSubcenterCodeVillageDets(subCenter_name);
                // subHCName stays "all" when the second lookup finds nothing, and
                // getAllVillageList then returns the single entry "All" instead of querying
                // villages.
                String subHCName = "all";
                if (Advance_search_Portal.this.activeCursor.moveToFirst()) {
                    subHCName = Advance_search_Portal.this.activeCursor.getString(0);
                    Advance_search_Portal.this.healthsubfacility_code = Advance_search_Portal.this.activeCursor.getString(0);
                }
                Advance_search_Portal.this.activeCursor.close();
                // getAllVillageList stores its cursor in activeCursor and leaves it open; the next
                // selection handler closes it.
                List<String> labels = Advance_search_Portal.this.getAllVillageList(subHCName);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Advance_search_Portal.this, android.R.layout.simple_spinner_item, labels);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Advance_search_Portal.this.sp_village.setAdapter(dataAdapter);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Initial village list before any subcenter is chosen. An empty string is not "all", so
        // getAllVillageList queries getSelectVillageNewVillageDets with an empty subcenter id.
        List<String> labels2 = getAllVillageList("");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels2);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_village.setAdapter(dataAdapter1);
        // Preselects the village held in GlobalVariable by matching its name in the adapter;
        // ArrayAdapter.getPosition returns -1 when the name is absent from the list.
        this.sp_village.setSelection(((ArrayAdapter) this.sp_village.getAdapter()).getPosition(this.globalVariable.getVillage()));
        this.sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Each ArrayAdapter built below holds this same list, so clearing it also empties
                // the adapter already on sp_asha. When the village has no ASHA rows, the adapter
                // is removed and asha_id is cleared.
                Advance_search_Portal.this.Asha_lables.clear();
                String VillageName = adapterView.getItemAtPosition(pos).toString();
                if (Advance_search_Portal.this.activeCursor != null) {
                    Advance_search_Portal.this.activeCursor.close();
                }
                // The village code is looked up by display name. When no row matches, village1
                // keeps the code of the previous selection and the ASHA list below is built for
                // that village.
                Cursor village_code_Cursor = Advance_search_Portal.this.mydb.getVillageCode(VillageName);
                if (village_code_Cursor.moveToFirst()) {
                    Advance_search_Portal.this.village1 = village_code_Cursor.getString(village_code_Cursor.getColumnIndex("village_code"));
                }
                village_code_Cursor.close();
                Cursor asha_list_Cursor = Advance_search_Portal.this.mydb.getSelectAsha1(Advance_search_Portal.this.village1);
                // healthfacility_code is refreshed from the village code and the subfacility code
                // set by the subcenter listener, so it depends on which subcenter was chosen last.
                Advance_search_Portal.this.healthfacility_code = Advance_search_Portal.this.mydb.getHealthFacilityCode(Advance_search_Portal.this.village1, Advance_search_Portal.this.healthsubfacility_code);
                if (asha_list_Cursor.moveToFirst()) {
                    do {
                        // "Select" is inserted once as the first entry, only when at least one
                        // ASHA row exists; an empty result leaves the list empty and the spinner
                        // without an adapter.
                        if (Advance_search_Portal.this.Asha_lables.size() == 0) {
                            Advance_search_Portal.this.Asha_lables.add("Select");
                        }
                        // Each label has the form name(code), and the ASHA listener depends on
                        // that shape to pull the code back out.
                        String ashaName = asha_list_Cursor.getString(asha_list_Cursor.getColumnIndex("asha_name")) + "(" + asha_list_Cursor.getString(asha_list_Cursor.getColumnIndex("asha_code")) + ")";
                        Advance_search_Portal.this.Asha_lables.add(ashaName);
                    } while (asha_list_Cursor.moveToNext());
                    ArrayAdapter<String> villageTermAdapter = new ArrayAdapter<>(Advance_search_Portal.this, android.R.layout.simple_spinner_item, Advance_search_Portal.this.Asha_lables);
                    villageTermAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    villageTermAdapter.notifyDataSetChanged();
                    Advance_search_Portal.this.sp_asha.setAdapter(villageTermAdapter);
                } else {
                    Advance_search_Portal.this.sp_asha.setAdapter(null);
                    Advance_search_Portal.this.asha_id = null;
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                Advance_search_Portal.this.sp_asha.setAdapter(null);
            }
        });
        // financialYear stays null until this listener fires; both search paths pass it on and
        // call methods on it.
        this.sp_financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                Advance_search_Portal.this.financialYear = Advance_search_Portal.this.sp_financialYear.getSelectedItem().toString();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.sp_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                String asha_name = adapterView.getItemAtPosition(pos).toString();
                if (Advance_search_Portal.this.activeCursor != null) {
                    Advance_search_Portal.this.activeCursor.close();
                }
                // Splits on "(" and keeps the last piece without ")". Example: "Name(1234)" gives
                // pieces "Name" and "1234)", so asha_id becomes "1234". The "Select" entry has no
                // parenthesis and sets asha_id to "Select".
                String[] ashaname_code = asha_name.split("\\(");
                Advance_search_Portal.this.asha_id = ashaname_code[ashaname_code.length - 1].replace(")", "");
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Returns village names for a subcenter id, or the single label "All" when the id equals "all"
     * in any case. The query cursor is kept in activeCursor and left open for the spinner handlers
     * to close.
     */
    public List<String> getAllVillageList(String subCenterId) {
        List<String> labels = new ArrayList<>();
        if (!subCenterId.equalsIgnoreCase("all")) {
            this.activeCursor = this.mydb.getSelectVillageNewVillageDets(subCenterId);
            if (this.activeCursor.moveToFirst()) {
                do {
                    labels.add(this.activeCursor.getString(this.activeCursor.getColumnIndex("village_name")));
                } while (this.activeCursor.moveToNext());
            }
        } else {
            labels.add("All");
        }
        return labels;
    }

    @Override
    public void onClick(View view) {
        // Handles the hidden create button and the local search button; the online search button
        // has its own listener in onCreate.
        switch (view.getId()) {
            case R.id.ad_search_create:
                Intent intent = new Intent(this, DirectPWReg.class);
                intent.putExtra("asha_id", this.asha_id);
                intent.putExtra("village", this.village1);
                intent.putExtra("chc", this.chc);
                intent.putExtra("subcenter", this.subcenter);
                intent.putExtra("block", this.block);
                intent.putExtra("distt", this.distt);
                intent.putExtra("anm_id", this.anm_id);
                intent.putExtra("language", this.language);
                intent.putExtra("state_code", this.state_code);
                intent.putExtra("district_code", this.district_code);
                intent.putExtra("healthblock_code", this.healthblock_code);
                intent.putExtra("healthfacility_code", this.healthfacility_code);
                intent.putExtra("healthsubfacility_code", this.healthsubfacility_code);
                intent.putExtra("village_code", this.village_code);
                intent.putExtra("taluka_code", this.taluka_code);
                intent.putExtra("HealthFacility_Type", this.healthFacility_Type);
                intent.putExtra("finish_all", true);
                // setFlags replaces the whole flag set rather than adding to it, so only the later
                // call's three flags take effect, and putting finish_all twice with the same value
                // leaves one extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("finish_all", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            case R.id.ad_search_save:
                // Same four-field count as the online button: mobile, wife name, husband name and
                // account number, each adding one when non-empty.
                int val2 = 0;
                if (this.mobile_edit.getText().toString().length() > 0) {
                    val2 = 0 + 1;
                }
                if (this.pname_edit.getText().toString().length() > 0) {
                    val2++;
                }
                if (this.hname_edit.getText().toString().length() > 0) {
                    val2++;
                }
                if (this.bank_edit.getText().toString().length() > 0) {
                    val2++;
                }
                // Unlike the online button, an Aadhaar number of 1 to 11 characters is rejected
                // here before validateAndSearch runs; lengths of 0 or 12 and more go on.
                if (this.rch_id_edit.getText().toString().trim().length() == 0 && this.aadharno_edit.getText().toString().length() == 0 && val2 < 3) {
                    showAlert(getResources().getString(R.string.lb_asp_perchidam3f));
                    return;
                } else if (this.rch_id_edit.getText().toString().trim().length() > 0 && this.rch_id_edit.getText().toString().trim().length() < 12) {
                    showAlert(getString(R.string.correct_rch_or_aadhar));
                    return;
                } else if (this.aadharno_edit.getText().toString().length() > 0 && this.aadharno_edit.getText().toString().length() < 12) {
                    showAlert(getString(R.string.correct_rch_or_aadhar));
                    return;
                } else {
                    // The RCH id is trimmed before it is passed, while the other fields go through
                    // as typed; validateAndSearch trims them again only for its length checks.
                    validateAndSearch(this.rch_id_edit.getText().toString().trim(), this.aadharno_edit.getText().toString(), this.mobile_edit.getText().toString(), this.pname_edit.getText().toString(), this.hname_edit.getText().toString(), this.bank_edit.getText().toString(), this.financialYear);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void showAlert(String message) {
        // The OK button has an empty handler; AlertDialog closes itself when a button is pressed,
        // so the dialog only informs.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton(getResources().getString(R.string.lb_asp_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Checks run in a fixed order and the first failure stops the search: mobile number, RCH id
     * length, Aadhaar length, then account number length. Only input passing all four reaches
     * searchInDB. anID here is the account number field.
     */
    private void validateAndSearch(String serv_ID2, String aadharID, String mobile_N, String pwname1, String husname1, String anID, String financialYear2) {

        // A typed mobile must be exactly 10 characters, start with 6, 7, 8 or 9, and not be one
        // digit repeated ten times. Examples: "9876543210" passes, "5876543210" fails on the first
        // digit, "987654321" on length, "7777777777" on repetition.
        if (mobile_N.trim().length() != 0 && ((!mobile_N.startsWith("6") && !mobile_N.startsWith("7") && !mobile_N.startsWith("8") && !mobile_N.startsWith("9")) || mobile_N.length() != 10 || mobile_N.equalsIgnoreCase("6666666666") || mobile_N.equalsIgnoreCase("7777777777") || mobile_N.equalsIgnoreCase("8888888888") || mobile_N.equalsIgnoreCase("9999999999"))) {
            this.mobile_edit.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
            this.mobile_edit.requestFocus();
        } else if (serv_ID2.trim().length() != 0 && serv_ID2.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecri));
        } else if (aadharID.trim().length() != 0 && aadharID.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecan));
        } else if (anID.trim().length() == 0 || anID.trim().length() >= 2) {
            searchInDB(serv_ID2, aadharID, mobile_N, pwname1, husname1, anID, financialYear2);
        } else {
            showAlert(getResources().getString(R.string.lb_asp_pecacn));
        }
    }

    /**
     * Same validation chain as validateAndSearch, but success starts a Searchpw request instead of
     * a local query, and only when radio_on was true at screen creation; otherwise the lb_ma_pcyi
     * alert is shown.
     */
    private void validateAndSearchOnline(String serv_ID2, String aadharID, String mobile_N, String pwname1, String husname1, String anID, String financialYear2) {
        if (mobile_N.trim().length() != 0 && ((!mobile_N.startsWith("6") && !mobile_N.startsWith("7") && !mobile_N.startsWith("8") && !mobile_N.startsWith("9")) || mobile_N.length() != 10 || mobile_N.equalsIgnoreCase("6666666666") || mobile_N.equalsIgnoreCase("7777777777") || mobile_N.equalsIgnoreCase("8888888888") || mobile_N.equalsIgnoreCase("9999999999"))) {
            this.mobile_edit.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
            this.mobile_edit.requestFocus();
        } else if (serv_ID2.trim().length() != 0 && serv_ID2.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecri));
        } else if (aadharID.trim().length() != 0 && aadharID.trim().length() != 12) {
            showAlert(getResources().getString(R.string.lb_asp_pecan));
        } else if (anID.trim().length() == 0 || anID.trim().length() >= 2) {
            if (radio_on) {
                new Searchpw(serv_ID2, aadharID, mobile_N, pwname1, husname1, anID, financialYear2).execute(new Void[0]);
            } else {
                showAlert(getString(R.string.lb_ma_pcyi));
            }
        } else {
            showAlert(getResources().getString(R.string.lb_asp_pecacn));
        }
    }

    /**
     * Counts filled criteria into val, then either rejects the search or queries
     * DBAdapter.searchRecords and opens Beneficiary when rows come back. Unlike the button checks,
     * this count includes the financial year and leaves out nothing else typed.
     */
    public void searchInDB(String serv_ID2, String aadharID, String mobile_N, String pwname1, String husname1, String anID, String financialYear2) {
        if (this.cursor != null) {
            this.cursor.close();
        }
        if (mobile_N.trim().length() != 0) {
            this.val++;
        }
        // A financial year counts only when it is non-empty and not the "select" entry in any
        // case, so the placeholder item does not add to val.
        if (financialYear2.length() != 0 && !financialYear2.equalsIgnoreCase("select")) {
            this.val++;
        }
        if (pwname1.trim().length() != 0) {
            this.val++;
        }
        if (husname1.trim().length() != 0) {
            this.val++;
        }
        if (anID.trim().length() != 0) {
            this.val++;
        }
        // Example: only wife name and husband name typed and the year left on "select" gives val 2
        // from a fresh start, which is below 3, so val is reset and the toast is shown without
        // querying.
        if (serv_ID2.length() == 0 && aadharID.length() == 0 && this.val < 3) {
            this.val = 0;
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_asp_perchidam3f), Toast.LENGTH_SHORT).show();
        } else if ((this.cursor = this.mydb.searchRecords(serv_ID2, aadharID, mobile_N, pwname1, husname1, anID, financialYear2)).getCount() > 0) {
            Beneficiary();
            this.ad_search_create.setVisibility(View.GONE);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_asp_nbe), Toast.LENGTH_SHORT).show();
            this.ad_search_create.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the local results in a dialog. A tap reads the tapped row's RCH id. An id not stored
     * locally is downloaded by FetchData, so it needs at least 3 characters.
     * A stored id opens the pregnancy detail when it is in the pregnancy table, and the EC detail
     * otherwise.
     */
    public void Beneficiary() {
        // The dialog is shown before its views are looked up; its list is backed by this.cursor,
        // which must not be closed while the dialog is open.
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getResources().getString(R.string.lb_asp_asr));
        dialog.setContentView(R.layout.search_item);
        dialog.show();
        Button ad_search_item_direct = (Button) dialog.findViewById(R.id.ad_searchitem_directpw);
        Button ad_search_item_cancel = (Button) dialog.findViewById(R.id.ad_searchitem_cancel);
        ListView searchpwlist = (ListView) dialog.findViewById(R.id.pw_direct_list);
        String[] columns = {"name", "child", "_id", "resources"};
        // LazyCursorAdapterAdvPW maps the cursor columns name, child, _id and resources onto the
        // four text views in that order.
        searchpwlist.setAdapter(new LazyCursorAdapterAdvPW(this, R.layout.advanced_single_item, this.cursor, columns, new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno, R.id.dob_entry}));
        searchpwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item at a position is the adapter's cursor moved to that row, so the reads
                // below refer to the tapped row.
                Cursor row = (Cursor) parent.getItemAtPosition(position);
                String rchId = row.getString(row.getColumnIndex("rch_id"));
                // A couple not yet synced has no RCH id to download: her own EC record opens.
                if (rchId == null) {
                    Advance_search_Portal.this.startActivity(new Intent(Advance_search_Portal.this, SearchEcDetailedActivity.class).putExtra("id", row.getString(row.getColumnIndex("id"))));
                    return;
                }
                // Not found locally means the record is downloaded through FetchData, which opens
                // the detail screen itself when it finishes.
                if (!Advance_search_Portal.this.mydb.isRCHIDExist(rchId)) {
                    Advance_search_Portal.this.parstDataforRCH(rchId);
                    return;
                }
                Toast.makeText(Advance_search_Portal.this, Advance_search_Portal.this.getResources().getString(R.string.lb_asp_ae), Toast.LENGTH_SHORT).show();
                String _id = "";
                // A stored id found in the pregnancy table opens SearchPWDetailActivity with the
                // last matching _id; ids stored only as EC records open SearchEcDetailedActivity
                // instead.
                if (Advance_search_Portal.this.mydb.isRCHIDExistInPreg(rchId)) {
                    Cursor cursor = Advance_search_Portal.this.mydb.getPWId(rchId);
                    // With several matching rows the loop keeps the last _id; with none, _id stays
                    // empty and the detail screen is still started with an empty id.
                    while (cursor.moveToNext()) {
                        _id = cursor.getString(cursor.getColumnIndex("_id"));
                    }
                    cursor.close();
                    Advance_search_Portal.this.startActivity(new Intent(Advance_search_Portal.this, SearchPWDetailActivity.class).putExtra("id", _id));
                    return;
                }
                Cursor ecCursor = Advance_search_Portal.this.mydb.getEcId(rchId);
                while (ecCursor.moveToNext()) {
                    _id = ecCursor.getString(ecCursor.getColumnIndex("id"));
                }
                ecCursor.close();
                Advance_search_Portal.this.startActivity(new Intent(Advance_search_Portal.this, SearchEcDetailedActivity.class).putExtra("id", _id));
            }
        });
        // Cancel only dismisses the dialog; the result cursor stays open and is closed by the next
        // searchInDB call.
        ad_search_item_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ad_search_item_direct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts DirectPWReg with the current spinner selections and launch extras,
                // replacing the task because of CLEAR_TASK, and finishes this screen.
                Intent i = new Intent(Advance_search_Portal.this, DirectPWReg.class);
                i.putExtra("asha_id", Advance_search_Portal.this.asha_id);
                i.putExtra("village", Advance_search_Portal.this.village1);
                i.putExtra("chc", Advance_search_Portal.this.chc);
                i.putExtra("subcenter", Advance_search_Portal.this.subcenter);
                i.putExtra("block", Advance_search_Portal.this.block);
                i.putExtra("distt", Advance_search_Portal.this.distt);
                i.putExtra("anm_id", Advance_search_Portal.this.anm_id);
                i.putExtra("language", Advance_search_Portal.this.language);
                i.putExtra("state_code", Advance_search_Portal.this.state_code);
                i.putExtra("district_code", Advance_search_Portal.this.district_code);
                i.putExtra("healthblock_code", Advance_search_Portal.this.healthblock_code);
                i.putExtra("healthfacility_code", Advance_search_Portal.this.healthfacility_code);
                i.putExtra("healthsubfacility_code", Advance_search_Portal.this.healthsubfacility_code);
                i.putExtra("village_code", Advance_search_Portal.this.village_code);
                i.putExtra("taluka_code", Advance_search_Portal.this.taluka_code);
                i.putExtra("HealthFacility_Type", Advance_search_Portal.this.healthFacility_Type);
                i.putExtra("finish_all", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The dialog is dismissed before the new activity starts so it is not left
                // attached to a finishing window.
                dialog.dismiss();
                i.putExtra("finish_all", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Advance_search_Portal.this.startActivity(i);
                Advance_search_Portal.this.finish();
            }
        });
    }

    /**
     * Online version of Beneficiary. The list comes from Searchpw's results and the adapter is
     * kept in sa. Row taps use the tapped row's registration number and otherwise follow the same
     * rules as in Beneficiary.
     */
    public void onlineBeneficiary(List<HashMap<String, String>> searchResult) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getResources().getString(R.string.lb_asp_asro));
        dialog.setContentView(R.layout.search_item_mother);
        dialog.show();
        Button ad_search_item_direct = (Button) dialog.findViewById(R.id.ad_searchitem_directpw);
        Button ad_search_item_cancel = (Button) dialog.findViewById(R.id.ad_searchitem_cancel);
        ListView searchpwlist = (ListView) dialog.findViewById(R.id.searchpw_direct_list);
        // The adapter is also stored in sa so that later Searchpw runs can notify it of changes.
        SearchAdapter searchAdapter = new SearchAdapter(this, searchResult);
        this.sa = searchAdapter;
        searchpwlist.setAdapter(searchAdapter);
        searchpwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The registration number comes from the result map by position, so the list and
                // searchResult must keep the same order; a map without that key yields null.
                String rchId = searchResult.get(position).get("Registration_no");
                if (!Advance_search_Portal.this.mydb.isRCHIDExist(rchId)) {
                    Advance_search_Portal.this.parstDataforRCH(rchId);
                    return;
                }
                Toast.makeText(Advance_search_Portal.this, Advance_search_Portal.this.getResources().getString(R.string.lb_asp_ae), Toast.LENGTH_SHORT).show();
                String _id = "";
                if (Advance_search_Portal.this.mydb.isRCHIDExistInPreg(rchId)) {
                    Cursor cursor = Advance_search_Portal.this.mydb.getPWId(rchId);
                    while (cursor.moveToNext()) {
                        _id = cursor.getString(cursor.getColumnIndex("_id"));
                    }
                    cursor.close();
                    Advance_search_Portal.this.startActivity(new Intent(Advance_search_Portal.this, SearchPWDetailActivity.class).putExtra("id", _id));
                    return;
                }
                Cursor ecCursor = Advance_search_Portal.this.mydb.getEcId(rchId);
                while (ecCursor.moveToNext()) {
                    _id = ecCursor.getString(ecCursor.getColumnIndex("id"));
                }
                ecCursor.close();
                Advance_search_Portal.this.startActivity(new Intent(Advance_search_Portal.this, SearchEcDetailedActivity.class).putExtra("id", _id));
            }
        });
        ad_search_item_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ad_search_item_direct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Advance_search_Portal.this, DirectPWReg.class);
                i.putExtra("asha_id", Advance_search_Portal.this.asha_id);
                i.putExtra("village", Advance_search_Portal.this.village1);
                i.putExtra("chc", Advance_search_Portal.this.chc);
                i.putExtra("subcenter", Advance_search_Portal.this.subcenter);
                i.putExtra("block", Advance_search_Portal.this.block);
                i.putExtra("distt", Advance_search_Portal.this.distt);
                i.putExtra("anm_id", Advance_search_Portal.this.anm_id);
                i.putExtra("language", Advance_search_Portal.this.language);
                i.putExtra("state_code", Advance_search_Portal.this.state_code);
                i.putExtra("district_code", Advance_search_Portal.this.district_code);
                i.putExtra("healthblock_code", Advance_search_Portal.this.healthblock_code);
                i.putExtra("healthfacility_code", Advance_search_Portal.this.healthfacility_code);
                i.putExtra("healthsubfacility_code", Advance_search_Portal.this.healthsubfacility_code);
                i.putExtra("village_code", Advance_search_Portal.this.village_code);
                i.putExtra("taluka_code", Advance_search_Portal.this.taluka_code);
                i.putExtra("HealthFacility_Type", Advance_search_Portal.this.healthFacility_Type);
                i.putExtra("finish_all", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                dialog.dismiss();
                i.putExtra("finish_all", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Advance_search_Portal.this.startActivity(i);
                Advance_search_Portal.this.finish();
            }
        });
    }

    /**
     * Downloads the full record set for one registration number in the background; the FetchData
     * constructor runs here on the calling thread.
     */
    private void parstDataforRCH(String rchId) {
        new FetchData(rchId).execute(new Void[0]);
    }

    /**
     * Downloads every record kind for one registration number and stores it locally. Each mode is
     * a separate SOAP call whose Records are routed to one parse method, and mode remembers
     * whether the last stored record was an EC or a pregnancy record so onPostExecute can open the
     * matching detail screen.
     */
    class FetchData extends AsyncTask<Void, Void, Void> {
        /**
         * _mode is the mode of the current request; mode is "ec" or "pw" from the last record
         * parsed, or empty if none was parsed; failed marks an exception in doInBackground.
         */
        int _mode;
        String mode = "";
        boolean failed = false;
        /**
         * ProgressDialog.show runs in the field initialiser, so the dialog is already visible when
         * the task is constructed; onPreExecute then replaces its content with the custom layout.
         */
        ProgressDialog dl = ProgressDialog.show(Advance_search_Portal.this, "", "");
        String rchId;
        String stateCode;

        public FetchData(String rchId2) {
            this.rchId = rchId2;
            // The state code sent with every request is taken from characters 1 and 2 of the
            // registration number. Example: "123456789012" gives "23". An id shorter than 3
            // characters throws here, before the task starts.
            this.stateCode = rchId2.substring(1, 3);
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.progress_dialog);
            ((TextView) this.dl.findViewById(R.id.pro_textView1)).setText(Advance_search_Portal.this.getResources().getString(R.string.lb_asp_ld));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // One try wraps the whole loop. Any network or parse failure ends all remaining modes
            // and keeps whatever earlier modes already stored. onPostExecute then shows an error
            // instead of the detail screen.
            try {
                // Each mode returns one kind of record for the registration number
                for (int i = 1; i < 9; i++) {
                    this._mode = i;
                    // Only the state code, the mode and the registration number vary; the location
                    // fields are sent as zeros and Rural_Urban as "R", so the lookup relies on the
                    // registration number alone.
                    SoapObject request = new SoapObject(Advance_search_Portal.NAMESPACE1, Advance_search_Portal.METHOD_NAME2);
                    request.addProperty("id", ((GlobalVariable) Advance_search_Portal.this.getApplication()).getWebserviceId());
                    request.addProperty("pwd", ((GlobalVariable) Advance_search_Portal.this.getApplication()).getWebservicePwd());
                    request.addProperty("ANM_ID", 0);
                    request.addProperty("State_Code", this.stateCode);
                    request.addProperty("District_Code", 0);
                    request.addProperty("Rural_Urban", "R");
                    request.addProperty("HealthBlock_Code", 0);
                    request.addProperty("Taluka_Code", 0);
                    request.addProperty("HealthFacility_Code", 0);
                    request.addProperty("HealthSubFacility_Code", 0);
                    request.addProperty("Village_Code", "0");
                    request.addProperty("Mode", Integer.valueOf(i));
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("Registration_no", this.rchId);
                    request.addProperty("SourceID", "1");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    // dotNet makes ksoap2 serialise the request in the form .NET services expect.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE httpTransport = new HttpTransportSE(Advance_search_Portal.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                    httpTransport.debug = true;
                    httpTransport.call(Advance_search_Portal.SOAP_ACTION_Server1, envelope);
                    // The raw response text is parsed again with a fresh XMLParser, and every
                    // Records element in it is handled one by one.
                    NodeList elementsbynedage = new XMLParser().getDomElement(httpTransport.responseDump).getElementsByTagName("Records");
                    for (int j = 0; j < elementsbynedage.getLength(); j++) {
                        new HashMap();
                        Element localEelemnt = (Element) elementsbynedage.item(j);
                        // Modes 1 and 2 set mode to "ec" and modes 3 to 6 and 8 set it to "pw";
                        // mode 7 matches no case, so its records are neither stored nor counted.
                        // Because later modes run last, any pregnancy record leaves mode as "pw".
                        switch (this._mode) {
                            case 1:
                                this.mode = "ec";
                                Advance_search_Portal.this.parseEcData(localEelemnt);
                                break;
                            case 2:
                                this.mode = "ec";
                                Advance_search_Portal.this.parseEcTrackingData(localEelemnt);
                                break;
                            case 3:
                                this.mode = "pw";
                                Advance_search_Portal.this.parsePregRegData(localEelemnt);
                                break;
                            case 4:
                                this.mode = "pw";
                                Advance_search_Portal.this.parsePregreg1Data(localEelemnt);
                                break;
                            case 5:
                                this.mode = "pw";
                                Advance_search_Portal.this.parseANCData(localEelemnt);
                                break;
                            case 6:
                                this.mode = "pw";
                                Advance_search_Portal.this.parseDeliveryData(localEelemnt);
                                break;
                            case 8:
                                this.mode = "pw";
                                Advance_search_Portal.this.parsePNCData(localEelemnt);
                                break;
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                this.failed = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed first so neither the error toast nor the next screen appears
            // behind it.
            if (this.dl != null && this.dl.isShowing()) {
                this.dl.dismiss();
            }
            if (this.failed) {
                Toast.makeText(Advance_search_Portal.this, Advance_search_Portal.this.getString(R.string.internet_not_avbl), Toast.LENGTH_SHORT).show();
                return;
            }
            String _id = "";
            // Example: modes 1 and 2 returned records and modes 3 to 8 returned none, so mode is
            // "ec" and the EC detail screen opens; if nothing came back at all, mode stays empty
            // and the data_not_found toast is shown.
            if (this.mode.equalsIgnoreCase("pw")) {
                Cursor cursor = Advance_search_Portal.this.mydb.getPWId(this.rchId);
                while (cursor.moveToNext()) {
                    _id = cursor.getString(cursor.getColumnIndex("_id"));
                }
                cursor.close();
                Advance_search_Portal.this.startActivity(new Intent(Advance_search_Portal.this, SearchPWDetailActivity.class).putExtra("id", _id));
            } else if (this.mode.equalsIgnoreCase("ec")) {
                Cursor ecCursor = Advance_search_Portal.this.mydb.getEcId(this.rchId);
                while (ecCursor.moveToNext()) {
                    _id = ecCursor.getString(ecCursor.getColumnIndex("id"));
                }
                ecCursor.close();
                Advance_search_Portal.this.startActivity(new Intent(Advance_search_Portal.this, SearchEcDetailedActivity.class).putExtra("id", _id));
            } else {
                Toast.makeText(Advance_search_Portal.this, Advance_search_Portal.this.getResources().getString(R.string.data_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores one PNC visit twice: as a local mother_pnc entry through updateInsertPnc when the
     * beneficiary is known and the visit type is new, and as a server copy through ServerPNC with
     * the visit count.
     */
    private void parsePNCData(Element Records) {
        Element element = Records;
        String SNo = this.parser.getValue(element, "SNo");
        String State_Code = this.parser.getValue(element, "State_Code");
        String District_Code = this.parser.getValue(element, "District_Code");
        String Rural_Urban = this.parser.getValue(element, "Rural_Urban");
        String HealthBlock_Code = this.parser.getValue(element, "HealthBlock_Code");
        String Taluka_Code = this.parser.getValue(element, "Taluka_Code");
        String HealthFacility_Type = this.parser.getValue(element, "HealthFacility_Type");
        String HealthFacility_Code = this.parser.getValue(element, "HealthFacilty_Code");
        String HealthSubFacility_Code = this.parser.getValue(element, "HealthSubFacility_Code");
        String Village_Code = this.parser.getValue(element, "Village_Code");
        String Registration_no = this.parser.getValue(element, "Registration_no");
        String Financial_Yr = this.parser.getValue(element, "Financial_Yr");
        String Financial_Year = this.parser.getValue(element, "Financial_Year");
        String PNC_Date = this.parser.getValue(element, "PNC_Date");
        String PNC_Type = this.parser.getValue(element, "PNC_Type");
        String No_of_IFA_Given = this.parser.getValue(element, "No_of_IFA_Tabs_given_to_mother");
        String PPC = this.parser.getValue(element, "PPC");
        String OtherPPC = this.parser.getValue(element, "OtherPPC_Method");
        String Mother_Death = this.parser.getValue(element, "Mother_Death");
        String Death_Date = this.parser.getValue(element, "Mother_Death_Date");
        String Mother_Death_Reason = this.parser.getValue(element, "Mother_Death_Reason");
        String Mother_Death_Reason_Other = this.parser.getValue(element, "Mother_Death_Reason_Other");
        String Place_of_death = this.parser.getValue(element, "Place_of_death");
        String ANM_ID = this.parser.getValue(element, "ANM_ID");
        String ASHA_ID = this.parser.getValue(element, "ASHA_ID");
        String Mobile_ID = this.parser.getValue(element, "Mobile_ID");
        String Case_no = this.parser.getValue(element, "Case_no");
        String Pnc_busno = this.parser.getValue(element, "PNC_No");
        String Danger_Sign = this.parser.getValue(element, "DangerSign_Mother");
        String Danger_Sign_Other = this.parser.getValue(element, "DangerSign_Mother_Other");
        String ReferralFacility = this.parser.getValue(element, "ReferralFacility_Mother");
        String ReferralLocationOther = this.parser.getValue(element, "ReferralLoationOther_Mother");
        String Remarks = this.parser.getValue(element, "Remarks");
        String reg_no = "";
        // An empty PNC_No counts as 0. The number is reduced modulo 5 to pick the date column: 1
        // gives pnc1_date, 7 gives 7 % 5 = 2 and pnc2_date, and 0 or 5 give pnc5_date. A
        // non-numeric value throws and ends the FetchData loop.
        int visit = Integer.parseInt(Pnc_busno.equalsIgnoreCase("") ? "0" : this.parser.getValue(element, "PNC_No"));
        String pnc_date = "pnc1_date";
        if (visit % 5 != 1) {
            if (visit % 5 == 2) {
                pnc_date = "pnc2_date";
            } else if (visit % 5 == 3) {
                pnc_date = "pnc3_date";
            } else if (visit % 5 == 4) {
                pnc_date = "pnc4_date";
            } else if (visit % 5 == 0) {
                pnc_date = "pnc5_date";
            }
        }
        // Only _id is kept from the beneficiary row; reg_no stays empty when the registration
        // number is not stored, which skips the local insert below.
        Cursor cursor = this.mydb.getBeneficiaryId(Registration_no);
        if (cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndex("case_no"));
            reg_no = cursor.getString(cursor.getColumnIndex("_id"));
            cursor.getString(cursor.getColumnIndex("ec_no"));
        }
        cursor.close();
        // Splitting at "T" keeps the date part of a date-time value in element 0; a value without
        // "T" is kept whole and an empty value gives an empty string.
        String[] PNCDATE = PNC_Date.split("T");
        String[] Maternaldeathdate = Death_Date.split("T");
        // ismotherpncvisitexist guards against storing the same PNC type twice for one beneficiary
        // when the same history is downloaded again.
        if (reg_no != null && !reg_no.equals("") && !this.mydb.ismotherpncvisitexist(reg_no, PNC_Type)) {
            this.mydb.updateInsertPnc(ASHA_ID, reg_no, Village_Code, ANM_ID, Registration_no, "", PNC_Type, Pnc_busno, PNCDATE[0], No_of_IFA_Given, PPC, OtherPPC, Danger_Sign, Danger_Sign_Other, ReferralFacility, ReferralLocationOther, Mother_Death, Maternaldeathdate[0], Mother_Death_Reason, Mother_Death_Reason_Other, Place_of_death, "");
        }
        int visit_count = 0;
        // visit_count is the number of mother_pnc rows for this beneficiary after the insert
        // above, and is sent to ServerPNC as text; with an empty reg_no the query matches rows
        // with an empty mobile_id.
        Cursor vc = this.mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + reg_no + "'");
        if (vc != null && vc.getCount() > 0 && vc.moveToFirst()) {
            visit_count = vc.getInt(0);
        }
        if (vc != null) {
            vc.close();
        }
        String String_vc = String.valueOf(visit_count);
        this.mydb.ServerPNC(SNo, State_Code, District_Code, Rural_Urban, HealthBlock_Code, Taluka_Code, HealthFacility_Type, HealthFacility_Code, HealthSubFacility_Code, Village_Code, Registration_no, Financial_Yr, Financial_Year, String_vc, pnc_date, PNC_Type, PNCDATE[0], No_of_IFA_Given, Danger_Sign, Danger_Sign_Other, ReferralFacility, PPC, OtherPPC, Mother_Death, Place_of_death, Maternaldeathdate[0], Mother_Death_Reason, Mother_Death_Reason_Other, "", "", "", "", "", Remarks, ANM_ID, ASHA_ID, Mobile_ID, Case_no);
    }

    /**
     * Stores a delivery: bumps the EC case counter, marks re-registration when needed, writes
     * server and local delivery rows, adds child rows for live births not yet stored, and marks
     * the pregnancy closed when a delivery date exists.
     */
    private void parseDeliveryData(Element Records) {
        Cursor cursor = this.mydb.getBeneficiaryId(this.parser.getValue(Records, "Registration_no"));
        String ecNo = "";
        int pnc_counter;
        String reg_no;
        // case_no and ec_no come from the beneficiary row; with no row pnc_counter is 0 and ecNo
        // empty, so updatePancstatus is called with an empty number and 1.
        if (cursor.moveToFirst()) {
            pnc_counter = cursor.getInt(cursor.getColumnIndex("case_no"));
            reg_no = cursor.getString(cursor.getColumnIndex("_id"));
            ecNo = cursor.getString(cursor.getColumnIndex("ec_no"));
        } else {
            reg_no = "";
            pnc_counter = 0;
        }
        cursor.close();
        String[] Delivery_Date = this.parser.getValue(Records, "Delivery_date").split("T");
        String[] DateDischarge = this.parser.getValue(Records, "Discharge_Date").split("T");
        String[] jsy_Date = this.parser.getValue(Records, "JSY_Paid_Date").split("T");
        // updatePancstatus receives the stored case number plus one; example: case_no 2 gives 3.
        this.mydb.updatePancstatus(ecNo, pnc_counter + 1);
        // Re-registration is updated only when ReRegDone is exactly "0" ignoring case; any other
        // value leaves it alone.
        if (this.parser.getValue(Records, "ReRegDone").equalsIgnoreCase("0")) {
            this.mydb.updateReRegStatus(this.parser.getValue(Records, "Registration_no"), this.parser.getValue(Records, "Case_no"));
        }
        int outcomes;
        // A missing, empty or non-numeric Delivery_Outcomes counts as 0 outcomes, which skips the
        // child loop; the parse error is printed instead of ending the download.
        try {
            if (this.parser.getValue(Records, "Delivery_Outcomes") != null && this.parser.getValue(Records, "Delivery_Outcomes").length() > 0) {
                outcomes = Integer.parseInt(this.parser.getValue(Records, "Delivery_Outcomes"));
            } else {
                outcomes = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            outcomes = 0;
        }
        this.mydb.ServerDelivery(this.parser.getValue(Records, "SNo"), this.parser.getValue(Records, "State_Code"), this.parser.getValue(Records, "District_Code"), this.parser.getValue(Records, "Rural_Urban"), this.parser.getValue(Records, "HealthBlock_Code"), this.parser.getValue(Records, "Taluka_Code"), this.parser.getValue(Records, "HealthFacility_Type"), this.parser.getValue(Records, "HealthFacilty_Code"), this.parser.getValue(Records, "HealthSubFacility_Code"), this.parser.getValue(Records, "Village_Code"), this.parser.getValue(Records, "Registration_no"), Delivery_Date[0], this.parser.getValue(Records, "Delivery_Place"), this.parser.getValue(Records, "Delivery_Location"), this.parser.getValue(Records, "Delivery_Conducted_By"), this.parser.getValue(Records, "Delivery_Conducted_Other"), this.parser.getValue(Records, "Delivery_Type"), this.parser.getValue(Records, "Delivery_Comp1"), this.parser.getValue(Records, "Delivery_Comp2"), this.parser.getValue(Records, "Delivery_Comp3"), this.parser.getValue(Records, "Delivery_Comp4"), this.parser.getValue(Records, "Death_Cause"), this.parser.getValue(Records, "Death_Other"), this.parser.getValue(Records, "Delivery_Outcomes"), this.parser.getValue(Records, "Discharge_Date"), this.parser.getValue(Records, "JSY_Benificiary"), this.parser.getValue(Records, "JSY_Paid_Date"), this.parser.getValue(Records, "JSY_Cheque_no"), this.parser.getValue(Records, "ANM_ID"), this.parser.getValue(Records, "ASHA_ID"),
                this.parser.getValue(Records, "Delivery_Time"),
                this.parser.getValue(Records, "Discharge_Time"),
                this.parser.getValue(Records, "LiveBirth"),
                this.parser.getValue(Records, "StillBirth"),
                this.parser.getValue(Records, "Delivery_Complication"),
                this.parser.getValue(Records, "Mobile_ID"),
                this.parser.getValue(Records, "Case_no"),
                this.parser.getValue(Records, "Financial_Yr"));
        this.mydb.insertDelivery(this.parser.getValue(Records, "ASHA_ID"), reg_no, this.parser.getValue(Records, "Registration_no"), this.parser.getValue(Records, "Village_Code"), this.parser.getValue(Records, "ANM_ID"), Delivery_Date[0], this.parser.getValue(Records, "Delivery_Time"), this.parser.getValue(Records, "Delivery_Place"), this.parser.getValue(Records, "Delivery_Location"), this.parser.getValue(Records, "Delivery_Conducted_By"), this.parser.getValue(Records, "Delivery_Conducted_Other"), this.parser.getValue(Records, "Delivery_Type"), this.parser.getValue(Records, "Delivery_Complication"), "", "0", this.parser.getValue(Records, "Death_Cause"), this.parser.getValue(Records, "Delivery_Outcomes"), this.parser.getValue(Records, "LiveBirth"), this.parser.getValue(Records, "StillBirth"), DateDischarge[0], this.parser.getValue(Records, "Discharge_Time"), this.parser.getValue(Records, "JSY_Benificiary"), jsy_Date[0], this.parser.getValue(Records, "JSY_Cheque_no"), this.parser.getValue(Records, "DeliveryLocationID"), this.parser.getValue(Records, "HealthSubFacility_Code"));
        // Add a child record for every live birth not yet stored for this mother
        for (int i = 0; i < outcomes; i++) {
            // Inserts child i only while i is below LiveBirth and the stored child count for this
            // mother and case is at most i. Example: outcomes 2, LiveBirth 1, no stored children:
            // i = 0 passes and inserts, i = 1 fails 1 < 1. A non-numeric LiveBirth throws here.
            if (i < Integer.parseInt(this.parser.getValue(Records, "LiveBirth")) && this.mydb.getMotherRowRecords(this.parser.getValue(Records, "Registration_no"), this.parser.getValue(Records, "Case_no")) <= i) {
                PrintLogClass.printLogD(TAG, "doInBackground: " + i + "--" + this.parser.getValue(Records, "Registration_no"));
                ArrayList<String> twins = this.mydb.getParentDetails(this.parser.getValue(Records, "Registration_no"));
                // The parent details list is read at indexes 0 to 5, so getParentDetails must
                // return at least six entries; the location codes come from this screen's extras
                // and spinners rather than from the record.
                this.mydb.insertTwins(this.parser.getValue(Records, "ASHA_ID"), reg_no, twins.get(0), twins.get(1), twins.get(2), twins.get(3), twins.get(4), this.parser.getValue(Records, "Delivery_Place"), this.parser.getValue(Records, "Delivery_Type"), Delivery_Date[0], this.parser.getValue(Records, "LiveBirth"), 0, this.parser.getValue(Records, "Registration_no"), "0", "0", twins.get(5), this.state_code, this.district_code, this.healthblock_code, this.taluka_code, this.healthfacility_code, this.healthsubfacility_code, this.parser.getValue(Records, "HealthFacility_Type"), this.anm_id, this.parser.getValue(Records, "Village_Code"), this.parser.getValue(Records, "Case_no"), this.parser.getValue(Records, "Financial_Yr"), "", "4");
            }
        }
        // A non-empty delivery date marks the pregnancy closed for this registration and case;
        // Case_no must parse as an integer or the download stops here.
        if (!TextUtils.isEmpty(Delivery_Date[0])) {
            this.mydb.updatePancstatusUpdate(this.parser.getValue(Records, "Registration_no"), Integer.parseInt(this.parser.getValue(Records, "Case_no")));
        }
    }

    /**
     * Stores one ANC visit: picks the TT date slot by TT_Code, fills the first-visit table for
     * visits whose number leaves 1 modulo 7, inserts the local ANC row for known beneficiaries and
     * always sends a server copy with the visit count.
     */
    private void parseANCData(Element Records) {
        Element element = Records;
        String[] AncDate = this.parser.getValue(element, "ANC_Date").split("T");
        String TDC = this.parser.getValue(element, "TT_Code");
        String[] TdDate = new String[2];
        String[] TdCode1 = new String[2];
        String[] TdCode2 = new String[2];
        // Only the slot matching TT_Code receives the date part of TT_Date; the other two stay
        // arrays of nulls, so at most one of the three TT fields passed on is non-null.
        if (TDC.equals("13")) {
            TdDate = this.parser.getValue(element, "TT_Date").split("T");
        } else if (TDC.equals("14")) {
            TdCode1 = this.parser.getValue(element, "TT_Date").split("T");
        } else if (TDC.equals("17")) {
            TdCode2 = this.parser.getValue(element, "TT_Date").split("T");
        }
        if (TdDate[0] == null) {
            TdDate[0] = null;
        }
        if (TdCode1 == null || TdCode1[0] == null) {
            TdCode1[0] = null;
        }
        if (TdCode2[0] == null) {
            TdCode2[0] = null;
        }
        String[] Maternaldeath = this.parser.getValue(element, "Maternal_Death").split("T");
        String[] Abortion_date = this.parser.getValue(element, "Abortion_date").split("T");
        String ASHA_ID = this.parser.getValue(element, "ASHA_ID");
        Cursor cursor = this.mydb.getBeneficiaryId(this.parser.getValue(element, "Registration_no"));
        String beneficiaryId;
        if (cursor.moveToFirst()) {
            beneficiaryId = cursor.getString(cursor.getColumnIndex("_id"));
        } else {
            beneficiaryId = "";
        }
        cursor.close();
        // An empty ANC_No counts as 0. The number modulo 7 picks the column: 1 fills
        // insertAncVisit1 and keeps anc1_date, 3 gives anc3_date, 8 gives 1 again, and 0 or 7 give
        // anc7_date.
        int visit = Integer.parseInt(this.parser.getValue(element, "ANC_No").equalsIgnoreCase("") ? "0" : this.parser.getValue(element, "ANC_No"));
        String visit_var = "anc1_date";
        if (visit % 7 == 1) {
            this.mydb.insertAncVisit1(ASHA_ID, beneficiaryId, this.parser.getValue(element, "Weight"), this.parser.getValue(element, "BP_Systolic") + "/" + this.parser.getValue(element, "BP_Distolic"), this.parser.getValue(element, "Hb_gm"), this.parser.getValue(element, "Urine_Test"), this.parser.getValue(element, "IFA_Given"));
        } else if (visit % 7 == 2) {
            visit_var = "anc2_date";
        } else if (visit % 7 == 3) {
            visit_var = "anc3_date";
        } else if (visit % 7 == 4) {
            visit_var = "anc4_date";
        } else if (visit % 7 == 5) {
            visit_var = "anc5_date";
        } else if (visit % 7 == 6) {
            visit_var = "anc6_date";
        } else if (visit % 7 == 0) {
            visit_var = "anc7_date";
        }
        // The local ANC row needs a stored beneficiary; without one only the server copy below is
        // written.
        if (!beneficiaryId.equals("")) {
            this.mydb.insertANC(this.parser.getValue(element, "ASHA_ID"), beneficiaryId, this.parser.getValue(element, "Registration_no"), this.parser.getValue(element, "Village_Code"), this.parser.getValue(element, "ANM_ID"), this.parser.getValue(element, "FacilityPlaceANCDone"), AncDate[0], this.parser.getValue(element, "ANC_No"), "", this.parser.getValue(element, "ANC_Type"), this.parser.getValue(element, "Abortion_IfAny"), this.parser.getValue(element, "Abortion_Type"), this.parser.getValue(element, "Induced_Indicate_Facility"), Abortion_date[0], this.parser.getValue(element, "Weight"), this.parser.getValue(element, "BP_Distolic"), this.parser.getValue(element, "BP_Systolic"), this.parser.getValue(element, "Hb_gm"), this.parser.getValue(element, "Urine_Sugar"), this.parser.getValue(element, "Urine_Albumin"), this.parser.getValue(element, "Blood_Sugar_Fasting"), this.parser.getValue(element, "Blood_Sugar_Post_Prandial"), TdDate[0], TdCode1[0], TdCode2[0], this.parser.getValue(element, "FA_Given"), this.parser.getValue(element, "IFA_Given"), this.parser.getValue(element, "Abdoman_FH"), this.parser.getValue(element, "Abdoman_FHS"), this.parser.getValue(element, "Abdoman_FP"), this.parser.getValue(element, "Foetal_Movements"), this.parser.getValue(element, "Symptoms_High_Risk"), "", this.parser.getValue(element, "Referral_facility"), this.parser.getValue(element, "Referral_location"), this.parser.getValue(element, "Maternal_Death"), this.parser.getValue(element, "Death_Reason"), Maternaldeath[0]);
        }
        int visit_count = 0;
        // Counts the anc rows for this beneficiary after the insert above and sends the total to
        // ServerANC as text.
        Cursor vc = this.mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + beneficiaryId + "'");
        if (vc != null && vc.getCount() > 0 && vc.moveToFirst()) {
            visit_count = vc.getInt(0);
        }
        if (vc != null) {
            vc.close();
        }
        this.mydb.ServerANC( this.parser.getValue(element, "SNo"),  this.parser.getValue(element, "State_Code"),  this.parser.getValue(element, "District_Code"),  this.parser.getValue(element, "Rural_Urban"),  this.parser.getValue(element, "HealthBlock_Code"),  this.parser.getValue(element, "Taluka_Code"),  this.parser.getValue(element, "HealthFacility_Type"),  this.parser.getValue(element, "HealthFacilty_Code"),  this.parser.getValue(element, "HealthSubFacility_Code"),  this.parser.getValue(element, "Village_Code"),  this.parser.getValue(element, "Registration_no"),  this.parser.getValue(element, "Financial_Yr"),  this.parser.getValue(element, "Financial_Year"), String.valueOf(visit_count),  this.parser.getValue(element, "ANC_Type"), AncDate[0], this.parser.getValue(element, "Pregnancy_Month"), this.parser.getValue(element, "Abortion_IfAny"), this.parser.getValue(element, "Abortion_Type"), this.parser.getValue(element, "Abortion_Preg_Weeks"), this.parser.getValue(element, "Weight"), this.parser.getValue(element, "BP_Systolic"), this.parser.getValue(element, "BP_Distolic"), this.parser.getValue(element, "Odema_Feet"), this.parser.getValue(element, "Hb_gm"), this.parser.getValue(element, "Urine_Albumin"), this.parser.getValue(element, "Urine_Sugar"), this.parser.getValue(element, "Blood_Sugar_Fasting"), this.parser.getValue(element, "Blood_Sugar_Post_Prandial"), TdDate[0], TdCode1[0], TdCode2[0], this.parser.getValue(element, "FA_Given"), this.parser.getValue(element, "IFA_Given"), this.parser.getValue(element, "Abdoman_FH"), this.parser.getValue(element, "Abdoman_FHS"), this.parser.getValue(element, "Abdoman_FP"), this.parser.getValue(element, "Foetal_Movements"), this.parser.getValue(element, "Symptoms_High_Risk"), this.parser.getValue(element, "Referral_Date"), this.parser.getValue(element, "Referral_facility"), this.parser.getValue(element, "Referral_location"), this.parser.getValue(element, "Maternal_Death"), Maternaldeath[0], this.parser.getValue(element, "Death_Reason"), this.parser.getValue(element, "ANM_ID"), this.parser.getValue(element, "ASHA_ID"), Abortion_date[0], this.parser.getValue(element, "Urine_Test"), this.parser.getValue(element, "BloodSugar_Test"), this.parser.getValue(element, "TT_Date"), this.parser.getValue(element, "TT_Code"), this.parser.getValue(element, "PPMC"), this.parser.getValue(element, "Other"), this.parser.getValue(element, "Mobile_ID"), visit_var, this.parser.getValue(element, "Case_no"));
        // Only the exact text "true" marks the pregnancy closed after an abortion; Case_no must
        // then parse as an integer.
        if (this.parser.getValue(element, "Abortion_IfAny").equals("true")) {
            this.mydb.updatePancstatusUpdate(this.parser.getValue(element, "Registration_no"), Integer.parseInt(this.parser.getValue(element, "Case_no")));
        }
    }

    /**
     * Stores the medical part of a pregnancy registration in a server row and a local row, then
     * marks the EC record as registered; a bad Case_no there is only printed, so the download goes
     * on.
     */
    private void parsePregreg1Data(Element Records) {
        Element node = Records;
        String[] LMP_Date = this.parser.getValue(node, "LMP_Date").split("T");
        String[] EDD_Date = this.parser.getValue(node, "EDD_Date").split("T");
        String[] HIVTestDate = this.parser.getValue(node, "HIV_Date").split("T");
        String[] VDRLTestDate = this.parser.getValue(node, "VDRL_Date").split("T");
        // ServerMedical receives both the date part of VDRL_Date and the full value, while
        // HIV_Date is passed only as its date part.
        this.mydb.ServerMedical(this.parser.getValue(node, "SNo"), this.parser.getValue(node, "State_Code"), this.parser.getValue(node, "District_Code"), this.parser.getValue(node, "Rural_Urban"), this.parser.getValue(node, "HealthBlock_Code"), this.parser.getValue(node, "Taluka_Code"), this.parser.getValue(node, "HealthFacility_Type"), this.parser.getValue(node, "HealthFacilty_Code"), this.parser.getValue(node, "HealthSubFacility_Code"), this.parser.getValue(node, "Village_Code"), this.parser.getValue(node, "Registration_no"), this.parser.getValue(node, "Financial_Yr"), this.parser.getValue(node, "Financial_Year"), LMP_Date[0], this.parser.getValue(node, "Reg_12Weeks"), EDD_Date[0], this.parser.getValue(node, "Blood_Group"), this.parser.getValue(node, "Past_Illness"), this.parser.getValue(node, "OtherPast_Illness"), this.parser.getValue(node, "No_Of_Pregnancy"), this.parser.getValue(node, "Last_Preg_Complication"), this.parser.getValue(node, "Other_Last_Complication"), this.parser.getValue(node, "Outcome_Last_Preg"), this.parser.getValue(node, "L2L_Preg_Complication"), this.parser.getValue(node, "Outcome_L2L_Preg"), this.parser.getValue(node, "Expected_delivery_place"),
                this.parser.getValue(node, "Place_name"),
                VDRLTestDate[0],
                this.parser.getValue(node, "VDRL_Date"),
                this.parser.getValue(node, "VDRL_Result"),
                this.parser.getValue(node, "HIV_Test"),
                HIVTestDate[0],
                this.parser.getValue(node, "ANM_ID"),
                this.parser.getValue(node, "ASHA_ID"),
                this.parser.getValue(node, "HIV_Result"),
                this.parser.getValue(node, "Mobile_ID"),
                this.parser.getValue(node, "BloodGroup_Test"));
        this.mydb.insertPregReg2(this.parser.getValue(node, "Registration_no"), LMP_Date[0], this.parser.getValue(node, "Reg_12Weeks"), EDD_Date[0], this.parser.getValue(node, "Past_Illness"), this.parser.getValue(node, "OtherPast_Illness"), this.parser.getValue(node, "Blood_Group"), this.parser.getValue(node, "No_Of_Pregnancy"), this.parser.getValue(node, "Last_Preg_Complication"), this.parser.getValue(node, "Outcome_Last_Preg"), this.parser.getValue(node, "Other_Last_Complication"), this.parser.getValue(node, "L2L_Preg_Complication"), this.parser.getValue(node, "Other_L2L_Complication"), this.parser.getValue(node, "Outcome_L2L_Preg"), this.parser.getValue(node, "Expected_delivery_place"), this.parser.getValue(node, "VDRL_Date"), this.parser.getValue(node, "VDRL_Result"), this.parser.getValue(node, "HIV_Date"), this.parser.getValue(node, "HIV_Result"), this.parser.getValue(node, "ANM_ID"), this.parser.getValue(node, "Village_Code"));
        try {
            this.mydb.updatePregRegStatusInEC(this.parser.getValue(node, "Registration_no"), Integer.parseInt(this.parser.getValue(node, "Case_no")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the main pregnancy registration and links it to the stored EC record through ecid.
     */
    private void parsePregRegData(Element Records) {
        Element node = Records;
        String ecid = "";
        String Case_no = "";
        String ecno = "";
        // ecid joins the EC id and case number as text. Example: id "15" and case_no "2" give
        // "152". With no EC row all three stay empty and the pregnancy row is stored without a
        // link.
        Cursor cursor = this.mydb.getEcId(this.parser.getValue(node, "Registration_no"));
        if (cursor.moveToFirst()) {
            Case_no = cursor.getString(cursor.getColumnIndex("case_no"));
            ecno = cursor.getString(cursor.getColumnIndex("id"));
            ecid = ecno + Case_no;
        }
        // Records carrying the placeholder registration date are skipped
        if (!this.parser.getValue(node, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
            // Birth_Date's date part is passed in the EDD position of ServerPregReg and
            // insertPregReg1.
            String[] RegDate = this.parser.getValue(node, "Registration_Date").split("T");
            String[] EDD_Date = this.parser.getValue(node, "Birth_Date").split("T");
            this.mydb.ServerPregReg(this.parser.getValue(node, "SNo"), this.parser.getValue(node, "State_Code"), this.parser.getValue(node, "District_Code"), this.parser.getValue(node, "Rural_Urban"), this.parser.getValue(node, "HealthBlock_Code"), this.parser.getValue(node, "Taluka_Code"), this.parser.getValue(node, "HealthFacility_Type"), this.parser.getValue(node, "HealthFacility_Code"), this.parser.getValue(node, "HealthSubFacility_Code"), this.parser.getValue(node, "Village_Code"), this.parser.getValue(node, "Registration_no"), this.parser.getValue(node, "Financial_Yr"), this.parser.getValue(node, "Financial_Year"), this.parser.getValue(node, "Name_PW"), this.parser.getValue(node, "Name_H"), this.parser.getValue(node, "Address"), RegDate[0], this.parser.getValue(node, "Mobile_No"), this.parser.getValue(node, "Mobile_Relates_To"), this.parser.getValue(node, "Religion_Code"), this.parser.getValue(node, "Caste"), this.parser.getValue(node, "BPL_APL"), EDD_Date[0], this.parser.getValue(node, "Age"), this.parser.getValue(node, "ANM_ID"), this.parser.getValue(node, "ASHA_ID"), this.parser.getValue(node, "JSY_Beneficiary"), this.parser.getValue(node, "Mobile_ID"), ecid, ecno, Case_no, this.parser.getValue(node, "Entry_Type"), this.parser.getValue(node, "QRcode"));
            this.mydb.insertPregReg1(this.parser.getValue(node, "ASHA_ID"), ecid, this.parser.getValue(node, "Registration_no"), RegDate[0], this.parser.getValue(node, "Register_srno"), this.parser.getValue(node, "Name_PW"), this.parser.getValue(node, "Age"), EDD_Date[0], this.parser.getValue(node, "Address"), this.parser.getValue(node, "Name_H"), this.parser.getValue(node, "Religion_code"), this.parser.getValue(node, "Caste"), this.parser.getValue(node, "Mobile_Relates_To"), this.parser.getValue(node, "Mobile_No"), this.parser.getValue(node, "ANM_ID"), this.parser.getValue(node, "Village_Code"), this.parser.getValue(node, "BPL_APL"), this.parser.getValue(node, "Entry_Type"));
        }
    }

    /**
     * Stores one EC follow-up visit as a server row and a local tracking row linked to the stored
     * EC record.
     */
    private void parseEcTrackingData(Element Records) {
        Element element = Records;
        String[] Trackingdate = this.parser.getValue(element, "VisitDate").split("T");
        Cursor cursor = this.mydb.getEcId(this.parser.getValue(element, "Registration_no"));
        String ecno = null;
        String ecid = null;
        // The loop keeps the last matching row; with none, ecno and ecid stay null and are passed
        // as null.
        while (cursor.moveToNext()) {
            ecno = cursor.getString(cursor.getColumnIndex("ec_no"));
            ecid = cursor.getString(cursor.getColumnIndex("id"));
        }
        this.mydb.ServerECTracking(this.parser.getValue(element, "State_Code"), this.parser.getValue(element, "District_Code"), this.parser.getValue(element, "Rural_Urban"), this.parser.getValue(element, "HealthBlock_Code"), this.parser.getValue(element, "Taluka_Code"), this.parser.getValue(element, "HealthFacility_Type"), this.parser.getValue(element, "HealthFacilty_Code"), this.parser.getValue(element, "HealthSubFacility_Code"), this.parser.getValue(element, "Village_Code"), this.parser.getValue(element, "Registration_no"), this.parser.getValue(element, "Financial_Yr"), this.parser.getValue(element, "Financial_Year"), this.parser.getValue(element, "Register_srno"), Trackingdate[0], this.parser.getValue(element, "Visit_No"), this.parser.getValue(element, "Method"), this.parser.getValue(element, "Other"), this.parser.getValue(element, "Pregnant"), this.parser.getValue(element, "Mobile_ID"), this.parser.getValue(element, "Case_no"), this.parser.getValue(element, "Pregnant_test"));
        this.mydb.InsertEcsTracking(ecno, this.parser.getValue(element, "Registration_no"), "1", ecid, Trackingdate[0], this.parser.getValue(element, "Pregnant"), this.parser.getValue(element, "Pregnant_test"), this.parser.getValue(element, "Method"), this.parser.getValue(element, "Other"), this.parser.getValue(element, "Visit_No"), this.parser.getValue(element, "ASHA_ID"), this.parser.getValue(element, "ANM_ID"), this.parser.getValue(element, "Village_Code"), this.parser.getValue(element, "Pregnant_test"), this.parser.getValue(element, "Method_Recd_Date"));
    }

    /**
     * Stores one EC registration as a server row; a missing or empty Hus_current_age is sent as
     * "0".
     */
    private void parseEcData(Element Records) {
        Element element = Records;
        String Husageat_marrage = (this.parser.getValue(element, "Hus_current_age") == null || this.parser.getValue(element, "Hus_current_age").equalsIgnoreCase("")) ? "0" : this.parser.getValue(element, "Hus_current_age");
        String[] RegDate = this.parser.getValue(element, "Date_regis").split("T");
        String[] guestDob = this.parser.getValue(element, "Birth_Date").split("T");
        // getECNo supplies the local EC number for the new row, as text, and Birth_Date is reduced
        // to its date part.
        this.mydb.ServerECreg(this.parser.getValue(element, "State_Code"), this.parser.getValue(element, "District_Code"), this.parser.getValue(element, "Rural_Urban"), this.parser.getValue(element, "HealthBlock_Code"), this.parser.getValue(element, "Taluka_Code"), this.parser.getValue(element, "HealthFacility_Type"), this.parser.getValue(element, "HealthFacilty_Code"), this.parser.getValue(element, "HealthSubFacility_Code"), this.parser.getValue(element, "Village_Code"), this.parser.getValue(element, "Registration_no"), this.parser.getValue(element, "Financial_Yr"), this.parser.getValue(element, "Financial_Year"), this.parser.getValue(element, "Register_srno"), this.parser.getValue(element, "Name_wife"), this.parser.getValue(element, "Name_husband"), this.parser.getValue(element, "Whose_mobile"), this.parser.getValue(element, "Mobile_no"), this.parser.getValue(element, "Wife_current_age"), this.parser.getValue(element, "Wife_marry_age"), Husageat_marrage, this.parser.getValue(element, "Hus_marry_age"), this.parser.getValue(element, "Address"), this.parser.getValue(element, "Religion_Code"), this.parser.getValue(element, "Caste"), this.parser.getValue(element, "Male_child_born"), this.parser.getValue(element, "Female_child_born"), this.parser.getValue(element, "Male_child_live"), this.parser.getValue(element, "Female_child_live"), this.parser.getValue(element, "Young_child_gender"), this.parser.getValue(element, "Young_child_age_month"), this.parser.getValue(element, "Young_child_age_year"), this.parser.getValue(element, "Infertility_status"), this.parser.getValue(element, "Infertility_refer"), this.parser.getValue(element, "Pregnant"), this.parser.getValue(element, "Pregnant_test"), this.parser.getValue(element, "ANM_ID"), this.parser.getValue(element, "ASHA_ID"), this.parser.getValue(element, "Aadhar_No"), this.parser.getValue(element, "BPL_APL"), this.parser.getValue(element, "HusbandAadhaar_no"), RegDate[0], String.valueOf(this.mydb.getECNo()), this.parser.getValue(element, "Case_no"), this.parser.getValue(element, "Delete_Mother"), this.parser.getValue(element, "Entry_Type"),
                guestDob[0]);
    }

    /**
     * Back finishes this screen and returns to whatever started it.
     */
    @Override
    public void Pback(View view) {
        finish();
    }

    /**
     * Home brings Home to the front with CLEAR_TOP and SINGLE_TOP; this screen is not finished
     * here itself.
     */
    @Override
    public void Phome(View view) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * First tries an explicit compose activity of the mail app named by packageName; if starting
     * it throws, it falls back to a chooser-free ACTION_SEND that is started only when some app
     * can handle it, and otherwise does nothing.
     */
    private void shareScreenshot(String to, String subject, String body, File file) {
        Context context = getApplicationContext();
        // The authority must match the provider declared in the manifest. openScreenshot builds
        // the authority from the package name instead, which gives the same string only while the
        // package is org.pelrevik.eanmapp.
        Uri uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);

        try {
            // Construct the email intent
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);

            // Set the data for the intent
            emailIntent.setType("image/*");

            // Set the package name to open Gmail
            final String packageName = "com.google.android.gm";

            // Set the package name and component to open Gmail
            emailIntent.setClassName(packageName, "com.google.android.gm.ComposeActivityGmail");

            // Add the email details
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

            // Add subject if available
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            // Add body if available
            if (body != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }

            // Add attachment if available
            if (uri != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The ClipData and the read grant let the receiving app open the content URI; the
                // grant flag applies to the URIs carried in the intent's data and ClipData.
                emailIntent.setClipData(ClipData.newRawUri("", uri));
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // Start the activity
            startActivity(emailIntent);

        } catch (Exception e) {
            // If Gmail app is not installed, open with general email intent

            // Construct a more general email intent
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The fallback sends to any app that accepts image data for ACTION_SEND, carrying the
            // same address, subject, body and attachment.
            emailIntent.setType("image/*");

            // Add the email details
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

            // Add subject if available
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            // Add body if available
            if (body != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }

            // Add attachment if available
            if (uri != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // Check if there is an email client available
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                // Start the activity
                startActivity(emailIntent);
            }
        }
    }

    /**
     * Opens an image file in an external viewer through the provider authority derived from the
     * package name.
     */
    private void openScreenshot(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Handles a picked image for SELECT_PHOTO: reads its file path from MediaStore, shows it in
     * the attachment row and swaps the visible attachment layouts. Any exception, such as a null
     * intent or cursor, is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        try {
            if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
                Uri selectedImage = imageReturnedIntent.getData();

                // The DATA column gives a file path; the cursor is moved to its first row and
                // closed right after reading the path.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();

                BitmapFactory.decodeFile(picturePath);

                ll_add_attachment.setVisibility(View.GONE);
                ll_another_attachment.setVisibility(View.VISIBLE);
                tv_another_attach_file_name.setText(picturePath);
                Toast.makeText(this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the typed criteria to the advanced search service and turns each returned Records
     * element into a map for onlineBeneficiary. onPostExecute repeats the criteria count before
     * showing results.
     */
    class Searchpw extends AsyncTask<Void, Void, Void> {
        List<HashMap<String, String>> searchResult = new ArrayList<>();
        /**
         * The progress dialog is shown as soon as the task object is created; onPreExecute swaps
         * in the custom layout and onPostExecute dismisses it.
         */
        ProgressDialog dl = ProgressDialog.show(Advance_search_Portal.this, "", "");
        String accNo = "";
        String aadharNo = "";
        String financialYear = "";
        String husName = "";
        String mobile = "";
        String resultString = "";
        String rchId = "";
        String wifeName = "";
        boolean failed = false;

        public Searchpw(String serv_ID, String aadharno, String mobile1, String pw_name, String hus_name, String acc_no, String finan_year) {
            this.rchId = serv_ID;
            this.aadharNo = aadharno;
            this.mobile = mobile1;
            this.wifeName = pw_name;
            this.husName = hus_name;
            this.accNo = acc_no;
            this.financialYear = finan_year;
            // "Select" and "All" in any case are sent as "0", which requests all financial years.
            if (this.financialYear.equalsIgnoreCase("Select") || this.financialYear.equalsIgnoreCase("All")) {
                this.financialYear = "0";
            }
        }


        @Override
        protected void onPreExecute() {
            this.dl.setContentView(R.layout.progress_dialog);
            ((TextView) this.dl.findViewById(R.id.pro_textView1)).setText("Loading search Details");
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The list is cleared first, so each run of this task starts from empty results.
            this.searchResult.clear();
            try {
                SoapObject Request1 = new SoapObject(Advance_search_Portal.NAMESPACE1, Advance_search_Portal.METHOD_NAME1);
                Request1.addProperty("id", ((GlobalVariable) Advance_search_Portal.this.getApplication()).getWebserviceId());
                Request1.addProperty("pwd", ((GlobalVariable) Advance_search_Portal.this.getApplication()).getWebservicePwd());
                // Each criterion is trimmed before sending; empty fields are still sent as empty
                // strings.
                Request1.addProperty("registration_no", this.rchId.trim());
                Request1.addProperty("name_wife", this.wifeName.trim());
                Request1.addProperty("name_husband", this.husName.trim());
                Request1.addProperty("mobile_no", this.mobile.trim());
                Request1.addProperty("aadhar_no", this.aadharNo.trim());
                Request1.addProperty("Account_No", this.accNo.trim());
                Request1.addProperty("financial_yr", this.financialYear.trim());
                // state_code and anm_id come from the launching extras. If either is null, trim
                // throws and the catch below ends with the connection alert.
                Request1.addProperty("state_id", Advance_search_Portal.this.state_code.trim());
                Request1.addProperty("anm_id", Advance_search_Portal.this.anm_id.trim());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request1);
                PrintLogClass.printLogI("Sending Request to NIC", Request1.toString());
                HttpTransportSE httpTransport = new HttpTransportSE(Advance_search_Portal.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(Advance_search_Portal.SOAP_ACTION_Server, envelope);
                this.resultString = httpTransport.responseDump;
                PrintLogClass.printLogI("Response from NIC", this.resultString);
                XMLParser parser = new XMLParser();
                NodeList elementsByTagName = parser.getDomElement(this.resultString).getElementsByTagName("Records");
                int i = 0;
                // Each Records element becomes one map keyed by the names SearchAdapter and
                // onlineBeneficiary read, such as Registration_no and Name_wife.
                while (i < elementsByTagName.getLength()) {
                    HashMap<String, String> hm = new HashMap<>();
                    Element localEelemnt = (Element) elementsByTagName.item(i);
                    // Each field is read in its own try, so a failure on one value leaves that key
                    // out but still adds the row.
                    try {
                        hm.put("Registration_no", parser.getValue(localEelemnt, "Registration_no"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        hm.put("Name_wife", parser.getValue(localEelemnt, "Name"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        hm.put("Address", parser.getValue(localEelemnt, "Benificiary_Address"));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    try {
                        hm.put("Mobile_no", parser.getValue(localEelemnt, "MobileNo"));
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    try {
                        hm.put("name_husband", parser.getValue(localEelemnt, "name_husband"));
                        hm.put("Aadhar_No", parser.getValue(localEelemnt, "Benificiary_UID"));
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    this.searchResult.add(hm);
                    // sa holds the adapter of an earlier result dialog, if any; this task's list
                    // is a new object.
                    if (Advance_search_Portal.this.sa != null) {
                        Advance_search_Portal.this.sa.notifyDataSetChanged();
                    }
                    i++;
                }
                return null;
            } catch (Exception e6) {
                e6.printStackTrace();
                this.failed = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                if (this.dl != null && this.dl.isShowing()) {
                    this.dl.dismiss();
                }
                // Any exception in doInBackground, including a parse error or a null state_code,
                // ends here with the lb_ma_pcyi alert.
                if (this.failed) {
                    Advance_search_Portal.this.showAlert(Advance_search_Portal.this.getString(R.string.lb_ma_pcyi));
                    return;
                }
                // Same count as searchInDB, adding to val, with the account number in place of the
                // local search's anID; the financial year counts unless it is empty or "select",
                // and "0" also counts.
                if (this.mobile.trim().length() != 0) {
                    Advance_search_Portal.this.val++;
                }
                if (this.financialYear.length() != 0 && !this.financialYear.equalsIgnoreCase("select")) {
                    Advance_search_Portal.this.val++;
                }
                if (this.wifeName.trim().length() != 0) {
                    Advance_search_Portal.this.val++;
                }
                if (this.husName.trim().length() != 0) {
                    Advance_search_Portal.this.val++;
                }
                if (this.accNo.trim().length() != 0) {
                    Advance_search_Portal.this.val++;
                }
                if (this.rchId.length() == 0 && this.aadharNo.length() == 0 && Advance_search_Portal.this.val < 3) {
                    Advance_search_Portal.this.val = 0;
                    Toast.makeText(Advance_search_Portal.this.getApplicationContext(), Advance_search_Portal.this.getResources().getString(R.string.lb_asp_perchidam3f), Toast.LENGTH_SHORT).show();
                    return;
                }
                // With radio_on false the local Beneficiary dialog opens instead, reading whatever
                // this.cursor holds from an earlier local search.
                if (Advance_search_Portal.radio_on) {
                    Advance_search_Portal.this.onlineBeneficiary(this.searchResult);
                    Advance_search_Portal.this.ad_search_create.setVisibility(View.GONE);
                } else {
                    Advance_search_Portal.this.Beneficiary();
                    Advance_search_Portal.this.ad_search_create.setVisibility(View.GONE);
                }
                // The result dialog opens even when empty; the toast then reports that nothing was
                // found.
                if (this.searchResult.isEmpty()) {
                    Toast.makeText(Advance_search_Portal.this.getApplicationContext(), Advance_search_Portal.this.getResources().getString(R.string.lb_asp_nbe), Toast.LENGTH_SHORT).show();
                    Advance_search_Portal.this.ad_search_create.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            } finally {
                // dl is cleared in finally so later code never dismisses this dialog twice;
                // exceptions in this method are swallowed by the empty catch.
                this.dl = null;
            }
        }
    }
}
