/*
 * Lets a user look up one beneficiary by a registration number of at least twelve characters and,
 * on request, download that person's records from the RCH SOAP service into the local database. A
 * number starting with 1 takes the mother path and one starting with 2 the child path. The search
 * checks the local tables first, then runs SearchBeneficiaryAllData with the stored location
 * codes, and falls back to SearchBeneficiaryStateCode with only the state code. The update button
 * starts a chain of AsyncTasks, most of which post one GetServerRegistrationDetails_Test request
 * with their own Mode value. Each writes the returned Records inside a transaction and starts the
 * next task from onPostExecute, or shows a count summary and stops when its message field is set.
 * The tasks share activity fields such as searchText, _id, infant_no, case_no1 and the two deleted
 * lists, so they rely on running one after another.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import android.widget.ProgressBar;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import net.sqlcipher.database.SQLiteDatabase;
import android.text.TextUtils;
import android.database.DatabaseUtils;

/**
 * Overrides SuperActivity's Pback, Phome and showAlert, and leaves its three loader hooks empty.
 * All network and database work runs in the inner AsyncTask classes below, which read the
 * activity's fields directly.
 */
public class DownloadNewBeneficiary extends SuperActivity {

    /**
     * Namespace, method name and SOAP action used by ABHA. The action is the namespace followed by
     * the method name, and the other tasks write the same three strings inline instead of using
     * these constants.
     */
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";


