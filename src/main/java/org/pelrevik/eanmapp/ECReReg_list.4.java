package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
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
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This list screen runs a two-step sync. ChildTracking fetches immunization records for each RCH
 * ID in childRCHIDList from the server and stores them. ChildTracking1 then copies local
 * immunization details through Serverimmu and decides whether rchID may be re-registered.
 */
public class ECReReg_list extends SuperListActivity {
    String HealthFacility_Type;
    private DBAdapter mydb;
    Cursor c;
    String rchID = "";
    String state_code, infant_no;
    String _id;
    TextView textView_service_count;
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    String messageChildTrack2012;
    String immu_name = null;
    String anm_id, asha_id;
    String language, village_name;

    String district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code;

    String webserviceId, webservicePwd;
    String resultStringChildTracking;

    String caseNo = "";

    /**
     * Calendar.MONTH counts from 0, hence the + 1. Month 0 with day 5 becomes "01" and "05". The
     * result is also kept in currentDate, which the eligibility check reads.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        currentDate=year+"-"+String.format("%02d",(month + 1))+"-"+String.format("%02d",day);
        return currentDate;
    }

    String currentDate,subcenter1;

    /**
     * This is step four of four, as the dialog counter shows. It runs only after ChildTracking has
     * finished without an exception.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is shown as soon as the task object is constructed, before onPreExecute
         * replaces its content view.
         */
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "",
                "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView pro_textView1 = (TextView) dl
                    .findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl
                    .findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl
                    .findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 4");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_lrcs));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... arg0) {
            for (int i = 0; i < childRCHIDList.size(); i++) {
                c = mydb.getImmuDetails(childRCHIDList.get(i));

                // Each RCH ID gets its own transaction, so a failure while copying one child's
                // rows does not affect the children already handled.
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                try {
                    if (c.moveToFirst()) {
                        do {
                            Integer immuCode = c.getInt(c.getColumnIndex("immu_code"));
                            String immuDate = c.getString(c.getColumnIndex("immu_date"));
                            String cRchid = c.getString(c.getColumnIndex("crch_id"));
                            String closerReason = c.getString(c.getColumnIndex("clouser_reason"));
                            // No branch exists for codes 32 or 34 or for codes above 45. Such a
                            // row leaves immu_name as it was set for the previous row, or null on
                            // the first row, and that value is passed to Serverimmu.
                            if (immuCode == 1) {
                                immu_name = "bcg0";
                            } else if (immuCode == 2) {
                                immu_name = "opv0";
                            } else if (immuCode == 3) {
                                immu_name = "opv1";
                            } else if (immuCode == 4) {
                                immu_name = "opv2";
                            } else if (immuCode == 5) {
                                immu_name = "opv3";
                            } else if (immuCode == 6) {
                                immu_name = "pbooster1";
                            } else if (immuCode == 7) {
                                immu_name = "dpt1";
                            } else if (immuCode == 8) {
                                immu_name = "dpt2";
                            } else if (immuCode == 9) {
                                immu_name = "dpt3";
                            } else if (immuCode == 10) {
                                immu_name = "dbooster1";
                            } else if (immuCode == 11) {
                                immu_name = "dbooster2";
                            } else if (immuCode == 12) {
                                immu_name = "hepb0";
                            } else if (immuCode == 13) {
                                immu_name = "hepb1";
                            } else if (immuCode == 14) {
                                immu_name = "hepb2";
                            } else if (immuCode == 15) {
                                immu_name = "hepb3";
                            } else if (immuCode == 16) {
                                immu_name = "pentavelent1";
                            } else if (immuCode == 17) {
                                immu_name = "pentavalent2";
                            } else if (immuCode == 18) {
                                immu_name = "pentavalent3";
                            } else if (immuCode == 19) {
                                immu_name = "khasra";
                            } else if (immuCode == 20) {
                                immu_name = "khasra2";
                            } else if (immuCode == 21) {
                                immu_name = "tt10";
                            } else if (immuCode == 22) {
                                immu_name = "tt16";
                            } else if (immuCode == 23) {
                                immu_name = "vitamina";
                            } else if (immuCode == 24) {
                                immu_name = "vitamina2";
                            } else if (immuCode == 25) {
                                immu_name = "vitamina3";
                            } else if (immuCode == 26) {
                                immu_name = "vitamina4";
                            } else if (immuCode == 27) {
                                immu_name = "vitamina5";
                            } else if (immuCode == 28) {
                                immu_name = "vitamina6";
                            } else if (immuCode == 29) {
                                immu_name = "vitamina7";
                            } else if (immuCode == 30) {
                                immu_name = "vitamina8";
                            } else if (immuCode == 31) {
                                immu_name = "vitamina9";
                            } else if (immuCode == 35) {
                                immu_name = "rota1";
                            } else if (immuCode == 36) {
                                immu_name = "vitk";
                            } else if (immuCode == 37) {
                                immu_name = "rota2";
                            } else if (immuCode == 38) {
                                immu_name = "rota3";
                            } else if (immuCode == 39) {
                                immu_name = "ipv1";
                            } else if (immuCode == 40) {
                                immu_name = "ipv2";
                            } else if (immuCode == 33) {
                                immu_name = "mr2";
                            } else if (immuCode == 44) {
                                immu_name = "mr1";
                            } else if (immuCode == 41) {
                                immu_name = "pcv1";
                            } else if (immuCode == 42) {
                                immu_name = "pcv2";
                            } else if (immuCode == 43) {
                                immu_name = "pcv_b";
                            } else if (immuCode == 45) {
                                immu_name = "ipv3";
                            }
                            mydb.Serverimmu(cRchid, immu_name, immuDate, closerReason);

                        } while (c.moveToNext());
                    }
                    c.close();
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // endTransaction runs in finally so the transaction opened for this child is
                    // always closed, even when a row throws. successFullTransaction is reached
                    // only when every row succeeded.
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }
            }

