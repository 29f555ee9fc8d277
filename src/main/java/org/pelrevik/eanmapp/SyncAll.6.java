package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This screen pushes queued records to the RCH web services and shows the total, pending and sent
 * counts.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {

    private DBAdapter mydb;
    SharedPreferences preferences;
    TextView sent, remain, totalInfor;
    Button sync_last;

    String resultString, lastSync = "";

    /**
     * This holds the per-API status of an ABHA row as JSON. The two placeholder texts are what the
     * code replaces once each call is answered.
     */
    String responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
    private String errorMsg = "No Response";


    /*
     * Sends the pending records, the ABHA logs and the Aadhaar-exists records to the
     * web services, stores the responses and then refreshes the counters on screen.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("LongLogTag")
    class PregregSatus extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is shown when the task object is built, not in onPreExecute, so the task has
         * to be constructed on the UI thread. Only onPostExecute and the 505 branches dismiss it.
         */
        ProgressDialog d1 = ProgressDialog.show(SyncAll.this, "", "");

        @Override
        protected Void doInBackground(Void... params) {
            // The pending records, ABHA logs and Aadhaar-exists records are all sent twice in a
            // row, so rows left pending in the first round get a second attempt within the same
            // task.
            int nCount = 2;

            int retry = 0, rtype = 0;

            for (int k = 0; k < nCount; k++) {
                String id = "";
                String rch_id = "";


                Cursor CD = mydb.getPdataList();
                if (CD != null && CD.moveToFirst()) {
                    // Each pass runs getPdataList again and handles whichever row comes back
                    // first. CD is never read; it is only advanced so that the number of passes is
                    // capped at the row count it held at the start. If a handled row still comes
                    // back first from the query, the next pass sends it again.
                    while (true) {
                        Cursor C = mydb.getPdataList();
                        if (C == null || !C.moveToFirst()) {
                            if (C != null) {
                                C.close();
                            }
                            break;
                        }
                        // errorMsg is a field shared by every row and step. It is cleared before
                        // each row so that a Message left from the previous row is not taken as
                        // this row's answer.
                        errorMsg = null;
                        int case_no = 0;

                        id = C.getString(C.getColumnIndex("id"));
                        String Msg = C.getString(C.getColumnIndex("msg"));
                        String Msg1 = C.getString(C.getColumnIndex("msg1"));
                        String url = C.getString(C.getColumnIndex("url"));
                        rch_id = C.getString(C.getColumnIndex("rch_id"));
                        String mobileId = C.getString(C.getColumnIndex("mobile_id"));
                        String response = C.getString(C.getColumnIndex("message"));
                        C.getString(C.getColumnIndex("state_code"));
                        case_no = C.getInt(C.getColumnIndex("case_no"));
                        rtype = C.getInt(C.getColumnIndex("rtype"));
                        retry = C.getInt(C.getColumnIndex("retry"));

                        PrintLogClass.printLogD("URL", url);
                        PrintLogClass.printLogD("Msg", Msg + rch_id + Msg1);

                        // The url column carries the SOAP method name. Update_BirthDoes is the
                        // only service sent as separate properties instead of one xmlData string.
                        if (url.equalsIgnoreCase("Update_BirthDoes")) {
                            try {
                                JSONObject js = new JSONObject(Msg);
                                JSONObject json_data = null;

                                // msg holds a JSON object with state_code and Mother_Regd_no, and
                                // msg1 holds one with the three dose dates. getString throws when
                                // a key is absent.
                                String state_code = js.getString("state_code");
                                String Mother_Regd_no = js.getString("Mother_Regd_no");

                                JSONObject ary = new JSONObject(Msg1);
                                json_data = ary;
                                String bcg_date = json_data.getString("BCG_Date");
                                String opv_date = json_data.getString("OPV_Date");
                                String hepb_date = json_data.getString("HEP_B_Date");

                                HashMap<String, String> hm = new HashMap<String, String>();

                                final String NAMESPACE = "https://tempuri.org/";
                                SoapObject request = new SoapObject(NAMESPACE, url);
                                request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
                                request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
                                request.addProperty("state_code", state_code);
                                request.addProperty("Mother_Regd_no", Mother_Regd_no);
                                request.addProperty("Child_Regd_no", rch_id);
                                request.addProperty("OPV_Date", opv_date);
                                request.addProperty("BCG_Date", bcg_date);
                                request.addProperty("HEP_B_Date", hepb_date);

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                // dotNet makes ksoap2 encode the request in the form a .NET SOAP
                                // service expects.
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(request);

                                final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                                // ksoap2 fills responseDump only while debug is on. Everything
                                // below reads the raw response text from responseDump, not the
                                // parsed envelope, so with debug off resultString would be null.
                                androidHttpTransport.debug = true;
                                // The SOAP action is the namespace followed by the method name.
                                androidHttpTransport.call("https://tempuri.org/" + url, envelope);
                                String result = androidHttpTransport.responseDump;
                                resultString = result;
                                PrintLogClass.printLogD("Update_BirthDoes_Response", resultString);
                                try {
                                    mydb.insertServerResonse(url, NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), Msg + rch_id + Msg1, resultString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (resultString != null) {

                                    if (resultString.contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showAlert(getString(R.string.server_down));
                                            }
                                        });
                                        // This break leaves the pending-record loop for the
                                        // current round only. The ABHA log and Aadhaar-exists
                                        // steps below still run, and so does the second round.
                                        break;
                                    }
                                    // For Update_BirthDoes, any non-empty response counts as
                                    // delivered. The body is not checked for Success or Message
                                    // before the row is deleted.
                                    if (resultString.length() > 0) {

                                        mydb.deleteWeb(id, rtype);
                                    }
                                }
                            } catch (Exception e) {
                                // A missing key in msg or msg1, or a failed call, ends up here.
                                // The row is left untouched, whereas rows for the other services
                                // are reset to unsent in the outer catch.
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                HashMap<String, String> hm = new HashMap<String, String>();

                                // ABHA update rows store this combined name, and one row feeds two
                                // calls: the national API with msg and the state API with msg1.
                                if (url.equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI)) {

                                    ArrayList<String> arrUrlName = new ArrayList<>();
                                    // The message column keeps the per-API status as JSON, and
                                    // only the APIs not yet marked Success are called again. An
                                    // empty column means neither API has answered, so both are
                                    // called.
                                    if (response != null && !response.equalsIgnoreCase("")) {
                                        JSONObject js = new JSONObject(response);
                                        if (!js.getString("National").equalsIgnoreCase("Success")) {
                                            arrUrlName.add(AppUtils.SetXmlUhidNationalAPI);
                                        }
                                        if (!js.getString("State").equalsIgnoreCase("Success")) {
                                            arrUrlName.add(AppUtils.UpdateUhidAPI);
                                        }
                                    } else {
                                        arrUrlName.add(AppUtils.SetXmlUhidNationalAPI);
                                        arrUrlName.add(AppUtils.UpdateUhidAPI);
                                    }

                                    // responseMsgABHA is shared by every row, so it is reset to
                                    // both placeholders before this row's stored status, if any,
                                    // is loaded.
                                    responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
                                    if (!TextUtils.isEmpty(response)) {
                                        responseMsgABHA = response;
                                    }
                                    // Retries start from the count stored on the row.
                                    int retryCount = retry;
                                    String successMsg = null;
                                    for (int l = 0; l < arrUrlName.size(); l++) {

                                        // The national API is always added to the list before the
                                        // state API. This check therefore stops the state call
                                        // while the national slot holds anything other than
                                        // Success.
                                        JSONObject js1 = new JSONObject(responseMsgABHA);
                                        // the state API is only called once the national one has succeeded
                                        if (!js1.getString("National").equalsIgnoreCase("Success") && arrUrlName.get(l).equalsIgnoreCase(AppUtils.UpdateUhidAPI)) {
                                            break;
                                        }

                                        String method_name = arrUrlName.get(l);
                                        final String NAMESPACE = "https://tempuri.org/";
                                        SoapObject request = new SoapObject(NAMESPACE, method_name);
                                        if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                            // The national API takes the ABHA credentials from
                                            // resources and sends msg. The state API takes the
                                            // app-wide credentials and sends msg1. The stored
                                            // server response below records the same pair.
                                            request.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                                            request.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                                            request.addProperty("xmlData", Msg);
                                        } else {
                                            request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
                                            request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
                                            request.addProperty("xmlData", Msg1);
                                        }
                                        String SOAP_ACTION = "" + arrUrlName.get(l).toString();
                                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                                SoapEnvelope.VER11);
                                        envelope.dotNet = true;
                                        envelope.setOutputSoapObject(request);
                                        final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

                                        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                                        androidHttpTransport.debug = true;
                                        androidHttpTransport.call(NAMESPACE + SOAP_ACTION, envelope);
                                        String result = androidHttpTransport.responseDump;
                                        resultString = result;
                                        PrintLogClass.printLogD("Response", resultString);
                                        // The raw response is parsed into a DOM so the NewDataSet,
                                        // Success and Message elements can be read.
                                        Document doc2 = new XMLParser().getDomElement(resultString);

                                        try {
                                            if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                mydb.insertServerResonse(arrUrlName.get(l), NAMESPACE, getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), Msg, resultString);
                                            } else {
                                                mydb.insertServerResonse(arrUrlName.get(l), NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), Msg1, resultString);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isFinishing() && !isDestroyed()) {
                                                        showAlert(getString(R.string.server_down));
                                                    }
                                                }
                                            });
                                        } else if (resultString != null && resultString.length() > 0) {

                                            // Results come back inside NewDataSet elements, and
                                            // each one is handled on its own.
                                            NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                            if (servers.getLength() > 0) {

                                                // The counter rises once per API call, so a row that
                                                // calls both APIs in one pass gains two retries.
                                                retryCount++;
                                                // hh is a 12-hour field with no AM or PM marker, so
                                                // 14:05:09 is written as 02:05:09.
                                                mydb.updateRetryCount(id, retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());

                                                for (int i = 0; i < servers.getLength(); i++) {
                                                    if (servers.item(i) == null) {

                                                    } else {
                                                        Element e = (Element) servers.item(i);
                                                        NodeList key = e.getElementsByTagName("Success");
                                                        if (key.getLength() > 0) {
                                                            successMsg = key.item(0).getTextContent();
                                                        }

                                                        NodeList key1 = e.getElementsByTagName("Message");
                                                        if (key1.getLength() > 0) {
                                                            errorMsg = key1.item(0).getTextContent();
                                                        }

                                                        // successMsg is declared outside both the API loop
                                                        // and the element loop. Once any element or earlier
                                                        // call has set it, later elements keep taking this
                                                        // branch even without a Success tag of their own.
                                                        if (successMsg != null) {

                                                            // Only Success 101 updates the status. Any other
                                                            // Success text leaves the ABHA row as it is.
                                                            if (successMsg.equals("101")) {

                                                                if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                    // Only the placeholder text is swapped. For example,
                                                                    // {"National":"National No Response","State":"State
                                                                    // No Response"} becomes
                                                                    // {"National":"Success","State":"State No
                                                                    // Response"}. If the slot already holds an earlier
                                                                    // error code, replace finds nothing and the slot
                                                                    // keeps that code.
                                                                    responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
                                                                    mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                } else {
                                                                    responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
                                                                    mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                }

                                                                JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                    mydb.deleteWebABHA(id, responseMsgABHA);
                                                                }
                                                            }
                                                        } else if (errorMsg != null) {

                                                            // This branch is taken only when Message is empty.
                                                            // The slot's placeholder is then replaced by an
                                                            // empty string, and the row is marked as an error.
                                                            if (errorMsg.equals("") && errorMsg.length() <= 0) {
                                                                if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                    responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);
                                                                } else {
                                                                    responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);
                                                                }

                                                                mydb.errorWebABHA(id, responseMsgABHA);
                                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                            } else if (errorMsg.equals("101")) {
                                                                if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                    responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
                                                                    mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                } else {
                                                                    responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
                                                                    mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                }

                                                                JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                    mydb.deleteWebABHA(id, responseMsgABHA);
                                                                }
                                                            } else if (errorMsg != null && (errorMsg.length() > 0)) {
                                                                if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "Please check your URL or Security Code");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "Please check your URL or Security Code");
                                                                    }
                                                                    // This break, and the one for 505 below, leave only
                                                                    // the loop over NewDataSet elements. The next API in
                                                                    // the list, the final status check and the next row
                                                                    // still run.
                                                                    break;
                                                                } else if (errorMsg.equalsIgnoreCase("0")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "0");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "0");
                                                                    }
                                                                } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") ||
                                                                        errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") ||
                                                                        errorMsg.equals("125") || errorMsg.contains("ABHA number already created or linked with the other RCH ID number.")) {
                                                                    // Message values 25 to 125 in steps of ten, and the
                                                                    // ABHA-already-linked text, are handled like a
                                                                    // success for the API just called.
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("15") && rch_id.length() == 12) {
                                                                    // Codes 15 and 90 count as success only when rch_id
                                                                    // is exactly 12 characters long. With any other
                                                                    // length they fall to the generic error branch at
                                                                    // the end.
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("90") && rch_id.length() == 12) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("501")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "501");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "501");
                                                                    }

                                                                    // Code 501 is stored as the slot's status and the
                                                                    // sync date is stamped. Code 116 below is stored
                                                                    // without stamping the date.
                                                                    mydb.errorWebABHA(id, responseMsgABHA);
                                                                    mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                } else if (errorMsg.equalsIgnoreCase("116")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "116");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "116");
                                                                    }
                                                                    mydb.errorWebABHA(id, responseMsgABHA);
                                                                } else if (errorMsg.equalsIgnoreCase("505")) {
                                                                    // Code 505 closes the progress dialog and shows the
                                                                    // alert, but the background work carries on with the
                                                                    // following calls and rows.
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (d1 != null && d1.isShowing()) {
                                                                                if (!isFinishing() && !isDestroyed()) {
                                                                                    d1.dismiss();
                                                                                    showAlert(getResources().getString(R.string.anmol_not_live));
                                                                                }
                                                                            }
                                                                        }
                                                                    });
                                                                    break;
                                                                } else {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);
                                                                    }

                                                                    mydb.errorWebABHA(id, responseMsgABHA);
                                                                    mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                }
                                                            }
                                                        } else {
                                                            // A NewDataSet with neither a Success nor a Message
                                                            // tag resets the row to unsent.
                                                            mydb.updateSentAsZeroAsPerId(id);
                                                            mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A response with no NewDataSet element also resets
                                                // the row to unsent and stamps the sync date.
                                                mydb.UpdateSentStatusByRowId(id, 0);
                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                            }
                                        }

                                        // This check runs after every API call. The row is cleared
                                        // and the TNDHM status is set for rch_id as soon as the
                                        // second of the two slots turns Success.
                                        JSONObject json1 = new JSONObject(responseMsgABHA);
                                        if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                            mydb.deleteMessageOnSuccessWebABHA(id);
                                            mydb.updateTNDHMStatus(rch_id);
                                        }
                                    }
                                } else {
                                    String method_name = url;
                                    final String NAMESPACE = "https://tempuri.org/";
                                    SoapObject request = new SoapObject(NAMESPACE, method_name);

                                    request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
                                    request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
                                    // The RCH id is spliced between the two stored halves of the
                                    // XML, so msg ends just where the id goes and msg1 starts
                                    // right after it.
                                    request.addProperty("xmlData", Msg + rch_id + Msg1);

                                    String SOAP_ACTION = "" + url.toString();
                                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                            SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(request);
                                    final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                                    androidHttpTransport.debug = true;
                                    androidHttpTransport.call(NAMESPACE + SOAP_ACTION, envelope);
                                    String result = androidHttpTransport.responseDump;

                                    resultString = result;
                                    PrintLogClass.printLogD("Response", resultString);
                                    Document doc2 = new XMLParser().getDomElement(resultString);
                                    try {
                                        mydb.insertServerResonse(url, NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), Msg + rch_id + Msg1, resultString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (resultString != null) {

                                        if (resultString.contains("Please check your URL or Security Code")) {

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isFinishing() && !isDestroyed()) {
                                                        showAlert(getString(R.string.server_down));
                                                    }
                                                }
                                            });
                                        } else if (resultString.length() > 0) {

                                            NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                            if (servers.getLength() > 0) {

                                                // This is the stored retry count plus one. A row
                                                // with retry 5 is written back with 6, which is also
                                                // the first value that passes the check against 5
                                                // below.
                                                int retryCount = retry + 1;
                                                mydb.updateRetryCount(id, retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());

                                                String successMsg = null;
                                                // The outcome is decided separately for each
                                                // NewDataSet element. successMsg and errorMsg carry
                                                // over from earlier elements when a later one lacks
                                                // the tag.
                                                for (int i = 0; i < servers.getLength(); i++) {
                                                    if (servers.item(i) == null) {

                                                    } else {
                                                        Element element = (Element) servers.item(i);
                                                        NodeList key = element.getElementsByTagName("Success");
                                                        if (key.getLength() > 0) {
                                                            successMsg = key.item(0).getTextContent();
                                                        }

                                                        NodeList key1 = element.getElementsByTagName("Message");
                                                        if (key1.getLength() > 0) {
                                                            errorMsg = key1.item(0).getTextContent();
                                                        }

                                                        if (successMsg != null) {

                                                            if (url.equalsIgnoreCase("SetXmlEC") || url.equalsIgnoreCase("SetXmlPWDirectData_Entry_New")) {

                                                                // The RCH number is the fourth whitespace-separated
                                                                // word of the Success text; "w1 w2 w3 NNNNNNNNNNNN"
                                                                // gives "NNNNNNNNNNNN". Fewer than four words throw,
                                                                // and the outer catch then resets the row to unsent.
                                                                String[] RCHNo = successMsg.split("\\s+");
                                                                String rch = RCHNo[3];

                                                                // Only a 12-character number is accepted. Otherwise
                                                                // the record is flagged unsent by mobile id, the
                                                                // queue row stays, and the element loop is left.
                                                                if (rch.length() != 12) {

                                                                    mydb.updateSentAsZero(mobileId);
                                                                    break;
                                                                } else {

                                                                    // The queue row is removed first, and the new RCH
                                                                    // number is then copied into the related records by
                                                                    // mobile id. If one copy throws, the copies after it
                                                                    // are skipped.
                                                                    mydb.deleteWeb(id, rtype);
                                                                    mydb.InsertRCH(rch, mobileId);
                                                                    mydb.UpdateRCHNumberNationalXml(rch, mobileId);       //update rch number in national xml file
                                                                    mydb.UpdateRCHNumberUpdateUHIDXml(rch, mobileId);     //update rch number in update uhid xml file
                                                                    mydb.UpdateRCHNumberTNDHMServices(rch, mobileId);     //update rch number in tndhm services
                                                                    mydb.updateMotherRCHId(rch, mobileId);
                                                                    mydb.InsertRCH1(rch, mobileId);
                                                                    mydb.InsertRCH2(rch, mobileId);
                                                                    mydb.InsertRCHSync(rch, mobileId);
                                                                }

                                                            } else if (url.equalsIgnoreCase("SetXmlChild_registration") && rch_id.length() < 3) {
                                                                String[] RCHNo = successMsg.split("\\s+");
                                                                String rch = RCHNo[3];
                                                                if (rch.length() != 12) {
                                                                    mydb.updateSentAsZero(mobileId);
                                                                    break;
                                                                } else {
                                                                    mydb.InsertInfantRCH(mobileId, rch);
                                                                    mydb.InsertInfantRCH1(mobileId, rch);
                                                                    mydb.InsertInfantRCHSync(mobileId, rch);
                                                                    mydb.updateChildRCHIdBirthReg(rch, mobileId);
                                                                    mydb.deleteWeb(id, rtype);
                                                                }
                                                            } else if (url.equalsIgnoreCase("SetXmlMother_infant_new")) {
                                                                String infantMobileID = "";
                                                                String InfantRCHNo = "";

                                                                // The Success text is read as words. The second word
                                                                // is the infant's mobile id, and the third is
                                                                // "label:number". For example, "w1 M123
                                                                // X:NNNNNNNNNNNN" gives infant id "M123" and RCH
                                                                // "NNNNNNNNNNNN". Fewer than three words, or no
                                                                // colon in the third, throws.
                                                                String[] infantIdNo = successMsg.split("\\s+");
                                                                infantMobileID = infantIdNo[1];

                                                                String[] RCHNo = infantIdNo[2].split(":");
                                                                InfantRCHNo = RCHNo[1];
                                                                PrintLogClass.printLogD("Infant id", InfantRCHNo);
                                                                PrintLogClass.printLogD("Infant Mobile", mobileId);
                                                                String infantRCH = InfantRCHNo;
                                                                if (infantRCH.length() != 12) {
                                                                    // A rejected infant number flags the record found by
                                                                    // mobileId from the queue row, not the infant id
                                                                    // from the response.
                                                                    mydb.updateSentAsZero(mobileId);
                                                                    break;
                                                                } else {
                                                                    mydb.InsertInfantRCH(infantMobileID, infantRCH);
                                                                    mydb.InsertInfantRCH1(infantMobileID, infantRCH);
                                                                    mydb.InsertInfantRCHSync(infantMobileID, infantRCH);
                                                                    mydb.deleteWeb(id, rtype);
                                                                }
                                                            } else {
                                                                mydb.deleteWeb(id, rtype);
                                                            }
                                                        } else {
                                                            if (errorMsg != null) {

                                                                // retryCount is the value just written above, so the
                                                                // error is logged here once the row's stored retry
                                                                // has reached 5.
                                                                if (retryCount > 5) {
                                                                    mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                }

                                                                // As a whole this condition holds only for a
                                                                // non-empty Message. An empty Message leaves the row
                                                                // with no update at all.
                                                                if ((errorMsg.equals("") || errorMsg.length() > 0) && errorMsg != null && (errorMsg.length() > 0)) {
                                                                    // A Message of 0 matches a branch with no action, so
                                                                    // the row is left unchanged.
                                                                    if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                                        // This leaves the element loop only. The row is not
                                                                        // updated, and the following rows are still sent.
                                                                        break;
                                                                    } else if (errorMsg.equalsIgnoreCase("0")) {
                                                                    } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") ||
                                                                            errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") ||
                                                                            errorMsg.equals("125")) {

                                                                        // These codes drop the queue row as if it had been
                                                                        // delivered.
                                                                        mydb.deleteWeb(id, rtype);

                                                                    } else if (errorMsg.equalsIgnoreCase("15") && rch_id.length() == 12) {
                                                                        // For 15 and 90 with a 12-character rch_id, and for
                                                                        // the SetXmlEC registration-number message, the row
                                                                        // goes through UpdateSyncInCaseDuplicate instead of
                                                                        // being deleted.
                                                                        mydb.UpdateSyncInCaseDuplicate(id);
                                                                    } else if (errorMsg.equalsIgnoreCase("90") && rch_id.length() == 12) {
                                                                        mydb.UpdateSyncInCaseDuplicate(id);
                                                                    } else if (errorMsg.equalsIgnoreCase("501")) {
                                                                        // On 501, the service name decides which local
                                                                        // record gets delete status 1 by mobile id.
                                                                        // Eligible-couple and mother services go through
                                                                        // updateDeleteStatus_ECS and updateDeleteStatus_PW,
                                                                        // and child services go through
                                                                        // updateDeleteStatus_CR. Each update has its own
                                                                        // try, so one failure does not skip the other.
                                                                        if (url.equalsIgnoreCase("SetXmlEligibleCouple_tracking_new")
                                                                                || url.equalsIgnoreCase("SetXmlMother_medical_new") || url.equalsIgnoreCase("SetXmlMother_registration_new")
                                                                                || url.equalsIgnoreCase("SetXmlMother_ANC_new") || url.equalsIgnoreCase("SetXmlMother_pnc") || url.equalsIgnoreCase("SetXmlMother_delivery")
                                                                                || url.equalsIgnoreCase("SetXmlMother_infant_new")) {
                                                                            try {
                                                                                mydb.updateDeleteStatus_ECS("1", mobileId);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            try {
                                                                                mydb.updateDeleteStatus_PW("1", mobileId);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                        if (url.equalsIgnoreCase("SetXmlChild_registration")
                                                                                || url.equalsIgnoreCase("SetXmlChildren_tracking_new")) {
                                                                            try {
                                                                                mydb.updateDeleteStatus_CR("1", mobileId);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                        mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                        mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                    } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
                                                                        mydb.UpdateSyncInCaseDuplicate(id);
                                                                    } else if (errorMsg.equalsIgnoreCase("116")) {
                                                                        mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                    } else if (errorMsg.equalsIgnoreCase("505")) {
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                if (d1 != null && d1.isShowing()) {
                                                                                    if (!isFinishing() && !isDestroyed()) {
                                                                                        d1.dismiss();
                                                                                        showAlert(getResources().getString(R.string.anmol_not_live));
                                                                                    }
                                                                                }
                                                                            }
                                                                        });
                                                                        break;
                                                                    } else {
                                                                        mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                        mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                    }
                                                                }
                                                            } else {
                                                                // With neither tag present, the row is reset to
                                                                // unsent and the sync date is stamped.
                                                                mydb.updateSentAsZeroAsPerId(id);
                                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                mydb.UpdateSentStatusByRowId(id, 0);
                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mydb.UpdateSentStatusByRowId(id, 0);
                            }

                            // This is written after every row outside the birth-dose branch,
                            // whatever the outcome. onPostExecute shows this value.
                            preferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                        }

                        // C is closed before CD is advanced. When CD has no further row, the round
                        // ends.
                        C.close();
                        if (CD.moveToNext()) {
                        } else {
                            break;
                        }

                    }
                    CD.close();
                }

                // ABHA logs

                Cursor CD1 = mydb.getPABHALogsList();
                if (CD1 != null && CD1.moveToFirst()) {
                    do {
                        Cursor C1 = mydb.getPABHALogsList();
                        if (C1 == null || !C1.moveToFirst()) {
                        } else {

                            errorMsg = null;
                            String rowId = C1.getString(C1.getColumnIndex("ID"));
                            // Column values are concatenated between the tags as they are, so a
                            // null column appears as the text null.
                            String Msg = "<MRXml><SetXmlUHID_Log>" +

                                    "<webservice_id>" + C1.getString(C1.getColumnIndex("WebService_Id")) + "</webservice_id>" +
                                    "<state_code>" + C1.getString(C1.getColumnIndex("State_Code")) + "</state_code>" +
                                    "<registration_no>" + C1.getString(C1.getColumnIndex("Registration_No")) + "</registration_no>" +
                                    "<pre_registration_id>" + C1.getString(C1.getColumnIndex("Pre_Registration_ID")) + "</pre_registration_id>" +
                                    "<healthidnumber>" + C1.getString(C1.getColumnIndex("HealthIdNumber")) + "</healthidnumber>" +
                                    "<ws_call_datetime>" + C1.getString(C1.getColumnIndex("WS_Call_Datetime")) + "</ws_call_datetime>" +
                                    "<ws_responsecode>" + C1.getString(C1.getColumnIndex("WS_Call_ResponseCode")) + "</ws_responsecode>" +
                                    "<ws_response_time_ms>" + C1.getString(C1.getColumnIndex("WS_Response_time_ms")) + "</ws_response_time_ms>" +
                                    "<ws_request_message>" + C1.getString(C1.getColumnIndex("WS_Request_Message")) + "</ws_request_message>" +
                                    "<ws_response_message>" + C1.getString(C1.getColumnIndex("WS_Response_Message")) + "</ws_response_message>" +
                                    "<created_by>" + C1.getString(C1.getColumnIndex("Created_By")) + "</created_by>" +
                                    "<ip_address>" + C1.getString(C1.getColumnIndex("IP_address")) + "</ip_address>" +
                                    "<xforward_ip>" + C1.getString(C1.getColumnIndex("Xforward_IP")) + "</xforward_ip>" +
                                    "<created_existing>" + C1.getString(C1.getColumnIndex("Created_Existing")) + "</created_existing>" +
                                    "<aadhar_existing>" + C1.getString(C1.getColumnIndex("Aadhaar_Existing")) + "</aadhar_existing>" +
                                    "<token_id>" + C1.getString(C1.getColumnIndex("Token_ID")) + "</token_id>" +
                                    "<aadhar_demo_auth>" + C1.getString(C1.getColumnIndex("aadhar_demo_auth")) + "</aadhar_demo_auth>" +

                                    "</SetXmlUHID_Log></MRXml>";

                            final String NAMESPACE = "https://tempuri.org/";
                            SoapObject request = new SoapObject(NAMESPACE, "SetXmlUHID_Log");
                            request.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            request.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            request.addProperty("xmlData", Msg);
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request);
                            String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

                            // 180000 ms gives these log calls a three-minute timeout. The
                            // pending-record calls above use the transport's default.
                            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 180000);
                            androidHttpTransport.debug = true;
                            try {
                                androidHttpTransport.call(NAMESPACE + "SetXmlUHID_Log", envelope);
                                String result = androidHttpTransport.responseDump;
                                resultString = result;
                                PrintLogClass.printLogD("Response", resultString);
                                Document doc2 = new XMLParser().getDomElement(resultString);
                                try {
                                    mydb.insertServerResonse("SetXmlUHID_Log", NAMESPACE, getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), Msg, resultString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (resultString != null) {

                                    if (resultString.contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isFinishing() && !isDestroyed()) {
                                                    showAlert(getString(R.string.server_down));
                                                }
                                            }
                                        });
                                    } else {
                                        if (resultString.length() > 0) {

                                            NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                            if (servers.getLength() > 0) {

                                                String successMsg = null;
                                                // Tags are collected from every NewDataSet element
                                                // first, and only the last value of each is used in
                                                // the decision below.
                                                for (int i = 0; i < servers.getLength(); i++) {
                                                    if (servers.item(i) == null) {

                                                    } else {
                                                        Element node = (Element) servers.item(i);
                                                        NodeList Name = node.getElementsByTagName("Success");
                                                        if (Name.getLength() > 0) {
                                                            successMsg = Name.item(0).getTextContent();
                                                        }

                                                        NodeList key1 = node.getElementsByTagName("Message");
                                                        if (key1.getLength() > 0) {
                                                            errorMsg = key1.item(0).getTextContent();
                                                        }
                                                    }
                                                }

                                                // Success and Message are judged separately. When
                                                // both are present both branches run, and the
                                                // Message result is applied last. Any value other
                                                // than 101 rejects the log row.
                                                if (successMsg != null) {
                                                    if (successMsg.equals("101")) {

                                                        mydb.deleteABHALog(rowId);

                                                    } else {
                                                        mydb.rejectABHALog(rowId);
                                                    }
                                                }

                                                if (errorMsg != null) {
                                                    if (errorMsg.equals("101")) {
                                                        mydb.deleteABHALog(rowId);
                                                    } else {
                                                        mydb.rejectABHALog(rowId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failed call leaves the log row as it is.
                                e.printStackTrace();
                            }
                        }
                    } while (CD1.moveToNext());
                    CD1.close();
                }

                // NDHM Aadhaar-exists records

                Cursor Cpabha12 = mydb.getNdhmAadharExistsList();
                if (Cpabha12 != null && Cpabha12.moveToFirst()) {
                    do {
                        Cursor C1 = mydb.getNdhmAadharExistsList();
                        if (C1 == null || !C1.moveToFirst()) {
                        } else {
                            errorMsg = null;
                            String rowId = C1.getString(C1.getColumnIndex("ID"));
                            String Msg = "<UHIDXml><SetXmlUHID_Aadhar_Exists>" +
                                    "<state_code>" + C1.getString(C1.getColumnIndex("State_Code")) + "</state_code>" +
                                    "<registration_no>" + C1.getString(C1.getColumnIndex("Registration_No")) + "</registration_no>" +
                                    "<healthidnumber>" + C1.getString(C1.getColumnIndex("HealthIdNumber")) + "</healthidnumber>" +
                                    "<aadhar_existing>" + C1.getString(C1.getColumnIndex("Aadhar_Existing")) + "</aadhar_existing>" +
                                    "<ip_address>" + C1.getString(C1.getColumnIndex("IP_Address")) + "</ip_address>" +
                                    "<district_code>" + C1.getString(C1.getColumnIndex("District_code")) + "</district_code>" +
                                    "<healthblock_code>" + C1.getString(C1.getColumnIndex("HealthBlock_Code")) + "</healthblock_code>" +
                                    "<taluka_code>" + C1.getString(C1.getColumnIndex("Taluka_Code")) + "</taluka_code>" +
                                    "<healthfacility_code>" + C1.getString(C1.getColumnIndex("HealthFacility_Code")) + "</healthfacility_code>" +
                                    "<healthsubfacility_code>" + C1.getString(C1.getColumnIndex("HealthSubFacility_Code")) + "</healthsubfacility_code>" +
                                    "<village_code>" + C1.getString(C1.getColumnIndex("Village_Code")) + "</village_code>" +
                                    "<aadhar_demo_auth>" + C1.getString(C1.getColumnIndex("aadhar_demo_auth")) + "</aadhar_demo_auth>" +
                                    "</SetXmlUHID_Aadhar_Exists></UHIDXml>";


                            final String NAMESPACE = "https://tempuri.org/";

                            SoapObject request = new SoapObject(NAMESPACE, AppUtils.SetXmlUhidAadharExistsAPI);

                            request.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            request.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            request.addProperty("xmlData", Msg);


                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                    SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request);
                            String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

                            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 180000);
                            androidHttpTransport.debug = true;
                            try {
                                androidHttpTransport.call(NAMESPACE + AppUtils.SetXmlUhidAadharExistsAPI, envelope);
                                String result = androidHttpTransport.responseDump;
                                resultString = result;
                                PrintLogClass.printLogD("Response", resultString);
                                Document doc2 = new XMLParser().getDomElement(resultString);
                                try {
                                    mydb.insertServerResonse(AppUtils.SetXmlUhidAadharExistsAPI, NAMESPACE, getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), Msg, resultString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (resultString != null) {

                                    if (resultString.contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isFinishing() && !isDestroyed()) {
                                                    showAlert(getString(R.string.server_down));
                                                }
                                            }
                                        });
                                    } else if (resultString.length() > 0) {

                                        NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                        if (servers.getLength() > 0) {

                                            String successMsg = null;
                                            for (int i = 0; i < servers.getLength(); i++) {
                                                if (servers.item(i) == null) {

                                                } else {
                                                    Element e = (Element) servers.item(i);
                                                    NodeList key = e.getElementsByTagName("Success");
                                                    if (key.getLength() > 0) {
                                                        successMsg = key.item(0).getTextContent();
                                                    }

                                                    NodeList key1 = e.getElementsByTagName("Message");
                                                    if (key1.getLength() > 0) {
                                                        errorMsg = key1.item(0).getTextContent();
                                                    }
                                                }
                                            }

                                            // The record is marked 1 when the text reports it
                                            // saved or already existing, and 2 otherwise. As with
                                            // the logs, Message is applied after Success.
                                            if (successMsg != null) {
                                                if (successMsg.equals("NDHM Record Saved Successfully") || successMsg.equals("NDHM Record Already Exists")) {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 1);
                                                } else {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 2); // Fail
                                                }
                                            }
                                            if (errorMsg != null) {
                                                if (errorMsg.equals("NDHM Record Saved Successfully") || errorMsg.equals("NDHM Record Already Exists")) {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 1);
                                                } else {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 2); // Fail
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } while (Cpabha12.moveToNext());

                    Cpabha12.close();
                }
            }
            return null;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Void result) {
            if (d1 != null && d1.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    d1.dismiss();
                }
            }
            setCountData();
            try {
                totalInfor.setText(mydb.getTotalRecordCount());
                remain.setText(mydb.getTotalPendingCount());
                // Sent is total minus pending; 120 and 15 give 105. A non-numeric count is caught
                // here, and the labels not yet set keep their old text.
                sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - (Integer.parseInt(mydb.getTotalPendingCount()))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The toast and the last-sync label change only when getTotalPendingCount,
            // getChildpendCount, getECpendCount and getRecordFailedSyncCount all return 0.
            if (Integer.parseInt(mydb.getTotalPendingCount()) == 0 && Integer.parseInt(mydb.getChildpendCount()) == 0 && Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0) {
                if (d1 != null && d1.isShowing() && !isFinishing() && !isDestroyed()) {
                    d1.dismiss();
                    Toast.makeText(getApplication(), getResources().getString(R.string.lb_sa_ss), Toast.LENGTH_SHORT).show();
                } else if (d1 != null && d1.isShowing()) {
                    if (!isFinishing() && !isDestroyed()) {
                        d1.dismiss();
                        Toast.makeText(SyncAll.this, getResources().getString(R.string.lb_sa_sa), Toast.LENGTH_SHORT).show();
                    }
                }
                // The stored time is shown here. If none was ever saved, the current time is shown
                // instead.
                lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                sync_last.setText(lastSync);
            }
        }
    }
}
