package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

/**
 * Adapter that also hosts a chain of sync tasks, each started from the previous one's
 * onPostExecute. The tasks share this adapter's fields (credentials, IDs, result strings, error
 * flags and the cursor c), so only one task of the chain should run at a time.
 */
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter {

    private int layout;
    private Context context;
    DBAdapter mydb;
    String webserviceId, webservicePwd, state_code, resultStringChildReg, messageChild;
    String rchID = "", crchID = "", resultStringChildPnc, messageInfantPnc;
    TextView textView_service_count;
    Cursor c;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();

    class ChildReg extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is created and shown in the field initializer, so the task must be
         * constructed on the UI thread. onPreExecute then swaps in the progress layout and calls
         * show() again.
         */
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 4");
            // The bar's maximum is the local child registration count. A count of zero gives an
            // empty bar.
            totalCount = mydb.getAllChildRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lcrd));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                String METHOD_NAME, NAMESPACE = "https://tempuri.org/";

                METHOD_NAME = "GetServerRegistrationDetails_Test";

                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                soapObject.addProperty("id", webserviceId);
                soapObject.addProperty("pwd", webservicePwd);
                soapObject.addProperty("ANM_ID", "0");
                soapObject.addProperty("State_Code", state_code);
                soapObject.addProperty("District_Code", "0");
                soapObject.addProperty("Rural_Urban", "0");
                soapObject.addProperty("HealthBlock_Code", "0");
                soapObject.addProperty("Taluka_Code", "0");
                soapObject.addProperty("HealthFacility_Code", "0");
                soapObject.addProperty("HealthSubFacility_Code", "0");
                soapObject.addProperty("Village_Code", "0");
                soapObject.addProperty("Mode", "9");
                soapObject.addProperty("Financial_Year", "0");
                soapObject.addProperty("Registration_no", crchID);
                soapObject.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2 setting for .NET-style SOAP services, which expect the request properties
                // to be namespace-qualified.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                // Needed because ksoap2 fills responseDump only when debug is true. Without it the
                // result string below would stay null.
                androidHttpTransport.debug = true;
                // The SOAPAction header is the namespace followed by the method name, matching
                // METHOD_NAME above.
                androidHttpTransport.call(NAMESPACE + "GetServerRegistrationDetails_Test", envelope);
                // The raw response XML is stored unparsed, and the next step reads it from this
                // field.
                resultStringChildReg = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

            } catch (Exception e) {
                e.printStackTrace();
                // A non-null messageChild marks failure. Null means success.
                messageChild = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (dl != null) {
                // context must be an Activity, or these casts throw. If the dialog is gone or the
                // activity is finishing or destroyed, the chain stops here and no alert is shown.
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();

                    // On success continue with child tracking, otherwise report the failure
                    if (messageChild == null) {
                        // Continues the chain with the next step.
                        new ChildTracking().execute();
                    } else {

                        showAlert(context.getResources().getString(R.string.lb_ma_more1));

                        // Reset so the next run starts with a clean failure flag.
                        messageChild = null;

                    }
                }
            }

        }
    }


    /**
     * Step "1 / 4" of the child sync, which leads into ChildReg on success. It sends the same
     * request as ChildReg, but with Mode "12" and rchID instead of Mode "9" and crchID.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 4");
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lcpd));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                String METHOD_NAME, NAMESPACE = "https://tempuri.org/";

                METHOD_NAME = "GetServerRegistrationDetails_Test";

                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                soapObject.addProperty("id", webserviceId);
                soapObject.addProperty("pwd", webservicePwd);
                soapObject.addProperty("ANM_ID", "0");
                soapObject.addProperty("State_Code", state_code);
                soapObject.addProperty("District_Code", "0");
                soapObject.addProperty("Rural_Urban", "0");
                soapObject.addProperty("HealthBlock_Code", "0");
                soapObject.addProperty("Taluka_Code", "0");
                soapObject.addProperty("HealthFacility_Code", "0");
                soapObject.addProperty("HealthSubFacility_Code", "0");
                soapObject.addProperty("Village_Code", "0");
                soapObject.addProperty("Mode", "12");
                soapObject.addProperty("Financial_Year", "0");
                soapObject.addProperty("Registration_no", rchID);
                soapObject.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                androidHttpTransport.call(NAMESPACE + "GetServerRegistrationDetails_Test", envelope);
                resultStringChildPnc = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);

            } catch (Exception e) {
                e.printStackTrace();
                // A non-null messageInfantPnc marks failure, and onPostExecute reads it.
                messageInfantPnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (dl != null) {
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();

                    // On success continue with child registration, otherwise report the failure
                    if (messageInfantPnc == null) {
                        new ChildReg().execute();
                    } else {

                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        // Reset so a later run is not treated as failed.
                        messageInfantPnc = null;
                    }
                }
            }

        }
    }


    /**
     * Updates the local status of each pregnancy registration, then hands off to
     * MaternalDeathcases.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        /**
         * A fixed scale of 100. The bar stays at 0 until the loop ends, then jumps straight to
         * full.
         */
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // This uses the shared field c, so no other task in the chain may use it at the same
            // time.
            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {
                    // The cursor must contain the mcts_id and case_no columns. getColumnIndex
                    // returns -1 for a missing column, and getString(-1) then throws.
                    String ANNumber = c.getString(c.getColumnIndex("mcts_id"));
                    String CaseNo = c.getString(c.getColumnIndex("case_no"));
                    mydb.pregRegStatus1(ANNumber, CaseNo);
                } while (c.moveToNext());
            }
            c.close();

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dl != null) {
                        if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            progressBar.setProgress(totalCount);
                        }
                    }
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (dl != null) {
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();
                    // Runs only when the dialog was still showing and the activity is alive.
                    // Otherwise the maternal death step is skipped.
                    new MaternalDeathcases().execute();

                }
            }

        }
    }

    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {
                    String ANNumber = c.getString(c.getColumnIndex("mcts_id"));
                    // Each row is handled on its own, so the same mcts_id appearing twice is
                    // processed twice.
                    mydb.ECMaternalDeathStatus(ANNumber);
                } while (c.moveToNext());
            }
            c.close();


            return null;
        }


        @Override
        protected void onPostExecute(final Void unused) {
            // Only the dismiss is gated here. The deletion updates and the success alert below run
            // even if the activity is finishing.
            if (dl != null) {
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();

                }
            }

            // Mark the beneficiaries collected during the sync as deleted
            for (String PW_Benef_id : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(PW_Benef_id);
            }

            for (String CH_Benef_id : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(CH_Benef_id);
            }

            // This alert is the final message of the whole chain.
            showAlert(context.getString(R.string.update_beneficiary_successfully_label));

        }
    }

}
