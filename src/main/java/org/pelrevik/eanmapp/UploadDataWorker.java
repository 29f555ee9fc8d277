/*
 * Uploads records queued in the local database to SOAP web services and updates or removes each
 * queued row according to the server's reply. doWork checks connectivity, loads upload credentials
 * from the village details table, then makes two passes over the pending list. Each row is routed
 * by its url column to one of three handlers: a birth-dose update, a two-sided national and state
 * update whose progress is kept as JSON in the message column, or a generic xmlData upload. Every
 * raw response is logged through insertServerResonse, parsed for NewDataSet elements and turned
 * into deletes, retry counts, error records or RCH number updates. The handlers share the instance
 * fields resultString, successNode, errorMsg and responseMsgABHA, which each call overwrites.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs as a WorkManager Worker, so doWork executes on a background thread and makes its blocking
 * SOAP calls directly; each call holds that thread until the server answers or the transport
 * throws.
 */
public class UploadDataWorker extends Worker {

    /**
     * Prefix joined with the SOAP method name to form each call's SOAPAction, as in SOAP_ACTION +
     * url; NAMESPACE1 below is the namespace given to every request object built in this class.
     */
    private static final String SOAP_ACTION = "https://tempuri.org/" ;
    private static final String NAMESPACE1 = "https://tempuri.org/" ;

    /**
     * Name of the SharedPreferences file into which doWork writes the "lastsync" timestamp after
     * each handled row.
     */
    public static final String MyPREFERENCES ="lastsync" ;
    private static final String TAG="UploadDataWorker";
    Context context;
    static final int UPDATE_INTERVAL=1000*45;
    public static final int DURATION=1000*45;
    int counter=0;
    int idle=0;
    public static final int mxidle = 20;
    private Timer timer ;
    private TimerTask task;
    public String phoneNumber="1234";
    long sms_id=-1;
    public static final String BROADCAST_ACTION="com.example.ejan.smsservice";
    private int pending=0;
    String webserviceId,webservicePwd;
    String resultString;
    String successNode;
    String anm_id;

    /**
     * Holds the Message text of the last parsed response element. doWork sets it to null before
     * each call. postDeliveryData stores it as the row's error when a response has no NewDataSet
     * element, so it carries whatever the most recent call left in it.
     */
    private String errorMsg = "No Response";
    Intent intent;
    Cursor cursor;
    private DBAdapter mydb;
    static boolean busy;
    /**
     * Set at the start of each doWork from Connectivity; it is static, so every instance of this
     * worker sees the last value written by any of them.
     */
    static boolean radio_on;
    /**
     * Default two-sided status used when a row has no stored message. The error branches use
     * String.replace on the exact texts "National No Response" and "State No Response", so these
     * placeholders must match those calls character for character.
     */
    String responseMsgABHA="{\"National\":\"National No Response\",\"State\":\"State No Response\"}";




