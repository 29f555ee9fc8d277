package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadNewBeneficiary extends SuperActivity {

	private DBAdapter mydb;
	String _id;

	String webserviceId;
	String webservicePwd;

	String state_code;
	String district_code;
	String healthblock_code;
	String taluka_code;
	String healthfacility_code;
	String healthsubfacility_code;
	private String searchText = "";
	TextView textView_service_count;
	TextView textView_time;
	String infant_no;
	String immu_name = null;
	String messageChildTrack;

	class ChildTracking1 extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is created when the task object is built, so the task must be constructed on
		 * the UI thread, as onPostExecute does.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_townName = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);

			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);
			// Fixed step label: this task is step 11 of 12, started after step 10 finishes.
			textView_service_count.setText("11 / 12");


			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_townName.setText(getResources().getString(
					R.string.lb_ma_lrcs));

			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {


				// All local immunization rows and case-closure updates commit together. Any
				// exception skips successFullTransaction, while endTransaction still runs.
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

				Cursor c = mydb.getImmuDetails();
				if (c.moveToFirst()) {
					do {

						// Vaccine codes are not contiguous, so each one is matched on its own
						// below; the order of the branches does not matter.
						Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
						String immu_date = c.getString(c.getColumnIndex("immu_date"));
						String crch_id = c.getString(c.getColumnIndex("crch_id"));
						String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));


						// Map the numeric immunization code to the server's vaccine column name
						if (immu_code == 1) {
							immu_name = "bcg0";

						} else if (immu_code == 2) {
							immu_name = "opv0";

						} else if (immu_code == 3) {
							immu_name = "opv1";

						} else if (immu_code == 4) {
							immu_name = "opv2";

						} else if (immu_code == 5) {
							immu_name = "opv3";

						} else if (immu_code == 6) {
							immu_name = "pbooster1";

						} else if (immu_code == 7) {
							immu_name = "dpt1";

						} else if (immu_code == 8) {
							immu_name = "dpt2";

						} else if (immu_code == 9) {
							immu_name = "dpt3";

						} else if (immu_code == 10) {
							immu_name = "dbooster1";

						} else if (immu_code == 11) {
							immu_name = "dbooster2";


						} else if (immu_code == 12) {
							immu_name = "hepb0";

						} else if (immu_code == 13) {
							immu_name = "hepb1";

						} else if (immu_code == 14) {
							immu_name = "hepb2";

						} else if (immu_code == 15) {
							immu_name = "hepb3";

						} else if (immu_code == 16) {
							immu_name = "pentavelent1";

						} else if (immu_code == 17) {
							immu_name = "pentavalent2";

						} else if (immu_code == 18) {
							immu_name = "pentavalent3";

						} else if (immu_code == 19) {
							immu_name = "khasra";

						} else if (immu_code == 20) {
							immu_name = "khasra2";

						} else if (immu_code == 21) {
							immu_name = "tt10";

						} else if (immu_code == 22) {
							immu_name = "tt16";

						} else if (immu_code == 23) {
							immu_name = "vitamina";

						} else if (immu_code == 24) {
							immu_name = "vitamina2";

						} else if (immu_code == 25) {
							immu_name = "vitamina3";

						} else if (immu_code == 26) {
							immu_name = "vitamina4";

						} else if (immu_code == 27) {
							immu_name = "vitamina5";

						} else if (immu_code == 28) {
							immu_name = "vitamina6";

						} else if (immu_code == 29) {
							immu_name = "vitamina7";

						} else if (immu_code == 30) {
							immu_name = "vitamina8";

						} else if (immu_code == 31) {
							immu_name = "vitamina9";
						} else if (immu_code == 35) {
							immu_name = "rota1";
						} else if (immu_code == 36) {
							immu_name = "vitk";
						} else if (immu_code == 37) {
							immu_name = "rota2";
						} else if (immu_code == 38) {
							immu_name = "rota3";
						} else if (immu_code == 39) {
							immu_name = "ipv1";
						} else if (immu_code == 40) {
							immu_name = "ipv2";
						} else if (immu_code == 33) {
							immu_name = "mr2";
						} else if (immu_code == 44) {
							immu_name = "mr1";
						} else if (immu_code == 41) {
							immu_name = "pcv1";
						} else if (immu_code == 42) {
							immu_name = "pcv2";
						} else if (immu_code == 43) {
							immu_name = "pcv_b";
						} else if (immu_code == 45) {
							immu_name = "ipv3";
						}

						// The name is pushed as it stands after the chain; a code with no branch
						// leaves immu_name as it was before this row.
						mydb.Serverimmu(crch_id, immu_name, immu_date, clouser_reason);
					} while (c.moveToNext());
				}
				c.close();

				ArrayList<HashMap<String, String>> historyArray = mydb.getCaseCloserDetails_New_1();

				if (!historyArray.isEmpty()) {
					for (HashMap<String, String> history : historyArray) {
						String clouser_reason = history.get("clouser_reason");
						String immu_code = history.get("immu_code");
						String cuid = history.get("crch_id");

						// Only crch_id is used from each closure entry; the other values are read
						// but not passed on.
						mydb.childTrackingCstateUpdate(cuid);

					}
				}

				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}


			// doInBackground runs off the UI thread, so the bar is set on the UI thread; it jumps
			// straight from 0 to full.
			runOnUiThread(new Runnable() {
				public void run() {
					progressBar.setProgress(totalCount);
				}
			});


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog.isShowing())
				progressDialog.dismiss();



			// Step 12 starts only after this dialog is dismissed, keeping one progress dialog on
			// screen at a time.
			new PregregSatus().execute();




		}
	}



	class ChildTracking2018 extends AsyncTask<Void, Void, Void> {
		/**
		 * Same rule as step 11: the dialog is shown at construction, so build this task on the UI
		 * thread.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;

		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_townName = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);

			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);
			// Step 10 of 12; when it finishes it launches ChildTracking1 as step 11.
			textView_service_count.setText("10 / 12");


			// The bar maximum comes from the local vaccination count and is read on the UI thread
			// before the download starts.
			totalCount = mydb.getAllVaccinationCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_townName.setText(getResources().getString(
					R.string.lb_ma_lct));

			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {


				SoapObject request1 = new SoapObject("https://tempuri.org/",
						"GetServerRegistrationDetails_Test");

				request1.addProperty("id", webserviceId);
				request1.addProperty("pwd", webservicePwd);
				request1.addProperty("ANM_ID", "0");
				request1.addProperty("State_Code", state_code);
				request1.addProperty("District_Code", district_code);
				request1.addProperty("Rural_Urban", "R");
				request1.addProperty("HealthBlock_Code", healthblock_code);
				request1.addProperty("Taluka_Code", taluka_code);
				request1.addProperty("HealthFacility_Code",
						healthfacility_code);
				request1.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);

				request1.addProperty("Village_Code", "0");
				request1.addProperty("Mode", "10");
				request1.addProperty("Financial_Year", "0");
				// searchText defaults to an empty string, so the trimmed value sent is empty
				// unless it was set.
				request1.addProperty("Registration_no", searchText.trim());
				request1.addProperty("SourceID", "1");

				// SOAP 1.1 envelope
				SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
						110);

				// With dotNet set, ksoap2 writes the request in the form a .NET service expects;
				// the property names above must match the service's parameter names exactly.
				envelope1.dotNet = true;
				envelope1.setOutputSoapObject(request1);

				HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));

				// responseDump is only filled in when debug is on, and the reply is parsed from
				// that raw dump rather than from the envelope, so turning debug off leaves result
				// without the response text.
				androidHttpTransport1.debug = true;
				androidHttpTransport1.call(
						"https://tempuri.org/GetServerRegistrationDetails_Test",
						envelope1);

				String result = androidHttpTransport1.responseDump;

				PrintLogClass.printLogD("result c track 18 = ", result);
				XMLParser parse = new XMLParser();
				Document doc1 = parse.getDomElement(result);
				// With no Records in the reply the loop does nothing and the transaction commits
				// with no rows.
				NodeList logIn = doc1.getElementsByTagName("Records");

				try {


					// Every Records element is inserted inside one transaction.
					// successFullTransaction is reached only when all of them went through, and
					// endTransaction runs in either case.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < logIn.getLength(); i++) {
						Element e2 = (Element) logIn.item(i);

						String districtCode1 = parse.getValue(e2,
								"Registration_Date");
						// Splitting on "T" keeps only the date part of a timestamp, e.g.
						// "2019-04-01T00:00:00" becomes "2019-04-01"; a value without "T" is kept
						// whole as element 0.
						String reg_date[] = districtCode1.split("T");

						String imu_date = parse.getValue(e2, "Immu_date");
						String imuDate[] = imu_date.split("T");

						PrintLogClass.printLogD("track = ",parse.getValue(e2, "Registration_no") + "-" + parse.getValue(e2, "Reason_closure"));


						mydb.InsertImnciUpdate(
								parse.getValue(e2, "ASHA_ID"), _id,
								parse.getValue(e2, "AEFI_Serious"),
								parse.getValue(e2, "Serious_Reason"),
								parse.getValue(e2, "Vac_Name"),
								parse.getValue(e2, "Vac_batch"),
								parse.getValue(e2, "Vac_exp_date"),
								parse.getValue(e2, "Vac_manuf"),
								parse.getValue(e2, "Reason_closure"),
								parse.getValue(e2, "DeathDate"),
								parse.getValue(e2, "Death_reason"),
								infant_no, parse.getValue(e2, "ANM_ID"),
								"",
								parse.getValue(e2, "Registration_no"),
								parse.getValue(e2, "Immu_code"),
								imuDate[0]);
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}
			} catch (Exception e) {
				e.printStackTrace();

				if(messageChildTrack != null) {
					messageChildTrack = "Exception";
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog.isShowing())
				progressDialog.dismiss();


			// With no message set, the next step runs; otherwise the chain stops here and the
			// summary alert is shown instead.
			if(messageChildTrack==null) {
				new ChildTracking1().execute();

			}else{
				int ec_Count;
				int pw_Count;
				int ch_Count;

				// A count of 0 is displayed as 1, so an empty table reads 1 while 7 stays 7.
				if (mydb.getTotalVillageBasedECCount("") == 0) {
					ec_Count = 1;
				} else {
					ec_Count = mydb.getTotalVillageBasedECCount("");
				}
				if (mydb.getTotalVillageBasedPwCount("") == 0) {
					pw_Count = 1;
				} else {
					pw_Count = mydb.getTotalVillageBasedPwCount("");
				}

				if (mydb.getTotalVillageBasedChildCount("") == 0) {
					ch_Count = 1;
				} else {
					ch_Count = mydb.getTotalVillageBasedChildCount("");
				}
				showAlert(getResources().getString(
						R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(
						R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(
						R.string.lb_ma_more3) + ec_Count + "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ pw_Count + "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ ch_Count);

				// Clearing the message lets the next run of this task continue the chain.
				messageChildTrack = null;
			}
		}
	}


}
