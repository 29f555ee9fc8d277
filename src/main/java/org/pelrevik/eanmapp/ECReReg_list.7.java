package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

// Chained background tasks that fetch registration details from the server for ANC, delivery,
// infant, PNC and ABHA records, each handing over to the next task or to the data update step.
public class ECReReg_list extends SuperListActivity {



    private DBAdapter mydb;
    String state_code;
    String webserviceId;
    String webservicePwd;

    TextView textView_service_count;
    String rchID = "";

    String resultStringABHA,resultStringPnc, resultStringInfantReg, resultStringDelivery, resultStringAnc;
    String messageABHA, messagePnc, messageInfant, messageDelivery , messageANC;

    /**
     * Last step of the chain (Mode 13). Started by PNC, and on success hands over to
     * updateAllDataOfBeneficiary().
     */
    class ABHA extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is shown as soon as the task object is built, before execute() runs. Each
         * task must therefore be created on the UI thread, as the previous step's onPostExecute
         * does.
         */
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            // Replaces the default dialog body with the progress layout. The views below exist
            // only after this call.
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            // The field is shared by all steps and is reassigned to whichever dialog is current.
            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            // The step label is fixed text per task, not computed from the chain order.
            textView_service_count.setText(("9 / 9"));
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.loading_abha_details));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // All five steps call this same operation and differ only in Mode. The action,
                // namespace and method name must stay in step with each other.
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For ABHA Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode selects which record type the server returns. Here it is 13, for the ABHA
                // step.
                request.addProperty("Mode", "13");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // The ksoap2 .NET mode is used because the service is addressed with the
                // tempuri.org namespace of an ASMX-style endpoint.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // Must stay true. ksoap2 fills responseDump only in debug mode, and the raw XML
                // dump is what gets logged and stored.
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Holds the raw response text, not a parsed object. It is kept in an activity
                // field, so later code can read it after the chain ends.
                resultStringABHA = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ABHA = ", resultStringABHA);
                // A storage failure is only printed. It does not set messageABHA, so the chain
                // still moves on.
                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringABHA);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A non-null message marks this step as failed. AsyncTask publishes it to
                // onPostExecute, which reads it on the UI thread.
                messageABHA = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Nothing happens unless the dialog is still showing and the activity is alive.
            // Otherwise the chain stops here with no alert.
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messageABHA == null){//go to download other data
                        // Reached only after all five downloads have finished without a call
                        // failure.
                        updateAllDataOfBeneficiary();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // Reset so that a later run of this task starts with a clean success flag.
                        messageABHA = null;
                    }
                }
            }
        }
    }

    /**
     * Fourth step (Mode 8). Started by Infant, and starts ABHA on success.
     */
    class PNC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            // Fixed label text for this dialog.
            textView_service_count.setText(("6 / 9"));
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lpd));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For PNC Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode 8 requests the PNC records.
                request.addProperty("Mode", "8");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // Needed so that responseDump is populated.
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                resultStringPnc = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result pnc = ", resultStringPnc);

                // A storage failure is only printed, and the chain continues.
                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringPnc);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Marks the failure for onPostExecute, which then shows a retry alert instead of
                // starting ABHA.
                messagePnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the dialog is gone or the activity is finishing, the next step is never started.
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messagePnc == null){//go to download other data
                        new ABHA().execute();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // Cleared so that a later attempt is not read as failed.
                        messagePnc = null;
                    }
                }
            }
        }
    }

    /**
     * Third step (Mode 7). Started by Delivery, and starts PNC on success.
     */
    class Infant extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            // Fixed label text for this dialog.
            textView_service_count.setText(("7 / 9"));
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lid));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For Infant Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode 7 requests the infant records.
                request.addProperty("Mode", "7");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // Needed so that responseDump is populated.
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                resultStringInfantReg = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

                // A storage failure is only printed, and the chain continues.
                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringInfantReg);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Marks the failure for onPostExecute, which then shows a retry alert instead of
                // starting PNC.
                messageInfant = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the dialog is gone or the activity is finishing, the next step is never started.
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messageInfant == null){//go to download other data
                        new PNC().execute();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // Cleared so that a later attempt is not read as failed.
                        messageInfant = null;
                    }
                }
            }
        }
    }

    /**
     * Second step (Mode 6). Started by ANC, and starts Infant on success.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            // Fixed label text for this dialog.
            textView_service_count.setText(("5 / 9"));
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_ldd));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For Delivery Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode 6 requests the delivery records.
                request.addProperty("Mode", "6");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // Needed so that responseDump is populated.
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                resultStringDelivery = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

                // A storage failure is only printed, and the chain continues.
                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringDelivery);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Marks the failure for onPostExecute, which then shows a retry alert instead of
                // starting Infant.
                messageDelivery = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the dialog is gone or the activity is finishing, the next step is never started.
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messageDelivery == null){//go to download other data
                        new Infant().execute();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // Cleared so that a later attempt is not read as failed.
                        messageDelivery = null;
                    }
                }
            }
        }
    }

    /**
     * First step of the chain (Mode 5). Its onPostExecute starts Delivery, and each later step
     * starts the next one only after its own call succeeded.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            // Fixed label text for this dialog.
            textView_service_count.setText(("4 / 9"));
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lancd));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For ANC Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode 5 requests the ANC records. The location codes stay "0" in every step, and
                // only State_Code and Registration_no vary.
                request.addProperty("Mode", "5");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // Needed so that responseDump is populated.
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                resultStringAnc = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result anc = ", resultStringAnc);

                // A storage failure is only printed. The stored request text comes from
                // request.toString().
                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringAnc);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The next task is created here on the UI thread, which its dialog field requires.
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    new Delivery().execute();
                }
            }
        }
    }

}
