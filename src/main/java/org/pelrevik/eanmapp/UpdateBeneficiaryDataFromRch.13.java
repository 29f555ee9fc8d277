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
 * Activity that pulls beneficiary records from the RCH web service one village at a time and
 * stores them in the local database. Each task shows its own progress dialog, and the ANC task
 * starts the Delivery task when it finishes.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    /**
     * Set only when the server answers with the message "Attempts Finished". Nothing shown here
     * resets it, so it stays true for the life of the activity.
     */
    boolean maxAttemptsReached = false;
    private DBAdapter mydb;

    /**
     * One SOAP request is sent per entry, in list order. An empty list means no request is made
     * and the task goes straight to onPostExecute.
     */
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();

    TextView textView_service_count;

    String state_code;
    String district_code;
    String healthfacility_code;
    String healthblock_code;
    String healthsubfacility_code;
    String taluka_code;
    String _id;
    String resultStringAnc;
    String currentDate;
    /**
     * Null means no error so far. Any non-null value stops the chain to the next task and shows an
     * alert instead, after which it is reset to null.
     */
    String messageANC;
    String webserviceId, webservicePwd;
    String ftdEndTime;
 
    Cursor c;
   
   
    class PregReg extends AsyncTask<Void, Void, Void> {
        /**
         * Runs when the task object is constructed, not in onPreExecute, so the task must be
         * created on the UI thread. onPreExecute then swaps in the village progress layout.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        String villageName = "";

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);

            // Fixed progress label. The ANC task shows the next value in the same format.
            String service_count = "3 / 14";
            textView_service_count.setText(service_count);

            // The progress bar's maximum is the total registration count, not the number of
            // villages.
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv.setText(getResources().getString(R.string.lb_ma_lprd));
            dl.show();
        }
    }

    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl
                .findViewById(R.id.textView_service_count);

            String service_count = "4 / 14";
            textView_service_count.setText(service_count);

            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv.setText(getResources().getString(
                R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A failure for one village does not stop the loop. It sets messageANC so the alert
            // still appears once every village has been tried.
            for (int j = 0; j < allVillageCodeListWithZero.size(); j++) {

                SoapObject obj;
                try {
                    obj = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetailsWithTimestamp1");
                    obj.addProperty("id", webserviceId);
                    obj.addProperty("pwd", webservicePwd);
                    obj.addProperty("ANM_ID", "0");
                    obj.addProperty("State_Code", state_code);
                    obj.addProperty("District_Code", district_code);
                    obj.addProperty("Rural_Urban", "R");
                    obj.addProperty("HealthBlock_Code", healthblock_code);
                    obj.addProperty("Taluka_Code", taluka_code);
                    obj.addProperty("HealthFacility_Code", healthfacility_code);
                    obj.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                    obj.addProperty("Village_Code", allVillageCodeListWithZero.get(j));
                    obj.addProperty("Mode", "5");
                    obj.addProperty("Financial_Year", "0");
                    obj.addProperty("timestamp", "0");
                    obj.addProperty("SourceID", "1");
                    // Asks only for records between ftdEndTime and currentDate.
                    obj.addProperty("StartDatebytimestamp", ftdEndTime);
                    obj.addProperty("EndDatebytimestamp", currentDate);

                    SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                    // Makes ksoap2 serialize the request the way a .NET service expects.
                    envelope1.dotNet = true;
                    envelope1.setOutputSoapObject(obj);

                    HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
                        getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                    // Required because ksoap2 fills responseDump only when debug is on. Without
                    // it, resultStringAnc stays empty and every village is skipped.
                    androidHttpTransport1.debug = true;
                    androidHttpTransport1.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1", envelope1);
                    // Holds the raw XML of the whole response envelope, which is parsed below
                    // rather than the envelope's body object.
                    resultStringAnc = androidHttpTransport1.responseDump;
                    PrintLogClass.printLogD("result anc = ", resultStringAnc);
                } catch (Exception e) {
                    // a failed call marks the error and moves on to the next village
                    e.printStackTrace();
                    messageANC = "Exception";
                    continue;
                }

                try {
                    // Keeps a copy of the request and raw response. A failure here is only
                    // printed, so parsing still goes ahead.
                    mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1",
                        "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(),
                        ((GlobalVariable) getApplication()).getWebservicePwd(), obj.toString(), resultStringAnc);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    // parse the XML response
                    if (TextUtils.isEmpty(resultStringAnc)) {
                        continue;
                    }

                    XMLParser parser = new XMLParser();
                    Document imgdoc = parser.getDomElement(resultStringAnc);
                    NodeList nList1 = imgdoc.getElementsByTagName("NewDataSet");
                    int lengthCount_1 = nList1.getLength();
                    String messageCheck = "";
                    // If there are several NewDataSet elements, the last Message found wins.
                    if (lengthCount_1 > 0) {

                        for (int i = 0; i < lengthCount_1; i++) {
                            if (nList1.item(i) != null) {
                                Element e1 = (Element) nList1.item(i);
                                NodeList nList2 = e1.getElementsByTagName("Table1");
                                int lengthCount_2 = nList2.getLength();
                                if (lengthCount_2 > 0) {
                                    nList2.item(0).getTextContent();
                                }
                                NodeList nList3 = e1.getElementsByTagName("Message");
                                int lengthCount_3 = nList3.getLength();
                                if (lengthCount_3 > 0) {
                                    messageCheck = nList3.item(0).getTextContent();
                                }
                            }
                        }
                    }

                    // Any Message means the response carries no rows, so the village is skipped.
                    // This is not treated as an error, and the chain to Delivery still runs.
                    if (!messageCheck.equals("")) {
                        if (messageCheck.equals("Attempts Finished")) {
                            maxAttemptsReached = true;
                        }
                        continue;
                    }

                    // This searches the whole document, so it finds Table1 rows under every
                    // NewDataSet.
                    NodeList nList = imgdoc.getElementsByTagName("Table1");
                    int lengthCount = nList.getLength();

                    for (int i = 0; i < lengthCount; i++) {

                        Element e = (Element) nList.item(i);

                        // Each row has its own try, so a bad row is dropped and the rest of the
                        // village still loads. Writes already made for that row are kept.
                        try {
                            Cursor ancdate = null;
                            String anc_date = parser.getValue(e, "ANC_Date");
                            // Keeps only the date part of a "yyyy-MM-ddTHH:mm:ss" value. An empty
                            // value splits to a single "", so [0] is still safe.
                            String[] date_parse = anc_date.split("T");

                            String TT_code = parser.getValue(e, "TT_Code");
                            // Only the array that matches TT_Code gets filled. The other two stay
                            // new arrays, so their [0] is null and is passed on as null.
                            String[] tt1_date = new String[2];
                            String[] tt2_date = new String[2];
                            String[] ttb_date = new String[2];

                            if (TT_code.equals("13")) {
                                tt1_date = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_code.equals("14")) {
                                tt2_date = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_code.equals("17")) {
                                ttb_date = parser.getValue(e, "TT_Date").split("T");
                            }

                            if (tt1_date[0] == null) {
                                tt1_date[0] = null;
                            }
                            if (tt2_date[0] == null) {
                                tt2_date[0] = null;
                            }
                            if (ttb_date[0] == null) {
                                ttb_date[0] = null;
                            }

                            String Maternal_Death = parser.getValue(e, "Maternal_Death");
                            String[] date_Maternal_Death = Maternal_Death.split("T");

                            String Abortion_Date = parser.getValue(e, "Abortion_date");
                            String[] parse_abortion_date = Abortion_Date.split("T");

                            String ashaId = parser.getValue(e, "ASHA_ID");

                            // The lookup is by registration number plus case number. With no
                            // match, _id becomes "", the local ANC insert is skipped, and the
                            // server copy below is still written.
                            c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                            int visitNumber = 0;
                            if (c.moveToFirst()) {
                                _id = c.getString(c.getColumnIndex("_id"));
                                visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                            } else {
                                _id = "";
                            }

                            // An empty ANC_No counts as visit 0. A non-numeric value throws, and
                            // the whole row is dropped.
                            String anc_visit = parser.getValue(e, "ANC_No").equalsIgnoreCase("") == true ? "0" : parser.getValue(e, "ANC_No");

                            boolean condition = visitNumber < Integer.parseInt(anc_visit);

                            PrintLogClass.printLogD("***** visitNumber", visitNumber + "");
                            PrintLogClass.printLogD("***** anc_visit", Integer.parseInt(anc_visit) + "");
                            PrintLogClass.printLogD("***** condition", condition + "");

                            // visitNumber becomes the larger of the local anc_checkup value and
                            // the server ANC_No. The count query below replaces it whenever that
                            // query returns a row.
                            if (visitNumber < Integer.parseInt(anc_visit)) {
                                visitNumber = Integer.parseInt(anc_visit);
                            }

                            String dateupdate = "anc1_date";
                            // Maps the visit number onto the seven anc*_date columns by remainder.
                            // For example, 8 gives 1 (anc1_date), 7 gives 0 (anc7_date), and an
                            // empty ANC_No, read as 0, also gives anc7_date. Only a remainder of 1
                            // also records the first-visit details.
                            if (Integer.parseInt(anc_visit) % 7 == 1) {
                                dateupdate = "anc1_date";

                                mydb.insertAncVisit1(ashaId, _id, parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"),
                                    parser.getValue(e, "IFA_Given"));
                            } else if (Integer.parseInt(anc_visit) % 7 == 2) {
                                dateupdate = "anc2_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 3) {
                                dateupdate = "anc3_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 4) {
                                dateupdate = "anc4_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 5) {
                                dateupdate = "anc5_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 6) {
                                dateupdate = "anc6_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 0) {
                                dateupdate = "anc7_date";
                            }

                            // Local ANC rows are written only for a beneficiary that already
                            // exists on the device.
                            if (!_id.equals("")) {

                                // Insert to ANC Table
                                mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id,
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "FacilityPlaceANCDone"), date_parse[0],
                                    parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"),
                                    parser.getValue(e, "Abortion_IfAny"),
                                    parser.getValue(e, "Abortion_Type"),
                                    parser.getValue(e, "Induced_Indicate_Facility"),
                                    parse_abortion_date[0], parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Distolic"), parser.getValue(e, "BP_Systolic"),
                                    parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Sugar"),
                                    parser.getValue(e, "Urine_Albumin"),
                                    parser.getValue(e, "Blood_Sugar_Fasting"),
                                    parser.getValue(e, "Blood_Sugar_Post_Prandial"), tt1_date[0], tt2_date[0],
                                    ttb_date[0], parser.getValue(e, "FA_Given"),
                                    parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"),
                                    parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"),
                                    parser.getValue(e, "Foetal_Movements"),
                                    parser.getValue(e, "Symptoms_High_Risk"), "",
                                    parser.getValue(e, "Referral_facility"),
                                    parser.getValue(e, "Referral_location"),
                                    parser.getValue(e, "Maternal_Death"),
                                    parser.getValue(e, "Death_Reason"), date_Maternal_Death[0]);
                            }

                            // The count is taken after the insert above, so it includes this row.
                            // COUNT always returns one row, which means visitNumber becomes the
                            // number of anc rows for _id.
                            ancdate = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                            if (ancdate != null && ancdate.getCount() > 0 && ancdate.moveToFirst()) {
                                visitNumber = ancdate.getInt(0);
                            }
                            if (ancdate != null) {
                                ancdate.close();
                            }

                            // Written for every row, matched or not. It carries the derived visit
                            // count and the anc*_date column name chosen above.
                            mydb.ServerANC(parser.getValue(e, "SNo"),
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
                                parser.getValue(e, "Financial_Year"), String.valueOf(visitNumber),
                                parser.getValue(e, "ANC_Type"), date_parse[0],
                                parser.getValue(e, "Pregnancy_Month"),
                                parser.getValue(e, "Abortion_IfAny"),
                                parser.getValue(e, "Abortion_Type"),
                                parser.getValue(e, "Abortion_Preg_Weeks"),
                                parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic"),
                                parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Odema_Feet"),
                                parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin"),
                                parser.getValue(e, "Urine_Sugar"),
                                parser.getValue(e, "Blood_Sugar_Fasting"),
                                parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                tt1_date[0], tt2_date[0], ttb_date[0],
                                parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                parser.getValue(e, "Abdoman_FP"),
                                parser.getValue(e, "Foetal_Movements"),
                                parser.getValue(e, "Symptoms_High_Risk"),
                                parser.getValue(e, "Referral_Date"),
                                parser.getValue(e, "Referral_facility"),
                                parser.getValue(e, "Referral_location"),
                                parser.getValue(e, "Maternal_Death"),
                                date_Maternal_Death[0], parser.getValue(e, "Death_Reason"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                parse_abortion_date[0], parser.getValue(e, "Urine_Test"),
                                parser.getValue(e, "BloodSugar_Test"),
                                parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"),
                                parser.getValue(e, "PPMC"), parser.getValue(e, "Other"),
                                parser.getValue(e, "Mobile_ID"),dateupdate,parser.getValue(e, "Case_no"));

                            // Compares against the exact lowercase text "true". A non-numeric
                            // Case_no throws at this point, after the server row has already been
                            // saved.
                            if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                                String case_no = parser.getValue(e, "Case_no");
                                mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(case_no));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure for the whole response marks the run as failed but moves on
                    // to the next village.
                    e.printStackTrace();
                    messageANC = "Exception";
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // When the activity is finishing or destroyed, nothing happens: the dialog is not
            // dismissed, no alert is shown and the Delivery task does not start.
            if (dl != null && dl.isShowing()) {
                if (!UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                    dl.dismiss();
                    if (messageANC == null) {
                        new Delivery().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageANC = null;
                    }
                }
            }
        }
    }

}
