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

/**
 * This adapter also hosts the two background tasks that pull child tracking data from the RCH
 * service and write immunization rows to the local database.
 */
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter {

    private Context context;
    private int layout;
    Cursor c;
    DBAdapter mydb;
    String crchID = "";
    String webservicePwd, webserviceId;

    TextView textView_service_count;

    String resultStringChildTracking;
    String messageChildTrack2012;
    String state_code;

    String immu_name = null;

    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is shown as soon as the task object is built, so the task must be created on
         * the UI thread, and context must be an Activity because of the casts below.
         */
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            // Replacing the content view discards the default dialog layout; the findViewById
            // lookups below depend on this layout having those ids.
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView1 = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);

            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            // This task is the fourth and last of the sync steps shown in the dialog.
            textView_service_count.setText("4 / 4");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            textView1.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            c = mydb.getImmuDetails();
            // All Serverimmu writes run inside one transaction. successFullTransaction is reached
            // only if every row was processed without an exception, and endTransaction runs in
            // every case.
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            try {
                if (c.moveToFirst()) {
                    do {
                        Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
                        String immu_date = c.getString(c.getColumnIndex("immu_date"));
                        String CRCH_ID = c.getString(c.getColumnIndex("crch_id"));
                        String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));


                        // Codes are matched by exact value, so the branches for 33, 44 and 41 to
                        // 43 being out of numeric order does not change the result.
                        if (immu_code == 1) {
                            immu_name = "bcg0";
                        } else if (immu_code == 2) {
                            immu_name = "opv0";
                        } else if (immu_code == 3) {
                            immu_name = "opv1";
                        } else if (immu_code == 4) {
                            immu_name = "opv2";
                        } else if (immu_code == 5) {
                            immu_name = "opv3";
                        } else if (immu_code == 6) {
                            immu_name = "pbooster1";
                        } else if (immu_code == 7) {
                            immu_name = "dpt1";
                        } else if (immu_code == 8) {
                            immu_name = "dpt2";
                        } else if (immu_code == 9) {
                            immu_name = "dpt3";
                        } else if (immu_code == 10) {
                            immu_name = "dbooster1";
                        } else if (immu_code == 11) {
                            immu_name = "dbooster2";
                        } else if (immu_code == 12) {
                            immu_name = "hepb0";
                        } else if (immu_code == 13) {
                            immu_name = "hepb1";
                        } else if (immu_code == 14) {
                            immu_name = "hepb2";
                        } else if (immu_code == 15) {
                            immu_name = "hepb3";
                        } else if (immu_code == 16) {
                            immu_name = "pentavelent1";
                        } else if (immu_code == 17) {
                            immu_name = "pentavalent2";
                        } else if (immu_code == 18) {
                            immu_name = "pentavalent3";
                        } else if (immu_code == 19) {
                            immu_name = "khasra";
                        } else if (immu_code == 20) {
                            immu_name = "khasra2";
                        } else if (immu_code == 21) {
                            immu_name = "tt10";
                        } else if (immu_code == 22) {
                            immu_name = "tt16";
                        } else if (immu_code == 23) {
                            immu_name = "vitamina";
                        } else if (immu_code == 24) {
                            immu_name = "vitamina2";
                        } else if (immu_code == 25) {
                            immu_name = "vitamina3";
                        } else if (immu_code == 26) {
                            immu_name = "vitamina4";
                        } else if (immu_code == 27) {
                            immu_name = "vitamina5";
                        } else if (immu_code == 28) {
                            immu_name = "vitamina6";
                        } else if (immu_code == 29) {
                            immu_name = "vitamina7";
                        } else if (immu_code == 30) {
                            immu_name = "vitamina8";
                        } else if (immu_code == 31) {
                            immu_name = "vitamina9";
                        } else if (immu_code == 35) {
                            immu_name = "rota1";
                        } else if (immu_code == 36) {
                            immu_name = "vitk";
                        } else if (immu_code == 37) {
                            immu_name = "rota2";
                        } else if (immu_code == 38) {
                            immu_name = "rota3";
                        } else if (immu_code == 39) {
                            immu_name = "ipv1";
                        } else if (immu_code == 40) {
                            immu_name = "ipv2";
                        } else if (immu_code == 33) {
                            immu_name = "mr2";
                        } else if (immu_code == 44) {
                            immu_name = "mr1";
                        } else if (immu_code == 41) {
                            immu_name = "pcv1";
                        } else if (immu_code == 42) {
                            immu_name = "pcv2";
                        } else if (immu_code == 43) {
                            immu_name = "pcv_b";
                        } else if (immu_code == 45) {
                            immu_name = "ipv3";
                        }
                        mydb.Serverimmu(CRCH_ID, immu_name, immu_date, clouser_reason);
                    }
                    while (c.moveToNext());
                }
                c.close();
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed only while its Activity is still alive, so its window is
            // never torn down twice.
            if (dl != null && dl.isShowing()) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    {
                        dl.dismiss();
                    }
                }
            }
            showAlert(context.getString(R.string.update_beneficiary_successfully_label));
        }
    }


    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView1 = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            // This task is the third of the four sync steps.
            textView_service_count.setText("3 / 4");
            // The bar's maximum is the local vaccination count, read on the UI thread before the
            // background work starts.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView1.setText(context.getResources().getString(R.string.lb_ma_lct));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                // Only id, pwd, State_Code and Registration_no come from this adapter. All other
                // properties are fixed strings.
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "10");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", crchID);
                request.addProperty("SourceID", "1");
                SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2 uses this flag to serialize for .NET-style services.
                env.dotNet = true;
                env.setOutputSoapObject(request);
                HttpTransportSE ht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                // responseDump is only filled when debug is true, so turning this off leaves
                // resultStringChildTracking null even after a successful call.
                ht.debug = true;
                ht.call(SOAP_ACTION, env);
                // The raw response envelope is kept as text and is not parsed here.
                resultStringChildTracking = ht.responseDump;

                PrintLogClass.printLogD("result c track 12 = ", resultStringChildTracking);

            } catch (Exception e) {
                e.printStackTrace();
                // messageChildTrack2012 doubles as the error flag: null means the call succeeded,
                // and any exception here sets it.
                messageChildTrack2012 = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the Activity is finishing or destroyed, neither the next step nor the error alert
            // runs.
            if (dl != null && dl.isShowing()) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dl.dismiss();
                    if (messageChildTrack2012 == null) {
                        // On success, the flow continues into the next update step instead of
                        // ending here.
                        updateAllDataOfChild();
                    } else {
                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        // Clearing the flag lets the next run of this task start from a success
                        // state.
                        messageChildTrack2012 = null;
                    }
                }
            }
        }
    }
}
