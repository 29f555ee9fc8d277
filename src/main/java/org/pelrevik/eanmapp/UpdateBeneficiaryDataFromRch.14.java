package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateBeneficiaryDataFromRch extends SuperActivity{
	Cursor c;
	/**
	 * This is set by either mode when the server reports attempts are exhausted. Nothing in this
	 * class sets it back to false.
	 */
	boolean maxAttemptsReached = false;

	/**
	 * Background task that, for every village, pulls pregnancy registration (mode 3)
	 * and mother medical (mode 4) records from the RCH web service and saves them
	 * into the local database.
	 */
	class PregReg extends AsyncTask<Void, Void, Void>
	{

		@SuppressWarnings("deprecation")
		@Override
		protected Void doInBackground(final Void... params) {

			// Each village gets two separate requests, mode 3 then mode 4, each in its own try
			// block. A failure in one mode does not skip the other, and a failing village does not
			// stop the ones after it. An empty village list makes the task do nothing.
			for(int pw=0;pw<allVillageCodeListWithZero.size();pw++){
				try{
					String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
					String NAMESPACE = "https://tempuri.org/";
					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
					request.addProperty("id", webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code", state_code);
					request.addProperty("District_Code", district_code);
					request.addProperty("Rural_Urban", "R");
					request.addProperty("HealthBlock_Code",healthblock_code);
					request.addProperty("Taluka_Code", taluka_code);
					request.addProperty("HealthFacility_Code", healthfacility_code);
					request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
					request.addProperty("Village_Code", allVillageCodeListWithZero.get(pw));
					request.addProperty("Mode", "3");
					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					// Both modes ask for the same window, from ftdEndTime up to currentDate.
					request.addProperty("StartDatebytimestamp", ftdEndTime);
					request.addProperty("EndDatebytimestamp", currentDate);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.setOutputSoapObject(request);
					envelope.dotNet = true;
					String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					// With debug off, ksoap2 leaves responseDump empty, so the raw XML parsed
					// below would never be captured.
					androidHttpTransport.debug = true;
					String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringPregReg = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);

					// The request/response log write has its own try block, so a database error
					// here does not stop the response from being parsed.
					try {
						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringPregReg);
					}
					catch (Exception e) {
						e.printStackTrace();
					};


					if(!TextUtils.isEmpty(resultStringPregReg)){
						XMLParser parser = new XMLParser();
						Document doc = parser.getDomElement(resultStringPregReg);
						NodeList nl1 = doc.getElementsByTagName("NewDataSet");
						int nodeLength = nl1.getLength();
						String message = "";
						if (nodeLength > 0) {
							for (int i1 = 0; i1 < nl1.getLength(); i1++) {
								if (nl1.item(i1) != null) {
									Element e1 = (Element) nl1.item(i1);
									NodeList status1 = e1.getElementsByTagName("Table1");
									if (status1.getLength() > 0)
										status1.item(0).getTextContent();
									status1 = e1.getElementsByTagName("Message");
									if (status1.getLength() > 0)
										message = status1.item(0).getTextContent();
								}
							}
						}

						// The message stays empty when the response has no NewDataSet or no
						// Message element, and that case is treated as data to store.
						if(message.equals("")) { // New Data arrived and updated in local database.

							// Every Table1 element in the whole response is processed, not just
							// those under the first NewDataSet.
							NodeList nl = doc.getElementsByTagName("Table1");
							for(int i=0;i<nl.getLength();i++) { // Looping over All the New Data in Table.
								Element e = (Element) nl.item(i);
								c = mydb.getEcId(parser.getValue(e, "Registration_no"));
								if(c.moveToFirst()) {

									case_no = c.getString(c.getColumnIndex("case_no"));
									ec_no = c.getString(c.getColumnIndex("ec_no"));
									ec_id = c.getString(c.getColumnIndex("id"));
									// The local id is the EC id joined as text with Case_no. For
									// example, EC id "12" and Case_no "3" give "123".
									_id = ec_id + parser.getValue(e, "Case_no");

								}
								// The cursor is closed on every pass, whether or not a row
								// matched, so the shared field never holds an open cursor into the
								// next record.
								c.close();

								// Rows carrying this sentinel registration date are skipped
								// entirely. They are not written, and they are not added to the
								// deletion list even when Delete_Mother is "1".
								if(parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
									// Invalid Records. Not to be updated.
								}
								else {
									// Only the part before "T" is kept, which is the date without
									// time and offset. An empty value splits to a single empty
									// string, so index 0 always exists.
									String[] regDateString = parser.getValue(e, "Registration_Date").split("T");
									String[] birthDateString = parser.getValue(e, "Birth_Date").split("T");


									// A flagged mother is only listed here. Her record is still
									// written by the two calls below.
									if(parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")) {
										deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
									}


									mydb.ServerUpdatePregReg(parser
													.getValue(e, "Register_srno"),
											parser.getValue(e, "State_Code"), parser
													.getValue(e, "District_Code"), parser
													.getValue(e, "Rural_Urban"), parser
													.getValue(e,
															"HealthBlock_Code"), parser
													.getValue(e, "Taluka_Code"), parser
													.getValue(e,
															"HealthFacility_Type"), parser
													.getValue(e,
															"HealthFacility_Code"), parser
													.getValue(e,
															"HealthSubFacility_Code"), parser
													.getValue(e, "Village_Code"), parser
													.getValue(e, "Registration_no"), parser
													.getValue(e, "Financial_Yr"), parser
													.getValue(e, "Financial_Year"), parser
													.getValue(e, "Name_PW"), parser
													.getValue(e, "Name_H"), parser
													.getValue(e, "Address"), regDateString[0],
											parser.getValue(e, "Mobile_No"), parser
													.getValue(e, "Mobile_Relates_To"), parser
													.getValue(e, "Religion_Code"), parser
													.getValue(e, "Caste"), parser
													.getValue(e, "BPL_APL"), birthDateString[0],
											parser.getValue(e, "Age"), parser
													.getValue(e, "ANM_ID"), parser
													.getValue(e, "ASHA_ID"), parser
													.getValue(e, "JSY_Beneficiary"), parser
													.getValue(e, "Mobile_ID"), _id, ec_id,
											parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"),
											parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));
									// The delete keyed on Registration_no runs before the insert
									// of the same record, so a record that arrives again in a
									// later window does not pile up extra rows.
									mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
									mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id,
											parser.getValue(e, "Registration_no"), regDateString[0],
											parser.getValue(e, "Register_srno"),
											parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"),
											birthDateString[0], parser.getValue(e, "Address"),
											parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"),
											parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"),
											parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));



								}    /* Valid Data to be Updated */


							}
						}
						else
						{
							// Any other non-empty message is ignored. The loop still goes on to
							// the remaining villages after this flag is set.
							if(message.equals("Attempts Finished")) { // Attempts Exhausted.
								maxAttemptsReached = true;
							}
						}
					}
				} catch (Exception e) { // fetching  Preg Reg
					e.printStackTrace();
					// This stays "Exception" for the rest of the run once any village fails. Later
					// successes do not reset it.
					messagePregReg = "Exception";
				}



				/* ***********************************************  Preg Reg Mother Medical ********************************************* */

				try{
					String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
					String NAMESPACE = "https://tempuri.org/";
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
					request.addProperty("Village_Code", allVillageCodeListWithZero.get(pw));
					request.addProperty("Mode", "4");
					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					request.addProperty("StartDatebytimestamp", ftdEndTime);
					request.addProperty("EndDatebytimestamp", currentDate);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.setOutputSoapObject(request);
					envelope.dotNet = true;
					String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					androidHttpTransport.debug = true;
					String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringMotherMedical = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);

					try {
						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringMotherMedical);
					}
					catch (Exception e) {
						e.printStackTrace();
					};

					// An empty response skips parsing without raising an error.
					if(!TextUtils.isEmpty(resultStringMotherMedical)){
						XMLParser parser = new XMLParser();
						Document doc = parser.getDomElement(resultStringMotherMedical);
						NodeList nl1 = doc.getElementsByTagName("NewDataSet");
						int nodeLength = nl1.getLength();
						String message = "";
						if (nodeLength > 0) {
							for (int i1 = 0; i1 < nl1.getLength(); i1++) {
								if (nl1.item(i1) != null) {
									Element e1 = (Element) nl1.item(i1);
									NodeList status1 = e1.getElementsByTagName("Table1");
									if (status1.getLength() > 0)
										status1.item(0).getTextContent();
									status1 = e1.getElementsByTagName("Message");
									if (status1.getLength() > 0)
										message = status1.item(0).getTextContent();
								}
							}
						}
						if(message.equals("")) { // New Data arrived and updated in local database.

							NodeList nl = doc.getElementsByTagName("Table1");
							for(int i=0;i<nl.getLength();i++) { // Looping over All the New Data in Table.
								Element e = (Element) nl.item(i);

								// The same split keeps only the date part. Missing tags yield an
								// empty string at index 0.
								String[] lmpDate = parser.getValue(e, "LMP_Date").split("T");
								String[] eddDate = parser.getValue(e, "EDD_Date").split("T");
								String[] hivDate = parser.getValue(e, "HIV_Date").split("T");
								String[] vdrlDate = parser.getValue(e, "VDRL_Date").split("T");

								mydb.NewServerMedical(parser.getValue(e, "SNo"),
										parser.getValue(e, "State_Code"),
										parser.getValue(e, "District_Code"),
										parser.getValue(e, "Rural_Urban"),
										parser.getValue(e, "HealthBlock_Code"),
										parser.getValue(e, "Taluka_Code"),
										parser.getValue(e, "HealthFacility_Type"),
										parser.getValue(e, "HealthFacilty_Code"),
										parser.getValue(e, "HealthSubFacility_Code"),
										parser.getValue(e, "Village_Code"),
										parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Financial_Yr"),
										parser.getValue(e, "Financial_Year"),
										lmpDate[0],
										parser.getValue(e, "Reg_12Weeks"),
										eddDate[0],
										parser.getValue(e, "Blood_Group"),
										parser.getValue(e, "Past_Illness"),
										parser.getValue(e, "OtherPast_Illness"),
										parser.getValue(e, "No_Of_Pregnancy"),
										parser.getValue(e, "Last_Preg_Complication"),
										parser.getValue(e, "Other_Last_Complication"),
										parser.getValue(e, "Outcome_Last_Preg"),
										parser.getValue(e, "L2L_Preg_Complication"),
										parser.getValue(e, "Outcome_L2L_Preg"),
										parser.getValue(e, "Expected_delivery_place"),
										parser.getValue(e, "Place_name"),
										vdrlDate[0],
										parser.getValue(e, "VDRL_Date"),
										parser.getValue(e, "VDRL_Result"),
										parser.getValue(e, "HIV_Test"),
										hivDate[0],
										parser.getValue(e, "ANM_ID"),
										parser.getValue(e, "ASHA_ID"),
										parser.getValue(e, "HIV_Result"),
										parser.getValue(e, "Mobile_ID"),
										parser.getValue(e, "BloodGroup_Test"),
										parser.getValue(e, "Case_no"));


								mydb.insertPregReg2(parser.getValue(e, "Registration_no"),
										lmpDate[0],
										parser.getValue(e, "Reg_12Weeks"),
										eddDate[0],
										parser.getValue(e, "Past_Illness"),
										parser.getValue(e, "OtherPast_Illness"),
										parser.getValue(e, "Blood_Group"),
										parser.getValue(e, "No_Of_Pregnancy"),
										parser.getValue(e, "Last_Preg_Complication"),
										parser.getValue(e, "Outcome_Last_Preg"),
										parser.getValue(e, "Other_Last_Complication"),
										parser.getValue(e, "L2L_Preg_Complication"),
										parser.getValue(e, "Other_L2L_Complication"),
										parser.getValue(e, "Outcome_L2L_Preg"),
										parser.getValue(e, "Expected_delivery_place"),
										parser.getValue(e, "VDRL_Date"),
										parser.getValue(e, "VDRL_Result"),
										parser.getValue(e, "HIV_Date"),
										parser.getValue(e, "HIV_Result"),
										parser.getValue(e, "ANM_ID"),
										parser.getValue(e, "Village_Code"));
								// Case_no must be an integer. An empty or non-numeric value throws
								// here and is caught, so the rows already written for this record
								// stay and the loop continues.
								try {
									mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						} else
						{
							if(message.equals("Attempts Finished")) { // Attempts Exhausted.
								maxAttemptsReached = true;
							}
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					messageMedical = "Exception";

				}
			}
			return null;
		}
	}
	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
	String taluka_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String district_code;
	String state_code;
	String healthblock_code;
	String webserviceId;
	String webservicePwd;
	String ftdEndTime;
	String currentDate;
	private DBAdapter mydb;
	String case_no;
	String ec_no;
	String ec_id;
	String _id;
	/**
	 * This collects the Registration_no of every valid record flagged Delete_Mother "1", across
	 * all villages of a run.
	 */
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	String resultStringPregReg;
	String resultStringMotherMedical;
	String messagePregReg;
	String messageMedical;
}
