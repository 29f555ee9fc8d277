package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Cursor adapter that also hosts the task downloading child registrations; c, _id, case_no1 and
 * infant_no are shared between its steps.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {

    private Context context;
    private int layout;
    String _id;
    int case_no1 = 1;
    DBAdapter mydb;
    Cursor c;
    String state_code;

    String rchID = "";
    String infant_no;
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

    String resultStringChildReg;
    String messageChild;

    String webserviceId, webservicePwd;

    TextView textView_service_count;

    /**
     * Downloads server registration details for each number in childRCHIDList, one SOAP call per
     * number, and replaces the local birth registration rows for it.
     */
    class ChildReg extends AsyncTask<Void, Void, Void> {
        /**
         * Runs when ChildReg is constructed, so the dialog is already shown before execute().
         * onPreExecute then swaps in the progress layout.
         */
        ProgressDialog dl = ProgressDialog.show(context, "", "");

        TextView tv_villageName;
        ProgressBar progressBar;

        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView_progress = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 4");
            // The bar's maximum is the count of all stored child registrations, not the size of
            // childRCHIDList.
            totalCount = mydb.getAllChildRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView_progress.setText(context.getResources().getString(R.string.lb_ma_lcrd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                for (int k = 0; k < childRCHIDList.size(); k++) {
                    // Create request
                    SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
                    request.addProperty("Mode", "9");
                    request.addProperty("Financial_Year", "0");
                    // Only the registration number and the state code vary per call. The other
                    // location filters are sent as "0", with Mode "9".
                    request.addProperty("Registration_no", childRCHIDList.get(k));
                    request.addProperty("SourceID", "1");

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    // Marks the envelope for a .NET-style SOAP service so the request is
                    // serialized the way such a service expects.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    // Create HTTP call object
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                    // responseDump is filled only while debug is true. Without it
                    // resultStringChildReg stays null and every response would be skipped below.
                    androidHttpTransport.debug = true;

                    // Invoke web service; a failure here aborts the whole download
                    androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
                    // Get the response
                    resultStringChildReg = androidHttpTransport.responseDump;
                    PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

                    // A failure to log the raw response is ignored so the download continues.
                    try {
                        mydb.insertServerResonse(
                                "GetServerRegistrationDetails_Test",
                                "https://tempuri.org/",
                                webserviceId, webservicePwd,
                                request.toString(), resultStringChildReg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null dump skips this registration number, but the run still counts as
                    // successful and its status is still updated afterwards.
                    if (resultStringChildReg != null) {
                        // Local rows for this registration number are removed before the response
                        // is parsed. A response with no Records elements therefore leaves none
                        // stored.
                        mydb.deleteBirtreg(rchID, childRCHIDList.get(k));
                        mydb.deleteBirthRegRecord(rchID, childRCHIDList.get(k));

                        XMLParser parser = new XMLParser();
                        String xml = resultStringChildReg;

                        Document doc = parser.getDomElement(xml); // getting DOM element
                        NodeList nl;
                        nl = doc.getElementsByTagName("Records");

                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);

                            // A failure inside one record skips only that record; the others in
                            // the same response are still stored.
                            try {

                                // Keeps the part before the first "T", so a value of the form
                                // dateTtime becomes just its date part. A value without "T",
                                // including an empty one, is kept whole.
                                String[] birth_date = parser.getValue(e, "Birth_Date").split("T");
                                String[] dob_child = parser.getValue(e, "Registration_Date").split("T");
                                String[] created_date = parser.getValue(e, "Created_On").split("T");

                                // insert Child details
                                c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
                                boolean exist = false;
                                int count = 0;
                                if (c.moveToFirst()) {
                                    count = c.getInt(0);
                                }

                                // A count above zero means the child is already stored, so it is
                                // updated rather than inserted.
                                if (Integer.valueOf(count) > 0) {
                                    exist = true;
                                }
                                c.close();
                                c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                // If no row matches, case_no1, _id and infant_no keep the values
                                // from an earlier record, because these are fields shared across
                                // iterations.
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }
                                c.close();

                                // Flagged records are collected here, but they are still inserted
                                // or updated below like any other record.
                                if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {

                                    deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                                }
                                if(!TextUtils.isEmpty(parser.getValue(e, "QRcode"))) {
                                    mydb.updatePregChildQR(parser.getValue(e, "Registration_no"), parser.getValue(e, "QRcode"));
                                }
                                if (!exist) {

                                    mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"),
                                            parser.getValue(e, "State_Code"),
                                            parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                            parser.getValue(e, "Financial_Year"),
                                            parser.getValue(e, "Register_srno"), dob_child[0],
                                            parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
                                            parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
                                            parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
                                            parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
                                            parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
                                            parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                            parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
                                            parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),
                                            parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                            birth_date[0], parser.getValue(e, "Birth_Place"), created_date[0],
                                            parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "Delete_mother"),
                                            "4",
                                            parser.getValue(e, "Case_no"));
                                } else {
                                    PrintLogClass.printLogE("Child id Present", "Child id Presnet");

                                    mydb.ServerBirthReg(parser.getValue(e, "Register_srno"),
                                            parser.getValue(e, "State_Code"),
                                            parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                            parser.getValue(e, "Financial_Year"),
                                            parser.getValue(e, "Register_srno"), dob_child[0],
                                            parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
                                            parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
                                            parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
                                            parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
                                            parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
                                            parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                            parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
                                            parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),
                                            parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                            birth_date[0], parser.getValue(e, "Birth_Place"), created_date[0],
                                            parser.getValue(e, "Delete_mother"));
                                }
                                // Read again after the insert or update so that _id refers to the
                                // row that now exists; insertBirtregUpdate uses this _id.
                                c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }
                                c.close();

                                // The delivery and birth-certificate fields are bundled into one
                                // JSON string and passed as a single argument.
                                JSONObject asesment = new JSONObject();
                                try {
                                    asesment.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
                                    asesment.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
                                    asesment.put("childEidt", parser.getValue(e, "Child_EIDT"));
                                    asesment.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
                                    asesment.put("enNumber", parser.getValue(e, "Child_EID"));
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                                    mydb.insertBirtregUpdate(
                                            parser.getValue(e, "ASHA_ID"),
                                            (parser.getValue(e, "Village_Code")), _id, (parser.getValue(e, "Mother_Reg_no")),
                                            (parser.getValue(e, "Registration_no")), parser.getValue(e, "Register_srno"),
                                            dob_child[0], (parser.getValue(e, "Name_Child")),
                                            (parser.getValue(e, "Gender")),
                                            (parser.getValue(e, "Name_Mother")), (parser.getValue(e, "Name_Father")),
                                            (parser.getValue(e, "Address")), (parser.getValue(e, "Mobile_Relates_To")),
                                            (parser.getValue(e, "Mobile_no")), (parser.getValue(e, "Child_Aadhar_No")),
                                            birth_date[0], (parser.getValue(e, "Weight")),
                                            (parser.getValue(e, "Birth_Place")),
                                            (parser.getValue(e, "Religion_code")),
                                            (parser.getValue(e, "Caste")), "1",
                                            (parser.getValue(e, "SNo")),
                                            asesment.toString(), "");

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageChild = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The cast requires context to be an Activity. If the dialog is gone or the activity
            // is finishing or destroyed, nothing happens: no status update, no alert and no next
            // task.
            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing()&& !((Activity) context).isDestroyed()) {
                dl.dismiss();

                // A null message means no exception reached the outer catch. Every requested
                // number is then marked and the chain continues with ChildTracking.
                if (messageChild == null) {
                    for (int j = 0; j < childRCHIDList.size(); j++) {
                        mydb.updateDownloadStatusPendWeb(childRCHIDList.get(j));
                    }

                    new ChildTracking().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    // Cleared so the next run starts without a stale failure.
                    messageChild = null;
                }
            }
        }

    }

}
