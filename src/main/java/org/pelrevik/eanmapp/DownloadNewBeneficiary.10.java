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
 * Downloads delivery records for the configured facility codes from the web service and stores
 * them, along with any child records they imply, in the local database.
 */
public class DownloadNewBeneficiary extends SuperActivity {

	private DBAdapter mydb;
	private String anm_id;
	String messageDelivery;
	String webserviceId, webservicePwd, state_code, healthfacility_code,
			healthsubfacility_code, district_code, healthblock_code,
			taluka_code;

	int case_no1 = 1;
	String ec_id, _id;
	TextView textView_service_count;
	TextView textView_time;

	private String searchText = "";

	/**
	 * The progress dialog is created when the task is constructed, so the task must be created on
	 * the UI thread.
	 */
	class Delivery extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_lb = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			// This is step 5 of 12 in the download sequence. It chains on to Infant when it
			// succeeds.
			textView_service_count.setText("5 / 12");
			totalCount = mydb.getAllDeliveryCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_lb.setText(getResources().getString(R.string.lb_ma_ldd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				SoapObject request = new SoapObject("https://tempuri.org/",
						"GetServerRegistrationDetails_Test");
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
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "6");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				// ksoap2 fills responseDump only when debug is true. Without this line, result
				// would not hold the response XML that is parsed below.
				androidHttpTransport.debug = true;
				androidHttpTransport.call("https://tempuri.org/"
						+ "GetServerRegistrationDetails_Test", envelope);
				// The raw response XML is parsed directly
				String result =  androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result delivery = ", result);
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(result);
				// Each "Records" element is one delivery. An empty list still commits an empty
				// transaction.
				NodeList rootNodeList = doc.getElementsByTagName("Records");

				try {
					// All records share one transaction. A failing record is caught inside the
					// loop and skipped, so the others still commit. If an exception escapes the
					// loop, successFullTransaction is skipped, and endTransaction in finally still
					// closes the transaction.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					for (int recordIndex = 0; recordIndex < rootNodeList
							.getLength(); recordIndex++) {
						Element eleCol = (Element) rootNodeList
								.item(recordIndex);

						Cursor cur = mydb.getBeneficiaryId(parser.getValue(
								eleCol, "Registration_no"));
						// When no local row matches, case_no1, _id and ec_id keep the values left
						// by the previous record, or their initial values.
						if (cur.moveToFirst()) {
							case_no1 = cur.getInt(cur
									.getColumnIndex("case_no"));
							_id = cur.getString(cur.getColumnIndex("_id"));
							ec_id = cur.getString(cur.getColumnIndex("ec_no"));
						}

						cur.close();

						try {
							String Delivery_date =	 parser.getValue(eleCol, "Delivery_date");
							// The date part is kept by splitting on "T". For example,
							// "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD". An empty value gives
							// [""], so index 0 always exists. A null value throws, and that record
							// is skipped.
							String[] split_delivery_date = Delivery_date.split("T");

							String Discharge_Date = parser.getValue(eleCol, "Discharge_Date");
							String[] split_Discharge_Date = Discharge_Date.split("T");

							String JSY_Paid_Date =	parser.getValue(eleCol, "JSY_Paid_Date");
							String[] split_JSY_Paid_Date = JSY_Paid_Date.split("T");

							// reRegDone is true when ReRegDone is "0".
							boolean reRegDone = parser.getValue(eleCol, "ReRegDone").equalsIgnoreCase("0") ;

							if(reRegDone){
								mydb.updateReRegStatus(parser.getValue(eleCol, "Registration_no"), parser.getValue(eleCol, "Case_no"));
							}

							// liveBirth comes from Delivery_Outcomes. If that value is empty or
							// not numeric, it stays 0 and no child records are added.
							int liveBirth = 0;

							try {
								if (parser
										.getValue(eleCol,
												"Delivery_Outcomes") != null
										&& parser
												.getValue(eleCol,
														"Delivery_Outcomes")
												.length() > 0) {
									liveBirth = Integer.parseInt(parser
											.getValue(eleCol,
													"Delivery_Outcomes"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// ServerDelivery receives the full Discharge_Date and JSY_Paid_Date.
							// insertDelivery below receives only their date parts.
							mydb.ServerDelivery(

									parser.getValue(eleCol, "SNo"),
									parser.getValue(eleCol,
											"State_Code"),
									parser.getValue(eleCol,
											"District_Code"),
									parser.getValue(eleCol,
											"Rural_Urban"),
									parser.getValue(eleCol,
											"HealthBlock_Code"),
									parser.getValue(eleCol,
											"Taluka_Code"),
									parser.getValue(eleCol,
											"HealthFacility_Type"),
									parser.getValue(eleCol,
											"HealthFacilty_Code"),
									parser.getValue(eleCol,
											"HealthSubFacility_Code"),
									parser.getValue(eleCol,
											"Village_Code"),
									parser.getValue(eleCol,
											"Registration_no"),

										split_delivery_date[0],
									parser.getValue(eleCol,
											"Delivery_Place"),
									parser.getValue(eleCol,
											"Delivery_Location"),
									parser.getValue(eleCol,
											"Delivery_Conducted_By"),
									parser.getValue(eleCol,
											"Delivery_Conducted_Other"),
									parser.getValue(eleCol,
											"Delivery_Type"),
									parser.getValue(eleCol,
											"Delivery_Comp1"),
									parser.getValue(eleCol,
											"Delivery_Comp2"),
									parser.getValue(eleCol,
											"Delivery_Comp3"),
									parser.getValue(eleCol,
											"Delivery_Comp4"),
									parser.getValue(eleCol,
											"Death_Cause"),
									parser.getValue(eleCol,
											"Death_Other"),
									parser.getValue(eleCol,
											"Delivery_Outcomes"),
									parser.getValue(eleCol,
											"Discharge_Date"),

									parser.getValue(eleCol,
											"JSY_Benificiary"),

									parser.getValue(eleCol,
											"JSY_Paid_Date"),

									parser.getValue(eleCol,
											"JSY_Cheque_no"), parser
											.getValue(eleCol,
													"ANM_ID"), parser
											.getValue(eleCol,
													"ASHA_ID"),
											parser.getValue(eleCol,
													"Delivery_Time"),
									parser.getValue(eleCol,
											"Discharge_Time"),
									parser.getValue(eleCol,
											"LiveBirth"), parser
											.getValue(eleCol,
													"StillBirth"),
									parser.getValue(eleCol,
											"Delivery_Complication"),
									parser.getValue(eleCol,
											"Mobile_ID"),
											parser.getValue(eleCol,
													"Case_no"),
											parser.getValue(eleCol,
										"Financial_Yr"));

							mydb.insertDelivery(

									parser.getValue(eleCol, "ASHA_ID"),
									_id,
									parser.getValue(eleCol,
											"Registration_no"), parser
											.getValue(eleCol,
													"Village_Code"),
									parser.getValue(eleCol, "ANM_ID"),

									split_delivery_date[0],

									parser.getValue(eleCol,
											"Delivery_Time"),
									parser.getValue(eleCol,
											"Delivery_Place"),
									parser.getValue(eleCol,
											"Delivery_Location"),
									parser.getValue(eleCol,
											"Delivery_Conducted_By"),
									parser.getValue(eleCol,
											"Delivery_Conducted_Other"),
									parser.getValue(eleCol,
											"Delivery_Type"),
									parser.getValue(eleCol,
											"Delivery_Complication"),
									"", "0", parser.getValue(eleCol,
											"Death_Cause"),
									parser.getValue(eleCol,
											"Delivery_Outcomes"),
									parser.getValue(eleCol,
											"LiveBirth"), parser
											.getValue(eleCol,
													"StillBirth"),

									split_Discharge_Date[0],

									parser.getValue(eleCol,
											"Discharge_Time"),
									parser.getValue(eleCol,
											"JSY_Benificiary"),

									split_JSY_Paid_Date[0],

									parser.getValue(eleCol,
											"JSY_Cheque_no"),parser.getValue(eleCol,
													"DeliveryLocationID"),parser.getValue(eleCol,
													"HealthSubFacility_Code"));

							// Add a child record for each live birth not yet stored for this mother
							for (int tempCnt1 = 0; tempCnt1 < liveBirth; tempCnt1++) {

								// The loop is also capped by LiveBirth. A non-numeric LiveBirth
								// throws here, and the rest of this record is skipped, although
								// its delivery rows were already written.
								if (tempCnt1 < Integer.parseInt(parser.getValue(
										eleCol, "LiveBirth"))) {

									// A child is inserted only when the stored count for this
									// mother and case is at most the index. This keeps repeated
									// downloads from duplicating children. For example, with 2
									// stored and 3 outcomes, only index 2 is inserted.
									if (mydb.getMotherRowRecords(
											parser.getValue(eleCol,
													"Registration_no"),
											parser.getValue(eleCol, "Case_no")) <= tempCnt1) {
										PrintLogClass.printLogD("DownloadNewBeneficiary", "doInBackground: " + tempCnt1
												+ "--" + parser.getValue(eleCol, "Registration_no"));

										// The returned list must have at least six entries,
										// because indices 0 to 5 are read.
										ArrayList<String> arrayList = mydb
												.getParentDetails(parser.getValue(
														eleCol, "Registration_no"));

										mydb.insertTwins(parser.getValue(
												eleCol, "ASHA_ID"),

										_id, arrayList.get(0),
												arrayList.get(1), arrayList
														.get(2), arrayList
														.get(3), arrayList
														.get(4), parser
														.getValue(eleCol,
																"Delivery_Place"),
												parser.getValue(eleCol,
														"Delivery_Type"),

												split_delivery_date[0], parser
														.getValue(eleCol,
																"LiveBirth"), 0,
												parser.getValue(eleCol,
														"Registration_no"),
												"0",
												"0",

												arrayList.get(5), state_code,
												district_code, healthblock_code,
												taluka_code, healthfacility_code,
												healthsubfacility_code, parser.getValue(eleCol,
												"HealthFacility_Type"), anm_id,
												parser.getValue(eleCol, "Village_Code"),
												parser.getValue(eleCol,
														"Case_no"),
												parser.getValue(eleCol,
														"Financial_Yr"),"",
												"4");
									}
								}
							}

							// The status is updated only when a delivery date is present. Case_no
							// must parse as an int, or this record's remaining work is skipped.
							if (!TextUtils
									.isEmpty(split_delivery_date[0])) {

								mydb.updatePancstatusUpdate(
										parser.getValue(eleCol,
												"Registration_no"), Integer.parseInt(parser.getValue(
												eleCol, "Case_no")));

							}

						} catch (Exception e) {
							e.printStackTrace();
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
				// Only failures in the request or in parsing reach this block. Database errors are
				// caught further in and leave messageDelivery null, so the chain still continues.
				messageDelivery = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Nothing happens if the dialog is no longer showing.
			if (progressDialog.isShowing() == true) {
				progressDialog.dismiss();

				if (messageDelivery == null) {
					new Infant().execute();
				} else {
					// A count of zero is shown as 1. Each non-zero count is queried twice.
					int count1 = mydb.getTotalVillageBasedECCount("") == 0 ? 1
							: mydb.getTotalVillageBasedECCount("");
					int count2 = mydb.getTotalVillageBasedPwCount("") == 0 ? 1
							: mydb.getTotalVillageBasedPwCount("");
					int count3 = mydb.getTotalVillageBasedChildCount("") != 0
							? mydb.getTotalVillageBasedChildCount("") : 1;

					showAlert(getResources().getString(
							R.string.lb_ma_more1)
							+ "\n"

							+ getResources()
									.getString(R.string.lb_ma_more1)

							+ "\n"

							+ getResources().getString(
									R.string.lb_ma_more3)
									+ count1
							+ "\n"
							+ getResources()
									.getString(R.string.lb_ma_more4)
									+ count2
							+ "\n"
							+ getResources().getString(
									R.string.lb_ma_more5)
									+ count3);
					// This reset lets a later run proceed to Infant when it succeeds.
					messageDelivery = null;
				}

			}
		}

	}

}
