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
 * Pulls PNC visit records from the RCH SOAP service for each village code and stores them in the
 * local database.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

	int case_no1 = 1;
	String state_code, district_code, healthblock_code, taluka_code,
			healthfacility_code, healthsubfacility_code;
	String currentDate;

	Cursor c;
	String _id, ec_id;
	TextView textView_service_count;
	private DBAdapter mydb;

	String webserviceId;
	String webservicePwd;
	String ftdEndTime;
	boolean maxAttemptsReached = false;
	String messagePnc, resultStringPnc;
	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();

	class PNC extends AsyncTask<Void, Void, Void> {
		TextView tv_villageName;
		ProgressBar progressBar;

		/**
		 * The dialog is created when the task is constructed, so the task must be built on the UI
		 * thread.
		 */
		ProgressDialog dl =  ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {

			// progress dialog showing village-wise progress
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_processing = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			// A fixed step label; on success this step hands over to ABHA in onPostExecute.
			textView_service_count.setText("7 / 14");

			totalCount = mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_processing.setText(getResources().getString(R.string.lb_ma_lpd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// One request per village code. A failure in one village sets messagePnc and the
				// loop goes on to the next village.
				for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
					try {
						final String NAMESPACE = "https://tempuri.org/";
						final String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
						final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";

						SoapObject request = new SoapObject(NAMESPACE,
								METHOD_NAME);
						request.addProperty("id", webserviceId);
						request.addProperty("pwd", webservicePwd);

						request.addProperty("ANM_ID", "0");
						request.addProperty("State_Code", state_code);
						request.addProperty("District_Code", district_code);
						request.addProperty("Rural_Urban", "R");
						request.addProperty("HealthBlock_Code", healthblock_code);
						request.addProperty("Taluka_Code", taluka_code);
						request.addProperty("HealthFacility_Code",
								healthfacility_code);
						request.addProperty("HealthSubFacility_Code",
								healthsubfacility_code);
						request.addProperty("Village_Code",
								allVillageCodeListWithZero.get(i));
						request.addProperty("Mode", "8");
						request.addProperty("Financial_Year", "0");
						request.addProperty("timestamp", "0");
						request.addProperty("SourceID", "1");

						// Asks only for records changed between ftdEndTime and currentDate.
						request.addProperty("StartDatebytimestamp", ftdEndTime);
						request.addProperty("EndDatebytimestamp", currentDate);

						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
								SoapEnvelope.VER11);
						envelope.dotNet = true;
						envelope.setOutputSoapObject(request);
						String URL = getApplicationContext().getResources()
								.getString(R.string.RCH_BASE_URL);
						HttpTransportSE androidHttpTransport = new HttpTransportSE(
								URL);
						// With debug on, responseDump holds the raw response XML that is parsed
						// below.
						androidHttpTransport.debug = true;

						// this is the actual part that will call the webservice
						androidHttpTransport.call(SOAP_ACTION, envelope);

						resultStringPnc = (String) androidHttpTransport.responseDump;
						PrintLogClass.printLogD("result pnc = ", resultStringPnc);

						try {
							// Logging the exchange is best effort; a failure here does not stop
							// parsing.
							mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
									((GlobalVariable) getApplication())
											.getWebserviceId(),
									((GlobalVariable) getApplication())
											.getWebservicePwd(),
									request.toString(), resultStringPnc);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (resultStringPnc != null
								&& !TextUtils.isEmpty(resultStringPnc)) {

							XMLParser parser = new XMLParser();
							Document doc = parser
									.getDomElement(resultStringPnc); // getting
																		// DOM
																		// element
							NodeList nl1 = doc
									.getElementsByTagName("NewDataSet");
							String strmessage = "";
							String strCount = "";
							if (nl1.getLength() > 0) {
								for (int j = 0; j < nl1.getLength(); j++) {
									if (nl1.item(j) != null) {
										Element e1 = (Element) nl1.item(j);

										NodeList messageCount = e1
												.getElementsByTagName("Message");
										NodeList CountCurrentdata = e1
												.getElementsByTagName("Table1");
										if (CountCurrentdata.getLength() > 0) {
											strCount = CountCurrentdata.item(0)
													.getTextContent();
										}
										if (messageCount.getLength() > 0) {
											strmessage = messageCount.item(0)
													.getTextContent();
										}
									}
								}
							}
							// A non-empty Message means the response carries no visit rows, so
							// none are stored. "Attempts Finished" also raises maxAttemptsReached.
							if (!strmessage.equals("")) {
								if (strmessage.equals("Attempts Finished")) {
									maxAttemptsReached = true;
								}
							} else {
								NodeList nl = doc
										.getElementsByTagName("Table1");
								for (int m = 0; m < nl.getLength(); m++) {
									Element e = (Element) nl.item(m);

									// An empty PNC_No counts as 0. A non-numeric value throws
									// outside the per-record try, so the rest of that village is
									// skipped and messagePnc is set.
									Integer pnc_No_int = Integer
											.parseInt(parser.getValue(e,
													"PNC_No").equalsIgnoreCase(
													"") ? "0" : parser
													.getValue(e, "PNC_No"));

									String date_of_examination_pnc = "pnc1_date";
									// Visit numbers cycle over five date columns. For example, 1
									// and 6 give pnc1_date, and 5 and 0 give pnc5_date. A negative
									// number keeps pnc1_date.
									if (pnc_No_int % 5 == 1) {
										date_of_examination_pnc = "pnc1_date";
									} else if (pnc_No_int % 5 == 2) {
										date_of_examination_pnc = "pnc2_date";
									} else if (pnc_No_int % 5 == 3) {
										date_of_examination_pnc = "pnc3_date";
									} else if (pnc_No_int % 5 == 4) {
										date_of_examination_pnc = "pnc4_date";
									} else if (pnc_No_int % 5 == 0) {
										date_of_examination_pnc = "pnc5_date";
									}

									// look up the local beneficiary for this record
									c = mydb.getBeneficiaryIdANC(parser
											.getValue(e, "Registration_no"),
											parser.getValue(e, "Case_no"));
									if (c.moveToFirst()) {
										case_no1 = c.getInt(c
												.getColumnIndex("case_no"));
										_id = c.getString(c
												.getColumnIndex("_id"));
										ec_id = c
												.getString(c
														.getColumnIndex("ec_no"));
									}
									c.close();

									try {
										// Keeps the date before "T", so "yyyy-MM-ddTHH:mm:ss"
										// becomes "yyyy-MM-dd". An empty value still yields one
										// element, so index 0 is always present.
										String[] pncDateParts = parser.getValue(e,
												"PNC_Date").split("T");
										String[] motherDeathDateParts = parser.getValue(e,
												"Mother_Death_Date").split("T");

										// the visit is inserted only once
										if (_id != null
												&& !mydb
												.ismotherpncvisitexist(
														_id,
														parser.getValue(e,
																"PNC_Type"))) {
											mydb.updateInsertPnc(
													parser.getValue(e,
															"ASHA_ID"),
													_id,
													parser.getValue(e,
															"Village_Code"),
													parser.getValue(e,
															"ANM_ID"),
													parser.getValue(e,
															"Registration_no"),
													"",
													parser.getValue(e,
															"PNC_Type"),
													parser.getValue(e,
															"PNC_No"),
													pncDateParts[0],
													parser.getValue(e,
															"No_of_IFA_Tabs_given_to_mother"),
													parser.getValue(e, "PPC"),
													parser.getValue(e,
															"OtherPPC_Method"),
													parser.getValue(e,
															"DangerSign_Mother"),
													parser.getValue(e,
															"DangerSign_Mother_Other"),
													parser.getValue(e,
															"ReferralFacility_Mother"),
													parser.getValue(e,
															"ReferralLoationOther_Mother"),
													parser.getValue(e,
															"Mother_Death"),
													motherDeathDateParts[0],
													parser.getValue(e,
															"Mother_Death_Reason"),
													parser.getValue(e,
															"Mother_Death_Reason_Other"),
													parser.getValue(e,
															"Place_of_death"),
													"");
										}

										// number of PNC visits stored locally for this mother
										Cursor c_Local = mydb
												.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='"
														+ _id + "'");
										int McountLocal = 0;
										if (c_Local != null
												&& c_Local.getCount() > 0) {
											if (c_Local.moveToFirst()) {
												McountLocal = c_Local.getInt(0);
											}
										}
										if (c_Local != null) {
											c_Local.close();
										}

										// The server copy is written for every row, including rows
										// whose visit already existed locally.
										mydb.ServerPNC(
												parser.getValue(e, "SNo"),
												parser.getValue(e, "State_Code"),
												parser.getValue(e,
														"District_Code"),
												parser.getValue(e,
														"Rural_Urban"),
												parser.getValue(e,
														"HealthBlock_Code"),
												parser.getValue(e,
														"Taluka_Code"),
												parser.getValue(e,
														"HealthFacility_Type"),
												parser.getValue(e,
														"HealthFacilty_Code"),
												parser.getValue(e,
														"HealthSubFacility_Code"),
												parser.getValue(e,
														"Village_Code"),
												parser.getValue(e,
														"Registration_no"),
												parser.getValue(e,
														"Financial_Yr"),
												parser.getValue(e,
														"Financial_Year"),
												McountLocal + "",
												date_of_examination_pnc,
												parser.getValue(e, "PNC_Type"),
												pncDateParts[0],
												parser.getValue(e,
														"No_of_IFA_Tabs_given_to_mother"),
												parser.getValue(e,
														"DangerSign_Mother"),
												parser.getValue(e,
														"DangerSign_Mother_Other"),
												parser.getValue(e,
														"ReferralFacility_Mother"),
												parser.getValue(e, "PPC"),
												parser.getValue(e,
														"OtherPPC_Method"),
												parser.getValue(e,
														"Mother_Death"),
												parser.getValue(e,
														"Place_of_death"),
												motherDeathDateParts[0],
												parser.getValue(e,
														"Mother_Death_Reason"),
												parser.getValue(e,
														"Mother_Death_Reason_Other"),
												"", "", "", "", "",
												parser.getValue(e, "Remarks"),
												parser.getValue(e, "ANM_ID"),
												parser.getValue(e, "ASHA_ID"),
												parser.getValue(e, "Mobile_ID"),
												parser.getValue(e,"Case_no"));

									} catch (Exception ex) {
										// A failure here skips only this record; later rows of the
										// same village are still processed.
										ex.printStackTrace();
									}
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						// Marks the run as failed, so onPostExecute shows an alert instead of
						// starting the next step.
						messagePnc = "Exception";
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				messagePnc = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed and the next step started only while the activity is still
			// alive.
			if (dl != null && dl.isShowing()) {
				if(!isFinishing()) {
				if (!isDestroyed()){
					dl.dismiss();
					// ABHA runs only if no village request failed.
					if (messagePnc==null) {
						new ABHA().execute();
					} else {
						showAlert(getResources().getString(R.string.lb_ma_more1));
						// Cleared so that a later run starts without the failure flag.
						messagePnc=null;
					}
				}
			}}
		}
	}
}
