package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;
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
	private String searchText = "";
	String messageECTracking, state_code, district_code,
			healthblock_code, taluka_code, healthfacility_code,
			healthsubfacility_code, webserviceId, webservicePwd;
	TextView textView_time, textView_service_count;

	/**
	 * Downloads EC tracking records for the configured location codes and stores the matching ones
	 * locally.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void> {

		/**
		 * ProgressDialog.show displays the dialog as soon as the task is constructed, so the task
		 * must be built on the UI thread.
		 */
		ProgressDialog dl = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			dl
					.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) dl
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 12");
			
			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(getResources().getString(R.string.lb_ma_lectd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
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
				request.addProperty("Mode", "2");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// The service is .NET-based, so ksoap2 serializes in its .NET style.
				soapEnvelope.dotNet = true;
				soapEnvelope.setOutputSoapObject(request);

				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				HttpTransportSE transport = new HttpTransportSE(URL);
				// responseDump is filled only when debug is on; without it the result below is
				// null and parsing fails.
				transport.debug = true;
				transport.call(
						"https://tempuri.org/GetServerRegistrationDetails_Test",
						soapEnvelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result ec tracking = ", result);
				XMLParser parser = null;
				parser = new XMLParser();

				Document doc = parser.getDomElement(result);

				// With no Records elements the loop does nothing and an empty transaction is
				// committed.
				NodeList nl = doc.getElementsByTagName("Records");

				/**
				 * this loop parses the whole xml data into the local
				 * database
				 * */
				try {
					// All records are written in one transaction. It commits only if the loop
					// finishes, and the finally block always ends it, so a failure outside the
					// per-record try rolls back the whole batch.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);
						// Calling method getValue to get Value
						String time = parser.getValue(e, "VisitDate");
						// Keeps the text before the first "T" of the visit timestamp; a value
						// without "T" passes through whole. A missing VisitDate fails outside the
						// per-record try and rolls back everything.
						String visitDate[] = time.split("T");
						String pregnant = parser.getValue(e, "Pregnant");

						// A failing record is logged and skipped here, so it does not abort the
						// transaction for the others.
						try {
							Cursor ec_cursor = mydb.getEcId(parser.getValue(e,
									"Registration_no"));
							String ec_no = null;
							String ecId = null;
							// When the local EC exists, its pregnant value replaces the server's;
							// otherwise ec_no and ecId stay null and the server value is kept.
							if (ec_cursor.moveToFirst()) {
								ec_no = ec_cursor.getString(ec_cursor
										.getColumnIndex("ec_no"));
								ecId = ec_cursor.getString(ec_cursor
										.getColumnIndex("id"));
								pregnant = ec_cursor.getString(ec_cursor.getColumnIndex("pregnant"));
							}
							ec_cursor.close();

							String completeCaseNo = mydb
									.getCaseNoFromEcs(parser.getValue(e,
											"Registration_no"));
							// Only records whose Case_no matches the local case number, ignoring
							// case, are stored; the rest are skipped without error.
							if (completeCaseNo.equalsIgnoreCase(parser
									.getValue(e, "Case_no"))) {

								boolean isPregnantPeople = pregnant
										.equalsIgnoreCase("S");
								// The branches differ only in the pregnant value given to
								// ServerECTracking: here the local-or-server value, below the raw
								// server value.
								if (isPregnantPeople) {
									mydb.ServerECTracking(
											parser.getValue(e, "State_Code"),
											parser.getValue(e, "District_Code"),
											parser.getValue(e, "Rural_Urban"),
											parser.getValue(e,
													"HealthBlock_Code"), parser
													.getValue(e, "Taluka_Code"),
											parser.getValue(e,
													"HealthFacility_Type"),
											parser.getValue(e,
													"HealthFacilty_Code"),
											parser.getValue(e,
													"HealthSubFacility_Code"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e,
													"Registration_no"),
											parser.getValue(e, "Financial_Yr"),
											parser.getValue(e,
													"Financial_Year"), parser
													.getValue(e,
															"Register_srno"),
											visitDate[0], parser.getValue(e,
													"Visit_No"),
											parser.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											pregnant, parser
													.getValue(e, "Mobile_ID"),
											parser.getValue(e, "Case_no"),
											parser.getValue(e, "Pregnant_test"));

									mydb.InsertEcsTracking(
											ec_no,
											parser.getValue(e,
													"Registration_no"), parser
													.getValue(e, "Case_no"),

											ecId, visitDate[0], parser
													.getValue(e, "Pregnant"),
											parser.getValue(e,
													"Pregnant_test"), parser
													.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											parser.getValue(e, "Visit_No"),
											parser.getValue(e, "ASHA_ID"),
											parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e, "Pregnant_test"),
											parser.getValue(e, "Method_Recd_Date")
											);
								} else {

									mydb.ServerECTracking(
											parser.getValue(e, "State_Code"),
											parser.getValue(e, "District_Code"),
											parser.getValue(e, "Rural_Urban"),
											parser.getValue(e,
													"HealthBlock_Code"), parser
													.getValue(e, "Taluka_Code"),
											parser.getValue(e,
													"HealthFacility_Type"),
											parser.getValue(e,
													"HealthFacilty_Code"),
											parser.getValue(e,
													"HealthSubFacility_Code"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e,
													"Registration_no"),
											parser.getValue(e, "Financial_Yr"),
											parser.getValue(e,
													"Financial_Year"), parser
													.getValue(e,
															"Register_srno"),
											visitDate[0], parser.getValue(e,
													"Visit_No"),
											parser.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											parser.getValue(e, "Pregnant"),
											parser.getValue(e, "Mobile_ID"),
											parser.getValue(e, "Case_no"),
											parser.getValue(e, "Pregnant_test"));

									mydb.InsertEcsTracking(
											ec_no,
											parser.getValue(e,
													"Registration_no"), parser
													.getValue(e, "Case_no"),

											ecId, visitDate[0], parser
													.getValue(e, "Pregnant"),
											parser.getValue(e,
													"Pregnant_test"), parser
													.getValue(e, "Method"),
											parser.getValue(e, "Other"),
											parser.getValue(e, "Visit_No"),
											parser.getValue(e, "ASHA_ID"),
											parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "Village_Code"),
											parser.getValue(e, "Pregnant_test"),
											parser.getValue(e, "Method_Recd_Date")
											);
								}
							}

						} catch (Exception inner) {
							inner.printStackTrace();
						}
					}
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// Nothing follows if the dialog was already dismissed.
			if (dl.isShowing()) {
				dl.dismiss();

				// A null flag means the download succeeded, so the next task in the chain starts.
				if (messageECTracking == null) {
					new PregReg().execute();

				}  else {
					// Each count of 0 is shown as 1.
					int totalEc_sync = mydb.getTotalVillageBasedECCount("");
					if(totalEc_sync == 0){
						totalEc_sync = 1;
					}
					int totalPw_sync = mydb.getTotalVillageBasedPwCount("");
					if(totalPw_sync == 0){
						totalPw_sync = 1;
					}
					int totalChild_sync = mydb.getTotalVillageBasedChildCount("");
					if(totalChild_sync == 0){
						totalChild_sync = 1;
					}
					showAlert(getResources().getString(
							R.string.lb_ma_more1) + "\n"
							+ getResources().getString(R.string.lb_ma_more1)
							+ "\n"
							+ getResources().getString(R.string.lb_ma_more3)
							+ totalEc_sync + "\n"
							+ getResources().getString(R.string.lb_ma_more4)
							+ totalPw_sync + "\n"
							+ getResources().getString(R.string.lb_ma_more5)
							+ totalChild_sync);
					// Reset so the next run starts in the success state.
					messageECTracking = null;
				}
			}
		}
	}

}
