package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Pulls child registration records from the RCH service for each village and inserts or updates
 * them in the local database.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    Cursor c;
    private DBAdapter mydb;
    /**
     * Drives the sync loop, with one service call per entry.
     */
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
    /**
     * Registration numbers of records flagged with Delete_mother "1". This list is only appended
     * to here and never cleared.
     */
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
    String webserviceId;
    String webservicePwd;
    String state_code;
    String district_code;
    String taluka_code;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    String ftdEndTime;
    String resultStringChildReg;
    String messageChild;
    /**
     * Starts at 1 and is overwritten by each child lookup that finds a row.
     */
    int case_no1 = 1;
    String infant_no;
    String _id;

    String currentDate;

    /**
     * Set when the service answers "Attempts Finished" and never reset here.
     */
    boolean maxAttemptsReached = false;

    /**
     * Runs on a background thread and reports results only through the outer fields: messageChild,
     * maxAttemptsReached and deleted_CHBeneficiaryList.
     */
    class ChildReg extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // One SOAP call per village code, run in order. An empty list makes no calls. A
            // failure in one village is caught at the end and the loop moves on to the next.
            for (int k = 0; k < allVillageCodeListWithZero.size(); k++) {

                try {

                    final String NAMESPACE = "https://tempuri.org/";
                    final String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";

                    final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";

                    SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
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
                    Request.addProperty("Village_Code", allVillageCodeListWithZero.get(k));
                    Request.addProperty("Mode", "9");
                    Request.addProperty("Financial_Year", "0");
                    Request.addProperty("timestamp", "0");
                    Request.addProperty("SourceID", "1");
                    // The query window runs from ftdEndTime to currentDate. Both are sent as given
                    // and are not checked here.
                    Request.addProperty("StartDatebytimestamp", ftdEndTime);
                    Request.addProperty("EndDatebytimestamp", currentDate);

                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER11);
                    // Encodes the request the way a .NET web service expects.
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(Request);

                    // Read again on every iteration, so each village uses the current resource
                    // value.
                    String RCH_BASE_URL = getApplicationContext().getResources()
                            .getString(R.string.RCH_BASE_URL);
                    HttpTransportSE transport = new HttpTransportSE(RCH_BASE_URL);

                    // debug is needed so that responseDump holds the raw response
                    transport.debug = true;

                    transport.call(SOAP_ACTION, soapEnvelope);

                    // The raw XML text is used instead of the envelope's parsed body and is parsed
                    // with XMLParser below. This depends on transport.debug being set.
                    resultStringChildReg = transport.responseDump;
                    PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

                    // Logging the request and raw response has its own try, so a logging failure
                    // does not stop parsing. The credentials come from the application object, not
                    // from webserviceId and webservicePwd.
                    try {

                        mydb.insertServerResonse(
                                "GetServerRegistrationDetailsWithTimestamp1",
                                "https://tempuri.org/",
                                ((GlobalVariable) getApplication()).getWebserviceId(),
                                ((GlobalVariable) getApplication()).getWebservicePwd(),
                                Request.toString(), resultStringChildReg);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                    // An empty response skips the village silently: no records are stored and no
                    // error is set.
                    if (!TextUtils.isEmpty(resultStringChildReg)) {

                        XMLParser parser = new XMLParser();
                        Document doc = parser.getDomElement(resultStringChildReg); // getting
                        // DOM
                        // element

                        NodeList nl = doc.getElementsByTagName("NewDataSet");
                        // looping through all item nodes <item>
                        String successNode = "";
                        String errorMsg = "";
                        // Only the last NewDataSet's first Table1 and first Message are kept,
                        // because each pass overwrites successNode and errorMsg. successNode is
                        // only printed and never decides anything.
                        if (nl.getLength() > 0) {

                            for (int i = 0; i < nl.getLength(); i++) {
                                /* Document element */
                                if (nl.item(i) != null) {
                                    Element rec1 = (Element) nl.item(i);

                                    // /* Table node */
                                    NodeList n19 = rec1.getElementsByTagName("Table1");

                                    if (n19.getLength() > 0) {
                                        Node t2 = n19.item(0);
                                        successNode = t2.getTextContent();
                                    }

                                    NodeList nlMsg = rec1.getElementsByTagName("Message");
                                    if (nlMsg.getLength() > 0) {
                                        Node m2 = nlMsg.item(0);
                                        errorMsg = m2.getTextContent();
                                    }

                                    System.out.println("successNode: " + successNode);
                                    System.out.println("errorMsg: " + errorMsg);

                                }

                            } // end of for loop

                        }

                        // Any non-empty Message skips every record of this village, even if Table1
                        // rows are present. "Attempts Finished" only sets the flag, and the loop
                        // still goes on to call the service for the remaining villages.
                        if (!errorMsg.equals("")) { // error found

                            if (errorMsg.equals("Attempts Finished")) {

                                maxAttemptsReached = true;

                            }

                            continue;

                        }

                        // Table1 is searched over the whole document, not only inside NewDataSet,
                        // so every Table1 element is treated as one child record.
                        NodeList nl1 = doc.getElementsByTagName("Table1");
                        // looping through all item nodes <item>
                        for (int i = 0; i < nl1.getLength(); i++) {
                            /* Document element */
                            Element rec = (Element) nl1.item(i);

                            String Delete_mother;

                            // Each record has its own try, so a malformed record is logged and
                            // skipped while the rest of the village is still stored.
                            try {

                                String birthDateTime = parser.getValue(rec, "Birth_Date");
                                // Keeps only the part before "T", so a value shaped
                                // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". A value without "T"
                                // is kept whole.
                                String[] parts = birthDateTime.split("T");
                                String birthDate = parts[0];

                                String registrationDateTime = parser.getValue(rec,
                                        "Registration_Date");
                                String[] parts2 = registrationDateTime.split("T");
                                String registrationDate = parts2[0];

                                String createdOnDateTime = parser.getValue(rec, "Created_On");
                                String[] parts3 = createdOnDateTime.split("T");
                                String createdOnDate = parts3[0];

                                boolean mntr = false;
                                // The first column of the result is read as a count. More than
                                // zero sends the record to ServerBirthReg as an update; zero or no
                                // row inserts it with ServerInsertBirthReg.
                                c = mydb.getCheckChild(parser.getValue(rec, "Registration_no"));
                                if (c.moveToFirst()) {

                                    int rows = c.getInt(0);
                                    if (Integer.valueOf(rows) > 0) {
                                        mntr = true;
                                    } else {
                                        mntr = false;
                                    }
                                }
                                c.close();

                                // If no row is found, case_no1, _id and infant_no keep the values
                                // from the previous record or village, because they are fields and
                                // not locals.
                                c = mydb.getChildId(parser.getValue(rec, "Registration_no"));
                                if (c.moveToFirst()) {

                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }
                                c.close();

                                Delete_mother = parser.getValue(rec, "Delete_mother");

                                // Matches "1" ignoring case. The registration number is collected
                                // for later use, and the record is still inserted or updated
                                // below.
                                if (Delete_mother
                                        .equalsIgnoreCase("1")) {

                                    deleted_CHBeneficiaryList.add(parser.getValue(rec,
                                            "Registration_no"));
                                }

                                // save child qr code
                                String childQRCode = parser.getValue(rec, "QRcode");

                                // An empty QR code leaves any stored code untouched.
                                if (!TextUtils.isEmpty(childQRCode)) {

                                    mydb.updatePregChildQR(
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "QRcode"));

                                }

                                // Unlike the update, the insert also passes Registration_no again,
                                // the literal "4" and Case_no.
                                if (mntr == false) {
                                    mydb.ServerInsertBirthReg(parser.getValue(rec,
                                                    "Register_srno"),
                                            parser.getValue(rec, "State_Code"),
                                            parser.getValue(rec, "District_Code"),
                                            parser.getValue(rec, "Rural_Urban"),
                                            parser.getValue(rec, "HealthBlock_Code"),
                                            parser.getValue(rec, "Taluka_Code"),
                                            parser.getValue(rec, "HealthFacility_Type"),
                                            parser.getValue(rec, "HealthFacility_Code"),
                                            parser.getValue(rec, "HealthSubFacility_Code"),
                                            parser.getValue(rec, "Village_Code"),
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "Financial_Yr"),
                                            parser.getValue(rec, "Financial_Year"),
                                            parser.getValue(rec, "Register_srno"),
                                            registrationDate,
                                            parser.getValue(rec, "Name_Child"),
                                            parser.getValue(rec, "Gender"),
                                            parser.getValue(rec, "Mother_Reg_no"),
                                            parser.getValue(rec, "Mother_ID_No"),
                                            parser.getValue(rec, "ID_No"),
                                            parser.getValue(rec, "Name_Mother"),
                                            parser.getValue(rec, "Mobile_no"),
                                            parser.getValue(rec, "Address"),
                                            parser.getValue(rec, "Religion_code"),
                                            parser.getValue(rec, "Caste"),
                                            parser.getValue(rec, "ANM_ID"),
                                            parser.getValue(rec, "ASHA_ID"),
                                            parser.getValue(rec, "Name_Father"),
                                            parser.getValue(rec, "Mobile_Relates_To"),
                                            parser.getValue(rec, "Weight"),
                                            parser.getValue(rec, "Mobile_ID"),
                                            parser.getValue(rec, "Child_Aadhar_No"),
                                            parser.getValue(rec, "Birth_CertificateNo"),
                                            birthDate,
                                            parser.getValue(rec, "Birth_Place"),
                                            createdOnDate,
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "Delete_mother"),
                                            "4",
                                            parser.getValue(rec, "Case_no"));

                                } else {

                                    PrintLogClass.printLogE("Child id Present",
                                            "Child id Presnet");
                                    mydb.ServerBirthReg(parser.getValue(rec, "Register_srno"),
                                            parser.getValue(rec, "State_Code"),
                                            parser.getValue(rec, "District_Code"),
                                            parser.getValue(rec, "Rural_Urban"),
                                            parser.getValue(rec, "HealthBlock_Code"),
                                            parser.getValue(rec, "Taluka_Code"),
                                            parser.getValue(rec, "HealthFacility_Type"),
                                            parser.getValue(rec, "HealthFacility_Code"),
                                            parser.getValue(rec, "HealthSubFacility_Code"),
                                            parser.getValue(rec, "Village_Code"),
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "Financial_Yr"),
                                            parser.getValue(rec, "Financial_Year"),
                                            parser.getValue(rec, "Register_srno"),
                                            registrationDate,
                                            parser.getValue(rec, "Name_Child"),
                                            parser.getValue(rec, "Gender"),
                                            parser.getValue(rec, "Mother_Reg_no"),
                                            parser.getValue(rec, "Mother_ID_No"),
                                            parser.getValue(rec, "ID_No"),
                                            parser.getValue(rec, "Name_Mother"),
                                            parser.getValue(rec, "Mobile_no"),
                                            parser.getValue(rec, "Address"),
                                            parser.getValue(rec, "Religion_code"),
                                            parser.getValue(rec, "Caste"),
                                            parser.getValue(rec, "ANM_ID"),
                                            parser.getValue(rec, "ASHA_ID"),
                                            parser.getValue(rec, "Name_Father"),
                                            parser.getValue(rec, "Mobile_Relates_To"),
                                            parser.getValue(rec, "Weight"),
                                            parser.getValue(rec, "Mobile_ID"),
                                            parser.getValue(rec, "Child_Aadhar_No"),
                                            parser.getValue(rec, "Birth_CertificateNo"),
                                            birthDate,
                                            parser.getValue(rec, "Birth_Place"),
                                            createdOnDate,
                                            parser.getValue(rec,
                                                    "Delete_mother"));

                                }
                                // The row is read again after the insert or update, so _id refers
                                // to the row just written. If the lookup still finds nothing, the
                                // previous record's _id is passed to insertBirtregUpdate below.
                                c = mydb
                                        .getChildId(parser.getValue(rec, "Registration_no"));
                                if (c.moveToFirst()) {

                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }

                                c.close();

                                // deliveryDetails

                                JSONObject deliverLoc = new JSONObject();
                                // If JSONException is thrown, the object is stored with whatever
                                // keys were added before it. JSONObject.put with a null value
                                // drops the key instead of storing it.
                                try {
                                    deliverLoc.put(
                                            "deliveryLocationId",
                                            parser.getValue(rec,
                                                    "DeliveryLocationID"));
                                    deliverLoc.put(
                                            "deliveryLocation",
                                            parser.getValue(rec,
                                                    "Delivery_Location"));
                                    deliverLoc.put("childEidt",
                                            parser.getValue(rec, "Child_EIDT"));
                                    deliverLoc.put("birthCert",
                                            parser.getValue(rec, "Birth_Certificate_No"));
                                    deliverLoc.put("enNumber",
                                            parser.getValue(rec, "Child_EID"));

                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }

                                // Every record, whether new or existing, also gets a row here
                                // linked by _id.
                                mydb.insertBirtregUpdate(parser.getValue(rec, "ASHA_ID"),
                                        parser.getValue(rec, "Village_Code"),
                                        _id, parser.getValue(rec, "Mother_Reg_no"),
                                        parser.getValue(rec, "Registration_no"),
                                        parser.getValue(rec, "Register_srno"),
                                        registrationDate,
                                        parser.getValue(rec, "Name_Child"),
                                        parser.getValue(rec, "Gender"),
                                        parser.getValue(rec, "Name_Mother"),
                                        parser.getValue(rec, "Name_Father"),
                                        parser.getValue(rec, "Address"),
                                        parser.getValue(rec, "Mobile_Relates_To"),
                                        parser.getValue(rec, "Mobile_no"),
                                        parser.getValue(rec, "Child_Aadhar_No"),
                                        birthDate,
                                        parser.getValue(rec, "Weight"),
                                        parser.getValue(rec, "Birth_Place"),
                                        parser.getValue(rec, "Religion_code"),
                                        parser.getValue(rec, "Caste"),
                                        "1",
                                        parser.getValue(rec, "SNo"),
                                        deliverLoc.toString(), "");
                            } catch (Exception m1) {
                                m1.printStackTrace();
                            }

                        }

                    } // end webservice called
                } catch (Exception e) {

                    e.printStackTrace();

                    // Set for any failure in one village and never cleared here, so it stays
                    // "Exception" even if later villages succeed.
                    messageChild = "Exception";
                }
            }

            // Nothing is returned, because all results are left in the outer class's fields.
            return null;
        }

    }

}
