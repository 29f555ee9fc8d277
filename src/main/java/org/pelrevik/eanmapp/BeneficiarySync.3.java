package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BeneficiarySync extends ParentActivity {
    private DBAdapter mydb;
    private Cursor c;
    BeneficiarySyncAdapter beneficiarySyncAdapter;
    String     resultString ;
    TextView textView_service_count;

    String  errorMsg;
    String mobile_id;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
    String immu_name=null;


    /**
     * Sends one record to the SOAP service and applies the reply to the local row identified by
     * id. The payload is requestString + strType + rootNode, joined in that order.
     */
    private void postDeliveryData(String id, String requestString, String rootNode, String URL, String strType, String selected)
    {
        PrintLogClass.printLogD("URL", URL);
        PrintLogClass.printLogD("Msg", requestString + strType + rootNode);

        HashMap<String, String> map;

        try {

            SoapObject request = new SoapObject("https://tempuri.org/", URL);
            request.addProperty("id", ((GlobalVariable) this.getApplication()).getWebserviceId());
            request.addProperty("pwd", ((GlobalVariable) this.getApplication()).getWebservicePwd());
            request.addProperty("xmlData", requestString + strType + rootNode);
            SoapSerializationEnvelope sEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Sets ksoap2's .NET-style serialization for the service.
            sEnvelope.dotNet = true;
            sEnvelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
            // ksoap2 fills responseDump only when debug is true. Without this line resultString
            // would be null and nothing below could parse the reply.
            androidHttpTransport.debug = true;
            String operationUrl = "https://tempuri.org/" + URL;
            androidHttpTransport.call(operationUrl, sEnvelope);

            // The raw envelope text is parsed instead of sEnvelope's body, so the NewDataSet
            // elements are found by tag name wherever they sit in the reply.
            resultString = androidHttpTransport.responseDump;
            PrintLogClass.printLogD("Response", resultString);

            XMLParser parser = new XMLParser();
                /*
                 * Update Record or Id found in XML After Sync
				 */
            String xml = resultString;
            org.w3c.dom.Document doc = parser.getDomElement(xml);
            NodeList nl = doc.getElementsByTagName("NewDataSet");


            // Each NewDataSet element is applied to the same id, so several elements can overwrite
            // one another's result.
            if (nl.getLength() > 0) {
                for (int i = 0; i < nl.getLength(); i++) {
                    map = new HashMap<String, String>();
                    Element e = (Element) nl.item(i);

                    map.put("Success", parser.getValue(e, "Success"));

                    // The Success value doubles as the server-side id. Null, empty or
                    // whitespace-only means the server did not accept the record.
                    mobile_id = parser.getValue(e, "Success");
                    errorMsg = parser.getValue(e, "Message");
                    PrintLogClass.printLogD("Test Mobile ID", mobile_id);
                    PrintLogClass.printLogD("Test Success", parser.getValue(e, "Message"));

                    // The null test comes first so equals() and trim() are never called on null.
                    if (mobile_id == null || mobile_id.equals("") || mobile_id.trim().length() <= 0)
                    {
                        try
                        {
                            PrintLogClass.printLogD("errorMsg",errorMsg);
                            // For these Message codes the local record is passed to deleteWeb even
                            // though Success is blank.
                            if((errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")))
                            {


                                mydb.deleteWeb(id, 0);
                            }
                            else
                            {
                                // A blank message is replaced so the stored error is never an
                                // empty string.
                                if (errorMsg.trim().length() == 0) {
                                    errorMsg = "No Response";
                                }
                                mydb.setError(id, errorMsg);
                                mydb.setErrorSync(id, errorMsg);
                            }
                        }catch(Exception e1) {e1.printStackTrace();}


                    } else {
                        parser.getValue(e, "Message");
                        mydb.deleteWeb(id, 0);
                        if(errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125"))
                        {


                            mydb.deleteWeb(id, 0);
                        }
                        else
                        {
                            mydb.setError(id, parser.getValue(e, "Message"));

                            PrintLogClass.printLogD("RCH Test", "Alex" + mobile_id);
                        }
                    }
                }
            } else {
                mydb.setError(id, errorMsg);

                mydb.setErrorSync(id, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whole days from date1 to date2, truncated toward zero. For example, 36 hours
     * (129,600,000 ms) gives 1, and -36 hours gives -1. Time of day and daylight-saving shifts are
     * not accounted for.
     */
    public long dateDifference(Date date1, Date date2) {
        //calculate the milliseconds between the two dates
        long msDiff = date2.getTime() - date1.getTime();

        //convert the milliseconds to days
        long daysDiff = msDiff / 86400000L;
        msDiff=msDiff%86400000L;

        return daysDiff;
    }

    @Override
    protected void onResume()
    {
        // Runs on every return to the screen, so the list and the connectivity indicator reflect
        // changes made elsewhere.
        super.onResume();

        // The adapter may not exist yet on the first resume.
        if(beneficiarySyncAdapter!=null)
        beneficiarySyncAdapter.notifyDataSetChanged();

        ToggleButton onOffButton = ((ToggleButton) findViewById(R.id.internet_status));
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            onOffButton.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            onOffButton.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * Final step of the chain ChildTracking1 -> PregregSatus -> MaternalDeathcases, shown as "12 /
     * 12". The dialog is created when the task is constructed, so the task must be built on the UI
     * thread.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        int totalCount=100;
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            // Swaps the dialog's content for the custom layout; the views below are looked up in
            // that layout.
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_sp_progress = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12" + " / " + "12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_sp_progress.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // The cursor is stored in the activity field c, which all three tasks share. They run
            // one after another, so only one loop uses it at a time.
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {
                    String mctsId = c.getString(c
                            .getColumnIndex("mcts_id"));

                    mydb.ECMaternalDeathStatus(mctsId);

                } while (c.moveToNext());

            }
            // View updates must run on the UI thread. totalCount equals the bar's max of 100, so
            // this fills the bar in one step once the loop ends.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // Skips the update if the activity has gone away while the background loop
                    // ran.
                    if (progressBar != null && !outerActivity().isDestroyed() && !isFinishing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            // The dismiss is guarded so it is never attempted on a destroyed or finishing
            // activity.
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
            }





            // These run on the UI thread after every record's status has been applied, even if the
            // dialog was not dismissed.
            for ( String string : deleted_PWBeneficiaryList ) {
                mydb.updateDeleteBeneficiaryState_PW(string);
            }

            for (String string : deleted_CHBeneficiaryList ) {
                mydb.updateDeleteBeneficiaryState_CH(string);
            }

        }

        BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }

    }
    /**
     * Step 2 of 3 in the chain, shown as "12 / 12". Each row's mcts_id and case_no are passed to
     * pregRegStatus1.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        int totalCount=100;
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_sp_progress = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12" + " / " + "12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_sp_progress.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {
                    String mctsId = c.getString(c
                            .getColumnIndex("mcts_id"));

                    String case_No = c.getString(c
                            .getColumnIndex("case_no"));

                    mydb.pregRegStatus1(mctsId, case_No);

                } while (c.moveToNext());

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (progressBar != null && !outerActivity().isDestroyed() && !isFinishing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            // The next task starts only inside this guard. If the activity is finishing or the
            // dialog is already gone, MaternalDeathcases never runs.
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
                new MaternalDeathcases().execute();
            }


        }

        BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }

    }


    /**
     * Step 1 of 3 in the chain. Converts each immunization row's numeric code to the name string
     * passed to Serverimmu.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {
        int totalCount=100;
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_sp_progress = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("11" + " / " + "12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_sp_progress.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getImmuDetails();
            if (c.moveToFirst()) {
                do {
                  // The Integer is unboxed in each comparison below, so these are value
                  // comparisons, not reference comparisons.
                  Integer immuNameCode = c.getInt(c
                            .getColumnIndex("immu_code"));

                    String immuDate = c.getString(c
                            .getColumnIndex("immu_date"));

                    String crchId = c.getString(c
                            .getColumnIndex("crch_id"));

                    String clouser_reason = c.getString(c
                            .getColumnIndex("clouser_reason"));

                    // The codes are not contiguous in name order: 33 and 44 map to mr2 and mr1,
                    // and 41 to 45 are ordered independently of their names.
                    if(immuNameCode==1)
                    {
                        immu_name = "bcg0";
                    }
                    else   if(immuNameCode==2)
                    {
                        immu_name = "opv0";
                    }
                    else   if(immuNameCode==3)
                    {
                        immu_name = "opv1";
                    }
                    else   if(immuNameCode==4)
                    {
                        immu_name = "opv2";
                    }
                    else   if(immuNameCode==5)
                    {
                        immu_name = "opv3";
                    }
                    else   if(immuNameCode==6)
                    {
                        immu_name = "pbooster1";
                    }
                    else   if(immuNameCode==7)
                    {
                        immu_name = "dpt1";
                    }
                    else   if(immuNameCode==8)
                    {
                        immu_name = "dpt2";
                    }
                    else   if(immuNameCode==9)
                    {
                        immu_name = "dpt3";
                    }
                    else   if(immuNameCode==10)
                    {
                        immu_name = "dbooster1";
                    }
                    else   if(immuNameCode==11)
                    {
                        immu_name = "dbooster2";
                    }
                    else   if(immuNameCode==12)
                    {
                        immu_name = "hepb0";
                    }
                    else   if(immuNameCode==13)
                    {
                        immu_name = "hepb1";
                    }
                    else   if(immuNameCode==14)
                    {
                        immu_name = "hepb2";
                    }
                    else   if(immuNameCode==15)
                    {
                        immu_name = "hepb3";
                    }
                    else   if(immuNameCode==16)
                    {
                        immu_name = "pentavelent1";
                    }
                    else   if(immuNameCode==17)
                    {
                        immu_name = "pentavalent2";
                    }
                    else   if(immuNameCode==18)
                    {
                        immu_name = "pentavalent3";
                    }
                    else   if(immuNameCode==19)
                    {
                        immu_name = "khasra";
                    }
                    else   if(immuNameCode==20)
                    {
                        immu_name = "khasra2";
                    }
                    else   if(immuNameCode==21)
                    {
                        immu_name = "tt10";
                    }
                    else   if(immuNameCode==22)
                    {
                        immu_name = "tt16";
                    }
                    else   if(immuNameCode==23)
                    {
                        immu_name = "vitamina";
                    }
                 else   if(immuNameCode==24)
                    {
                        immu_name = "vitamina2";
                    }
                   else   if(immuNameCode==25)
                    {
                        immu_name = "vitamina3";
                    }
                   else   if(immuNameCode==26)
                    {
                        immu_name = "vitamina4";
                    }
                  else   if(immuNameCode==27)
                    {
                        immu_name = "vitamina5";
                    }
                  else   if(immuNameCode==28)
                    {
                        immu_name = "vitamina6";
                    }
                  else   if(immuNameCode==29)
                    {
                        immu_name = "vitamina7";
                    }
                    else   if(immuNameCode==30)
                    {
                        immu_name = "vitamina8";
                    }
                    else   if(immuNameCode==31)
                    {
                        immu_name = "vitamina9";
                    }
                    else   if(immuNameCode==35)
                    {
                        immu_name = "rota1";
                    }
                    else   if(immuNameCode==36)
                    {
                        immu_name = "vitk";
                    }
                    else   if(immuNameCode==37)
                    {
                        immu_name = "rota2";
                    }
                    else   if(immuNameCode==38)
                    {
                        immu_name = "rota3";
                    }
                    else   if(immuNameCode==39)
                    {
                        immu_name = "ipv1";
                    }
                    else   if(immuNameCode==40)
                    {
                        immu_name = "ipv2";
                    }
                    else   if(immuNameCode==33)
                    {
                        immu_name = "mr2";
                    }

                    else   if(immuNameCode==44)
                    {
                        immu_name = "mr1";
                    }
                    else   if(immuNameCode==41)
                    {
                        immu_name = "pcv1";
                    }

                    else   if(immuNameCode==42)
                    {
                        immu_name = "pcv2";
                    }

                    else   if(immuNameCode==43)
                    {
                        immu_name = "pcv_b";
                    }

                    else   if(immuNameCode==45)
                    {
                        immu_name = "ipv3";
                    }



                    // A code with no branch above (32, 34, or anything outside 1-45) leaves
                    // immu_name at the previous row's value. It is null if no earlier row matched.
                    mydb.Serverimmu(crchId, immu_name,immuDate,clouser_reason);

                } while (c.moveToNext());

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (progressBar != null && !outerActivity().isDestroyed() && !isFinishing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            // As in the other steps, PregregSatus starts only when this guard passes.
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
                new PregregSatus().execute();
            }


        }

        BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }

    }

}
