package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;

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

public class DownloadNewBeneficiary extends SuperActivity {

    private DBAdapter mydb;

    String webserviceId, webservicePwd, state_code, district_code, healthblock_code, taluka_code, healthfacility_code,
            healthsubfacility_code, messageChild;

    private String searchText = "";

    String _id, infant_no;
    int case_no1 = 1;

    /**
     * Downloads the children registered on the server for the configured area and registration
     * number, and stores each one locally with an update or an insert.
     */
    class ChildRegChildSection extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is shown as soon as the task object is constructed, so the task must be
         * created on the UI thread. It is dismissed only in onPostExecute.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");

        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // messageChild is non-null only when the outer catch in doInBackground ran. In that
            // case the alert is shown and ChildTracking2018ChildSection is not started. Errors
            // caught inside the transaction leave it null, so the chain still continues.
            if (messageChild != null) {

                // A zero count is shown as 1. For example, 0 eligible couples is displayed as 1,
                // and 7 is displayed as 7. A non-zero count is queried twice.
                int ec_count = mydb.getTotalVillageBasedECCount("") == 0 ? 1 : mydb
                        .getTotalVillageBasedECCount("");
                int pw_count = mydb.getTotalVillageBasedPwCount("") == 0 ? 1 : mydb
                        .getTotalVillageBasedPwCount("");
                int child_count = mydb.getTotalVillageBasedChildCount("") == 0 ? 1
                        : mydb.getTotalVillageBasedChildCount("");
                String message_for_synchronization = getResources().getString(
                        R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more3) + ec_count + "\n" +
                        getResources().getString(R.string.lb_ma_more4) + pw_count + "\n" +
                        getResources().getString(R.string.lb_ma_more5) + child_count;


                showAlert(message_for_synchronization);
                // This is cleared so a later run of this task starts without a stale failure flag.
                messageChild = null;
            } else
                new ChildTracking2018ChildSection().execute();
        }

        /**
         * Runs off the UI thread. One SOAP call returns every matching record, and all of them are
         * written inside a single database transaction.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {

                String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);


                String SOAP_ACTION_GET_SERVER_REGISTRATION_DETAILS_TEST = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";

                String METHOD_NAME_GET_SERVER_REGISTRATION_DETAILS_TEST = "GetServerRegistrationDetails_Test";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_GET_SERVER_REGISTRATION_DETAILS_TEST);
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", healthfacility_code);
                request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "9");
                request.addProperty("Financial_Year", "0");
                // searchText defaults to an empty string and is sent trimmed.
                request.addProperty("Registration_no", searchText.trim());
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // This makes ksoap2 serialise the request in the form .NET services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                // ksoap2 only fills responseDump when debug is true. The raw XML read below
                // depends on this line.
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION_GET_SERVER_REGISTRATION_DETAILS_TEST, envelope);
                String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child reg = ", result);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(result);
                // If no Records element is returned, the loop does nothing and an empty
                // transaction is committed.
                NodeList nl = doc.getElementsByTagName("Records");
                Element e;

                // 1 when the child is already stored locally, 0 otherwise
                int inside_if1 = 0;

                try {
                    // Each record has its own catch below. A bad record is skipped without rolling
                    // back the others. The commit is reached only if the whole loop finishes.
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    for (int i = 0; i < nl.getLength(); i++) {

                        e = (Element) nl.item(i);

                        try {
                            String birthDate_received = parser.getValue(e, "Birth_Date");
                            // Only the date part before "T" is kept, so "yyyy-MM-ddThh:mm:ss"
                            // becomes "yyyy-MM-dd". A value without "T" is kept whole. A missing
                            // tag fails here, and the whole record is skipped.
                            String[] birthDate = birthDate_received.split("T");
                            String[] regDate_received = parser.getValue(e, "Registration_Date").split("T");
                            String[] createDate_received = parser.getValue(e, "Created_On").split("T");

                            // A count above zero means the registration number already exists
                            // locally. That selects the update branch instead of the insert
                            // branch.
                            Cursor cursor = mydb.getCheckChild(parser.getValue(e,
                                    "Registration_no"));
                            if (cursor.moveToFirst()) {

                                inside_if1 = cursor.getInt(0) > 0 ?
                                        1 : 0;

                            } else {
                                inside_if1 = 0;
                            }
                            cursor.close();

                            // These fields are read again after the write. The second read is what
                            // gives a newly inserted child its _id and infant_no.
                            Cursor cu2 = mydb.getChildId(parser
                                    .getValue(e, "Registration_no"));
                            if (cu2.moveToFirst()) {
                                case_no1 = cu2.getInt(cu2.getColumnIndex("case_no"));
                                _id = cu2.getString(cu2.getColumnIndex("_id"));
                                infant_no = cu2.getString(cu2.getColumnIndex("infant_no"));
                            }
                            cu2.close();

                            // Updates the existing row here. The else branch inserts a new row,
                            // passing the registration number a second time, a fixed "4" and the
                            // server Case_no.
                            if (inside_if1 != 0) {
                                PrintLogClass.printLogE("Child id Present", "Child id Presnet");
                                mydb.ServerBirthReg(parser.getValue(e,
                                        "Register_srno"), parser
                                        .getValue(e, "State_Code"), parser.getValue(
                                        e, "District_Code"), parser.getValue(e,
                                        "Rural_Urban"), parser.getValue(e,
                                        "HealthBlock_Code"), parser.getValue(e,
                                        "Taluka_Code"), parser.getValue(e,
                                        "HealthFacility_Type"), parser.getValue(e,
                                        "HealthFacility_Code"), parser.getValue(e,
                                        "HealthSubFacility_Code"), parser.getValue(e,
                                        "Village_Code"), parser.getValue(e,
                                        "Registration_no"), parser.getValue(e,
                                        "Financial_Yr"), parser.getValue(e,
                                        "Financial_Year"), parser.getValue(e,
                                        "Register_srno"), regDate_received[0], parser
                                        .getValue(e, "Name_Child"), parser.getValue(e,
                                        "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                        parser.getValue(e, "Mother_ID_No"), parser
                                        .getValue(e, "ID_No"), parser.getValue(e,
                                        "Name_Mother"), parser.getValue(e, "Mobile_no"),
                                        parser.getValue(e, "Address"), parser.getValue(
                                        e, "Religion_code"), parser.getValue(e, "Caste"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e,
                                        "ASHA_ID"), parser.getValue(e, "Name_Father"),
                                        parser.getValue(e, "Mobile_Relates_To"),
                                        parser.getValue(e, "Weight"), parser.getValue(e,
                                        "Mobile_ID"), parser.getValue(e,
                                        "Child_Aadhar_No"), parser.getValue(e,
                                        "Birth_CertificateNo"), birthDate[0], parser.getValue(e,
                                        "Birth_Place"), createDate_received[0],
                                        parser
                                                .getValue(e, "Delete_mother"));
                            } else {
                                mydb.ServerInsertBirthReg(parser.getValue(e,
                                        "Register_srno"), parser
                                        .getValue(e, "State_Code"), parser.getValue(
                                        e, "District_Code"), parser.getValue(e,
                                        "Rural_Urban"), parser.getValue(e,
                                        "HealthBlock_Code"), parser.getValue(e,
                                        "Taluka_Code"), parser.getValue(e,
                                        "HealthFacility_Type"), parser.getValue(e,
                                        "HealthFacility_Code"), parser.getValue(e,
                                        "HealthSubFacility_Code"), parser.getValue(e,
                                        "Village_Code"), parser.getValue(e,
                                        "Registration_no"), parser.getValue(e,
                                        "Financial_Yr"), parser.getValue(e,
                                        "Financial_Year"), parser.getValue(e,
                                        "Register_srno"), regDate_received[0], parser
                                        .getValue(e, "Name_Child"), parser.getValue(e,
                                        "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                        parser.getValue(e, "Mother_ID_No"), parser
                                        .getValue(e, "ID_No"), parser.getValue(e,
                                        "Name_Mother"), parser.getValue(e, "Mobile_no"),
                                        parser.getValue(e, "Address"), parser.getValue(
                                        e, "Religion_code"), parser.getValue(e, "Caste"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e,
                                        "ASHA_ID"), parser.getValue(e, "Name_Father"),
                                        parser.getValue(e, "Mobile_Relates_To"),
                                        parser.getValue(e, "Weight"), parser.getValue(e,
                                        "Mobile_ID"), parser.getValue(e,
                                        "Child_Aadhar_No"), parser.getValue(e,
                                        "Birth_CertificateNo"), birthDate[0], parser.getValue(e,
                                        "Birth_Place"), createDate_received[0],
                                        parser.getValue(
                                                e, "Registration_no"), parser.getValue(e,
                                        "Delete_mother"), "4", parser.getValue(e,
                                        "Case_no"));
                            }
                            // This is re-read after the update or insert so that
                            // insertBirtregUpdate below receives the local _id of the row just
                            // written. If nothing is found, the fields keep their earlier values.
                            Cursor cu = mydb.getChildId(parser
                                    .getValue(e, "Registration_no"));
                            if (cu.moveToFirst()) {
                                case_no1 = cu.getInt(cu.getColumnIndex("case_no"));
                                _id = cu.getString(cu.getColumnIndex("_id"));
                                infant_no = cu.getString(cu.getColumnIndex("infant_no"));
                            }
                            cu.close();

                            JSONObject eidData = new JSONObject();

                            // A JSONException leaves the object with the keys added before it.
                            // That partial object is still stored.
                            try {

                                eidData.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));

                                eidData.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));

                                eidData.put("childEidt", parser.getValue(e, "Child_EIDT"));

                                eidData.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));

                                eidData.put("enNumber", parser.getValue(e, "Child_EID"));

                            } catch (JSONException je) {
                                je.printStackTrace();
                            }


                            // This needs _id from the lookup above, so it must stay after the
                            // insert or update.
                            mydb.insertBirtregUpdate(
                                    parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Village_Code"), _id,
                                    parser.getValue(e, "Mother_Reg_no"), parser
                                            .getValue(e, "Registration_no"), parser
                                            .getValue(e, "Register_srno"), regDate_received[0],
                                    parser.getValue(e, "Name_Child"), parser
                                            .getValue(e, "Gender"), parser.getValue(e,
                                            "Name_Mother"), parser.getValue(e,
                                            "Name_Father"), parser.getValue(e, "Address"),
                                    parser.getValue(e, "Mobile_Relates_To"),
                                    parser.getValue(e, "Mobile_no"),
                                    parser.getValue(e, "Child_Aadhar_No"),
                                    birthDate[0], parser
                                            .getValue(e, "Weight"), parser.getValue(e,
                                            "Birth_Place"), parser.getValue(e,
                                            "Religion_code"), parser.getValue(e, "Caste"),
                                    "1", parser.getValue(e, "SNo"),
                                    eidData.toString(),
                                    ""
                            );

                        } catch (Exception e1) {
                            // Any failure for one record, including a failed split or a missing
                            // value, only skips that record.
                            e1.printStackTrace();
                        }
                    }
                    // This is reached only when the loop finished without an exception escaping
                    // the per-record catches. Otherwise endTransaction in finally discards every
                    // write from this run.
                    mydb.successFullTransaction(mydb
                            .getSQLiteDataBaseObject());
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {

                    // This always runs, so the transaction is closed even when marking it
                    // successful was skipped.
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network, parse and setup failures end up here. This makes onPostExecute show the
                // alert instead of starting the next download.
                messageChild = "Exception";
            }
            return null;
        }
    }


}
