package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BeneficiarySync extends ParentActivity {

    private DBAdapter mydb;

    private Cursor c;

    String _id,ec_id;

    String state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, anm_id, rchIdString;

    int case_no1 = 1;


    String webserviceId, webservicePwd;

    String messageDelivery;

    TextView textView_service_count;

    /**
     * Downloads the server's delivery records for this ANM and rewrites the matching local
     * delivery and child rows, then hands over to Infant on success.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {

        /**
         * Built when the task is constructed, not in onPreExecute, so Delivery must be created on
         * the UI thread.
         */
        ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView tv2 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText(5 + " / 12");

            totalCount = mydb.getAllDeliveryCount();

            progressBar.setMax(totalCount);

            progressBar.setProgress(0);

            tv2.setText(getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                SoapObject request =
                        new SoapObject("https://tempuri.org/",
                                "GetServerRegistrationDetails_Test");

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", anm_id);

                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");

                request.addProperty("Mode", "6");
                request.addProperty("Financial_Year", "0");

                request.addProperty("Registration_no", rchIdString);

                request.addProperty("SourceID", "1");


                SoapSerializationEnvelope soapEnvelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The service is called as a .NET SOAP 1.1 endpoint, which is the encoding this
                // flag selects in ksoap2.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                transport.debug=true;
                transport.call("https://tempuri.org/GetServerRegistrationDetails_Test", soapEnvelope);

                String resultString = transport.responseDump;
                PrintLogClass.printLogD("result delivery = ", resultString);
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultString); // getting DOM element
                // With no Records elements the loop does nothing, and the task ends as a success.
                NodeList nl = doc.getElementsByTagName("Records");
                // looping through all record nodes

                for (int i = 0; i < nl.getLength(); i++) {

                    // a failure while storing a record only skips that record;
                    // any other failure stops the sync
                    try {

                        Element e1 = (Element) nl.item(i);
                        c = mydb.getBeneficiaryId(parser.getValue(e1, "Registration_no"));
                        // When no local row matches, _id, ec_id and case_no1 keep the values from
                        // the previous record (null or 1 on the first), and that _id goes into
                        // insertDelivery and insertTwins.
                        if (c.moveToFirst()) {

                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));

                            _id = c.getString(c
                                    .getColumnIndex("_id"));

                            ec_id = c.getString(c
                                    .getColumnIndex("ec_no"));
                        }

                        try {

                            // Keeps the part before the first "T", so "yyyy-MM-ddTHH:mm:ss" gives
                            // "yyyy-MM-dd". A value with no "T" is kept whole, and an empty value
                            // gives "".
                            String delvDate[] = parser.getValue(e1, "Delivery_date").split("T");
                            String disDate[] = parser.getValue(e1, "Discharge_Date").split("T");
                            String jsyDate[] = parser.getValue(e1, "JSY_Paid_Date").split("T");
                            boolean reRegPending = parser.getValue(e1, "ReRegDone").equalsIgnoreCase("0");

                            if (reRegPending) {
                                mydb.updateReRegStatus(parser.getValue(e1, "Registration_no"),parser.getValue(e1, "Case_no"));
                            }

                            // A missing or unparsable Delivery_Outcomes leaves this at 0, so the
                            // delivery is still stored but no child rows are added.
                            int numberOfOutcomes = 0;
                            try {
                                if (parser.getValue(e1, "Delivery_Outcomes") != null && parser.getValue(e1, "Delivery_Outcomes").length() > 0){
                                    numberOfOutcomes = Integer.parseInt(parser.getValue(e1, "Delivery_Outcomes"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mydb.ServerDelivery(parser.getValue(e1, "SNo"),parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"),
                                    parser.getValue(e1, "HealthFacility_Type"),parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"),
                                    delvDate[0], parser.getValue(e1, "Delivery_Place"), parser.getValue(e1, "Delivery_Location"), parser.getValue(e1, "Delivery_Conducted_By"), parser.getValue(e1, "Delivery_Conducted_Other"),
                                    parser.getValue(e1, "Delivery_Type"), parser.getValue(e1, "Delivery_Comp1"), parser.getValue(e1, "Delivery_Comp2"),parser.getValue(e1, "Delivery_Comp3"), parser.getValue(e1, "Delivery_Comp4"), parser.getValue(e1, "Death_Cause"),
                                    parser.getValue(e1, "Death_Other"), parser.getValue(e1, "Delivery_Outcomes"), parser.getValue(e1, "Discharge_Date"), parser.getValue(e1, "JSY_Benificiary"), parser.getValue(e1, "JSY_Paid_Date"),
                                    parser.getValue(e1, "JSY_Cheque_no"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), parser.getValue(e1, "Delivery_Time"), parser.getValue(e1, "Discharge_Time"),
                                    parser.getValue(e1, "LiveBirth"), parser.getValue(e1, "StillBirth"), parser.getValue(e1, "Delivery_Complication"), parser.getValue(e1, "Mobile_ID"),
                                    parser.getValue(e1, "Case_no"), parser.getValue(e1, "Financial_Yr"));

                            // The local delivery for this registration and its kids for this case
                            // are removed first, so the insert below replaces them rather than
                            // adding duplicates.
                            mydb.deleteDelivery(parser.getValue(e1, "Registration_no"));
                            mydb.deleteKids(parser.getValue(e1, "Registration_no"),parser.getValue(e1, "Case_no"));

                            mydb.insertDelivery(parser.getValue(e1, "ASHA_ID"), _id, parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Village_Code"),parser.getValue(e1, "ANM_ID"), delvDate[0],
                                    parser.getValue(e1, "Delivery_Time"), parser.getValue(e1, "Delivery_Place"), parser.getValue(e1, "Delivery_Location"), parser.getValue(e1, "Delivery_Conducted_By"),
                                    parser.getValue(e1, "Delivery_Conducted_Other"), parser.getValue(e1, "Delivery_Type"), parser.getValue(e1, "Delivery_Complication"), "", "0", parser.getValue(e1, "Death_Cause"),
                                    parser.getValue(e1, "Delivery_Outcomes"), parser.getValue(e1, "LiveBirth"), parser.getValue(e1, "StillBirth"), disDate[0], parser.getValue(e1, "Discharge_Time"), parser.getValue(e1, "JSY_Benificiary"), jsyDate[0], parser.getValue(e1, "JSY_Cheque_no"), parser.getValue(e1, "DeliveryLocationID"), parser.getValue(e1, "HealthSubFacility_Code"));

                            for (int kidno = 0; kidno < numberOfOutcomes; kidno++) {

                                // Only the first LiveBirth outcomes can add a child row. For
                                // example, Delivery_Outcomes 2 and LiveBirth 1 add at most one
                                // row, for kidno 0. A LiveBirth that is not a number throws here,
                                // after the delivery row is already stored.
                                if (kidno < Integer.parseInt(parser.getValue(e1, "LiveBirth"))) {

                                    int countMother = mydb.getMotherRowRecords(parser.getValue(e1, "Registration_no"),parser.getValue(e1, "Case_no"));

                                    // A child row is added only while the stored count is not
                                    // above kidno, so a count that already covers this index adds
                                    // nothing.
                                    if (countMother <= kidno) {
                                        PrintLogClass.printLogD("BeneficiarySync", "doInBackground: "+kidno+"--"+parser.getValue(e1, "Registration_no"));

                                        ArrayList<String> parentDetails = mydb.getParentDetails(parser.getValue(e1, "Registration_no"));

                                        // parentDetails must hold at least six entries; fewer
                                        // throws, is caught below, and skips the rest of this
                                        // record.
                                        mydb.insertTwins(parser.getValue(e1, "ASHA_ID"),_id, parentDetails.get(0), parentDetails.get(1),
                                                parentDetails.get(2), parentDetails.get(3), parentDetails.get(4), parser.getValue(e1, "Delivery_Place"),
                                                parser.getValue(e1, "Delivery_Type"), delvDate[0], parser.getValue(e1, "LiveBirth"), 0, parser.getValue(e1, "Registration_no"),
                                                "0", "0", parentDetails.get(5), state_code, district_code, healthblock_code, taluka_code,
                                                healthfacility_code, healthsubfacility_code, parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Case_no"),parser.getValue(e1, "Financial_Yr"),"","4");
                                    }
                                }
                            }

                            // An empty delivery date skips this update. Case_no must parse as an
                            // int or the record's handling ends in the catch below.
                            if (!TextUtils.isEmpty(delvDate[0])) {
                                mydb.updatePancstatusUpdate(parser.getValue(e1, "Registration_no"), Integer.parseInt(parser.getValue(e1, "Case_no")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Posted once per record, including records whose storing failed above.
                        BeneficiarySync.this.runOnUiThread(new Runnable() {
                            public void run() {

                                // checking if the activity is ended (no more existing)

                                if (progressBar != null && !Delivery.this.outerActivity().isDestroyed() && !isFinishing()) {
                                    progressBar.setProgress(villageCount);
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        messageDelivery = "Exception";
                        break;
                    }
                }

                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                messageDelivery = "Exception";
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null messageDelivery means success and chains to the Infant step. If the activity
            // is finishing or the dialog is gone, neither the next step nor the alert runs.
            if (dl != null && dl.isShowing() && !isDestroyed() && !isFinishing()) {
                dl.dismiss();
                if (messageDelivery == null)
                    new Infant().execute();

                else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    // Reset so the next run does not start out marked as failed.
                    messageDelivery = null;
                }
            }

        }


        /**
         * Inside the Runnable, "this" is the Runnable, so the progress callback reaches the
         * activity through this method to check isDestroyed().
         */
        final BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }


    }

}