            // Progress is not advanced per child. The bar jumps from 0 to its maximum of 100 once
            // every child is done, and it is set on the UI thread because this method runs in the
            // background.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed only while the activity is still alive. The eligibility
            // check below runs either way.
            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                }
            }

            // Every row returned for rchID and caseNo is handled in turn, so several rows can
            // raise several alerts or launch the re-registration screen more than once.
            Cursor cr = mydb.getBeneficiaryActiveStatus(rchID, caseNo);
            if (cr != null && cr.moveToFirst()) {
                do {
                    String abortionDate = cr.getString(cr.getColumnIndex("abortion_date"));
                    String deliveyDate = cr.getString(cr.getColumnIndex("delivery_date"));
                    String lmpDate = cr.getString(cr.getColumnIndex("lmp"));
                    cr.getString(cr.getColumnIndex("mcts_id"));
                    cr.getString(cr.getColumnIndex("reg_date"));
                    cr.getString(cr.getColumnIndex("_id"));
                    String entryType = cr.getString(cr.getColumnIndex("Entry_Type"));

                    // An empty Entry_Type means not eligible. Entry_Type "1" shows the
                    // marked-as-dead message instead of checking dates.
                    if (!TextUtils.isEmpty(entryType)) {
                        if (!entryType.equalsIgnoreCase("1")) {

                            // The beneficiary qualifies for re-registration when any one of these
                            // holds: more than 15 days since abortion, more than 42 days since
                            // delivery, or more than 323 days since LMP. A missing date gives 0,
                            // so that date can never qualify. For example, an LMP 324 days before
                            // today qualifies even when no abortion or delivery date is present.
                            long diffAb, diffDev, bdiff = 0;

                            try {


                                // currentDate is set only by getCurrentDate(). If it is still null
                                // or empty, all three gaps stay 0 and the beneficiary is reported
                                // as not eligible.
                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(abortionDate)) {
                                    // Every stored date must be exactly yyyy-MM-dd. Any other form
                                    // throws, the exception is caught below, and no alert or
                                    // screen appears for that row.
                                    LocalDate date1 = LocalDate.parse(currentDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    LocalDate date2 = LocalDate.parse(abortionDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    // between(date2, date1) is positive when the stored date lies
                                    // in the past. An abortion date 16 days ago gives 16, and a
                                    // future date gives a negative number.
                                    diffAb = ChronoUnit.DAYS.between(date2, date1);
                                } else {
                                    diffAb = 0;
                                }

                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(deliveyDate)) {
                                    LocalDate date1 = LocalDate.parse(currentDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    LocalDate date2 = LocalDate.parse(deliveyDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    diffDev = ChronoUnit.DAYS.between(date2, date1);
                                } else {
                                    diffDev = 0;
                                }

                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(lmpDate)) {
                                    LocalDate date1 = LocalDate.parse(currentDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    LocalDate date2 = LocalDate.parse(lmpDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    bdiff = ChronoUnit.DAYS.between(date2, date1);
                                } else {
                                    bdiff = 0;
                                }

                                //condition for re registration.

                                if (diffAb > 15 || diffDev > 42 || bdiff > 323) {

                                    Intent i = new Intent(ECReReg_list.this, EcReRegistrationActivity.class);
                                    i.putExtra("EC_RCH_ID", rchID);
                                    i.putExtra("asha_id", asha_id);
                                    i.putExtra("village", village_name);
                                    i.putExtra("subcenter", subcenter1);
                                    i.putExtra("anm_id", anm_id);
                                    i.putExtra("language", language);
                                    i.putExtra("state_code", state_code);
                                    i.putExtra("district_code", district_code);
                                    i.putExtra("healthblock_code", healthblock_code);
                                    i.putExtra("healthfacility_code", healthfacility_code);
                                    i.putExtra("healthsubfacility_code", healthsubfacility_code);
                                    i.putExtra("village_code", village_code);
                                    i.putExtra("taluka_code", taluka_code);
                                    i.putExtra("HealthFacility_Type", HealthFacility_Type);
                                    i.putExtra("language", language);
                                    i.putExtra("caseNo", caseNo);
                                    setLocale(language);
                                    startActivity(i);
                                } else {
                                    showAlertNew(getString(R.string.not_eligible_for_re_reg));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            showAlertNew(getString(R.string.beneficiary_marked_as_dead));
                        }

                    } else {
                        showAlertNew(getString(R.string.not_eligible_for_re_reg));
                    }
                } while (cr.moveToNext());
            }
        }
    }


    /**
     * This is step three of four. It fetches server immunization records for each child and
     * replaces the local IMNCI rows for that child.
     */
    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "",
                "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView pro_textView1 = (TextView) dl
                    .findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl
                    .findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl
                    .findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            // The bar maximum is the local vaccination count, read on the UI thread before the
            // background work starts.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_lct));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";

                // One SOAP call is made per RCH ID. Only State_Code, Mode "10" and Registration_no
                // carry values; every other filter is sent as "0".
                for (int i = 0; i < childRCHIDList.size(); i++) {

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
                    request.addProperty("Mode", "10");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("Registration_no", childRCHIDList.get(i));
                    request.addProperty("SourceID", "1");

                    SoapSerializationEnvelope envlope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER11);
                    // This ksoap2 flag makes the envelope use the parameter form expected by .NET
                    // web services.
                    envlope.dotNet = true;
                    envlope.setOutputSoapObject(request);
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

                    // debug is needed so that responseDump gets filled
                    androidHttpTransport.debug = true;

                    androidHttpTransport.call(SOAP_ACTION, envlope);

                    resultStringChildTracking = androidHttpTransport.responseDump;
                    PrintLogClass.printLogD("result c track 12 = ", resultStringChildTracking);
                    // Logging the raw exchange is best effort. A failure here is printed and the
                    // sync continues.
                    try {
                        mydb.insertServerResonse(METHOD_NAME,
                                NAMESPACE, webserviceId,
                                webservicePwd, request.toString(),
                                resultStringChildTracking);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The child's old IMNCI rows are deleted before the new response is parsed,
                    // and this happens outside the transaction below. If parsing or inserting
                    // fails afterwards, the old rows are already removed.
                    if (resultStringChildTracking != null) {
                        mydb.deleteImnci(childRCHIDList.get(i));
                        XMLParser parser = new XMLParser();
                        org.w3c.dom.Document doc = parser
                                .getDomElement(resultStringChildTracking);

                        NodeList nl = doc
                                .getElementsByTagName("Records");

                        mydb.beginTransaction(mydb
                                .getSQLiteDataBaseObject());
                        try {

                            for (int k = 0; k < nl.getLength(); k++) {
                                Element e = (Element) nl
                                        .item(k);
                                String del_update_date = "";


                                String insertImniSQL = parser.getValue(e,
                                        "Immu_date");
                                // Splitting on "T" keeps the date part of a date-time value. A
                                // value with no "T" is kept whole in _ImniSQL[0].
                                String _ImniSQL[] = insertImniSQL
                                        .split("T");

                                try {
                                    del_update_date = parser
                                            .getValue(e, "Del_Update_date");
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                // Only records whose Del_Update_date is empty or the literal text
                                // "null" are stored. All other records are skipped.
                                if (TextUtils.isEmpty(del_update_date) || del_update_date.equals("null") ) {
                                    // _id and infant_no are activity fields, so every record in
                                    // this loop is stored with the same two values.
                                    mydb.InsertImnciUpdate(parser.getValue(e, "ASHA_ID"),
                                            _id,
                                            parser.getValue(e, "AEFI_Serious"),
                                            parser.getValue(e, "Serious_Reason"),
                                            parser.getValue(e, "Vac_Name"),
                                            parser.getValue(e, "Vac_batch"),
                                            parser.getValue(e, "Vac_exp_date"),
                                            parser.getValue(e, "Vac_manuf"),
                                            parser.getValue(e, "Reason_closure"),
                                            parser.getValue(e, "DeathDate"),
                                            parser.getValue(e, "Death_reason"),
                                            infant_no,
                                            parser.getValue(e, "ANM_ID"),
                                            "",
                                            parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "Immu_code"),
                                            _ImniSQL[0]);
                                }
                            }

                            // All records for one child are committed together. An exception in
                            // any record leaves that child's inserts uncommitted when
                            // endTransaction runs.
                            mydb.successFullTransaction(mydb
                                    .getSQLiteDataBaseObject());

                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            mydb.endTransaction(mydb
                                    .getSQLiteDataBaseObject());
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                messageChildTrack2012 = "Exception";
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    // Step four runs only after a fetch with no exception. The message is cleared
                    // after the alert so the next run starts clean. If the activity is finishing,
                    // neither the chained task nor the reset happens.
                    if (messageChildTrack2012 == null) {
                        new ChildTracking1().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageChildTrack2012 = null;
                    }
                }

            }

        }
    }

}
