package org.pelrevik.eanmapp;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {
	private DBAdapter mydb;
	String _id, resultStringChildTracking;
	String immu_name = null;
	String currentDate;
	String messageChildTrack2012,state_code,district_code,taluka_code,healthblock_code,healthfacility_code,healthsubfacility_code,webservicePwd;
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
	String ftdEndTime, infant_no;
	boolean maxAttemptsReached = false;
	String webserviceId;
	String updatedChildList = "";

	
	
	/**
	 * Class to Update Child Tracking Data
	 * 
	 *
	 */
	class ChildTracking extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			
			// This is reset once per run and then accumulates registration numbers across every
			// village queried.
			updatedChildList = "";
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
				XMLParser parser = new XMLParser();

				SoapObject request = null;
				try {

					request = new SoapObject("https://tempuri.org/",
							"GetServerRegistrationDetailsWithTimestamp1");

					request.addProperty("id",webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code", state_code);
					request.addProperty("District_Code", district_code);
					request.addProperty("Rural_Urban", "R");
					request.addProperty("HealthBlock_Code", healthblock_code);
					request.addProperty("Taluka_Code", taluka_code);
					request.addProperty("HealthFacility_Code", healthfacility_code);
					request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
					// One SOAP call is made per village code, so an empty list sends no request.
					request.addProperty("Village_Code",allVillageCodeListWithZero.get(i)); 
					request.addProperty("Mode", "10");

					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					// This requests records changed between the last recorded end time and now.
					request.addProperty("StartDatebytimestamp",ftdEndTime);
					request.addProperty("EndDatebytimestamp",currentDate);

					// In ksoap2, 110 selects SOAP 1.1.
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							110);
					// dotNet makes ksoap2 use the element and namespace style that .NET services
					// expect.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							getApplicationContext()
									.getResources()
									.getString(
											R.string.RCH_BASE_URL));
					androidHttpTransport.debug = true;
					androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1",
							envelope);

					// responseDump is filled only because debug is set to true above; with debug
					// off this string would be null and nothing below would run.
					resultStringChildTracking = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result c track 12 = ",
							resultStringChildTracking);

					try {
						// The raw request and response are stored before parsing. A failure here
						// is swallowed so the response is still processed.
						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1","https://tempuri.org/",((GlobalVariable) getApplication())
								.getWebserviceId(),((GlobalVariable) getApplication())
				                .getWebservicePwd(),request.toString(),resultStringChildTracking);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if (!TextUtils.isEmpty(resultStringChildTracking)) {

						Document doc = parser.getDomElement(resultStringChildTracking); // getting
																						// DOM
																						// element
						String errorMsg = "", successNode = "";

						NodeList errMsgFromServer = doc
								.getElementsByTagName("NewDataSet");
						if (errMsgFromServer.getLength() > 0) {
							// looping through all <NewDataSet> nodes
							for (int j = 0; j < errMsgFromServer.getLength(); j++) {
								Node currentNode = errMsgFromServer.item(j);
								if (currentNode != null) {
									Element e = (Element) errMsgFromServer
											.item(j);
									NodeList errMsgFromServer1 = e
											.getElementsByTagName("Table1");
									if (errMsgFromServer1.getLength() > 0) {
										successNode = errMsgFromServer1.item(0)
												.getTextContent();
									}

									NodeList errMsgFromServer2 = e
											.getElementsByTagName("Message");
									if (errMsgFromServer2.getLength() > 0) {
										errorMsg = errMsgFromServer2.item(0)
												.getTextContent();
									}

									System.out
											.println("successNode: "
													+ successNode);
									System.out.println("errorMsg: " + errorMsg);

								}
							}
						}

						// Only the Message of the last NewDataSet is kept. Any message skips
						// writing this village's records, and only "Attempts Finished" raises
						// maxAttemptsReached. The loop still goes on to the next village.
						if (!errorMsg.equals("")) {
							if (errorMsg.equals("Attempts Finished"))
								maxAttemptsReached = true;
						} else {
							// Table1 is searched across the whole document, not only inside
							// NewDataSet.
							NodeList mainresult = doc
									.getElementsByTagName("Table1");
							mydb.beginTransaction(mydb
									.getSQLiteDataBaseObject());
							// any failing record stops the batch; the transaction is always ended
							try {
								for (int j = 0; j < mainresult.getLength(); j++) {
									Element e = (Element) mainresult.item(j);
									// For ImmuDate
									Date convertedDateImmuDate = null;
									// Only the part before "T" is kept and passed on as the
									// immunization date.
									String[] Immu_date = parser.getValue(e,
											"Immu_date").split(
											"T");
									String RcreatedON = "";
									try {
										String st[] = parser.getValue(e,
												"Created_On")
												.split("T");
										// This keeps the date plus hh:mm:ss, so
										// "<date>T10:15:30.5" becomes "<date> 10:15:30". A value
										// without "T" or with a short time leaves RcreatedON
										// empty.
										RcreatedON = st[0] + " " + st[1].substring(0, 8);
									} catch (Exception ex) {
										ex.printStackTrace();
									}
									Date convertedDateCreatedOn = null;
									String RDeleteOn = "";
									// The list is comma-terminated, for example "101,205,", and a
									// number is appended only if the string does not already
									// contain it.
									if (!updatedChildList.contains(parser.getValue(e, "Registration_no"))){
										updatedChildList = updatedChildList + parser.getValue(e, "Registration_no") + ",";
									}
									try {
										String st2[] = parser.getValue(e,
												"Del_Update_date")
												.split("T");
										RDeleteOn = st2[0] + " " + st2[1].substring(0, 8);
									} catch (Exception ex) {
										ex.printStackTrace();
										
									}

									// RDeleteOn is empty when Del_Update_date is missing or
									// malformed. Such a record is inserted or updated; any other
									// record is only considered for clearing.
									if (TextUtils.isEmpty(RDeleteOn)) {
										mydb.insertUpdateImnciRecord(
												parser.getValue(e,
														"ASHA_ID"),
												_id,
												parser.getValue(e,
														"AEFI_Serious"),
												parser.getValue(e,
														"Serious_Reason"),
												parser.getValue(e,
														"Vac_Name"),
												parser.getValue(e,
														"Vac_batch"),
												parser.getValue(e,
														"Vac_exp_date"),
												parser.getValue(e,
														"Vac_manuf"),
												parser.getValue(e,
														"Reason_closure"),
												parser.getValue(e,
														"DeathDate"),
												parser.getValue(e,
														"Death_reason"),
												infant_no,
												parser.getValue(e,
														"ANM_ID"),
												"",
												parser.getValue(e,
														"Registration_no"),
												parser.getValue(e,
														"Immu_code"),
												Immu_date[0]);

									} else {// If the delete/update date is not
											// before the created on date, clear
											// the immunization
										try {

										// Any time text after the date is ignored by this pattern.
										convertedDateImmuDate = formatter
												.parse(RcreatedON);
										convertedDateCreatedOn = formatter
												.parse(RDeleteOn);
										} catch (ParseException e1) {
											e1.printStackTrace();
										}
										// Both dates parse at day precision only, because the
										// "yyyy-M-dd" pattern stops before the time, so a delete
										// on the same day counts as equal. Despite the names,
										// convertedDateImmuDate holds Created_On and
										// convertedDateCreatedOn holds Del_Update_date. If either
										// parse fails, its Date stays null and after() throws,
										// which aborts the batch.
										if ((convertedDateCreatedOn
												.after(convertedDateImmuDate))
												|| (convertedDateCreatedOn
														.equals(convertedDateImmuDate))) {
											// A non-numeric Immu_code throws here and aborts the
											// batch. A code without a case (for example 32 or 34)
											// leaves immu_name holding the value from the previous
											// record.
											switch (Integer.parseInt(parser
													.getValue(e,
															"Immu_code"))) {
											case 1:
												immu_name = "bcg0";
												break;
											case 2:
												immu_name = "opv0";
												break;
											case 3:
												immu_name = "opv1";
												break;
											case 4:
												immu_name = "opv2";
												break;
											case 5:
												immu_name = "opv3";
												break;
											case 6:
												immu_name = "pbooster1";
												break;
											case 7:
												immu_name = "dpt1";
												break;
											case 8:
												immu_name = "dpt2";
												break;
											case 9:
												immu_name = "dpt3";
												break;
											case 10:
												immu_name = "dbooster1";
												break;
											case 11:
												immu_name = "dbooster2";
												break;
											case 12:
												immu_name = "hepb0";
												break;
											case 13:
												immu_name = "hepb1";
												break;
											case 14:
												immu_name = "hepb2";
												break;
											case 15:
												immu_name = "hepb3";
												break;
											case 16:
												immu_name = "pentavelent1";
												break;
											case 17:
												immu_name = "pentavalent2";
												break;
											case 18:
												immu_name = "pentavalent3";
												break;
											case 19:
												immu_name = "khasra";
												break;
											case 20:
												immu_name = "khasra2";
												break;
											case 21:
												immu_name = "tt10";
												break;
											case 22:
												immu_name = "tt16";
												break;
											case 23:
												immu_name = "vitamina";
												break;
											case 24:
												immu_name = "vitamina2";
												break;
											case 25:
												immu_name = "vitamina3";
												break;
											case 26:
												immu_name = "vitamina4";
												break;
											case 27:
												immu_name = "vitamina5";
												break;
											case 28:
												immu_name = "vitamina6";
												break;
											case 29:
												immu_name = "vitamina7";
												break;
											case 30:
												immu_name = "vitamina8";
												break;
											case 31:
												immu_name = "vitamina9";
												break;
											case 35:
												immu_name = "rota1";
												break;
											case 36:
												immu_name = "vitk";
												break;
											case 37:
												immu_name = "rota2";
												break;
											case 38:
												immu_name = "rota3";
												break;
											case 39:
												immu_name = "ipv1";
												break;
											case 40:
												immu_name = "ipv2";
												break;
											case 33:
												immu_name = "mr2";
												break;
											case 44:
												immu_name = "mr1";
												break;

											case 41:
												immu_name = "pcv1";
												break;
											case 42:
												immu_name = "pcv2";
												break;
											case 43:
												immu_name = "pcv_b";
												break;
											case 45:
												immu_name = "ipv3";
												break;
											}
											boolean updateStatus = mydb
													.Serverimmu(
															parser.getValue(e,"Registration_no"),
															immu_name,"", "");
											System.out.println("updateStatus: " + updateStatus);

											mydb.deleteImmunization(
													parser.getValue(e, "Registration_no"),
													parser.getValue(e,"Immu_code"));
										}
									}
								}
								mydb.successFullTransaction(mydb
										.getSQLiteDataBaseObject());
							} catch (Exception e1) {
								e1.printStackTrace();
							} finally {
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					messageChildTrack2012 = "Exception";
				}

			}
			
			return null;
		}

	}

}
