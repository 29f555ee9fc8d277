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

	TextView textView_service_count, textView_time;
	private DBAdapter mydb;
	private String searchText = "";
	String state_code, district_code, healthblock_code, taluka_code,
			healthsubfacility_code, healthfacility_code;
	String webserviceId, webservicePwd;

	String messageInfantPnc;

	int case_no1 = 1;

	String _id, ec_id;

	/**
	 * Downloads infant PNC records for the configured location codes, stores them locally, and
	 * then starts ChildReg on success.
	 */
	class ChildPnc extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");

		ProgressBar progressBar;
		TextView tv_villageName;
		int villageCount = 0;
		int villageCountTemp = 0;

		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);

			TextView message = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("8 / 12");

			// The bar's maximum is the local infant PNC count read before the download.
			totalCount = mydb.getAllInfantPncCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			message.setText(getResources().getString(R.string.lb_ma_lcpd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				SoapObject aRequest = new SoapObject("https://tempuri.org/",
						"GetServerRegistrationDetails_Test");
				aRequest.addProperty("id", webserviceId);
				aRequest.addProperty("pwd", webservicePwd);
				aRequest.addProperty("ANM_ID", "0");
				aRequest.addProperty("State_Code", state_code);
				aRequest.addProperty("District_Code", district_code);
				aRequest.addProperty("Rural_Urban", "R");
				aRequest.addProperty("HealthBlock_Code", healthblock_code);
				aRequest.addProperty("Taluka_Code", taluka_code);
				aRequest.addProperty("HealthFacility_Code", healthfacility_code);
				aRequest.addProperty("HealthSubFacility_Code",
						healthsubfacility_code);
				aRequest.addProperty("Village_Code", "0");
				aRequest.addProperty("Mode", "12");
				aRequest.addProperty("Financial_Year", "0");
				aRequest.addProperty("Registration_no", searchText.trim());
				aRequest.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// The dotNet flag matches the envelope to a .NET-style SOAP service.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(aRequest);
				HttpTransportSE aAndroidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				aAndroidHttpTransport.debug = true;
				aAndroidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				// responseDump holds the raw reply only because debug is true above; the XML parse
				// below reads it instead of the envelope's parsed result.
				String resultResponse = aAndroidHttpTransport.responseDump;
				PrintLogClass.printLogD("result child pnc = ", resultResponse);

				XMLParser parser = new XMLParser();
				org.w3c.dom.Document doc = parser.getDomElement(resultResponse);
				// Each Records element is one infant PNC row. An empty list stores nothing but
				// still commits.
				NodeList nodes = doc.getElementsByTagName("Records");

				try {
					// All records are stored in one transaction. The commit is marked only after
					// the loop finishes.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					for (int iLoop = 0; iLoop < nodes.getLength(); iLoop++) {
						Element e = (Element) nodes.item(iLoop);
						String villageCode="",registrationNo="";
						// The per-record catch skips one bad record and carries on with the
						// others, so one malformed row does not roll back the whole batch.
						try {
							Cursor cursor_bene = mydb
									.getBeneficiaryId(parser.getValue(e,
											"Registration_no"));

							// Stays "0" when no local beneficiary matches the Registration_no.
							String infant_no = "0";
							if (cursor_bene.moveToFirst()) {
								case_no1 = cursor_bene.getInt(cursor_bene
										.getColumnIndex("case_no"));
								_id = cursor_bene.getString(cursor_bene
										.getColumnIndex("_id"));
								ec_id = cursor_bene.getString(cursor_bene
										.getColumnIndex("ec_no"));
								infant_no = cursor_bene.getString(cursor_bene
										.getColumnIndex("infant_no"));
							}

							cursor_bene.close();

							// PNC_Date comes as date and time joined by "T". A value shaped like
							// yyyy-MM-ddThh:mm:ss keeps only yyyy-MM-dd in date[0]. Without a "T",
							// the whole string is kept.
							String date[] = parser.getValue(e, "PNC_Date")
									.split("T");

							// The assignments inside the argument list capture villageCode and
							// registrationNo so the second store call reuses the same values.
							mydb.ServerChildPnc(
									parser.getValue(e, "SNo"),
									parser.getValue(e, "State_Code"),
									parser.getValue(e, "District_Code"),
									parser.getValue(e, "Rural_Urban"),
									parser.getValue(e, "HealthBlock_Code"),
									parser.getValue(e, "Taluka_Code"),
									parser.getValue(e, "HealthFacility_Type"),
									parser.getValue(e, "HealthFacilty_Code"),
									parser.getValue(e, "HealthSubFacility_Code"),
									villageCode=parser.getValue(e, "Village_Code"),
									registrationNo=parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Financial_Yr"),
									parser.getValue(e, "Financial_Year"),
									parser.getValue(e,"InfantRegistration"),
									parser.getValue(e, "PNC_No"),
									parser.getValue(e, "PNC_Type"),
									date[0],
									
									parser.getValue(e, "Infant_Weight"),
									parser.getValue(e, "DangerSign_Infant"),
									parser.getValue(e,"DangerSign_Infant_Other"),
									parser.getValue(e,"ReferralFacility_Infant"),
									parser.getValue(e,"ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"),
									parser.getValue(e,"Place_of_death"),
									parser.getValue(e,"Infant_Death_Date"),
									parser.getValue(e,"Infant_Death_Reason"),
									parser.getValue(e,"Infant_Death_Reason_Other"),
									parser.getValue(e, "Remarks"),
									parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "ASHA_ID"),
									parser.getValue(e, "Mobile_ID"));

							// CHILD PNC
							mydb.updateInsertPncInfant(
									parser.getValue(e, "ASHA_ID"),
									_id,
									villageCode,
									parser.getValue(e, "ANM_ID"),
									registrationNo,
									parser.getValue(e,"InfantRegistration"),
									parser.getValue(e,"PNC_Type"),
									parser.getValue(e, "PNC_No"),
									date[0],
									parser.getValue(e, "Infant_Weight"),
									parser.getValue(e, "DangerSign_Infant"),
									parser.getValue(e,"DangerSign_Infant_Other"),
									parser.getValue(e,"ReferralFacility_Infant"),
									parser.getValue(e,"ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"),
									parser.getValue(e, "Infant_Death_Date"),
									parser.getValue(e,"Infant_Death_Reason"),
									parser.getValue(e,"Infant_Death_Reason_Other"),
									parser.getValue(e, "Place_of_death"),
									parser.getValue(e, "Remarks"),
									infant_no);

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {

					e.printStackTrace();
				} finally {

					// The transaction is ended on every path, including when the loop or the
					// commit mark throws.
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// messageInfantPnc becomes non-null only when the request, the parse or the
				// transaction setup throws. onPostExecute uses it to choose between the next step
				// and the alert.
				messageInfantPnc = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			// A null message means the download went through, so the chain moves on to ChildReg.
			if (messageInfantPnc == null) {
				new ChildReg().execute();
			} else {
				int ec = mydb.getTotalVillageBasedECCount("");
				int pw = mydb.getTotalVillageBasedPwCount("");
				int child = mydb.getTotalVillageBasedChildCount("");

				// A zero count is shown as 1 in the alert.
				if (ec == 0)
					ec = 1;
				if (pw == 0)
					pw = 1;
				if (child == 0)
					child = 1;

				showAlert(getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more1)
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more3)
						+ ec
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more4)
						+ pw
						+ "\n"
						+ getResources().getString(R.string.lb_ma_more5)
						+ child);

				// Cleared so the next run of this step starts in the success state.
				messageInfantPnc = null;
			}
		}
	}

}
