package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

// Background tasks that refresh beneficiary data from the RCH server one step after
// another (delivery, infant, PNC, ABHA) and update the pregnancy registration status,
// then hand off to the next step or show an alert. These members are declared
// elsewhere in the class:
//   private void updateAllDataOfBeneficiary()
//   public void showAlert(String s)
//   class MaternalDeathcases extends AsyncTask<Void, Void, Void>
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    private Context context;
    private int layout;
    Cursor c;
    DBAdapter mydb;
    String rchID = "";
    String resultStringDelivery, resultStringPnc, resultStringInfantReg, resultStringABHA;

    String messageDelivery, messagePnc, messageInfant, messageABHA;

    TextView textView_service_count;

    //Client Product details for Web-service
    String webserviceId, webservicePwd;

    String state_code;

    class ABHA extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created and shown when the task object is constructed, before execute()
         * and onPreExecute(). The task must therefore be constructed on the UI thread, and context
         * must be an Activity, because onPostExecute casts it to one.
         */
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            // This replaces the default dialog content with the progress layout. Every
            // findViewById call below depends on this running first.
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            // This is the label for this step in the nine-step refresh. The label is fixed text
            // and does not follow the order in which the tasks chain.
            textView_service_count.setText("9 / 9");

            // This only sets the bar's maximum. Nothing advances the bar while the request runs.
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.loading_abha_details));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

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
                // This request differs from the other steps only in Mode and in the field that
                // stores the response. Only state_code and rchID come from the adapter; every
                // other code is sent as "0".
                request.addProperty("Mode", "13");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // This uses the .NET-style SOAP encoding that ksoap2 provides for ASMX-type
                // services.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                // ksoap2 fills responseDump only when debug is true. Without this line the raw XML
                // read below would be null.
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                // The raw response XML is kept as-is and is not parsed here.
                resultStringABHA = httpTransport.responseDump;

                PrintLogClass.printLogD("result ABHA = ", resultStringABHA);


                // A failure to store the response is only logged. messageABHA stays null, so the
                // chain still proceeds.
                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringABHA);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                messageABHA = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // If the dialog is no longer showing, or the Activity is finishing or destroyed,
            // nothing further runs. This keeps the next task from opening a dialog on a dead
            // Activity. isDestroyed() needs API level 17 or higher.
            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            // This is the last network step. On success, control passes to
            // updateAllDataOfBeneficiary().
            if (messageABHA == null) {
                updateAllDataOfBeneficiary();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                // The flag is cleared after the alert, so a later run starts without a stale
                // failure.
                messageABHA = null;
            }

        }
    }

    /**
     * This step fetches PNC data with Mode 8. On success it starts ABHA.
     */
    class PNC extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("6 / 9");

            // The bar's maximum comes from the local PNC count.
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_lpd));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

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
                request.addProperty("Mode", "8");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                resultStringPnc = httpTransport.responseDump;

                PrintLogClass.printLogD("result pnc = ", resultStringPnc);

                // A failure to store the response is only logged and does not stop the chain.
                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringPnc);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            if (messagePnc == null) {
                // Each task is a new instance, because an AsyncTask can execute only once.
                new ABHA().execute();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                // The flag is cleared so the next refresh is not treated as failed.
                messagePnc = null;
            }


        }
    }

    /**
     * This step fetches infant data with Mode 7. On success it starts PNC.
     */
    class Infant extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("7 / 9");

            // The bar's maximum comes from the local infant count.
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_lid));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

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
                request.addProperty("Mode", "7");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                resultStringInfantReg = httpTransport.responseDump;

                PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

                // A failure to store the response is only logged and does not stop the chain.
                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringInfantReg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                messageInfant = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            if (messageInfant == null) {
                new PNC().execute();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                // The flag is cleared so a later refresh can pass this step.
                messageInfant = null;
            }


        }
    }

    /**
     * This is the first step of the network chain, fetching delivery data with Mode 6. The order
     * is Delivery, then Infant, then PNC, then ABHA, then updateAllDataOfBeneficiary(). Any failed
     * step stops the chain.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("5 / 9");

            // The bar's maximum comes from the local delivery count.
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_ldd));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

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
                request.addProperty("Mode", "6");//list of delivery called
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                resultStringDelivery = httpTransport.responseDump;

                PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

                // A failure to store the response is only logged and does not stop the chain.
                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringDelivery);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            if (messageDelivery == null) {
                new Infant().execute();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                // The flag is cleared so a later refresh starts clean.
                messageDelivery = null;
            }


        }
    }

    /**
     * This task makes no network call. It updates the status of every local pregnancy registration
     * row returned by the query. On completion it starts MaternalDeathcases.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        /**
         * The bar is jumped to 100 once, after all rows are processed. It does not advance per
         * row.
         */
        int totalCount = 100;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("8 / 9");

            progressBar.setMax(100);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_lrcs));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {


            // The cursor is stored in the adapter's shared field c, which replaces whatever that
            // field held before.
            c = mydb.getRecordPregRegToUpdateStatus();
            // An empty result skips the loop, and the cursor is still closed.
            if (c.moveToFirst()) {
                do {

                    // getColumnIndex returns -1 for a missing column, and getString(-1) throws.
                    // The query must therefore return the mcts_id and case_no columns.
                    String mctsNo = c.getString(c.getColumnIndex("mcts_id"));
                    String case_no = c.getString(c.getColumnIndex("case_no"));


                    // Each row is updated individually using its mcts_id and case_no pair.
                    mydb.pregRegStatus1(mctsNo, case_no);

                }
                while (c.moveToNext());
            }
            // The cursor is closed only when the loop finishes. An exception thrown inside the
            // loop skips this close.
            c.close();

            ((Activity) context).runOnUiThread(new Runnable() {


                @Override
                public void run() {

                // The update is skipped if the dialog was dismissed or the Activity is going away.
                if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        progressBar.setProgress(totalCount);


                    }
                }

                });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // MaternalDeathcases starts only when the dialog is still showing and the Activity is
            // alive. Otherwise the sequence ends silently here.
            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                dl.dismiss();
                new MaternalDeathcases().execute();
            }
        }
    }


}
