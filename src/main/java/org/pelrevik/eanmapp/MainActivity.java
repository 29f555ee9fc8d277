package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The launcher. On the first run (no ANM id stored in MyPrefs) it asks for the ANM id, gets that
 * ANM's hierarchy from the RCH service (GetNHMdetail, GetVillageDetails), stores it in asha_dets_nic
 * and village_dets and the id in MyPrefs, then opens LoginScreen, whose password set-up takes the
 * ANM's mobile number as the default password. Later runs open LoginScreen at once. A tap on a push
 * notification arrives with NotifyMe 1, so LoginScreen goes on to NotificationsActivity.
 */
public class MainActivity extends AppCompatActivity {
    public static final String MyPREFERENCES = "MyPrefs";
    private DBAdapter mydb;
    SharedPreferences sharedPreferences;
    EditText anmid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getInt("NotifyMe", 0) == 1) {
            ConstantsUrls.notifyMe = 1;
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String subId = sharedPreferences.getString("subid", "");
        if (subId.length() > 0) {
            openLogin(subId);
            return;
        }
        setContentView(R.layout.main_anm_id);
        anmid = (EditText) findViewById(R.id.main_anmid);
        Button submit = (Button) findViewById(R.id.main_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ANMID = anmid.getText().toString().trim();
                if (ANMID.length() == 0) {
                    showAlert(getResources().getString(R.string.lb_ls_eai));
                } else if (!Connectivity.isConnectingToInternet(getApplicationContext())) {
                    showAlert(getResources().getString(R.string.internet_not_avbl));
                } else {
                    new ANMHierarchyAsync().execute(ANMID);
                }
            }
        });
    }

    /**
     * Opens LoginScreen for the stored ANM. With finish_all (sent after a password set-up) every
     * other screen of the task is closed, so the login starts afresh.
     */
    void openLogin(String subId) {
        Intent intent = new Intent(MainActivity.this, LoginScreen.class);
        intent.putExtra("subId", subId);
        intent.putExtra("cdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        intent.putExtra("language", ((GlobalVariable) getApplication()).getLocale());
        if (getIntent().getBooleanExtra("finish_all", false)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        finish();
    }

    void showAlert(String message) {
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    /** Calls one hierarchy method of the RCH service for the ANM and returns the parsed reply. */
    Document callHierarchy(String method, String stateParam, String[] passcodeData, String anmId) throws Exception {
        SoapObject request = new SoapObject("https://tempuri.org/", method);
        request.addProperty("id", passcodeData[1]);
        request.addProperty("pwd", passcodeData[2]);
        request.addProperty("ANM_id", anmId);
        request.addProperty(stateParam, passcodeData[0]);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(getResources().getString(R.string.RCH_BASE_URL));
        androidHttpTransport.debug = true;
        androidHttpTransport.call("https://tempuri.org/" + method, envelope);
        return new XMLParser().getDomElement(androidHttpTransport.responseDump);
    }

    /** Gets and stores the ANM's profile and villages; returns the ANM id, or null when the service does not know it. */
    class ANMHierarchyAsync extends AsyncTask<String, Void, String> {
        ProgressDialog dl;

        @Override
        protected void onPreExecute() {
            dl = ProgressDialog.show(MainActivity.this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.loading_details));
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String[] passcodeData = mydb.getANMPasscodeData();
                XMLParser parser = new XMLParser();
                NodeList nl = callHierarchy("GetNHMdetail", "State_ID", passcodeData, params[0]).getElementsByTagName("NewDataSet");
                if (nl.getLength() == 0) {
                    return null;
                }
                Element e = (Element) nl.item(0);
                String taluka_code = parser.getValue(e, "Taluka_Code");
                ANMProfile obj = new ANMProfile(parser.getValue(e, "State_Code"), parser.getValue(e, "StateName"),
                        parser.getValue(e, "District_Code"), parser.getValue(e, "DIST_NAME_ENG"),
                        parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Block_Name_E"),
                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "PHC_NAME"),
                        parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "SUBPHC_NAME_E"),
                        parser.getValue(e, "Village_Code"), parser.getValue(e, "Village_Name"), parser.getValue(e, "Name"),
                        taluka_code, parser.getValue(e, "Taluka_Name"), parser.getValue(e, "Contact_No"),
                        parser.getValue(e, "Aadhaar_No"), null, null, parser.getValue(e, "Rural_Urban"),
                        parser.getValue(e, "HealthFacility_Type"), passcodeData[1], passcodeData[2],
                        parser.getValue(e, "District_MDDSCode"));
                if (obj.getState_Code() == null || obj.getState_Code().length() == 0) {
                    return null;
                }
                mydb.insertAnmDetails(obj);
                nl = callHierarchy("GetVillageDetails", "state_id", passcodeData, params[0]).getElementsByTagName("Village_Detail");
                for (int i = 0; i < nl.getLength(); i++) {
                    e = (Element) nl.item(i);
                    // LoginScreen's hierarchy check compares only the villages of the ANM's taluka
                    if (parser.getValue(e, "TCode").equals(taluka_code)) {
                        mydb.insertVillageDetails(new VillageObject(parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Village_Name"), parser.getValue(e, "SubCentre_ID"),
                                parser.getValue(e, "SubCentre_Name"), parser.getValue(e, "Facility_Name"),
                                parser.getValue(e, "HealthFacilty_Code")));
                    }
                }
                return params[0];
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (dl != null && dl.isShowing() && !isFinishing()) {
                dl.dismiss();
            }
            if (result == null) {
                showAlert(getResources().getString(R.string.lb_ls_invalid_anm));
                return;
            }
            // anm_id and subid both hold the id: the login log checks the one and sends the other.
            // type_id is the health provider type of an ANM login (the admin's is "2", Cont.Login_Type).
            sharedPreferences.edit().putString("anm_id", result).putString("subid", result)
                    .putString("type_id", "1").commit();
            openLogin(result);
        }
    }
}
