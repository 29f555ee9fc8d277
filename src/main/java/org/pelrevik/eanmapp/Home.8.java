package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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

public class Home extends SuperActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener,DialogInterface.OnClickListener {
	private DBAdapter mydb;
	SharedPreferences preferences ;
 /**
  * The placeholder texts "National No Response" and "State No Response" must match the replace()
  * targets in the ABHA branch character for character. A side's status only changes while its
  * placeholder is still in the JSON.
  */
 String resultString,responseMsgABHA="{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
	private String errorMsg="No Response";
	/**
	 * This background task drains three local tables in order, each against the RCH SOAP service:
	 * the pending upload queue, the ABHA log table and the Aadhaar-exists table. Each table is
	 * re-queried before every row, so each row's outcome is read back from the table.
	 */
	class PregregSatus extends AsyncTask<Void, Void, Void> {

		@SuppressLint("LongLogTag")
		@Override
		protected Void doInBackground(Void... arg0) {
            // The whole drain of queue, log table and Aadhaar-exists table runs twice. Records
            // reset to unsent in the first pass get a second attempt in the same task run.
            for(int i=0;i<2;i++) {
                // This cursor only counts the rows present at the start. Each pass re-queries and
                // handles the first row of the fresh list, so rows deleted or changed by a pass
                // are not visited twice through a stale cursor.
                Cursor c = mydb.getPdataList();
                if (c != null&&c.moveToFirst()) {
                    do {
                        // The pending list is read again for every row, since processed rows leave it
                        Cursor c1 = mydb.getPdataList();
                        // If the list has emptied during this pass, the loop stops early. The
                        // outer cursor is still closed after the loop.
                        if (c1 == null || !c1.moveToFirst()) {
                            if (c1 != null) {
                                c1.close();
                            }
                            break;
                        }
                        // errorMsg is a field shared by all records. Clearing it stops a Message
                        // read for the previous record from being applied to this one when the new
                        // response has no Message element.
                        errorMsg = null;
                        // These column names must exist in the list query. getColumnIndex returns
                        // -1 for an unknown name, and reading index -1 throws.
                        String Id = c1.getString(c1.getColumnIndex("id"));
                        String message = c1.getString(c1.getColumnIndex("msg"));
                        String xmlMessage_DELIVERY = c1.getString(c1.getColumnIndex("msg1"));
                        String Url = c1.getString(c1.getColumnIndex("url"));
                        String rchid = c1.getString(c1.getColumnIndex("rch_id"));
                        String mobileid = c1.getString(c1.getColumnIndex("mobile_id"));
                        String msgAbhaResponse = c1.getString(c1.getColumnIndex("message"));
                        String state_code = c1.getString(c1.getColumnIndex("state_code"));
                        int case_num = c1.getInt(c1.getColumnIndex("case_no"));
                        int rtype = c1.getInt(c1.getColumnIndex("rtype"));
                        int retryCount = c1.getInt(c1.getColumnIndex("retry"));
                        PrintLogClass.printLogD("URL", Url);
                        PrintLogClass.printLogD("Msg", message + rchid + xmlMessage_DELIVERY);
                        // Update_BirthDoes records hold JSON instead of XML. msg carries
                        // state_code and Mother_Regd_no, msg1 carries the three vaccine dates, and
                        // rch_id is sent as Child_Regd_no.
                        if (Url.equalsIgnoreCase("Update_BirthDoes")) {
                            try {
                                // A missing key throws JSONException, which is caught at the end
                                // of this branch. The row then stays queued unchanged.
                                JSONObject jsonObject = new JSONObject(message);
                                String state_Code = jsonObject.getString("state_code");
                                String motherRegdNo = jsonObject.getString("Mother_Regd_no");
                                JSONObject data = new JSONObject(xmlMessage_DELIVERY);
                                String BCG_Date = data.getString("BCG_Date");
                                String OPV_Date1 = data.getString("OPV_Date");
                                String HEP_B_Date = data.getString("HEP_B_Date");
                                Map<String, String> params = new HashMap<String, String>();
                                SoapObject Request = new SoapObject(
                                        "https://tempuri.org/", Url);
                                Request.addProperty("id",
                                        ((GlobalVariable) Home.this.getApplication())
                                                .getWebserviceId());
                                Request.addProperty("pwd",
                                        ((GlobalVariable) Home.this.getApplication())
                                                .getWebservicePwd());
                                Request.addProperty("state_code", state_Code);
                                Request.addProperty("Mother_Regd_no", motherRegdNo);
                                Request.addProperty("Child_Regd_no", rchid);
                                Request.addProperty("OPV_Date", OPV_Date1);
                                Request.addProperty("BCG_Date", BCG_Date);
                                Request.addProperty("HEP_B_Date", HEP_B_Date);
                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                        SoapEnvelope.VER11);
                                // The service expects .NET-style SOAP, so the envelope is built
                                // with the dotNet flag and SOAP 1.1.
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(Request);
                                String BASE_URL = Home.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                        BASE_URL);
                                // ksoap2 only fills responseDump when debug is true. Every branch
                                // below reads the raw reply from responseDump, so turning this off
                                // leaves resultString null and nothing is ever deleted or updated.
                                androidHttpTransport.debug = true;
                                // The SOAPAction is the namespace followed by the method name, the
                                // same string the SoapObject was built with.
                                androidHttpTransport.call("https://tempuri.org/" + Url,
                                        envelope);
                                resultString = androidHttpTransport.responseDump;
                                PrintLogClass.printLogD("Update_BirthDoes_Response", resultString);
                                try {
                                    // Logging the exchange must not stop processing, so its
                                    // failure is only printed.
                                    mydb.insertServerResonse(
                                            Url,
                                            "https://tempuri.org/",
                                            ((GlobalVariable) Home.this
                                                    .getApplication())
                                                    .getWebserviceId(),
                                            ((GlobalVariable) Home.this
                                                    .getApplication())
                                                    .getWebservicePwd(),
                                            message + rchid + xmlMessage_DELIVERY,
                                            resultString);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A security-code reply shows the server-down alert and the break
                                // ends the queue loop for this drain pass. The row is kept.
                                if (resultString != null
                                        && resultString
                                        .contains("Please check your URL or Security Code")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showAlert(Home.this.getString(R.string.server_down));
                                        }
                                    });

                                    break;
                                } else if (resultString != null
                                        && resultString.length() > 0) {

                                    // For Update_BirthDoes any non-empty reply counts as
                                    // delivered; the reply content is not parsed.
                                    mydb.deleteWeb(Id, rtype);


                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }else {
                            Map<String, String> params = new HashMap<String, String>();
                            try {
                                // A url value equal to the national API name, a slash and the
                                // update API name marks an ABHA record. Such records go to the
                                // two-endpoint branch below instead of a single SOAP call.
                                if (!Url.equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI)) {
                                    SoapObject xmlrequest = new SoapObject("https://tempuri.org/", Url);
                                    xmlrequest.addProperty("id",
                                            ((GlobalVariable) Home.this.getApplication())
                                                    .getWebserviceId());
                                    xmlrequest.addProperty("pwd",
                                            ((GlobalVariable) Home.this.getApplication())
                                                    .getWebservicePwd());
                                    // The payload is the three columns joined in the order msg,
                                    // rch_id, msg1. The separately stored RCH id therefore lands
                                    // between the two stored parts.
                                    xmlrequest.addProperty("xmlData", message + rchid + xmlMessage_DELIVERY);
                                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                            SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(xmlrequest);
                                    String BASE_URL = Home.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                    HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                            BASE_URL);
                                    androidHttpTransport.debug = true;
                                    androidHttpTransport.call("https://tempuri.org/" + Url,
                                            envelope);
                                    resultString = androidHttpTransport.responseDump;
                                    PrintLogClass.printLogD("Response", resultString);
                                    XMLParser parser = new XMLParser();
                                    Document doc = parser
                                            .getDomElement(resultString); // getting DOM element
                                    try {
                                        mydb.insertServerResonse(
                                                Url,
                                                "https://tempuri.org/",
                                                ((GlobalVariable) Home.this
                                                        .getApplication())
                                                        .getWebserviceId(),
                                                ((GlobalVariable) Home.this
                                                        .getApplication())
                                                        .getWebservicePwd(),
                                                message + rchid + xmlMessage_DELIVERY,
                                                resultString);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Unlike the Update_BirthDoes branch, this case does not break
                                    // out of the queue loop. The next pass re-reads the list and
                                    // takes whatever row is first.
                                    if (resultString != null
                                            && resultString
                                            .contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The alert is posted from the background thread, so
                                                // the activity may already be closing when it runs.
                                                // Showing a dialog then is skipped.
                                                if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                    showAlert(Home.this.getString(R.string.server_down));
                                                }
                                            }
                                        });

                                    } else if (resultString != null
                                            && resultString.length() > 0) {

                                        NodeList nl = doc
                                                .getElementsByTagName("NewDataSet");
                                        if (nl.getLength() > 0) {

                                            // The retry count rises once per response, not once
                                            // per NewDataSet item. hh is the 12-hour field and the
                                            // pattern has no AM/PM marker, so 02:05 and 14:05 are
                                            // both written as "02:05".
                                            mydb.updateRetryCount(Id, ++retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                            // logBackId is not reset between NewDataSet items, so
                                            // a Success found in one item still applies to the
                                            // items after it.
                                            String logBackId = null;
                                            for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                                if (nl.item(i1) == null) {
                                                    continue;
                                                }
                                                Element e = (Element) nl.item(i1);
                                                NodeList nl_success = e
                                                        .getElementsByTagName("Success");
                                                if (nl_success.getLength() > 0) {
                                                    logBackId = nl_success.item(0)
                                                            .getTextContent();
                                                }
                                                NodeList nl_msg = e
                                                        .getElementsByTagName("Message");
                                                if (nl_msg.getLength() > 0) {
                                                    errorMsg = nl_msg.item(0)
                                                            .getTextContent();
                                                }
                                                if (logBackId != null) {

                                                    // For these two methods the Success text is split on
                                                    // whitespace and the fourth token is taken as the
                                                    // new registration number. For "w x y 123456789012"
                                                    // that is "123456789012". Fewer than four tokens
                                                    // throws, and the outer catch resets the row to
                                                    // unsent.
                                                    if (Url.equalsIgnoreCase("SetXmlEC") || Url.equalsIgnoreCase("SetXmlPWDirectData_Entry_New")) {
                                                        String[] Registration_No = logBackId.split("\\s+");
                                                        String RegNum = Registration_No[3];

                                                        // A registration number that is not exactly 12
                                                        // characters marks the record unsent by mobile id
                                                        // and stops reading further NewDataSet items. The
                                                        // queue row is kept for another attempt.
                                                        if (RegNum.length() != 12) {
                                                            mydb.updateSentAsZero(mobileid);
                                                            break;
                                                        } else {
                                                            // Here the queue row is deleted before the number is
                                                            // copied to the other tables keyed by mobile id. An
                                                            // exception in a later call is caught below and does
                                                            // not restore the row.
                                                            mydb.deleteWeb(Id, rtype);
                                                            mydb.InsertRCH(RegNum, mobileid);
                                                            mydb.UpdateRCHNumberNationalXml(RegNum, mobileid);
                                                            mydb.UpdateRCHNumberUpdateUHIDXml(RegNum, mobileid);
                                                            mydb.UpdateRCHNumberTNDHMServices(RegNum, mobileid);
                                                            mydb.updateMotherRCHId(RegNum, mobileid);
                                                            mydb.InsertRCH1(RegNum, mobileid);
                                                            mydb.InsertRCH2(RegNum, mobileid);
                                                            mydb.InsertRCHSync(RegNum, mobileid);
                                                        }
                                                    } else if (Url.equalsIgnoreCase("SetXmlChild_registration") && rchid.length() < 3) {


                                                        String[] data = logBackId.split("\\s+");
                                                        String islId = data[3];
                                                        if (islId.length() != 12) {
                                                            mydb.updateSentAsZero(mobileid);
                                                            break;
                                                        } else {
                                                            // In this branch the id is stored in the infant
                                                            // tables before the queue row is deleted.
                                                            mydb.InsertInfantRCH(mobileid, islId);
                                                            mydb.InsertInfantRCH1(mobileid, islId);
                                                            mydb.InsertInfantRCHSync(mobileid, islId);
                                                            mydb.updateChildRCHIdBirthReg(islId, mobileid);
                                                            mydb.deleteWeb(Id, rtype);
                                                        }
                                                    } else if (Url.equalsIgnoreCase("SetXmlMother_infant_new")) {


                                                        // The second token is the mother's registration and
                                                        // the third is "label:number". For "w 123
                                                        // key:456789012345", pwReg is "123" and regdNo is
                                                        // "456789012345". A third token without a colon
                                                        // throws and the row is reset to unsent by the outer
                                                        // catch.
                                                        String[] split1_PW = logBackId.split("\\s+");
                                                        String pwReg = split1_PW[1];
                                                        String text = split1_PW[2];
                                                        String[] Registration_No = text.split(":");
                                                        String regdNo = Registration_No[1];
                                                        PrintLogClass.printLogD("Infant id", regdNo);
                                                        PrintLogClass.printLogD("Infant Mobile", mobileid);
                                                        if (regdNo.length() != 12) {
                                                            mydb.updateSentAsZero(mobileid);
                                                            break;
                                                        } else {
                                                            mydb.InsertInfantRCH(pwReg, regdNo);
                                                            mydb.InsertInfantRCH1(pwReg, regdNo);
                                                            mydb.InsertInfantRCHSync(pwReg, regdNo);
                                                            mydb.deleteWeb(Id, rtype);
                                                        }
                                                    } else {
                                                        mydb.deleteWeb(Id, rtype);
                                                    }
                                                } else {
                                                    if (errorMsg != null) {
                                                        // Together with the null check above, these
                                                        // conditions only let a non-empty message through.
                                                        // An empty Message element leaves the record
                                                        // untouched.
                                                        if (!errorMsg.equals("") || errorMsg.length() > 0) {
                                                            if (errorMsg == null || errorMsg.length() > 0) {
                                                                // This break leaves only the NewDataSet loop, so the
                                                                // queue loop goes on with the next row.
                                                                if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {

                                                                    break;
                                                                } else if (errorMsg.equalsIgnoreCase("0")) {
                                                                    // code 0 leaves the record as it is

                                                                } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                                                                    mydb.deleteWeb(Id, rtype);
                                                                } else if (errorMsg.equalsIgnoreCase("15") && rchid.length() == 12) {
                                                                    mydb.UpdateSyncInCaseDuplicate(Id);

                                                                } else if (errorMsg.equalsIgnoreCase("90") && rchid.length() == 12) {
                                                                    mydb.UpdateSyncInCaseDuplicate(Id);


                                                                } else if (errorMsg.equalsIgnoreCase("501")) {


                                                                    if (Url.equalsIgnoreCase("SetXmlEligibleCouple_tracking_new") || Url.equalsIgnoreCase("SetXmlMother_medical_new") || Url.equalsIgnoreCase("SetXmlMother_registration_new") || Url.equalsIgnoreCase("SetXmlMother_ANC_new") || Url.equalsIgnoreCase("SetXmlMother_pnc") || Url.equalsIgnoreCase("SetXmlMother_delivery") || Url.equalsIgnoreCase("SetXmlMother_infant_new")) {
                                                                        try {
                                                                            // Each table update has its own try, so a failure on
                                                                            // one table does not skip the other.
                                                                            mydb.updateDeleteStatus_ECS("1", mobileid);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                        try {
                                                                            mydb.updateDeleteStatus_PW("1", mobileid);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }


                                                                    } else if (Url.equalsIgnoreCase("SetXmlChild_registration") || Url.equalsIgnoreCase("SetXmlChildren_tracking_new")) {
                                                                        try {
                                                                            mydb.updateDeleteStatus_CR("1", mobileid);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }

                                                                    }

                                                                    mydb.setIncrementalError(mobileid, Id, errorMsg, case_num, Url);
                                                                    mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                                } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && Url.equalsIgnoreCase("SetXmlEC")) {


                                                                    mydb.UpdateSyncInCaseDuplicate(Id);


                                                                } else if (errorMsg.equalsIgnoreCase("116")) {


                                                                    // Code 116 records the error but, unlike the generic
                                                                    // case, leaves the sync date unchanged.
                                                                    mydb.setIncrementalError(mobileid, Id, errorMsg, case_num, Url);
                                                                } else if (errorMsg.equalsIgnoreCase("505")) {
                                                                    // code 505 leaves the record as it is


                                                                } else {
                                                                    mydb.setIncrementalError(mobileid, Id, errorMsg, case_num, Url);
                                                                    mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());


                                                                }


                                                            }
                                                        }


                                                    } else {
                                                        // A NewDataSet item with neither Success nor Message
                                                        // resets the row to unsent so it is sent again.
                                                        mydb.updateSentAsZeroAsPerId(Id);
                                                        mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                    }

                                                }

                                            }

                                        } else {
                                            // A non-empty reply with no NewDataSet element puts
                                            // the row back to unsent and stamps the sync date.
                                            mydb.UpdateSentStatusByRowId(Id, 0);
                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                        }
                                    }
                                } else {

                                    // An empty message column means neither endpoint has answered
                                    // yet, so both are called. Otherwise only the sides whose
                                    // stored status is not Success are retried. A stored JSON
                                    // without National or State throws and the outer catch resets
                                    // the row to unsent.
                                    ArrayList<String> abhaSetXml = new ArrayList<>();
                                    if (msgAbhaResponse == null || msgAbhaResponse.equalsIgnoreCase("")) {
                                        abhaSetXml.add(AppUtils.SetXmlUhidNationalAPI);
                                        abhaSetXml.add(AppUtils.UpdateUhidAPI);

                                    } else {
                                        JSONObject abhaResponseJson = new JSONObject(msgAbhaResponse);
                                        if (!abhaResponseJson.getString("National").equalsIgnoreCase("Success")) {
                                            abhaSetXml.add(AppUtils.SetXmlUhidNationalAPI);
                                        }
                                        if (!abhaResponseJson.getString("State").equalsIgnoreCase("Success")) {
                                            abhaSetXml.add(AppUtils.UpdateUhidAPI);

                                        }

                                    }
                                    // Reset first so that a record with no stored status starts
                                    // from both placeholders rather than the previous record's
                                    // result.
                                    responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
                                    if (!TextUtils.isEmpty(msgAbhaResponse)) {
                                        responseMsgABHA = msgAbhaResponse;
                                    }
                                    String logBackId = null;
                                    // The national endpoint is always added to the list before the
                                    // state one. The check below depends on that order, since the
                                    // state call needs a national Success already recorded.
                                    for (int j = 0; j < abhaSetXml.size(); j++) {
                                        // This is re-parsed on every pass because an earlier pass
                                        // may already have set National to Success. That is what
                                        // lets the state call run in the second pass of the same
                                        // record.
                                        String xmlMsgData = responseMsgABHA;
                                        JSONObject data = new JSONObject(xmlMsgData);
                                        if (!data.getString("National").equalsIgnoreCase("Success")) {
                                            // the state update is only sent after the national one succeeded
                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.UpdateUhidAPI)) {
                                                break;
                                            }
                                        }

                                        SoapObject xmlrequest = new SoapObject("https://tempuri.org/", abhaSetXml.get(j));
                                        // The national call uses the ABHA credentials and the msg
                                        // column. The state call uses the general credentials and
                                        // the msg1 column, and the log call below mirrors this
                                        // choice.
                                        if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                            xmlrequest.addProperty("id",
                                                    Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                                            xmlrequest.addProperty("pwd",
                                                    Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));

                                            xmlrequest.addProperty("xmlData", message);

                                        } else {
                                            xmlrequest.addProperty("id",
                                                    ((GlobalVariable) Home.this.getApplication())
                                                            .getWebserviceId());
                                            xmlrequest.addProperty("pwd",
                                                    ((GlobalVariable) Home.this.getApplication())
                                                            .getWebservicePwd());

                                            xmlrequest.addProperty("xmlData", xmlMessage_DELIVERY);
                                        }
                                        String insertedId = abhaSetXml.get(j).toString();
                                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                                SoapEnvelope.VER11);
                                        envelope.dotNet = true;
                                        envelope.setOutputSoapObject(xmlrequest);
                                        String BASE_URL = Home.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                                BASE_URL);
                                        androidHttpTransport.debug = true;
                                        androidHttpTransport.call("https://tempuri.org/" + insertedId,
                                                envelope);
                                        resultString = androidHttpTransport.responseDump;
                                        PrintLogClass.printLogD("Response", resultString);
                                        XMLParser parser = new XMLParser();
                                        Document doc = parser
                                                .getDomElement(resultString); // getting DOM element
                                        try {
                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                mydb.insertServerResonse(
                                                        abhaSetXml.get(j),
                                                        "https://tempuri.org/",
                                                        Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebserviceId),
                                                        Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd),
                                                        message,
                                                        resultString);
                                            } else {
                                                mydb.insertServerResonse(
                                                        abhaSetXml.get(j),
                                                        "https://tempuri.org/",
                                                        ((GlobalVariable) Home.this
                                                                .getApplication())
                                                                .getWebserviceId(),
                                                        ((GlobalVariable) Home.this
                                                                .getApplication())
                                                                .getWebservicePwd(),
                                                        xmlMessage_DELIVERY,
                                                        resultString);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (resultString != null
                                                && resultString
                                                .contains("Please check your URL or Security Code")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                        showAlert(Home.this.getString(R.string.server_down));
                                                    }
                                                }
                                            });

                                        } else if (resultString != null
                                                && resultString.length() > 0) {

                                            NodeList nl = doc
                                                    .getElementsByTagName("NewDataSet");
                                            if (nl.getLength() > 0) {

                                                // retryCount is incremented per endpoint call, so a
                                                // record that calls both sides in one pass goes up
                                                // by two.
                                                mydb.updateRetryCount(Id, ++retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());

                                                for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                                    if (nl.item(i1) == null) {
                                                        continue;
                                                    }
                                                    Element e = (Element) nl.item(i1);
                                                    NodeList nl_success = e
                                                            .getElementsByTagName("Success");
                                                    if (nl_success.getLength() > 0) {
                                                        logBackId = nl_success.item(0)
                                                                .getTextContent();
                                                    }
                                                    NodeList nl_msg = e
                                                            .getElementsByTagName("Message");
                                                    if (nl_msg.getLength() > 0) {
                                                        errorMsg = nl_msg.item(0)
                                                                .getTextContent();
                                                    }
                                                    if (logBackId != null) {


                                                        // Only a Success value of "101" changes the stored
                                                        // status. Any other Success value leaves the record
                                                        // as it is.
                                                        if (logBackId.equals("101")) {


                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                // String.replace only acts while the placeholder is
                                                                // still present. For a stored status of
                                                                // {"National":"501","State":"State No Response"},
                                                                // replacing "National No Response" with "Success"
                                                                // changes nothing, so National stays "501" and
                                                                // deleteWebABHA is not reached through this path.
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");

                                                                // Only the national part of the status is stored
                                                                // here. The row itself is removed by deleteWebABHA
                                                                // below once both sides read Success.
                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            // A record is finished only when both sides read
                                                            // Success. A national-only success keeps the row for
                                                            // the state call.
                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        }
                                                    } else {
                                                        // No Success and no Message resets the row to
                                                        // unsent, then moves on to the next NewDataSet item.
                                                        if (errorMsg == null) {
                                                            mydb.updateSentAsZeroAsPerId(Id);
                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());

                                                            continue;
                                                        }
                                                        // Only an empty message matches here. The
                                                        // placeholder is replaced by an empty string, for
                                                        // example {"National":"","State":"State No
                                                        // Response"}, which is not Success and so is retried
                                                        // on a later pass.
                                                        if (errorMsg.equals("") && errorMsg.length() <= 0) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);
                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);


                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                        } else if (errorMsg.equals("101")) {


                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        } else if (errorMsg == null || errorMsg.length() <= 0) {
                                                            continue;
                                                        } else if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Please check your URL or Security Code");

                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Please check your URL or Security Code");

                                                            }

                                                            break;
                                                        } else if (errorMsg.equalsIgnoreCase("0")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "0");

                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "0");

                                                            }

                                                        } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65")
                                                                || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105")
                                                                || errorMsg.equals("115") || errorMsg.equals("125") || errorMsg.contains("ABHA number already created or linked with the other RCH ID number.")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        } else if (errorMsg.equalsIgnoreCase("15") && rchid.length() == 12) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }

                                                        } else if (errorMsg.equalsIgnoreCase("90") && rchid.length() == 12) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        } else if (errorMsg.equalsIgnoreCase("501")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "501");
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "501");

                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);


                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());

                                                        } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && Url.equalsIgnoreCase("SetXmlEC")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }
                                                        } else if (errorMsg.equalsIgnoreCase("116")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "116");
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "116");

                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);

                                                        } else if (errorMsg.equalsIgnoreCase("505")) {
                                                            // code 505 leaves the record as it is

                                                        } else {
                                                            // Any other message replaces the placeholder and is
                                                            // stored as the side's error. A side that already
                                                            // holds an error keeps its earlier value, because
                                                            // the placeholder is gone.
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);

                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);

                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);


                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                        }

                                                    }

                                                }

                                            } else {
                                                mydb.UpdateSentStatusByRowId(Id, 0);
                                                mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                            }
                                        }

                                        // This is checked after each endpoint call, so the TNDHM
                                        // status for rch_id is set as soon as the second side
                                        // succeeds.
                                        JSONObject abhaStatus = new JSONObject(responseMsgABHA);
                                        if (abhaStatus.getString("National").equalsIgnoreCase("Success") && abhaStatus.getString("State").equalsIgnoreCase("Success")) {
                                            mydb.updateTNDHMStatus(rchid);
                                        }
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                mydb.UpdateSentStatusByRowId(Id, 0);
                            }
                            // The time of the last attempt is stored under the key "MyPrefs" for
                            // every non-birth record, whatever the outcome. commit() writes
                            // synchronously, which is acceptable on this background thread.
                            Home.this.preferences.edit()
                                    .putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                        }
                        // The fresh cursor is closed on every pass. The outer cursor only advances
                        // as a counter.
                        c1.close();

                    } while (c.moveToNext());
                    c.close();
                }

                // The log table is drained with the same re-query pattern. A pass that finds the
                // list empty does nothing instead of stopping.
                Cursor cursorLogs = mydb.getPABHALogsList();
                if (cursorLogs != null && cursorLogs.moveToFirst()) {
                    do {
                        Cursor cursorLog = mydb.getPABHALogsList();
                        if (cursorLog != null && cursorLog.moveToFirst()) {
                            errorMsg = null;
                            String id = cursorLog.getString(cursorLog.getColumnIndex("ID"));
                            StringBuilder data = new StringBuilder();
                            // Column values are inserted as they are. A null column becomes the
                            // text "null" through StringBuilder.append.
                            data.append("<MRXml><SetXmlUHID_Log><webservice_id>")
                                    .append(cursorLog.getString(cursorLog.getColumnIndex("WebService_Id"))).append("</webservice_id>")
                                    .append("<state_code>").append(cursorLog.getString(cursorLog.getColumnIndex("State_Code"))).append("</state_code>")
                                    .append("<registration_no>").append(cursorLog.getString(cursorLog.getColumnIndex("Registration_No"))).append("</registration_no>")
                                    .append("<pre_registration_id>").append(cursorLog.getString(cursorLog.getColumnIndex("Pre_Registration_ID"))).append("</pre_registration_id>")
                                    .append("<healthidnumber>").append(cursorLog.getString(cursorLog.getColumnIndex("HealthIdNumber"))).append("</healthidnumber>")
                                    .append("<ws_call_datetime>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Call_Datetime"))).append("</ws_call_datetime>")
                                    .append("<ws_responsecode>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Call_ResponseCode"))).append("</ws_responsecode>")
                                    .append("<ws_response_time_ms>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Response_time_ms"))).append("</ws_response_time_ms>")
                                    .append("<ws_request_message>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Request_Message"))).append("</ws_request_message>")
                                    .append("<ws_response_message>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Response_Message"))).append("</ws_response_message>")
                                    .append("<created_by>").append(cursorLog.getString(cursorLog.getColumnIndex("Created_By"))).append("</created_by>")
                                    .append("<ip_address>").append(cursorLog.getString(cursorLog.getColumnIndex("IP_address"))).append("</ip_address>")
                                    .append("<xforward_ip>").append(cursorLog.getString(cursorLog.getColumnIndex("Xforward_IP"))).append("</xforward_ip>")
                                    .append("<created_existing>").append(cursorLog.getString(cursorLog.getColumnIndex("Created_Existing"))).append("</created_existing>")
                                    .append("<aadhar_existing>").append(cursorLog.getString(cursorLog.getColumnIndex("Aadhaar_Existing"))).append("</aadhar_existing>")
                                    .append("<token_id>").append(cursorLog.getString(cursorLog.getColumnIndex("Token_ID"))).append("</token_id>")
                                    .append("<aadhar_demo_auth>").append(cursorLog.getString(cursorLog.getColumnIndex("aadhar_demo_auth"))).append("</aadhar_demo_auth>")
                                    .append("</SetXmlUHID_Log></MRXml>");

                            SoapObject xmlrequest = new SoapObject("https://tempuri.org/", "SetXmlUHID_Log");
                            xmlrequest.addProperty("id",getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            xmlrequest.addProperty("pwd",getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            xmlrequest.addProperty("xmlData", data.toString());

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                    SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(xmlrequest);
                            String BASE_URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                            // 180000 ms is a three-minute timeout, used only for the log and
                            // Aadhaar-exists calls. The queue calls use the transport default.
                            HttpTransportSE androidHttpTransport = new HttpTransportSE(BASE_URL , 180000);
                            androidHttpTransport.debug = true;
                            try {
                                // Network and parse errors are caught per log row, so one failing
                                // row does not stop the rest. The row is then neither deleted nor
                                // rejected.
                                androidHttpTransport.call("https://tempuri.org/"+"SetXmlUHID_Log", envelope);
                                resultString = androidHttpTransport.responseDump;
                                PrintLogClass.printLogD("Response", resultString);
                                XMLParser parser = new XMLParser();
                                Document doc = parser
                                        .getDomElement(resultString); // getting DOM element
                                try{
                                    mydb.insertServerResonse("SetXmlUHID_Log",
                                            "https://tempuri.org/",
                                            getApplicationContext().getResources().getString(R.string.AbhaWebserviceId),
                                            getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd),
                                            data.toString(),
                                            resultString);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                if (resultString != null
                                        && resultString
                                        .contains("Please check your URL or Security Code")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                showAlert(Home.this.getString(R.string.server_down));
                                            }
                                        }
                                    });


                                } else if (resultString != null
                                        && resultString.length() > 0) {

                                    NodeList nl = doc
                                            .getElementsByTagName("NewDataSet");
                                    if (nl.getLength() > 0) {
                                        String logBackId = null;
                                        // Every NewDataSet item is read before deciding, so when
                                        // there are several, the last Success and the last Message
                                        // found are the ones used.
                                        for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                            if (nl.item(i1) == null) {
                                                continue;
                                            }
                                            Element e = (Element) nl.item(i1);
                                            NodeList nl_success = e
                                                    .getElementsByTagName("Success");
                                            if (nl_success.getLength() > 0) {
                                                logBackId = nl_success.item(0)
                                                        .getTextContent();
                                            }
                                            NodeList nl_msg = e
                                                    .getElementsByTagName("Message");
                                            if (nl_msg.getLength() > 0) {
                                                errorMsg = nl_msg.item(0)
                                                        .getTextContent();
                                            }
                                        }

                                        // Success "101" deletes the log row, and any other Success
                                        // value rejects it.
                                        if (logBackId != null) {


                                            if(logBackId.equals("101")) {
                                                mydb.deleteABHALog(id);
                                            }else{
                                                mydb.rejectABHALog(id);
                                            }


                                        }
                                        // Message is checked separately after Success. When both
                                        // are present, the call driven by Message is the last one
                                        // made for the id.
                                        if(errorMsg != null) {
                                            if (errorMsg.equals("101")) {
                                                mydb.deleteABHALog(id);

                                            } else {
                                                mydb.rejectABHALog(id);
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
                    }while(cursorLogs.moveToNext());
                    cursorLogs.close();
                }
                // Aadhaar-exists rows use the same drain pattern. The outcome is stored as a
                // status, 1 for "101" and 2 for anything else, instead of being deleted.
                Cursor cursorAadharExists=mydb.getNdhmAadharExistsList();
                if (cursorAadharExists!=null&&cursorAadharExists.moveToFirst()){
                    do{
                        Cursor c1=mydb.getNdhmAadharExistsList();
                        if (c1!=null&&c1.moveToFirst()){
                            errorMsg=null;
                            String id=c1.getString(c1.getColumnIndex("ID"));
                            StringBuilder sb=new StringBuilder();
                            sb.append("<UHIDXml><SetXmlUHID_Aadhar_Exists>");
                            sb.append("<state_code>").append(c1.getString(c1.getColumnIndex("State_Code"))).append("</state_code>");
                            sb.append("<registration_no>").append(c1.getString(c1.getColumnIndex("Registration_No"))).append("</registration_no>");
                            sb.append("<healthidnumber>").append(c1.getString(c1.getColumnIndex("HealthIdNumber"))).append("</healthidnumber>");
                            sb.append("<aadhar_existing>").append(c1.getString(c1.getColumnIndex("Aadhar_Existing"))).append("</aadhar_existing>");
                            sb.append("<ip_address>").append(c1.getString(c1.getColumnIndex("IP_Address"))).append("</ip_address>");
                            sb.append("<district_code>").append(c1.getString(c1.getColumnIndex("District_code"))).append("</district_code>");
                            sb.append("<healthblock_code>").append(c1.getString(c1.getColumnIndex("HealthBlock_Code"))).append("</healthblock_code>");
                            sb.append("<taluka_code>").append(c1.getString(c1.getColumnIndex("Taluka_Code"))).append("</taluka_code>");
                            sb.append("<healthfacility_code>").append(c1.getString(c1.getColumnIndex("HealthFacility_Code"))).append("</healthfacility_code>");
                            sb.append("<healthsubfacility_code>").append(c1.getString(c1.getColumnIndex("HealthSubFacility_Code"))).append("</healthsubfacility_code>");
                            sb.append("<village_code>").append(c1.getString(c1.getColumnIndex("Village_Code"))).append("</village_code>");
                            sb.append("<aadhar_demo_auth>").append(c1.getString(c1.getColumnIndex("aadhar_demo_auth"))).append("</aadhar_demo_auth>");
                            sb.append("</SetXmlUHID_Aadhar_Exists>");
                            sb.append("</UHIDXml>");
                            String insertedId = AppUtils.SetXmlUhidAadharExistsAPI;
                            SoapObject xmlrequest = new SoapObject("https://tempuri.org/", insertedId);
                            xmlrequest.addProperty("id",getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            xmlrequest.addProperty("pwd",getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            xmlrequest.addProperty("xmlData", sb.toString());
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                    SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(xmlrequest);
                            String BASE_URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                    BASE_URL, 180000);
                            androidHttpTransport.debug = true;
                            try {
                                androidHttpTransport.call("https://tempuri.org/" + AppUtils.SetXmlUhidAadharExistsAPI,
                                        envelope);
                                resultString = androidHttpTransport.responseDump;
                                PrintLogClass.printLogD("Response", resultString);
                                XMLParser parser = new XMLParser();
                                Document doc = parser
                                        .getDomElement(resultString); // getting DOM element
                                // Unlike the other calls, this exchange is not written to the
                                // server-response log.
                                if (resultString != null
                                        && resultString
                                        .contains("Please check your URL or Security Code")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                showAlert(Home.this.getString(R.string.server_down));
                                            }
                                        }
                                    });

                                } else if (resultString != null
                                        && resultString.length() > 0) {

                                    NodeList nl = doc
                                            .getElementsByTagName("NewDataSet");
                                    if (nl.getLength() > 0) {
                                        String logBackId = null;
                                        for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                            if (nl.item(i1) == null) {
                                                continue;
                                            }
                                            Element e = (Element) nl.item(i1);
                                            NodeList nl_success = e
                                                    .getElementsByTagName("Success");
                                            if (nl_success.getLength() > 0) {
                                                logBackId = nl_success.item(0)
                                                        .getTextContent();
                                            }
                                            NodeList nl_msg = e
                                                    .getElementsByTagName("Message");
                                            if (nl_msg.getLength() > 0) {
                                                errorMsg = nl_msg.item(0)
                                                        .getTextContent();
                                            }
                                        }

                                        if (logBackId != null) {


                                            if (logBackId.equals("101")) {
                                                mydb.updateNdhmAadharExistsRecord(id,1);
                                            } else {
                                                mydb.updateNdhmAadharExistsRecord(id,2);
                                            }


                                        }
                                        // As for the log rows, Message is applied after Success,
                                        // so it decides the final status when both are present.
                                        if (errorMsg != null) {
                                            if (errorMsg.equals("101")) {
                                                mydb.updateNdhmAadharExistsRecord(id,1);

                                            } else {
                                                mydb.updateNdhmAadharExistsRecord(id,2);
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
                    }while (cursorAadharExists.moveToNext());
                    cursorAadharExists.close();
                }
            }
			return null;

		}


	}

}
