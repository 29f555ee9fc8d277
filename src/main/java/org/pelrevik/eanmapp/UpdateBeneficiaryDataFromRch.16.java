package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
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

public class UpdateBeneficiaryDataFromRch extends SuperActivity {

	
	/*	Declaration of fields		*/

	private DBAdapter mydb;

	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
	String ftdEndTime,currentDate;

	String messageEC;
	String resultStringEC;

	String webserviceId;
	String webservicePwd;
	String state_code, district_code, taluka_code,healthblock_code,healthfacility_code,healthsubfacility_code;
	String anm_id;
	
	TextView textView_service_count;

	boolean maxAttemptsReached = false;


	
	// Fetches registration records from the server for each village, stores new ones
	// locally and updates the case numbers of existing ones.
	class ECReg extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is created when the task object is built, before onPreExecute.
		 */
		ProgressDialog dl = ProgressDialog.show(
				UpdateBeneficiaryDataFromRch.this, "", "");
		
		int villageCount=0,villageCountTemp=0;
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount=0;
		
		
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv=(TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			
			textView_service_count= (TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 14");
			
			totalCount=mydb.getAllECRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tv.setText(getResources().getString(R.string.lb_ma_lecd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				try {

					SoapObject Request = new SoapObject("https://tempuri.org/","GetServerRegistrationDetailsWithTimestamp1");
					Request.addProperty("id", webserviceId);
					Request.addProperty("pwd", webservicePwd);
					Request.addProperty("ANM_ID", "0");
					Request.addProperty("State_Code", state_code);
					Request.addProperty("District_Code", district_code);
					Request.addProperty("Rural_Urban", "R");
					Request.addProperty("HealthBlock_Code", healthblock_code);
					Request.addProperty("Taluka_Code", taluka_code);
					Request.addProperty("HealthFacility_Code", healthfacility_code);
					Request.addProperty("HealthSubFacility_Code",healthsubfacility_code);
					Request.addProperty("Village_Code", allVillageCodeListWithZero.get(i));
					Request.addProperty("Mode", "1");
					Request.addProperty("Financial_Year", "0");
					Request.addProperty("timestamp", "0");
					Request.addProperty("SourceID", "1");
					// Only records in the window from ftdEndTime to currentDate are requested.
					Request.addProperty("StartDatebytimestamp", ftdEndTime);
					Request.addProperty("EndDatebytimestamp", currentDate);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(Request);

					HttpTransportSE httpTransport = new HttpTransportSE(
							getApplicationContext()
									.getResources()
									.getString(
											R.string.RCH_BASE_URL));

					// ksoap2 fills responseDump only when debug is on, and the raw response below
					// is read from it. Turning this off leaves resultStringEC empty.
					httpTransport.debug = true;

					httpTransport
							.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1",
									envelope);
					resultStringEC = httpTransport.responseDump;
					PrintLogClass.printLogD("result ec reg = ", resultStringEC);
					// Saving the raw request and response is best effort, so a failure does not
					// block parsing.
					try {
						mydb.insertServerResonse(
								"GetServerRegistrationDetailsWithTimestamp1",
								"https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(),
								((GlobalVariable) getApplication()).getWebservicePwd(),Request.toString(), resultStringEC);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(resultStringEC)) {

						XMLParser parser = new XMLParser();
						Document doc2 = parser.getDomElement(resultStringEC);
						NodeList nl2 = doc2.getElementsByTagName("NewDataSet");
						String messageEc = "";
						if (nl2.getLength() > 0) {
							for (int k = 0; k < nl2.getLength(); k++) {
								if (nl2.item(k) != null) {
									Element e2 = (Element) nl2.item(k);
									// Table 1
									if (e2.getElementsByTagName("Table1")
											.getLength() > 0) {
										Node child1 = e2
												.getElementsByTagName("Table1")
												.item(0);
										child1.getTextContent();
									}
									// Message
									if (e2.getElementsByTagName("Message")
											.getLength() > 0) {
										Node childf = e2.getElementsByTagName(
												"Message").item(0);
										messageEc = childf
												.getTextContent();
									}

								}
							}
						}

						// A non-empty Message means the server sent a notice instead of records,
						// so this village is skipped. "Attempts Finished" also raises
						// maxAttemptsReached. This is the local messageEc, not the messageEC
						// field, so the run still counts as successful.
						if (!messageEc.equals("")) {
							if (messageEc.equals("Attempts Finished")) {
								maxAttemptsReached = true;
							}
							continue;
						}

						NodeList nl = doc2.getElementsByTagName("Table1");
						for (int j = 0; j < nl.getLength(); j++) {
							Element e = (Element) nl.item(j);
							String husCurrentAge = parser.getValue(e,
									"Hus_current_age");
							// A missing or empty husband age is stored as "0".
							if (husCurrentAge == null
									|| husCurrentAge
											.equalsIgnoreCase("")) {
								husCurrentAge = "0";
							} else {
								husCurrentAge = parser.getValue(e,
										"Hus_current_age");
							}
							try {
								// This has its own catch so that a failure here does not stop the
								// record from being inserted or updated.
								mydb.updateErrorRecordsAfterSync(parser.getValue(e,"Registration_no"));
							} catch (Exception e3) {
								e3.printStackTrace();
							}

							// a failure here ends the current village
							String[] dateregis=parser.getValue(e, "Date_regis").split("T");
							// Both dates keep only the text before 'T', the date part of a
							// timestamp like yyyy-MM-ddTHH:mm:ss.
							String[] birthdate=parser.getValue(e, "Birth_Date").split("T");
							String reRegDone=parser.getValue(e, "ReRegDone");

							try {

								String caseNoFromEcs=mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
								// A case number of "0" from the local table is treated as no local
								// record, so the row is inserted. Otherwise only the case-number
								// fields of the existing row are updated.
								if(caseNoFromEcs.equalsIgnoreCase("0")){

									// The mobile id is the app version, state code and ANM id
									// followed by the local EC count plus one. With 41 existing
									// rows the suffix is 42. A "0" ReRegDone stores "S" in place
									// of the Pregnant value.
									mydb.ServerECreg(
											parser.getValue(e, ("State_Code")),
											parser.getValue(e, ("District_Code")),
											parser.getValue(e, "Rural_Urban"),
											parser.getValue(e, ("HealthBlock_Code")),
											parser.getValue(e, ("Taluka_Code")),
											parser.getValue(e, ("HealthFacility_Type")),
											parser.getValue(e, ("HealthFacilty_Code")),
											parser.getValue(e, ("HealthSubFacility_Code")),
											parser.getValue(e, ("Village_Code")),
											parser.getValue(e, ("Registration_no")),
											parser.getValue(e, "Financial_Yr"),
											parser.getValue(e, "Financial_Year"),
											parser.getValue(e, "Register_srno"),
											parser.getValue(e,"Name_wife"),
											parser.getValue(e, "Name_husband"),
											parser.getValue(e, "Whose_mobile"),
											parser.getValue(e, ("Mobile_no")),
											parser.getValue(e,"Wife_current_age"),
											parser.getValue(e, "Wife_marry_age"),
											husCurrentAge,
											parser.getValue(e, "Hus_marry_age"),
											parser.getValue(e, "Address"),
											parser.getValue(e, "Religion_Code"),
											parser.getValue(e, "Caste"),
											parser.getValue(e, "Male_child_born"),
											parser.getValue(e, "Female_child_born"),
											parser.getValue(e, "Male_child_live"),
											parser.getValue(e, "Female_child_live"),
											parser.getValue(e, "Young_child_gender"),
											parser.getValue(e, "Young_child_age_month"),
											parser.getValue(e, "Young_child_age_year"),
											parser.getValue(e, "Infertility_status"),
											parser.getValue(e, "Infertility_refer"), 
											(reRegDone.equalsIgnoreCase("0"))?"S":parser.getValue(e, "Pregnant"),
											parser.getValue(e, "Pregnant_test"),
											parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "ASHA_ID"),
											parser.getValue(e, "Aadhar_No"),
											parser.getValue(e, "BPL_APL"),
											parser.getValue(e, "HusbandAadhaar_no"),
											dateregis[0],
											AllConstants.getAppVersionForMobileId(UpdateBeneficiaryDataFromRch.this)+state_code+anm_id+(Integer.parseInt(mydb.getTotalECCount())+1),
											parser.getValue(e, "Case_no"),
											parser.getValue(e, "Delete_Mother"),
											parser.getValue(e, "Entry_Type"),
											birthdate[0]);
								}
								else{
									//UPDATE LOCAL CASENO IN ECS TABLE
									int currentCaseNo=Integer.parseInt(caseNoFromEcs.trim());
									int serverCaseNo=Integer.parseInt(parser.getValue(e, "Case_no").trim());
									// The local row is overwritten only when the server case
									// number is equal or higher, so an older server value never
									// lowers it. A non-numeric case number throws into the catch
									// below and skips only this record.
									if(serverCaseNo >=currentCaseNo){
										mydb.updateCaseNoEcs(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"),(reRegDone.equalsIgnoreCase("0"))?"S":parser.getValue(e, "Pregnant"),dateregis[0],parser.getValue(e, "Delete_Mother"),parser.getValue(e, "Entry_Type"),parser.getValue(e,"Wife_current_age"),birthdate[0]);
									}

								}

							} catch (Exception e3) {
								e3.printStackTrace();
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					// Any uncaught failure for a village sets messageEC and moves on to the next
					// village. The non-null value makes onPostExecute show an alert instead of
					// starting ECTracking.
					messageEC = "Exception";
				}
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				// A null messageEC means no village failed, so the next sync step runs. Otherwise
				// the error is shown and messageEC is reset so a later run does not inherit it.
				if (messageEC == null) {
					
					new ECTracking().execute();

				} else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageEC = null;
				}
				
				

			}

		}

	}
	

}
