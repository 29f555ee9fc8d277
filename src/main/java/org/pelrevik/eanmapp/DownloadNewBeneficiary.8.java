package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadNewBeneficiary extends SuperActivity {

    private String searchText = "";
    int case_no1 = 1;

    TextView textView_time, textView_service_count;
    private DBAdapter mydb;
    String messagePnc;
    String webserviceId, webservicePwd, state_code, district_code, healthfacility_code, healthblock_code,
            taluka_code, healthsubfacility_code, _id, ec_id;


    class PNC extends AsyncTask<Void, Void, Void> {

        /**
         * This field initializer shows the dialog when PNC is constructed, so the task must be
         * created on the UI thread. onPreExecute then replaces its content view.
         */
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

            // The bar's maximum is the local PNC count, read on the UI thread before the download
            // starts.
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lpd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                // dotNet makes ksoap2 encode the request in the form .NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

                // debug must stay true, because responseDump, read below, is only filled when it
                // is set.
                androidHttpTransport.debug = true;

                androidHttpTransport.call(SOAP_ACTION, envelope);

                String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result pnc = ", result);

                XMLParser parser = new XMLParser();

                String xml = result; // raw SOAP response

                Document doc = parser.getDomElement(xml); // getting DOM element

                // Each "Records" element is one visit. With none, the loop does nothing and an
                // empty transaction is committed.
                NodeList nl = doc.getElementsByTagName("Records");

                try {
                    // All records are written in one transaction. It is marked successful only if
                    // the loop finishes, and the finally block always ends it.
                    mydb.beginTransaction(mydb
                            .getSQLiteDataBaseObject());
                    for (int i = 0; i < nl.getLength(); i++) {

                        Element e = (Element) nl.item(i);

                        // A blank PNC_No becomes 0. A non-numeric value throws outside the
                        // per-record try, which skips successFullTransaction below, so the whole
                        // batch is rolled back.
                        pnc_serial_no = Integer
                                .parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("")? "0" : parser.getValue(e, "PNC_No"));

                        // pnc1_date is the default column, also for negative serial numbers
                        pnc_column = "pnc1_date";
                        // Worked example: PNC_No 7 gives 7 % 5 == 2, so pnc2_date, and 10 gives
                        // pnc5_date. A blank PNC_No was turned into 0 above, and 0 % 5 == 0 also
                        // selects pnc5_date.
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

                        // When no local beneficiary matches, case_no1, _id and ec_id are not reset
                        // and keep the values from the previous record or an earlier run.
                        if (c_id.moveToFirst()) {
                            case_no1 = c_id.getInt(c_id.getColumnIndex("case_no"));
                            _id = c_id.getString(c_id.getColumnIndex("_id"));
                            ec_id = c_id.getString(c_id.getColumnIndex("ec_no"));
                        }
                        c_id.close();
                        // Failures inside one record are caught here, so the remaining records are
                        // still processed and the transaction can still commit.
                        try {
                            // split("T") keeps only the part before the time separator. A value
                            // without "T", including an empty one, comes back whole as element 0,
                            // so [0] is always present.
                            String[] pncdatesplitt = parser.getValue(e, "PNC_Date").split("T");
                            String[] deathpncdatesplitt = parser.getValue(e, "Mother_Death_Date").split("T");
                            try {

                                if (_id != null) {

                                    // The visit is inserted only once for each beneficiary and
                                    // PNC_Type, so downloading the same records again adds no
                                    // duplicate visits.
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
                                // The count is taken after the possible insert above, so it
                                // includes the visit just added for this _id.
                                int pnc_count = 0;
                                String pnc_query = "select COUNT(mobile_id) from mother_pnc where mobile_id='"
                                        + _id + "'";
                                Cursor pnc_cursor = mydb.rawQuery(pnc_query);
                                if (pnc_cursor != null) {
                                    if ((pnc_cursor.getCount() > 0)
                                            && pnc_cursor.moveToFirst()) {
                                        pnc_count = pnc_cursor.getInt(0);
                                    }
                                }
                                if (pnc_cursor != null)
                                    pnc_cursor.close();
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
                                        "", "", "", "",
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
                // messagePnc is set only when the request or parsing fails. A failure inside the
                // transaction block is caught earlier and leaves it null.
                messagePnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A non-null messagePnc ends the download chain here with a summary. A null one
            // continues with ChildPnc.
            if (messagePnc != null) {
                int ec_switch, pw_switch, child_switch;
                // A count of zero is shown as 1. A nonzero count is queried twice.
                ec_switch = (mydb.getTotalVillageBasedECCount("") == 0) ? 1 : mydb.getTotalVillageBasedECCount("");
                pw_switch = (mydb.getTotalVillageBasedPwCount("") == 0) ? 1 : mydb.getTotalVillageBasedPwCount("");
                child_switch = (mydb.getTotalVillageBasedChildCount("") == 0) ? 1 : mydb.getTotalVillageBasedChildCount("");

                String msg = getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more3) + ec_switch + "\n" +
                        getResources().getString(R.string.lb_ma_more4) + pw_switch + "\n" + getResources().getString(R.string.lb_ma_more5) + child_switch;
                showAlert(msg);
                // It is cleared so that a later run does not stop at this point again.
                messagePnc = null;

            } else {
                new ChildPnc().execute();
            }

        }
    }
}
