package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadNewBeneficiary extends SuperActivity {
	String _id;
	private String asha_id;
	String district_code;
	String healthblock_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String messageANC;
	private DBAdapter mydb;
	String state_code;
	String taluka_code;
	TextView textView_service_count;
	TextView textView_time;
	String webserviceId;
	String webservicePwd;
	private String searchText = "";

	class ANC extends AsyncTask<Void, Void, Void> {
		TextView tv_villageName;
		/**
		 * The dialog is created as soon as the task object is built, so the task must be
		 * constructed on the UI thread. onPreExecute then swaps in the village-wise layout.
		 */
		ProgressDialog dl = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_anm = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl
					.findViewById(R.id.progressBar1);
			textView_time = (TextView) dl
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("4 / 12");

			// The bar's maximum comes from the local ANC count, not from the number of records the
			// server returns.
			totalCount = mydb.getAllAncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_anm.setText(getResources().getString(R.string.lb_ma_lancd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				final String CONTENT_ID = "Records";
				SoapObject requests_login_data = new SoapObject(NAMESPACE,
						METHOD_NAME);
				requests_login_data.addProperty("id", webserviceId);
				requests_login_data.addProperty("pwd", webservicePwd);
				requests_login_data.addProperty("ANM_ID", "0");
				requests_login_data.addProperty("State_Code", state_code);
				requests_login_data.addProperty("District_Code", district_code);
				requests_login_data.addProperty("Rural_Urban", "R");
				requests_login_data
						.addProperty("HealthBlock_Code", healthblock_code);
				requests_login_data.addProperty("Taluka_Code", taluka_code);
				requests_login_data.addProperty("HealthFacility_Code",
						healthfacility_code);
				requests_login_data.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				requests_login_data.addProperty("Village_Code", "0");
				requests_login_data.addProperty("Mode", "5");
				requests_login_data.addProperty("Financial_Year", "0");
				requests_login_data.addProperty("Registration_no",
						searchText.trim());
				requests_login_data.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// The dotNet flag makes ksoap2 encode the request the way .NET-style SOAP services
				// expect.
				envelope2.dotNet = true;
				envelope2.setOutputSoapObject(requests_login_data);

				HttpTransportSE androidHttpTransport2 = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				// With debug off, ksoap2 leaves responseDump empty, and the raw XML parsed below
				// would be lost.
				androidHttpTransport2.debug = true;
				// The SOAPAction header is the namespace followed directly by the method name.
				androidHttpTransport2.call(NAMESPACE + METHOD_NAME, envelope2);
				String result = androidHttpTransport2.responseDump;
				PrintLogClass.printLogD("result anc = ", result);

				String anc_visit = "";
				// declare xml dom parser class object
				XMLParser pc = new XMLParser();

				// convert the downloaded ANC details to a document and get
				// the main node list
				NodeList nodelist = pc.getDomElement(result)
						.getElementsByTagName(CONTENT_ID);

				String[] anc_date;
				int visitNumber;

				// All records share one transaction. A failing record is caught inside the loop,
				// so the rest are still committed.
				try {
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					// looping for each nodelist element i.e. content
					for (int i = 0; i < nodelist.getLength(); i++) {
						// This try keeps one malformed record from aborting the whole batch.
						try {
							Element dnldinflChild = (Element) nodelist.item(i);

							// Splitting at "T" keeps only the date part of a date-time value. An
							// empty value yields a single "", so index 0 always exists.
							anc_date = pc.getValue(dnldinflChild, "ANC_Date")
									.split("T");

							String TT_code = pc.getValue(dnldinflChild, "TT_Code");
							// Only the slot chosen by TT_code receives TT_Date. The other two keep
							// a null first element, and any other code leaves all three null.
							String[] TT_Date = new String[2];
							String[] TT_1_date = new String[2];
							String[] TT_2_date = new String[2];
							if (TT_code.equals("13")) {
								TT_Date = pc.getValue(dnldinflChild, "TT_Date")
										.split("T");
							} else if (TT_code.equals("14")) {
								TT_1_date = pc.getValue(dnldinflChild, "TT_Date")
										.split("T");
							} else if (TT_code.equals("17")) {
								TT_2_date = pc.getValue(dnldinflChild, "TT_Date")
										.split("T");
							}

							if (TT_Date[0] == null) {
								TT_Date[0] = null;
							}
							if (TT_1_date[0] == null) {
								TT_1_date[0] = null;
							}
							if (TT_2_date[0] == null) {
								TT_2_date[0] = null;
							}

							String maternal_death_date[] = pc.getValue(
									dnldinflChild, "Maternal_Death").split("T");
							String mpdsr_date[] = pc.getValue(dnldinflChild,
									"Abortion_date").split("T");

							// asha_id is overwritten for every record and is only valid for the
							// current one.
							asha_id = pc.getValue(dnldinflChild, "ASHA_ID");
							// cursor for beneficiary id
							Cursor c = mydb.getBeneficiaryId(pc.getValue(
									dnldinflChild, "Registration_no"));

							// If the beneficiary is not known locally, _id becomes "" and
							// visitNumber becomes 0. Such records skip insertANC but still reach
							// ServerANC.
							if (c.moveToFirst()) {
								_id = c.getString(c.getColumnIndex("_id"));
								visitNumber = c.getInt(c
										.getColumnIndex("anc_checkup"));

							} else {
								_id = "";
								visitNumber = 0;
							}
							c.close();

							// Visit Number

							anc_visit = pc
									.getValue(dnldinflChild, "ANC_No")
									.equalsIgnoreCase("") ? "0" : pc.getValue(
									dnldinflChild, "ANC_No");
							// A non-numeric ANC_No throws here, and the outer per-record catch
							// skips the record. An empty ANC_No is treated as "0".
							int anc_visit_int = Integer.parseInt(anc_visit);

							PrintLogClass.printLogD("***** visitNumber", ""
									+ visitNumber);
							PrintLogClass.printLogD("***** anc_visit", ""
									+ anc_visit_int);
							PrintLogClass.printLogD("***** condition", ""
									+ (visitNumber < anc_visit_int));

							// visitNumber keeps the larger of the local anc_checkup and the
							// server's ANC_No. For example, local 2 and server 3 gives 3.
							if (visitNumber < anc_visit_int)
								visitNumber = anc_visit_int;

							// ancdate_str holds the database field name for the
							// visit date: anc1_date, anc2_date, ... anc7_date
							String ancdate_str = "anc1_date";
							// Visit numbers wrap into seven date columns. For example, 1 and 8 map
							// to anc1_date, 7 and 14 map to anc7_date, and 0 also maps to
							// anc7_date. Only the first slot also writes the visit-1 summary.
							if (anc_visit_int % 7 == 1) {

								ancdate_str = "anc1_date";

								mydb.insertAncVisit1(asha_id, _id, pc.getValue(
										dnldinflChild, "Weight"),
										pc.getValue(dnldinflChild,
												"BP_Systolic")
												+ "/"
												+ pc.getValue(dnldinflChild,
														"BP_Distolic"),
										pc.getValue(dnldinflChild, "Hb_gm"),
										pc.getValue(dnldinflChild, "Urine_Test"),
										pc.getValue(dnldinflChild, "IFA_Given"));

							}
							else if (anc_visit_int % 7 == 2) {
								ancdate_str = "anc2_date";
							} else if (anc_visit_int % 7 == 3) {
								ancdate_str = "anc3_date";
							} else if (anc_visit_int % 7 == 4) {
								ancdate_str = "anc4_date";
							} else if (anc_visit_int % 7 == 5) {
								ancdate_str = "anc5_date";
							} else if (anc_visit_int % 7 == 6) {
								ancdate_str = "anc6_date";
							} else if (anc_visit_int % 7 == 0) {
								ancdate_str = "anc7_date";
							}

							String dbFlag = "";
							try {

								// An empty _id means no local beneficiary row was found.
								if (_id.equals(""))
									dbFlag = "new";
								else
									dbFlag = "old";

								if (!dbFlag.equals("new")) {

									mydb.insertANC(
											pc.getValue(dnldinflChild, "ASHA_ID"),
											_id,
											pc.getValue(dnldinflChild,
													"Registration_no"),
											pc.getValue(dnldinflChild,
													"Village_Code"),
											pc.getValue(dnldinflChild, "ANM_ID"),
											pc.getValue(dnldinflChild,
													"FacilityPlaceANCDone"),

											anc_date[0],
											pc.getValue(dnldinflChild, "ANC_No"),
											"",
											pc.getValue(
													dnldinflChild,
													"ANC_Type"),
											pc.getValue(dnldinflChild,
													"Abortion_IfAny"),

											pc.getValue(dnldinflChild,
													"Abortion_Type"),
											pc.getValue(dnldinflChild,
													"Induced_Indicate_Facility"),
											mpdsr_date[0], pc.getValue(
													dnldinflChild, "Weight"),
											pc.getValue(dnldinflChild,
													"BP_Distolic"),
											pc.getValue(dnldinflChild,
													"BP_Systolic"),
											pc.getValue(dnldinflChild, "Hb_gm"),
											pc.getValue(dnldinflChild,
													"Urine_Sugar"),
											pc.getValue(dnldinflChild,
													"Urine_Albumin"),
											pc.getValue(dnldinflChild,
													"Blood_Sugar_Fasting"),
											pc.getValue(dnldinflChild,
													"Blood_Sugar_Post_Prandial"),
											TT_Date[0], TT_1_date[0],
											TT_2_date[0], pc.getValue(
													dnldinflChild, "FA_Given"),
											pc.getValue(
													dnldinflChild,
													"IFA_Given"),
											pc.getValue(
													dnldinflChild,
													"Abdoman_FH"),
											pc.getValue(
													dnldinflChild,
													"Abdoman_FHS"),
											pc.getValue(
													dnldinflChild,
													"Abdoman_FP"),
											pc.getValue(dnldinflChild,
													"Foetal_Movements"),
											pc.getValue(
													dnldinflChild,
													"Symptoms_High_Risk"),
											"",
											pc.getValue(dnldinflChild,
													"Referral_facility"),
											pc.getValue(dnldinflChild,
													"Referral_location"),
											pc.getValue(dnldinflChild,
													"Maternal_Death"),
											pc.getValue(dnldinflChild,
													"Death_Reason"),
											maternal_death_date[0]);

								}

								// the local ANC count for this beneficiary
								// replaces the visit number when available
								Cursor cs = mydb
										.rawQuery("select COUNT(mobile_id) from anc where mobile_id='"
												+ _id + "'");

								// COUNT without GROUP BY returns exactly one row. When this query
								// succeeds, visitNumber is replaced by the local row count, which
								// already includes any row inserted just above.
								if (cs != null) {

									if (cs.getCount() > 0) {

										if (cs.moveToFirst()) {

											visitNumber = cs.getInt(0);

										}

									}
								}

								if (cs != null) {
									cs.close();
								}

								// ServerANC runs for every record, whether or not the beneficiary
								// exists locally. ancdate_str tells it which anc date column to
								// use.
								mydb.ServerANC(pc.getValue(dnldinflChild, "SNo"),
										pc.getValue(dnldinflChild, "State_Code"),
										pc.getValue(dnldinflChild,
												"District_Code"),
										pc.getValue(dnldinflChild, "Rural_Urban"),
										pc.getValue(dnldinflChild,
												"HealthBlock_Code"),
										pc.getValue(dnldinflChild, "Taluka_Code"),
										pc.getValue(dnldinflChild,
												"HealthFacility_Type"),
										pc.getValue(dnldinflChild,
												"HealthFacilty_Code"),
										pc.getValue(dnldinflChild,
												"HealthSubFacility_Code"),
										pc.getValue(dnldinflChild, "Village_Code"),
										pc.getValue(dnldinflChild,
												"Registration_no"),
										pc.getValue(dnldinflChild,
												"Financial_Yr"),
										pc.getValue(dnldinflChild,
												"Financial_Year"),
										String.valueOf(visitNumber),
										pc.getValue(
												dnldinflChild,
												"ANC_Type"),
										anc_date[0],
										pc.getValue(dnldinflChild,
												"Pregnancy_Month"),
										pc.getValue(dnldinflChild,
												"Abortion_IfAny"),
										pc.getValue(dnldinflChild,
												"Abortion_Type"),
										pc.getValue(dnldinflChild,
												"Abortion_Preg_Weeks"),
										pc.getValue(dnldinflChild, "Weight"),
										pc.getValue(dnldinflChild,
												"BP_Systolic"),
										pc.getValue(dnldinflChild,
												"BP_Distolic"),
										pc.getValue(dnldinflChild, "Odema_Feet"),
										pc.getValue(dnldinflChild, "Hb_gm"),
										pc.getValue(dnldinflChild,
												"Urine_Albumin"),
										pc.getValue(dnldinflChild, "Urine_Sugar"),
										pc.getValue(dnldinflChild,
												"Blood_Sugar_Fasting"),
										pc.getValue(dnldinflChild,
												"Blood_Sugar_Post_Prandial"),
										TT_Date[0], TT_1_date[0],
										TT_2_date[0], pc.getValue(
												dnldinflChild, "FA_Given"),
										pc.getValue(
												dnldinflChild,
												"IFA_Given"),
										pc.getValue(
												dnldinflChild,
												"Abdoman_FH"),
										pc.getValue(
												dnldinflChild,
												"Abdoman_FHS"),
										pc.getValue(
												dnldinflChild,
												"Abdoman_FP"),
										pc.getValue(dnldinflChild,
												"Foetal_Movements"),
										pc.getValue(
												dnldinflChild,
												"Symptoms_High_Risk"),
										pc.getValue(dnldinflChild,
												"Referral_Date"),
										pc.getValue(dnldinflChild,
												"Referral_facility"),
										pc.getValue(dnldinflChild,
												"Referral_location"),
										pc.getValue(dnldinflChild,
												"Maternal_Death"),
										maternal_death_date[0],
										pc.getValue(dnldinflChild,
												"Death_Reason"),
										pc.getValue(dnldinflChild, "ANM_ID"),
										pc.getValue(dnldinflChild, "ASHA_ID"),
										mpdsr_date[0],
										pc.getValue(dnldinflChild, "Urine_Test"),
										pc.getValue(dnldinflChild,
												"BloodSugar_Test"),
										pc.getValue(dnldinflChild, "TT_Date"),
										pc.getValue(dnldinflChild, "TT_Code"),
										pc.getValue(dnldinflChild, "PPMC"),
										pc.getValue(dnldinflChild, "Other"),
										pc.getValue(dnldinflChild, "Mobile_ID"),
										ancdate_str,
										pc.getValue(dnldinflChild, "Case_no"));

								// Only the exact string "true" counts. A non-numeric Case_no
								// throws after ServerANC has already run, and the record's
								// remaining work is dropped.
								if (pc.getValue(dnldinflChild, "Abortion_IfAny")
										.equals("true"))
									mydb.updatePancstatusUpdate(pc.getValue(
											dnldinflChild, "Registration_no"),
											Integer.parseInt(pc.getValue(
													dnldinflChild, "Case_no")));

							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					// The commit is reached only if the loop itself completes. endTransaction in
					// finally closes the transaction either way.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			} catch (Exception ex) {

				ex.printStackTrace();

				// Only failures outside the transaction block set this flag. Errors inside it are
				// swallowed, so the next step still runs.
				messageANC = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl.isShowing()) {
				dl.dismiss();
			}

			// The Delivery download is chained only when no failure was recorded.
			if (messageANC == null)
				new Delivery().execute();
		}

	}

}
