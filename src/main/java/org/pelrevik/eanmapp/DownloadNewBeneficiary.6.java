package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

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
 * This class is used to download beneficiary registration details from the
 * server and update or insert them in the local database
 */
public class DownloadNewBeneficiary extends SuperActivity {

	TextView textView_time, textView_service_count;
	private DBAdapter mydb;
	String webserviceId, webservicePwd;
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

	String _id, infant_no;
	String messageChild;
	int case_no1 = 1;

	// Location codes
	String state_code, district_code, healthblock_code, healthfacility_code, taluka_code,
			healthsubfacility_code;
	private String searchText = "";

	//UPDATE CHILD BIRTH REG OR INSERT IT IN OUR DATABASE	
	class ChildReg extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is created when the task object is constructed, so the task has to be
		 * constructed on the UI thread.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		// Do some task initialization here
		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 12");
			// The progress bar's maximum is the number of locally stored child registrations,
			// counted before the download starts.
			totalCount = mydb.getAllChildRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(getResources().getString(R.string.lb_ma_lcrd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String NAMESPACE = "https://tempuri.org/";
				String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

				SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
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
				// searchText starts empty, so by default an empty registration number is sent.
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Serializes the request in the form expected by a .NET SOAP service.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				// ksoap2 fills responseDump only when debug is true, and the raw response is
				// parsed from it below.
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result child reg = ", result);

				XMLParser parser = new XMLParser();
				String xml = result; // getting XML
				Document doc = parser.getDomElement(xml); // getting DOM
				// element
				NodeList nl = doc.getElementsByTagName("Records");
				// looping through all record nodes <Records>

				try {
					// All records are written in one transaction. It is marked successful only if
					// the loop finishes, and endTransaction in the finally block always closes it,
					// which rolls everything back if the success mark was never reached.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						// Each record has its own catch, so a malformed record is logged and
						// skipped while the rest of the batch still commits.
						try {
							// Keeps only the date part of an ISO timestamp, e.g.
							// "2018-04-01T00:00:00" becomes "2018-04-01". A value without "T" is
							// kept whole.
							String[] birthDate = parser.getValue(e, "Birth_Date").split("T");
							String[] registrationDate = parser.getValue(e, "Registration_Date").split("T");
							String[] createdOn = parser.getValue(e, "Created_On").split("T");

							// The count returned here chooses between updating an existing child
							// (ServerBirthReg) and inserting a new one (ServerInsertBirthReg).
							Cursor c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
							boolean childPresent = false;

							if (c.moveToFirst()) {
								Integer retVal = Integer.valueOf(c.getInt(0));
								if (retVal > 0) {
									childPresent = true;
								}
							}
							c.close();

							// Read before the write. If no row matches, case_no1, _id and
							// infant_no keep their values from an earlier record or their initial
							// values.
							Cursor c1 = mydb.getChildId(parser.getValue(e, "Registration_no"));
							if (c1.moveToFirst()) {
								case_no1 = c1.getInt(c1.getColumnIndex("case_no"));
								_id = c1.getString(c1.getColumnIndex("_id"));
								infant_no = c1.getString(c1.getColumnIndex("infant_no"));
							}
							c1.close();
							// A record flagged with Delete_mother "1" is still written below. Its
							// registration number is only collected in deleted_CHBeneficiaryList.
							if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {

								deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
							}
							if (childPresent) {

								PrintLogClass.printLogE("Child id Present", "Child id Presnet");
								mydb.ServerBirthReg(parser.getValue(e, "Register_srno"),
										parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
										parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
										parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
										parser.getValue(e, "HealthFacility_Code"),
										parser.getValue(e, "HealthSubFacility_Code"),
										parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Financial_Yr"),
										parser.getValue(e, "Financial_Year"),
										parser.getValue(e, "Register_srno"),
										registrationDate[0],

										parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
										parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
										parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
										parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
										parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
										parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
										parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
										parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),

										parser.getValue(e, "Child_Aadhar_No"),

										parser.getValue(e, "Birth_CertificateNo"),
										birthDate[0],
										parser.getValue(e, "Birth_Place"),
										createdOn[0],
										parser.getValue(e, "Delete_mother"));

							} else {

								mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"),
										parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
										parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
										parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
										parser.getValue(e, "HealthFacility_Code"),
										parser.getValue(e, "HealthSubFacility_Code"),
										parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Financial_Yr"),
										parser.getValue(e, "Financial_Year"),
										parser.getValue(e, "Register_srno"),
										registrationDate[0],
										parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
										parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
										parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
										parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
										parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
										parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
										parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
										parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),

										parser.getValue(e, "Child_Aadhar_No"),

										parser.getValue(e, "Birth_CertificateNo"),
										birthDate[0],
										parser.getValue(e, "Birth_Place"),
										createdOn[0],
										parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Delete_mother"), "4",
										parser.getValue(e, "Case_no"));
							}

							// Read again after the update or insert so that _id refers to the
							// stored row, including a row just inserted, before it is passed to
							// insertBirtregUpdate.
							Cursor c2 = mydb.getChildId(parser.getValue(e, "Registration_no"));
							if (c2.moveToFirst()) {
								case_no1 = c2.getInt(c2.getColumnIndex("case_no"));
								_id = c2.getString(c2.getColumnIndex("_id"));
								infant_no = c2.getString(c2.getColumnIndex("infant_no"));
							}
							c2.close();
							// If a put fails, the exception is only logged, and the partly filled
							// object is still stored as text.
							JSONObject detailsChildObj = new JSONObject();
							try {
								detailsChildObj.put("deliveryLocationId",
										parser.getValue(e, "DeliveryLocationID"));
								detailsChildObj.put("deliveryLocation",
										parser.getValue(e, "Delivery_Location"));
								detailsChildObj.put("childEidt",
										parser.getValue(e, "Child_EIDT"));
								detailsChildObj.put("birthCert",
										parser.getValue(e, "Birth_Certificate_No"));
								detailsChildObj.put("enNumber",
										parser.getValue(e, "Child_EID"));
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							mydb.insertBirtregUpdate(parser.getValue(e, "ASHA_ID"),
									parser.getValue(e, "Village_Code"), _id,
									parser.getValue(e, "Mother_Reg_no"),
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Register_srno"),
									registrationDate[0],
									parser.getValue(e, "Name_Child"),
									parser.getValue(e, "Gender"), parser.getValue(e, "Name_Mother"),
									parser.getValue(e, "Name_Father"), parser.getValue(e, "Address"),
									parser.getValue(e, "Mobile_Relates_To"),
									parser.getValue(e, "Mobile_no"),
									parser.getValue(e, "Child_Aadhar_No"),
									birthDate[0],
									parser.getValue(e, "Weight"), parser.getValue(e, "Birth_Place"),
									parser.getValue(e, "Religion_code"),
									parser.getValue(e, "Caste"), "1", parser.getValue(e, "SNo"),
									detailsChildObj.toString(), "");

						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			} catch (Exception e) {
				// messageChild is set only for failures outside the transaction block, such as
				// network or parse errors. Errors caught inside that block leave it null.
				e.printStackTrace();
				messageChild = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A null message means the download succeeded, and the next step, ChildTracking2018,
			// is chained. Otherwise the chain stops and an alert is shown.
			if (messageChild == null) {
				new ChildTracking2018().execute();
			} else {
				// Each count is shown as at least 1, so a count of 0 displays as 1. A nonzero
				// count is queried twice.
				int totalVillageBasedECCount = mydb.getTotalVillageBasedECCount("") == 0 ? 1 : mydb
						.getTotalVillageBasedECCount("");
				int totalVillageBasedPwCount = mydb.getTotalVillageBasedPwCount("") == 0 ? 1 : mydb
						.getTotalVillageBasedPwCount("");
				int totalVillageBasedChildCount = mydb.getTotalVillageBasedChildCount("") == 0 ? 1 : mydb
						.getTotalVillageBasedChildCount("");
				showAlert(getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more3)
						+ totalVillageBasedECCount
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ totalVillageBasedPwCount
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ totalVillageBasedChildCount);
				// Reset so that the null check on the next run is not tripped by this failure.
				messageChild = null;
			}

		}
	}

}
