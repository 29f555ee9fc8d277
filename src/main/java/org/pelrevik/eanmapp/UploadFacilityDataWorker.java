/*
 * Downloads location master data and an immunization master list from remote services and replaces
 * the matching local tables with them. doWork copies the login and location codes from the first
 * stored village-details row into fields, then starts a chain of background tasks, each launching
 * the next from onPostExecute: villages, subcentres, facilities, blocks, then immunization master.
 * The four SOAP steps share those fields and the single DBAdapter instance, read the raw XML reply
 * and insert one row per Table1 element inside a transaction. The village and subcentre steps loop
 * over codes already stored locally, not over what later steps in the same chain fetch.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.pojo.ImmuMasterPojo;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UploadFacilityDataWorker extends Worker {

    /**
     * Kept from the constructor; ImmuMaster reads its URL and error texts from this context's
     * resources.
     */
    Context context;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    static boolean busy;
    static boolean radio_on;
    long sms_id = -1;
    private static final String TAG = "UploadFacilityDataWorker";
    /**
     * Login values for the SOAP calls, filled in doWork; if no village-details row exists they
     * stay null while the location codes below stay empty strings.
     */
    String webserviceId;
    String webservicePwd,successNode,resultString;
    private static final String SOAP_ACTION = "https://tempuri.org/";
    /**
     * Serves both as the namespace of every SOAP request object and as the prefix of each SOAP
     * action, built as this value plus the method name.
     */
    private static final String NAMESPACE1 = "https://tempuri.org/";
    /**
     * Single shared adapter from DBAdapter.getInstance, used by every task in the chain for
     * deletes, inserts and transactions.
     */
    private DBAdapter mydb;
    private int pending = 0;
    /**
     * Location codes copied from the stored village-details row; the SOAP tasks send stateCode and
     * districtCode, and MasterBlock and MasterFacility also store districtCode in each inserted
     * row.
     */
    String districtCode="",healthBlockCode="",stateCode="",healthFacilityCode="",healthSubFacilityCode="",healthFacilityType=""
            ,talukaCode="";
    Intent intent;
    public static final String MyPREFERENCES = "lastsync";

    /**
     * Only stores the context and fetches the adapter; no network or database work happens until
     * doWork.
     */
    public UploadFacilityDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {



        super(context, workerParams);
        this.context = context;
        mydb = DBAdapter.getInstance(context);



    }

    /**
     * Returns success both when offline and as soon as the chain is started, so the result does
     * not reflect whether any download or insert finished.
     */
    @Override
    public Result doWork() {
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            // Only the first row is read; any further rows are ignored.
            Cursor cursor = mydb.getVillageDetails1();
            if (cursor.moveToFirst()) {
                webserviceId = cursor.getString(cursor.getColumnIndex("user_name"));
                webservicePwd = cursor.getString(cursor.getColumnIndex("pwd"));
                stateCode = cursor.getString(cursor.getColumnIndex("State_Code"));
                districtCode = cursor.getString(cursor.getColumnIndex("District_Code"));
                healthBlockCode = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
                healthFacilityCode = cursor.getString(cursor.getColumnIndex("HealthFacilityCode"));
                healthSubFacilityCode = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
                talukaCode = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
                healthFacilityType = cursor.getString(cursor.getColumnIndex("HealthFacility_Type"));
            }
            // Closed whether or not a row was found, before any task runs, so the tasks use only
            // the copied field values.
            cursor.close();

            // The chain runs strictly in order because each step is started from the previous
            // step's onPostExecute, after its doInBackground has returned, whether or not that
            // step succeeded.
            new MasterVillage().execute();
        }
        return Result.success();
    }

    /**
     * Last step of the chain: posts a JSON body to an HTTPS endpoint and, on a status true reply,
     * replaces the local immunization master table with the returned list.
     */
    class ImmuMaster extends AsyncTask<Void, Void, Void> {

        /**
         * Set to the server's message or the server_down text when the download does not produce
         * data.
         */
        String errorMessage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpsURLConnection client = null;
            try {
                // Unlike the SOAP steps, this call uses the national id and password from
                // resources, not the values read in doWork.
                String urlToRead = context.getResources().getString(R.string.GET_IMMU_MASTER_DATA);
                URL url = new URL(urlToRead);
                client = (HttpsURLConnection) url.openConnection();
                client.setRequestProperty("Content-Type", "application/json");
                client.setRequestMethod("POST");
                client.setDoOutput(true);
                // The body is written after connect through getOutputStream; setDoOutput(true)
                // above is what permits that stream for a POST.
                client.connect();
                JSONObject jsonRequestObj = new JSONObject();
                jsonRequestObj.put("id", getApplicationContext().getResources().getString(R.string.NationalWebserviceId));
                jsonRequestObj.put("pwd", getApplicationContext().getResources().getString(R.string.NationalWebservicePwd));
                jsonRequestObj.put("state_code", stateCode);

                OutputStreamWriter out = new OutputStreamWriter(client.getOutputStream());
                out.write(jsonRequestObj.toString());
                out.close();

                // Reading the code completes the request; only HTTP 200 leads to reading the body,
                // any other code sets the server_down message.
                int HttpResult = client.getResponseCode();
                String message = client.getResponseMessage();

                System.out.println("responseCode: " + HttpResult);
                System.out.println("responseMessage: " + message);

                String apiResponse;
                if (HttpResult == HttpsURLConnection.HTTP_OK) {
                    InputStream responseStream = new BufferedInputStream(client.getInputStream());
                    InputStreamReader inputStream = new InputStreamReader(responseStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStream);
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // readLine drops line terminators, so the body is joined without newlines;
                    // JSON parsing is unaffected because they are only whitespace there.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    apiResponse = stringBuilder.toString();
                    bufferedReader.close();
                    System.out.println("apiResponse: " + apiResponse);

                    try {
                        // The reply is logged to the local database as the status code, a newline
                        // and the body, for example "200\n{...}", or just "200" when the body is
                        // empty; a logging failure is caught so parsing still goes ahead.
                        if (!TextUtils.isEmpty(apiResponse))
                            mydb.insertServerResonse(urlToRead, "ImmuMaster", getApplicationContext().getResources().getString(R.string.NationalWebserviceId), getApplicationContext().getResources().getString(R.string.NationalWebservicePwd), jsonRequestObj.toString(), HttpResult + "\n" + apiResponse);
                        else {
                            mydb.insertServerResonse(urlToRead, "ImmuMaster", getApplicationContext().getResources().getString(R.string.NationalWebserviceId), getApplicationContext().getResources().getString(R.string.NationalWebservicePwd), jsonRequestObj.toString(), "" + HttpResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(apiResponse)) {
                        ImmuMasterPojo immuMasterPojo;
                        // The anonymous TypeToken subclass captures the type; for this non-generic
                        // class it is the same as ImmuMasterPojo.class.
                        Type forTypeAll = new TypeToken<ImmuMasterPojo>() {
                        }.getType();
                        // serializeNulls only changes how Gson writes JSON, so parsing here works
                        // as with a default Gson.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        immuMasterPojo = gson.fromJson(apiResponse, forTypeAll);

                        boolean status = immuMasterPojo.isStatus();
                        int status_code = immuMasterPojo.getStatus_code();
                        String message_server = immuMasterPojo.getMessage();

                        // When status is false nothing is deleted and the server's message is kept
                        // as the error.
                        if (status) {
                            ArrayList<ImmuMasterPojo.Immunization> immunizationArrayList = immuMasterPojo.getImmunizations();

                            // The delete runs before the transaction starts, so it stands on its
                            // own; if the list is null the loop throws, the catch swallows it and
                            // the table stays empty.
                            mydb.deleteImmuMasterData();

                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                            try {
                                for (ImmuMasterPojo.Immunization immunization : immunizationArrayList) {
                                    int immu_code = immunization.getImmu_code();
                                    String immu_name = immunization.getImmu_name();
                                    int immu_order = immunization.getImmu_order();
                                    int flag = immunization.getFlag();

                                    mydb.insertImmuMasterData(immu_code, immu_name, immu_order, flag);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // rows inserted before a failure are still committed
                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }

                        } else errorMessage = message_server;
                    } else {
                        errorMessage = context.getResources().getString(R.string.server_down);
                    }
                } else {
                    errorMessage = context.getResources().getString(R.string.server_down);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (client != null) client.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches the district's health blocks with WSmaster_HealthBlock and replaces the local block
     * table, then starts ImmuMaster.
     */
    class MasterBlock extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String METHOD_NAME = "WSmaster_HealthBlock";
                SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME);
                Request.addProperty("id", webserviceId);
                Request.addProperty("pwd", webservicePwd);
                Request.addProperty("State_code", stateCode);
                Request.addProperty("District_code", districtCode);
                // Fixed "0" values are sent for the block and taluka fields; only state and
                // district come from the stored row.
                Request.addProperty("HealthBlock_Code", "0");
                Request.addProperty("Taluka_code", "0");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet mode makes ksoap2 write the request properties in its .NET-compatible
                // form.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                // The transport gets a 180000 ms (three minute) timeout.
                HttpTransportSE httpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL), 180000);
                // ksoap2 fills responseDump only when debug is on, and the reply is parsed from
                // that raw text rather than from the envelope, so this flag must stay set.
                httpTransport.debug = true;

                httpTransport.call(NAMESPACE1+METHOD_NAME, soapEnvelope);

                String response = httpTransport.responseDump;
                PrintLogClass.printLogD("result block = ", response);

                Document doc;

                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(response);
                // Each Table1 element in the reply is taken as one block row.
                NodeList nl = doc.getElementsByTagName("Table1");

                try {

                    HashMap<String, String> map;
                    // The old rows are removed only when the reply has at least one row, so an
                    // empty reply leaves the previous data in place; the delete happens outside
                    // the transaction below.
                    if (nl.getLength() > 0) {

                        mydb.deleteMasterBlock();
                    }

                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    for (int i = 0; i < nl.getLength(); i++) {
                        map = new HashMap<String, String>();

                        Element e = (Element) nl.item(i);

                        // The district code is the worker's own field, not a value read from the
                        // reply.
                        mydb.InsertMasterBlock(
                                parser.getValue(e, "HealthBlockID"),
                                parser.getValue(e, "HealthBlockName"),
                                districtCode,
                                parser.getValue(e, "TalukaID"),
                                parser.getValue(e, "MDDSCode"));

                    }
                    // Reached only when every insert succeeded; if one throws, the catch skips
                    // this call and the finally ends the transaction without marking it
                    // successful, unlike ImmuMaster, which marks success even after a failure.
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs even if this step failed; ImmuMaster is started through
            // AppUtils.executeAsyncTask instead of execute().
            AppUtils.executeAsyncTask(new ImmuMaster());
        }
    }

    /**
     * Fetches the district's health facilities with WSmaster_HealthFacility and replaces the local
     * facility table, then starts MasterBlock.
     */
    class MasterFacility extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String METHOD_NAME = "WSmaster_HealthFacility";
                SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME);
                Request.addProperty("id", webserviceId);
                Request.addProperty("pwd", webservicePwd);
                Request.addProperty("State_code", stateCode);
                Request.addProperty("District_code", districtCode);
                Request.addProperty("HealthBlock_Code", "0");
                Request.addProperty("Taluka_code", "0");
                Request.addProperty("HealthFacility_Type", "0");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE httpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL), 180000);
                httpTransport.debug = true;

                httpTransport.call(NAMESPACE1+METHOD_NAME, soapEnvelope);

                String response = httpTransport.responseDump;
                PrintLogClass.printLogD("result facility = ", response);

                Document doc;

                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(response);
                NodeList nl = doc.getElementsByTagName("Table1");

                try {
                    if (nl.getLength() > 0) {
                        mydb.deleteMasterFacility();
                    }
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);

                        // These tag names must match the reply's element names character for
                        // character, so their spelling has to be kept as it is.
                        mydb.InsertMasterFacility(
                                parser.getValue(e, "HealtfacilityID"),
                                parser.getValue(e, "HealtfacilityName"),
                                districtCode,
                                parser.getValue(e, "TalukaID"),
                                parser.getValue(e, "HealthBlockID"),
                                parser.getValue(e, "HealtfacilityType"));

                    }
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Started whether or not the facility download worked.
            new MasterBlock().execute();
        }
    }

    /**
     * Sends one WSmaster_HealthSubfacility request per facility code stored locally and rebuilds
     * the subcentre table from all the replies, then starts MasterFacility.
     */
    class MasterSubcenter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // These codes come from the facility table as saved by an earlier sync, since
                // MasterFacility runs only after this step.
                List<String> healthFacilityCodeList = mydb.getAllHealthFacilityCodeList();
                int databaseChecked = 0;
                // The loop variable hides the worker field of the same name, so each request sends
                // the listed code, not the one read in doWork. Any network or parse exception
                // escapes to the outer catch and skips all remaining facilities.
                for (String healthFacilityCode : healthFacilityCodeList) {
                    String METHOD_NAME = "WSmaster_HealthSubfacility";
                    SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME);
                    Request.addProperty("id", webserviceId);
                    Request.addProperty("pwd", webservicePwd);
                    Request.addProperty("State_code", stateCode);
                    Request.addProperty("District_code", districtCode);
                    Request.addProperty("HealthFacility_code", healthFacilityCode);

                    Request.addProperty("Taluka_code", "0");
                    Request.addProperty("HealthSubCentre_code", "0");

                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(Request);
                    HttpTransportSE httpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL), 180000);
                    httpTransport.debug = true;

                    httpTransport.call(NAMESPACE1 + METHOD_NAME, soapEnvelope);

                    String response = httpTransport.responseDump;
                    PrintLogClass.printLogD("result subcenter = ", response);

                    Document doc;

                    XMLParser parser = new XMLParser();
                    doc = parser.getDomElement(response);
                    NodeList nl = doc.getElementsByTagName("Table1");

                    try {

                        // The table is wiped once, when the first non-empty reply arrives; with
                        // replies of 0, 3 and 2 rows the delete happens at the second reply and 5
                        // rows end up stored, and if every reply is empty the old rows stay.
                        if (databaseChecked == 0 && nl.getLength() > 0) {

                            mydb.deleteMasterSubcenter();
                            databaseChecked++;
                        }

                        // Each facility's rows get their own transaction, so rows from facilities
                        // handled earlier remain even if a later one fails.
                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);

                            mydb.InsertMasterSubcenter(
                                    parser.getValue(e, "HealtSubfacilityID"),
                                    parser.getValue(e, "HealthSubCentreName"),
                                    parser.getValue(e, "HealtfacilityID"),
                                    parser.getValue(e, "TalukaID"),
                                    parser.getValue(e, "DistrictID"));

                        }
                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {

                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Started after all facility codes are processed or the loop was aborted by an
            // exception.
            new MasterFacility().execute();
        }
    }

    /**
     * Sends one WSmaster_HealthVillage request per subcentre stored locally, logs each request and
     * reply, and rebuilds the village table from them, then starts MasterSubcenter.
     */
    class MasterVillage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // the village table is cleared only once, before the first non-empty result
                int databaseChecked = 0;
                // Keys are subcentre codes and values are facility codes, as the request below
                // sends them; since keys are unique, each subcentre code is requested once.
                Map<String, String> healthSubcentreCodeList = mydb.getAllSubcentersCodeList();
                for (Map.Entry<String, String> healthSubcentreCode : healthSubcentreCodeList.entrySet()) {

                    String METHOD_NAME = "WSmaster_HealthVillage";
                    SoapObject Request = new SoapObject(NAMESPACE1, METHOD_NAME);
                    Request.addProperty("id", webserviceId);
                    Request.addProperty("pwd", webservicePwd);
                    Request.addProperty("State_code", stateCode);
                    Request.addProperty("District_code", districtCode);
                    // The map value goes in the facility field and the key in the subcentre field
                    // of the same request.
                    Request.addProperty("HealthFacility_code",healthSubcentreCode.getValue());
                    Request.addProperty("Taluka_code", "0");
                    Request.addProperty("HealthSubCentre_code", healthSubcentreCode.getKey());
                    Request.addProperty("Village_code", "0");

                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(Request);
                    HttpTransportSE httpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL), 180000);
                    httpTransport.debug = true;
                    httpTransport.setReadTimeout(180000);
                    String response=null;
                    PrintLogClass.printLogD(TAG,"Request Sent");

                        // An exception here or in parsing ends the whole loop through the outer
                        // catch, so later subcentres are not requested.
                        httpTransport.call(NAMESPACE1 + METHOD_NAME, soapEnvelope);

                        response = httpTransport.responseDump;

                        try {
                            // Stores the base URL, SOAP action, login, the SoapObject's text form
                            // and the raw reply; failures are caught so they never stop the insert
                            // below.
                            mydb.insertServerResonse(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL),NAMESPACE1 + METHOD_NAME, webserviceId, webservicePwd,Request.toString(),response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        PrintLogClass.printLogE("result Village master", response);


                        Document doc;

                        XMLParser parser = new XMLParser();
                        doc = parser.getDomElement(response);
                        NodeList nl = doc.getElementsByTagName("Table1");

                        try {
                            if (databaseChecked == 0) {
                                if (nl.getLength() > 0) {
                                    mydb.deleteMasterVillage();
                                    databaseChecked++;
                                }
                            }
                            // Each subcentre's rows get their own transaction, so rows already
                            // stored for earlier subcentres remain if a later one fails.
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                            for (int i = 0; i < nl.getLength(); i++) {

                                Element e = (Element) nl.item(i);

                                mydb.InsertMasterVillage(
                                        parser.getValue(e, "DistrictID"),
                                        parser.getValue(e, "TalukaID"),
                                        parser.getValue(e, "HealtfacilityID"),
                                        parser.getValue(e, "HealtSubfacilityID"),
                                        parser.getValue(e, "VillageID"),
                                        parser.getValue(e, "VillageName")
                                );


                            }
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {

                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());

                        }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Started whether or not the village step succeeded, continuing the chain with
            // subcentres.
            new MasterSubcenter().execute();

        }
    }
}
