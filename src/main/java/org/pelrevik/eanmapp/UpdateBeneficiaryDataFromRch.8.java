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

/**
 * Screen that refreshes local beneficiary data from RCH. Its tasks run one after another, each
 * started from the previous task's onPostExecute, so the shared fields below are never used by two
 * tasks at once.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    private DBAdapter mydb;

    String state_code, district_code, healthblock_code, taluka_code,
            healthfacility_code, healthsubfacility_code, webservicePwd, webserviceId;

    String _id, messageChild, messageInfantPnc, currentDate;

    Cursor c;
    TextView textView_service_count;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();

    int case_no1 = 1;
    String resultStringChildPnc;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();

    boolean maxAttemptsReached = false;

    String ftdEndTime, ec_id;

    class ChildReg extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is shown when the task object is constructed, on the thread that creates it,
         * before execute() is called.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");

        protected void onPostExecute(Void result) {
            // The next step starts only while this dialog is still showing and the activity is
            // alive. Otherwise the chain ends here without an alert.
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();

                if (messageChild == null) {
                    new ChildTracking().execute();
                } else {
                    // The message is cleared after the alert so a later run of this chain is not
                    // blocked by an old failure.
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageChild = null;
                }
            }
        }

    }

    /**
     * Step 11 of 14. It fetches infant PNC records for every village code and then hands over to
     * ChildReg.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        TextView tv_villageName;
        ProgressBar progressBar;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_size = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);

            textView_service_count.setText("11 / 14");

            // The bar maximum is the local infant PNC count.
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_size.setText(getResources().getString(R.string.lb_ma_lcpd));
            dl.show();
        }

        // Fetches infant PNC records village by village and stores them locally.
        @Override
        protected Void doInBackground(Void... params) {

            // Each village gets its own request. A failure in one village does not stop the loop
            // for the rest.
            for (int j = 0; j < allVillageCodeListWithZero.size(); j++) {


                try {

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
                    request.addProperty("Village_Code", allVillageCodeListWithZero.get(j));

                    request.addProperty("Mode", "12");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("timestamp", "0");
                    request.addProperty("SourceID", "1");
                    // Only records in the window from ftdEndTime to currentDate are requested.
                    request.addProperty("StartDatebytimestamp", ftdEndTime);
                    request.addProperty("EndDatebytimestamp", currentDate);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    String wsUrl = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                    HttpTransportSE httpTransport = new HttpTransportSE(wsUrl);
                    // ksoap2 fills responseDump only when debug is on, and the raw XML below is
                    // read from it.
                    httpTransport.debug = true;
                    httpTransport.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1", envelope);

                    resultStringChildPnc = httpTransport.responseDump;

                    PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);

                    // Logging the exchange has its own catch, so a failed insert does not stop the
                    // response from being parsed.
                    try {
                        mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringChildPnc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty or null response skips this village without setting
                    // messageInfantPnc.
                    if (!TextUtils.isEmpty(resultStringChildPnc)) {
                        XMLParser parser = new XMLParser();
                        Document doc = parser.getDomElement(resultStringChildPnc);

                        NodeList nl = doc.getElementsByTagName("NewDataSet");
                        String successNode = "", errorMsg = "";
                        // If several NewDataSet nodes carry a Message, the last one read decides
                        // errorMsg.
                        for (int i = 0; i < nl.getLength(); i++) {
                            if (nl.item(i) != null) {
                                Element e = (Element) nl.item(i);
                                NodeList e1 = e.getElementsByTagName("Table1");
                                if (e1.getLength() > 0) {
                                    successNode = e1.item(0).getTextContent();
                                }
                                NodeList nl1 = e.getElementsByTagName("Message");
                                if (nl1.getLength() > 0) {
                                    errorMsg = nl1.item(0).getTextContent();
                                }

                                System.out.println("successNode: " + successNode);
                                System.out.println("errorMsg: " + errorMsg);
                            }


                        }
                        // Rows are stored only when the response holds no Message element.
                        if (errorMsg.equals("")) {
                            NodeList nl_data = doc.getElementsByTagName("Table1");
                            for (int i = 0; i < nl_data.getLength(); i++) {

                                Element e = (Element) nl_data.item(i);


                                // Each row has its own catch, so one malformed row is skipped and
                                // the remaining rows of the village are still stored.
                                try {
                                    // This stays "0" when no local ANC record matches the
                                    // registration and case number.
                                    String infantNo = "0";
                                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                                    if (c.moveToFirst()) {
                                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                        _id = c.getString(c.getColumnIndex("_id"));
                                        ec_id = c.getString(c.getColumnIndex("ec_no"));

                                        infantNo = c.getString(c.getColumnIndex("infant_no"));
                                    }
                                    c.close();
                                    // Only the date part before "T" is kept. For example, a value
                                    // of the form yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd. A value
                                    // without "T" is kept whole.
                                    String fullDate[] = parser.getValue(e, "PNC_Date").split("T");
                                    mydb.ServerChildPnc(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                            parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                            parser.getValue(e, "Financial_Year"), parser.getValue(e, "InfantRegistration"),
                                            parser.getValue(e, "PNC_No"), parser.getValue(e, "PNC_Type"), fullDate[0],
                                            parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"),
                                            parser.getValue(e, "DangerSign_Infant_Other"), parser.getValue(e, "ReferralFacility_Infant"),
                                            parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"),
                                            parser.getValue(e, "Place_of_death"),
                                            parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"),
                                            parser.getValue(e, "Infant_Death_Reason_Other"),parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"),
                                            parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"));



                                    mydb.updateInsertPncInfant(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "InfantRegistration"), parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), fullDate[0],
                                            parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"),
                                            parser.getValue(e, "DangerSign_Infant_Other"),parser.getValue(e, "ReferralFacility_Infant"),
                                            parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"),
                                            parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"), parser.getValue(e, "Infant_Death_Reason_Other"), parser.getValue(e, "Place_of_death"),parser.getValue(e, "Remarks"),infantNo);


                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }
                            }

                        } else if (errorMsg.equals("Attempts Finished")) {
                            // This only records the flag. The loop still moves on to the next
                            // village, and the chain still continues.
                            maxAttemptsReached = true;
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in a village's request marks the whole step as failed, so
                    // onPostExecute shows an alert instead of starting ChildReg.
                    messageInfantPnc = "Exception";
                }


            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();

                // ChildReg runs only when no village raised an exception.
                if (messageInfantPnc == null) {
                    new ChildReg().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageInfantPnc = null;
                }

            }

        }

    }

    /**
     * Step 10 of 14. It marks maternal-death status locally, applies the pending PW and child
     * deletions, and then starts ChildPnc.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");

        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_size = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("10 / 14");

            // The bar maximum here is a fixed 100, not a record count.
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_size.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // ECMaternalDeathStatus is called once for each mcts_id in the maternal death list. An
            // empty list makes no calls.
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {

                    String mots_id = c.getString(c.getColumnIndex("mcts_id"));
                    mydb.ECMaternalDeathStatus(mots_id);

                }
                while (c.moveToNext());

            }
            c.close();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();
            }
            // Unlike the other steps, the deletions and the next step run even when the dialog is
            // no longer showing. The deletions run on the main thread.
            for (int i = 0; i < deleted_PWBeneficiaryList.size(); i++) {
                mydb.updateDeleteBeneficiaryState_PW(deleted_PWBeneficiaryList.get(i));
            }
            for (int i = 0; i < deleted_CHBeneficiaryList.size(); i++) {
                mydb.updateDeleteBeneficiaryState_CH(deleted_CHBeneficiaryList.get(i));
            }
            // Unlike the other steps, ChildPnc starts without any failure check, because this step
            // sets no error message.
            new ChildPnc().execute();
        }

    }

}
