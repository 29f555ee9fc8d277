package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

/**
 * The activity holds the beneficiary and location codes used by its background tasks. It runs two
 * chains: PregregSatus into MaternalDeathcases, which ends in the re-registration eligibility
 * check, and Infant, PNC and ABHA, which fetch server details step by step.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    String asha_id;
    String anm_id;

    String rchID = "";
    String caseNo = "";
    
    String state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
            village_code, taluka_code, village_name, subcenter1, language, HealthFacility_Type;

    String webserviceId;
    String webservicePwd;

    private DBAdapter mydb;

    Cursor c;
    /**
     * IDs gathered here are marked deleted in MaternalDeathcases.onPostExecute, before the
     * active-status check.
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();

    TextView textView_service_count;
    String currentDate;

    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();

        int year, month, day;
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, hence the +1. Both parts are zero-padded so the string
        // parses with the yyyy-MM-dd formatter used in MaternalDeathcases. For example, MONTH 2
        // and day 5 give "-03-05".
        currentDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", day);
        return currentDate;
    }


    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {

        /**
         * ProgressDialog.show runs when the task object is created, so the task must be
         * constructed on the UI thread while the activity is live. onPreExecute then swaps in the
         * custom layout and shows it again.
         */
        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // The step label is fixed text on the shared activity field, which each task's dialog
            // overwrites.
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Uses the activity-level cursor c, which PregregSatus also uses. The two never
            // overlap, because this task starts only from PregregSatus.onPostExecute.
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {

                    String mcts_id = c.getString(c.getColumnIndex("mcts_id"));
                    mydb.ECMaternalDeathStatus(mcts_id);
                } while (c.moveToNext());
            }
            c.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The dialog is dismissed only while the activity is alive. The checks below still run
            // either way.
            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed() )
                    dl.dismiss();
            }

            // Runs on the UI thread, before the active-status lookup below, so any change these
            // updates make is in place when getBeneficiaryActiveStatus reads.
            for (String pwId:deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(pwId);
            }

            for (String chId:deleted_CHBeneficiaryList){
                mydb.updateDeleteBeneficiaryState_CH(chId);
            }

            String abortion_date;
            String delivery_date;
            String lmp;
            String Entry_Type;

            Cursor c1 = mydb.getBeneficiaryActiveStatus(rchID, caseNo);
            if (c1 != null) {
                if (c1.moveToFirst()) {
                    // Every returned row runs its own check, so several rows can each start an
                    // activity or show an alert.
                    do {
                        abortion_date = c1.getString(c1.getColumnIndex("abortion_date"));
                        delivery_date = c1.getString(c1.getColumnIndex("delivery_date"));
                        lmp = c1.getString(c1.getColumnIndex("lmp"));
                        c1.getString(c1.getColumnIndex("mcts_id"));
                        c1.getString(c1.getColumnIndex("reg_date"));
                        c1.getString(c1.getColumnIndex("_id"));
                        Entry_Type = c1.getString(c1.getColumnIndex("Entry_Type"));

                        if (!TextUtils.isEmpty(Entry_Type)) {
                            // Only Entry_Type "4" goes on to the date checks. Any other non-empty
                            // value shows the dead alert, and an empty one shows not eligible.
                            if (Entry_Type.equalsIgnoreCase("4")) {

                                String abortionDate = abortion_date;
                                long abortion_date_diff = 0;
                                // A date that is not in yyyy-MM-dd form makes LocalDate.parse
                                // throw. The catch then only prints the trace, so neither the
                                // activity nor an alert appears for that row.
                                try {

                                    DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd"); // Format of the input date string
                                    if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(abortionDate)) {
                                        LocalDate currentDateLD = LocalDate.parse(currentDate, inputFormatter);
                                        LocalDate abortionDate1 = LocalDate.parse(abortionDate, inputFormatter);
                                        abortion_date_diff = ChronoUnit.DAYS.between(abortionDate1, currentDateLD);
                                    }

                                    long del_date_diff = 0;
                                    String deliveryDate = delivery_date;
                                    if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(deliveryDate)) {
                                        LocalDate currentDateLD = LocalDate.parse(currentDate, inputFormatter);
                                        LocalDate deliveryDate1 = LocalDate.parse(deliveryDate, inputFormatter);
                                        del_date_diff = ChronoUnit.DAYS.between(deliveryDate1, currentDateLD);
                                    }

                                    long lmp_date_diff = 0;
                                    String LMPDate = lmp;
                                    if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(LMPDate)) {
                                        LocalDate currentDateLD = LocalDate.parse(currentDate, inputFormatter);
                                        LocalDate LMPDate1 = LocalDate.parse(LMPDate, inputFormatter);
                                        lmp_date_diff = ChronoUnit.DAYS.between(LMPDate1, currentDateLD);
                                    }


                                    // Any one interval past its limit qualifies for
                                    // re-registration; a missing date leaves its difference at 0
                                    // and cannot qualify on its own. For example, a delivery date
                                    // 43 days back qualifies, 42 does not; an LMP 324 days back
                                    // qualifies. If currentDate was never set by getCurrentDate,
                                    // all three stay 0 and the beneficiary is reported not
                                    // eligible.
                                    if (abortion_date_diff > 15 || del_date_diff > 42 || lmp_date_diff > 323 ) {
                                        // The extras carry the beneficiary's RCH ID, case number
                                        // and the location and user codes held by this activity.
                                        Intent i1 = new Intent(org.pelrevik.eanmapp.SearchFunctionality.this, EcReRegistrationActivity.class);
                                        i1.putExtra("EC_RCH_ID", rchID);
                                        i1.putExtra("asha_id", asha_id);
                                        i1.putExtra("village", village_name);
                                        i1.putExtra("subcenter", subcenter1);
                                        i1.putExtra("anm_id", anm_id);
                                        i1.putExtra("language", language);
                                        i1.putExtra("state_code", state_code);
                                        i1.putExtra("district_code", district_code);
                                        i1.putExtra("healthblock_code", healthblock_code);
                                        i1.putExtra("healthfacility_code", healthfacility_code);
                                        i1.putExtra("healthsubfacility_code", healthsubfacility_code);
                                        i1.putExtra("village_code", village_code);
                                        i1.putExtra("taluka_code", taluka_code);
                                        i1.putExtra("HealthFacility_Type", HealthFacility_Type);
                                        i1.putExtra("language", language);
                                        i1.putExtra("caseNo", caseNo);
                                        // The locale is applied before the re-registration screen
                                        // starts.
                                        setLocale(language);
                                        startActivity(i1);
                                    } else {
                                        showAlert(getString(R.string.not_eligible_for_re_reg));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {

                                showAlert(getString(R.string.beneficiary_marked_as_dead));

                            }
                        } else {
                            showAlert(getString(R.string.not_eligible_for_re_reg));
                        }

                    } while (c1.moveToNext());
                }
            }

        }
    }


    class PregregSatus extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {

                    // Each record is updated by both mcts_id and case_no.
                    String mcts_id = c.getString(c.getColumnIndex("mcts_id"));
                    String case_no = c.getString(c.getColumnIndex("case_no"));
                    mydb.pregRegStatus1(mcts_id, case_no);
                } while (c.moveToNext());
            }
            c.close();
            // Views may only be touched on the UI thread. This moves the bar straight from 0 to
            // its max of 100, since no per-row progress is reported.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (dl != null && dl.isShowing()) {
                        if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed())
                        progressBar.setProgress(totalCount);
                    }

                }
            });


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // MaternalDeathcases follows only when the activity is still alive. If the dialog was
            // already gone or the activity is finishing, the death-status pass and the eligibility
            // check never run.
            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    new MaternalDeathcases().execute();
                }
            }



        }
    }
    String messagePnc;
    String messageInfant;
    String messageABHA;

    String resultStringPnc;

    String resultStringInfantReg;
    String resultStringABHA;

    class ABHA extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 9");
            // The bar's max is taken from getAllPncCount.
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            tvTitle.setText(getResources().getString(R.string.loading_abha_details));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                String getServerRegistrationDetails_mode13 = "GetServerRegistrationDetails_Test";
                SoapObject request = new SoapObject("https://tempuri.org/", getServerRegistrationDetails_mode13);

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
                // The three requests differ only in Mode and the result field they fill. The
                // location codes are all sent as "0", and only State_Code and Registration_no
                // carry real values.
                request.addProperty("Mode", "13");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2 flag for .NET-style SOAP services, which expect the parameters in the
                // request namespace.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // ksoap2 fills responseDump only when debug is true, so turning this off would
                // leave the result string null.
                androidHttpTransport.debug = true;
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                // This is the raw response text, not a parsed SoapObject. Here it is only stored
                // and logged.
                resultStringABHA = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ABHA = ", resultStringABHA);

            } catch (Exception e) {

                e.printStackTrace();
                // Any failure, including a network error, sets the flag that onPostExecute checks
                // instead of a result.
                messageABHA = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    // Success leads to updateAllDataOfBeneficiary, which is the end of the
                    // Infant/PNC/ABHA chain.
                    if (messageABHA == null) {
                        updateAllDataOfBeneficiary();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // The flag is cleared after the alert so a later ABHA run starts with no
                        // leftover error.
                        messageABHA = null;
                    }
                }
            }

        }
    }

    class PNC extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lpd));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                String getServerRegistrationDetails_mode8 = "GetServerRegistrationDetails_Test";
                SoapObject request = new SoapObject("https://tempuri.org/", getServerRegistrationDetails_mode8);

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

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                resultStringPnc = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result pnc = ", resultStringPnc);

            } catch (Exception e) {

                e.printStackTrace();
                messagePnc = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    // PNC hands over to ABHA only when its own call did not fail.
                    if (messagePnc == null) {
                        new ABHA().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // The flag is cleared after the alert so a later PNC run starts with no
                        // leftover error.
                        messagePnc = null;
                    }
                }
            }

        }
    }

    class Infant extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 9");
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lid));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                String getServerRegistrationDetails_mode7 = "GetServerRegistrationDetails_Test";
                SoapObject request = new SoapObject("https://tempuri.org/", getServerRegistrationDetails_mode7);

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

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                resultStringInfantReg = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

            } catch (Exception e) {

                e.printStackTrace();
                messageInfant = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    // This is a chain: Infant, then PNC, then ABHA, then
                    // updateAllDataOfBeneficiary. Each next step starts only from here, after a
                    // successful call, while the dialog is showing and the activity is alive.
                    // Otherwise the chain stops, with the alert or with nothing at all.
                    if (messageInfant == null) {
                        new PNC().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));

                        // The flag is cleared after the alert so that a later Infant run does not
                        // fail at once on stale state.
                        messageInfant = null;
                    }
                }
            }

        }
    }

    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfotoViews(String regId, int checkPW) {

    }

    @Override
    protected void loadInfoViews(String regId) {

    }

}
