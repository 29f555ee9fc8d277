package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Screen logic that re-sends queued sync records whose earlier upload failed.
 */
public class BeneficiarySync extends ParentActivity{

	String resultString1;
	String errorMsg;
	private DBAdapter mydb;
	ListView list;
	private Button sync_syncall1;
	String mobile_id;
	String resultString;
	/**
	 * Each side starts as its No Response placeholder and is overwritten by status text as replies
	 * arrive.
	 */
	String responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";

	@SuppressLint("StaticFieldLeak")
	private void retrySyncData(final String _mobile_id, String serviceName) {
		try {

			AsyncTask<Void, Void, Void> taskRetry = new AsyncTask<Void, Void, Void>() {

				// The dialog is shown when the task object is built. onPreExecute then swaps in
				// the custom layout and its text.
				ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this,
						"", "");


				@Override
				protected void onPreExecute() {
					progressDialog.setContentView(R.layout.progress_dialog);
					TextView textView = progressDialog.findViewById(R.id.pro_textView1);
					textView.setText(getResources().getString(R.string.lb_wst_lr));

					progressDialog.show();

				}

				@Override
				protected Void doInBackground(Void... voids) {

					// This cursor only sets how many passes run: three failed rows give at most
					// three passes, and each pass re-reads whichever record is first at that
					// moment. A record that stays on the list is retried again in the next pass.
					Cursor cur = mydb.getFailedRecordForRetry(_mobile_id, serviceName);
					if (cur != null && cur.moveToFirst()) {

						do {
							// the first failed record is read again on every pass, as handled records leave the list
							Cursor recordCur = mydb.getFailedRecordForRetry(_mobile_id, serviceName);
							if (recordCur != null && recordCur.moveToFirst()) {

								// errorMsg is a field shared by every record, so it is cleared
								// here to keep one record's server message from steering the
								// branches of the next.
								errorMsg = null;
								String id = recordCur.getString(recordCur.getColumnIndex("id"));
								String msg = recordCur.getString(recordCur.getColumnIndex("msg"));
								String msg1 = recordCur.getString(recordCur.getColumnIndex("msg1"));
								String url = recordCur.getString(recordCur.getColumnIndex("url"));
								String childregno = recordCur.getString(recordCur.getColumnIndex("rch_id"));
								String other = recordCur.getString(recordCur.getColumnIndex("mobile_id"));
								String abhaHelathID = recordCur.getString(recordCur.getColumnIndex("message"));
								String stateCode = recordCur.getString(recordCur.getColumnIndex("state_code"));
								int caseNo = recordCur.getInt(recordCur.getColumnIndex("case_no"));
								int rtype = recordCur.getInt(recordCur.getColumnIndex("rtype"));
								int retry_count = recordCur.getInt(recordCur.getColumnIndex("retry"));

								// for logs
								PrintLogClass.printLogD("URL", url);
								PrintLogClass.printLogD("Msg", msg + childregno + msg1);

								// Birth-dose records keep their fields as JSON objects in msg and
								// msg1 instead of as an XML payload.
								if (url.equalsIgnoreCase("Update_BirthDoes")) {
									try {
										JSONObject keysMsgJO;
										keysMsgJO = new JSONObject(msg);
										String state_code = keysMsgJO.getString("state_code");
										String MotherRegNo = keysMsgJO.getString("Mother_Regd_no");
										JSONObject keysMsg1JO;
										keysMsg1JO = new JSONObject(msg1);
										String BCG_date = keysMsg1JO.getString("BCG_Date");
										String OPV_Date = keysMsg1JO.getString("OPV_Date");
										String HepB_date = keysMsg1JO.getString("HEP_B_Date");
										Map<String, String> mapXml = new HashMap<>();
										// The SOAP action sent below is this namespace followed by
										// the method name.
										SoapObject request = new SoapObject("https://tempuri.org/", url);
										request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
										request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
										request.addProperty("state_code", state_code);
										request.addProperty("Mother_Regd_no", MotherRegNo);
										request.addProperty("Child_Regd_no", childregno);
										request.addProperty("OPV_Date", OPV_Date);
										request.addProperty("BCG_Date", BCG_date);
										request.addProperty("HEP_B_Date", HepB_date);

										SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
										// This makes ksoap2 encode the request in the form a .NET
										// ASMX service expects.
										envelope.dotNet = true;
										envelope.setOutputSoapObject(request);

										HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
										// responseDump is only filled when debug is on, so without
										// this flag resultString would stay null and no reply
										// would ever be handled.
										androidHttpTransport.debug = true;

										androidHttpTransport.call("https://tempuri.org/" + url, envelope);

										// The raw XML dump is parsed instead of the envelope body,
										// so the reply is read only by tag name.
										resultString = androidHttpTransport.responseDump;

										//adding to DB now
										try {

											// Storing the response is wrapped on its own so that a
											// logging failure does not skip the handling of the
											// reply.
											mydb.insertServerResonse(url, "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(),
													msg + childregno + msg1,
													resultString);
										} catch (Exception e) {
											e.printStackTrace();
										}
										// A security-code reply only raises an alert on the UI
										// thread. The record and its retry count stay unchanged,
										// so the record is picked up again in the next pass.
										if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (!isFinishing() && !isDestroyed()) {
														showAlert(getString(R.string.server_down));
													}
												}
											});
										} else {
											if (null != resultString && resultString.length() > 0) {
												Document doc = null;
												XMLParser parser = new XMLParser();
												doc = parser.getDomElement(resultString); // getting
												// DOM
												// element
												NodeList nl = doc.getElementsByTagName("NewDataSet");

												if (nl.getLength() > 0) {
													// The count is raised as soon as a NewDataSet comes
													// back, before the outcome is known, so it also
													// rises on a call that then deletes the record. hh
													// is the 12-hour field and no AM/PM marker is
													// written, so 14:05:09 is stored as 02:05:09.
													String up_date = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
													mydb.updateRetryCount(id, retry_count + 1 , up_date);
													// Success is declared outside the node loop, so once
													// one NewDataSet node carries Success, later nodes
													// without it also take the success path.
													String success = null;
													for (int i = 0; i < nl.getLength(); i++) {
														// creating new HashMap
														HashMap<String, String> map = new HashMap<>();
														Element e = (Element) nl.item(i);
														// adding each child node
														// to HashMap key =>
														// value
														map.put("Success", parser.getValue(e, "Success"));
														NodeList nlSuccess = e.getElementsByTagName("Success");
														if (nlSuccess.getLength() > 0) {
															success = nlSuccess.item(0).getTextContent();
														}

														// getting message from Webservice
														NodeList nlMessage = e.getElementsByTagName("Message");
														if (nlMessage.getLength() > 0) {
															errorMsg = nlMessage.item(0).getTextContent();
														}

														if (success != null) {
															mydb.deleteWeb(id, rtype);
														} else {
															if (errorMsg != null && errorMsg.length() > 0) {

																if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {

																	// This break leaves only the node loop. The record
																	// stays on the failed list.
																	break;
																}

																// These codes remove the record just as a success
																// does.
																if (errorMsg.equals("25") || errorMsg.equals("35")
																		|| errorMsg.equals("45") || errorMsg.equals("55")
																		|| errorMsg.equals("65") || errorMsg.equals("75")
																		|| errorMsg.equals("85") || errorMsg.equals("95")
																		|| errorMsg.equals("105") || errorMsg.equals("115")
																		|| errorMsg.equals("125")) {

																	mydb.deleteWeb(id, rtype);
																} else {
																	// Codes 15 and 90 count as a duplicate only when the
																	// child number is already the full 12 characters.
																	// Otherwise they fall through to the error handling
																	// below.
																	if (errorMsg.equalsIgnoreCase("15") && childregno.length() == 12) {
																		mydb.UpdateSyncInCaseDuplicate(id);
																	} else if (errorMsg.equalsIgnoreCase("90") && childregno.length() == 12) {
																		mydb.UpdateSyncInCaseDuplicate(id);
																	} else {
																		// 501 and unlisted codes record the error and stamp
																		// a sync date. 116 records the error without one.
																		if (errorMsg.equalsIgnoreCase("501")) {

																			mydb.setIncrementalError(other, id, errorMsg, caseNo, url);

																			// getting current date and storing in mydb database for sync
																			String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																			mydb.updateSyncDate(id, currentDateTime);
																		} else if (errorMsg.equalsIgnoreCase("116")) {
																			mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																		} else {
																			mydb.setIncrementalError(other, id, errorMsg, caseNo, url);

																			// getting current date and storing in mydb database for sync
																			String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																			mydb.updateSyncDate(id, currentDateTime);
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									// for UHID
									Map<String, String> mapXml = new HashMap<>();
									try {
										// ABHA records are stored under the national and state
										// method names joined by a slash.
										if (url.equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI)) {
											// for ABHA
											ArrayList<String> abhaApiList = new ArrayList<>();
											// The message column holds a JSON object with National
											// and State statuses. Only the sides not yet at
											// "Success" are queued, always national before state.
											// An empty column queues both.
											if (abhaHelathID != null && !abhaHelathID.equalsIgnoreCase("")) {
												JSONObject abhaObj = new JSONObject(abhaHelathID);
												if (!abhaObj.getString("National").equalsIgnoreCase("Success")) {
													abhaApiList.add(AppUtils.SetXmlUhidNationalAPI);
												}
												if (!abhaObj.getString("State").equalsIgnoreCase("Success")) {
													abhaApiList.add(AppUtils.UpdateUhidAPI);
												}
											} else {
												abhaApiList.add(AppUtils.SetXmlUhidNationalAPI);
												abhaApiList.add(AppUtils.UpdateUhidAPI);
											}

											//  for APIs of ABHA
											responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
											if (!TextUtils.isEmpty(abhaHelathID)) {
												responseMsgABHA = abhaHelathID;
											}
											// kept across the API calls of one record
											String success = null;
											for (int i = 0; i < abhaApiList.size(); i++) {

												// The status is parsed again on each pass because
												// the national call just made may have turned
												// National into Success.
												JSONObject abhaObj = new JSONObject(responseMsgABHA);
												// the state API is only called once the national one has succeeded
												if (!abhaObj.getString("National").equalsIgnoreCase("Success") && abhaApiList.get(i).equalsIgnoreCase(AppUtils.UpdateUhidAPI)) {
													break;
												}
												SoapObject envope = new SoapObject("https://tempuri.org/", abhaApiList.get(i));
												if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
													// The national API takes the ABHA credentials from
													// resources and the msg payload. The state API takes
													// the application's web service credentials and
													// msg1.
													envope.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
													envope.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
													envope.addProperty("xmlData", msg);
												} else {
													envope.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
													envope.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
													envope.addProperty("xmlData", msg1);
												}
												String SOAP_ACTION = "https://tempuri.org/" + abhaApiList.get(i);
												SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
														SoapEnvelope.VER11);
												envelope.dotNet = true;
												envelope.setOutputSoapObject(envope);
												HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
												androidHttpTransport.debug = true;
												androidHttpTransport
														.call(SOAP_ACTION,
																envelope);

												resultString = androidHttpTransport.responseDump;
												PrintLogClass.printLogD("Response", resultString);
												Document doc = null;
												XMLParser parser = new XMLParser();
												doc = parser.getDomElement(resultString); // getting DOM element

												if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
													try {
														//adding to DB now
														mydb.insertServerResonse(abhaApiList.get(i), "https://tempuri.org/", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), msg, resultString);
													} catch (Exception e) {
														e.printStackTrace();
													}
												} else {
													try {
														//adding to DB now
														mydb.insertServerResonse(abhaApiList.get(i), "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), msg1, resultString);
													} catch (Exception e) {
														e.printStackTrace();
													}
												}

												if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															if (!isFinishing() && !isDestroyed()) {
																showAlert(getString(R.string.server_down));
															}
														}
													});

												} else {
													if (null != resultString && resultString.length() > 0) {

														NodeList nl = doc.getElementsByTagName("NewDataSet");

														if (nl.getLength() > 0) {

															// The local count is bumped once per API call, so a
															// record with a stored count of 2 that calls both
															// APIs ends at 4.
															retry_count++;
															mydb.updateRetryCount(id, retry_count, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
															// looping through all NewDataSet nodes
															for (int i2 = 0; i2 < nl.getLength(); i2++) {
																if (nl.item(i2) != null) {
																	Element e = (Element) nl.item(i2);
																	NodeList nlSuccess = e.getElementsByTagName("Success");
																	if (nlSuccess.getLength() > 0) {
																		success = nlSuccess.item(0).getTextContent();
																	}

																	// getting message from Webservice
																	NodeList nlMessage = e.getElementsByTagName("Message");
																	if (nlMessage.getLength() > 0) {
																		errorMsg = nlMessage.item(0).getTextContent();
																	}

																	if (success != null) {
																		if (success.equals("101")) {
																			if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																				// The replacement only takes effect while that side
																				// still reads its No Response placeholder. A side
																				// that already holds another value, such as "501"
																				// from an earlier run, keeps it.
																				responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
																				mydb.deleteMsgWebABHA(id, responseMsgABHA);
																			} else {
																				responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
																				mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																			}
																			// The whole entry is deleted only once both sides
																			// read Success.
																			JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																			if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																				mydb.deleteWebABHA(id, responseMsgABHA);
																			}
																		}
																	} else {
																		if (errorMsg != null) {
																			if (!errorMsg.equals("") || errorMsg.length() > 0) {
																				if (errorMsg.equals("101")) {
																					if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																						responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
																						mydb.deleteMsgWebABHA(id, responseMsgABHA);
																					} else {
																						responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
																						mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																					}
																					JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																					if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																						mydb.deleteWebABHA(id, responseMsgABHA);
																					}
																				} else {
																					if (errorMsg != null) {
																						if (errorMsg.length() > 0) {
																							if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Please check your URL or Security Code");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Please check your URL or Security Code");
																								}
																								// Processing of this reply stops here. The side
																								// keeps the security-code text for the rest of this
																								// record's calls.
																								break;
																							} else if (errorMsg.equalsIgnoreCase("0")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "0");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "0");
																								}
																							} else if (errorMsg.equals("25") || errorMsg.equals("35")
																									|| errorMsg.equals("45") || errorMsg.equals("55")
																									|| errorMsg.equals("65") || errorMsg.equals("75")
																									|| errorMsg.equals("85") || errorMsg.equals("95")
																									|| errorMsg.equals("105") || errorMsg.equals("115")
																									|| errorMsg.equals("125") || errorMsg.contains("ABHA number already created or linked with the other RCH ID number.")) {

																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("15") && childregno.length() == 12) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("90") && childregno.length() == 12) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("501")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "501");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "501");
																								}
																								mydb.errorWebABHA(id, responseMsgABHA);
																								mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
																							} else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Success");
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Success");
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("116")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "116");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "116");
																								}
																								mydb.errorWebABHA(id, responseMsgABHA);
																							} else {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Error");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Error");
																								}
																								mydb.errorWebABHA(id, responseMsgABHA);
																								mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
																							}
																						}
																					}
																				}
																			}
																		} else {
																			// A node with neither Success nor Message marks the
																			// record as unsent and stamps a sync date.
																			mydb.updateSentAsZeroAsPerId(id);
																			mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
																		}
																	}
																}
															}
														} else {
															// A reply without any NewDataSet marks the record
															// unsent and stamps a sync date without raising the
															// retry count.
															mydb.UpdateSentStatusByRowId(id, 0);
															mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
														}
													}
												}
												// This check runs after every API call, so the
												// record is finished and the child's status updated
												// as soon as both sides read Success.
												JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
												if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
													mydb.deleteMessageOnSuccessWebABHA(id);
													mydb.updateTNDHMStatus(childregno);
												}
											}
										} else {
											SoapObject envope = new SoapObject("https://tempuri.org/", url);
											envope.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
											envope.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
											// For generic records the registration number is
											// placed between the two stored halves of the XML.
											// These are the same three parts that get logged and
											// stored with the response.
											envope.addProperty("xmlData", msg + childregno + msg1);

											String SOAP_ACTION = "https://tempuri.org/" + url;
											SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
													SoapEnvelope.VER11);
											envelope.dotNet = true;
											envelope.setOutputSoapObject(envope);
											HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
											androidHttpTransport.debug = true;
											androidHttpTransport
													.call(SOAP_ACTION,
															envelope);

											resultString = androidHttpTransport.responseDump;
											PrintLogClass.printLogD("Response", resultString);
											Document doc = null;
											XMLParser parser = new XMLParser();
											doc = parser.getDomElement(resultString); // getting DOM element

											try {
												//adding to DB now
												mydb.insertServerResonse(url, "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), msg + childregno + msg1, resultString);
											} catch (Exception e) {
												e.printStackTrace();
											}

											if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														if (!isFinishing() && !isDestroyed()) {
															showAlert(getString(R.string.server_down));
														}
													}
												});

											} else {
												if (null != resultString && resultString.length() > 0) {
													NodeList nl = doc.getElementsByTagName("NewDataSet");

													if (nl.getLength() > 0) {
														String success = null;
														// looping through all NewDataSet nodes
														for (int i2 = 0; i2 < nl.getLength(); i2++) {
															if (nl.item(i2) != null) {
																Element e = (Element) nl.item(i2);
																NodeList nlSuccess = e.getElementsByTagName("Success");
																if (nlSuccess.getLength() > 0) {
																	success = nlSuccess.item(0).getTextContent();
																}

																// getting message from Webservice
																NodeList nlMessage = e.getElementsByTagName("Message");
																if (nlMessage.getLength() > 0) {
																	errorMsg = nlMessage.item(0).getTextContent();
																}

																if (success != null) {
																	if (url.equalsIgnoreCase("SetXmlEC")
																			|| url.equalsIgnoreCase("SetXmlPWDirectData_Entry_New")) {
																		// The reply text is split on whitespace and the
																		// fourth token is taken as the new registration
																		// number. For example, "A B C 123456789012" gives
																		// "123456789012". A reply with fewer than four
																		// tokens throws, and the outer catch then resets the
																		// record's sent status.
																		String regNo = success.split("\\s+")[3];
																		if (regNo.length() == 12) {
																			mydb.deleteWeb(id, rtype);
																			mydb.InsertRCH(regNo, other);
																			// The new number is copied into pending national,
																			// UHID and TNDHM payloads and the mother tables that
																			// are keyed by the same mobile id.
																			mydb.UpdateRCHNumberNationalXml(regNo,
																					other);
																			mydb.UpdateRCHNumberUpdateUHIDXml(regNo,
																					other);
																			mydb.UpdateRCHNumberTNDHMServices(regNo,
																					other);
																			mydb.updateMotherRCHId(regNo, other);

																			mydb.InsertRCH1(regNo, other);
																			mydb.InsertRCH2(regNo, other);
																			mydb.InsertRCHSync(regNo, other);
																		} else {
																			// A token that is not 12 characters leaves the
																			// record queued, marks its mobile id unsent, and
																			// stops reading nodes.
																			mydb.updateSentAsZero(other);
																			break;
																		}
																	} else if (url.equalsIgnoreCase("SetXmlChild_registration") && childregno.length() < 3) {

																		String regNo = success.split("\\s+")[3];
																		if (regNo.length() == 12) {
																			mydb.InsertInfantRCH(other, regNo);
																			mydb.InsertInfantRCH1(other, regNo);
																			mydb.InsertInfantRCHSync(other, regNo);

																			mydb.updateChildRCHIdBirthReg(regNo, other);

																			mydb.deleteWeb(id, rtype);
																		} else {
																			mydb.updateSentAsZero(other);
																			break;
																		}
																	} else if (url.equalsIgnoreCase("SetXmlMother_infant_new")) {

																		// The second token is the mother number and the
																		// third is a key:value pair whose value is the
																		// infant number. For example, "X 111 Y:222" gives
																		// mother "111" and infant "222". A third token
																		// without a colon throws into the outer catch.
																		String[] splited = success.split("\\s+");
																		String MotherRegNo = splited[1];
																		String regNo = splited[2].split(":")[1];
																		PrintLogClass.printLogD("Infant id", regNo);
																		PrintLogClass.printLogD("Infant Mobile", other);
																		if (regNo.length() == 12) {

																			mydb.InsertInfantRCH(MotherRegNo, regNo);
																			mydb.InsertInfantRCH1(MotherRegNo, regNo);
																			mydb.InsertInfantRCHSync(MotherRegNo, regNo);
																			mydb.deleteWeb(id, rtype);

																		} else {
																			mydb.updateSentAsZero(other);
																			break;
																		}
																	} else {
																		//adding deleting entry here
																		mydb.deleteWeb(id, rtype);
																	}
																} else {
																	// With no Success and no Message, the record's
																	// mobile id is marked unsent and its sync date is
																	// stamped.
																	if (errorMsg == null) {
																		mydb.updateSentAsZero(other);
																		String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																		mydb.updateSyncDate(id, currentDateTime);
																	} else if (errorMsg != null && errorMsg.length() > 0) {

																		if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
																			break;
																		}
																		if (errorMsg.equals("25") || errorMsg.equals("35")
																				|| errorMsg.equals("45") || errorMsg.equals("55")
																				|| errorMsg.equals("65") || errorMsg.equals("75")
																				|| errorMsg.equals("85") || errorMsg.equals("95")
																				|| errorMsg.equals("105") || errorMsg.equals("115")
																				|| errorMsg.equals("125")) {
																			mydb.deleteWeb(id, rtype);
																		} else {
																			if (errorMsg.equalsIgnoreCase("15") && childregno.length() == 12) {
																				mydb.UpdateSyncInCaseDuplicate(id);
																			} else if (errorMsg.equalsIgnoreCase("90") && childregno.length() == 12) {
																				mydb.UpdateSyncInCaseDuplicate(id);
																			} else {
																				if (errorMsg.equalsIgnoreCase("501")) {
																					// On 501, the delete status is set on the tables
																					// that match the method before the error is
																					// recorded.
																					if (url.equalsIgnoreCase("SetXmlEligibleCouple_tracking_new")
																							|| url.equalsIgnoreCase("SetXmlMother_medical_new")
																							|| url.equalsIgnoreCase("SetXmlMother_registration_new")
																							|| url.equalsIgnoreCase("SetXmlMother_ANC_new")
																							|| url.equalsIgnoreCase("SetXmlMother_pnc")
																							|| url.equalsIgnoreCase("SetXmlMother_delivery")
																							|| url.equalsIgnoreCase("SetXmlMother_infant_new")) {
																						try {
																							mydb.updateDeleteStatus_ECS("1", other);
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																						try {
																							mydb.updateDeleteStatus_PW("1", other);
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					} else if (url.equalsIgnoreCase("SetXmlChild_registration")
																							|| url.equalsIgnoreCase("SetXmlChildren_tracking_new")) {
																						try {
																							mydb.updateDeleteStatus_CR("1", other);
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					}
																					mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																					// getting current date and storing in mydb database for sync
																					String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																					mydb.updateSyncDate(id, currentDateTime);
																				} else if (errorMsg.equalsIgnoreCase("Registration_no should be 0")
																						&& url.equalsIgnoreCase("SetXmlEC")) {
																					mydb.UpdateSyncInCaseDuplicate(id);
																				} else if (errorMsg.equalsIgnoreCase("116")) {
																					mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																				} else {
																					mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																					// getting current date and storing in mydb database for sync
																					String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																					mydb.updateSyncDate(id, currentDateTime);
																				}
																			}
																		}
																	}
																}
															}
														}
													} else {
														mydb.UpdateSentStatusByRowId(id, 0);
														mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
													}
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										mydb.UpdateSentStatusByRowId(id, 0);
									}
									// The last-sync time is written for every non-birth-dose
									// record, even when its call failed. The birth-dose branch
									// never writes it.
									SharedPreferences pre = getSharedPreferences("lastsync", MODE_PRIVATE);
									Editor edit_pre = pre.edit();
									edit_pre.putString("lastsync", "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
									edit_pre.commit();
								}
								recordCur.close();
							} else {
								break;
							}
						} while (cur.moveToNext());
						cur.close();

					}

					return null;
				}

				@Override
				protected void onPostExecute(Void aVoid) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					fetchOrRefreshData();
					int rec = mydb.getRetryCount(mobile_id);
					// The label switches to delete mode only when the count is exactly 5. Any
					// other value is shown as a fraction of 5.
					if (rec == 5) {
						sync_syncall1.setText("Delete failed records");
					} else {
						String text = "Manual Sync failed records   (" + rec + "/5)";
						sync_syncall1.setText(text);
					}

				}
			};
			taskRetry.execute();
		} catch (Exception sd) {
			sd.printStackTrace();
		}
	}
}
