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

/**
 * Screen that searches one beneficiary by RCH registration number. It checks the local database
 * first and queries the server only when the id is not already stored.
 */
public class DownloadNewBeneficiary extends SuperActivity {

    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";


    TextView textView_time, textView_service_count, textView_name_label, textView_name, textView_husband_name_label,
            textView_husband_name, textView_rch_id_label, textView_rch_id, textView_district_label,
            textView_district, textView_block_label, textView_block, textView_sub_center_label,
            textView_sub_center, textView_village_label, textView_village;
    ToggleButton internet_status;
    EditText search_editText;
    InputMethodManager imm = null;
    private String searchText = "";
    Button updateBeneficiary;
    LinearLayout linearLayout_not_in_katch_up_label, linearLayout_bottom;
    String state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, webserviceId, webservicePwd;
    String district_name, healthBlock_name, subCenter_name, village_name;
    private DBAdapter mydb;
    private String anm_id;
    private String asha_id;
    String case_no;
    String infant_no;
    int case_no1 = 1;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();

    private static final String TAG = "DownloadNewBeneficiary";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws at runtime.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_new_beneficiary);
        imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        TextView text = (TextView) findViewById(R.id.tvheading);
        text.setText(R.string.download_new_beneficiary);

        try {
            SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = preferences.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //Show version name and id on layout
        String version = AppUtils.getVersion(getApplicationContext());
        // anm_id is empty when the preference is missing or reading it fails. The header then
        // starts with " | ".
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
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any alert, so it does not cover the dialog.
                imm.hideSoftInputFromWindow(search_editText.getWindowToken(), 0);
                searchText = search_editText.getText().toString();
                if (searchText != null) {
                    if (searchText.trim().length() > 0) {
                        // The length rule is checked on trimmed text: fewer than 12 characters
                        // shows the alert. Text that is empty after trimming shows nothing at all.
                        if (searchText.toString().trim().length() < 12) {
                            showAlert(getString(R.string.lb_asp_pecri));
                            return;
                        }
                        // IDs starting with 1 are pregnant women, with 2 children
                        if (searchText.startsWith("1")) {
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
        updateBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the text captured on the last submit, not what is in the field now. Editing
                // the field without pressing submit does not change which record is updated. Any
                // other first character does nothing.
                if (searchText.startsWith("1")) {
                    new ECReg().execute();

                } else if (searchText.startsWith("2")) {

                    new ChildPncChildSection().execute();

                }

            }
        });

        // Only the first row is read. If the table is empty, every code and the web service login
        // stay null and are sent as null in later requests.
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

    }

    /**
     * A beneficiary already in the local tables stops here with an alert, so the online search
     * only runs for RCH ids not yet on the device. Both lookups use the trimmed text.
     */
    private void searchOffline(boolean isPW) {
        if (isPW) {
            Cursor cursor = mydb.searchPWRecordsByRchId(searchText.trim());
            if (cursor.getCount() > 0) {
                showAlert(getString(R.string.beneficiary_exists_local_label));
                return;
            }
        } else {
            Cursor cursor = mydb.searchChildRecordsByRchId(searchText.trim());
            if (cursor.getCount() > 0) {
                showAlert(getString(R.string.beneficiary_exists_local_label));
                return;
            }
        }
        searchOnlineWithData(isPW);
    }

    /**
     * radio_on holds the connectivity found at the last onResume, not at the moment of the click.
     */
    private void searchOnlineWithData(boolean isPW) {
        if (radio_on)
            new SearchBeneficiaryAllData(isPW).execute();
        else
            showAlert(getString(R.string.lb_ma_pcyi));
    }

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
        // With CLEAR_TOP and SINGLE_TOP, an existing Home instance receives this intent and the
        // activities above it are closed, instead of a new Home being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // clear all opened activity.
        startActivity(intent);
    }

    @Override
    public void showAlert(String msg) {
        // The OK button only closes the dialog. Nothing else runs after an alert.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(msg)

                .setPositiveButton(getResources().getString(R.string.lb_asp_ok),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is rechecked every time the screen comes back, and the toggle icon is
        // updated to match.
        radio_on = Connectivity
                .isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");
    }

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
     * Downloads the ABHA records for the searched registration number and inserts each one into
     * the local health id table. Each "Records" element in the response is handled as one row.
     */
    class ABHA extends AsyncTask<Void, Void, Void> {

        String resultString = "";
        /**
         * The dialog is created and shown when the task object is constructed, not in
         * onPreExecute, so an ABHA task must be constructed on the UI thread. onPreExecute then
         * swaps in the custom layout and calls show again.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv.setText(getResources().getString(R.string.loading_abha_details));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                // The area codes and login come from the local village record, and the
                // registration number is the trimmed search text. The other properties are sent
                // with the fixed values shown.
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

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // dotNet makes ksoap2 write the parameters in the form ASP.NET services expect.
                // Without it the server may not see the values.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Keep the web service password out of the log
                String requestLog = request.toString();
                // The null and empty checks matter. Replacing an empty string would put "***"
                // between every character of the log. The mask also hits any other text equal to
                // the password: a password "ab" turns "abc" elsewhere in the request into "***c".
                if (webservicePwd != null && webservicePwd.length() > 0) {
                    requestLog = requestLog.replace(webservicePwd, "***");
                }
                PrintLogClass.printLogD("request ABHA = ", requestLog);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext()
                        .getResources().getString(R.string.RCH_BASE_URL));

                // The response is parsed from responseDump, which ksoap2 only fills when debug is
                // true. Turning debug off leaves resultString null and no records are parsed.
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION_Server, envelope);

                resultString = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ABHA = ", resultString);

                XMLParser xmlParser = new XMLParser();
                Document doc = xmlParser.getDomElement(resultString);
                NodeList nodeList = doc.getElementsByTagName("Records");

                // With no Records element nothing is inserted, and the task falls through to the
                // same ending as a successful download.
                if (nodeList.getLength() > 0) {

                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element e = (Element) nodeList.item(i);
                        // These locals shadow the activity fields of the same name. Parsing a
                        // record never changes the codes used for the request.
                        String state_code = null;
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
                            // Keeps the first 10 characters, so a value shaped
                            // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". If the value is shorter,
                            // the exception is caught and the untrimmed value is kept. If getValue
                            // yields null, birthDate stays null.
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
                            // Same 10-character trim as the birth date. The result is stored in
                            // both date arguments of the insert.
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
                            // No local match leaves ec_id and _id null. The health id row is still
                            // inserted with those nulls.
                            Cursor idCursor = mydb.getEcId(rchid_no);
                            if (idCursor.moveToFirst()) {
                                ec_id = idCursor.getString(idCursor
                                        .getColumnIndex("ec_no"));
                                _id = idCursor.getString(idCursor
                                        .getColumnIndex("id"));
                            }
                            idCursor.close();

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

                // Any failure in the request or the XML parse ends up here. Rows already inserted
                // for earlier records are kept.
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void unused) {

            // The dialog is dismissed before the alert is shown, so both are never on screen
            // together.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // This alert is shown whenever the task ends, including after a network or parse
            // failure and when no Records were found.
            showAlert(getString(R.string.data_download_successfully));


        }

    }


    /**
     * Static, so the value is shared by every instance of this activity and is only refreshed in
     * onResume.
     */
    static boolean radio_on;

    private String messageError;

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
}
