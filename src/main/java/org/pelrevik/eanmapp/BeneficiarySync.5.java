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
 * This activity downloads beneficiary data from the RCH SOAP service and stores it in the local
 * database.
 */
public class BeneficiarySync extends ParentActivity {
    TextView textView_service_count;
    private DBAdapter mydb;
    private Cursor c;
    String _id;
    String ec_id;
    String state_code, district_code, healthblock_code, taluka_code, anm_id;
    String rchIdString;
    String webserviceId;
    String webservicePwd;
    String messageInfantPnc;
    int case_no1 = 1;

    class ChildPnc extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        /**
         * The dialog is created and shown as soon as the task is constructed, so the task must be
         * constructed on the UI thread.
         */
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        TextView tv_villageName;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_service_name = progressDialog.findViewById(R.id.pro_textView1);

            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);

            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8" + " / " + "12");

            // The bar's maximum comes from the local infant PNC count, not from the number of rows
            // the server returns.
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_service_name.setText(getResources().getString(R.string.lb_ma_lcpd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {


                final String STR_WEB_SERVICE_METHOD_NAME_REG_DOWN_NEW = "GetServerRegistrationDetails_Test";
                final String STR_DOT_NET_BASE_URL = "https://tempuri.org/";
                final String STR_WEB_SERVICE_METHOD_NAME_SPACE_REG_DOWN_NEW = STR_DOT_NET_BASE_URL + STR_WEB_SERVICE_METHOD_NAME_REG_DOWN_NEW;


                SoapObject request = new SoapObject(STR_DOT_NET_BASE_URL, STR_WEB_SERVICE_METHOD_NAME_REG_DOWN_NEW);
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
                request.addProperty("Mode", "12");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchIdString);
                request.addProperty("SourceID", "1");

                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 encode the request in the form a .NET service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                final String RCH_URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                final HttpTransportSE androidHttpTransport = new HttpTransportSE(RCH_URL);
                // Leave debug on: ksoap2 fills responseDump, the raw reply parsed below, only when
                // debug is true.
                androidHttpTransport.debug = true;

                // The SOAPAction passed here is the namespace followed by the method name.
                androidHttpTransport.call(STR_WEB_SERVICE_METHOD_NAME_SPACE_REG_DOWN_NEW, envelope);

                String resultResponse = androidHttpTransport.responseDump;

                PrintLogClass.printLogD("result child pnc = ", resultResponse);

                XMLParser parser = new XMLParser();
                // Each NewDataSet element is handled as one PNC record.
                NodeList nl = parser.getDomElement(resultResponse).getElementsByTagName("NewDataSet");

                for (int i = 0; i < nl.getLength(); i++) {
                    final Element e = (Element) nl.item(i);
                    // A row that throws is logged and skipped, and the loop moves on. Only a
                    // failure outside this block sets messageInfantPnc.
                    try {

                        c = mydb.getBeneficiaryId(parser.getValue(e, "Registration_no"));
                        String infant_no1;
                        // When the registration number is found, case_no1, _id and ec_id are
                        // overwritten with that row's values. When it is not found, only
                        // infant_no1 is set, to "0".
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                            infant_no1 = c.getString(c.getColumnIndex("infant_no"));
                        } else {
                            infant_no1 = "0";
                        }

                        // This keeps the date before the "T" of a timestamp such as
                        // "yyyy-MM-ddTHH:mm:ss". A value without a "T" passes through whole. A
                        // null value throws here, and the row is skipped.
                        String[] separated = parser.getValue(e, "PNC_Date").split("T");
                        mydb.ServerChildPnc(
                                parser.getValue(e, "SNo"),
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
                                separated[0],  // PNC_Date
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

                        // The delete for this Registration_no runs before updateInsertPncInfant.
                        // Keep that order when changing either call.
                        mydb.deletePncInfant(parser.getValue(e, "Registration_no"));

                        mydb.updateInsertPncInfant(
                                parser.getValue(e, "ASHA_ID"),
                                _id,
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "InfantRegistration"),
                                parser.getValue(e, "PNC_Type"),
                                parser.getValue(e, "PNC_No"),
                                separated[0],  // PNC_Date
                                parser.getValue(e, "Infant_Weight"),
                                parser.getValue(e, "DangerSign_Infant"),
                                parser.getValue(e, "DangerSign_Infant_Other"),
                                parser.getValue(e, "ReferralFacility_Infant"),
                                parser.getValue(e, "ReferralLoationOther_Infant"),
                                parser.getValue(e, "Infant_Death"),
                                parser.getValue(e, "Infant_Death_Date"),
                                parser.getValue(e, "Infant_Death_Reason"),
                                parser.getValue(e, "Infant_Death_Reason_Other"),
                                parser.getValue(e, "Place_of_death"),
                                parser.getValue(e, "Remarks"),
                                infant_no1
                        );

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Views are touched only while the activity is still alive, because
                            // this posts from the background thread.
                            if (progressBar != null && !isDestroyed() && !isFinishing()) {
                                progressBar.setProgress(villageCount);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A non-null value tells onPostExecute that the download or parse failed, so it
                // shows an alert and does not start ChildReg.
                messageInfantPnc = "Exception";
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the activity is finishing or destroyed, neither the alert nor the next sync step
            // runs.
            if (null != progressDialog && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
                if (messageInfantPnc != null) {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    // Cleared so that a later run starts with no failure flag.
                    messageInfantPnc = null;
                } else {
                    // The next sync step starts only after this one has finished without a
                    // top-level failure.
                    new ChildReg().execute();
                }

            }
        }
    }

}