    /**
     * Keeps the Context for preference access and for the casts to GlobalVariable in the
     * state-side and postDeliveryData calls. It takes the DBAdapter from getInstance rather than
     * creating its own.
     */
    public UploadDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
        mydb = DBAdapter.getInstance(context);
    }

    /**
     * Runs the whole upload in a single call and returns Result.success() at its only return,
     * because each Exception inside is caught and printed. Rows that the handlers do not delete
     * stay in the table for a later run.
     */
    @NonNull
    @Override
    public Result doWork() {
        // The "subid" value from "MyPrefs" is read into anm_id. If the preference read fails, the
        // exception is printed and the upload still goes ahead.
        SharedPreferences sharedPrefs=null;
        try {
            sharedPrefs = getApplicationContext().getSharedPreferences("MyPrefs",
                    Activity.MODE_PRIVATE);
            anm_id = sharedPrefs.getString("subid", "");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try{
            PrintLogClass.printLogD(TAG, "doWork: Inside Worker");
            // Without connectivity no row is touched and the worker still reports success.
            radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
            if(radio_on){
                int i=0;
                // The generic and birth-dose calls authenticate with user_name and pwd from the
                // first row of getVillageDetails1. When that cursor is empty, webserviceId and
                // webservicePwd keep their current values, which are null on a fresh instance.
                Cursor cursor_user = mydb.getVillageDetails1();
                if (cursor_user.moveToFirst()){
                    webserviceId= cursor_user.getString(cursor_user.getColumnIndex("user_name"));
                    webservicePwd= cursor_user.getString(cursor_user.getColumnIndex("pwd"));
                }
                cursor_user.close();

                // two passes over the pending queue
                while(i<2) {
                    // Each pass re-queries the pending list. Its row count, kept in pending, is
                    // the most rows this pass can visit, because status_cursor is advanced once
                    // per handled row at 663.
                    Cursor status_cursor = mydb.getPdataList();
                    pending = status_cursor.getCount();
                    if(!status_cursor.moveToFirst()) // if there is no saved sms
                    {
                        PrintLogClass.printLogD(TAG, "No pending sms " + String.valueOf(idle));
                        // idle counts passes that found no pending row. It is reset to 0 whenever
                        // a row is handled.
                        idle++;
                    } else {
                        // status_cursor only decides how many iterations run. Each iteration makes
                        // a fresh getPdataList query and handles whatever row it returns first. A
                        // row that the handling does not remove can therefore come first again and
                        // be sent again in the same pass. For example, three pending rows and a
                        // first row that is never deleted can give three sends of that row.
                        while (true) {
                            Cursor pdata=null;

                            pdata = mydb.getPdataList();

                            // A fresh query that is null or empty ends the pass through the else
                            // branch at 666, even if status_cursor still has rows left.
                            if (pdata != null && pdata.moveToFirst()) {
                                String id;
                                String msg;
                                String msg1;
                                String url;
                                String rchId;
                                String mobileId;
                                String message;
                                int caseNo;
                                int retry;
                                int rtype;
                                idle = 0;
                                // Both values are cleared per row here, and the National/State
                                // branch clears them again before each call.
                                successNode = null;
                                errorMsg = null;
                                // In the generic upload, msg and msg1 wrap the rch_id value as msg
                                // + rchId + msg1. In the birth-dose and national/state handlers
                                // they hold separate payloads, JSON or XML, that are sent on their
                                // own.
                                id = pdata.getString(pdata.getColumnIndex("id"));
                                msg = pdata.getString(pdata.getColumnIndex("msg"));
                                msg1 = pdata.getString(pdata.getColumnIndex("msg1"));
                                url = pdata.getString(pdata.getColumnIndex("url"));
                                rchId = pdata.getString(pdata.getColumnIndex("rch_id"));
                                mobileId = pdata.getString(pdata.getColumnIndex("mobile_id"));
                                message = pdata.getString(pdata.getColumnIndex("message"));


                                // retry is the stored attempt count read before this send. caseNo
                                // and mobileId are only passed on to error records and RCH number
                                // updates.
                                caseNo =  pdata.getInt(pdata.getColumnIndex("case_no"));

                                retry = pdata.getInt(pdata.getColumnIndex("retry"));
                                rtype = pdata.getInt(pdata.getColumnIndex("rtype"));


                                PrintLogClass.printLogD("URL", url);
                                PrintLogClass.printLogD("Msg", msg + rchId + msg1);
                                HashMap<String, String> map = new HashMap<String, String>();


                                // Birth-dose update. msg must be a JSON object with state_code and
                                // Mother_Regd_no, and msg1 one with BCG_Date, OPV_Date and
                                // HEP_B_Date. rch_id is sent as Child_Regd_no. A missing key
                                // throws JSONException, which the catch at 201 prints, and the row
                                // stays unchanged.
                                if (url.equalsIgnoreCase("Update_BirthDoes")) {
                                    try {
                                        String bcgdate, opvdate, heb_b_date, state_code, mother_reg_no;
                                        JSONObject object = new JSONObject(msg);
                                        state_code = object.getString("state_code");
                                        mother_reg_no = object.getString("Mother_Regd_no");
                                        JSONObject object1 = new JSONObject(msg1);
                                        bcgdate = object1.getString("BCG_Date");
                                        opvdate = object1.getString("OPV_Date");
                                        heb_b_date = object1.getString("HEP_B_Date");

                                        HashMap<String, String> map1 = new HashMap<String, String>();

                                        // The url column serves as both the SOAP method name for
                                        // the request object and the suffix of the SOAPAction
                                        // passed to call.
                                        SoapObject request = new SoapObject(NAMESPACE1, url);
                                        request.addProperty("id", webserviceId);
                                        request.addProperty("pwd", webservicePwd);
                                        request.addProperty("state_code", state_code);
                                        request.addProperty("Mother_Regd_no", mother_reg_no);
                                        request.addProperty("Child_Regd_no", rchId);
                                        request.addProperty("OPV_Date", opvdate);
                                        request.addProperty("BCG_Date", bcgdate);
                                        request.addProperty("HEP_B_Date", heb_b_date);


                                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                                SoapEnvelope.VER11);
                                        // VER11 selects SOAP 1.1. dotNet = true makes ksoap2
                                        // serialize the request in the form a .NET ASMX service
                                        // expects; every call in this class is built the same way.
                                        envelope.dotNet = true;
                                        envelope.setOutputSoapObject(request);


                                        HttpTransportSE transportSE = new HttpTransportSE(
                                                (getApplicationContext().getResources().getString(R.string.RCH_BASE_URL)));
                                        // debug must be true for ksoap2 to fill responseDump. All
                                        // parsing below works on that raw text rather than on the
                                        // envelope's deserialized result.
                                        transportSE.debug = true;

                                        transportSE.call(SOAP_ACTION + url, envelope);
                                        // resultString receives the raw response envelope as text.
                                        // It is an instance field that every handler overwrites,
                                        // so it holds only the latest call's reply.
                                        resultString = transportSE.responseDump;


                                        PrintLogClass.printLogD("Update_Response", resultString);
                                        try {
                                            // The request payload and the raw response are stored
                                            // through insertServerResonse inside their own try, so
                                            // a failure while logging does not skip the status
                                            // handling that follows.
                                            mydb.insertServerResonse(url, SOAP_ACTION, webserviceId, webservicePwd, msg + rchId + msg1, resultString);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // If the reply contains the security-code text, the row is
                                        // left as it is and break leaves the inner loop at once.
                                        // That ends the pass: no later row is tried and lastsync
                                        // is not written for this row.
                                        if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
                                            pdata.close();
                                            break;
                                        } else if (resultString != null && resultString.length() > 0) {
                                            // The row is removed only when XMLParser.isDelivered
                                            // accepts the response. Any other reply leaves the row
                                            // unchanged, with no retry count, error or sync date
                                            // written.
                                            if (new XMLParser().isDelivered(resultString)) {
                                                mydb.deleteWeb(id, rtype);
                                            }
                                        }
                                    } catch (Exception err) {
                                        err.printStackTrace();
                                    }


                                }
                                else if (url.equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI)){
                                    try {
                                        ArrayList<String> arrApiList=new ArrayList<>();

                                        if (message!=null && !message.equalsIgnoreCase("")){
                                            JSONObject object = new JSONObject(message);
                                            if (!object.getString("National").equalsIgnoreCase("Success")){
                                                arrApiList.add(AppUtils.SetXmlUhidNationalAPI);
                                            }
                                            if (!object.getString("State").equalsIgnoreCase("Success")){
                                                arrApiList.add(AppUtils.UpdateUhidAPI);
                                            }
                                        }else {
                                            arrApiList.add(AppUtils.SetXmlUhidNationalAPI);
                                            arrApiList.add(AppUtils.UpdateUhidAPI);
                                        }

                                        // responseMsgABHA is reset for every row so one row's
                                        // status never leaks into the next. A non-empty stored
                                        // message then replaces the default.
                                        responseMsgABHA="{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
                                        if(!TextUtils.isEmpty(message)){
                                            responseMsgABHA=message;
                                        }
                                        // Order matters here. The national entry is always added
                                        // before the state entry, so when the state entry is
                                        // reached, responseMsgABHA already reflects this run's
                                        // national result. For example, a national reply of 101
                                        // sets National to Success, and the state call is then
                                        // made in the same run.
                                        for (int j=0;j<arrApiList.size();j++){
                                            // the state update is only sent once the national call has succeeded
                                            if (!new JSONObject(responseMsgABHA).getString("National").equalsIgnoreCase("Success") && arrApiList.get(j).equalsIgnoreCase(AppUtils.UpdateUhidAPI)) {
                                                break;
                                            }
                                            successNode = null;
                                            errorMsg = null;
                                            SoapObject request = new SoapObject(NAMESPACE1, arrApiList.get(j));
                                            if(arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)){
                                                // The national side authenticates with the
                                                // AbhaWebserviceId and AbhaWebservicePwd resources
                                                // and sends msg. The state side uses the
                                                // GlobalVariable credentials and sends msg1. That
                                                // cast requires the worker's Context to be a
                                                // GlobalVariable; otherwise the ClassCastException
                                                // goes to the catch at 465 and no further calls are
                                                // made for this row.
                                                request.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                                                request.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                                                request.addProperty("xmlData", msg);
                                            }else{
                                                request.addProperty("id", ((GlobalVariable) context).getWebserviceId());
                                                request.addProperty("pwd", ((GlobalVariable) context).getWebservicePwd());
                                                request.addProperty("xmlData", msg1);
                                            }
                                            String URL = arrApiList.get(j).toString();
                                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                                    SoapEnvelope.VER11);
                                            envelope.dotNet = true;
                                            envelope.setOutputSoapObject(request);

                                            HttpTransportSE transportSE = new HttpTransportSE(
                                                    (getApplicationContext().getResources().getString(R.string.RCH_BASE_URL)));
                                            transportSE.debug = true;

                                            // Both sides post to the same RCH_BASE_URL resource
                                            // and differ only in method name, credentials and
                                            // payload. The SOAPAction is SOAP_ACTION plus the API
                                            // name.
                                            transportSE.call(SOAP_ACTION + URL, envelope);
                                            resultString = transportSE.responseDump;


                                            PrintLogClass.printLogD("Response", resultString);
                                            XMLParser xmlParser = new XMLParser();
                                            Document doc = xmlParser.getDomElement(resultString); // getting DOM element

                                            try {
                                                if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                    // The log entry records the same credentials and
                                                    // payload that were sent for this side, so each
                                                    // side's request can be matched to its response.
                                                    mydb.insertServerResonse(arrApiList.get(j), SOAP_ACTION, getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), msg, resultString);
                                                }else {
                                                    mydb.insertServerResonse(arrApiList.get(j), SOAP_ACTION, ((GlobalVariable) context).getWebserviceId(), ((GlobalVariable) context).getWebservicePwd(), msg1, resultString);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // A reply containing the security-code text skips all
                                            // status handling for this side, and its JSON value
                                            // stays as it was. The loop then runs the success
                                            // check at 459 and moves on to the next list entry, if
                                            // any.
                                            if (resultString == null || !resultString.contains("Please check your URL or Security Code")) {
                                                if (resultString != null && resultString.length() > 0) {
                                                    NodeList nl = doc.getElementsByTagName("NewDataSet");
                                                    if (nl.getLength() > 0) {
                                                        // ++retry changes the local count, so both calls for
                                                        // one row add to it. For example, a stored retry of
                                                        // 3 is written as 4 after the national call and 5
                                                        // after the state call. The hh pattern gives the
                                                        // hour on a 12-hour clock.
                                                        mydb.updateRetryCount(id, ++retry, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                        for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                                            if (nl.item(i1) != null) {
                                                                Element e = (Element) nl.item(i1);
                                                                NodeList nl1 = e.getElementsByTagName("Success");
                                                                if (nl1.getLength() > 0) {
                                                                    successNode = (nl1.item(0).getTextContent());
                                                                }
                                                                NodeList nl2 = e.getElementsByTagName("Message");
                                                                if (nl2.getLength() > 0) {
                                                                    errorMsg = (nl2.item(0).getTextContent());
                                                                }

                                                                // successNode and errorMsg are cleared before each
                                                                // call. If a later NewDataSet element of the same
                                                                // response lacks these tags, the values read from
                                                                // the previous element are used again.
                                                                if (successNode != null) {

                                                                    // A Success text of "101" marks this side Success in
                                                                    // the JSON. The updated JSON goes to
                                                                    // deleteMsgWebABHA for the national side or
                                                                    // deleteMsg1WebABHA for the state side. Any other
                                                                    // Success text changes nothing for this element.
                                                                    if (successNode.equals("101")) {
                                                                        if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                            // The side is set to Success whatever it held
                                                                            // before, including an error code from an earlier run.
                                                                            responseMsgABHA=new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                            mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                        }else{
                                                                            responseMsgABHA=new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                            mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                        }


                                                                        // Once both keys read Success, deleteWebABHA
                                                                        // receives the final JSON. The outer check at 459
                                                                        // then also clears the message and updates the TNDHM
                                                                        // status.
                                                                        JSONObject object2 = new JSONObject(responseMsgABHA);
                                                                        if (object2.getString("National").equalsIgnoreCase("Success") && object2.getString("State").equalsIgnoreCase("Success")) {
                                                                            mydb.deleteWebABHA(id, responseMsgABHA);
                                                                        }
                                                                    }

                                                                } else if (errorMsg != null) {
                                                                    // An empty Message moves on to the next NewDataSet
                                                                    // element without changing either side's status.
                                                                    if (errorMsg.equals("") && errorMsg.length() <= 0) {
                                                                        continue;
                                                                    }
                                                                    else if (errorMsg.equals("101")) {

                                                                        if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                            responseMsgABHA=new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                            mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                        }else{
                                                                            responseMsgABHA=new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                            mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                        }

                                                                        JSONObject object2 = new JSONObject(responseMsgABHA);
                                                                        if (object2.getString("National").equalsIgnoreCase("Success") && object2.getString("State").equalsIgnoreCase("Success")) {
                                                                            mydb.deleteWebABHA(id, responseMsgABHA);
                                                                        }
                                                                    }

                                                                    else {
                                                                        if (errorMsg != null && errorMsg.length() <= 0) {
                                                                            continue;
                                                                        }
                                                                        else if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=responseMsgABHA.replace("National No Response", "Please check your URL or Security Code");
                                                                                break;
                                                                            }else{
                                                                                responseMsgABHA=responseMsgABHA.replace("State No Response", "Please check your URL or Security Code");
                                                                                break;
                                                                            }

                                                                        }
                                                                        else if (errorMsg.equalsIgnoreCase("0")) {

                                                                            // "0" replaces this side's placeholder in memory
                                                                            // only, and the next element is processed. Nothing
                                                                            // is stored unless a later branch persists the JSON.
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=responseMsgABHA.replace("National No Response", "0");
                                                                            }else{
                                                                                responseMsgABHA=responseMsgABHA.replace("State No Response", "0");
                                                                            }

                                                                        }


                                                                        else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115")
                                                                                || errorMsg.equals("125") || errorMsg.contains("ABHA number already created or linked with the other RCH ID number.")) {
                                                                            // Reached for the codes 25 through 125 listed above,
                                                                            // and for the text saying the ABHA number is already
                                                                            // created or linked. Both are recorded as Success
                                                                            // for this side exactly as for 101, including the
                                                                            // combined delete once both sides succeed.
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                                mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                            }else{
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                                mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                            }


                                                                            JSONObject object2 = new JSONObject(responseMsgABHA);
                                                                            if (object2.getString("National").equalsIgnoreCase("Success") && object2.getString("State").equalsIgnoreCase("Success")) {
                                                                                mydb.deleteWebABHA(id, responseMsgABHA);
                                                                            }
                                                                        } else if (errorMsg.equalsIgnoreCase("15") && rchId.length() == 12) {
                                                                            // Codes 15 and 90 count as success only when rch_id
                                                                            // is exactly 12 characters long. For any other
                                                                            // length they fall through the later tests to the
                                                                            // generic Error branch at 430.
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                                mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                            }else{
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                                mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                            }

                                                                            JSONObject object2 = new JSONObject(responseMsgABHA);
                                                                            if (object2.getString("National").equalsIgnoreCase("Success") && object2.getString("State").equalsIgnoreCase("Success")) {
                                                                                mydb.deleteWebABHA(id, responseMsgABHA);
                                                                            }
                                                                        } else if (errorMsg.equalsIgnoreCase("90") && rchId.length() == 12) {
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                                mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                            }else{
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                                mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                            }

                                                                            JSONObject object2 = new JSONObject(responseMsgABHA);
                                                                            if (object2.getString("National").equalsIgnoreCase("Success") && object2.getString("State").equalsIgnoreCase("Success")) {
                                                                                mydb.deleteWebABHA(id, responseMsgABHA);
                                                                            }
                                                                        } else if (errorMsg.equalsIgnoreCase("501")) {
                                                                            // 501 writes the code into this side's placeholder,
                                                                            // then persists the JSON with errorWebABHA and
                                                                            // stamps the sync date. As at 338, a side already
                                                                            // holding a non-placeholder value is not changed.
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=responseMsgABHA.replace("National No Response", "501");
                                                                            }else{
                                                                                responseMsgABHA=responseMsgABHA.replace("State No Response", "501");
                                                                            }

                                                                            mydb.errorWebABHA(id, responseMsgABHA);
                                                                            mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                                        } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                                mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                            }else{
                                                                                responseMsgABHA=new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                                mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                            }

                                                                            JSONObject object2 = new JSONObject(responseMsgABHA);
                                                                            if (object2.getString("National").equalsIgnoreCase("Success") && object2.getString("State").equalsIgnoreCase("Success")) {
                                                                                mydb.deleteWebABHA(id, responseMsgABHA);
                                                                            }
                                                                        } else if (errorMsg.equalsIgnoreCase("116")) {
                                                                            // 116 is persisted the same way through
                                                                            // errorWebABHA, but without a sync date.
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=responseMsgABHA.replace("National No Response", "116");
                                                                            }else{
                                                                                responseMsgABHA=responseMsgABHA.replace("State No Response", "116");
                                                                            }

                                                                            mydb.errorWebABHA(id, responseMsgABHA);
                                                                        } else if (!errorMsg.equalsIgnoreCase("505")) {

                                                                            // Any other Message except 505 records "Error" for
                                                                            // this side, persists the JSON and stamps the sync
                                                                            // date. For 505 no branch matches, so the row and
                                                                            // its JSON stay as they were.
                                                                            if (arrApiList.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                                responseMsgABHA=responseMsgABHA.replace("National No Response", "Error");
                                                                            }else{
                                                                                responseMsgABHA=responseMsgABHA.replace("State No Response", "Error");
                                                                            }

                                                                            mydb.errorWebABHA(id, responseMsgABHA);
                                                                            mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                                        }
                                                                    }

                                                                } else {
                                                                    // A NewDataSet element with neither a Success nor a
                                                                    // Message tag, and nothing kept from an earlier
                                                                    // element, marks the row unsent by id and stamps the
                                                                    // sync date.
                                                                    mydb.updateSentAsZeroAsPerId(id);
                                                                    mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                                }


                                                            }

                                                        }
                                                    } else {
                                                        // A non-empty reply without any NewDataSet element
                                                        // marks the row unsent and stamps the sync date. The
                                                        // retry count is not raised.
                                                        mydb.UpdateSentStatusByRowId(id, 0);
                                                        mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                    }
                                                }
                                            }

                                            // Runs after every call. When both sides read Success,
                                            // the queued message is removed and updateTNDHMStatus
                                            // is called with rch_id. A state entry that ends the
                                            // loop at 231 never reaches this check, but the check
                                            // already ran after the national call.
                                            JSONObject object2 = new JSONObject(responseMsgABHA);
                                            if (object2.getString("National").equalsIgnoreCase("Success") && object2.getString("State").equalsIgnoreCase("Success")) {
                                                mydb.deleteMessageOnSuccessWebABHA(id);
                                                mydb.updateTNDHMStatus(rchId);
                                            }
                                        }
                                    } catch (Exception e1) {
                                        // Any JSON, cast, transport or parsing failure abandons
                                        // the remaining calls for this row. Database changes
                                        // already made stay in place, and the row's handling
                                        // continues at the lastsync write.
                                        e1.printStackTrace();
                                    }

                                }
                                else {
                                    // Any other url is taken as the SOAP method name, and xmlData
                                    // is the three columns joined. For example, msg "<a><r>",
                                    // rch_id "123" and msg1 "</r></a>" give "<a><r>123</r></a>".
                                    try {
                                        SoapObject request = new SoapObject(NAMESPACE1, url);

                                        request.addProperty("id", webserviceId);
                                        request.addProperty("pwd", webservicePwd);
                                        request.addProperty("xmlData", msg + rchId + msg1);

                                        SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                        envelop.dotNet = true;
                                        envelop.setOutputSoapObject(request);

                                        HttpTransportSE transportSE = new HttpTransportSE((getApplicationContext().getResources().getString(R.string.RCH_BASE_URL)));
                                        transportSE.debug = true;
                                        transportSE.call(SOAP_ACTION + url, envelop);
                                        resultString = transportSE.responseDump;


                                        PrintLogClass.printLogD("Response", resultString);

                                        try {
                                            mydb.insertServerResonse(url, SOAP_ACTION, webserviceId, webservicePwd, msg + rchId + msg1, resultString);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        // Same early exit as at 193: the security-code text leaves
                                        // this row unchanged and ends the current pass without
                                        // writing lastsync.
                                        if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
                                            pdata.close();
                                            break;
                                        } else if (resultString != null && resultString.length() > 0) {
                                            XMLParser parser = new XMLParser();
                                            Document xml = parser.getDomElement(resultString); // getting DOM element
                                            NodeList nl = xml.getElementsByTagName("NewDataSet");
                                            if (nl.getLength() > 0) {
                                                mydb.updateRetryCount(id, retry + 1, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                for (int k = 0; k < nl.getLength(); k++) {
                                                    if (nl.item(k) == null) {
                                                        continue;
                                                    }

                                                    Element e = (Element) nl.item(k);
                                                    NodeList nl1 = e.getElementsByTagName("Success");
                                                    if (nl1.getLength() > 0) {
                                                        successNode = (nl1.item(0).getTextContent());
                                                    }
                                                    NodeList nl2 = e.getElementsByTagName("Message");
                                                    if (nl2.getLength() > 0) {
                                                        errorMsg = (nl2.item(0).getTextContent());
                                                    }


                                                    if (successNode != null) {
                                                        // For SetXmlEC and SetXmlPWDirectData_Entry_New, the
                                                        // fourth whitespace-separated word of the Success
                                                        // text is taken as rchnum. For example, "a b c
                                                        // 123456789012" gives "123456789012". That value has
                                                        // 12 characters, so it is written to every table
                                                        // keyed by mobileId and the row is deleted. Any
                                                        // other length marks the record unsent and ends the
                                                        // element loop.
                                                        if (url.equalsIgnoreCase("SetXmlEC") || (url.equalsIgnoreCase("SetXmlPWDirectData_Entry_New"))) {
                                                            String[] arrayRchId = successNode.split("\\s+");
                                                            String rchnum = arrayRchId[3];
                                                            if (rchnum.length() == 12) {
                                                                mydb.InsertRCH(rchnum, mobileId);
                                                                mydb.UpdateRCHNumberNationalXml(rchnum, mobileId);
                                                                mydb.UpdateRCHNumberUpdateUHIDXml(rchnum, mobileId);
                                                                mydb.UpdateRCHNumberTNDHMServices(rchnum, mobileId);
                                                                mydb.updateMotherRCHId(rchnum, mobileId);
                                                                mydb.InsertRCH1(rchnum, mobileId);
                                                                mydb.InsertRCH2(rchnum, mobileId);
                                                                mydb.InsertRCHSync(rchnum, mobileId);

                                                                mydb.deleteWeb(id, rtype);

                                                            } else {
                                                                mydb.updateSentAsZero(mobileId);
                                                                break;
                                                            }
                                                        } else if (url.equalsIgnoreCase("SetXmlChild_registration") && rchId.length() < 3) {
                                                            // Child registration is parsed only when rch_id is
                                                            // shorter than 3 characters. With a longer rch_id, a
                                                            // Success reply falls through to the plain delete at
                                                            // 582. Otherwise, as above, the fourth word must be
                                                            // 12 characters long for the child tables to be
                                                            // updated and the row deleted.
                                                            String[] arrayRchId = successNode.split("\\s+");
                                                            String childrnum = arrayRchId[3];

                                                            if (childrnum.length() == 12) {

                                                                mydb.InsertInfantRCH(mobileId, childrnum);
                                                                mydb.InsertInfantRCH1(mobileId, childrnum);
                                                                mydb.InsertInfantRCHSync(mobileId, childrnum);
                                                                mydb.updateChildRCHIdBirthReg(childrnum, mobileId);
                                                                mydb.deleteWeb(id, rtype);

                                                            } else {

                                                                mydb.updateSentAsZero(mobileId);
                                                                break;
                                                            }
                                                        } else if (url.equalsIgnoreCase("SetXmlMother_infant_new")) {
                                                            // For SetXmlMother_infant_new, the second word is
                                                            // the infant id, and the text after the first colon
                                                            // of the third word is referral_id. For example, "x
                                                            // A1 key:123456789012" gives "A1" and
                                                            // "123456789012". If the third word has more colons,
                                                            // only the part between the first and second colon
                                                            // is kept.
                                                            String[] arrayRchId = successNode.split("\\s+");
                                                            String referral_infantid1 = arrayRchId[1];
                                                            String referral_id = arrayRchId[2];

                                                            String[] arr = referral_id.split(":");
                                                            referral_id = arr[1];
                                                            PrintLogClass.printLogD("Infant id", referral_id);
                                                            PrintLogClass.printLogD("Infant Mobile", mobileId);
                                                            if (referral_id.length() == 12) {


                                                                mydb.InsertInfantRCH(referral_infantid1, referral_id);
                                                                mydb.InsertInfantRCH1(referral_infantid1, referral_id);
                                                                mydb.InsertInfantRCHSync(referral_infantid1, referral_id);
                                                                mydb.deleteWeb(id, rtype);

                                                            } else {

                                                                mydb.updateSentAsZero(mobileId);
                                                                break;
                                                            }
                                                        } else {
                                                            // Any other url that returns a Success tag simply
                                                            // has its row deleted.
                                                            mydb.deleteWeb(id, rtype);
                                                        }
                                                    } else if (errorMsg != null) {

                                                        // retry is the stored value read before this
                                                        // attempt, so the error is recorded here only once
                                                        // that count is above 5. The branches below that also
                                                        // record it do so only when it was not recorded here.
                                                        if (retry > 5) {
                                                            mydb.setIncrementalError(mobileId, id, errorMsg, caseNo, url);
                                                        }

                                                        // An empty Message, "0" and "505" move on to the
                                                        // next element and leave the row unchanged. The
                                                        // security-code text ends the element loop in the
                                                        // same way.
                                                        if (errorMsg.equals("") && errorMsg.length() <= 0) {
                                                            continue;
                                                        } else if (errorMsg != null && errorMsg.length() <= 0) {
                                                            continue;
                                                        } else if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                            break;
                                                        } else if (errorMsg.equalsIgnoreCase("0")) {
                                                            continue;
                                                        } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115")
                                                                || errorMsg.equals("125")) {
                                                            // These codes are treated as accepted, and the row
                                                            // is removed.
                                                            mydb.deleteWeb(id, rtype);
                                                        } else if (errorMsg.equalsIgnoreCase("505")) {
                                                            continue;
                                                        } else if (errorMsg.equalsIgnoreCase("15") && rchId.length() == 12) {
                                                            // With a 12-character rch_id, codes 15 and 90 go to
                                                            // UpdateSyncInCaseDuplicate. With any other length
                                                            // they reach the final else, which records the error
                                                            // and stamps the sync date.
                                                            mydb.UpdateSyncInCaseDuplicate(id);
                                                        } else if (errorMsg.equalsIgnoreCase("90") && rchId.length() == 12) {
                                                            mydb.UpdateSyncInCaseDuplicate(id);
                                                        } else if (errorMsg.equalsIgnoreCase("501")) {
                                                            // For 501, eligible-couple and mother urls set the
                                                            // delete status on both the ECS and PW records of
                                                            // mobileId, and child urls set it on the CR record.
                                                            // Each update has its own try, so one failure does
                                                            // not stop the other or the error recording and sync
                                                            // date below.
                                                            if (url.equalsIgnoreCase("SetXmlEligibleCouple_tracking_new") || url.equalsIgnoreCase("SetXmlMother_medical_new") ||
                                                                    url.equalsIgnoreCase("SetXmlMother_registration_new") || url.equalsIgnoreCase("SetXmlMother_ANC_new") ||
                                                                    url.equalsIgnoreCase("SetXmlMother_pnc") || url.equalsIgnoreCase("SetXmlMother_delivery") ||
                                                                    (url.equalsIgnoreCase("SetXmlMother_infant_new"))) {
                                                                try {
                                                                    mydb.updateDeleteStatus_ECS("1", mobileId);
                                                                } catch (Exception e1) {
                                                                    e1.printStackTrace();
                                                                }
                                                                try {
                                                                    mydb.updateDeleteStatus_PW("1", mobileId);
                                                                } catch (Exception e1) {
                                                                    e1.printStackTrace();
                                                                }
                                                            } else if (url.equalsIgnoreCase("SetXmlChild_registration") || url.equalsIgnoreCase("SetXmlChildren_tracking_new")) {
                                                                try {
                                                                    mydb.updateDeleteStatus_CR("1", mobileId);
                                                                } catch (Exception e1) {
                                                                    e1.printStackTrace();
                                                                }
                                                            }
                                                            if (retry <= 5) {
                                                                mydb.setIncrementalError(mobileId, id, errorMsg, caseNo, url);
                                                            }
                                                            mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                        } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
                                                            // "Registration_no should be 0" removes the row only
                                                            // for SetXmlEC; for other urls it reaches the final
                                                            // else.
                                                            mydb.deleteWeb(id, rtype);
                                                        } else if (errorMsg.equalsIgnoreCase("116")) {
                                                            if (retry <= 5) {
                                                                mydb.setIncrementalError(mobileId, id, errorMsg, caseNo, url);
                                                            }
                                                        } else {
                                                            if (retry <= 5) {
                                                                mydb.setIncrementalError(mobileId, id, errorMsg, caseNo, url);
                                                            }
                                                            mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                        }
                                                    }
                                                }
                                            }
                                        }


                                    } catch (Exception err) {
                                        // A transport or parsing failure leaves the row as it is.
                                        // Handling then continues at the lastsync write, so the
                                        // pass goes on to the next iteration.
                                        err.printStackTrace();
                                    }

                                }

                                // Written after every row whose handling did not leave the loop
                                // early, including rows whose call failed. commit writes
                                // synchronously on this worker thread.
                                context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                                pdata.close();
                                // status_cursor advances once per handled row. When it runs out,
                                // the inner loop ends even if new rows have been queued in the
                                // meantime.
                                if (!status_cursor.moveToNext()) {
                                    break;
                                }
                            } else {
                                // An empty fresh query ends the pass. The cursor is closed here
                                // because the normal close at 662 is skipped on this path.
                                if (pdata != null && !pdata.isClosed()) {
                                    pdata.close();
                                }
                                break;
                            }
                        } // Inner while loop
                    }
                    // status_cursor is closed once per pass; i++ then starts the second pass or
                    // ends the loop.
                    status_cursor.close();
                    i++;
                }

            }
            PrintLogClass.printLogD(TAG, "doWork: Outside Worker");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return Result.success();
    }



    /**
     * Posts one record with the GlobalVariable credentials, sending message + rchNo + rchReqData
     * as xmlData, and updates the row from each NewDataSet element of the reply. Success and
     * Message are read through XMLParser.getValue instead of the tag lookups used in doWork.
     */
    private void postDeliveryData(String id,String message,String rchReqData,String methodName,String rchNo,String phoneNo) {

        PrintLogClass.printLogD("URL",methodName);
        PrintLogClass.printLogD("Msg",message+rchNo+rchReqData);
        HashMap<String,String> map= new HashMap<String, String>();

        try {
            SoapObject request = new SoapObject(NAMESPACE1,methodName);
            request.addProperty("id", ((GlobalVariable) context).getWebserviceId());
            request.addProperty("pwd", ((GlobalVariable) context).getWebservicePwd());
            request.addProperty("xmlData", message+rchNo+rchReqData);

            SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transportSE =new HttpTransportSE((getApplicationContext().getResources().getString(R.string.RCH_BASE_URL)));
            transportSE.debug=true;
            transportSE.call(SOAP_ACTION+methodName,envelope);
            resultString = transportSE.responseDump;


            PrintLogClass.printLogD("Response",resultString);
            XMLParser parser =new XMLParser();
            Document xml= parser.getDomElement(resultString);
            NodeList nl=xml.getElementsByTagName("NewDataSet");
            if (nl.getLength() > 0) {
                for(int i=0;i<nl.getLength();i++){

                    HashMap<String,String> map1= new HashMap<String, String>();
                    Element e=(Element)nl.item(i);
                    map1.put("Success", parser.getValue(e, "Success"));
                    successNode=  parser.getValue(e, "Success");
                    errorMsg= parser.getValue(e, "Message");

                    PrintLogClass.printLogD("Test Mobile ID", successNode);
                    PrintLogClass.printLogD("Test Success", parser.getValue(e, "Message"));
                    // A Success text that is not blank removes the row with deleteWeb(id, 0),
                    // using 0 as the type, as the other deletes in this method do.
                    if(successNode!=null && !successNode.equals("") && successNode.trim().length()>0){

                        parser.getValue(e, "Message");
                        mydb.deleteWeb(id,0);

                        if(errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                            mydb.deleteWeb(id, 0);
                        }
                        else{

                            mydb.setError(id, parser.getValue(e, "Message"));

                            if(parser.getValue(e, "Message")!=null) {
                                String msgEC = parser.getValue(e, "Message").toString();
                                int sizeEC = parser.getValue(e, "Message").length();

                            }

                            PrintLogClass.printLogD("RCH Test","Tester"+successNode);

                        }
                    }
                    else{
                        try {
                            PrintLogClass.printLogD("errorMsg", errorMsg);
                            // Without a Success text, the listed codes delete the row. Any other
                            // Message is stored with setError, and a blank one is stored as "No
                            // Response".
                            if(errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                                mydb.deleteWeb(id, 0);
                            }
                            else{
                                if(errorMsg.trim().length()==0)
                                    errorMsg = "No Response";
                                mydb.setError(id, errorMsg);

                                if(errorMsg!=null) {
                                    String msgEC = errorMsg.toString();
                                    int sizeEC = errorMsg.length();

                                }
                            }

                        } catch (Exception err) {
                            err.printStackTrace();

                        }
                    }
                }
            } else {
                // When the reply has no NewDataSet element, the row's error is set from the
                // errorMsg field as it currently stands.
                mydb.setError(id, errorMsg);

                if(errorMsg!=null) {
                    String msgEC = errorMsg.toString();
                    int sizeEC = errorMsg.length();

                }
            }


        } catch (Exception err) {
            // Any transport, parsing or database failure is printed, and the row is left as the
            // earlier steps left it.
            err.printStackTrace();
        }
    }

}
