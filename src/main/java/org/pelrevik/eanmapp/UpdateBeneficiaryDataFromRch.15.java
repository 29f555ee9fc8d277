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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Activity that refreshes local beneficiary tables from the RCH SOAP service. Each step runs as an
 * AsyncTask and starts the next one only when the step it follows recorded no error message.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

	private DBAdapter mydb;
	String healthsubfacility_code;
	TextView textView_service_count;
	Cursor c;
	String ftdEndTime;
	String currentDate;
	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
	boolean maxAttemptsReached = false;
	String state_code, district_code, healthblock_code, taluka_code,
			healthfacility_code, webserviceId, webservicePwd;
	String resultStringECTacking;
	String messageECTracking, messagePregReg, messageMedical;

	class PregReg extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is shown as soon as the task object is created, so the task must be
		 * constructed on the UI thread.
		 */
		ProgressDialog dl = ProgressDialog
				.show(UpdateBeneficiaryDataFromRch.this, "", "");

		@Override
		protected Void doInBackground(Void... params1) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				// If the activity is finishing or destroyed, nothing is dismissed and the chain
				// stops with the messages left as they are.
				if (!isFinishing() && !isDestroyed())
				{
					dl.dismiss();
					// The chain moves to ANC only when neither message was set. Otherwise both are
					// cleared after the alert, so a later run is not blocked by stale errors.
					if (messageMedical == null && messagePregReg == null)
					{
						new ANC().execute();
					}
					else
					{
						showAlert(getResources().getString(R.string.lb_ma_more1));

						messageMedical = null;
						messagePregReg = null;
					}
				}
			}

		}
	}


	/**
	 * Makes one registration-details request per village code, for the window from ftdEndTime to
	 * currentDate. A failure in one village does not stop the loop for the others.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		ProgressBar progressBar;
		TextView tv_villageName;
		int totalCount = 0;

		ProgressDialog dl = ProgressDialog
				.show(UpdateBeneficiaryDataFromRch.this, "", "");

		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 14");

			// The bar's maximum comes from the local EC tracking row count, not from the number of
			// villages or server records.
			totalCount = mydb.getAllECTrackingCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(getResources().getString(R.string.lb_ma_lectd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params1) {

			// With an empty village list no request is made and messageECTracking stays null, so
			// the chain still moves on to PregReg.
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				try {
					SoapObject request1 = new SoapObject("https://tempuri.org/",
							"GetServerRegistrationDetailsWithTimestamp1");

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
					request1.addProperty("Village_Code",
							allVillageCodeListWithZero.get(i));
					request1.addProperty("Mode", "2");
					request1.addProperty("Financial_Year", "0");
					request1.addProperty("timestamp", "0");
					request1.addProperty("SourceID", "1");
					request1.addProperty("StartDatebytimestamp", ftdEndTime);
					request1.addProperty("EndDatebytimestamp", currentDate);

					SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					// ksoap2's dotNet mode formats the request the way an ASP.NET service expects.
					envelope1.dotNet = true;
					envelope1.setOutputSoapObject(request1);

					String urlPhp = getApplicationContext().getResources()
							.getString(R.string.RCH_BASE_URL);

					HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
							urlPhp);
					// Needed because the raw XML is read from responseDump below. Without debug,
					// responseDump stays empty and every village is skipped.
					androidHttpTransport1.debug = true;

					androidHttpTransport1
							.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1",
									envelope1);

					PrintLogClass.printLogD("result ec tracking = ",
							resultStringECTacking = (androidHttpTransport1.responseDump));
					// Saving the exchange locally is best effort: a failure here does not stop the
					// response from being parsed.
					try {
						mydb.insertServerResonse(
								"GetServerRegistrationDetailsWithTimestamp1",
								"https://tempuri.org/",
								((GlobalVariable) getApplication())
										.getWebserviceId(),
								((GlobalVariable) getApplication())
										.getWebservicePwd(), request1.toString(),
								resultStringECTacking);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					// An empty response skips the village without setting messageECTracking.
					if (!TextUtils.isEmpty(resultStringECTacking)) {
						XMLParser parser1 = new XMLParser();
						Document doc = parser1.getDomElement(resultStringECTacking); /*
																	 * getting DOM
																	 * element
																	 */

						NodeList nl = doc.getElementsByTagName("NewDataSet");

						// A non-empty "Message" means the server returned no records
						String status = "";
						// If several NewDataSet elements carry a Message, status keeps the last
						// one.
						if (nl.getLength() > 0) {
							for (int j = 0; j < nl.getLength(); j++) {
								if (nl.item(j) != null) {
									Element e = (Element) nl.item(j);

									NodeList totalBeneficiaryNode = e
											.getElementsByTagName("Table1");
									if (totalBeneficiaryNode.getLength() > 0) {

										Node value1 = totalBeneficiaryNode
												.item(0);

										String totalBeneficiaryTextcontent = value1
												.getTextContent();
									}

									NodeList statusNodeList = e
											.getElementsByTagName("Message");
									if (statusNodeList.getLength() > 0) {
										Node value1 = statusNodeList.item(0);
										status = value1.getTextContent();

									}
								}
							}
						}

						// Records are stored only when the server sent no Message.
						if (status.equals("")) {
							NodeList nodes =

							doc.getElementsByTagName("Table1");

							for (int h = 0; h < nodes.getLength(); h++) {
								Element e = (Element) nodes.item(h);

								// Keeps the text before the first "T", so a date-time value
								// becomes just its date part. A value with no "T" is kept whole.
								String[] visit_date = parser1.getValue(e,
										"VisitDate").split("T");

								// Server value, replaced by the local one when the couple is found
								String pregnantTemp = parser1.getValue(e,
										"Pregnant");

								try {

									String ec_no_temp = null;
									String id = null;

									// If no local couple matches, ec_no_temp and id stay null and
									// pregnantTemp keeps the server value.
									c = mydb.getEcId(parser1.getValue(e,
											"Registration_no"));
									if (c.moveToFirst()) {
										ec_no_temp = c.getString(c
												.getColumnIndex("ec_no"));
										id = c.getString(c
												.getColumnIndex("id"));
										pregnantTemp = c.getString(c
												.getColumnIndex("pregnant"));
									}

									c.close();

									// A null local "pregnant" value throws here, and the catch
									// below skips just this record.
									boolean pregnent = pregnantTemp
											.equalsIgnoreCase("S");
									// The two branches differ only in the Pregnant value passed to
									// ServerECTracking: here the local value, below the server
									// value. InsertEcsTracking always gets the server value.
									if (pregnent) {
										mydb.ServerECTracking(
												parser1.getValue(e,
														"State_Code"),
												parser1.getValue(e,
														"District_Code"),
												parser1.getValue(e,
														"Rural_Urban"),
												parser1.getValue(e,
														"HealthBlock_Code"),
												parser1.getValue(e,
														"Taluka_Code"),
												parser1.getValue(e,
														"HealthFacility_Type"),
												parser1.getValue(e,
														"HealthFacilty_Code"),
												parser1.getValue(e,
														"HealthSubFacility_Code"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e,
														"Financial_Yr"),
												parser1.getValue(e,
														"Financial_Year"),
												parser1.getValue(e,
														"Register_srno"),
												visit_date[0],
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												pregnantTemp,
												parser1.getValue(e, "Mobile_ID"),
												parser1.getValue(e, "Case_no"),
												parser1.getValue(e,
														"Pregnant_test"));

										mydb.InsertEcsTracking(ec_no_temp,
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e, "Case_no"),
												id, visit_date[0],
												parser1.getValue(e, "Pregnant"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "ASHA_ID"),
												parser1.getValue(e, "ANM_ID"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e,
														"Method_Recd_Date"));
									} else {
										mydb.ServerECTracking(
												parser1.getValue(e,
														"State_Code"),
												parser1.getValue(e,
														"District_Code"),
												parser1.getValue(e,
														"Rural_Urban"),
												parser1.getValue(e,
														"HealthBlock_Code"),
												parser1.getValue(e,
														"Taluka_Code"),
												parser1.getValue(e,
														"HealthFacility_Type"),
												parser1.getValue(e,
														"HealthFacilty_Code"),
												parser1.getValue(e,
														"HealthSubFacility_Code"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e,
														"Financial_Yr"),
												parser1.getValue(e,
														"Financial_Year"),
												parser1.getValue(e,
														"Register_srno"),
												visit_date[0],
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												parser1.getValue(e, "Pregnant"),
												parser1.getValue(e, "Mobile_ID"),
												parser1.getValue(e, "Case_no"),
												parser1.getValue(e,
														"Pregnant_test"));

										mydb.InsertEcsTracking(ec_no_temp,
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e, "Case_no"),
												id, visit_date[0],
												parser1.getValue(e, "Pregnant"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "ASHA_ID"),
												parser1.getValue(e, "ANM_ID"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e,
														"Method_Recd_Date"));
									}

								} catch (Exception exception) {
									// A bad record skips only itself. The remaining records and
									// villages are still processed.
									exception.printStackTrace();
								}
							}
						}

						else if (!status.equals("")) {

							// Any other message is ignored, and the loop still goes on to the next
							// village.
							if (status.equals("Attempts Finished")) {

								maxAttemptsReached = true;
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					// One failed village is enough to stop the chain in onPostExecute.
					messageECTracking = "Exception";
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				if (!isFinishing() && !isDestroyed())
                {

                    dl.dismiss();
                    // PregReg runs only if no village failed. Otherwise the message is cleared
                    // after the alert so that a retry starts clean.
                    if (messageECTracking == null) {
                        new PregReg().execute();

                    } else {
                        showAlert(getResources().getString(
                                R.string.lb_ma_more1));
                        messageECTracking = null;
                    }
                }
			}
		}
	}

}
