package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the beneficiary sync as a chain of AsyncTasks: ECReg ("1 / 12"), then ECTracking ("2 /
 * 12"), then PregReg. Each step starts the next from onPostExecute, and only when the step before
 * it succeeded.
 */
public class BeneficiarySync extends ParentActivity {

    /**
     * Shared by ECTracking, which reassigns it for every record. It is not tied to the adapter's
     * cursor.
     */
    private Cursor c;
    String anm_id, state_code, district_code, taluka_code, healthblock_code, rchIdString;

    String webserviceId, webservicePwd;
    /**
     * Null means the last step succeeded. Any other value marks a failure and is reset to null
     * after the alert is shown.
     */
    String messageEC, messageECTracking;
    private DBAdapter mydb;
    TextView textView_service_count;
    String resultString;

    /**
     * Row adapter that shows either the pregnant-woman layout or the child layout, depending on
     * the "position" extra of the launching intent.
     */
    public class BeneficiarySyncAdapter extends SimpleCursorAdapter {
        private LayoutInflater inflater = null;
        String serviceName = "";
        Context context;
        private int layout;

        public BeneficiarySyncAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
            super(context, layout, cursor, from, to);
            this.context = context;
            this.layout = layout;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            final View view = inflater.inflate(layout, parent, false);
            Cursor c = getCursor();
            // Position of the cursor passed in for this row. The data itself is read through
            // getCursor().
            final int position = cursor.getPosition();
            LinearLayout layoutFirst = (LinearLayout) view.findViewById(R.id.layoutFirst);
            LinearLayout layoutMain = (LinearLayout) view.findViewById(R.id.linearLayoutMain);
            layoutFirst.setVisibility(View.GONE);
            layoutMain.setVisibility(View.VISIBLE);

            // The launching intent must carry a "position" string extra. "0" fills pregnant-woman
            // data and "1" fills child data. Any other value leaves the row with only its
            // visibility changes.
            String pos = getIntent().getStringExtra("position").toString();
            if (pos.equals("0")) {
                setDataOnAdapterPW(c, position, view);
            } else if (pos.equals("1")) {
                setDataOnAdapterChild(c, position, view);
            }
            return view;
        }

    }

    class ECTracking extends AsyncTask<Void, Void, Void> {
        /**
         * Created in the field initializer, so the dialog appears as soon as the task is
         * constructed. The task must therefore be constructed on the UI thread.
         */
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 12");
            // The bar's maximum comes from the local tracking count, not from the number of
            // records the server returns.
            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lectd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
                // Same service method as ECReg. Only Mode differs: "2" here, "1" there.
                request.addProperty("Mode", "2");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchIdString);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Serializes the request the way ASP.NET (.NET) SOAP services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // HttpTransportSE fills responseDump only when debug is true. The raw dump parsed
                // below would be null without this.
                androidHttpTransport.debug = true;
                androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

                final String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ec tracking = ", result);

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc = parser.getDomElement(result);
                // Each "Records" element is one row from the server and is processed on its own.
                NodeList nl = doc.getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    // An exception outside the inner try ends the loop and flags the step as
                    // failed. Records already written stay written.
                    try {
                        Element e = (Element) nl.item(i);
                        String serverDate = parser.getValue(e, "VisitDate");
                        // Keeps only the text before the first "T". A value with no "T" passes
                        // through whole.
                        String date[] = serverDate.split("T");
                        String server_pregnant = parser.getValue(e, "Pregnant");
                        final String ecNo, ecId, pregnant;
                        try {
                            c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                            if (c.moveToFirst()) {
                                ecNo = c.getString(c.getColumnIndex("ec_no"));
                                ecId = c.getString(c.getColumnIndex("id"));
                                pregnant = c.getString(c.getColumnIndex("pregnant"));
                            } else {
                                ecNo = null;
                                ecId = null;
                                pregnant = server_pregnant;
                            }
                            // A null pregnant value (for example a null local column) throws here.
                            // The inner catch then skips this record only.
                            boolean pregStatus = pregnant.equalsIgnoreCase("S");
                            if (pregStatus) {
                                // The "S" branch stores the local (or fallback) pregnant value.
                                // The other branch stores the server's Pregnant value. Apart from
                                // that, the two branches make the same calls.
                                mydb.ServerECTracking(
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
                                        parser.getValue(e, "Register_srno"),
                                        date[0],
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        pregnant,
                                        parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Pregnant_test"));

                                // The delete comes before the insert for the same Registration_no,
                                // so the inserted row is the one left afterwards.
                                mydb.deleteEcsTracking(parser.getValue(e, "Registration_no"));
                                mydb.InsertEcsTracking(ecNo,
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"),
                                        ecId,
                                        date[0],
                                        parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method_Recd_Date"));

                            } else {
                                mydb.ServerECTracking(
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
                                        parser.getValue(e, "Register_srno"),
                                        date[0],
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Pregnant_test"));

                                mydb.deleteEcsTracking(parser.getValue(e, "Registration_no"));
                                mydb.InsertEcsTracking(ecNo,
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"),
                                        ecId,
                                        date[0],
                                        parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method_Recd_Date"));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Progress updates have to run on the UI thread. They are skipped once the
                        // activity is finishing or destroyed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    if (!isDestroyed() && !isFinishing()) {
                                        progressBar.setProgress(villageCount);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageECTracking = "Exception";
                        break;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                messageECTracking = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The chain continues only while the dialog is showing and the activity is alive.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    if (!isDestroyed() && !isFinishing()) {
                        progressDialog.dismiss();
                        if (messageECTracking == null) {
                            // Tracking sync succeeded, so the next step starts.
                            new PregReg().execute();
                        } else {
                            showAlert(getResources().getString(R.string.lb_ma_more1));
                            // Cleared so that a later run is not treated as failed.
                            messageECTracking = null;
                        }
                    }

                }
            }
        }

    }

    class ECReg extends AsyncTask<Void, Void, Void> {
        /**
         * Shown at construction time, like the ECTracking dialog. Construct this task on the UI
         * thread.
         */
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 12");
            // The bar's maximum is the local EC registration count.
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lecd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
                // Mode "1" is this step's request. ECTracking sends "2" to the same method.
                request.addProperty("Mode", "1");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchIdString);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

                // Kept in an activity field rather than a local variable.
                resultString = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ec reg = ", resultString);

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc = parser.getDomElement(resultString);
                NodeList nl = doc.getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    // Any exception thrown before the inner try stops the whole loop and sets
                    // messageEC.
                    try {
                        Element e = (Element) nl.item(i);
                        //get server data
                        String husCurAge = "0";
                        if (parser.getValue(e, "Hus_current_age") != null && !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) {
                            husCurAge = parser.getValue(e, "Hus_current_age");
                        }
                        String serverDate = parser.getValue(e, "Date_regis");
                        // Both dates keep only the part before "T". date2 is the birth date.
                        String date[] = serverDate.split("T");
                        String serverDate2 = parser.getValue(e, "Birth_Date");
                        String date2[] = serverDate2.split("T");
                        String reRegdone = parser.getValue(e, "ReRegDone");

                        try {
                            //get local data
                            String localCaseNo = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));

                            // "0" from the local lookup is taken to mean there is no usable local
                            // case, so the full server record is written. Any other value goes to
                            // the case-number comparison.
                            if (localCaseNo.equalsIgnoreCase("0")) {

                                //insert data in cursor from server
                                mydb.ServerUpdateECreg(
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
                                        parser.getValue(e, "Register_srno"),
                                        parser.getValue(e, "Name_wife"),
                                        parser.getValue(e, "Name_husband"),
                                        parser.getValue(e, "Whose_mobile"),
                                        parser.getValue(e, "Mobile_no"),
                                        parser.getValue(e, "Wife_current_age"),
                                        parser.getValue(e, "Wife_marry_age"),
                                        husCurAge,
                                        parser.getValue(e, "Hus_marry_age"),
                                        parser.getValue(e, "Address"),
                                        parser.getValue(e, "Religion_Code"),
                                        parser.getValue(e, "Caste"),
                                        parser.getValue(e, "Male_child_born"),
                                        parser.getValue(e, "Female_child_born"),
                                        parser.getValue(e, "Male_child_live"),
                                        parser.getValue(e, "Female_child_live"),
                                        parser.getValue(e, "Young_child_gender"),
                                        parser.getValue(e, "Young_child_age_month"),
                                        parser.getValue(e, "Young_child_age_year"),
                                        parser.getValue(e, "Infertility_status"),
                                        parser.getValue(e, "Infertility_refer"),
                                        reRegdone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "Aadhar_No"),
                                        parser.getValue(e, "BPL_APL"),
                                        parser.getValue(e, "HusbandAadhaar_no"),
                                        date[0],
                                        AllConstants.getAppVersionForMobileId(BeneficiarySync.this) + state_code + anm_id + String.valueOf(i + 1),
                                        parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Delete_Mother"),
                                        parser.getValue(e, "Entry_Type"),
                                        date2[0]);

                            } else {
                                try {
                                    // Case numbers are compared as integers, not strings, so "10"
                                    // counts as greater than "9".
                                    int l_case_no = Integer.parseInt(localCaseNo.trim());
                                    //get servercaseNo
                                    int s_case_no = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                                    // The server copy is applied only when its case number is the
                                    // same or higher. A local case that is further along is kept.
                                    if (s_case_no >= l_case_no) {

                                        mydb.updateCaseNoEcs(parser.getValue(e, "Registration_no"),
                                                parser.getValue(e, "Case_no"),
                                                reRegdone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"),
                                                date[0],
                                                parser.getValue(e, "Delete_Mother"),
                                                parser.getValue(e, "Entry_Type"),
                                                parser.getValue(e, "Wife_current_age"),
                                                date2[0]);
                                    }

                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    if (!isDestroyed() && !isFinishing()) {
                                        progressBar.setProgress(villageCount);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageEC = "Exception";
                        break;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                messageEC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Unlike ECTracking, this does not check whether the activity is finishing before it
            // dismisses the dialog and chains.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (messageEC == null) {

                        // Marks the download status for rchIdString only after the registration
                        // step succeeded, before the tracking step starts.
                        mydb.updateDownloadStatusPendWeb(rchIdString);

                        new ECTracking().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // Reset so that the next run starts with no failure flag.
                        messageEC = null;
                    }
                }
            }
        }
    }
}
