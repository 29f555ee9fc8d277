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
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that downloads and updates beneficiary data as a chain of AsyncTasks. Each task opens
 * its own progress dialog and, in onPostExecute, starts the next task, so only one step runs at a
 * time.
 */
public class DownloadNewBeneficiary extends SuperActivity {
    private DBAdapter mydb;
    private String searchText = "";
    String webserviceId,webservicePwd,state_code,district_code,healthblock_code;
    String healthfacility_code,healthsubfacility_code,taluka_code,ec_id,_id;
    /**
     * Fields rather than locals: case_no1, _id and ec_id change only when a record matches a local
     * beneficiary. An unmatched record therefore passes whatever _id was set last, or null before
     * any match.
     */
    int case_no1=1;
    String messageInfantPnc;
    TextView textView_time,textView_service_count;


    class ChildPncChildSection extends AsyncTask<Void, Void, Void> {
        /**
         * Created in the field initialiser, so the dialog is shown when the task is constructed.
         * That must happen on the UI thread, as onPostExecute does. onPreExecute then swaps in the
         * village-wise layout.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count=(TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Step label for this task in the download sequence.
            textView_service_count.setText("1 / 4");

            // The bar's maximum comes from the local infant PNC count. Nothing in this task moves
            // the progress past villageCountTemp (0).
            totalCount=mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCountTemp);
            tv.setText(getResources().getString(R.string.lb_ma_lcpd));
            progressDialog.show();

        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                XMLParser xmlparser;
                // Registration_no is searchText trimmed, which is empty unless set elsewhere.
                SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
                request.addProperty("Mode", "12");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", searchText.trim());
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2 flag for .NET-style SOAP services, which expect namespace-qualified
                // elements.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // responseDump is only filled when debug is on. The parser below reads that raw
                // dump, so turning debug off breaks parsing.
                androidHttpTransport.debug = true;
                androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
                final String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child pnc = ", result);

                xmlparser = new XMLParser();
                // Parses the whole SOAP response and takes every Records element. An empty list
                // skips the loop, and the empty transaction is still committed.
                NodeList nodeList = xmlparser.getDomElement(result).getElementsByTagName("Records");

                try {
                    // All records go in one transaction. The inner per-record catch means a bad
                    // record is skipped while the rest are still committed.
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    for (int i = 0; i < nodeList.getLength(); i++) {

                        Element e = (Element) nodeList.item(i);
                        try {
                            String infant_no = "";

                            String SNo = xmlparser.getValue(e, "SNo");
                            String State_Code = xmlparser.getValue(e, "State_Code");
                            String District_Code = xmlparser.getValue(e, "District_Code");
                            String Rural_Urban = xmlparser.getValue(e, "Rural_Urban");
                            String HealthBlock_Code = xmlparser.getValue(e, "HealthBlock_Code");
                            String Taluka_Code = xmlparser.getValue(e, "Taluka_Code");
                            String HealthFacility_Type = xmlparser.getValue(e, "HealthFacility_Type");
                            String HealthFacilty_Code = xmlparser.getValue(e, "HealthFacilty_Code");
                            String HealthSubFacility_Code = xmlparser.getValue(e, "HealthSubFacility_Code");
                            String Village_Code = xmlparser.getValue(e, "Village_Code");
                            String Registration_no = xmlparser.getValue(e, "Registration_no");
                            String Financial_Yr = xmlparser.getValue(e, "Financial_Yr");
                            String Financial_Year = xmlparser.getValue(e, "Financial_Year");
                            String InfantRegistration = xmlparser.getValue(e, "InfantRegistration");
                            String PNC_No = xmlparser.getValue(e, "PNC_No");
                            String PNC_Type = xmlparser.getValue(e, "PNC_Type");
                            String PNC_Date_value1 = xmlparser.getValue(e, "PNC_Date");
                            String Infant_Weight = xmlparser.getValue(e, "Infant_Weight");
                            String dangerSigns = xmlparser.getValue(e, "DangerSign_Infant");
                            String DangerSign_Infant_Other = xmlparser.getValue(e, "DangerSign_Infant_Other");
                            String ReferralFacility_Infant = xmlparser.getValue(e, "ReferralFacility_Infant");
                            String ReferralLoationOther_Infant = xmlparser.getValue(e, "ReferralLoationOther_Infant");
                            String Infant_Death = xmlparser.getValue(e, "Infant_Death");
                            String Place_of_death = xmlparser.getValue(e, "Place_of_death");
                            String Infant_Death_Date = xmlparser.getValue(e, "Infant_Death_Date");
                            String Infant_Death_Reason = xmlparser.getValue(e, "Infant_Death_Reason");
                            String Infant_Death_Reason_Other = xmlparser.getValue(e, "Infant_Death_Reason_Other");
                            String Remarks = xmlparser.getValue(e, "Remarks");
                            String ANM_ID = xmlparser.getValue(e, "ANM_ID");

                            // Matches the server record to a local beneficiary by registration
                            // number. With no match, infant_no falls back to "0".
                            Cursor all_infent_getCaseno_Information = mydb.getBeneficiaryId(Registration_no);
                            if (all_infent_getCaseno_Information.moveToFirst()) {
                                case_no1 = all_infent_getCaseno_Information.getInt(all_infent_getCaseno_Information.getColumnIndex("case_no"));
                                _id = all_infent_getCaseno_Information.getString(all_infent_getCaseno_Information.getColumnIndex("_id"));
                                ec_id = all_infent_getCaseno_Information.getString(all_infent_getCaseno_Information.getColumnIndex("ec_no"));
                                infant_no = all_infent_getCaseno_Information.getString(all_infent_getCaseno_Information.getColumnIndex("infant_no"));
                            } else {
                                infant_no = "0";
                            }
                            all_infent_getCaseno_Information.close();
                            // Keeps the text before the first 'T', the date part of a date-time. A
                            // value without 'T' passes through whole.
                            String[] PNC_Date_value = PNC_Date_value1.split("T");
                            // Each record is written twice: once as the raw server row, then
                            // merged into the local infant PNC data by updateInsertPncInfant.
                            mydb.ServerChildPnc(SNo, State_Code, District_Code, Rural_Urban, HealthBlock_Code, Taluka_Code, HealthFacility_Type,
                                    HealthFacilty_Code, HealthSubFacility_Code, Village_Code, Registration_no, Financial_Yr, Financial_Year,InfantRegistration,PNC_No,
                                    PNC_Type,PNC_Date_value[0],Infant_Weight,dangerSigns, DangerSign_Infant_Other,ReferralFacility_Infant,ReferralLoationOther_Infant,
                                    Infant_Death,Place_of_death, Infant_Death_Date, Infant_Death_Reason, Infant_Death_Reason_Other, Remarks, ANM_ID, xmlparser.getValue(e, "ASHA_ID"), xmlparser.getValue(e, "Mobile_ID"));

                            mydb.updateInsertPncInfant(
                                    xmlparser.getValue(e, "ASHA_ID"),_id,xmlparser.getValue(e, "Village_Code"),
                                    xmlparser.getValue(e, "ANM_ID"),xmlparser.getValue(e, "Registration_no"),xmlparser.getValue(e, "InfantRegistration"),
                                    xmlparser.getValue(e, "PNC_Type"),xmlparser.getValue(e, "PNC_No"),PNC_Date_value[0],xmlparser.getValue(e, "Infant_Weight"),
                                    xmlparser.getValue(e, "DangerSign_Infant"),xmlparser.getValue(e, "DangerSign_Infant_Other"),
                                    xmlparser.getValue(e, "ReferralFacility_Infant"),xmlparser.getValue(e, "ReferralLoationOther_Infant"),xmlparser.getValue(e, "Infant_Death"),
                                    xmlparser.getValue(e, "Infant_Death_Date"),xmlparser.getValue(e, "Infant_Death_Reason"),
                                    xmlparser.getValue(e, "Infant_Death_Reason_Other"),xmlparser.getValue(e, "Place_of_death"),
                                    xmlparser.getValue(e, "Remarks"),infant_no
                                            );


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Reached only if the loop finishes. Otherwise the transaction ends in finally
                    // without being marked successful.
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }

            }catch(Exception e){
                e.printStackTrace();
                // Set only for failures outside the DB block, such as a network or parse error.
                // Per-record and DB errors do not set it, so the chain continues.
                messageInfantPnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Guarded so a dialog that is already gone is not dismissed again.
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // Null means this step succeeded, so the next download step starts. Otherwise the
            // chain stops here and a summary alert is shown.
            if (messageInfantPnc == null) {
                new ChildRegChildSection().execute();
            } else {
                int villageCount_FW = mydb.getTotalVillageBasedECCount("");
                int villageCountTemp_FW = 0;
                // A count of 0 is shown as 1. Any other count is queried again for display.
                if (villageCount_FW == 0) {
                    villageCountTemp_FW = 1;
                } else
                    villageCountTemp_FW = mydb.getTotalVillageBasedECCount("");

                int villageCount_pw = mydb.getTotalVillageBasedPwCount("");
                int villageCountTemp_pw = 0;
                if (villageCount_pw == 0) {
                    villageCountTemp_pw = 1;
                } else
                    villageCountTemp_pw = mydb.getTotalVillageBasedPwCount("");

                int villageCount_child = mydb.getTotalVillageBasedChildCount("");
                int villageCountTemp_child = 0;
                if (villageCount_child == 0) {
                    villageCountTemp_child = 1;
                } else
                    villageCountTemp_child = mydb.getTotalVillageBasedChildCount("");

                showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more3) + villageCountTemp_FW + "\n" + getResources().getString(R.string.lb_ma_more4) + villageCountTemp_pw + "\n" + getResources().getString(R.string.lb_ma_more5) + villageCountTemp_child);
                // Reset so the next run of this task starts with no error recorded.
                messageInfantPnc = null;
            }
        }
    }
    /**
     * Updates the status of each pregnancy registration returned by
     * getRecordPregRegToUpdateStatus, all inside one transaction.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count=(TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Fixed 0–100 bar, filled in a single jump once the work is done.
            textView_service_count.setText("12 / 12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                // The inner catch keeps the commit below reachable. If the loop fails partway,
                // rows already updated are still committed.
                try {
                    Cursor curLocation = mydb.getRecordPregRegToUpdateStatus();
                    if (curLocation.moveToFirst()) {
                        do {
                            String mctsId = curLocation.getString(curLocation.getColumnIndex("mcts_id"));
                            String caseNo = curLocation.getString(curLocation.getColumnIndex("case_no"));
                            mydb.pregRegStatus1(mctsId, caseNo);
                        } while (curLocation.moveToNext());
                    }
                    curLocation.close();
                }catch (Exception e){
                    e.printStackTrace();
                }

                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }
            // doInBackground runs off the UI thread, so the bar is set through runOnUiThread. It
            // is filled even if the update failed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // The next step starts whatever this one's outcome was.
            new MaternalDeathcases().execute();
        }
    }

    /**
     * Updates the maternal death status of each mcts_id returned by getMaternalDeathList, in one
     * transaction.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count=(TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12 / 12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // There is no inner catch here. Any exception skips successFullTransaction, so none of
            // this step's updates are marked successful.
            try {
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                Cursor getDeathUpdateStatus;
                getDeathUpdateStatus = mydb.getMaternalDeathList();
                if (getDeathUpdateStatus.moveToFirst()) {
                    do {
                        String mctsId = getDeathUpdateStatus.getString(getDeathUpdateStatus.getColumnIndex("mcts_id"));
                        mydb.ECMaternalDeathStatus(mctsId);
                    } while (getDeathUpdateStatus.moveToNext());
                }
                getDeathUpdateStatus.close();
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }
            // Same UI-thread hand-off as above. The bar is filled regardless of failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // Starts the next task unconditionally.
            new ABHA().execute();
        }
    }
}
