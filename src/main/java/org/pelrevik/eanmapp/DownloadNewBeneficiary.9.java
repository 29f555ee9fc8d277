package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadNewBeneficiary extends SuperActivity {
	private DBAdapter mydb;
	TextView textView_time, textView_service_count;

	String messageInfant;
	String webserviceId, webservicePwd;
	String state_code, district_code, healthblock_code, healthfacility_code,
			healthsubfacility_code, taluka_code;

	int case_no1 = 1;

	private String searchText = "";

	String _id;

	String ec_id;

	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);

			// This label text is fixed and is not updated while records are saved.
			textView_service_count.setText("7" + " / " + "12");
			totalCount = mydb.getAllInfantCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			textView1.setText(getResources().getString(R.string.lb_ma_lid));

			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			XMLParser parser = null;
			try {
				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", healthfacility_code);
				request.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				request.addProperty("Village_Code", "0");

				request.addProperty("Mode", "7");

				request.addProperty("Financial_Year", "0");
				// searchText starts empty, so an empty Registration_no is sent unless it is set
				// first.
				request.addProperty("Registration_no", searchText.trim());

				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				// Makes ksoap2 encode the request the way a .NET SOAP service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				// Needed so that responseDump below is filled in; without debug it stays null and
				// nothing can be parsed.
				androidHttpTransport.debug = true;
				androidHttpTransport.call(
						"https://tempuri.org/GetServerRegistrationDetails_Test",
						envelope);

				String xmlResponse = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result infant = ", xmlResponse);
				parser = new XMLParser();
				NodeList nl = parser.getDomElement(xmlResponse)
						.getElementsByTagName("Records");
				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < nl.getLength(); i++) {
						// Per-record catch: a record that throws is logged and skipped, and the
						// remaining records still go into the same transaction.
						try {
							Element e = (Element) nl.item(i);

							// keep only the date part of the server timestamps
							String opvDate = parser.getValue(e, "OPV_Date");
							// For a value like "yyyy-MM-ddThh:mm:ss", element 0 is "yyyy-MM-dd".
							// An empty value splits to [""].
							String contents[] = opvDate.split("T");

							String bcgDate = parser.getValue(e, "BCG_Date");
							String contents1[] = bcgDate.split("T");

							String hepBDate = parser.getValue(e, "HEP_B_Date");
							String contents2[] = hepBDate.split("T");

							String vitKDate = parser.getValue(e, "Vit_K_Date");
							String contents3[] = vitKDate.split("T");

							// An empty date part is stored as null rather than as an empty string.
							if (contents[0].equalsIgnoreCase("")
									|| contents[0] == null) {
								contents[0] = null;
							}
							if (contents1[0].equalsIgnoreCase("")
									|| contents1[0] == null) {
								contents1[0] = null;
							}
							if (contents2[0].equalsIgnoreCase("")
									|| contents2[0] == null) {
								contents2[0] = null;
							}
							if (contents3[0].equalsIgnoreCase("")
									|| contents3[0] == null) {
								contents3[0] = null;
							}
							// look up the local beneficiary for this
							// registration number
							Cursor c = mydb.getBeneficiaryId(parser.getValue(e,
									"Registration_no"));
							// The fields are never reset per record, so when no local beneficiary
							// matches they keep the previous record's values, or their initial
							// ones for the first record.
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								ec_id = c.getString(c.getColumnIndex("ec_no"));
							}

							c.close();

							String mobileno = "";
							String query = "SELECT mobile from preg_reg where _id="
									+ _id;
							Cursor mobilenoC = mydb.rawQuery(query);

							// When preg_reg has no row for _id, mobileno stays "".
							if (mobilenoC != null && mobilenoC.moveToFirst()) {

								mobileno = mobilenoC.getString(0);

							}

							mobilenoC.close();
							// Derived key is _id + mobile + Infant_No, joined with no separator,
							// e.g. "12" + "555" + "1" gives "125551".
							mydb.ServerInfant(parser.getValue(e, "SNo"),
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
									parser.getValue(e, "Infant_No"),
									parser.getValue(e, "Infant_Id"),
									parser.getValue(e, "Infant_Name"),
									parser.getValue(e, "Infant_Term"),
									parser.getValue(e,
											"Baby_Cried_Immediately_At_Birth"),
									parser.getValue(e, "Resucitation_Done"),
									parser.getValue(e, "Any_Defect_Seen_At_Birth"),
									parser.getValue(e, "Gender_Infant"),
									parser.getValue(e, "Weight"),
									parser.getValue(e, "Breast_Feeding"),
									contents[0], contents1[0], contents2[0],
									contents3[0], parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "ASHA_ID"),
									parser.getValue(e,
											"Inj_Corticosteriods_Given"),
									parser.getValue(e, "Mobile_ID"), _id
											+ mobileno
											+ parser.getValue(e, "Infant_No"),
									parser.getValue(e, "Case_no"));

							mydb.insertInfantDetails(
									parser.getValue(e, "ASHA_ID"),
									_id,
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Infant_Id"),
									parser.getValue(e, "Village_Code"),
									parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "Infant_Term"),
									parser.getValue(e,
											"Inj_Corticosteriods_Given"),
									parser.getValue(e, "Gender_Infant"),
									parser.getValue(e,
											"Baby_Cried_Immediately_At_Birth"),
									parser.getValue(e, "Resucitation_Done"),
									parser.getValue(e, "Higher_Facility"),
									parser.getValue(e, "Any_Defect_Seen_At_Birth"),
									"", parser.getValue(e, "Weight"),
									parser.getValue(e, "Breast_Feeding"),
									contents[0], contents1[0], contents2[0],
									contents3[0],
									parser.getValue(e, "Infant_Name"),
									parser.getValue(e, "Infant_No"));
						}

						catch (Exception e) {
							e.printStackTrace();
						}

					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs whether or not the transaction was marked successful, so it is always
					// closed.
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}
			}
			catch (Exception e) {
				// Set only when the request or parsing fails; errors while saving records are only
				// logged, so messageInfant stays null and the next download step still runs.
				messageInfant = "Exception";
				e.printStackTrace();
				return null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A null message means success, so the PNC task is started next; otherwise the counts
			// are shown and nothing more runs.
			if (messageInfant == null) {
				new PNC().execute();

			} else {
				int count, pwCount, childCount;
				count = mydb.getTotalVillageBasedECCount("");
				// A zero count is shown as 1; a nonzero count is queried again with the same
				// argument.
				if (count == 0) {
					count = 1;
				} else {
					count = mydb.getTotalVillageBasedECCount("");
				}
				pwCount = mydb.getTotalVillageBasedPwCount("");
				if (pwCount == 0) {
					pwCount = 1;
				} else {
					pwCount = mydb.getTotalVillageBasedPwCount("");
				}
				childCount = mydb.getTotalVillageBasedChildCount("");
				if (childCount == 0) {
					childCount = 1;
				} else {
					childCount = mydb.getTotalVillageBasedChildCount("");
				}

				showAlert(getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more1)
						+ "\n" + getResources().getString(R.string.lb_ma_more3)
						+ count + "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ pwCount + "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ childCount);

				// Cleared so a later run starts from the success state.
				messageInfant = null;
			}
		}

	}

}
