package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ECReReg_list extends SuperListActivity {
    private DBAdapter mydb;
    Cursor c;


    String resultStringChildReg, messageChild;
    String rchID = "";
    String webserviceId, webservicePwd, state_code;
    String infant_no, _id;
    int case_no1 = 1;
    TextView textView_service_count;
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();


    class ChildReg extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created and shown as soon as the task object is built, on the thread that
         * builds it. onPreExecute then swaps in the village-wise layout and shows it again.
         */
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this,
                "", "");

        int villageCount = 0;

        int villageCountTemp = 0;
        int totalCount = 0;

        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_progressHeader = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // This counter text is fixed and is not updated by this task.
            textView_service_count.setText("2" + " / " + "4");

            // The bar's maximum comes from the local child registration count, not from
            // childRCHIDList.size(). The bar starts at villageCount, which is 0.
            totalCount = mydb.getAllChildRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);


            tv_progressHeader.setText(getResources().getString(R.string.lb_ma_lcrd));
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // One SOAP call is made per RCH ID in childRCHIDList, in list order. Location
                // codes are sent as "0", so only State_Code and Registration_no narrow the
                // request.
                for (int i = 0; i < childRCHIDList.size(); i++) {
                    SoapObject request = new SoapObject("https://tempuri.org/",
                            "GetServerRegistrationDetails_Test");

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
                    request.addProperty("Registration_no", childRCHIDList.get(i));
                    request.addProperty("SourceID", "1");


                    // 110 is the ksoap2 value for SOAP 1.1. dotNet = true makes ksoap2 serialise
                    // parameters the way .NET ASMX services expect.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                    // ksoap2 fills responseDump only when debug is true. Without it,
                    // resultStringChildReg would not receive the raw response XML parsed below.
                    androidHttpTransport.debug = true;
                    androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
                    resultStringChildReg = androidHttpTransport.responseDump;

                    PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

                    // The request/response pair is stored for reference. A failure here is only
                    // printed and does not stop the sync.
                    try {
                        mydb.insertServerResonse("GetServerRegistrationDetails_Test", "https://tempuri.org/", webserviceId, webservicePwd, request.toString(), resultStringChildReg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (resultStringChildReg != null) {
                        // Local rows for this registration are removed before the response is
                        // parsed. If the response holds no Records element, or every record fails,
                        // nothing is written back for this ID.
                        mydb.deleteBirtreg(rchID, childRCHIDList.get(i));

                        XMLParser parser = new XMLParser();
                        String xml = resultStringChildReg;
                        org.w3c.dom.Document doc = parser.getDomElement(xml);
                        // getElementsByTagName searches the whole envelope, so Records elements
                        // are found at any nesting depth.
                        NodeList nl = doc.getElementsByTagName("Records");

                        // A failure in one record is logged and the next record is processed
                        for (int j = 0; j < nl.getLength(); j++) {
                            boolean rec_id_present = false;
                            Element e = (Element) nl.item(j);
                            try {
                                // Server timestamps look like "yyyy-MM-ddTHH:mm:ss", so index 0
                                // keeps the date part. A value without "T" is kept whole. A
                                // missing value throws, and the outer catch below skips the
                                // record.
                                String[] dobarr = parser.getValue(e, "Birth_Date").split("T");
                                String[] regarr = parser.getValue(e, "Registration_Date").split("T");
                                String[] createdON = parser.getValue(e, "Created_On").split("T");


                                try {

                                    // The first column is read as a match count. If the cursor is
                                    // empty, rec_id_present stays false and the record is inserted
                                    // rather than updated.
                                    c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
                                    if (c.moveToFirst()) {
                                        if (Integer.valueOf(c.getInt(0)) > 0) {
                                            rec_id_present = true;
                                        } else {
                                            rec_id_present = false;
                                        }
                                    }
                                    c.close();

                                    // case_no1, _id and infant_no are activity fields. When no row
                                    // matches, they keep the values from the previous record.
                                    c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                    if (c.moveToFirst()) {
                                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                        _id = c.getString(c.getColumnIndex("_id"));
                                        infant_no = c.getString(c.getColumnIndex("infant_no"));
                                    }
                                    c.close();

                                    // Records flagged "1" are collected for the activity and are
                                    // still written to the local table below.
                                    if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {
                                        deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                                    }


                                    // An existing child is updated in place. A new one is inserted
                                    // with the server's Case_no and the constant "4".
                                    if (rec_id_present == true) {
                                        PrintLogClass.printLogE("Child id Present", "Child id Presnet");
                                        mydb.ServerBirthReg(parser.getValue(e, "Register_srno"), parser
                                                        .getValue(e, "State_Code"),
                                                parser.getValue(e, "District_Code"), parser
                                                        .getValue(e, "Rural_Urban"), parser
                                                        .getValue(e, "HealthBlock_Code"),
                                                parser.getValue(e, "Taluka_Code"), parser
                                                        .getValue(e, "HealthFacility_Type"),
                                                parser.getValue(e, "HealthFacility_Code"), parser
                                                        .getValue(e, "HealthSubFacility_Code"),
                                                parser.getValue(e, "Village_Code"), parser
                                                        .getValue(e,
                                                                "Registration_no"),
                                                parser.getValue(e, "Financial_Yr"),
                                                parser.getValue(e, "Financial_Year"), parser
                                                        .getValue(e, "Register_srno"),
                                                regarr[0], parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                                parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser
                                                        .getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID")
                                                , parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser
                                                        .getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                                dobarr[0], parser.getValue(e, "Birth_Place"), createdON[0], parser.getValue(e, "Delete_mother"));

                                    } else {
                                        mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"), parser
                                                        .getValue(e, "State_Code"),
                                                parser.getValue(e, "District_Code"), parser
                                                        .getValue(e, "Rural_Urban"), parser
                                                        .getValue(e, "HealthBlock_Code"),
                                                parser.getValue(e, "Taluka_Code"), parser
                                                        .getValue(e, "HealthFacility_Type"),
                                                parser.getValue(e, "HealthFacility_Code"), parser
                                                        .getValue(e, "HealthSubFacility_Code"),
                                                parser.getValue(e, "Village_Code"), parser
                                                        .getValue(e,
                                                                "Registration_no"),
                                                parser.getValue(e, "Financial_Yr"),
                                                parser.getValue(e, "Financial_Year"), parser
                                                        .getValue(e, "Register_srno"),
                                                regarr[0], parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                                parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser
                                                        .getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID")
                                                , parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser
                                                        .getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                                dobarr[0], parser.getValue(e, "Birth_Place"), createdON[0], parser.getValue(e, "Registration_no"),
                                                parser.getValue(e, "Delete_mother"), "4", parser.getValue(e, "Case_no"));

                                    }

                                    // The row is read again after the insert or update, so _id
                                    // passed to insertBirtregUpdate refers to the row just
                                    // written.
                                    c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                    if (c.moveToFirst()) {
                                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                        _id = c.getString(c.getColumnIndex("_id"));
                                        infant_no = c.getString(c.getColumnIndex("infant_no"));
                                    }
                                    c.close();


                                    // These extra server fields travel as one JSON string, under
                                    // the key names used here (including "childEidt").
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
                                        object.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
                                        object.put("childEidt", parser.getValue(e, "Child_EIDT"));
                                        object.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
                                        object.put("enNumber", parser.getValue(e, "Child_EID"));

                                    } catch (JSONException e11) {
                                        e11.printStackTrace();
                                    }


                                    mydb.insertBirtregUpdate(parser.getValue(e, "ASHA_ID"),
                                            parser.getValue(e, "Village_Code"), _id, parser.getValue(e, "Mother_Reg_no"),
                                            parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "Register_srno"),
                                            regarr[0], parser.getValue(e, "Name_Child"),
                                            parser.getValue(e, "Gender"),
                                            parser.getValue(e, "Name_Mother"),
                                            parser.getValue(e, "Name_Father"),
                                            parser.getValue(e, "Address"),
                                            parser.getValue(e, "Mobile_Relates_To"),
                                            parser.getValue(e, "Mobile_no"),
                                            parser.getValue(e, "Child_Aadhar_No"),
                                            dobarr[0], parser.getValue(e, "Weight"),
                                            parser.getValue(e, "Birth_Place"),
                                            parser.getValue(e, "Religion_code"),
                                            parser.getValue(e, "Caste"), "1", parser.getValue(e, "SNo"), object.toString(), "");


                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            } catch (Exception e1) {
                                e1.printStackTrace();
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
        protected void onPostExecute(Void result) {
            // Nothing happens if the activity is finishing or destroyed. Download status is then
            // not updated and ChildTracking is not started.
            if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
                dl.dismiss();

                // messageChild stays null even when individual records failed, because those
                // errors are caught inside the loop.
                if (messageChild == null) {
                    for (int i = 0; i < childRCHIDList.size(); i++) {
                        // Every requested ID is marked, including IDs whose response had no
                        // records.
                        mydb.updateDownloadStatusPendWeb(childRCHIDList.get(i));

                    }

                    // The next download step starts only after this one succeeds.
                    new ChildTracking().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    // The message is cleared so a later run is not treated as failed.
                    messageChild = null;

                }
            }
        }
    }


}
