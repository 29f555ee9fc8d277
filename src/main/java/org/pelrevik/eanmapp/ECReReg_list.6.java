package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs a chain of sync tasks. PregregSatus starts MaternalDeathcases, which starts ChildPnc, which
 * starts ChildReg. Each task starts the next from onPostExecute, so only one task uses the shared
 * cursor field c at a time.
 */
public class ECReReg_list extends SuperListActivity {

    TextView textView_service_count;
    String state_code;
    String webserviceId, webservicePwd;
    Cursor c;
    String messageInfantPnc;
    String resultStringChildPnc;
    String rchID = "";
    String _id, ec_id;
    int case_no1 = 1;
    ArrayList<String> childRCHIDList = new ArrayList<String>();

    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
    private DBAdapter mydb;

    /**
     * Marks the records returned by getMaternalDeathList, then applies the pending beneficiary
     * deletions before handing over to ChildPnc.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is created and shown when the task object is built, so the task must be
         * constructed on the UI thread.
         */
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Fixed step counter for this stage. It does not change while the task runs.
            textView_service_count.setText("8" + " / " + "9");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getMaternalDeathList();
            // Visits every row once. An empty cursor skips the loop, but the cursor is still
            // closed below.
            if (c.moveToFirst()) {
                while (true) {
                    String mId = c.getString(c.getColumnIndex("mcts_id"));
                    mydb.ECMaternalDeathStatus(mId);
                    if (!c.moveToNext()) {
                        break;
                    }
                }
            }

            c.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void args1) {

            // Dismissing only while the activity is alive avoids touching a window that is already
            // detached.
            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                }

            }

            // These updates run in onPostExecute, so they run on the UI thread after the
            // background loop has finished.
            for (String d : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(d);
            }
            for (String d : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(d);
            }

            // Started even when the dialog was not dismissed, unlike the hand-off in PregregSatus.
            new ChildPnc().execute();
        }

    }

    /**
     * First task in the chain. It updates the registration status for each row from
     * getRecordPregRegToUpdateStatus.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8" + " / " + "9");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                while (true) {
                    String mId = c.getString(c.getColumnIndex("mcts_id"));

                    // This local shadows the int field case_no1, so the field is not changed here.
                    String case_no1 = c.getString(c.getColumnIndex("case_no"));
                    mydb.pregRegStatus1(mId, case_no1);

                    if (!c.moveToNext()) {
                        break;
                    }
                }
            }

            c.close();

            // ProgressBar may only be touched on the UI thread. The bar jumps straight to its
            // maximum once all rows are done.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dl != null && dl.isShowing()) {
                        if (!isFinishing() && !isDestroyed()) {
                            progressBar.setProgress(totalCount);
                        }

                    }

                }
            });


            return null;
        }

        @Override
        protected void onPostExecute(Void args1) {

            // The next task starts only if this dialog was still showing and the activity is
            // alive. Otherwise the chain stops here.
            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    new MaternalDeathcases().execute();
                }

            }

        }

    }

    /**
     * Fetches the server's infant PNC records and stores them locally. On failure it stops the
     * chain with an alert instead of starting ChildReg.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1" + " / " + "4");
            // The bar's maximum is the local infant PNC count, read on the UI thread before the
            // request is sent.
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lcpd));

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                SoapObject request = new SoapObject("https://tempuri.org/",
                        "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                // The "0" values leave these filters unset. Only the state code and registration
                // number narrow the query.
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "12");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Serializes the request the way .NET SOAP services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        getApplicationContext()
                                .getResources()
                                .getString(R.string.RCH_BASE_URL)
                );
                // ksoap2 fills responseDump only when debug is on. The raw XML read below depends
                // on this flag.
                androidHttpTransport.debug = true;
                androidHttpTransport.call(
                        "https://tempuri.org/GetServerRegistrationDetails_Test",
                        envelope);
                resultStringChildPnc = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);
                // Storing the exchange is best effort. A failure here must not stop the records
                // from being applied.
                try {
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", "https://tempuri.org/",
                            webserviceId, webservicePwd, request.toString(), resultStringChildPnc);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Local PNC rows for the listed child IDs are removed only after a response
                // arrives. The server records then replace them.
                if (resultStringChildPnc != null) {
                    try {
                        for (int i = 0; i < childRCHIDList.size(); i++) {
                            mydb.deletePncInfantByCrchId(childRCHIDList.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    XMLParser parser = new XMLParser();
                    org.w3c.dom.Document doc = parser.getDomElement(resultStringChildPnc);
                    NodeList nl = doc.getElementsByTagName("Records");
                    for (int i = 0; i < nl.getLength(); i++) {
                        // Each record has its own try, so one malformed record is skipped and the
                        // rest are still stored.
                        try {
                            Element e = (Element) nl.item(i);

                            Cursor aCursor = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                            c = aCursor;
                            // Stays "0" when no matching local beneficiary is found.
                            String Infant_No = "0";
                            if (c.moveToFirst()) {

                                case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                _id = c.getString(c.getColumnIndex("_id"));
                                ec_id = c.getString(c.getColumnIndex("ec_no"));
                                Infant_No = c.getString(c.getColumnIndex("infant_no"));
                            }

                            c.close();

                            String PNC_Date = parser.getValue(e, "PNC_Date");
                            // Keeps the text before the first "T", which is the date part of a
                            // date-time value. A value without "T" is kept whole.
                            String pnc_date[] = PNC_Date.split("T");

                            mydb.ServerChildPnc(parser.getValue(e, "SNo"),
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
                                    parser.getValue(e, "InfantRegistration"),
                                    parser.getValue(e, "PNC_No"),
                                    parser.getValue(e, "PNC_Type"),
                                    pnc_date[0],
                                    parser.getValue(e, "Infant_Weight"),
                                    parser.getValue(e, "DangerSign_Infant"),
                                    parser.getValue(e, "DangerSign_Infant_Other"),
                                    parser.getValue(e, "ReferralFacility_Infant"),
                                    parser.getValue(e, "ReferralLoationOther_Infant"),
                                    parser.getValue(e, "Infant_Death"),
                                    parser.getValue(e, "Place_of_death"),
                                    parser.getValue(e, "Infant_Death_Date"),
                                    parser.getValue(e, "Infant_Death_Reason"),
                                    parser.getValue(e, "Infant_Death_Reason_Other"),
                                    parser.getValue(e, "Remarks"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Mobile_ID")
                            );


                            mydb.updateInsertPncInfant(parser.getValue(e, "ASHA_ID"),
                                    _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "InfantRegistration"),
                                    parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), pnc_date[0],
                                    parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"),
                                    parser.getValue(e, "DangerSign_Infant_Other"), parser.getValue(e, "ReferralFacility_Infant"),
                                    parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"),
                                    parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"),
                                    parser.getValue(e, "Infant_Death_Reason_Other"), parser.getValue(e, "Place_of_death"),
                                    parser.getValue(e, "Remarks"), Infant_No);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e1) {
                e1.printStackTrace();
                // A non-null message tells onPostExecute to show the alert instead of continuing
                // the chain.
                messageInfantPnc = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args1) {

            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();

                    if (messageInfantPnc == null) {
                        new ChildReg().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // Reset so that the next run starts without an error already set.
                        messageInfantPnc = null;
                    }
                }

            }

        }

    }

}
