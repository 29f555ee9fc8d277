package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Background tasks that sync beneficiary records from the RCH web service: the ABHA details
 * download and the pregnancy registration status update, along with the progress dialogs they
 * display.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

	private DBAdapter mydb;
	Cursor c;
	TextView textView_service_count;
	String webserviceId, webservicePwd;
	String currentDate,ftdEndTime;
	boolean maxAttemptsReached = false;
	String state_code, district_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code;
	String resultStringABHA,messageABHA;
	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();

	/**
	 * Updates the status of each pregnancy registration returned by the database, then chains to
	 * MaternalDeathcases.
	 */
	class PregregSatus extends AsyncTask<Void, Void, Void> {
		int totalCount = 100;
		ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_service_name = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText(9+" / "+"14");
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_service_name.setText(getResources().getString(R.string.lb_ma_lrcs));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// c is the shared activity field also used by ABHA. Chaining the tasks keeps them from
			// using it at the same time.
			c = mydb.getRecordPregRegToUpdateStatus();
			if(c.moveToFirst()) {
				do {
					String case_no_temp = c.getString(c.getColumnIndex("mcts_id"));
					String mcts_id_temp = c.getString(c.getColumnIndex("case_no"));
					mydb.pregRegStatus1(case_no_temp, mcts_id_temp);
				} while (c.moveToNext());
			}
			c.close();

			// doInBackground runs off the UI thread, so the bar update is posted to it. The bar
			// jumps from 0 to full only once every record is done.
			runOnUiThread(new Runnable() {
				public void run() {
					if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
						progressBar.setProgress(totalCount);
					}
				}
			});

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
				dl.dismiss();

				// The chain continues only while the activity is alive. Otherwise it stops here.
				new MaternalDeathcases().execute();

			 }
		}
	}

	/**
	 * Fetches ABHA details village by village and stores every returned Table1 row. On success it
	 * chains to PregregSatus.
	 */
	class ABHA extends AsyncTask<Void, Void, Void> {
		int villageCount=0;
		int villageCountTemp=0;
		/**
		 * The dialog is shown when the task object is built, so the task must be created on the UI
		 * thread.
		 */
		ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		int totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_service_name = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			// Step counter for this task in the sync chain. ABHA is followed by PregregSatus,
			// which shows step 9.
			textView_service_count.setText(8+" / "+"14");
			totalCount=mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_service_name.setText(getResources().getString(R.string.loading_abha_details));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... voids) {

			//village-wise sync; a failure for one village does not stop the others
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				try {
					String NAMESPACE = "https://tempuri.org/";
					String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
					String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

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
					// One request is sent per entry. An empty list sends nothing and counts as
					// success.
					request.addProperty("Village_Code", allVillageCodeListWithZero.get(i));
					request.addProperty("Mode", "13");
					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					// The window runs from ftdEndTime to currentDate.
					request.addProperty("StartDatebytimestamp", ftdEndTime);
					request.addProperty("EndDatebytimestamp", currentDate);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE aht = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

					// debug must stay true: the raw response XML is read from responseDump, which
					// ksoap2 fills only in debug mode.
					aht.debug = true;
					aht.call(SOAP_ACTION, envelope);

					resultStringABHA = aht.responseDump;

					PrintLogClass.printLogD("result ABHA = ", resultStringABHA);


					// Logging the request and response must not stop the parsing, so its failure
					// is only printed.
					try {

						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringABHA);

					} catch (Exception e) {

						e.printStackTrace();

					}

					// An empty response is skipped without setting messageABHA, so it counts as
					// success.
					if (!TextUtils.isEmpty(resultStringABHA)) {


						XMLParser parser = new XMLParser();
						Document doc = parser.getDomElement(resultStringABHA); // getting DOM
						// element
						NodeList nl1 = doc.getElementsByTagName("NewDataSet");

						String error = "";
						if (nl1.getLength() > 0) {
							for (int k = 0; k < nl1.getLength(); k++) {
								if (nl1.item(k) != null) {
									Element e2 = (Element) nl1.item(k);

									NodeList errorTable = e2.getElementsByTagName("Table1");


									if (errorTable.getLength() > 0) {
										errorTable.item(0).getTextContent();
									}


									NodeList msgTable = e2.getElementsByTagName("Message");


									if (msgTable.getLength() > 0) {
										error = msgTable.item(0).getTextContent();
									}
								}
							}
						}


						// A Message element in any NewDataSet means no Table1 rows are stored for
						// this village, and the last message found wins. Only "Attempts Finished"
						// sets maxAttemptsReached; other messages are dropped.
						if (!error.equals("")) {
							if (error.equals("Attempts Finished"))
								maxAttemptsReached = true;
						} else {
							// Each field is read in its own try, so a missing tag leaves that
							// value null and the row is still stored.
							NodeList nl_create_user = doc.getElementsByTagName("Table1");
							// looping through all Table1 nodes
							for (int j = 0; j < nl_create_user.getLength(); j++) {
								Element e = (Element) nl_create_user.item(j);


								try {
									String region_id = parser.getValue(e, "State_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String realm_id = parser.getValue(e, "District_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String ec_no = null;
								try {
									ec_no = parser.getValue(e, "Registration_no");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String case_no = parser.getValue(e, "Case_no");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String healthIdNo = null;
								try {
									healthIdNo = parser.getValue(e, "HealthId");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String health_id_no_text = null;
								try {
									health_id_no_text = parser.getValue(e, "HealthIdNumber");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String name_Pw = null;
								try {
									name_Pw = parser.getValue(e, "Name_PW");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String birthDateTemp = null;
								try {
									birthDateTemp = parser.getValue(e, "Birth_Date");
									// This keeps the first 10 characters. If the value is shorter,
									// subSequence throws and the untruncated value stays. If
									// getValue returned null, the field stays null.
									birthDateTemp = (String) birthDateTemp.subSequence(0, 10);
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String address = null;
								try {
									address = parser.getValue(e, "Address");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String reg_date = parser.getValue(e, "Registration_Date");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String ip_add = parser.getValue(e, "IP_address");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String created_by = parser.getValue(e, "Created_By");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String createdOnTemp = null;
								try {
									createdOnTemp = parser.getValue(e, "Created_On");
									// Uses the same truncation rule as Birth_Date.
									createdOnTemp = (String) createdOnTemp.subSequence(0, 10);
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String is_consent_given = null;
								try {
									is_consent_given = parser.getValue(e, "Is_Consent_given");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String hid_linked_date = parser.getValue(e, "HID_linked_date");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String name_as_ABHA = parser.getValue(e, "Name_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								try {
									String DOB_as_ABHA = parser.getValue(e, "DOB_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String Mobile_no_as_ABHA = parser.getValue(e, "Mobile_no_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String Name_match_score_as_ABHA = null;
								try {
									Name_match_score_as_ABHA = parser.getValue(e, "Name_match_score_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								try {
									String Approved_ABHA_Logic = parser.getValue(e, "Approved_ABHA_Logic");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String Approved_ABHA_Logic1 = parser.getValue(e, "Approved_ABHA_Logic1");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String SourceID = parser.getValue(e, "SourceID");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								// These locals shadow the outer code fields, so the stored row
								// gets the codes from the response, not the ones sent in the
								// request.
								String state_code = null;
								try {
									state_code = parser.getValue(e, "State_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String district_code = null;
								try {
									district_code = parser.getValue(e, "District_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String health_block_code = null;
								try {
									health_block_code = parser.getValue(e, "HealthBlock_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String hf_code = null;
								try {
									hf_code = parser.getValue(e, "HealthFacility_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String hsubf_code = null;
								try {
									hsubf_code = parser.getValue(e, "HealthSubFacility_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String village_code = null;
								try {
									village_code = parser.getValue(e, "Village_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								// A failure here skips only this row. It does not set messageABHA.
								try {

									// The row is matched to a local record by Registration_no.
									// With no match, ecNoTemp and rowIdTemp1 are null and the row
									// is still inserted.
									c = mydb.getEcId(ec_no);

									String rowIdTemp1 = null;
									String ecNoTemp = null;
									if (c.moveToFirst()) {
										ecNoTemp = c.getString(c.getColumnIndex("ec_no"));
										rowIdTemp1 = c.getString(c.getColumnIndex("id"));
									} else {
										ecNoTemp = null;
										rowIdTemp1 = null;
									}
									c.close();

									mydb.insertHealthIdFTDData("", "", health_id_no_text,
											"", "", "", healthIdNo, "",
											"", ec_no, ec_no, ecNoTemp, createdOnTemp,
											createdOnTemp, Name_match_score_as_ABHA,
											rowIdTemp1, "1", "Success", is_consent_given, name_Pw, address, birthDateTemp,
											state_code, district_code, health_block_code, hf_code, hsubf_code, village_code);

								} catch (Exception e1) {
									e1.printStackTrace();
								}

							}
						}
					}
				} catch (Exception e) {

					e.printStackTrace();

					// Any failure for a village marks the whole run as failed, but the loop still
					// goes on to the remaining villages. onPostExecute then shows an alert instead
					// of starting the next task.
					messageABHA = "Exception";
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {

			// If the activity is finishing or the dialog is gone, neither the next task nor the
			// alert runs, and messageABHA stays set.
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
				dl.dismiss();


				// messageABHA is a shared field, so it is cleared after the alert so that the next
				// run starts clean.
				if (messageABHA == null) {
					new PregregSatus().execute();
				}else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageABHA = null;
				}

			}
		}
	}

}