    /**
     * Result-card views are bound in onCreate. textView_time and textView_service_count are
     * different: only the download tasks assign them, each time to the views inside that task's
     * own progress dialog, so they point at whichever dialog was opened last.
     */
    TextView textView_time, textView_service_count, textView_name_label, textView_name, textView_husband_name_label,
            textView_husband_name, textView_rch_id_label, textView_rch_id, textView_district_label,
            textView_district, textView_block_label, textView_block, textView_sub_center_label,
            textView_sub_center, textView_village_label, textView_village;
    /**
     * Shows connectivity only through its background drawable, which onResume picks from radio_on.
     */
    ToggleButton internet_status;
    EditText search_editText;
    /**
     * Used by the submit handler to hide the soft keyboard before a search starts.
     */
    InputMethodManager imm = null;
    /**
     * Holds the last submitted text, untrimmed. Every request trims it for the Registration_no
     * property, and the update button tests its first character, so while it is still empty the
     * update button starts nothing.
     */
    private String searchText = "";
    Button updateBeneficiary;
    /**
     * linearLayout_bottom holds the result card. The not-in-catch-up label layout is shown by the
     * state-code search and hidden by the full search.
     */
    LinearLayout linearLayout_not_in_katch_up_label, linearLayout_bottom;
    /**
     * These location codes and service credentials are read once in onCreate from the first row of
     * getVillageDetails1, and every SOAP request in this class sends them. They stay null when
     * that query returns no row.
     */
    String state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, webserviceId, webservicePwd;
    /**
     * Names taken from the same row. They are put in the result card first, and
     * SearchBeneficiaryAllData may then replace them with names looked up for the record's own
     * codes.
     */
    String district_name, healthBlock_name, subCenter_name, village_name;
    /**
     * Shared helper from DBAdapter.getInstance. Every task starts, marks and ends its transactions
     * on this one object.
     */
    private DBAdapter mydb;
    /**
     * Read from the MyPrefs key subid, with an empty default when the key is missing. It appears
     * in the header, in the mobile id that ECReg builds for new registrations, and in Delivery's
     * insertTwins call.
     */
    private String anm_id;
    /**
     * Overwritten by ANC with each record's ASHA_ID just before insertAncVisit1 uses it.
     */
    private String asha_id;
    /**
     * Set by PregReg from the case_no column of the getEcId row.
     */
    String case_no;
    /**
     * Set by the child registration tasks from getChildId. The tracking tasks read it and pass it
     * to InsertImnciUpdate for every record, without doing a lookup of their own.
     */
    String infant_no;
    /**
     * Overwritten by several tasks from their lookup rows. When a lookup finds nothing, the value
     * from the previous record or step stays in place.
     */
    int case_no1 = 1;
    /**
     * PregReg adds registration numbers whose Delete_Mother is 1 to the PW list, and ChildReg adds
     * those whose Delete_mother is 1 to the CH list. ChildTracking1ChildSection passes both lists
     * to the delete-state updates. Nothing in this class clears them, so entries from earlier runs
     * stay in the lists.
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();

    private static final String TAG = "DownloadNewBeneficiary";


    /**
     * Builds the screen and wires the submit and update buttons. It then loads the location codes
     * and credentials, which every later request needs, from the local database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android refuses a window
        // feature request once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_new_beneficiary);
        imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        TextView text = (TextView) findViewById(R.id.tvheading);
        text.setText(R.string.download_new_beneficiary);

        try {
            // A missing subid key gives an empty id instead of null, so the header text below can
            // be built without a null check.
            SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = preferences.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //Show version name and id on layout
        String version = AppUtils.getVersion(getApplicationContext());
        // The header joins the ANM id and the app version, separated by a vertical bar.
        String head = anm_id + " | " + version;

        MyTextView tv = (MyTextView) findViewById(R.id.anmIdTV);
        tv.setText(head);

        updateBeneficiary = (Button) findViewById(R.id.updateBeneficiary);
        linearLayout_not_in_katch_up_label = (LinearLayout) findViewById(R.id.linearLayout_not_in_katch_up_label);
        linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);
        textView_name_label = (TextView) findViewById(R.id.textView_name_label);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_husband_name_label = (TextView) findViewById(R.id.textView_husband_name_label);
        textView_husband_name = (TextView) findViewById(R.id.textView_husband_name);
        textView_rch_id_label = (TextView) findViewById(R.id.textView_rch_id_label);
        textView_rch_id = (TextView) findViewById(R.id.textView_rch_id);
        textView_district_label = (TextView) findViewById(R.id.textView_district_label);
        textView_district = (TextView) findViewById(R.id.textView_district);
        textView_block_label = (TextView) findViewById(R.id.textView_block_label);
        textView_block = (TextView) findViewById(R.id.textView_block);
        textView_sub_center_label = (TextView) findViewById(R.id.textView_sub_center_label);
        textView_sub_center = (TextView) findViewById(R.id.textView_sub_center);
        textView_village = (TextView) findViewById(R.id.textView_village);
        textView_village_label = (TextView) findViewById(R.id.textView_village_label);
        search_editText = (EditText) findViewById(R.id.rch_reg_edit);
        Button submit_button = (Button) findViewById(R.id.rch_reg_submit);
        // Validates the typed number and picks the mother or child lookup. The keyboard is hidden
        // first so it does not cover the alert or the result card that follows.
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(search_editText.getWindowToken(), 0);
                // Stored untrimmed. The length check uses the trimmed text but the prefix test
                // does not, so a number typed with a leading space matches neither prefix branch
                // and nothing visible happens.
                searchText = search_editText.getText().toString();
                if (searchText != null) {
                    if (searchText.trim().length() > 0) {
                        // Any non-blank input shorter than twelve characters after trimming is
                        // refused with an alert. For example 12345 is rejected, while 123456789012
                        // goes on to the prefix test. A long number starting with neither 1 nor 2
                        // gets no message at all.
                        if (searchText.toString().trim().length() < 12) {
                            showAlert(getString(R.string.lb_asp_pecri));
                            return;
                        }
                        // IDs starting with 1 are pregnant women, with 2 children
                        if (searchText.startsWith("1")) {
                            // searchOffline checks the local tables first and goes online only
                            // when no local copy exists.
                            searchOffline(true);
                        } else if (searchText.startsWith("2")) {
                            searchOffline(false);
                        }
                    }
                } else {
                    showAlert(getString(R.string.lb_asp_pecri));

                }

            }
        });
        // Starts one of the two download chains for the last submitted number. ECReg leads the
        // mother chain, whose dialogs are labelled 1 / 12 to 12 / 12, and ChildPncChildSection
        // leads the four-step child chain. Each task creates and executes the next one from its
        // own onPostExecute.
        updateBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchText.startsWith("1")) {
                    new ECReg().execute();

                } else if (searchText.startsWith("2")) {

                    new ChildPncChildSection().execute();

                }

            }
        });

        // Only the first row of getVillageDetails1 is read. If the cursor is empty, every code,
        // credential and name field stays null, and the requests send those nulls.
        Cursor cursor = mydb.getVillageDetails1();
        if (cursor.moveToFirst()) {
            state_code = cursor.getString(cursor.getColumnIndex("State_Code"));
            district_code = cursor.getString(cursor.getColumnIndex("District_Code"));
            healthblock_code = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
            taluka_code = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
            healthfacility_code = cursor.getString(cursor
                    .getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = cursor.getString(cursor
                    .getColumnIndex("HealthSubFacility_Code"));
            webserviceId = cursor.getString(cursor.getColumnIndex("user_name"));
            webservicePwd = cursor.getString(cursor.getColumnIndex("pwd"));
            district_name = cursor.getString(cursor.getColumnIndex("Dist_Name"));
            healthBlock_name = cursor.getString(cursor.getColumnIndex("Block_Name"));
            subCenter_name = cursor.getString(cursor.getColumnIndex("SubPhc_Name"));
            village_name = cursor.getString(cursor.getColumnIndex("Village_Name"));
        }
        // Closed whether or not a row was found.
        cursor.close();

    }

    /**
     * Stops the search when a matching record already exists locally. isPW chooses the mother
     * lookup or the child lookup. The row count is taken before the cursor is closed, because a
     * closed cursor can no longer be read.
     */
    private void searchOffline(boolean isPW) {
        if (isPW) {
            Cursor cursor = mydb.searchPWRecordsByRchId(searchText.trim());
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                showAlert(getString(R.string.beneficiary_exists_local_label));
                return;
            }
        } else {
            Cursor cursor = mydb.searchChildRecordsByRchId(searchText.trim());
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                showAlert(getString(R.string.beneficiary_exists_local_label));
                return;
            }
        }
        // Reached only when the local lookup returned no rows.
        searchOnlineWithData(isPW);
    }

    /**
     * Runs the full-location search when radio_on says the device was online at the last onResume.
     * Otherwise it shows the lb_ma_pcyi alert and nothing is sent.
     */
    private void searchOnlineWithData(boolean isPW) {
        if (radio_on)
            new SearchBeneficiaryAllData(isPW).execute();
        else
            showAlert(getString(R.string.lb_ma_pcyi));
    }

    /**
     * Fallback called from SearchBeneficiaryAllData.onPostExecute after an empty or failed full
     * search. It checks the same radio_on flag before sending anything.
     */
    private void searchOnlineWithStateCode(boolean isPW) {
        if (radio_on)
            new SearchBeneficiaryStateCode(isPW).execute();
        else
            showAlert(getString(R.string.lb_ma_pcyi));
    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // clear all opened activity.
        startActivity(intent);
    }

    @Override
    public void showAlert(String msg) {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(msg)

                .setPositiveButton(getResources().getString(R.string.lb_asp_ok),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
    }

    /**
     * Used by ANC and ABHA on failure, while the other tasks build the same text inline. It reads
     * the EC, PW and child counts with an empty filter and shows each one, with a zero replaced by
     * one. For example counts 0, 5 and 0 are shown as 1, 5 and 1.
     */
    private void showDownloadSummaryAlert() {
        int ec = mydb.getTotalVillageBasedECCount("");
        int pw = mydb.getTotalVillageBasedPwCount("");
        int child = mydb.getTotalVillageBasedChildCount("");
        showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n"
                + getResources().getString(R.string.lb_ma_more3) + (ec == 0 ? 1 : ec) + "\n"
                + getResources().getString(R.string.lb_ma_more4) + (pw == 0 ? 1 : pw) + "\n"
                + getResources().getString(R.string.lb_ma_more5) + (child == 0 ? 1 : child));
    }

    @Override
    protected void onResume() {
        super.onResume();
        radio_on = Connectivity
                .isConnectingToInternet(getApplicationContext());
        // The background drawable is the only connectivity indicator: btn_internet2 when
        // connected, btn_internet1 otherwise.
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");
    }

    /**
     * These SuperActivity hooks are left empty. This screen fills its views from the search tasks
     * instead.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String id) {

    }

    @Override
    protected void loadInfotoViews(String id, int index) {

    }

    /**
     * Last step of the mother chain. It requests mode 13 for the searched number, stores each
     * returned record through insertHealthIdFTDData, and ends the chain with either the success
     * alert or the download summary.
     */
    class ABHA extends AsyncTask<Void, Void, Void> {

        /**
         * Raw SOAP response, kept as a field so it can be logged.
         */
        String resultString = "";
        /**
         * Set only by the outer catch, that is, for a failed request or an unparsable response. An
         * exception while handling one record leaves it false.
         */
        boolean failed = false;
        /**
         * Created and shown when the task object is built, which happens on the UI thread inside
         * MaternalDeathcases.onPostExecute. onPreExecute then replaces the dialog's empty body.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");

        @Override
        protected void onPreExecute() {
            // The village progress layout replaces the default dialog content. Its first text view
            // receives the loading message.
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv.setText(getResources().getString(R.string.loading_abha_details));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                // The request carries the stored credentials and location codes, fixed values for
                // ANM_ID, Rural_Urban, Village_Code, Financial_Year and SourceID, Mode 13, and the
                // trimmed search text.
                SoapObject request = new SoapObject(NAMESPACE1, METHOD_NAME_Server);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", healthfacility_code);
                request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "13");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", searchText.trim());
                request.addProperty("SourceID", "1");

                // A SOAP 1.1 envelope. Setting dotNet to true switches ksoap2 to the parameter
                // encoding that .NET ASMX services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Keep the web service password out of the log
                String requestLog = request.toString();
                if (webservicePwd != null && webservicePwd.length() > 0) {
                    requestLog = requestLog.replace(webservicePwd, "***");
                }
                PrintLogClass.printLogD("request ABHA = ", requestLog);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext()
                        .getResources().getString(R.string.RCH_BASE_URL));

                // ksoap2 fills responseDump only when debug is true, and this code parses that raw
                // XML rather than calling envelope.getResponse.
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION_Server, envelope);

                resultString = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ABHA = ", resultString);

                XMLParser xmlParser = new XMLParser();
                Document doc = xmlParser.getDomElement(resultString);
                // Each Records element is one returned row. An empty list skips the loop, and the
                // task then ends as a success.
                NodeList nodeList = doc.getElementsByTagName("Records");

                if (nodeList.getLength() > 0) {

                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element e = (Element) nodeList.item(i);
                        String state_code = null;
                        // Every field is read inside its own try, so an exception on one field
                        // leaves only that field null and the record is still stored.
                        try {
                            state_code = xmlParser.getValue(e, "State_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String district_code = null;
                        try {
                            district_code = xmlParser.getValue(e, "District_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String rchid_no = null;
                        try {
                            rchid_no = xmlParser.getValue(e, "Registration_no");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String case_no = null;
                        try {
                            case_no = xmlParser.getValue(e, "Case_no");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String healthId = null;
                        try {
                            healthId = xmlParser.getValue(e, "HealthId");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String healthIdNumber = null;
                        try {
                            healthIdNumber = xmlParser.getValue(e, "HealthIdNumber");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String name_pw = null;
                        try {
                            name_pw = xmlParser.getValue(e, "Name_PW");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String birthDate = null;
                        try {
                            birthDate = xmlParser.getValue(e, "Birth_Date");
                            // Keeps the first ten characters, so 2021-03-04T00:00:00 becomes
                            // 2021-03-04. A shorter value makes substring throw, and birthDate
                            // then keeps the uncut text it was given.
                            birthDate = birthDate.substring(0, 10);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String address = null;
                        try {
                            address = xmlParser.getValue(e, "Address");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String registrationDate = null;
                        try {
                            registrationDate = xmlParser.getValue(e, "Registration_Date");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String ip_address = null;
                        try {
                            ip_address = xmlParser.getValue(e, "IP_address");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String created_by = null;
                        try {
                            created_by = xmlParser.getValue(e, "Created_By");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String created_on = null;
                        try {
                            created_on = xmlParser.getValue(e, "Created_On");
                            // Same ten-character cut as the birth date. The result is passed twice
                            // to insertHealthIdFTDData.
                            created_on = created_on.substring(0, 10);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String isConsentGiven = null;
                        try {
                            isConsentGiven = xmlParser.getValue(e, "Is_Consent_given");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String HID_linked_date = null;
                        try {
                            HID_linked_date = xmlParser.getValue(e, "HID_linked_date");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String Name_as_ABHA = null;
                        try {
                            Name_as_ABHA = xmlParser.getValue(e, "Name_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String DOB_as_ABHA = null;
                        try {
                            DOB_as_ABHA = xmlParser.getValue(e, "DOB_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String Mobile_no_as_ABHA = null;
                        try {
                            Mobile_no_as_ABHA = xmlParser.getValue(e, "Mobile_no_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String Name_match_score_as_ABHA = null;
                        try {
                            Name_match_score_as_ABHA = xmlParser.getValue(e, "Name_match_score_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String Approved_ABHA_Logic = null;
                        try {
                            Approved_ABHA_Logic = xmlParser.getValue(e, "Approved_ABHA_Logic");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String Approved_ABHA_Logic1 = null;
                        try {
                            Approved_ABHA_Logic1 = xmlParser.getValue(e, "Approved_ABHA_Logic1");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String SourceID = null;
                        try {
                            SourceID = xmlParser.getValue(e, "SourceID");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String State_Code = null;
                        try {
                            State_Code = xmlParser.getValue(e, "State_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String District_Code = null;
                        try {
                            District_Code = xmlParser.getValue(e, "District_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String HealthBlock_Code = null;
                        try {
                            HealthBlock_Code = xmlParser.getValue(e, "HealthBlock_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String HealthFacility_Code = null;
                        try {
                            HealthFacility_Code = xmlParser.getValue(e, "HealthFacility_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String HealthSubFacility_Code = null;
                        try {
                            HealthSubFacility_Code = xmlParser.getValue(e, "HealthSubFacility_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String Village_Code = null;
                        try {
                            Village_Code = xmlParser.getValue(e, "Village_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // A failure on one record does not stop the others
                        try {
                            String ec_id = null;
                            String _id = null;
                            // ec_no and id come from the getEcId row for this registration number.
                            // Both stay null when no row matches, and the insert still runs with
                            // those nulls.
                            Cursor idCursor = mydb.getEcId(rchid_no);
                            if (idCursor.moveToFirst()) {
                                ec_id = idCursor.getString(idCursor
                                        .getColumnIndex("ec_no"));
                                _id = idCursor.getString(idCursor
                                        .getColumnIndex("id"));
                            }
                            idCursor.close();

                            // The registration number fills two argument positions and created_on
                            // two more. The literals 1 and Success are passed alongside the
                            // name-match score, the consent flag and the record's own location
                            // codes.
                            mydb.insertHealthIdFTDData("",
                                    "", healthIdNumber, "", "", "",
                                    healthId, "", "", rchid_no,
                                    rchid_no, ec_id, created_on, created_on, Name_match_score_as_ABHA, _id, "1", "Success",
                                    isConsentGiven, name_pw, address, birthDate, State_Code, District_Code, HealthBlock_Code,
                                    HealthFacility_Code, HealthSubFacility_Code, Village_Code);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }


                    }
                    return null;
                }

            } catch (Exception e) {

                e.printStackTrace();
                failed = true;
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void unused) {

            // The null and isShowing check allows this method to run safely even when the dialog
            // was already closed elsewhere.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The success alert is shown when the task ends without a network or parse failure,
            // including when no Records were found. A failure shows the download summary.
            if (failed) {
                showDownloadSummaryAlert();
            } else {
                showAlert(getString(R.string.data_download_successfully));
            }


        }

    }


    /**
     * Static, so every instance of this activity shares it. It is written only in onResume and
     * read by the two online search methods.
     */
    static boolean radio_on;

    /**
     * Set to Exception by either search task when it fails, and by the full search when it finds
     * nothing. The full search clears it before starting the fallback, and the state-code search
     * clears it after deciding on its alert.
     */
    private String messageError;

    /**
     * _id and ec_id hold the local ids from the latest lookup by any task, and later records and
     * tasks pass them to their database calls. Each message field is one task's failure flag: a
     * non-null value stops its chain with the summary alert, after which the task resets it.
     * immu_name holds the column name chosen for the current immunisation row.
     */
    String ec_id,
            _id,
            messagePnc,
            messageDelivery,
            messageEC,
            messageANC,
            messageChild,
            messageInfantPnc,
            messagePregReg,
            messageInfant,
            messageECTracking,
            messageChildTrack,
            messageMedical,
            immu_name = null;
	
		/*   step 4 of 4: apply downloaded immunisation details locally */ 
		class ChildTracking1ChildSection extends AsyncTask<Void, Void, Void>
		{
			/**
			 * Local-only final step of the child chain. It maps the stored immunisation codes to
			 * column names, updates closure state, then applies the deleted lists and shows the
			 * success alert. There is no server call in this step.
			 */
			ProgressBar progressBar;
			TextView tv_villageName;
			
			 ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
			 /**
			  * Fixed at 100 because this step has no record count. It is both the bar's maximum
			  * and the value set when the work ends, so the bar jumps from empty to full.
			  */
			 int totalCount=100;
			@Override
			protected void onPreExecute() {
				progressDialog.setContentView(R.layout.village_wise_progress_dialog);
				TextView pro = (TextView) progressDialog.findViewById(R.id.pro_textView1);
				tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
				progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);
				textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
				textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
				// Label for the fourth and last step of the child chain.
				textView_service_count.setText("4 / 4");
				
				progressBar.setMax(totalCount);
				progressBar.setProgress(0);
				 pro.setText(getResources().getString(R.string.lb_ma_lrcs));
			
				progressDialog.show();
			}

			/**
			 * Runs the immunisation updates and the closure updates inside one transaction. An
			 * exception skips the success marker and is only printed, so onPostExecute still
			 * reports success.
			 */
			protected Void doInBackground(Void... params) {
				try
				{
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					// getImmuDetails returns rows with immu_code, immu_date, crch_id and
					// clouser_reason columns. An empty cursor skips the loop and goes straight to
					// the closure updates.
					Cursor c = mydb.getImmuDetails();

					if (c.moveToFirst()) {
						do
						{
							Integer Immu_code = c.getInt(c.getColumnIndex("immu_code"));
							String Immu_date = c.getString(c.getColumnIndex("immu_date"));
							String Id = c.getString(c.getColumnIndex("crch_id"));
							String reasonclose = c.getString(c.getColumnIndex("clouser_reason"));

							// immu_name is an activity field, so it is reset for each row. Without
							// this, the previous row's name would be reused for a code that has no
							// branch.
							immu_name = null;
							// Codes 1 to 31 map in order. The later codes are tested out of
							// numeric order: 33 gives mr2, 44 gives mr1, and 35 to 43 and 45 have
							// their own names. Codes with no branch, such as 32 or 34, store
							// nothing.
							if( Immu_code == 1)
							{
								immu_name = "bcg0";
							}
							//OPV_0
							else if( Immu_code == 2)
							{
								immu_name = "opv0";
							}
							//OPV1
							else  if( Immu_code == 3)
							{
								immu_name = "opv1";
							}
							//OPV2
							else  if( Immu_code == 4)
							{
								immu_name = "opv2";
							}
							//OPV3
							else  if( Immu_code == 5)
							{
								immu_name = "opv3";
							}
							//P BOOSTER 1
							else  if( Immu_code == 6)
							{
								immu_name = "pbooster1";
							}
							//DPT1
							else  if( Immu_code == 7)
							{
								immu_name = "dpt1";
							}
							//DPT2
							else  if( Immu_code == 8)
							{
								immu_name = "dpt2";
							}
							//DPT3
							else  if( Immu_code == 9)
							{
								immu_name = "dpt3";
							}
							//D BOOSTER 1
							else  if( Immu_code == 10)
							{
								immu_name = "dbooster1";
							}
							//D BOOSTER 2
							else  if( Immu_code == 11)
							{
								immu_name = "dbooster2";
							}
							//HEPB 0
							else  if( Immu_code == 12)
							{
								immu_name = "hepb0";
							}
							//HEPB 1
							else  if( Immu_code == 13)
							{
								immu_name = "hepb1";
							}
							//HEPB 2
							else  if( Immu_code == 14)
							{
								immu_name = "hepb2";
							}
							//HEPB 3
							else  if( Immu_code == 15)
							{
								immu_name = "hepb3";
							}
							//PENTAVELENT 1
							else  if( Immu_code == 16)
							{
								immu_name = "pentavelent1";
							}
							//PENTAVALENT 2
							else  if( Immu_code == 17)
							{
								immu_name = "pentavalent2";
							}
							//PENTAVALENT 3
							else  if( Immu_code == 18)
							{
								immu_name = "pentavalent3";
							}//KHASRA 1
							else  if( Immu_code == 19)
							{
								immu_name = "khasra";
							}//KHASRA 2
							else  if( Immu_code == 20)
							{
								immu_name = "khasra2";
							}//TT10
							else  if( Immu_code == 21)
							{
								immu_name = "tt10";
							}//TT16
							else  if( Immu_code == 22)
							{
								immu_name = "tt16";
							}//VITAMINA
							else  if( Immu_code == 23)
							{
								immu_name = "vitamina";
							}//VITAMINA2
							else  if( Immu_code == 24)
							{
								immu_name = "vitamina2";
							}//VITAMINA3
							else  if( Immu_code == 25)
							{
								immu_name = "vitamina3";
							}//VITAMINA4
							else  if( Immu_code == 26)
							{
								immu_name = "vitamina4";
							}//VITAMINA5
							else  if( Immu_code == 27)
							{
								immu_name = "vitamina5";
							}//VITAMINA6
							else  if( Immu_code == 28)
							{
								immu_name = "vitamina6";
							}//VITAMINA7
							else  if( Immu_code == 29)
							{
								immu_name = "vitamina7";
							}//VITAMINA8
							else  if( Immu_code == 30)
							{
								immu_name = "vitamina8";
							}//VITAMINA9
							else  if( Immu_code == 31)
							{
								immu_name = "vitamina9";
							}//ROTA 1
							else  if( Immu_code == 35)
							{
								immu_name = "rota1";
							}//Vitk 1
							else  if( Immu_code == 36)
							{
								immu_name = "vitk";
							}//ROTA 2
							else  if( Immu_code == 37)
							{
								immu_name = "rota2";
							}//ROTA 3
							else  if( Immu_code == 38)
							{
								immu_name = "rota3";
							}//IPV 1
							else  if( Immu_code == 39)
							{
								immu_name = "ipv1";
							}//IPV 2
							else  if( Immu_code == 40)
							{
								immu_name = "ipv2";
							}//MR 2
							else  if( Immu_code == 33)
							{
								immu_name = "mr2";
							}//MR 1
							else  if( Immu_code == 44)
							{
								immu_name = "mr1";
							}//PCV 1
							else  if( Immu_code == 41)
							{
								immu_name = "pcv1";
							}//PCV 2
							else  if( Immu_code == 42)
							{
								immu_name = "pcv2";
							}//PCV Booster
							else  if( Immu_code == 43)
							{
								immu_name = "pcv_b";
							}//IPV 3
							else  if( Immu_code == 45)
							{
								immu_name = "ipv3";
							}
							// Called for each cursor row whose code the chain above maps to a name.
							if (immu_name != null)
								mydb.Serverimmu(Id, immu_name, Immu_date,reasonclose);

						}while (c.moveToNext());
					}

					c.close();
					// update the tracking state of cases with closure details
					ArrayList<HashMap<String, String>> replace_value = mydb.getCaseCloserDetails_New_1();
					if (!replace_value.isEmpty()) {
						for (HashMap<String, String> service_type : replace_value) {
							String reasonclosere = service_type.get("clouser_reason");
							String ca = service_type.get("immu_code");
							String id = service_type.get("crch_id");

							mydb.childTrackingCstateUpdate(id);

						}
					}
					// Reached only when nothing above threw.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}finally {
					// Runs whether or not an exception occurred, so the transaction begun above is
					// always closed.
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

				// Progress views belong to the UI thread, so the final value is posted with
				// runOnUiThread rather than set from the worker thread.
				runOnUiThread(new Runnable() {

					public void run() {
						progressBar.setProgress(totalCount);
					}
				});
				
				return null;
			}		
			@Override
			protected void onPostExecute(Void result) 
			{
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}


				// Applied on the UI thread after the transaction has ended. ChildReg and PregReg
				// fill these lists; this step only reads them.
				for (String temp : deleted_PWBeneficiaryList) 
				{
					mydb.updateDeleteBeneficiaryState_PW(temp);
				}

				for (String temp : deleted_CHBeneficiaryList) 
				{
					mydb.updateDeleteBeneficiaryState_CH(temp);
				}

				// The child chain always ends here with the success alert, because this step sets
				// no failure flag.
				showAlert(getString(R.string.data_download_successfully));
			}
		}
		
		
		/*   async to get data from RCH server */ 
		class ChildTracking2018ChildSection extends AsyncTask<Void, Void, Void>
		{
			/**
			 * Third step of the child chain. It requests mode 10 and stores each returned
			 * immunisation record with InsertImnciUpdate, then starts ChildTracking1ChildSection
			 * unless messageChildTrack was set.
			 */
			ProgressBar progressBar;
			TextView tv_villageName;
			
			 ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
			 int villageCount=0;
			 int villageCountTemp=0;
			 int totalCount=0;
			@Override
			protected void onPreExecute() {
				progressDialog.setContentView(R.layout.village_wise_progress_dialog);
				TextView pro = (TextView) progressDialog.findViewById(R.id.pro_textView1);
				tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
				progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);

				textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
				textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
				textView_service_count.setText("3 / 4");
				
				// The bar's maximum comes from getAllVaccinationCount, a local count that does not
				// depend on this response.
				totalCount=mydb.getAllVaccinationCount();
			
				progressBar.setMax(totalCount);
				progressBar.setProgress(0);
				 pro.setText(getResources().getString(R.string.lb_ma_lct));
				progressDialog.show();
			}

			/**
			 * A failed request or parse sets messageChildTrack. A failure while storing records is
			 * caught by the inner handler and does not set it, so the chain continues in that
			 * case.
			 */
			protected Void doInBackground(Void... params) {
				
				try 
				{

					// Same request shape as the other steps, with Mode 10.
					SoapObject request = new SoapObject("https://tempuri.org/","GetServerRegistrationDetails_Test");
					request.addProperty("id", webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code",state_code);
					request.addProperty("District_Code",district_code);
					request.addProperty("Rural_Urban","R");
					request.addProperty("HealthBlock_Code", healthblock_code);
					request.addProperty("Taluka_Code",taluka_code);
					request.addProperty("HealthFacility_Code",healthfacility_code);
					request.addProperty("HealthSubFacility_Code",healthsubfacility_code);
					
					request.addProperty("Village_Code", "0");
					request.addProperty("Mode", "10");
					request.addProperty("Financial_Year",  "0");
					request.addProperty("Registration_no", searchText.trim());
					request.addProperty("SourceID", "1");
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
					androidHttpTransport.debug = true;
					androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
					String rcdata = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result c track 18 = ", rcdata);

					XMLParser parser = new XMLParser();
					String xml = rcdata;
					org.w3c.dom.Document myList = parser.getDomElement(xml);
					NodeList nl =  myList.getElementsByTagName("Records");

					try
					{
						// All records go into one transaction, and there is no per-record try. The
						// first record that throws therefore ends the loop, and the success marker
						// below is skipped.
						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

						for (int i = 0; i < nl.getLength(); i++)
						{
							Element e = (Element) nl.item(i);
							String Registration_Date = parser.getValue(e, "Registration_Date");
							String[] agearray = Registration_Date.split("T");
							String Immu_date = parser.getValue(e, "Immu_date");
							// Splitting at T keeps the date part: 2021-03-04T00:00:00 gives
							// 2021-03-04 at index 0, and that index is what gets stored.
							String[] agearray_immu = Immu_date.split("T");

							PrintLogClass.printLogD("track = ",parser.getValue(e, "Registration_no")+"-"+parser.getValue(e, "Reason_closure"));


							// _id and infant_no are not looked up here. They are the activity
							// fields last assigned by an earlier step's lookup, so every record in
							// this response is stored with the same pair.
							mydb.InsertImnciUpdate(parser.getValue(e, "ASHA_ID"), _id,
									parser.getValue(e, "AEFI_Serious"),
									parser.getValue(e, "Serious_Reason"),
									parser.getValue(e, "Vac_Name"),
									parser.getValue(e, "Vac_batch"),
									parser.getValue(e, "Vac_exp_date"),
									 parser.getValue(e, "Vac_manuf"),
									parser.getValue(e, "Reason_closure"),
									parser.getValue(e, "DeathDate"),
									parser.getValue(e, "Death_reason"),
									infant_no,
									parser.getValue(e, "ANM_ID"), "",
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Immu_code"),
									agearray_immu[0]
									);
						}
						mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}finally {
						mydb.endTransaction(mydb.getSQLiteDataBaseObject());
					}

				}
				catch (Exception e) 
				{
					e.printStackTrace();
					
					// The null check keeps any message that is already set. The field returns to
					// null only after its alert has been shown.
					if(messageChildTrack==null)
					{
					messageChildTrack = "Exception";
					}
				}
				
				return null;
			}		
			@Override
			protected void onPostExecute(Void result) 
			{
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}

				// Null means the request succeeded, so the chain moves on to the local mapping
				// step. Otherwise the counts are shown and the chain stops here.
				if(messageChildTrack==null)
				{
					new ChildTracking1ChildSection().execute();
				}
				else
				{

					int villageTotalCountEC=0;
					int villageTotalCountPW=0;
					int villageTotalCountChild=0;

					villageTotalCountEC=mydb.getTotalVillageBasedECCount("");
					// A zero count is displayed as 1 and any other count unchanged, so 0 shows as
					// 1 and 7 shows as 7.
					villageTotalCountEC  = (villageTotalCountEC==0)?1:villageTotalCountEC;

					villageTotalCountPW=mydb.getTotalVillageBasedPwCount("");
					villageTotalCountPW  = (villageTotalCountPW==0)?1:villageTotalCountPW;


					villageTotalCountChild=mydb.getTotalVillageBasedChildCount("");
					villageTotalCountChild  = (villageTotalCountChild==0)?1:villageTotalCountChild;

					showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+
							getResources().getString(R.string.lb_ma_more1)+"\n"+
							getResources().getString(R.string.lb_ma_more3) + villageTotalCountEC + "\n"+
							getResources().getString(R.string.lb_ma_more4) + villageTotalCountPW + "\n"+
							getResources().getString(R.string.lb_ma_more5) + villageTotalCountChild);

					// Reset so that the next run of the chain is not stopped by a stale failure.
					messageChildTrack=null;
				}
				
			}
		}


		
		/*   step 2 of 4: child registration */ 
		class ChildRegChildSection extends AsyncTask<Void, Void, Void>
		{
			/**
			 * Second step of the child chain. It requests mode 9, inserts or updates the child
			 * registration for each returned record, and then starts ChildTracking2018ChildSection
			 * unless messageChild was set.
			 */
			ProgressBar progressBar;
			TextView tv_villageName;
			
			 ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
			 int villageCount=0;
			 int villageCountTemp=0;
			 int totalCount=0;
			@Override
			protected void onPreExecute() {
				progressDialog.setContentView(R.layout.village_wise_progress_dialog);
				TextView pro = (TextView) progressDialog.findViewById(R.id.pro_textView1);
				tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
				progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);

				textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
				textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
				textView_service_count.setText("2 / 4");
				
				// The bar's maximum comes from getAllChildRegCount, a local count that is
				// independent of the number of records in this response.
				totalCount=mydb.getAllChildRegCount();
				progressBar.setMax(totalCount);
				progressBar.setProgress(0);
				pro.setText(getResources().getString(R.string.lb_ma_lcrd));
				progressDialog.show();
			}

        /**
         * A non-null messageChild shows the count summary and resets the flag. Null starts step
         * three of the child chain.
         */
        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (messageChild != null) {

                // Each count is tested for zero and then read again when it is not zero, so the
                // summary shows 1 instead of 0.
                int ec_count = mydb.getTotalVillageBasedECCount("") == 0 ? 1 : mydb
                        .getTotalVillageBasedECCount("");
                int pw_count = mydb.getTotalVillageBasedPwCount("") == 0 ? 1 : mydb
                        .getTotalVillageBasedPwCount("");
                int child_count = mydb.getTotalVillageBasedChildCount("") == 0 ? 1
                        : mydb.getTotalVillageBasedChildCount("");
                String message_for_synchronization = getResources().getString(
                        R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more3) + ec_count + "\n" +
                        getResources().getString(R.string.lb_ma_more4) + pw_count + "\n" +
                        getResources().getString(R.string.lb_ma_more5) + child_count;


                showAlert(message_for_synchronization);
                messageChild = null;
            } else
                new ChildTracking2018ChildSection().execute();
        }

        /**
         * A failure of the request or the XML parse sets messageChild. Record-level failures are
         * caught inside the loop and leave it null.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {

                // The base URL comes from the RCH_BASE_URL resource, as it does for every request
                // in this class.
                String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);


                String SOAP_ACTION_GET_SERVER_REGISTRATION_DETAILS_TEST = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";

                String METHOD_NAME_GET_SERVER_REGISTRATION_DETAILS_TEST = "GetServerRegistrationDetails_Test";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_GET_SERVER_REGISTRATION_DETAILS_TEST);
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", healthfacility_code);
                request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "9");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", searchText.trim());
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION_GET_SERVER_REGISTRATION_DETAILS_TEST, envelope);
                String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child reg = ", result);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(result);
                NodeList nl = doc.getElementsByTagName("Records");
                Element e;

                // 1 when the child is already stored locally, 0 otherwise
                int inside_if1 = 0;

                // One transaction covers all records. Each record has its own try, so a bad record
                // is skipped and the rest are still written before the success marker.
                try {
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    for (int i = 0; i < nl.getLength(); i++) {

                        e = (Element) nl.item(i);

                        try {
                            String birthDate_received = parser.getValue(e, "Birth_Date");
                            // Index 0 of a T split is the date part. If any of these three values
                            // is null, split throws and the whole record is skipped.
                            String[] birthDate = birthDate_received.split("T");
                            String[] regDate_received = parser.getValue(e, "Registration_Date").split("T");
                            String[] createDate_received = parser.getValue(e, "Created_On").split("T");

                            Cursor cursor = mydb.getCheckChild(parser.getValue(e,
                                    "Registration_no"));
                            // The first column of getCheckChild is read as a count. Any value
                            // above zero means the child is already stored; a zero or no row means
                            // it is new.
                            if (cursor.moveToFirst()) {

                                inside_if1 = cursor.getInt(0) > 0 ?
                                        1 : 0;

                            } else {
                                inside_if1 = 0;
                            }
                            cursor.close();

                            // This lookup before the write fills case_no1, _id and infant_no when
                            // the child exists. When it does not, those fields keep the values
                            // from the previous record or step.
                            Cursor cu2 = mydb.getChildId(parser
                                    .getValue(e, "Registration_no"));
                            if (cu2.moveToFirst()) {
                                case_no1 = cu2.getInt(cu2.getColumnIndex("case_no"));
                                _id = cu2.getString(cu2.getColumnIndex("_id"));
                                infant_no = cu2.getString(cu2.getColumnIndex("infant_no"));
                            }
                            cu2.close();

                            // Existing children go to ServerBirthReg, whose last value is
                            // Delete_mother. New children go to ServerInsertBirthReg, which also
                            // takes the registration number a second time, the fixed value 4 and
                            // Case_no.
                            if (inside_if1 != 0) {
                                PrintLogClass.printLogE("Child id Present", "Child id Presnet");
                                mydb.ServerBirthReg(parser.getValue(e,
                                        "Register_srno"), parser
                                        .getValue(e, "State_Code"), parser.getValue(
                                        e, "District_Code"), parser.getValue(e,
                                        "Rural_Urban"), parser.getValue(e,
                                        "HealthBlock_Code"), parser.getValue(e,
                                        "Taluka_Code"), parser.getValue(e,
                                        "HealthFacility_Type"), parser.getValue(e,
                                        "HealthFacility_Code"), parser.getValue(e,
                                        "HealthSubFacility_Code"), parser.getValue(e,
                                        "Village_Code"), parser.getValue(e,
                                        "Registration_no"), parser.getValue(e,
                                        "Financial_Yr"), parser.getValue(e,
                                        "Financial_Year"), parser.getValue(e,
                                        "Register_srno"), regDate_received[0], parser
                                        .getValue(e, "Name_Child"), parser.getValue(e,
                                        "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                        parser.getValue(e, "Mother_ID_No"), parser
                                        .getValue(e, "ID_No"), parser.getValue(e,
                                        "Name_Mother"), parser.getValue(e, "Mobile_no"),
                                        parser.getValue(e, "Address"), parser.getValue(
                                        e, "Religion_code"), parser.getValue(e, "Caste"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e,
                                        "ASHA_ID"), parser.getValue(e, "Name_Father"),
                                        parser.getValue(e, "Mobile_Relates_To"),
                                        parser.getValue(e, "Weight"), parser.getValue(e,
                                        "Mobile_ID"), parser.getValue(e,
                                        "Child_Aadhar_No"), parser.getValue(e,
                                        "Birth_CertificateNo"), birthDate[0], parser.getValue(e,
                                        "Birth_Place"), createDate_received[0],
                                        parser
                                                .getValue(e, "Delete_mother"));
                            } else {
                                mydb.ServerInsertBirthReg(parser.getValue(e,
                                        "Register_srno"), parser
                                        .getValue(e, "State_Code"), parser.getValue(
                                        e, "District_Code"), parser.getValue(e,
                                        "Rural_Urban"), parser.getValue(e,
                                        "HealthBlock_Code"), parser.getValue(e,
                                        "Taluka_Code"), parser.getValue(e,
                                        "HealthFacility_Type"), parser.getValue(e,
                                        "HealthFacility_Code"), parser.getValue(e,
                                        "HealthSubFacility_Code"), parser.getValue(e,
                                        "Village_Code"), parser.getValue(e,
                                        "Registration_no"), parser.getValue(e,
                                        "Financial_Yr"), parser.getValue(e,
                                        "Financial_Year"), parser.getValue(e,
                                        "Register_srno"), regDate_received[0], parser
                                        .getValue(e, "Name_Child"), parser.getValue(e,
                                        "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                        parser.getValue(e, "Mother_ID_No"), parser
                                        .getValue(e, "ID_No"), parser.getValue(e,
                                        "Name_Mother"), parser.getValue(e, "Mobile_no"),
                                        parser.getValue(e, "Address"), parser.getValue(
                                        e, "Religion_code"), parser.getValue(e, "Caste"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e,
                                        "ASHA_ID"), parser.getValue(e, "Name_Father"),
                                        parser.getValue(e, "Mobile_Relates_To"),
                                        parser.getValue(e, "Weight"), parser.getValue(e,
                                        "Mobile_ID"), parser.getValue(e,
                                        "Child_Aadhar_No"), parser.getValue(e,
                                        "Birth_CertificateNo"), birthDate[0], parser.getValue(e,
                                        "Birth_Place"), createDate_received[0],
                                        parser.getValue(
                                                e, "Registration_no"), parser.getValue(e,
                                        "Delete_mother"), "4", parser.getValue(e,
                                        "Case_no"));
                            }
                            // A second lookup after the write, so a child inserted just above
                            // supplies its own _id and infant_no to insertBirtregUpdate.
                            Cursor cu = mydb.getChildId(parser
                                    .getValue(e, "Registration_no"));
                            if (cu.moveToFirst()) {
                                case_no1 = cu.getInt(cu.getColumnIndex("case_no"));
                                _id = cu.getString(cu.getColumnIndex("_id"));
                                infant_no = cu.getString(cu.getColumnIndex("infant_no"));
                            }
                            cu.close();

                            // Five delivery and certificate fields are packed into one JSON
                            // string. If put throws, the object keeps only the keys added before
                            // the failure.
                            JSONObject eidData = new JSONObject();

                            try {

                                eidData.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));

                                eidData.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));

                                eidData.put("childEidt", parser.getValue(e, "Child_EIDT"));

                                eidData.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));

                                eidData.put("enNumber", parser.getValue(e, "Child_EID"));

                            } catch (JSONException je) {
                                je.printStackTrace();
                            }


                            // Writes the registration update with the fixed value 1, the server
                            // SNo, the JSON text and an empty final value.
                            mydb.insertBirtregUpdate(
                                    parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Village_Code"), _id,
                                    parser.getValue(e, "Mother_Reg_no"), parser
                                            .getValue(e, "Registration_no"), parser
                                            .getValue(e, "Register_srno"), regDate_received[0],
                                    parser.getValue(e, "Name_Child"), parser
                                            .getValue(e, "Gender"), parser.getValue(e,
                                            "Name_Mother"), parser.getValue(e,
                                            "Name_Father"), parser.getValue(e, "Address"),
                                    parser.getValue(e, "Mobile_Relates_To"),
                                    parser.getValue(e, "Mobile_no"),
                                    parser.getValue(e, "Child_Aadhar_No"),
                                    birthDate[0], parser
                                            .getValue(e, "Weight"), parser.getValue(e,
                                            "Birth_Place"), parser.getValue(e,
                                            "Religion_code"), parser.getValue(e, "Caste"),
                                    "1", parser.getValue(e, "SNo"),
                                    eidData.toString(),
                                    ""
                            );

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    mydb.successFullTransaction(mydb
                            .getSQLiteDataBaseObject());
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {

                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only failures of the request, the parse or the Records lookup reach this
                // handler; transaction errors are caught inside.
                messageChild = "Exception";
            }
            return null;
        }

	

}


    /**
     * First step of the child chain. It requests mode 12 and stores each returned infant PNC
     * record through ServerChildPnc and updateInsertPncInfant, then starts ChildRegChildSection
     * unless messageInfantPnc was set.
     */
    class ChildPncChildSection extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the update button handler constructs the task, so the dialog is already
         * visible before execute is called.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count=(TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 4");

            // The bar's maximum comes from getAllInfantPncCount. villageCountTemp is 0 at this
            // point, so the bar starts empty.
            totalCount=mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCountTemp);
            tv.setText(getResources().getString(R.string.lb_ma_lcpd));
            progressDialog.show();

        }
        @Override
        protected Void doInBackground(Void... voids) {
            // The outer try sets messageInfantPnc when the request or parse fails. Failures inside
            // the transaction are only printed.
            try {
                XMLParser xmlparser;
                SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", healthfacility_code);
                request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "12");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", searchText.trim());
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
                final String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child pnc = ", result);

                xmlparser = new XMLParser();
                NodeList nodeList = xmlparser.getDomElement(result).getElementsByTagName("Records");

                try {
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    for (int i = 0; i < nodeList.getLength(); i++) {

                        Element e = (Element) nodeList.item(i);
                        try {
                            // This local infant_no hides the activity field of the same name. It
                            // is set from the beneficiary row, or to 0 when no row matches, so one
                            // record's value is never carried to the next.
                            String infant_no = "";

                            String SNo = xmlparser.getValue(e, "SNo");
                            String State_Code = xmlparser.getValue(e, "State_Code");
                            String District_Code = xmlparser.getValue(e, "District_Code");
                            String Rural_Urban = xmlparser.getValue(e, "Rural_Urban");
                            String HealthBlock_Code = xmlparser.getValue(e, "HealthBlock_Code");
                            String Taluka_Code = xmlparser.getValue(e, "Taluka_Code");
                            String HealthFacility_Type = xmlparser.getValue(e, "HealthFacility_Type");
                            // The tag is read exactly as spelled here. Several other reads in this
                            // file use the HealthFacility_Code spelling, and the two spellings
                            // name different elements.
                            String HealthFacilty_Code = xmlparser.getValue(e, "HealthFacilty_Code");
                            String HealthSubFacility_Code = xmlparser.getValue(e, "HealthSubFacility_Code");
                            String Village_Code = xmlparser.getValue(e, "Village_Code");
                            String Registration_no = xmlparser.getValue(e, "Registration_no");
                            String Financial_Yr = xmlparser.getValue(e, "Financial_Yr");
                            String Financial_Year = xmlparser.getValue(e, "Financial_Year");
                            String InfantRegistration = xmlparser.getValue(e, "InfantRegistration");
                            String PNC_No = xmlparser.getValue(e, "PNC_No");
                            String PNC_Type = xmlparser.getValue(e, "PNC_Type");
                            String PNC_Date_value1 = xmlparser.getValue(e, "PNC_Date");
                            String Infant_Weight = xmlparser.getValue(e, "Infant_Weight");
                            String dangerSigns = xmlparser.getValue(e, "DangerSign_Infant");
                            String DangerSign_Infant_Other = xmlparser.getValue(e, "DangerSign_Infant_Other");
                            String ReferralFacility_Infant = xmlparser.getValue(e, "ReferralFacility_Infant");
                            String ReferralLoationOther_Infant = xmlparser.getValue(e, "ReferralLoationOther_Infant");
                            String Infant_Death = xmlparser.getValue(e, "Infant_Death");
                            String Place_of_death = xmlparser.getValue(e, "Place_of_death");
                            String Infant_Death_Date = xmlparser.getValue(e, "Infant_Death_Date");
                            String Infant_Death_Reason = xmlparser.getValue(e, "Infant_Death_Reason");
                            String Infant_Death_Reason_Other = xmlparser.getValue(e, "Infant_Death_Reason_Other");
                            String Remarks = xmlparser.getValue(e, "Remarks");
                            String ANM_ID = xmlparser.getValue(e, "ANM_ID");

                            // A matching beneficiary fills case_no1, _id and ec_id. With no match,
                            // _id keeps its previous value while the local infant_no becomes 0.
                            Cursor all_infent_getCaseno_Information = mydb.getBeneficiaryId(Registration_no);
                            if (all_infent_getCaseno_Information.moveToFirst()) {
                                case_no1 = all_infent_getCaseno_Information.getInt(all_infent_getCaseno_Information.getColumnIndex("case_no"));
                                _id = all_infent_getCaseno_Information.getString(all_infent_getCaseno_Information.getColumnIndex("_id"));
                                ec_id = all_infent_getCaseno_Information.getString(all_infent_getCaseno_Information.getColumnIndex("ec_no"));
                                infant_no = all_infent_getCaseno_Information.getString(all_infent_getCaseno_Information.getColumnIndex("infant_no"));
                            } else {
                                infant_no = "0";
                            }
                            all_infent_getCaseno_Information.close();
                            // Only the date part of PNC_Date is stored. If PNC_Date is null, split
                            // throws and this record is skipped before either write.
                            String[] PNC_Date_value = PNC_Date_value1.split("T");
                            mydb.ServerChildPnc(SNo, State_Code, District_Code, Rural_Urban, HealthBlock_Code, Taluka_Code, HealthFacility_Type,
                                    HealthFacilty_Code, HealthSubFacility_Code, Village_Code, Registration_no, Financial_Yr, Financial_Year,InfantRegistration,PNC_No,
                                    PNC_Type,PNC_Date_value[0],Infant_Weight,dangerSigns, DangerSign_Infant_Other,ReferralFacility_Infant,ReferralLoationOther_Infant,
                                    Infant_Death,Place_of_death, Infant_Death_Date, Infant_Death_Reason, Infant_Death_Reason_Other, Remarks, ANM_ID, xmlparser.getValue(e, "ASHA_ID"), xmlparser.getValue(e, "Mobile_ID"));

                            // _id here is the activity field. When the lookup above found nothing,
                            // it still holds the value from an earlier record.
                            mydb.updateInsertPncInfant(
                                    xmlparser.getValue(e, "ASHA_ID"),_id,xmlparser.getValue(e, "Village_Code"),
                                    xmlparser.getValue(e, "ANM_ID"),xmlparser.getValue(e, "Registration_no"),xmlparser.getValue(e, "InfantRegistration"),
                                    xmlparser.getValue(e, "PNC_Type"),xmlparser.getValue(e, "PNC_No"),PNC_Date_value[0],xmlparser.getValue(e, "Infant_Weight"),
                                    xmlparser.getValue(e, "DangerSign_Infant"),xmlparser.getValue(e, "DangerSign_Infant_Other"),
                                    xmlparser.getValue(e, "ReferralFacility_Infant"),xmlparser.getValue(e, "ReferralLoationOther_Infant"),xmlparser.getValue(e, "Infant_Death"),
                                    xmlparser.getValue(e, "Infant_Death_Date"),xmlparser.getValue(e, "Infant_Death_Reason"),
                                    xmlparser.getValue(e, "Infant_Death_Reason_Other"),xmlparser.getValue(e, "Place_of_death"),
                                    xmlparser.getValue(e, "Remarks"),infant_no
                                            );


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }

            }catch(Exception e){
                e.printStackTrace();
                messageInfantPnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // Null continues with the child registration step. Otherwise the summary is shown with
            // zero counts replaced by 1, and the flag is reset.
            if (messageInfantPnc == null) {
                new ChildRegChildSection().execute();
            } else {
                int villageCount_FW = mydb.getTotalVillageBasedECCount("");
                int villageCountTemp_FW = 0;
                // Each count is compared with zero and read again when it is not zero. For example
                // an EC count of 0 displays 1, and a count of 12 displays 12.
                if (villageCount_FW == 0) {
                    villageCountTemp_FW = 1;
                } else
                    villageCountTemp_FW = mydb.getTotalVillageBasedECCount("");

                int villageCount_pw = mydb.getTotalVillageBasedPwCount("");
                int villageCountTemp_pw = 0;
                if (villageCount_pw == 0) {
                    villageCountTemp_pw = 1;
                } else
                    villageCountTemp_pw = mydb.getTotalVillageBasedPwCount("");

                int villageCount_child = mydb.getTotalVillageBasedChildCount("");
                int villageCountTemp_child = 0;
                if (villageCount_child == 0) {
                    villageCountTemp_child = 1;
                } else
                    villageCountTemp_child = mydb.getTotalVillageBasedChildCount("");

                showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more3) + villageCountTemp_FW + "\n" + getResources().getString(R.string.lb_ma_more4) + villageCountTemp_pw + "\n" + getResources().getString(R.string.lb_ma_more5) + villageCountTemp_child);
                messageInfantPnc = null;
            }
        }
    }
    /**
     * Local step that runs after ChildTracking1. It calls pregRegStatus1 for each row of
     * getRecordPregRegToUpdateStatus inside one transaction, then starts MaternalDeathcases. It
     * has no failure flag, so the chain always continues.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        /**
         * A fixed 100-step bar that is filled in one jump when the work ends. The label reads 12 /
         * 12, the same as the next step's label.
         */
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count=(TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12 / 12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                // Inner try: a failure while reading the cursor is only printed, and the success
                // marker below is still reached for any updates already made.
                try {
                    Cursor curLocation = mydb.getRecordPregRegToUpdateStatus();
                    if (curLocation.moveToFirst()) {
                        do {
                            String mctsId = curLocation.getString(curLocation.getColumnIndex("mcts_id"));
                            // Both the mcts_id and the case_no of each row are passed as strings.
                            String caseNo = curLocation.getString(curLocation.getColumnIndex("case_no"));
                            mydb.pregRegStatus1(mctsId, caseNo);
                        } while (curLocation.moveToNext());
                    }
                    curLocation.close();
                }catch (Exception e){
                    e.printStackTrace();
                }

                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // Unconditional, because this step never stops the chain.
            new MaternalDeathcases().execute();
        }
    }

    /**
     * Local step that passes each mcts_id from getMaternalDeathList to ECMaternalDeathStatus
     * inside one transaction. It then starts ABHA unconditionally.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count=(TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12 / 12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Unlike PregregSatus there is no inner try here, so a cursor failure skips the
                // success marker and is only printed.
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                Cursor getDeathUpdateStatus;
                getDeathUpdateStatus = mydb.getMaternalDeathList();
                if (getDeathUpdateStatus.moveToFirst()) {
                    do {
                        String mctsId = getDeathUpdateStatus.getString(getDeathUpdateStatus.getColumnIndex("mcts_id"));
                        mydb.ECMaternalDeathStatus(mctsId);
                    } while (getDeathUpdateStatus.moveToNext());
                }
                getDeathUpdateStatus.close();
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // ABHA starts even when this step failed, because failures here are only printed.
            new ABHA().execute();
        }
    }

	/**
	 * Step 11 of the mother chain. It performs the same local immunisation mapping and closure
	 * updates as ChildTracking1ChildSection, but then continues with PregregSatus instead of
	 * applying the deleted lists and ending.
	 */
	class ChildTracking1 extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_townName = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);

			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);
			// Progress label for step 11 of 12.
			textView_service_count.setText("11 / 12");


			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_townName.setText(getResources().getString(
					R.string.lb_ma_lrcs));

			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {


				// The mapped immunisation rows and the closure updates share one transaction.
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

				Cursor c = mydb.getImmuDetails();
				if (c.moveToFirst()) {
					do {

						// The int from getInt is boxed into an Integer. Each comparison with an
						// int literal below unboxes it, so the tests compare numbers, not object
						// identity.
						Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
						String immu_date = c.getString(c.getColumnIndex("immu_date"));
						String crch_id = c.getString(c.getColumnIndex("crch_id"));
						String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));


						// Map the numeric immunization code to the server's vaccine column name
						immu_name = null;
						// The same mapping as in ChildTracking1ChildSection. Codes 33 and 35 to 45
						// are tested out of numeric order, for example 44 gives mr1, while 32 and
						// 34 have no name.
						if (immu_code == 1) {
							immu_name = "bcg0";

						} else if (immu_code == 2) {
							immu_name = "opv0";

						} else if (immu_code == 3) {
							immu_name = "opv1";

						} else if (immu_code == 4) {
							immu_name = "opv2";

						} else if (immu_code == 5) {
							immu_name = "opv3";

						} else if (immu_code == 6) {
							immu_name = "pbooster1";

						} else if (immu_code == 7) {
							immu_name = "dpt1";

						} else if (immu_code == 8) {
							immu_name = "dpt2";

						} else if (immu_code == 9) {
							immu_name = "dpt3";

						} else if (immu_code == 10) {
							immu_name = "dbooster1";

						} else if (immu_code == 11) {
							immu_name = "dbooster2";


						} else if (immu_code == 12) {
							immu_name = "hepb0";

						} else if (immu_code == 13) {
							immu_name = "hepb1";

						} else if (immu_code == 14) {
							immu_name = "hepb2";

						} else if (immu_code == 15) {
							immu_name = "hepb3";

						} else if (immu_code == 16) {
							immu_name = "pentavelent1";

						} else if (immu_code == 17) {
							immu_name = "pentavalent2";

						} else if (immu_code == 18) {
							immu_name = "pentavalent3";

						} else if (immu_code == 19) {
							immu_name = "khasra";

						} else if (immu_code == 20) {
							immu_name = "khasra2";

						} else if (immu_code == 21) {
							immu_name = "tt10";

						} else if (immu_code == 22) {
							immu_name = "tt16";

						} else if (immu_code == 23) {
							immu_name = "vitamina";

						} else if (immu_code == 24) {
							immu_name = "vitamina2";

						} else if (immu_code == 25) {
							immu_name = "vitamina3";

						} else if (immu_code == 26) {
							immu_name = "vitamina4";

						} else if (immu_code == 27) {
							immu_name = "vitamina5";

						} else if (immu_code == 28) {
							immu_name = "vitamina6";

						} else if (immu_code == 29) {
							immu_name = "vitamina7";

						} else if (immu_code == 30) {
							immu_name = "vitamina8";

						} else if (immu_code == 31) {
							immu_name = "vitamina9";
						} else if (immu_code == 35) {
							immu_name = "rota1";
						} else if (immu_code == 36) {
							immu_name = "vitk";
						} else if (immu_code == 37) {
							immu_name = "rota2";
						} else if (immu_code == 38) {
							immu_name = "rota3";
						} else if (immu_code == 39) {
							immu_name = "ipv1";
						} else if (immu_code == 40) {
							immu_name = "ipv2";
						} else if (immu_code == 33) {
							immu_name = "mr2";
						} else if (immu_code == 44) {
							immu_name = "mr1";
						} else if (immu_code == 41) {
							immu_name = "pcv1";
						} else if (immu_code == 42) {
							immu_name = "pcv2";
						} else if (immu_code == 43) {
							immu_name = "pcv_b";
						} else if (immu_code == 45) {
							immu_name = "ipv3";
						}

						// A code with no branch leaves immu_name null, and the row is not stored.
						if (immu_name != null)
							mydb.Serverimmu(crch_id, immu_name, immu_date, clouser_reason);
					} while (c.moveToNext());
				}
				c.close();

				// Each map comes from getCaseCloserDetails_New_1, and its crch_id is passed to
				// childTrackingCstateUpdate.
				ArrayList<HashMap<String, String>> historyArray = mydb.getCaseCloserDetails_New_1();

				if (!historyArray.isEmpty()) {
					for (HashMap<String, String> history : historyArray) {
						String clouser_reason = history.get("clouser_reason");
						String immu_code = history.get("immu_code");
						String cuid = history.get("crch_id");

						mydb.childTrackingCstateUpdate(cuid);

					}
				}

				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}


			runOnUiThread(new Runnable() {
				public void run() {
					progressBar.setProgress(totalCount);
				}
			});


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog.isShowing())
				progressDialog.dismiss();



			// Starts the pregnancy status step no matter what happened above.
			new PregregSatus().execute();




		}
	}



	/**
	 * Step 10 of the mother chain. It requests mode 10 and stores each returned immunisation
	 * record, then starts ChildTracking1 unless messageChildTrack was set.
	 */
	class ChildTracking2018 extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;

		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_townName = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);

			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("10 / 12");


			totalCount = mydb.getAllVaccinationCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_townName.setText(getResources().getString(
					R.string.lb_ma_lct));

			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {


				// The same request as ChildTracking2018ChildSection sends, with Mode 10 and the
				// stored location codes.
				SoapObject request1 = new SoapObject("https://tempuri.org/",
						"GetServerRegistrationDetails_Test");

				request1.addProperty("id", webserviceId);
				request1.addProperty("pwd", webservicePwd);
				request1.addProperty("ANM_ID", "0");
				request1.addProperty("State_Code", state_code);
				request1.addProperty("District_Code", district_code);
				request1.addProperty("Rural_Urban", "R");
				request1.addProperty("HealthBlock_Code", healthblock_code);
				request1.addProperty("Taluka_Code", taluka_code);
				request1.addProperty("HealthFacility_Code",
						healthfacility_code);
				request1.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);

				request1.addProperty("Village_Code", "0");
				request1.addProperty("Mode", "10");
				request1.addProperty("Financial_Year", "0");
				request1.addProperty("Registration_no", searchText.trim());
				request1.addProperty("SourceID", "1");

				// SOAP 1.1 envelope
				SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope1.dotNet = true;
				envelope1.setOutputSoapObject(request1);

				HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));

				androidHttpTransport1.debug = true;
				androidHttpTransport1.call(
						"https://tempuri.org/GetServerRegistrationDetails_Test",
						envelope1);

				String result = androidHttpTransport1.responseDump;

				PrintLogClass.printLogD("result c track 18 = ", result);
				XMLParser parse = new XMLParser();
				Document doc1 = parse.getDomElement(result);
				NodeList logIn = doc1.getElementsByTagName("Records");

				try {


					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < logIn.getLength(); i++) {
						Element e2 = (Element) logIn.item(i);

						String districtCode1 = parse.getValue(e2,
								"Registration_Date");
						String reg_date[] = districtCode1.split("T");

						String imu_date = parse.getValue(e2, "Immu_date");
						// Only the part of Immu_date before T is stored, so 2021-03-04T00:00:00
						// becomes 2021-03-04.
						String imuDate[] = imu_date.split("T");

						PrintLogClass.printLogD("track = ",parse.getValue(e2, "Registration_no") + "-" + parse.getValue(e2, "Reason_closure"));


						// _id and infant_no are the activity fields left by ChildReg's last
						// lookup, the step that runs just before this one, so every record of this
						// response gets the same pair.
						mydb.InsertImnciUpdate(
								parse.getValue(e2, "ASHA_ID"), _id,
								parse.getValue(e2, "AEFI_Serious"),
								parse.getValue(e2, "Serious_Reason"),
								parse.getValue(e2, "Vac_Name"),
								parse.getValue(e2, "Vac_batch"),
								parse.getValue(e2, "Vac_exp_date"),
								parse.getValue(e2, "Vac_manuf"),
								parse.getValue(e2, "Reason_closure"),
								parse.getValue(e2, "DeathDate"),
								parse.getValue(e2, "Death_reason"),
								infant_no, parse.getValue(e2, "ANM_ID"),
								"",
								parse.getValue(e2, "Registration_no"),
								parse.getValue(e2, "Immu_code"),
								imuDate[0]);
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}
			} catch (Exception e) {
				e.printStackTrace();

				// Keeps the first message if one is already set.
				if(messageChildTrack == null) {
					messageChildTrack = "Exception";
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog.isShowing())
				progressDialog.dismiss();


			// On success the local mapping step follows. On failure the summary is shown and the
			// flag is cleared, so a later run is not blocked by it.
			if(messageChildTrack==null) {
				new ChildTracking1().execute();

			}else{
				int ec_Count;
				int pw_Count;
				int ch_Count;

				if (mydb.getTotalVillageBasedECCount("") == 0) {
					ec_Count = 1;
				} else {
					ec_Count = mydb.getTotalVillageBasedECCount("");
				}
				if (mydb.getTotalVillageBasedPwCount("") == 0) {
					pw_Count = 1;
				} else {
					pw_Count = mydb.getTotalVillageBasedPwCount("");
				}

				if (mydb.getTotalVillageBasedChildCount("") == 0) {
					ch_Count = 1;
				} else {
					ch_Count = mydb.getTotalVillageBasedChildCount("");
				}
				showAlert(getResources().getString(
						R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(
						R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(
						R.string.lb_ma_more3) + ec_Count + "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ pw_Count + "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ ch_Count);

				messageChildTrack = null;
			}
		}
	}

	//UPDATE CHILD BIRTH REG OR INSERT IT IN OUR DATABASE	
	class ChildReg extends AsyncTask<Void, Void, Void> {

		/**
		 * Step 9 of the mother chain. It requests mode 9 and stores the child registrations, and
		 * also records numbers whose Delete_mother is 1 in deleted_CHBeneficiaryList. It then
		 * starts ChildTracking2018 unless messageChild was set.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		// Do some task initialization here
		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 12");
			totalCount = mydb.getAllChildRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(getResources().getString(R.string.lb_ma_lcrd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Mirrors the ChildRegChildSection request: Mode 9 with the stored codes and the
			// trimmed search text.
			try {
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String NAMESPACE = "https://tempuri.org/";
				String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

				SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", healthfacility_code);
				request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "9");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result child reg = ", result);

				XMLParser parser = new XMLParser();
				String xml = result; // getting XML
				Document doc = parser.getDomElement(xml); // getting DOM
				// element
				NodeList nl = doc.getElementsByTagName("Records");
				// looping through all record nodes <Records>

				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						try {
							// All three timestamps are split at T up front. If any of them is
							// null, the record is skipped before any lookup or write.
							String[] birthDate = parser.getValue(e, "Birth_Date").split("T");
							String[] registrationDate = parser.getValue(e, "Registration_Date").split("T");
							String[] createdOn = parser.getValue(e, "Created_On").split("T");

							Cursor c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
							boolean childPresent = false;

							if (c.moveToFirst()) {
								// The first column of getCheckChild is read as a count. A result
								// of 0, or no row at all, means the child is new and gets the
								// insert path.
								Integer retVal = Integer.valueOf(c.getInt(0));
								if (retVal > 0) {
									childPresent = true;
								}
							}
							c.close();

							Cursor c1 = mydb.getChildId(parser.getValue(e, "Registration_no"));
							if (c1.moveToFirst()) {
								case_no1 = c1.getInt(c1.getColumnIndex("case_no"));
								_id = c1.getString(c1.getColumnIndex("_id"));
								infant_no = c1.getString(c1.getColumnIndex("infant_no"));
							}
							c1.close();
							// Numbers flagged with Delete_mother 1 are collected before the write,
							// so they stay in the list even if the write below throws.
							if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {

								deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
							}
							if (childPresent) {

								PrintLogClass.printLogE("Child id Present", "Child id Presnet");
								mydb.ServerBirthReg(parser.getValue(e, "Register_srno"),
										parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
										parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
										parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
										parser.getValue(e, "HealthFacility_Code"),
										parser.getValue(e, "HealthSubFacility_Code"),
										parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Financial_Yr"),
										parser.getValue(e, "Financial_Year"),
										parser.getValue(e, "Register_srno"),
										registrationDate[0],

										parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
										parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
										parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
										parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
										parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
										parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
										parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
										parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),

										parser.getValue(e, "Child_Aadhar_No"),

										parser.getValue(e, "Birth_CertificateNo"),
										birthDate[0],
										parser.getValue(e, "Birth_Place"),
										createdOn[0],
										parser.getValue(e, "Delete_mother"));

							} else {

								mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"),
										parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
										parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
										parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
										parser.getValue(e, "HealthFacility_Code"),
										parser.getValue(e, "HealthSubFacility_Code"),
										parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Financial_Yr"),
										parser.getValue(e, "Financial_Year"),
										parser.getValue(e, "Register_srno"),
										registrationDate[0],
										parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
										parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
										parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
										parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
										parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
										parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
										parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
										parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),

										parser.getValue(e, "Child_Aadhar_No"),

										parser.getValue(e, "Birth_CertificateNo"),
										birthDate[0],
										parser.getValue(e, "Birth_Place"),
										createdOn[0],
										parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Delete_mother"), "4",
										parser.getValue(e, "Case_no"));
							}

							// Read again after the write, so insertBirtregUpdate gets the _id of a
							// row that was just inserted.
							Cursor c2 = mydb.getChildId(parser.getValue(e, "Registration_no"));
							if (c2.moveToFirst()) {
								case_no1 = c2.getInt(c2.getColumnIndex("case_no"));
								_id = c2.getString(c2.getColumnIndex("_id"));
								infant_no = c2.getString(c2.getColumnIndex("infant_no"));
							}
							c2.close();
							JSONObject detailsChildObj = new JSONObject();
							try {
								detailsChildObj.put("deliveryLocationId",
										parser.getValue(e, "DeliveryLocationID"));
								detailsChildObj.put("deliveryLocation",
										parser.getValue(e, "Delivery_Location"));
								detailsChildObj.put("childEidt",
										parser.getValue(e, "Child_EIDT"));
								detailsChildObj.put("birthCert",
										parser.getValue(e, "Birth_Certificate_No"));
								detailsChildObj.put("enNumber",
										parser.getValue(e, "Child_EID"));
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							mydb.insertBirtregUpdate(parser.getValue(e, "ASHA_ID"),
									parser.getValue(e, "Village_Code"), _id,
									parser.getValue(e, "Mother_Reg_no"),
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Register_srno"),
									registrationDate[0],
									parser.getValue(e, "Name_Child"),
									parser.getValue(e, "Gender"), parser.getValue(e, "Name_Mother"),
									parser.getValue(e, "Name_Father"), parser.getValue(e, "Address"),
									parser.getValue(e, "Mobile_Relates_To"),
									parser.getValue(e, "Mobile_no"),
									parser.getValue(e, "Child_Aadhar_No"),
									birthDate[0],
									parser.getValue(e, "Weight"), parser.getValue(e, "Birth_Place"),
									parser.getValue(e, "Religion_code"),
									parser.getValue(e, "Caste"), "1", parser.getValue(e, "SNo"),
									detailsChildObj.toString(), "");

						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Set only when the request or parse fails. Per-record failures are printed inside
				// the loop.
				messageChild = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Success leads to step 10, ChildTracking2018. Failure shows the summary and clears
			// the flag.
			if (messageChild == null) {
				new ChildTracking2018().execute();
			} else {
				int totalVillageBasedECCount = mydb.getTotalVillageBasedECCount("") == 0 ? 1 : mydb
						.getTotalVillageBasedECCount("");
				int totalVillageBasedPwCount = mydb.getTotalVillageBasedPwCount("") == 0 ? 1 : mydb
						.getTotalVillageBasedPwCount("");
				int totalVillageBasedChildCount = mydb.getTotalVillageBasedChildCount("") == 0 ? 1 : mydb
						.getTotalVillageBasedChildCount("");
				showAlert(getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more3)
						+ totalVillageBasedECCount
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ totalVillageBasedPwCount
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ totalVillageBasedChildCount);
				messageChild = null;
			}

		}
	}

	/**
	 * Step 8 of the mother chain. It requests mode 12 and stores infant PNC records, then starts
	 * ChildReg unless messageInfantPnc was set.
	 */
	class ChildPnc extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");

		ProgressBar progressBar;
		TextView tv_villageName;
		int villageCount = 0;
		int villageCountTemp = 0;

		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);

			TextView message = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("8 / 12");

			totalCount = mydb.getAllInfantPncCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			message.setText(getResources().getString(R.string.lb_ma_lcpd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				SoapObject aRequest = new SoapObject("https://tempuri.org/",
						"GetServerRegistrationDetails_Test");
				aRequest.addProperty("id", webserviceId);
				aRequest.addProperty("pwd", webservicePwd);
				aRequest.addProperty("ANM_ID", "0");
				aRequest.addProperty("State_Code", state_code);
				aRequest.addProperty("District_Code", district_code);
				aRequest.addProperty("Rural_Urban", "R");
				aRequest.addProperty("HealthBlock_Code", healthblock_code);
				aRequest.addProperty("Taluka_Code", taluka_code);
				aRequest.addProperty("HealthFacility_Code", healthfacility_code);
				aRequest.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				aRequest.addProperty("Village_Code", "0");
				aRequest.addProperty("Mode", "12");
				aRequest.addProperty("Financial_Year", "0");
				aRequest.addProperty("Registration_no", searchText.trim());
				aRequest.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(aRequest);
				HttpTransportSE aAndroidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				aAndroidHttpTransport.debug = true;
				aAndroidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				String resultResponse = aAndroidHttpTransport.responseDump;
				PrintLogClass.printLogD("result child pnc = ", resultResponse);

				XMLParser parser = new XMLParser();
				org.w3c.dom.Document doc = parser.getDomElement(resultResponse);
				NodeList nodes = doc.getElementsByTagName("Records");

				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					for (int iLoop = 0; iLoop < nodes.getLength(); iLoop++) {
						Element e = (Element) nodes.item(iLoop);
						// Reset for each record. They are filled by assignments inside the
						// ServerChildPnc argument list and then reused in updateInsertPncInfant.
						String villageCode="",registrationNo="";
						try {
							Cursor cursor_bene = mydb
									.getBeneficiaryId(parser.getValue(e,
											"Registration_no"));

							// Defaults to 0 when no beneficiary row matches. It is a local
							// variable, so the activity field of the same name is not changed.
							String infant_no = "0";
							if (cursor_bene.moveToFirst()) {
								case_no1 = cursor_bene.getInt(cursor_bene
										.getColumnIndex("case_no"));
								_id = cursor_bene.getString(cursor_bene
										.getColumnIndex("_id"));
								ec_id = cursor_bene.getString(cursor_bene
										.getColumnIndex("ec_no"));
								infant_no = cursor_bene.getString(cursor_bene
										.getColumnIndex("infant_no"));
							}

							cursor_bene.close();

							// If PNC_Date is null, split throws and the record is skipped before
							// either write.
							String date[] = parser.getValue(e, "PNC_Date")
									.split("T");

							// The Village_Code and Registration_no arguments are assignment
							// expressions: each value is passed here and also kept in its local
							// variable for the second write.
							mydb.ServerChildPnc(
									parser.getValue(e, "SNo"),
									parser.getValue(e, "State_Code"),
									parser.getValue(e, "District_Code"),
									parser.getValue(e, "Rural_Urban"),
									parser.getValue(e, "HealthBlock_Code"),
									parser.getValue(e, "Taluka_Code"),
									parser.getValue(e, "HealthFacility_Type"),
									parser.getValue(e, "HealthFacilty_Code"),
									parser.getValue(e, "HealthSubFacility_Code"),
									villageCode=parser.getValue(e, "Village_Code"),
									registrationNo=parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Financial_Yr"),
									parser.getValue(e, "Financial_Year"),
									parser.getValue(e,"InfantRegistration"),
									parser.getValue(e, "PNC_No"),
									parser.getValue(e, "PNC_Type"),
									date[0],
									
									parser.getValue(e, "Infant_Weight"),
									parser.getValue(e, "DangerSign_Infant"),
									parser.getValue(e,"DangerSign_Infant_Other"),
									parser.getValue(e,"ReferralFacility_Infant"),
									parser.getValue(e,"ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"),
									parser.getValue(e,"Place_of_death"),
									parser.getValue(e,"Infant_Death_Date"),
									parser.getValue(e,"Infant_Death_Reason"),
									parser.getValue(e,"Infant_Death_Reason_Other"),
									parser.getValue(e, "Remarks"),
									parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "ASHA_ID"),
									parser.getValue(e, "Mobile_ID"));

							// CHILD PNC
							mydb.updateInsertPncInfant(
									parser.getValue(e, "ASHA_ID"),
									_id,
									villageCode,
									parser.getValue(e, "ANM_ID"),
									registrationNo,
									parser.getValue(e,"InfantRegistration"),
									parser.getValue(e,"PNC_Type"),
									parser.getValue(e, "PNC_No"),
									date[0],
									parser.getValue(e, "Infant_Weight"),
									parser.getValue(e, "DangerSign_Infant"),
									parser.getValue(e,"DangerSign_Infant_Other"),
									parser.getValue(e,"ReferralFacility_Infant"),
									parser.getValue(e,"ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"),
									parser.getValue(e, "Infant_Death_Date"),
									parser.getValue(e,"Infant_Death_Reason"),
									parser.getValue(e,"Infant_Death_Reason_Other"),
									parser.getValue(e, "Place_of_death"),
									parser.getValue(e, "Remarks"),
									infant_no);

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {

					e.printStackTrace();
				} finally {

					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				messageInfantPnc = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			if (messageInfantPnc == null) {
				new ChildReg().execute();
			} else {
				int ec = mydb.getTotalVillageBasedECCount("");
				int pw = mydb.getTotalVillageBasedPwCount("");
				int child = mydb.getTotalVillageBasedChildCount("");

				if (ec == 0)
					ec = 1;
				if (pw == 0)
					pw = 1;
				if (child == 0)
					child = 1;

				showAlert(getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more3)
						+ ec
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ pw
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ child);

				messageInfantPnc = null;
			}
		}
	}


    /**
     * Labelled step 6 but run after Infant. It requests mode 8 and stores mother PNC records, then
     * starts ChildPnc unless messagePnc was set.
     */
    class PNC extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 12");

            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lpd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Both are reassigned for every record before use.
                Integer pnc_serial_no = 0;
                String pnc_column = "";

                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String methodName = "GetServerRegistrationDetails_Test";

                SoapObject request = new SoapObject("https://tempuri.org/", methodName);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", healthfacility_code);
                request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "8");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", searchText.trim());
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

                androidHttpTransport.debug = true;

                androidHttpTransport.call(SOAP_ACTION, envelope);

                String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result pnc = ", result);

                XMLParser parser = new XMLParser();

                String xml = result; // raw SOAP response

                Document doc = parser.getDomElement(xml); // getting DOM element

                NodeList nl = doc.getElementsByTagName("Records");

                try {
                    mydb.beginTransaction(mydb
                            .getSQLiteDataBaseObject());
                    for (int i = 0; i < nl.getLength(); i++) {

                        Element e = (Element) nl.item(i);

                        // An empty PNC_No counts as 0. Any other non-numeric text throws
                        // NumberFormatException outside the per-record try, which ends the loop
                        // and skips the success marker.
                        pnc_serial_no = Integer
                                .parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("")? "0" : parser.getValue(e, "PNC_No"));

                        // pnc1_date is the default column, also for negative serial numbers
                        pnc_column = "pnc1_date";
                        // Visit numbers cycle through five columns by remainder. 1 and 6 give
                        // pnc1_date, 7 gives pnc2_date, and 5 and 0 give pnc5_date.
                        if (pnc_serial_no % 5 == 2) {
                            pnc_column = "pnc2_date";
                        } else if (pnc_serial_no % 5 == 3) {
                            pnc_column = "pnc3_date";
                        } else if (pnc_serial_no % 5 == 4) {
                            pnc_column = "pnc4_date";
                        } else if (pnc_serial_no % 5 == 0) {
                            pnc_column = "pnc5_date";
                        }

                        Cursor c_id = mydb.getBeneficiaryId(parser.getValue(e, "Registration_no"));

                        // When no local beneficiary matches, _id is cleared, while case_no1 and
                        // ec_id keep the values from the previous record or an earlier run.
                        if (c_id.moveToFirst()) {
                            case_no1 = c_id.getInt(c_id.getColumnIndex("case_no"));
                            _id = c_id.getString(c_id.getColumnIndex("_id"));
                            ec_id = c_id.getString(c_id.getColumnIndex("ec_no"));
                        } else {
                            _id = null;
                        }
                        c_id.close();
                        try {
                            // Both dates are split at T before any write. If either value is null,
                            // this record is skipped.
                            String[] pncdatesplitt = parser.getValue(e, "PNC_Date").split("T");
                            String[] deathpncdatesplitt = parser.getValue(e, "Mother_Death_Date").split("T");
                            try {

                                // A visit row is written only for a matched beneficiary, and only
                                // when ismotherpncvisitexist returns false for this _id and
                                // PNC_Type.
                                if (_id != null) {

                                    if (!mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type"))) {

                                        mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id,
                                                parser.getValue(e, "Village_Code"),
                                                parser.getValue(e, "ANM_ID"),
                                                parser.getValue(e, "Registration_no"),
                                                "",
                                                parser.getValue(e, "PNC_Type"),
                                                parser.getValue(e, "PNC_No"),
                                                pncdatesplitt[0],
                                                parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                                parser.getValue(e, "PPC"),
                                                parser.getValue(e, "OtherPPC_Method"),
                                                parser.getValue(e, "DangerSign_Mother"),
                                                parser.getValue(e, "DangerSign_Mother_Other"),
                                                parser.getValue(e, "ReferralFacility_Mother"),
                                                parser.getValue(e,
                                                        "ReferralLoationOther_Mother"),
                                                parser.getValue(e, "Mother_Death"),
                                                deathpncdatesplitt[0],
                                                parser.getValue(e, "Mother_Death_Reason"),
                                                parser.getValue(e,
                                                        "Mother_Death_Reason_Other"),
                                                parser.getValue(e, "Place_of_death"), "");
                                    }
                                }
                                int pnc_count = 0;
                                // Counts the local mother_pnc rows whose mobile_id equals _id. The
                                // count is sent to ServerPNC as text, so two stored visits give 2.
                                String pnc_query = "select COUNT(mobile_id) from mother_pnc where mobile_id='"
                                        + _id + "'";
                                Cursor pnc_cursor = mydb.rawQuery(pnc_query);
                                // A null cursor or an empty result leaves the count at 0.
                                if (pnc_cursor != null) {
                                    if ((pnc_cursor.getCount() > 0)
                                            && pnc_cursor.moveToFirst()) {
                                        pnc_count = pnc_cursor.getInt(0);
                                    }
                                }
                                if (pnc_cursor != null)
                                    pnc_cursor.close();
                                // ServerPNC runs even when no beneficiary matched. It receives the
                                // pnc_column chosen above and five empty strings in fixed
                                // positions before Remarks.
                                mydb.ServerPNC(parser.getValue(e, "SNo"),
                                        parser.getValue(e, "State_Code"),
                                        parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"),
                                        parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"),
                                        parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"),
                                        parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"),
                                        parser.getValue(e, "Financial_Year"),
                                        pnc_count + "", pnc_column, parser.getValue(e, "PNC_Type"), pncdatesplitt[0],
                                        parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                        parser.getValue(e, "DangerSign_Mother"),
                                        parser.getValue(e, "DangerSign_Mother_Other"),
                                        parser.getValue(e, "ReferralFacility_Mother"),
                                        parser.getValue(e, "PPC"),
                                        parser.getValue(e, "OtherPPC_Method"),
                                        parser.getValue(e, "Mother_Death"),
                                        parser.getValue(e, "Place_of_death"),
                                        deathpncdatesplitt[0],
                                        parser.getValue(e, "Mother_Death_Reason"),
                                        parser.getValue(e, "Mother_Death_Reason_Other"),
                                        "", "", "", "", "",
                                        parser.getValue(e, "Remarks"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }

            } catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A non-null messagePnc stops the chain with the summary. Null starts ChildPnc.
            if (messagePnc != null) {
                int ec_switch, pw_switch, child_switch;
                ec_switch = (mydb.getTotalVillageBasedECCount("") == 0) ? 1 : mydb.getTotalVillageBasedECCount("");
                pw_switch = (mydb.getTotalVillageBasedPwCount("") == 0) ? 1 : mydb.getTotalVillageBasedPwCount("");
                child_switch = (mydb.getTotalVillageBasedChildCount("") == 0) ? 1 : mydb.getTotalVillageBasedChildCount("");

                String msg = getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more3) + ec_switch + "\n" +
                        getResources().getString(R.string.lb_ma_more4) + pw_switch + "\n" + getResources().getString(R.string.lb_ma_more5) + child_switch;
                showAlert(msg);
                messagePnc = null;

            } else {
                new ChildPnc().execute();
            }

        }
    }

	/**
	 * Labelled step 7 but run right after Delivery. It requests mode 7 and stores infant records,
	 * then starts PNC unless messageInfant was set.
	 */
	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);

			textView_service_count.setText("7" + " / " + "12");
			totalCount = mydb.getAllInfantCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			textView1.setText(getResources().getString(R.string.lb_ma_lid));

			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			XMLParser parser = null;
			try {
				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", healthfacility_code);
				request.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				request.addProperty("Village_Code", "0");

				request.addProperty("Mode", "7");

				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());

				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(
						"https://tempuri.org/GetServerRegistrationDetails_Test",
						envelope);

				String xmlResponse = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result infant = ", xmlResponse);
				parser = new XMLParser();
				NodeList nl = parser.getDomElement(xmlResponse)
						.getElementsByTagName("Records");
				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < nl.getLength(); i++) {
						try {
							Element e = (Element) nl.item(i);

							// keep only the date part of the server timestamps
							String opvDate = parser.getValue(e, "OPV_Date");
							String contents[] = opvDate.split("T");

							String bcgDate = parser.getValue(e, "BCG_Date");
							String contents1[] = bcgDate.split("T");

							String hepBDate = parser.getValue(e, "HEP_B_Date");
							String contents2[] = hepBDate.split("T");

							String vitKDate = parser.getValue(e, "Vit_K_Date");
							String contents3[] = vitKDate.split("T");

							// An empty date part becomes null. An empty OPV_Date is therefore
							// stored as null rather than an empty string, while
							// 2021-03-04T00:00:00 is stored as 2021-03-04.
							if (contents[0].equalsIgnoreCase("")
									|| contents[0] == null) {
								contents[0] = null;
							}
							if (contents1[0].equalsIgnoreCase("")
									|| contents1[0] == null) {
								contents1[0] = null;
							}
							if (contents2[0].equalsIgnoreCase("")
									|| contents2[0] == null) {
								contents2[0] = null;
							}
							if (contents3[0].equalsIgnoreCase("")
									|| contents3[0] == null) {
								contents3[0] = null;
							}
							// look up the local beneficiary for this
							// registration number
							Cursor c = mydb.getBeneficiaryId(parser.getValue(e,
									"Registration_no"));
							// With no match, case_no1, _id and ec_id keep their earlier values.
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								ec_id = c.getString(c.getColumnIndex("ec_no"));
							}

							c.close();

							String mobileno = "";
							// The mobile number is read from preg_reg with _id concatenated into
							// the SQL. When no row comes back, mobileno stays empty.
							String query = "SELECT mobile from preg_reg where _id="
									+ _id;
							Cursor mobilenoC = mydb.rawQuery(query);

							if (mobilenoC != null && mobilenoC.moveToFirst()) {

								mobileno = mobilenoC.getString(0);

							}

							mobilenoC.close();
							// The second-to-last argument is a plain concatenation of _id, the
							// mobile number and Infant_No. For example _id 45, an empty mobile and
							// Infant_No 2 give 452.
							mydb.ServerInfant(parser.getValue(e, "SNo"),
									parser.getValue(e, "State_Code"),
									parser.getValue(e, "District_Code"),
									parser.getValue(e, "Rural_Urban"),
									parser.getValue(e, "HealthBlock_Code"),
									parser.getValue(e, "Taluka_Code"),
									parser.getValue(e, "HealthFacility_Type"),
									parser.getValue(e, "HealthFacilty_Code"),
									parser.getValue(e, "HealthSubFacility_Code"),
									parser.getValue(e, "Village_Code"),
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Financial_Yr"),
									parser.getValue(e, "Financial_Year"),
									parser.getValue(e, "Infant_No"),
									parser.getValue(e, "Infant_Id"),
									parser.getValue(e, "Infant_Name"),
									parser.getValue(e, "Infant_Term"),
									parser.getValue(e,
											"Baby_Cried_Immediately_At_Birth"),
									parser.getValue(e, "Resucitation_Done"),
									parser.getValue(e, "Any_Defect_Seen_At_Birth"),
									parser.getValue(e, "Gender_Infant"),
									parser.getValue(e, "Weight"),
									parser.getValue(e, "Breast_Feeding"),
									contents[0], contents1[0], contents2[0],
									contents3[0], parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "ASHA_ID"),
									parser.getValue(e,
											"Inj_Corticosteriods_Given"),
									parser.getValue(e, "Mobile_ID"), _id
											+ mobileno
											+ parser.getValue(e, "Infant_No"),
									parser.getValue(e, "Case_no"));

							// Receives the same four date parts, including nulls for empty dates,
							// and an empty string in the position after Any_Defect_Seen_At_Birth.
							mydb.insertInfantDetails(
									parser.getValue(e, "ASHA_ID"),
									_id,
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Infant_Id"),
									parser.getValue(e, "Village_Code"),
									parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "Infant_Term"),
									parser.getValue(e,
											"Inj_Corticosteriods_Given"),
									parser.getValue(e, "Gender_Infant"),
									parser.getValue(e,
											"Baby_Cried_Immediately_At_Birth"),
									parser.getValue(e, "Resucitation_Done"),
									parser.getValue(e, "Higher_Facility"),
									parser.getValue(e, "Any_Defect_Seen_At_Birth"),
									"", parser.getValue(e, "Weight"),
									parser.getValue(e, "Breast_Feeding"),
									contents[0], contents1[0], contents2[0],
									contents3[0],
									parser.getValue(e, "Infant_Name"),
									parser.getValue(e, "Infant_No"));
						}

						catch (Exception e) {
							e.printStackTrace();
						}

					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}
			}
			catch (Exception e) {
				// Set before the trace is printed. This early return and the final one return the
				// same value.
				messageInfant = "Exception";
				e.printStackTrace();
				return null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (messageInfant == null) {
				new PNC().execute();

			} else {
				int count, pwCount, childCount;
				count = mydb.getTotalVillageBasedECCount("");
				if (count == 0) {
					count = 1;
				} else {
					count = mydb.getTotalVillageBasedECCount("");
				}
				pwCount = mydb.getTotalVillageBasedPwCount("");
				if (pwCount == 0) {
					pwCount = 1;
				} else {
					pwCount = mydb.getTotalVillageBasedPwCount("");
				}
				childCount = mydb.getTotalVillageBasedChildCount("");
				if (childCount == 0) {
					childCount = 1;
				} else {
					childCount = mydb.getTotalVillageBasedChildCount("");
				}

				showAlert(getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more1)
						+ "\n" + getResources().getString(R.string.lb_ma_more3)
						+ count + "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ pwCount + "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ childCount);

				messageInfant = null;
			}
		}

	}

	/**
	 * Step 5 of the mother chain. It requests mode 6, stores each delivery, adds child rows for
	 * live births not yet recorded, and starts Infant unless messageDelivery was set.
	 */
	class Delivery extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_lb = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("5 / 12");
			totalCount = mydb.getAllDeliveryCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_lb.setText(getResources().getString(R.string.lb_ma_ldd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				SoapObject request = new SoapObject("https://tempuri.org/",
						"GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code",
						healthfacility_code);
				request.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "6");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call("https://tempuri.org/"
						+ "GetServerRegistrationDetails_Test", envelope);
				// The raw response XML is parsed directly
				String result =  androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result delivery = ", result);
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(result);
				NodeList rootNodeList = doc.getElementsByTagName("Records");

				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					for (int recordIndex = 0; recordIndex < rootNodeList
							.getLength(); recordIndex++) {
						Element eleCol = (Element) rootNodeList
								.item(recordIndex);

						// This lookup runs outside the per-record try, so a failure here ends the
						// whole loop rather than skipping one record.
						Cursor cur = mydb.getBeneficiaryId(parser.getValue(
								eleCol, "Registration_no"));
						if (cur.moveToFirst()) {
							case_no1 = cur.getInt(cur
									.getColumnIndex("case_no"));
							_id = cur.getString(cur.getColumnIndex("_id"));
							ec_id = cur.getString(cur.getColumnIndex("ec_no"));
						}

						cur.close();

						try {
							String Delivery_date =	 parser.getValue(eleCol, "Delivery_date");
							// insertDelivery receives the date parts before T. ServerDelivery
							// receives the split delivery date but the unsplit Discharge_Date and
							// JSY_Paid_Date.
							String[] split_delivery_date = Delivery_date.split("T");

							String Discharge_Date = parser.getValue(eleCol, "Discharge_Date");
							String[] split_Discharge_Date = Discharge_Date.split("T");

							String JSY_Paid_Date =	parser.getValue(eleCol, "JSY_Paid_Date");
							String[] split_JSY_Paid_Date = JSY_Paid_Date.split("T");

							// True when ReRegDone is 0, ignoring case. Only then is
							// updateReRegStatus called with the registration and case numbers.
							boolean reRegDone = parser.getValue(eleCol, "ReRegDone").equalsIgnoreCase("0") ;

							if(reRegDone){
								mydb.updateReRegStatus(parser.getValue(eleCol, "Registration_no"), parser.getValue(eleCol, "Case_no"));
							}

							// liveBirth is taken from Delivery_Outcomes, not from LiveBirth. It
							// stays 0 when that value is empty or not a number, and then no child
							// rows are added.
							int liveBirth = 0;

							try {
								if (parser
										.getValue(eleCol,
												"Delivery_Outcomes") != null
										&& parser
												.getValue(eleCol,
														"Delivery_Outcomes")
												.length() > 0) {
									liveBirth = Integer.parseInt(parser
											.getValue(eleCol,
													"Delivery_Outcomes"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							mydb.ServerDelivery(

									parser.getValue(eleCol, "SNo"),
									parser.getValue(eleCol,
											"State_Code"),
									parser.getValue(eleCol,
											"District_Code"),
									parser.getValue(eleCol,
											"Rural_Urban"),
									parser.getValue(eleCol,
											"HealthBlock_Code"),
									parser.getValue(eleCol,
											"Taluka_Code"),
									parser.getValue(eleCol,
											"HealthFacility_Type"),
									parser.getValue(eleCol,
											"HealthFacilty_Code"),
									parser.getValue(eleCol,
											"HealthSubFacility_Code"),
									parser.getValue(eleCol,
											"Village_Code"),
									parser.getValue(eleCol,
											"Registration_no"),

										split_delivery_date[0],
									parser.getValue(eleCol,
											"Delivery_Place"),
									parser.getValue(eleCol,
											"Delivery_Location"),
									parser.getValue(eleCol,
											"Delivery_Conducted_By"),
									parser.getValue(eleCol,
											"Delivery_Conducted_Other"),
									parser.getValue(eleCol,
											"Delivery_Type"),
									parser.getValue(eleCol,
											"Delivery_Comp1"),
									parser.getValue(eleCol,
											"Delivery_Comp2"),
									parser.getValue(eleCol,
											"Delivery_Comp3"),
									parser.getValue(eleCol,
											"Delivery_Comp4"),
									parser.getValue(eleCol,
											"Death_Cause"),
									parser.getValue(eleCol,
											"Death_Other"),
									parser.getValue(eleCol,
											"Delivery_Outcomes"),
									parser.getValue(eleCol,
											"Discharge_Date"),

									parser.getValue(eleCol,
											"JSY_Benificiary"),

									parser.getValue(eleCol,
											"JSY_Paid_Date"),

									parser.getValue(eleCol,
											"JSY_Cheque_no"), parser
											.getValue(eleCol,
													"ANM_ID"), parser
											.getValue(eleCol,
													"ASHA_ID"),
											parser.getValue(eleCol,
													"Delivery_Time"),
									parser.getValue(eleCol,
											"Discharge_Time"),
									parser.getValue(eleCol,
											"LiveBirth"), parser
											.getValue(eleCol,
													"StillBirth"),
									parser.getValue(eleCol,
											"Delivery_Complication"),
									parser.getValue(eleCol,
											"Mobile_ID"),
											parser.getValue(eleCol,
													"Case_no"),
											parser.getValue(eleCol,
										"Financial_Yr"));

							// Between Delivery_Complication and Death_Cause this call passes an
							// empty string and a literal 0. It ends with DeliveryLocationID and
							// the subfacility code.
							mydb.insertDelivery(

									parser.getValue(eleCol, "ASHA_ID"),
									_id,
									parser.getValue(eleCol,
											"Registration_no"), parser
											.getValue(eleCol,
													"Village_Code"),
									parser.getValue(eleCol, "ANM_ID"),

									split_delivery_date[0],

									parser.getValue(eleCol,
											"Delivery_Time"),
									parser.getValue(eleCol,
											"Delivery_Place"),
									parser.getValue(eleCol,
											"Delivery_Location"),
									parser.getValue(eleCol,
											"Delivery_Conducted_By"),
									parser.getValue(eleCol,
											"Delivery_Conducted_Other"),
									parser.getValue(eleCol,
											"Delivery_Type"),
									parser.getValue(eleCol,
											"Delivery_Complication"),
									"", "0", parser.getValue(eleCol,
											"Death_Cause"),
									parser.getValue(eleCol,
											"Delivery_Outcomes"),
									parser.getValue(eleCol,
											"LiveBirth"), parser
											.getValue(eleCol,
													"StillBirth"),

									split_Discharge_Date[0],

									parser.getValue(eleCol,
											"Discharge_Time"),
									parser.getValue(eleCol,
											"JSY_Benificiary"),

									split_JSY_Paid_Date[0],

									parser.getValue(eleCol,
											"JSY_Cheque_no"),parser.getValue(eleCol,
													"DeliveryLocationID"),parser.getValue(eleCol,
													"HealthSubFacility_Code"));

							// Add a child record for each live birth not yet stored for this mother
							for (int tempCnt1 = 0; tempCnt1 < liveBirth; tempCnt1++) {

								// Two bounds apply: the index must be below the Delivery_Outcomes
								// value and below LiveBirth. A non-numeric LiveBirth throws and
								// skips the rest of this record.
								if (tempCnt1 < Integer.parseInt(parser.getValue(
										eleCol, "LiveBirth"))) {

									// A child is added only when the stored row count for this
									// mother and case is at most the index. With two outcomes, two
									// live births and one row stored, index 0 is skipped because 1
									// <= 0 fails, and index 1 adds one child.
									if (mydb.getMotherRowRecords(
											parser.getValue(eleCol,
													"Registration_no"),
											parser.getValue(eleCol, "Case_no")) <= tempCnt1) {
										PrintLogClass.printLogD("DownloadNewBeneficiary", "doInBackground: " + tempCnt1
												+ "--" + parser.getValue(eleCol, "Registration_no"));

										// Items 0 to 5 of this list are passed to insertTwins in
										// order. A list shorter than six entries throws and skips
										// the rest of the record.
										ArrayList<String> arrayList = mydb
												.getParentDetails(parser.getValue(
														eleCol, "Registration_no"));

										// The location codes come from the activity's own fields,
										// while the village code, case number and financial year
										// come from the record. The last value is the fixed 4.
										mydb.insertTwins(parser.getValue(
												eleCol, "ASHA_ID"),

										_id, arrayList.get(0),
												arrayList.get(1), arrayList
														.get(2), arrayList
														.get(3), arrayList
														.get(4), parser
														.getValue(eleCol,
																"Delivery_Place"),
												parser.getValue(eleCol,
														"Delivery_Type"),

												split_delivery_date[0], parser
														.getValue(eleCol,
																"LiveBirth"), 0,
												parser.getValue(eleCol,
														"Registration_no"),
												"0",
												"0",

												arrayList.get(5), state_code,
												district_code, healthblock_code,
												taluka_code, healthfacility_code,
												healthsubfacility_code, parser.getValue(eleCol,
												"HealthFacility_Type"), anm_id,
												parser.getValue(eleCol, "Village_Code"),
												parser.getValue(eleCol,
														"Case_no"),
												parser.getValue(eleCol,
														"Financial_Yr"),"",
												"4");
									}
								}
							}

							// Runs only when the delivery date part is non-empty. Case_no must
							// parse as an integer; otherwise the record's handler catches the
							// error.
							if (!TextUtils
									.isEmpty(split_delivery_date[0])) {

								mydb.updatePancstatusUpdate(
										parser.getValue(eleCol,
												"Registration_no"), Integer.parseInt(parser.getValue(
												eleCol, "Case_no")));

							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageDelivery = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Both the next step and the failure alert run only if the dialog is still showing
			// when this method runs.
			if (progressDialog.isShowing() == true) {
				progressDialog.dismiss();

				if (messageDelivery == null) {
					new Infant().execute();
				} else {
					int count1 = mydb.getTotalVillageBasedECCount("") == 0 ? 1
							: mydb.getTotalVillageBasedECCount("");
					int count2 = mydb.getTotalVillageBasedPwCount("") == 0 ? 1
							: mydb.getTotalVillageBasedPwCount("");
					// This test is written the other way round from the two above but gives the
					// same result: zero shows as 1.
					int count3 = mydb.getTotalVillageBasedChildCount("") != 0
							? mydb.getTotalVillageBasedChildCount("") : 1;

					showAlert(getResources().getString(
							R.string.lb_ma_more1)
							+ "\n"

							+ getResources()
									.getString(R.string.lb_ma_more1)

							+ "\n"

							+ getResources().getString(
									R.string.lb_ma_more3)
									+ count1
							+ "\n"
							+ getResources()
									.getString(R.string.lb_ma_more4)
									+ count2
							+ "\n"
							+ getResources().getString(
									R.string.lb_ma_more5)
									+ count3);
					messageDelivery = null;
				}

			}
		}

	}

	/**
	 * Step 4 of the mother chain. It requests mode 5 and stores each ANC visit, then starts
	 * Delivery, or shows the download summary when messageANC is set.
	 */
	class ANC extends AsyncTask<Void, Void, Void> {
		TextView tv_villageName;
		/**
		 * Named dl in this class. onPreExecute and onPostExecute both use this one dialog.
		 */
		ProgressDialog dl = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_anm = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) dl
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("4 / 12");

			totalCount = mydb.getAllAncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_anm.setText(getResources().getString(R.string.lb_ma_lancd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				// Tag name of the row elements in the response.
				final String CONTENT_ID = "Records";
				SoapObject requests_login_data = new SoapObject(NAMESPACE,
						METHOD_NAME);
				requests_login_data.addProperty("id", webserviceId);
				requests_login_data.addProperty("pwd", webservicePwd);
				requests_login_data.addProperty("ANM_ID", "0");
				requests_login_data.addProperty("State_Code", state_code);
				requests_login_data.addProperty("District_Code", district_code);
				requests_login_data.addProperty("Rural_Urban", "R");
				requests_login_data
						.addProperty("HealthBlock_Code", healthblock_code);
				requests_login_data.addProperty("Taluka_Code", taluka_code);
				requests_login_data.addProperty("HealthFacility_Code",
						healthfacility_code);
				requests_login_data.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				requests_login_data.addProperty("Village_Code", "0");
				requests_login_data.addProperty("Mode", "5");
				requests_login_data.addProperty("Financial_Year", "0");
				requests_login_data.addProperty("Registration_no",
						searchText.trim());
				requests_login_data.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope2.dotNet = true;
				envelope2.setOutputSoapObject(requests_login_data);

				HttpTransportSE androidHttpTransport2 = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				androidHttpTransport2.debug = true;
				// The action is the namespace joined to the method name, which gives the same
				// action string every other step uses.
				androidHttpTransport2.call(NAMESPACE + METHOD_NAME, envelope2);
				String result = androidHttpTransport2.responseDump;
				PrintLogClass.printLogD("result anc = ", result);

				String anc_visit = "";
				// declare xml dom parser class object
				XMLParser pc = new XMLParser();

				// convert the downloaded ANC details to a document and get
				// the main node list
				NodeList nodelist = pc.getDomElement(result)
						.getElementsByTagName(CONTENT_ID);

				String[] anc_date;
				int visitNumber;

				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					// looping for each nodelist element i.e. content
					for (int i = 0; i < nodelist.getLength(); i++) {
						try {
							Element dnldinflChild = (Element) nodelist.item(i);

							anc_date = pc.getValue(dnldinflChild, "ANC_Date")
									.split("T");

							// TT_Date goes into one of three arrays according to TT_Code 13, 14 or
							// 17. For any other code all three arrays keep their null first
							// element, and those nulls are passed on.
							String TT_code = pc.getValue(dnldinflChild, "TT_Code");
							String[] TT_Date = new String[2];
							String[] TT_1_date = new String[2];
							String[] TT_2_date = new String[2];
							if (TT_code.equals("13")) {
								TT_Date = pc.getValue(dnldinflChild, "TT_Date")
										.split("T");
							} else if (TT_code.equals("14")) {
								TT_1_date = pc.getValue(dnldinflChild, "TT_Date")
										.split("T");
							} else if (TT_code.equals("17")) {
								TT_2_date = pc.getValue(dnldinflChild, "TT_Date")
										.split("T");
							}

							if (TT_Date[0] == null) {
								TT_Date[0] = null;
							}
							if (TT_1_date[0] == null) {
								TT_1_date[0] = null;
							}
							if (TT_2_date[0] == null) {
								TT_2_date[0] = null;
							}

							// maternal_death_date is cut from the Maternal_Death value and
							// mpdsr_date from Abortion_date. A null value throws and skips the
							// record.
							String maternal_death_date[] = pc.getValue(
									dnldinflChild, "Maternal_Death").split("T");
							String mpdsr_date[] = pc.getValue(dnldinflChild,
									"Abortion_date").split("T");

							// The activity field asha_id is overwritten for each record.
							asha_id = pc.getValue(dnldinflChild, "ASHA_ID");
							// cursor for beneficiary id
							Cursor c = mydb.getBeneficiaryId(pc.getValue(
									dnldinflChild, "Registration_no"));

							// The local row's anc_checkup is the starting visit number. With no
							// row, _id becomes empty and the number becomes 0.
							if (c.moveToFirst()) {
								_id = c.getString(c.getColumnIndex("_id"));
								visitNumber = c.getInt(c
										.getColumnIndex("anc_checkup"));

							} else {
								_id = "";
								visitNumber = 0;
							}
							c.close();

							// Visit Number

							anc_visit = pc
									.getValue(dnldinflChild, "ANC_No")
									.equalsIgnoreCase("") ? "0" : pc.getValue(
									dnldinflChild, "ANC_No");
							// An empty ANC_No was turned into 0 above. Any other non-numeric text
							// throws here and skips the record.
							int anc_visit_int = Integer.parseInt(anc_visit);

							PrintLogClass.printLogD("***** visitNumber", ""
									+ visitNumber);
							PrintLogClass.printLogD("***** anc_visit", ""
									+ anc_visit_int);
							PrintLogClass.printLogD("***** condition", ""
									+ (visitNumber < anc_visit_int));

							// The larger of the local and server visit numbers is kept. For
							// example local 2 and server 4 give 4.
							if (visitNumber < anc_visit_int)
								visitNumber = anc_visit_int;

							// ancdate_str holds the database field name for the
							// visit date: anc1_date, anc2_date, ... anc7_date
							String ancdate_str = "anc1_date";
							// Visit numbers map to seven columns by remainder: 1 and 8 give
							// anc1_date, 3 gives anc3_date, and 7 and 0 give anc7_date. Only
							// remainder 1 also calls insertAncVisit1, with blood pressure written
							// as systolic/diastolic, such as 120/80.
							if (anc_visit_int % 7 == 1) {

								ancdate_str = "anc1_date";

								mydb.insertAncVisit1(asha_id, _id, pc.getValue(
										dnldinflChild, "Weight"),
										pc.getValue(dnldinflChild,
												"BP_Systolic")
												+ "/"
												+ pc.getValue(dnldinflChild,
														"BP_Distolic"),
										pc.getValue(dnldinflChild, "Hb_gm"),
										pc.getValue(dnldinflChild, "Urine_Test"),
										pc.getValue(dnldinflChild, "IFA_Given"));

							}
							else if (anc_visit_int % 7 == 2) {
								ancdate_str = "anc2_date";
							} else if (anc_visit_int % 7 == 3) {
								ancdate_str = "anc3_date";
							} else if (anc_visit_int % 7 == 4) {
								ancdate_str = "anc4_date";
							} else if (anc_visit_int % 7 == 5) {
								ancdate_str = "anc5_date";
							} else if (anc_visit_int % 7 == 6) {
								ancdate_str = "anc6_date";
							} else if (anc_visit_int % 7 == 0) {
								ancdate_str = "anc7_date";
							}

							String dbFlag = "";
							try {

								// An empty _id means no local beneficiary. Such records skip
								// insertANC but still reach ServerANC.
								if (_id.equals(""))
									dbFlag = "new";
								else
									dbFlag = "old";

								if (!dbFlag.equals("new")) {

									mydb.insertANC(
											pc.getValue(dnldinflChild, "ASHA_ID"),
											_id,
											pc.getValue(dnldinflChild,
													"Registration_no"),
											pc.getValue(dnldinflChild,
													"Village_Code"),
											pc.getValue(dnldinflChild, "ANM_ID"),
											pc.getValue(dnldinflChild,
													"FacilityPlaceANCDone"),

											anc_date[0],
											pc.getValue(dnldinflChild, "ANC_No"),
											"",
											pc.getValue(
													dnldinflChild,
													"ANC_Type"),
											pc.getValue(dnldinflChild,
													"Abortion_IfAny"),

											pc.getValue(dnldinflChild,
													"Abortion_Type"),
											pc.getValue(dnldinflChild,
													"Induced_Indicate_Facility"),
											mpdsr_date[0], pc.getValue(
													dnldinflChild, "Weight"),
											pc.getValue(dnldinflChild,
													"BP_Distolic"),
											pc.getValue(dnldinflChild,
													"BP_Systolic"),
											pc.getValue(dnldinflChild, "Hb_gm"),
											pc.getValue(dnldinflChild,
													"Urine_Sugar"),
											pc.getValue(dnldinflChild,
													"Urine_Albumin"),
											pc.getValue(dnldinflChild,
													"Blood_Sugar_Fasting"),
											pc.getValue(dnldinflChild,
													"Blood_Sugar_Post_Prandial"),
											TT_Date[0], TT_1_date[0],
											TT_2_date[0], pc.getValue(
													dnldinflChild, "FA_Given"),
											pc.getValue(
													dnldinflChild,
													"IFA_Given"),
											pc.getValue(
													dnldinflChild,
													"Abdoman_FH"),
											pc.getValue(
													dnldinflChild,
													"Abdoman_FHS"),
											pc.getValue(
													dnldinflChild,
													"Abdoman_FP"),
											pc.getValue(dnldinflChild,
													"Foetal_Movements"),
											pc.getValue(
													dnldinflChild,
													"Symptoms_High_Risk"),
											"",
											pc.getValue(dnldinflChild,
													"Referral_facility"),
											pc.getValue(dnldinflChild,
													"Referral_location"),
											pc.getValue(dnldinflChild,
													"Maternal_Death"),
											pc.getValue(dnldinflChild,
													"Death_Reason"),
											maternal_death_date[0]);

								}

								// the local ANC count for this beneficiary
								// replaces the visit number when available
								Cursor cs = mydb
										.rawQuery("select COUNT(mobile_id) from anc where mobile_id='"
												+ _id + "'");

								// COUNT returns a single row, so when the query succeeds
								// visitNumber becomes the number of local anc rows for this _id.
								// The maximum computed earlier survives only when the cursor is
								// null or empty.
								if (cs != null) {

									if (cs.getCount() > 0) {

										if (cs.moveToFirst()) {

											visitNumber = cs.getInt(0);

										}

									}
								}

								if (cs != null) {
									cs.close();
								}

								// Receives the visit number as text, the column name chosen above,
								// and the raw TT_Date and TT_Code alongside the three split TT
								// dates.
								mydb.ServerANC(pc.getValue(dnldinflChild, "SNo"),
										pc.getValue(dnldinflChild, "State_Code"),
										pc.getValue(dnldinflChild,
												"District_Code"),
										pc.getValue(dnldinflChild, "Rural_Urban"),
										pc.getValue(dnldinflChild,
												"HealthBlock_Code"),
										pc.getValue(dnldinflChild, "Taluka_Code"),
										pc.getValue(dnldinflChild,
												"HealthFacility_Type"),
										pc.getValue(dnldinflChild,
												"HealthFacilty_Code"),
										pc.getValue(dnldinflChild,
												"HealthSubFacility_Code"),
										pc.getValue(dnldinflChild, "Village_Code"),
										pc.getValue(dnldinflChild,
												"Registration_no"),
										pc.getValue(dnldinflChild,
												"Financial_Yr"),
										pc.getValue(dnldinflChild,
												"Financial_Year"),
										String.valueOf(visitNumber),
										pc.getValue(
												dnldinflChild,
												"ANC_Type"),
										anc_date[0],
										pc.getValue(dnldinflChild,
												"Pregnancy_Month"),
										pc.getValue(dnldinflChild,
												"Abortion_IfAny"),
										pc.getValue(dnldinflChild,
												"Abortion_Type"),
										pc.getValue(dnldinflChild,
												"Abortion_Preg_Weeks"),
										pc.getValue(dnldinflChild, "Weight"),
										pc.getValue(dnldinflChild,
												"BP_Systolic"),
										pc.getValue(dnldinflChild,
												"BP_Distolic"),
										pc.getValue(dnldinflChild, "Odema_Feet"),
										pc.getValue(dnldinflChild, "Hb_gm"),
										pc.getValue(dnldinflChild,
												"Urine_Albumin"),
										pc.getValue(dnldinflChild, "Urine_Sugar"),
										pc.getValue(dnldinflChild,
												"Blood_Sugar_Fasting"),
										pc.getValue(dnldinflChild,
												"Blood_Sugar_Post_Prandial"),
										TT_Date[0], TT_1_date[0],
										TT_2_date[0], pc.getValue(
												dnldinflChild, "FA_Given"),
										pc.getValue(
												dnldinflChild,
												"IFA_Given"),
										pc.getValue(
												dnldinflChild,
												"Abdoman_FH"),
										pc.getValue(
												dnldinflChild,
												"Abdoman_FHS"),
										pc.getValue(
												dnldinflChild,
												"Abdoman_FP"),
										pc.getValue(dnldinflChild,
												"Foetal_Movements"),
										pc.getValue(
												dnldinflChild,
												"Symptoms_High_Risk"),
										pc.getValue(dnldinflChild,
												"Referral_Date"),
										pc.getValue(dnldinflChild,
												"Referral_facility"),
										pc.getValue(dnldinflChild,
												"Referral_location"),
										pc.getValue(dnldinflChild,
												"Maternal_Death"),
										maternal_death_date[0],
										pc.getValue(dnldinflChild,
												"Death_Reason"),
										pc.getValue(dnldinflChild, "ANM_ID"),
										pc.getValue(dnldinflChild, "ASHA_ID"),
										mpdsr_date[0],
										pc.getValue(dnldinflChild, "Urine_Test"),
										pc.getValue(dnldinflChild,
												"BloodSugar_Test"),
										pc.getValue(dnldinflChild, "TT_Date"),
										pc.getValue(dnldinflChild, "TT_Code"),
										pc.getValue(dnldinflChild, "PPMC"),
										pc.getValue(dnldinflChild, "Other"),
										pc.getValue(dnldinflChild, "Mobile_ID"),
										ancdate_str,
										pc.getValue(dnldinflChild, "Case_no"));

								// An Abortion_IfAny value of exactly true, with case counted, also
								// calls updatePancstatusUpdate, with Case_no parsed as an integer.
								if (pc.getValue(dnldinflChild, "Abortion_IfAny")
										.equals("true"))
									mydb.updatePancstatusUpdate(pc.getValue(
											dnldinflChild, "Registration_no"),
											Integer.parseInt(pc.getValue(
													dnldinflChild, "Case_no")));

							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			} catch (Exception ex) {

				ex.printStackTrace();

				messageANC = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl.isShowing()) {
				dl.dismiss();
			}

			// Success continues with Delivery. Failure shows the shared summary and clears the
			// flag.
			if (messageANC == null)
				new Delivery().execute();
			else {
				showDownloadSummaryAlert();
				messageANC = null;
			}
		}

	}
	/*
	 * Downloads pregnant woman registration (mode 3) and medical details (mode 4)
	 * and stores them locally, showing the progress in a dialog.
	 */
	class PregReg extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Step 3 of the mother chain. It sends a mode 3 request for registrations and a mode 4
		 * request for medical details, then starts ANC unless both message fields were set.
		 */
		ProgressBar progressBar;
		TextView tv_villageName;
		ProgressDialog progressDialog=ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		int villageCount=0, villageCountTemp=0, totalCount=0;
		String villageName = "";
		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.village_wise_progress_dialog);

			TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar= 	(ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time=(TextView)progressDialog.findViewById(R.id.textView_time);
			textView_service_count=(TextView)progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 12");

			// The bar's maximum comes from getAllPWRegCount.
			totalCount = mydb.getAllPWRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText(getResources().getString(R.string.lb_ma_lprd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The mode 3 block and the mode 4 block each have their own try, so the second request
			// is still sent when the first one failed.
			try {
				SoapObject Request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				Request.addProperty("id", webserviceId);
				Request.addProperty("pwd", webservicePwd);
				Request.addProperty("ANM_ID", "0");
				Request.addProperty("State_Code", state_code);
				Request.addProperty("District_Code", district_code);
				Request.addProperty("Rural_Urban", "R");
				Request.addProperty("HealthBlock_Code", healthblock_code);
				Request.addProperty("Taluka_Code", taluka_code);
				Request.addProperty("HealthFacility_Code", healthfacility_code);
				Request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
				Request.addProperty("Village_Code", "0");
				Request.addProperty("Mode", "3");
				Request.addProperty("Financial_Year", "0");
				Request.addProperty("Registration_no",searchText.trim());
				Request.addProperty("SourceID", "1");


				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug=true;
				androidHttpTransport.call("https://tempuri.org/" + "GetServerRegistrationDetails_Test",envolope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg = ", result);

				XMLParser parser = new XMLParser();
				NodeList nl = parser.getDomElement(result).getElementsByTagName("Records");

				try
				{
		        	mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
		        	for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						// getEcId supplies case_no and id. _id is the id followed by Case_no, so
						// id 15 and Case_no 2 give 152. With no row, ec_id and _id keep their
						// earlier values.
						Cursor c=mydb.getEcId(parser.getValue(e, "Registration_no"));
		        		if(c.moveToFirst())
		        		{
		        			case_no = c.getString(c.getColumnIndex("case_no"));
							ec_id=c.getString(c.getColumnIndex("id"));
							_id= ec_id+parser.getValue(e, "Case_no");
		        		}
		        		c.close();

		        		// records carrying the placeholder registration date are skipped
		        		if(!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30"))
		        		{
		                    String[] regDate = parser.getValue(e, "Registration_Date").split("T");
		                    String[] birthdate = parser.getValue(e, "Birth_Date").split("T");

		                    // Numbers with Delete_Mother 1 are collected for the delete-state
		                    // updates that ChildTracking1ChildSection applies.
		                    if(parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1"))
		                    {
		                        deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
		                    }

							// ServerPregReg takes _id and ec_id among its last values.
							// insertPregReg1 then writes the same person again through a second
							// method.
							mydb.ServerPregReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
									,parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code")
									,parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"), parser.getValue(e, "Address")
		                            ,regDate[0], parser.getValue(e, "Mobile_No"),parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL")
							        ,birthdate[0], parser.getValue(e, "Age"),parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"), _id, ec_id
									, parser.getValue(e, "Case_no"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));


								mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), regDate[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"), birthdate[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H")
										, parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));


		        		}
		        	}
		        }
		        catch(Exception e)
		        {
		        	e.printStackTrace();
		        	// Set only when storing the records fails. A failed mode 3 request is caught
		        	// by the outer handler, which only prints the trace.
		        	messagePregReg="Exception";
		        }
				// the transaction is marked successful even after a failed record
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}

			try
			{
				//	second service start

				SoapObject Request2 = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				// The mode 4 request uses the same properties as the mode 3 one, except that it
				// has no SourceID.
				Request2.addProperty("id", webserviceId);
				Request2.addProperty("pwd", webservicePwd);
				Request2.addProperty("ANM_ID", "0");
				Request2.addProperty("State_Code", state_code);
				Request2.addProperty("District_Code", district_code);
				Request2.addProperty("Rural_Urban", "R");
				Request2.addProperty("HealthBlock_Code", healthblock_code);
				Request2.addProperty("Taluka_Code", taluka_code);
				Request2.addProperty("HealthFacility_Code", healthfacility_code);
				Request2.addProperty("HealthSubFacility_Code", healthsubfacility_code);
				Request2.addProperty("Village_Code", "0");
				Request2.addProperty("Mode", "4");
				Request2.addProperty("Financial_Year", "0");
				Request2.addProperty("Registration_no",searchText.trim());

				SoapSerializationEnvelope envolope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envolope2.dotNet = true;
				envolope2.setOutputSoapObject(Request2);
				HttpTransportSE androidHttpTransport2 = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport2.debug=true;
				androidHttpTransport2.call("https://tempuri.org/" + "GetServerRegistrationDetails_Test",envolope2);
				String result2 = androidHttpTransport2.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ", result2);



				XMLParser parser2 = new XMLParser();
				NodeList nl2 = parser2.getDomElement(result2).getElementsByTagName("Records");


				try
				{
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < nl2.getLength(); i++) {
						// index is copied into a final local so that the Runnable, which runs
						// later on the UI thread, shows this record's index rather than a later
						// one.
						final int index = i;
						Element e2 = (Element) nl2.item(i);
						// Four dates are split at T. This loop has no per-record try, so a null
						// value here stops the loop and skips the success marker.
						String[] lmpdate = parser2.getValue(e2, "LMP_Date").split("T");
						String[] eddDate = parser2.getValue(e2, "EDD_Date").split("T");
						String[] HIV_Date = parser2.getValue(e2, "HIV_Date").split("T");
						String[] VDRL_Date = parser2.getValue(e2, "VDRL_Date").split("T");

						mydb.NewServerMedical(parser2.getValue(e2, "SNo"), parser2.getValue(e2, "State_Code"), parser2.getValue(e2, "District_Code"), parser2.getValue(e2, "Rural_Urban")
								, parser2.getValue(e2, "HealthBlock_Code"), parser2.getValue(e2, "Taluka_Code"), parser2.getValue(e2, "HealthFacility_Type")
								, parser2.getValue(e2, "HealthFacilty_Code"), parser2.getValue(e2, "HealthSubFacility_Code"), parser2.getValue(e2, "Village_Code")
								, parser2.getValue(e2, "Registration_no"), parser2.getValue(e2, "Financial_Yr"), parser2.getValue(e2, "Financial_Year"), lmpdate[0]
								, parser2.getValue(e2, "Reg_12Weeks"), eddDate[0], parser2.getValue(e2, "Blood_Group"), parser2.getValue(e2, "Past_Illness")
								, parser2.getValue(e2, "OtherPast_Illness"), parser2.getValue(e2, "No_Of_Pregnancy"), parser2.getValue(e2, "Last_Preg_Complication")
								, parser2.getValue(e2, "Other_Last_Complication"), parser2.getValue(e2, "Outcome_Last_Preg"), parser2.getValue(e2, "L2L_Preg_Complication")
								, parser2.getValue(e2, "Outcome_L2L_Preg"), parser2.getValue(e2, "Expected_delivery_place"), parser2.getValue(e2, "Place_name")
								, VDRL_Date[0], parser2.getValue(e2, "VDRL_Date"), parser2.getValue(e2, "VDRL_Result"), parser2.getValue(e2, "HIV_Test"), HIV_Date[0]
								, parser2.getValue(e2, "ANM_ID"), parser2.getValue(e2, "ASHA_ID"), parser2.getValue(e2, "HIV_Result"), parser2.getValue(e2, "Mobile_ID")
								, parser2.getValue(e2, "BloodGroup_Test"), parser2.getValue(e2, "Case_no"));


						// insertPregReg2 takes the unsplit VDRL_Date and HIV_Date, while
						// NewServerMedical receives both the split and the unsplit VDRL date.
						mydb.insertPregReg2(parser2.getValue(e2, "Registration_no"), lmpdate[0], parser2.getValue(e2, "Reg_12Weeks"), eddDate[0], parser2.getValue(e2, "Past_Illness"), parser2.getValue(e2, "OtherPast_Illness")
								, parser2.getValue(e2, "Blood_Group"), parser2.getValue(e2, "No_Of_Pregnancy"), parser2.getValue(e2, "Last_Preg_Complication"), parser2.getValue(e2, "Outcome_Last_Preg"), parser2.getValue(e2, "Other_Last_Complication")
								, parser2.getValue(e2, "L2L_Preg_Complication"), parser2.getValue(e2, "Other_L2L_Complication"), parser2.getValue(e2, "Outcome_L2L_Preg"), parser2.getValue(e2, "Expected_delivery_place"), parser2.getValue(e2, "VDRL_Date")
								, parser2.getValue(e2, "VDRL_Result"), parser2.getValue(e2, "HIV_Date"), parser2.getValue(e2, "HIV_Result"), parser2.getValue(e2, "ANM_ID"), parser2.getValue(e2, "Village_Code"));

						try
						{
							// A Case_no that is not an integer is caught here, so only the status
							// update for that record is skipped.
							mydb.updatePregRegStatusInEC(parser2.getValue(e2, "Registration_no"), Integer.parseInt(parser2.getValue(e2, "Case_no")));
						}
						catch(Exception ee)
						{
							ee.printStackTrace();
						}
						// Posted to the UI thread for each record, because progress views cannot
						// be changed from doInBackground.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(villageCount);
								tv_villageName.setText( getString(R.string.for_village) + villageName + " (" + String.valueOf(index)+"/"+String.valueOf(villageCountTemp) + ")" );
							}
						});
					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageMedical="Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void unused)
		{
			// Dismisses only while the activity is neither finishing nor destroyed, so dismiss is
			// not called on a window that is already gone.
			if (progressDialog!=null && progressDialog.isShowing()
					&& !isFinishing() && !isDestroyed())
			{
				progressDialog.dismiss();
			}

			// The chain stops only when both flags are set. With just one set, the chain continues
			// to ANC and that flag is not reset.
			if(messageMedical!=null && messagePregReg!=null)
			{
				int totalECCount = mydb.getTotalVillageBasedECCount("");
				if(totalECCount==0)
					totalECCount = 1;
				else
					totalECCount = mydb.getTotalVillageBasedECCount("");

				int totalPWCount = mydb.getTotalVillageBasedPwCount("");
				if(totalPWCount==0)
					totalPWCount = 1;
				else
					totalPWCount = mydb.getTotalVillageBasedPwCount("");

				int totalChildCount = mydb.getTotalVillageBasedChildCount("");
				if(totalChildCount==0)
					totalChildCount = 1;
				else
					totalChildCount = mydb.getTotalVillageBasedChildCount("");

				showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+
						getResources().getString(R.string.lb_ma_more3)+ totalECCount +"\n"+getResources().getString(R.string.lb_ma_more4)+ totalPWCount +"\n" +
						getResources().getString(R.string.lb_ma_more5)+ totalChildCount);

				messageMedical=null;
				messagePregReg=null;
			}
			else
			{
				new ANC().execute();
			}
		}
	}

	/**
	 * Step 2 of the mother chain. It requests mode 2 and stores the tracking visits whose case
	 * number matches the local one, then starts PregReg unless messageECTracking was set.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			dl
					.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) dl
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 12");
			
			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(getResources().getString(R.string.lb_ma_lectd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"GetServerRegistrationDetails_Test");

				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", healthfacility_code);
				request.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "2");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				soapEnvelope.dotNet = true;
				soapEnvelope.setOutputSoapObject(request);

				// The URL comes from the RCH_BASE_URL string resource, as it does for every other
				// request here.
				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				HttpTransportSE transport = new HttpTransportSE(URL);
				transport.debug = true;
				transport.call(
						"https://tempuri.org/GetServerRegistrationDetails_Test",
						soapEnvelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result ec tracking = ", result);
				XMLParser parser = null;
				parser = new XMLParser();

				Document doc = parser.getDomElement(result);

				NodeList nl = doc.getElementsByTagName("Records");

				/**
				 * this loop parses the whole xml data into the local
				 * database
				 * */
				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);
						// Calling method getValue to get Value
						String time = parser.getValue(e, "VisitDate");
						String visitDate[] = time.split("T");
						String pregnant = parser.getValue(e, "Pregnant");

						try {
							// A local row supplies ec_no, id and the stored pregnant value, which
							// replaces the value from the response.
							Cursor ec_cursor = mydb.getEcId(parser.getValue(e,
									"Registration_no"));
							String ec_no = null;
							String ecId = null;
							if (ec_cursor.moveToFirst()) {
								ec_no = ec_cursor.getString(ec_cursor
										.getColumnIndex("ec_no"));
								ecId = ec_cursor.getString(ec_cursor
										.getColumnIndex("id"));
								pregnant = ec_cursor.getString(ec_cursor.getColumnIndex("pregnant"));
							}
							ec_cursor.close();

							String completeCaseNo = mydb
									.getCaseNoFromEcs(parser.getValue(e,
											"Registration_no"));
							// Records whose Case_no differs from the value of getCaseNoFromEcs
							// store nothing. For example local case 2 and a record with case 1 are
							// skipped.
							if (completeCaseNo.equalsIgnoreCase(parser
									.getValue(e, "Case_no"))) {

								// When the local value is S, that S goes to ServerECTracking;
								// otherwise the response's Pregnant value goes. InsertEcsTracking
								// receives the response's Pregnant value in both branches, and
								// Pregnant_test appears twice among its arguments.
								boolean isPregnantPeople = pregnant
										.equalsIgnoreCase("S");
								if (isPregnantPeople) {
									mydb.ServerECTracking(
											parser.getValue(e, "State_Code"),
											parser.getValue(e, "District_Code"),
											parser.getValue(e, "Rural_Urban"),
											parser.getValue(e,
													"HealthBlock_Code"), parser
													.getValue(e, "Taluka_Code"),
											parser.getValue(e,
													"HealthFacility_Type"),
											parser.getValue(e,
													"HealthFacilty_Code"),
											parser.getValue(e,
													"HealthSubFacility_Code"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e,
													"Registration_no"),
											parser.getValue(e, "Financial_Yr"),
											parser.getValue(e,
													"Financial_Year"), parser
													.getValue(e,
															"Register_srno"),
											visitDate[0], parser.getValue(e,
													"Visit_No"),
											parser.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											pregnant, parser
													.getValue(e, "Mobile_ID"),
											parser.getValue(e, "Case_no"),
											parser.getValue(e, "Pregnant_test"));

									mydb.InsertEcsTracking(
											ec_no,
											parser.getValue(e,
													"Registration_no"), parser
													.getValue(e, "Case_no"),

											ecId, visitDate[0], parser
													.getValue(e, "Pregnant"),
											parser.getValue(e,
													"Pregnant_test"), parser
													.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											parser.getValue(e, "Visit_No"),
											parser.getValue(e, "ASHA_ID"),
											parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e, "Pregnant_test"),
											parser.getValue(e, "Method_Recd_Date")
											);
								} else {

									mydb.ServerECTracking(
											parser.getValue(e, "State_Code"),
											parser.getValue(e, "District_Code"),
											parser.getValue(e, "Rural_Urban"),
											parser.getValue(e,
													"HealthBlock_Code"), parser
													.getValue(e, "Taluka_Code"),
											parser.getValue(e,
													"HealthFacility_Type"),
											parser.getValue(e,
													"HealthFacilty_Code"),
											parser.getValue(e,
													"HealthSubFacility_Code"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e,
													"Registration_no"),
											parser.getValue(e, "Financial_Yr"),
											parser.getValue(e,
													"Financial_Year"), parser
													.getValue(e,
															"Register_srno"),
											visitDate[0], parser.getValue(e,
													"Visit_No"),
											parser.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											parser.getValue(e, "Pregnant"),
											parser.getValue(e, "Mobile_ID"),
											parser.getValue(e, "Case_no"),
											parser.getValue(e, "Pregnant_test"));

									mydb.InsertEcsTracking(
											ec_no,
											parser.getValue(e,
													"Registration_no"), parser
													.getValue(e, "Case_no"),

											ecId, visitDate[0], parser
													.getValue(e, "Pregnant"),
											parser.getValue(e,
													"Pregnant_test"), parser
													.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											parser.getValue(e, "Visit_No"),
											parser.getValue(e, "ASHA_ID"),
											parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e, "Pregnant_test"),
											parser.getValue(e, "Method_Recd_Date")
											);
								}
							}

						} catch (Exception inner) {
							inner.printStackTrace();
						}
					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (dl.isShowing()) {
				dl.dismiss();

				// Success continues with PregReg. This branch, like the alert, runs only while the
				// dialog is still showing.
				if (messageECTracking == null) {
					new PregReg().execute();

				}  else {
					int totalEc_sync = mydb.getTotalVillageBasedECCount("");
					if(totalEc_sync == 0){
						totalEc_sync = 1;
					}
					int totalPw_sync = mydb.getTotalVillageBasedPwCount("");
					if(totalPw_sync == 0){
						totalPw_sync = 1;
					}
					int totalChild_sync = mydb.getTotalVillageBasedChildCount("");
					if(totalChild_sync == 0){
						totalChild_sync = 1;
					}
					showAlert(getResources().getString(
							R.string.lb_ma_more1) + "\n"
							+ getResources().getString(R.string.lb_ma_more1)
							+ "\n"
							+ getResources().getString(R.string.lb_ma_more3)
							+ totalEc_sync + "\n"
							+ getResources().getString(R.string.lb_ma_more4)
							+ totalPw_sync + "\n"
							+ getResources().getString(R.string.lb_ma_more5)
							+ totalChild_sync);
					messageECTracking = null;
				}
			}
		}
	}
	
	
