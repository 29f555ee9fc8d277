package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Cursor adapter that also writes child PNC, registration and tracking XML, held in the
 * resultString fields, into the local database.
 */
@SuppressWarnings("deprecation")
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter {
	private Context context;
	DBAdapter mydb;
	 Cursor c;
	String messageChild,messageInfantPnc,messageChildTrack2012;
	String resultStringChildPnc,resultStringChildTracking,resultStringChildReg;
	 /**
	  * crchID and rchID start as "" and are used as the keys for the delete calls below.
	  */
	 String _id, crchID = "";
	 String ec_id;
	 String infant_no;
	 String rchID = "";
	int case_no1 = 1;
	/**
	 * Collects the Registration_no of every registration record whose Delete_mother is "1"; it is
	 * never cleared here, so it grows across calls.
	 */
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
	
	private void updateAllDataOfChild(){
			// Runs only when none of the three message fields is set; otherwise nothing is
			// imported and ChildTracking1 is not started.
			if (messageInfantPnc == null && messageChild == null
					&& messageChildTrack2012 == null) {
				if (resultStringChildPnc != null) {// child pnc
					// Existing PNC rows for crchID are removed once, before the loop, so records
					// that fail below are not restored.
					mydb.deletePncInfantByCrchId(crchID);
					XMLParser parserPnc = new XMLParser();
					String xmltestPnc = resultStringChildPnc;
					Document docPnc = parserPnc.getDomElement(xmltestPnc);
					NodeList nlPnc = docPnc.getElementsByTagName("Records");
					for (int i = 0; i < nlPnc.getLength(); i++) {
						Element e = (Element) nlPnc.item(i);
						// Each record has its own catch, so a malformed record (for example a null
						// date causing a NullPointerException) is skipped and the rest are still
						// imported.
						try {
							String case_id = "0";
							// If no row matches, case_id stays "0", while case_no1, _id and ec_id
							// keep their values from the previous record or call.
							c = mydb.getBeneficiaryIdANC(
									parserPnc.getValue(e, "Registration_no"),
									parserPnc.getValue(e, "Case_no"));
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								ec_id = c.getString(c.getColumnIndex("ec_no"));
								case_id = c
										.getString(c.getColumnIndex("infant_no"));
							}
							c.close();

							String str1Pncdate = parserPnc
									.getValue(e, "PNC_Date");
							// Keeps the part before the first "T", so "YYYY-MM-DDThh:mm:ss"
							// becomes "YYYY-MM-DD"; a value without "T" passes through whole.
							String[] val1 = str1Pncdate.split("T");

							mydb.ServerChildPnc(
									parserPnc.getValue(e, "SNo"),
									parserPnc.getValue(e, "State_Code"),
									parserPnc.getValue(e, "District_Code"),
									parserPnc.getValue(e, "Rural_Urban"),
									parserPnc.getValue(e, "HealthBlock_Code"),
									parserPnc.getValue(e, "Taluka_Code"),
									parserPnc.getValue(e, "HealthFacility_Type"),
									parserPnc.getValue(e, "HealthFacilty_Code"),
									parserPnc.getValue(e,
											"HealthSubFacility_Code"),
									parserPnc.getValue(e, "Village_Code"),
									parserPnc.getValue(e, "Registration_no"),
									parserPnc.getValue(e, "Financial_Yr"),
									parserPnc.getValue(e, "Financial_Year"),
									parserPnc.getValue(e, "InfantRegistration"),
									parserPnc.getValue(e, "PNC_No"),
									parserPnc.getValue(e, "PNC_Type"),
									val1[0],
									parserPnc.getValue(e, "Infant_Weight"),
									parserPnc.getValue(e, "DangerSign_Infant"),
									parserPnc.getValue(e,
											"DangerSign_Infant_Other"),
									parserPnc.getValue(e,
											"ReferralFacility_Infant"),
									parserPnc.getValue(e,
											"ReferralLoationOther_Infant"),
									parserPnc.getValue(e, "Infant_Death"),
									parserPnc.getValue(e, "Place_of_death"),
									parserPnc.getValue(e, "Infant_Death_Date"),
									parserPnc.getValue(e,
											"Infant_Death_Reason"),
									parserPnc.getValue(e,
											"Infant_Death_Reason_Other"),
									parserPnc.getValue(e, "Remarks"),
									parserPnc.getValue(e, "ANM_ID"),
									parserPnc.getValue(e, "ASHA_ID"),
									parserPnc.getValue(e, "Mobile_ID"));

							mydb.updateInsertPncInfant(
									parserPnc.getValue(e, "ASHA_ID"), _id,
									parserPnc.getValue(e, "Village_Code"),
									parserPnc.getValue(e, "ANM_ID"),
									parserPnc.getValue(e, "Registration_no"),
									parserPnc
											.getValue(e, "InfantRegistration"),
									parserPnc.getValue(e, "PNC_Type"),
									parserPnc.getValue(e, "PNC_No"), val1[0],
									parserPnc.getValue(e, "Infant_Weight"),
									parserPnc.getValue(e, "DangerSign_Infant"),
									parserPnc.getValue(e,
											"DangerSign_Infant_Other"),
									parserPnc.getValue(e,
											"ReferralFacility_Infant"),
									parserPnc.getValue(e,
											"ReferralLoationOther_Infant"),
									parserPnc.getValue(e, "Infant_Death"),
									parserPnc.getValue(e,
											"Infant_Death_Date"),
									parserPnc.getValue(e,
											"Infant_Death_Reason"),
									parserPnc.getValue(e,
											"Infant_Death_Reason_Other"),
									parserPnc.getValue(e, "Place_of_death"),
									parserPnc.getValue(e, "Remarks"),
									case_id);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

				if (resultStringChildReg != null) {// child registration
					// Existing registration rows for rchID and crchID are removed once, before any
					// record is re-inserted.
					mydb.deleteBirtreg(rchID, crchID);
					XMLParser parserReg = new XMLParser();
					String xmltestReg = resultStringChildReg;
					Document docReg = parserReg.getDomElement(xmltestReg);
					NodeList nlReg = docReg.getElementsByTagName("Records");
					for (int i = 0; i < nlReg.getLength(); i++) {
						Element e = (Element) nlReg.item(i);
						try {
							String str1BirthDetail = parserReg.getValue(e,
									"Birth_Date");
							String[] val1 = str1BirthDetail.split("T");
							String str1BirthReg = parserReg.getValue(e,
									"Registration_Date");
							String[] val2 = str1BirthReg.split("T");
							String str1BirthCreatedOn = parserReg.getValue(e,
									"Created_On");
							String[] val3 = str1BirthCreatedOn.split("T");

							// A count above zero for this Registration_no selects ServerBirthReg
							// (update) instead of ServerInsertBirthReg (insert).
							boolean isDataPresent = false;
							c = mydb.getCheckChild(parserReg.getValue(e,
									"Registration_no"));
							if (c.moveToFirst()) {
								if (Integer.valueOf(c.getInt(0)) > 0) {
									isDataPresent = true;
								}
							}
							c.close();

							c = mydb.getChildId(parserReg.getValue(e,
									"Registration_no"));
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								infant_no = c.getString(c
										.getColumnIndex("infant_no"));
							}
							c.close();

							// The Registration_no is listed before the database write, so it stays
							// listed even if that write throws.
							if (parserReg.getValue(e, "Delete_mother")
									.equalsIgnoreCase("1"))
								deleted_CHBeneficiaryList.add(parserReg
										.getValue(e, "Registration_no"));

							if (!isDataPresent) {

								mydb.ServerInsertBirthReg(parserReg.getValue(e,
										"Register_srno"), parserReg.getValue(e,
										"State_Code"), parserReg.getValue(e,
										"District_Code"), parserReg.getValue(e,
										"Rural_Urban"), parserReg.getValue(e,
										"HealthBlock_Code"), parserReg.getValue(e,
										"Taluka_Code"), parserReg.getValue(e,
										"HealthFacility_Type"), parserReg.getValue(
										e, "HealthFacility_Code"), parserReg.getValue(
										e, "HealthSubFacility_Code"), parserReg
										.getValue(e, "Village_Code"),
										parserReg.getValue(e, "Registration_no"), parserReg
												.getValue(e, "Financial_Yr"),
										parserReg.getValue(e, "Financial_Year"), parserReg
												.getValue(e, "Register_srno"),
										val2[0], parserReg.getValue(e,
												"Name_Child"), parserReg.getValue(e,
												"Gender"), parserReg.getValue(e,
												"Mother_Reg_no"), parserReg
												.getValue(e, "Mother_ID_No"),
										parserReg.getValue(e, "ID_No"),
										parserReg.getValue(e, "Name_Mother"),
										parserReg.getValue(e, "Mobile_no"),
										parserReg.getValue(e, "Address"),
										parserReg.getValue(e, "Religion_code"),
										parserReg.getValue(e, "Caste"),
										parserReg.getValue(e, "ANM_ID"),
										parserReg.getValue(e, "ASHA_ID"),
										parserReg.getValue(e, "Name_Father"),
										parserReg.getValue(e,
												"Mobile_Relates_To"),
										parserReg.getValue(e, "Weight"),
										parserReg.getValue(e, "Mobile_ID"),
										parserReg.getValue(e, "Child_Aadhar_No"),
										parserReg.getValue(e, "Birth_CertificateNo"),
										val1[0], parserReg.getValue(e,
												"Birth_Place"), val3[0],
										parserReg.getValue(e, "Registration_no"),
										parserReg.getValue(e, "Delete_mother"), "4",
										parserReg.getValue(e, "Case_no"));
								
							} else {
								PrintLogClass.printLogE("Child id Present", "Child id Presnet");
								mydb.ServerBirthReg(
										parserReg.getValue(e, "Register_srno"),
										parserReg.getValue(e, "State_Code"),
										parserReg.getValue(e, "District_Code"),
										parserReg.getValue(e, "Rural_Urban"),
										parserReg.getValue(e, "HealthBlock_Code"),
										parserReg.getValue(e, "Taluka_Code"),
										parserReg.getValue(e, "HealthFacility_Type"),
										parserReg.getValue(e, "HealthFacility_Code"),
										parserReg.getValue(e, "HealthSubFacility_Code"),
										parserReg.getValue(e, "Village_Code"),
										parserReg.getValue(e, "Registration_no"),
										parserReg.getValue(e, "Financial_Yr"),
										parserReg.getValue(e, "Financial_Year"),
										parserReg.getValue(e, "Register_srno"),
										val2[0],
										parserReg.getValue(e, "Name_Child"),
										parserReg.getValue(e, "Gender"),
										parserReg.getValue(e, "Mother_Reg_no"),
										parserReg.getValue(e, "Mother_ID_No"),
										parserReg.getValue(e, "ID_No"),
										parserReg.getValue(e, "Name_Mother"),
										parserReg.getValue(e, "Mobile_no"),
										parserReg.getValue(e, "Address"),
										parserReg.getValue(e, "Religion_code"),
										parserReg.getValue(e, "Caste"),
										parserReg.getValue(e, "ANM_ID"),
										parserReg.getValue(e, "ASHA_ID"),
										parserReg.getValue(e, "Name_Father"),
										parserReg.getValue(e, "Mobile_Relates_To"),
										parserReg.getValue(e, "Weight"),
										parserReg.getValue(e, "Mobile_ID"),
										parserReg.getValue(e, "Child_Aadhar_No"),
										parserReg.getValue(e, "Birth_CertificateNo"),
										val1[0],
										parserReg.getValue(e, "Birth_Place"),
										val3[0],
										parserReg.getValue(e, "Delete_mother"));
							}

							// Queried again after the insert or update so that _id and infant_no
							// point at the row just written; the earlier lookup finds nothing for
							// a new child.
							c = mydb.getChildId(parserReg.getValue(e,
									"Registration_no"));
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								infant_no = c.getString(c
										.getColumnIndex("infant_no"));
							}
							c.close();

							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("deliveryLocationId", parserReg
										.getValue(e, "DeliveryLocationID"));
								jsonObject.put("deliveryLocation", parserReg.getValue(
										e, "Delivery_Location"));

								jsonObject.put("childEidt", parserReg.getValue(e,
										"Child_EIDT"));
								jsonObject.put("birthCert", parserReg.getValue(e,
										"Birth_Certificate_No"));
								jsonObject.put("enNumber", parserReg.getValue(e,
										"Child_EID"));
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							mydb.insertBirtregUpdate(
									parserReg.getValue(e, "ASHA_ID"), parserReg.getValue(
											e, "Village_Code"), _id, parserReg.getValue(
											e, "Mother_Reg_no"), parserReg.getValue(e,
											"Registration_no"), parserReg.getValue(e,
											"Register_srno"), val2[0], parserReg
											.getValue(e, "Name_Child"), parserReg.getValue(e,
											"Gender"), parserReg.getValue(e, "Name_Mother"),
									parserReg.getValue(e, "Name_Father"), parserReg
											.getValue(e, "Address"), parserReg.getValue(e,
											"Mobile_Relates_To"), parserReg.getValue(e,
											"Mobile_no"), parserReg.getValue(e,
											"Child_Aadhar_No"), val1[0], parserReg
											.getValue(e, "Weight"), parserReg.getValue(e,
											"Birth_Place"), parserReg.getValue(e,
											"Religion_code"),
									parserReg.getValue(e, "Caste"), "1",
									parserReg.getValue(e, "SNo"),
									jsonObject.toString(), "");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

				if (resultStringChildTracking != null) {// child tracking
					// This delete runs before beginTransaction, so a rollback below does not
					// restore the deleted rows.
					mydb.deleteImnci(crchID);
					XMLParser parser = new XMLParser();
					String xml = resultStringChildTracking;
					Document doc = parser.getDomElement(xml);

					NodeList nl = doc.getElementsByTagName("Records");

					// The whole tracking loop shares one transaction with no per-record catch, so
					// one failing record skips successFullTransaction and endTransaction rolls
					// back every tracking insert from this batch.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					try {
						for (int i = 0; i < nl.getLength(); i++) {
							Element e = (Element) nl.item(i);

							String str1Immupdate = parser.getValue(e,
									"Immu_date");
							String[] val1 = str1Immupdate.split("T");
							// Stays "" if reading the field throws, which makes the record count
							// as not delete-updated and get inserted.
							String Delupdate_Date = "";
							try {
								Delupdate_Date = parser.getValue(e,
										"Del_Update_date");
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							// Only records with no Del_Update_date are inserted; the literal text
							// "null" is treated the same as empty.
							if (TextUtils.isEmpty(Delupdate_Date)
									|| Delupdate_Date.equals("null")) {

								// _id and infant_no are not looked up per tracking record; they
								// hold whatever the last child registration record (or an earlier
								// call) left in the fields.
								mydb.InsertImnciUpdate(
										parser.getValue(e, "ASHA_ID"), _id,
										parser.getValue(e, "AEFI_Serious"),
										parser.getValue(e, "Serious_Reason"),
										parser.getValue(e, "Vac_Name"),
										parser.getValue(e, "Vac_batch"),
										parser.getValue(e, "Vac_exp_date"),
										parser.getValue(e, "Vac_manuf"),
										parser.getValue(e, "Reason_closure"),
										parser.getValue(e, "DeathDate"),
										parser.getValue(e, "Death_reason"),
										infant_no,
										parser.getValue(e, "ANM_ID"), "",
										parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Immu_code"),
										val1[0]);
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

				// Started only after all three imports have finished, and only when the guard
				// above passed.
				new ChildTracking1().execute();
			}
		
	}

	/**
	 * Shows msg with the app name as title; the OK button has an empty handler, so pressing it
	 * only dismisses the dialog. context must be able to host a dialog window.
	 */
	public void showAlert(String msg) {

		new AlertDialog.Builder(context)
				.setTitle(
						context.getResources().getString(
								R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(
						context.getResources().getString(
								R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}
}
