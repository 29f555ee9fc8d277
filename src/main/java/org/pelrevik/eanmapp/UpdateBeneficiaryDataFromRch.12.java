package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Screen that pulls beneficiary data for the configured state, district, block and facility codes,
 * one village at a time.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    private DBAdapter mydb;

    String messageDelivery;
    String state_code, district_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code, webserviceId,
            webservicePwd, resultStringDelivery, currentDate, ftdEndTime;
    int case_no1 = 1;
    String ec_id;

    Cursor c;
    String _id;
    boolean maxAttemptsReached = false;
    TextView textView_service_count;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();

    // Downloads the delivery records of every village, stores them locally and then starts the infant download.
    class Delivery extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created when the task object is constructed, so the task must be created
         * on the UI thread.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Fixed step label shown while this task runs.
            textView_service_count.setText("5 / 14");
            // The bar's maximum comes from the local delivery count, not from what the server
            // returns.
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // One SOAP call per village code. An exception for one village sets messageDelivery
            // and the loop moves on to the next village.
            for (int k = 0; k < allVillageCodeListWithZero.size(); k++) {
                try {
                    // The namespace here and the SOAP action in the call must stay in step with
                    // each other.
                    SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetailsWithTimestamp1");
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
                    request.addProperty("Village_Code", allVillageCodeListWithZero.get(k));
                    request.addProperty("Mode", "6");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("timestamp", "0");
                    request.addProperty("SourceID", "1");
                    // Asks only for records between ftdEndTime and currentDate.
                    request.addProperty("StartDatebytimestamp", ftdEndTime);
                    request.addProperty("EndDatebytimestamp", currentDate);
                    // In ksoap2, 110 is the SOAP 1.1 envelope version. dotNet makes the request
                    // match .NET service conventions.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    String restfulURI1 = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                    HttpTransportSE androidHttpTransport1 = new HttpTransportSE(restfulURI1);
                    // responseDump is only filled when debug is true, and the raw dump is what
                    // gets parsed below.
                    androidHttpTransport1.debug = true;
                    androidHttpTransport1.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1", envelope);
                    resultStringDelivery = androidHttpTransport1.responseDump;
                    PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

                    try {
                        // The raw request and response are stored locally. A failure here is
                        // swallowed so parsing still goes ahead.
                        mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/",
                                ((GlobalVariable) getApplication()).getWebserviceId(),
                                ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringDelivery);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty response stores nothing and is not treated as an error.
                    if (!TextUtils.isEmpty(resultStringDelivery)) {
                        XMLParser parser = new XMLParser();

                        Document doc = parser.getDomElement(resultStringDelivery); // getting DOM element
                        String mymeassage = "";

                        NodeList nl2 = doc.getElementsByTagName("NewDataSet");
                        if (nl2.getLength() > 0) {
                            for (int f = 0; f < nl2.getLength(); f++) {
                                if (nl2.item(f) != null) {
                                    Element e2 = (Element) nl2.item(f);
                                    NodeList nl2_table1 = e2.getElementsByTagName("Table1");
                                    if (nl2_table1.getLength() > 0) {
                                        Node childnode = nl2_table1.item(0);
                                        childnode.getTextContent();
                                    }
                                    // If several NewDataSet nodes carry a Message, the last one
                                    // wins.
                                    NodeList nl2_ = e2.getElementsByTagName("Message");
                                    if (nl2_.getLength() > 0) {
                                        Node childnode = nl2_.item(0);
                                        mymeassage = childnode.getTextContent();
                                    }
                                }
                            }
                        }
                        // Any Message means no records are stored for this village. Only "Attempts
                        // Finished" is acted on; other messages are ignored.
                        if (!mymeassage.equals("")) {

                            if (mymeassage.equals("Attempts Finished")) {
                                maxAttemptsReached = true;
                            }

                        } else {
                            NodeList nl3 = doc.getElementsByTagName("Table1");
                            for (int i = 0; i < nl3.getLength(); i++) {
                                Element e3 = (Element) nl3.item(i);
                                // _id, case_no1 and ec_id are only set when a local ANC row
                                // matches Registration_no and Case_no.
                                c = mydb.getBeneficiaryIdANC(parser.getValue(e3, "Registration_no"), (parser.getValue(e3, "Case_no")));
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    ec_id = c.getString(c.getColumnIndex("ec_no"));
                                }
                                // Closed on every row so cursors don't pile up across the loop.
                                c.close();

                                // Per-record guard: a malformed record is skipped and the rest of
                                // the village still loads.
                                try {
                                    String Delivery_Date_srt = parser.getValue(e3, "Delivery_date");
                                    // Keeps the part before "T", so "<date>T00:00:00" becomes
                                    // "<date>". A value with no "T" is kept whole.
                                    String[] Delivery_Date = Delivery_Date_srt.split("T");
                                    String[] Discharge_Date_Date = parser.getValue(e3, "Discharge_Date").split("T");
                                    String[] JSY_Paid_Date_Date = parser.getValue(e3, "JSY_Paid_Date").split("T");
                                    String ReRegDone = parser.getValue(e3, "ReRegDone");
                                    if (ReRegDone.equalsIgnoreCase("0")) {
                                        mydb.updateReRegStatus(parser.getValue(e3, "Registration_no"), parser.getValue(e3, "Case_no"));
                                    }
                                    // Stays 0 when Delivery_Outcomes is missing or not numeric,
                                    // and then no twin rows are inserted.
                                    int total_stillbirth_livebirth = 0;
                                    if (parser.getValue(e3, "Delivery_Outcomes") != null && parser.getValue(e3, "Delivery_Outcomes").length() > 0) {
                                        try {
                                            total_stillbirth_livebirth = Integer.parseInt(parser.getValue(e3, "Delivery_Outcomes"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Discharge_Date and JSY_Paid_Date go in with their time part
                                    // here, but insertDelivery below gets only the date part.
                                    mydb.ServerDelivery(parser.getValue(e3, "SNo"), parser.getValue(e3, "State_Code"), parser.getValue(e3, "District_Code"),
                                            parser.getValue(e3, "Rural_Urban"), parser.getValue(e3, "HealthBlock_Code"), parser.getValue(e3, "Taluka_Code"),
                                            parser.getValue(e3, "HealthFacility_Type"), parser.getValue(e3, "HealthFacilty_Code"), parser.getValue(e3, "HealthSubFacility_Code"),
                                            parser.getValue(e3, "Village_Code"), parser.getValue(e3, "Registration_no"), Delivery_Date[0], parser.getValue(e3, "Delivery_Place"),
                                            parser.getValue(e3, "Delivery_Location"), parser.getValue(e3, "Delivery_Conducted_By"), parser.getValue(e3, "Delivery_Conducted_Other"),
                                            parser.getValue(e3, "Delivery_Type"), parser.getValue(e3, "Delivery_Comp1"), parser.getValue(e3, "Delivery_Comp2"),
                                            parser.getValue(e3, "Delivery_Comp3"), parser.getValue(e3, "Delivery_Comp4"), parser.getValue(e3, "Death_Cause"), parser.getValue(e3, "Death_Other"),
                                            parser.getValue(e3, "Delivery_Outcomes"), parser.getValue(e3, "Discharge_Date"), parser.getValue(e3, "JSY_Benificiary"), parser.getValue(e3, "JSY_Paid_Date"),
                                            parser.getValue(e3, "JSY_Cheque_no"), parser.getValue(e3, "ANM_ID"), parser.getValue(e3, "ASHA_ID"), parser.getValue(e3, "Delivery_Time"),
                                            parser.getValue(e3, "Discharge_Time"), parser.getValue(e3, "LiveBirth"), parser.getValue(e3, "StillBirth"), parser.getValue(e3, "Delivery_Complication"),
                                            parser.getValue(e3, "Mobile_ID"), parser.getValue(e3, "Case_no"), parser.getValue(e3, "Financial_Yr"));

                                    mydb.insertDelivery(parser.getValue(e3, "ASHA_ID"), _id, parser.getValue(e3, "Registration_no"), parser.getValue(e3, "Village_Code"),
                                            parser.getValue(e3, "ANM_ID"), Delivery_Date[0], parser.getValue(e3, "Delivery_Time"), parser.getValue(e3, "Delivery_Place"),
                                            parser.getValue(e3, "Delivery_Location"), parser.getValue(e3, "Delivery_Conducted_By"), parser.getValue(e3, "Delivery_Conducted_Other"),
                                            parser.getValue(e3, "Delivery_Type"), parser.getValue(e3, "Delivery_Complication"), "", "0",
                                            parser.getValue(e3, "Death_Cause"), parser.getValue(e3, "Delivery_Outcomes"), parser.getValue(e3, "LiveBirth"), parser.getValue(e3, "StillBirth"), Discharge_Date_Date[0]
                                            , parser.getValue(e3, "Discharge_Time"), parser.getValue(e3, "JSY_Benificiary"), JSY_Paid_Date_Date[0], parser.getValue(e3, "JSY_Cheque_no")
                                            ,parser.getValue(e3, "DeliveryLocationID"),parser.getValue(e3, "HealthSubFacility_Code"));


                                    //Check to see if Liv Child exists. if so then make and insert twins if not already exists

                                    for (int h = 1; h < total_stillbirth_livebirth; h++) {


                                        // The loop starts at 1, so with Delivery_Outcomes 3 and
                                        // LiveBirth 2 only h = 1 passes and at most one extra row
                                        // is added. A non-numeric LiveBirth throws, which skips
                                        // the rest of this record, including the status update
                                        // below.
                                        if (h < Integer.parseInt((parser.getValue(e3, "LiveBirth")))) {


                                            // Checking the existing count against h keeps a
                                            // repeated download from adding the same twin again.
                                            int twinsCount = mydb.getMotherRowRecords(parser.getValue(e3, "Registration_no"), parser.getValue(e3, "Case_no"));

                                            // Insert only while fewer infant rows than expected exist for this mother
                                            if (twinsCount <= h) {

                                                PrintLogClass.printLogD("ContentValues", "doInBackground: " + h + "--" + parser.getValue(e3, "Registration_no"));

                                                // insertTwins reads six entries from this list. A
                                                // shorter list throws, and the per-record catch
                                                // handles it.
                                                ArrayList<String> listData = mydb.getParentDetails(parser.getValue(e3, "Registration_no"));

                                                mydb.insertTwins(parser.getValue(e3, "ASHA_ID"), _id, listData.get(0),
                                                        listData.get(1), listData.get(2), listData.get(3), listData.get(4),
                                                        parser.getValue(e3, "Delivery_Place"),
                                                        parser.getValue(e3, "Delivery_Type"), Delivery_Date[0],
                                                        parser.getValue(e3, "LiveBirth"),
                                                        0,
                                                        parser.getValue(e3, "Registration_no"),
                                                        "0",
                                                        "0",
                                                        listData.get(5),
                                                        state_code, district_code, healthblock_code, taluka_code,
                                                        healthfacility_code, healthsubfacility_code,
                                                        parser.getValue(e3, "HealthFacility_Type"),
                                                        parser.getValue(e3, "ANM_ID"),
                                                        parser.getValue(e3, "Village_Code"),
                                                        parser.getValue(e3, "Case_no"),
                                                        parser.getValue(e3, "Financial_Yr"),
                                                        "", "4");

                                            }
                                        }


                                    }


                                    // Runs only when a delivery date came back. Case_no must parse
                                    // as an int, or the record's processing ends here.
                                    if (!TextUtils.isEmpty(Delivery_Date[0])) {
                                        mydb.updatePancstatusUpdate(parser.getValue(e3, "Registration_no"), Integer.parseInt(parser.getValue(e3, "Case_no")));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any non-null value stops the infant download in onPostExecute.
                    messageDelivery = "Exception";
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Dismisses only while the activity is still alive. If it isn't, neither the next task
            // nor the alert is started.
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing()
                    && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();

                // The infant download starts only after an error-free pass. After an error the
                // flag is cleared so a later run can start fresh.
                if (messageDelivery == null) {
                    new Infant().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }

            }
        }
    }
}