/**
 * Step 1 of the mother chain. It requests mode 1 and inserts or updates each registration by
 * comparing case numbers, then runs ec_regCountStatusUpdateAll and starts ECTracking unless
 * messageEC was set.
 */
class ECReg extends AsyncTask < Void, Void, Void> { 
		
	    /**
	     * Declared before the progress fields further down. Field order does not matter, because
	     * onPreExecute runs only after construction has finished.
	     */
	    ProgressDialog progressDialog=ProgressDialog.show(DownloadNewBeneficiary.this, "", ""); 
		
	    @Override
	    protected void onPreExecute() {
			     
     progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			 
   			 TextView pro_textView1 = ( TextView ) progressDialog.findViewById( R.id.pro_textView1 );
			 tv_villageName = ( TextView ) progressDialog.findViewById( R.id.pro_textView2 );
			 progressBar = ( ProgressBar ) progressDialog.findViewById( R.id.progressBar1 );
			 textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
			 textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			 textView_service_count.setText("1 / 12");
			 
			 totalCount = mydb.getAllECRegCount(); 
			 progressBar.setMax(totalCount);
			 progressBar.setProgress( 0 );
			 pro_textView1.setText(getResources().getString(R.string.lb_ma_lecd));
			 progressDialog.show();
			 
		}
	    ProgressBar progressBar;
	    TextView tv_villageName;
	    int villageCount=0, villageCountTemp=0,totalCount=0;
	@Override
	protected Void doInBackground(final Void ... args) {
	
 String resultString;
		 
		try {

			SoapObject request = new SoapObject(
					"https://tempuri.org/",
					"GetServerRegistrationDetails_Test");
			
			request.addProperty("id", webserviceId);
			request.addProperty("pwd", webservicePwd);
			
			request.addProperty("ANM_ID", "0");
			request.addProperty("State_Code", state_code);
			request.addProperty("District_Code", district_code);
			request.addProperty("Rural_Urban", "R");
			request.addProperty("HealthBlock_Code", healthblock_code);
			request.addProperty("Taluka_Code", taluka_code);
			request.addProperty("HealthFacility_Code", healthfacility_code);
			request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
			request.addProperty("Village_Code", "0");
			request.addProperty("Mode", "1");
			request.addProperty("Financial_Year", "0");
			request.addProperty("Registration_no", searchText.trim());
			request.addProperty("SourceID", "1");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					getApplicationContext().getResources().getString(
							R.string.RCH_BASE_URL));
			androidHttpTransport.debug = true;
			androidHttpTransport
					.call("https://tempuri.org/GetServerRegistrationDetails_Test",
							envelope);
			resultString = androidHttpTransport.responseDump;
			
			PrintLogClass.printLogD("result ec reg = ",resultString);
			
			
			XMLParser parser = new XMLParser();

			Document doc = parser.getDomElement(resultString); // getting DOM
																// element

			NodeList nodeList = doc.getElementsByTagName("Records");

try { 
	
	mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
	            for (int i = 0; i < nodeList.getLength(); i++) {
	            	
					Element e = (Element) nodeList.item(i);

					// The husband's age defaults to 0 when Hus_current_age is null or empty.
					String husband_age ="0";
					if(parser.getValue(e, "Hus_current_age")!=null && !parser.getValue(e, "Hus_current_age") .equalsIgnoreCase("")){
						husband_age =parser.getValue(e, "Hus_current_age");
					}
					// Keeps only the part before T of the registration date and of the child's
					// birth date.
					String[] date = parser.getValue(e, "Date_regis").split("T");
					String[] date_birth_child = parser.getValue(e, "Birth_Date").split("T");

					String ReRegDone = parser.getValue(e, "ReRegDone");
					try{
						String cn="";
					cn=		mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
					// a case number of "0" means the registration is not stored locally yet
					if(cn.equalsIgnoreCase("0")){
						
						// A new registration gets a mobile id built by concatenation: the app
						// version string, the state code, the ANM id and getTotalECCount plus one,
						// so a total of 41 ends the id with 42. A ReRegDone of 0 forces the
						// pregnant value S.
						mydb.ServerECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), husband_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"), (ReRegDone.equalsIgnoreCase("0"))? "S" : (parser.getValue(e, "Pregnant") ), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), date[0],AllConstants.getAppVersionForMobileId(DownloadNewBeneficiary.this)+state_code+anm_id+String.valueOf(Integer.parseInt(mydb.getTotalECCount())+1) , parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), date_birth_child[0]);
							}
					else{
						 // An existing registration is updated only when the server case number is
						 // at least the local one. Local 2 with server 3 or 2 is updated; server 1
						 // is ignored.
						 if(Integer.parseInt(parser.getValue(e, "Case_no").trim())>=Integer.parseInt(cn.trim())){
						mydb.updateCaseNoEcs(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), (ReRegDone.equalsIgnoreCase("0"))? "S" : (parser.getValue(e, "Pregnant") ), date[0],parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "Wife_current_age"), date_birth_child[0]);
						} 
			
						} 
					}
					catch (Exception e1) {
						e1.printStackTrace();
					}
					
				} 
	mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
} catch (Exception e) {
	e.printStackTrace();
}
finally{
	mydb.endTransaction(mydb.getSQLiteDataBaseObject());
}
} catch (Exception e) {
	e.printStackTrace();
	messageEC = "Exception";
}

		
		return null;
	}

	

	@Override
	protected void onPostExecute(Void result) {
		// Nothing further happens unless the dialog is still showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			if(messageEC != null){
				int ec_count = (mydb.getTotalVillageBasedECCount("") == 0) ? 1 : mydb.getTotalVillageBasedECCount("");
				int pw_count = (mydb.getTotalVillageBasedPwCount("") == 0) ? 1 : mydb.getTotalVillageBasedPwCount("");
				int child_count = (mydb.getTotalVillageBasedChildCount("") == 0) ? 1 : mydb.getTotalVillageBasedChildCount("");

				showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more3)+ec_count+"\n"
						+getResources().getString(R.string.lb_ma_more4)+pw_count+"\n"+getResources().getString(R.string.lb_ma_more5)+child_count);
				messageEC = null;
			}		
			else{
				// Runs only after a successful download, before the tracking step starts.
				mydb.ec_regCountStatusUpdateAll();
				new ECTracking().execute();
			}
		}
	}
}
	

	/**
	 * Fallback search that sends only the state code, with every other location code and
	 * Rural_Urban set to 0. A hit shows the details with the not-in-catch-up label and hides the
	 * update button, so no download can start from this result.
	 */
	class SearchBeneficiaryStateCode extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		String resultString = "";
		boolean isMother;

		/**
		 * isMother selects Mode 1 or Mode 9, and which fields are shown.
		 */
		public SearchBeneficiaryStateCode(boolean isMother) {
			this.isMother = isMother;
		}

		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.progress_dialog);
			TextView pro_textView1 = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			pro_textView1.setText(R.string.loading);
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(final Void... args) {

			try {

				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"GetServerRegistrationDetails_Test");// Create
																				// web
																				// service
																				// method
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				if(this.isMother){
					request.addProperty("Mode", "1");
				}else{
					request.addProperty("Mode", "9");
				}
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope);
			
				resultString = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ec reg = ",resultString);
				
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(resultString); // getting DOM element

				NodeList nodeList = doc.getElementsByTagName("Records");
				
				// Each Records element schedules its own UI update. With several rows, the last
				// one scheduled is the one left on screen.
				if(nodeList.getLength()>0){
					
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						// parser and e are effectively final here, which lets the Runnable capture
						// them.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								linearLayout_bottom
										.setVisibility(View.VISIBLE);
								linearLayout_not_in_katch_up_label
										.setVisibility(View.VISIBLE);
								updateBeneficiary.setVisibility(View.GONE);
								if(isMother){
									

									textView_name
											.setText(parser.getValue(e, "Name_wife"));
									textView_husband_name.setText(parser.getValue(
											e, "Name_husband"));
									textView_rch_id.setText(parser.getValue(
											e, "Registration_no"));
									textView_district.setText(district_name);
									textView_block
											.setText(healthBlock_name);
									textView_sub_center
											.setText(subCenter_name);
									textView_village
											.setText(village_name);
								}else{
									
									// The second caption changes to the mother-name label, and the
									// line shows the mother's name, w/o, and the father's name,
									// for example A w/o B.
									textView_husband_name_label.setText(getString(R.string.mname));
									
									textView_name	.setText(parser.getValue(e, "Name_Child"));
									textView_husband_name.setText(parser.getValue(
											e, "Name_Mother")+" w/o "+parser.getValue(e, "Name_Father"));
									textView_rch_id.setText(parser.getValue(
											e, "Registration_no"));
									textView_district.setText(district_name);
									textView_block
											.setText(healthBlock_name);
									textView_sub_center
											.setText(subCenter_name);
									textView_village
											.setText(village_name);
								}
							
							}
						});
					}
					
				}else{
					
					
					// With no records the result card is hidden, but no message is set.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
							linearLayout_bottom
									.setVisibility(View.GONE);
							
						}
					});

					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				messageError = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// The lb_aspw_nbe alert appears whenever no exception occurred, whether or not records
			// were found. messageError is cleared in both cases.
			if (messageError == null) {
				showAlert(getString(R.string.lb_aspw_nbe));
			}
			messageError = null;
		}
	}

	/**
	 * Formats a value for the lookup queries below. An optional minus sign followed by digits is
	 * returned unquoted; anything else goes through DatabaseUtils.sqlEscapeString, which quotes it
	 * and doubles inner quotes. So 123 stays 123, -5 stays -5, and O'Neil becomes 'O''Neil'. A
	 * null is escaped as an empty string.
	 */
	private static String sqlValue(String value) {
		if (value != null && value.matches("-?\\d+")) {
			return value;
		}
		return DatabaseUtils.sqlEscapeString(value == null ? "" : value);
	}

	/**
	 * Primary online search with the full stored location codes. A hit fills the result card,
	 * looks up names for the record's district, block, subcenter and village in local tables, and
	 * shows the update button. No hit or an exception sets messageError, so onPostExecute falls
	 * back to the state-code search.
	 */
	class SearchBeneficiaryAllData extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;
		String resultString = "";
		boolean isMother = false;

		public SearchBeneficiaryAllData(boolean isMother) {

			this.isMother = isMother;

			// Created in the constructor after isMother is set, so the dialog is shown before
			// execute is called.
			progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");

		}

		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.progress_dialog);
			TextView pro_textview1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			pro_textview1.setText(R.string.loading);

			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void[] params) {

			SoapObject request;

			try {

				request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", healthfacility_code);
				request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
				request.addProperty("Village_Code", "0");
				if (isMother) {
					request.addProperty("Mode", "1");
				} else {
					request.addProperty("Mode", "9");
				}
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				// Create envelope
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				PrintLogClass.printLogI("Sending Request to NIC", request.toString());

				// Create HTTP call object
				HttpTransportSE transportSE = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				transportSE.debug = true;
				transportSE.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultString = transportSE.responseDump;
				PrintLogClass.printLogD("result ec reg = ", resultString);

				XMLParser parser_ = new XMLParser();
				String xml_received = resultString;

				Document doc1 = parser_.getDomElement(xml_received);
				NodeList di = doc1.getElementsByTagName("Records");

				if (di.getLength() > 0) {

					for (int i = 0; i < di.getLength(); i++) {
						Element el = (Element) di.item(i);

						// A final copy of el lets the Runnable capture this record's element.
						final Element e = el;

						// Fill the result views on the UI thread
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								linearLayout_bottom.setVisibility(View.VISIBLE);
								// Unlike the state-code search, this hides the not-in-catch-up
								// label and shows the update button.
								linearLayout_not_in_katch_up_label.setVisibility(View.GONE);
								updateBeneficiary.setVisibility(View.VISIBLE);

								if (isMother) {

									textView_name.setText(parser_.getValue(e, "Name_wife"));
									textView_husband_name.setText(parser_.getValue(e, "Name_husband"));
									textView_rch_id.setText(parser_.getValue(e, "Registration_no"));
									textView_district.setText(district_name);
									textView_block.setText(healthBlock_name);
									textView_sub_center.setText(subCenter_name);
									textView_village.setText(village_name);
									String district_code = "", block_code = "", subcenter_code = "", village_code = "";
									district_code = parser_.getValue(e, "District_Code");
									block_code = parser_.getValue(e, "HealthBlock_Code");
									subcenter_code = parser_.getValue(e, "HealthSubFacility_Code");
									village_code = parser_.getValue(e, "Village_Code");

									// Looks up the district name for the record's code. When
									// nothing matches, the caption switches to District Code and
									// the raw code is shown instead.
									Cursor distCursor = mydb.rawQuery("select Dist_Name from asha_dets_nic where District_Code="
											+ sqlValue(district_code));
									if (distCursor != null && distCursor.moveToFirst()) {
										textView_district.setText(distCursor.getString(0));
									} else {
										textView_district_label.setText("District Code");
										textView_district.setText("" + district_code);
									}
									if (distCursor != null) {
										distCursor.close();
									}

									// The same fallback for the block: the name from
									// asha_dets_nic, or the Block Code caption with the raw code.
									Cursor blockCursor = mydb
											.rawQuery("select Block_Name from asha_dets_nic where HealthBlock_Code="
													+ sqlValue(block_code));
									if (blockCursor != null && blockCursor.moveToFirst()) {
										textView_block.setText(blockCursor.getString(0));
									} else {
										textView_block_label.setText("Block Code");
										textView_block.setText("" + block_code);
									}
									if (blockCursor != null) {
										blockCursor.close();
									}

									// Subcenter names come from village_dets rather than from
									// asha_dets_nic.
									Cursor subCenterCursor = mydb
											.rawQuery("select sub_center_name from village_dets where sub_center_code="
													+ sqlValue(subcenter_code));
									if (subCenterCursor != null && subCenterCursor.moveToFirst()) {
										textView_sub_center.setText(subCenterCursor.getString(0));
									} else {
										textView_sub_center_label.setText("SubCenter Code");
										textView_sub_center.setText("" + subcenter_code);
									}
									if (subCenterCursor != null) {
										subCenterCursor.close();
									}

									// Village lookup by code. Each cursor here is closed only when
									// it is not null.
									Cursor villageCursor = mydb
											.rawQuery("select village_name from village_dets where village_code="
													+ sqlValue(village_code));
									if (villageCursor != null && villageCursor.moveToFirst()) {
										textView_village.setText(villageCursor.getString(0));
									} else {
										textView_village_label.setText("Village Code");
										textView_village.setText("" + village_code);
									}
									if (villageCursor != null) {
										villageCursor.close();
									}
								} else {
									// The child branch fills the same card with the child's name
									// and both parents, then runs the same four lookups.
									textView_husband_name_label.setText(getString(R.string.mname));
									textView_name.setText(parser_.getValue(e, "Name_Child"));
									textView_husband_name.setText(
											parser_.getValue(e, "Name_Mother") + " w/o " + parser_.getValue(e, "Name_Father"));
									textView_rch_id.setText(parser_.getValue(e, "Registration_no"));
									textView_district.setText(district_name);
									textView_block.setText(healthBlock_name);
									textView_sub_center.setText(subCenter_name);
									textView_village.setText(village_name);
									
									String district_code = "", block_code = "", subcenter_code = "", village_code = "";
									district_code = parser_.getValue(e, "District_Code");
									block_code = parser_.getValue(e, "HealthBlock_Code");
									subcenter_code = parser_.getValue(e, "HealthSubFacility_Code");
									village_code = parser_.getValue(e, "Village_Code");

									Cursor distCursor = mydb.rawQuery("select Dist_Name from asha_dets_nic where District_Code="
											+ sqlValue(district_code));
									if (distCursor != null && distCursor.moveToFirst()) {
										textView_district.setText(distCursor.getString(0));
									} else {
										textView_district_label.setText("District Code");
										textView_district.setText("" + district_code);
									}
									if (distCursor != null) {
										distCursor.close();
									}

									Cursor blockCursor = mydb
											.rawQuery("select Block_Name from asha_dets_nic where HealthBlock_Code="
													+ sqlValue(block_code));
									if (blockCursor != null && blockCursor.moveToFirst()) {
										textView_block.setText(blockCursor.getString(0));
									} else {
										textView_block_label.setText("Block Code");
										textView_block.setText("" + block_code);
									}
									if (blockCursor != null) {
										blockCursor.close();
									}

									Cursor subCenterCursor = mydb
											.rawQuery("select sub_center_name from village_dets where sub_center_code="
													+ sqlValue(subcenter_code));
									if (subCenterCursor != null && subCenterCursor.moveToFirst()) {
										textView_sub_center.setText(subCenterCursor.getString(0));
									} else {
										textView_sub_center_label.setText("SubCenter Code");
										textView_sub_center.setText("" + subcenter_code);
									}
									if (subCenterCursor != null) {
										subCenterCursor.close();
									}

									Cursor villageCursor = mydb
											.rawQuery("select village_name from village_dets where village_code="
													+ sqlValue(village_code));
									if (villageCursor != null && villageCursor.moveToFirst()) {
										textView_village.setText(villageCursor.getString(0));
									} else {
										textView_village_label.setText("Village Code");
										textView_village.setText("" + village_code);
									}
									if (villageCursor != null) {
										villageCursor.close();
									}
								}

							}
						});
					}

				} else {
					// An empty result counts as a failure, so the state-code fallback runs.
					messageError = "Exception";
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageError = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// On failure, retry the search using the state code
			if (messageError != null) {
				messageError = null;
				// The flag is cleared before the fallback starts, because the fallback task reads
				// and clears the same field.
				searchOnlineWithStateCode(isMother);
			}

		}

	}
}
