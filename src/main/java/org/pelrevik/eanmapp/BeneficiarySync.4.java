package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BeneficiarySync extends ParentActivity {
	String webserviceId;
	String webservicePwd;
	String anm_id;
	String state_code;
	String district_code;
	String taluka_code;
	String healthblock_code;

	String messageChildTrack2012,messageChild;
	String rchIdString;

	String _id, infant_no;
	int case_no1 = 1;

	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

	private DBAdapter mydb;
	private Cursor c;
	TextView textView_service_count;

	/**
	 * Loads vaccination records (Mode 10, step "10 / 12") for the registration number in
	 * rchIdString and stores each one. It is started by ChildReg after a successful run and, on
	 * its own success, starts ChildTracking1.
	 */
	class ChildTracking extends AsyncTask<Void, Void, Void> {

		ProgressBar progressBar;
		TextView tv_villageName;
		/**
		 * The dialog is shown when the task object is constructed, before onPreExecute, so the
		 * task must be created on the UI thread.
		 */
		ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
		int villageCount = 0;
		int villageCountTemp =0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView dialog_heading = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("10 / 12");

			// The bar's maximum comes from the local vaccination count, not from the number of
			// records the server returns.
			totalCount = mydb.getAllVaccinationCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dialog_heading.setText(getResources().getString(R.string.lb_ma_lct));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			final String NAMESPACE = "https://tempuri.org/";
			final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// The request matches ChildReg's field for field except for Mode.
				request.addProperty("Mode", "10");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Service expects .NET-style SOAP, so ksoap2 sends namespace-qualified parameters.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				// ksoap2 fills responseDump only while debug is on, and the raw XML below is read
				// from responseDump.
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result c track 12 = ", result);

				XMLParser parser = new XMLParser();

				String xml = result;// our XML string
				// A response with no Records elements gives an empty list, so nothing is written
				// and the chain still continues.
				NodeList nl = parser.getDomElement(xml).getElementsByTagName("Records");

				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);

					parser.getValue(e, "Registration_Date").split("T");

					String Immu_date = parser.getValue(e, "Immu_date");
					// Keeps the text before the first "T", so "<date>T<time>" becomes "<date>". A
					// value without "T" is kept whole.
					String[] array_ImmunisationDate = Immu_date.split("T");
					Immu_date = array_ImmunisationDate[0];

					// This loop has no per-record try, so one failing record ends the loop.
					// Records stored before it stay written and the task reports "Exception".
					mydb.InsertImnciUpdate(parser.getValue(e, "ASHA_ID"), _id,
							parser.getValue(e, "AEFI_Serious"), parser.getValue(e, "Serious_Reason"),
							parser.getValue(e, "Vac_Name"), parser.getValue(e, "Vac_batch"),
							parser.getValue(e, "Vac_exp_date"), parser.getValue(e, "Vac_manuf"),
							parser.getValue(e, "Reason_closure"), parser.getValue(e, "DeathDate"),
							parser.getValue(e, "Death_reason"), infant_no, parser.getValue(e, "ANM_ID"), "",
							parser.getValue(e, "Registration_no"), parser.getValue(e, "Immu_code"), Immu_date
							);

					// May run after the activity is closing, so it checks the bar and the activity
					// state before touching the view.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (null != progressBar) {
								if (!outerActivity().isDestroyed() && !BeneficiarySync.this.isFinishing()) {
									progressBar.setProgress(villageCount);
								}
							}
						}

					});
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				// Any non-null value stops the chain in onPostExecute and shows the alert instead.
				messageChildTrack2012 = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// If the dialog was already dismissed or the activity is going away, nothing runs: no
			// alert and no next step.
			if (null != dl && dl.isShowing() && !BeneficiarySync.this.isDestroyed() && !BeneficiarySync.this.isFinishing()) {
				dl.dismiss();
				if (messageChildTrack2012 == null)
					new ChildTracking1().execute();
				else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					// Reset so a later run starts from the success state.
					messageChildTrack2012 = null;
				}
			}
		}

		/**
		 * Gives the posted Runnable the enclosing activity.
		 */
		final BeneficiarySync outerActivity() {
			return BeneficiarySync.this;

		}

	}

	/**
	 * Loads child registrations (Mode 9, step "9 / 12") and, on success, starts ChildTracking.
	 */
	class ChildReg extends AsyncTask<Void, Void, Void> {

		ProgressBar progressBar;
		TextView tv_villageName;
		ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
		int villageCount = 0;
		int villageCountTemp =0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dialog_heading = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			// textView_service_count is an activity field, so each task overwrites it with its own
			// dialog's view.
			textView_service_count.setText("9 / 12");

			totalCount = mydb.getAllChildRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dialog_heading.setText(getResources().getString(R.string.lb_ma_lcrd));

			dl.show();

		}

		@Override
		protected Void doInBackground(Void... unused) {
			final String NAMESPACE = "https://tempuri.org/";
			final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "9");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result child reg = ", result);

				XMLParser parser = new XMLParser();

				String xml = result;// our XML string
				NodeList nl = parser.getDomElement(xml).getElementsByTagName("Records");
				for (int i = 0; i < nl.getLength(); i++) {
					// Reset for every record so the update-or-insert choice depends only on this
					// record.
					boolean isChildPresent = false;
					Element e = (Element) nl.item(i);

					// a failure on one record is logged and the next record is processed
					try {
						String Birth_Date = parser.getValue(e, "Birth_Date");
						String[] array_birthDate = Birth_Date.split("T");
						Birth_Date = array_birthDate[0];

						String Registration_Date = parser.getValue(e, "Registration_Date");
						String[] array_regDate = Registration_Date.split("T");
						Registration_Date = array_regDate[0];

						String Created_On = parser.getValue(e, "Created_On");
						String[] array_createdOn = Created_On.split("T");
						Created_On = array_createdOn[0];

						c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							// Any count above zero sends the record down the update path. A count
							// of zero, or no row, sends it down the insert path.
							if (Integer.valueOf(c.getInt(0)) > 0) {
								isChildPresent = true;
							}
						}

						// If no local row matches, case_no1, _id and infant_no keep the values
						// from the previous record.
						c = mydb.getChildId(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							infant_no = c.getString(c.getColumnIndex("infant_no"));
						}

						if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {
							// The list is only added to here and is never cleared, so it collects
							// every Delete_mother "1" across all records of this run.
							deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
						}


						if (isChildPresent) {
									PrintLogClass.printLogE("Child id Present", "Child id Presnet");
									mydb.ServerBirthReg(parser.getValue(e,"Register_srno"),
											parser.getValue(e,"State_Code"),
											parser.getValue(e,"District_Code"),
											parser.getValue(e,"Rural_Urban"),
											parser.getValue(e,"HealthBlock_Code"),
											parser.getValue(e,"Taluka_Code"),
											parser.getValue(e,"HealthFacility_Type"),
											parser.getValue(e,"HealthFacility_Code"),
											parser.getValue(e,"HealthSubFacility_Code"),
											parser.getValue(e,"Village_Code"),
											parser.getValue(e,"Registration_no"),
											parser.getValue(e,"Financial_Yr"),
											parser.getValue(e,"Financial_Year"),
											parser.getValue(e,"Register_srno"),
											array_regDate[0],
											parser.getValue(e,"Name_Child"),
											parser.getValue(e,"Gender"),
											parser.getValue(e,"Mother_Reg_no"),
											parser.getValue(e,"Mother_ID_No"),
											parser.getValue(e,"ID_No"),
											parser.getValue(e,"Name_Mother"),
											parser.getValue(e,"Mobile_no"),
											parser.getValue(e,"Address"),
											parser.getValue(e,"Religion_code"),
											parser.getValue(e,"Caste"),
											parser.getValue(e,"ANM_ID"),
											parser.getValue(e,"ASHA_ID"),
											parser.getValue(e,"Name_Father"),
											parser.getValue(e,"Mobile_Relates_To"),
											parser.getValue(e,"Weight"),
											parser.getValue(e,"Mobile_ID"),
											parser.getValue(e,"Child_Aadhar_No"),
											parser.getValue(e,"Birth_CertificateNo"),
											array_birthDate[0],
											parser.getValue(e,"Birth_Place"),
											array_createdOn[0],
											parser.getValue(e,"Delete_mother"));

						} else {
							mydb.ServerInsertBirthReg(parser.getValue(e,"Register_srno"),
									parser.getValue(e,"State_Code"),
									parser.getValue(e,"District_Code"),
									parser.getValue(e,"Rural_Urban"),
									parser.getValue(e,"HealthBlock_Code"),
									parser.getValue(e,"Taluka_Code"),
									parser.getValue(e,"HealthFacility_Type"),
									parser.getValue(e,"HealthFacility_Code"),
									parser.getValue(e,"HealthSubFacility_Code"),
									parser.getValue(e,"Village_Code"),
									parser.getValue(e,"Registration_no"),
									parser.getValue(e,"Financial_Yr"),
									parser.getValue(e,"Financial_Year"),
									parser.getValue(e,"Register_srno"),
									array_regDate[0],
									parser.getValue(e,"Name_Child"),
									parser.getValue(e,"Gender"),
									parser.getValue(e,"Mother_Reg_no"),
									parser.getValue(e,"Mother_ID_No"),
									parser.getValue(e,"ID_No"),
									parser.getValue(e,"Name_Mother"),
									parser.getValue(e,"Mobile_no"),
									parser.getValue(e,"Address"),
									parser.getValue(e,"Religion_code"),
									parser.getValue(e,"Caste"),
									parser.getValue(e,"ANM_ID"),
									parser.getValue(e,"ASHA_ID"),
									parser.getValue(e,"Name_Father"),
									parser.getValue(e,"Mobile_Relates_To"),
									parser.getValue(e,"Weight"),
									parser.getValue(e,"Mobile_ID"),
									parser.getValue(e,"Child_Aadhar_No"),
									parser.getValue(e,"Birth_CertificateNo"),
									array_birthDate[0],
									parser.getValue(e,"Birth_Place"),
									array_createdOn[0],
									parser.getValue(e,"Registration_no"),
									parser.getValue(e,"Delete_mother"),
									"4",
									parser.getValue(e,"Case_no"));

						}

						// Read again after the update or insert so that _id and infant_no passed
						// to insertBirtregUpdate belong to the row for this registration number.
						c = mydb.getChildId(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							infant_no = c.getString(c.getColumnIndex("infant_no"));
						}

						JSONObject other_info = new JSONObject();
						try {
							other_info.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
							other_info.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
							other_info.put("childEidt", parser.getValue(e, "Child_EIDT"));
							other_info.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
							other_info.put("enNumber", parser.getValue(e, "Child_EID"));
						} catch (JSONException je) {
							je.printStackTrace();
						}

						// Runs before the insert and uses the same mother and child registration
						// numbers.
						mydb.deleteBirtreg(parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Registration_no"));
						mydb.insertBirtregUpdate(parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Village_Code"),
								_id, parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Registration_no"),
								parser.getValue(e, "Register_srno"), array_regDate[0],
								parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
								parser.getValue(e, "Name_Mother"), parser.getValue(e, "Name_Father"),
								parser.getValue(e, "Address"), parser.getValue(e, "Mobile_Relates_To"),
								parser.getValue(e, "Mobile_no"), parser.getValue(e, "Child_Aadhar_No"),
								array_birthDate[0], parser.getValue(e, "Weight"), parser.getValue(e, "Birth_Place"),
								parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), "1",
								parser.getValue(e, "SNo"), other_info.toString(), "");
					} catch (Exception ex) {
						// Writes made earlier for this record, such as the update or insert, stay
						// in place when a later step fails.
						ex.printStackTrace();
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (null != progressBar) {
								if (!outerActivity().isDestroyed() && !BeneficiarySync.this.isFinishing()) {
									progressBar.setProgress(villageCount);
								}
							}
						}

					});
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Set only when the call or the parsing fails. Errors on single records are caught
				// inside the loop and do not set it.
				messageChild = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (null != dl && dl.isShowing() && !BeneficiarySync.this.isDestroyed() && !BeneficiarySync.this.isFinishing()) {
				dl.dismiss();
				if (messageChild == null) {
					new ChildTracking().execute();
				} else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageChild = null;
				}

			}
		}

		final BeneficiarySync outerActivity() {
			return BeneficiarySync.this;

		}
	}

}
