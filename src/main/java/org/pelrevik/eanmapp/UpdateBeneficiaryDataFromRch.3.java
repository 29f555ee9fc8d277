package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.text.TextUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Writes child PNC, registration and tracking rows from XML results into the local database
 * through DBAdapter.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {
	String resultStringChildPnc, resultStringChildReg, resultStringChildTracking, messageChild, messageInfantPnc, messageChildTrack2012;
	/**
	 * Starts at 1 and is overwritten by every successful lookup.
	 */
	int case_no1=1;
	String infant_no;
	String _id,ec_id;
	Cursor c;
	String immu_name=null;
	/**
	 * A single "M" also accepts two-digit months when parsing.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	boolean maxAttemptsReached = false;
    private DBAdapter mydb;
    /**
     * Registration numbers of children whose row came with Delete_mother "1".
     */
    ArrayList<String> deleted_CHBeneficiaryList=new ArrayList<String>();
    
    	
    /**
     * Imports the three downloaded XML results in a fixed order: PNC, then registration, then
     * tracking. The registration step sets the _id used by tracking rows.
     */
    private void updateAllDataOfChild() {
		try {
			// Reset on each run; it is set if any section reports "Attempts Finished".
			maxAttemptsReached = false;
			// Each section runs only while all three message fields are null. The same guard is
			// repeated before every section.
			if(messageInfantPnc == null && messageChild == null && messageChildTrack2012 == null){
			//Child PNC Insertion
			if(resultStringChildPnc != null ){
				String errorMsg = "";
				String successNode = "";
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(resultStringChildPnc); // getting DOM element
				NodeList checkNode = doc.getElementsByTagName("NewDataSet");
				if(checkNode.getLength() > 0) {
					for(int i =0;i<checkNode.getLength();i++) {
						if(checkNode.item(i) != null) {
							Element e = (Element) checkNode.item(i);

							NodeList childCount = e.getElementsByTagName("Table1");
							if(childCount.getLength() > 0)
								successNode = childCount.item(0).getTextContent();

							// This local list hides the messageChild field, so the field checked
							// by the section guards is never changed here.
							NodeList messageChild = e.getElementsByTagName("Message");
							if(messageChild.getLength() > 0)
								errorMsg = messageChild.item(0).getTextContent();

							System.out.println("successNode: "+successNode);
							System.out.println("errorMsg: "+errorMsg);
						}
					}
				}
				// Rows are imported only when no Message text was found. errorMsg holds the text
				// from the last NewDataSet that had one.
				if(errorMsg.equals("")) {


				NodeList nl = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					try {
						// infant number for this PNC record only; the field keeps its value
						String infant_no;
						// When no row matches Registration_no and Case_no, infant_no becomes "0".
						// _id, case_no1 and ec_id keep whatever the previous row or section set.
						c=mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"),parser.getValue(e, "Case_no"));
   				     	if (c.moveToFirst()){
   				     	  case_no1 = c.getInt(c.getColumnIndex("case_no"));
   				     	_id = c.getString(c.getColumnIndex("_id"));
   				     	ec_id = c.getString(c.getColumnIndex("ec_no"));
   				     	infant_no = c.getString(c.getColumnIndex("infant_no"));
   				     	}else{
   				     		infant_no = "0";
   				     	}
   				 		// Closed before writing so the shared cursor field is free for the next
   				 		// lookup.
   				 		c.close();
   				 		String deliverydate = parser.getValue(e, "PNC_Date");
   				 		// Keeps the date before "T". For example, "YYYY-MM-DDThh:mm:ss" gives
   				 		// "YYYY-MM-DD", and a value without "T" is kept whole.
   				 		String[] deliverydate1 = deliverydate.split("T");
   				 		mydb.ServerChildPnc(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "InfantRegistration"), parser.getValue(e, "PNC_No"), parser.getValue(e, "PNC_Type"), deliverydate1[0], parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"), parser.getValue(e, "DangerSign_Infant_Other"), parser.getValue(e, "ReferralFacility_Infant"), parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"), parser.getValue(e, "Place_of_death"), parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"), parser.getValue(e, "Infant_Death_Reason_Other"), parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"));
   				 		mydb.updateInsertPncInfant(
   				 				parser.getValue(e, "ASHA_ID"),  
   									_id, 
   									parser.getValue(e, "Village_Code"), 
   									parser.getValue(e, "ANM_ID"),  
   									parser.getValue(e, "Registration_no"), 
   									parser.getValue(e, "InfantRegistration"), 		
   									parser.getValue(e, "PNC_Type"), 
   									parser.getValue(e, "PNC_No"), 
   									deliverydate1[0], 
   									parser.getValue(e, "Infant_Weight"),
   									parser.getValue(e, "DangerSign_Infant"), 
   									parser.getValue(e, "DangerSign_Infant_Other"),
   									parser.getValue(e, "ReferralFacility_Infant"),  
   									parser.getValue(e, "ReferralLoationOther_Infant"),
   									parser.getValue(e, "Infant_Death"),
   									parser.getValue(e, "Infant_Death_Date"),
   									parser.getValue(e, "Infant_Death_Reason"),
   									parser.getValue(e, "Infant_Death_Reason_Other"),
   									parser.getValue(e, "Place_of_death"),
   									parser.getValue(e, "Remarks"), 
   			   				 		infant_no 
   								);
					} catch (Exception e1) {
						// A failing row is logged and skipped, and the rows after it are still
						// imported.
						e1.printStackTrace();
					}

				}}
				else if(errorMsg.equals("Attempts Finished")) {
					maxAttemptsReached = true;
				}
			}

			}
			//Child Registration Insertion
			 if(messageInfantPnc == null && messageChild == null && messageChildTrack2012 == null){
				 if(resultStringChildReg != null){
					String errorMsg = "";
					String successNode = "";
					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(resultStringChildReg); // getting DOM element
					 NodeList checkNode = doc.getElementsByTagName("NewDataSet");
					 if(checkNode.getLength() > 0) {
						 for(int i =0;i<checkNode.getLength();i++) {
							 if(checkNode.item(i) != null) {
								 Element e = (Element) checkNode.item(i);

								 NodeList childCount = e.getElementsByTagName("Table1");
								 if(childCount.getLength() > 0)
									 successNode = childCount.item(0).getTextContent();

								 NodeList messageChild = e.getElementsByTagName("Message");
								 if(messageChild.getLength() > 0)
									 errorMsg = messageChild.item(0).getTextContent();

								 System.out.println("successNode: "+successNode);
								 System.out.println("errorMsg: "+errorMsg);
							 }
						 }
					 }
					 if(errorMsg.equals("")) {


					NodeList nl = doc.getElementsByTagName("Table1");

					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						try {
							String birthDate = parser.getValue(e, "Birth_Date");
							String[] birthDateSplit = birthDate.split("T");
							String birthDate1 = birthDateSplit[0];

							String registrationDate = parser.getValue(e, "Registration_Date");
							String[] registrationDateSplit = registrationDate.split("T");
							String registrationDate1 = registrationDateSplit[0];

							String createdOnDate = parser.getValue(e, "Created_On");
							String[] createdOnDateSplit = createdOnDate.split("T");
							String createdOnDate1 = createdOnDateSplit[0];
						boolean deleteFlag = false;
						int idPresent = 0;
						// A count above zero means the child already exists locally, so the row
						// goes to ServerBirthReg. Otherwise it goes to ServerInsertBirthReg.
						c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							idPresent = Integer.valueOf(c.getInt(0));
							if (idPresent > 0) {
								deleteFlag = true;
							}
						}

						c.close();

						// When the child is not found, _id, case_no1 and infant_no keep their
						// previous values.
						c = mydb.getChildId(parser.getValue(e, "Registration_no"));

						if (c.moveToFirst()) {
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							infant_no = c.getString(c.getColumnIndex("infant_no"));
						}
						c.close();
						// Registration numbers flagged with Delete_mother "1" are collected. This
						// method only ever adds to the list.
						if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {
							deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
						}
						if(deleteFlag == true) {
							PrintLogClass.printLogE("Child id Present","Child id Presnet");

                            mydb.ServerBirthReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), registrationDate1, parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"), birthDate1, parser.getValue(e, "Birth_Place"), createdOnDate1, parser.getValue(e, "Delete_mother"));
						} else{
                            mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), registrationDate1, parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"), birthDate1, parser.getValue(e, "Birth_Place"), createdOnDate1, parser.getValue(e, "Registration_no"), parser.getValue(e, "Delete_mother"), "4",parser.getValue(e, "Case_no"));
						}


						// The child is looked up again after the write, so a child inserted just
						// now gets its _id, case_no1 and infant_no before insertBirtregUpdate uses
						// them.
						c=mydb.getChildId(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()){
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }
						c.close();
  				// If a put fails, the JSON still passes with the keys added before the failure.
  				JSONObject jsonobjectinterrogation=new JSONObject();
  				try{
  					jsonobjectinterrogation.put("deliveryLocationId",parser.getValue(e, "DeliveryLocationID"));
  					jsonobjectinterrogation.put("deliveryLocation",parser.getValue(e, "Delivery_Location"));
  					jsonobjectinterrogation.put("childEidt",parser.getValue(e, "Child_EIDT"));
  					jsonobjectinterrogation.put("birthCert",parser.getValue(e, "Birth_Certificate_No"));
  					jsonobjectinterrogation.put("enNumber",parser.getValue(e, "Child_EID"));
  				} catch (JSONException e11) {
  					e11.printStackTrace();
  				}

  				mydb.insertBirtregUpdate(
  				 				parser.getValue(e, "ASHA_ID"), 
  									parser.getValue(e, "Village_Code") , 
  									_id , 
  									parser.getValue(e, "Mother_Reg_no") , 
  									parser.getValue(e, "Registration_no") , 
  									parser.getValue(e, "Register_srno") , 
  									registrationDate1 , 
  									parser.getValue(e, "Name_Child") , 
  									parser.getValue(e, "Gender") , 
  									parser.getValue(e, "Name_Mother") , 
  									parser.getValue(e, "Name_Father") , 
  									parser.getValue(e, "Address") , 
  									parser.getValue(e, "Mobile_Relates_To") , 
  									parser.getValue(e, "Mobile_no") , 
  									parser.getValue(e, "Child_Aadhar_No") , 		
  									birthDate1 , 
  									parser.getValue(e, "Weight"), 
  									parser.getValue(e, "Birth_Place"),
  									parser.getValue(e, "Religion_code"), 
  			   				 		parser.getValue(e, "Caste"), 
  									"1",
  									parser.getValue(e, "SNo"),
  									jsonobjectinterrogation.toString(),
  									""
  								);
  				
						} catch (Exception e1) {
							// A failing row is logged and skipped, so later children are still
							// registered.
							e1.printStackTrace();
						}

					}}
					else if(errorMsg.equals("Attempts Finished")) {
						maxAttemptsReached = true;
					}
				}

			}

				//Child Tracking Insertion
			 if(messageInfantPnc == null && messageChild == null && messageChildTrack2012 == null){
				 if(resultStringChildTracking != null){
					String errorMsg = "";
					String successNode = "";
					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(resultStringChildTracking); // getting DOM element
					 NodeList checkNode = doc.getElementsByTagName("NewDataSet");
					 if(checkNode.getLength() > 0) {
						 for(int i =0;i<checkNode.getLength();i++) {
							 if(checkNode.item(i) != null) {
								 Element e = (Element) checkNode.item(i);

								 NodeList childCount = e.getElementsByTagName("Table1");
								 if(childCount.getLength() > 0)
									 successNode = childCount.item(0).getTextContent();

								 NodeList messageChild = e.getElementsByTagName("Message");
								 if(messageChild.getLength() > 0)
									 errorMsg = messageChild.item(0).getTextContent();

								 System.out.println("successNode: "+successNode);
								 System.out.println("errorMsg: "+errorMsg);
							 }
						 }
					 }
					 if(errorMsg.equals("")) {
					NodeList nl = doc.getElementsByTagName("Table1");
					
					// All tracking rows are written in one transaction. It is marked successful
					// only after the loop finishes, and it is always ended in the finally block.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					// kept across rows: a row whose dates cannot be read keeps the previous row's values
					String	createdon = "";
					String	updatedon = "";
					Date d = null;
					Date d1 = null;

					try {
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						
						String immuDate = parser.getValue(e, "Immu_date");
						String[] immuDateSplit = immuDate.split("T");
						String immuDate1 = immuDateSplit[0];
						
						try {
						String [] createdon1 = parser.getValue(e, "Created_On").split("T");
						 // This turns "YYYY-MM-DDThh:mm:ss..." into "YYYY-MM-DD hh:mm:ss", because
						 // substring(0, 8) keeps exactly hh:mm:ss. A value with no time part, or a
						 // shorter one, throws here and leaves createdon unchanged.
						 createdon = createdon1[0] + " " + createdon1[1].substring(0 , 8);
						} catch (Exception e3) {
							e3.printStackTrace();
						}
						try {
						String [] updatedon1 = parser.getValue(e, "Del_Update_date").split("T");
						updatedon = updatedon1[0] + " " + updatedon1[1].substring(0 , 8);
						} catch (Exception e3) {
							e3.printStackTrace();
						}
							// Reached with an empty updatedon only while no earlier row had a
							// readable Del_Update_date. Once one row sets it, every later row
							// takes the else branch. This call uses the _id and infant_no fields
							// as the registration section last left them, not values looked up for
							// this row.
							if(TextUtils.isEmpty(updatedon)) {
								mydb.insertUpdateImnciRecord(
											parser.getValue(e, "ASHA_ID"), 
											_id, 
			   				 				parser.getValue(e, "AEFI_Serious"), 
											parser.getValue(e, "Serious_Reason"),  
											parser.getValue(e, "Vac_Name"),
											parser.getValue(e, "Vac_batch"),
											parser.getValue(e, "Vac_exp_date"), 
											parser.getValue(e, "Vac_manuf"),
											parser.getValue(e, "Reason_closure"), 
											parser.getValue(e, "DeathDate"), 
											parser.getValue(e, "Death_reason"), 
											infant_no , 
											parser.getValue(e, "ANM_ID"), 
				   				 			 "", 
				   				 			parser.getValue(e, "Registration_no") , 
				   				 			parser.getValue(e, "Immu_code"), 
				   				 			immuDate1
											);					
								} else {
							
									try {
										// The pattern "yyyy-M-dd" reads only the leading date, and
										// parse ignores the trailing time, so the comparison is by
										// day. For example, "YYYY-MM-DD hh:mm:ss" is compared as
										// "YYYY-MM-DD".
										d = formatter.parse(createdon);
										d1 = formatter.parse(updatedon);
									} catch (ParseException e11) {
										e11.printStackTrace();
									}
									// Only an update dated on a later day than creation clears the
									// immunization. A same-day update does nothing.
									if (d1.after(d)){
										// A non-numeric Immu_code throws out of the loop and ends
										// the whole tracking import without marking the
										// transaction successful.
										int immunization_code = Integer.parseInt(parser.getValue(e, "Immu_code"));
										// The codes are not contiguous: 32 and 34 have no entry,
										// and 33 and 44 are listed out of order. An unlisted code
										// leaves immu_name as the previous row set it.
										if (immunization_code == 1) {
											immu_name = "bcg0";
										} else if (immunization_code == 2) {
											immu_name = "opv0";
										} else if (immunization_code == 3) {
											immu_name = "opv1";
										} else if (immunization_code == 4) {
											immu_name = "opv2";
										} else if (immunization_code == 5) {
											immu_name = "opv3";
										} else if (immunization_code == 6) {
											immu_name = "pbooster1";
										} else if (immunization_code == 7) {
											immu_name = "dpt1";
										} else if (immunization_code == 8) {
											immu_name = "dpt2";
										} else if (immunization_code == 9) {
											immu_name = "dpt3";
										} else if (immunization_code == 10) {
											immu_name = "dbooster1";
										} else if (immunization_code == 11) {
											immu_name = "dbooster2";
										} else if (immunization_code == 12) {
											immu_name = "hepb0";
										} else if (immunization_code == 13) {
											immu_name = "hepb1";
										} else if (immunization_code == 14) {
											immu_name = "hepb2";
										} else if (immunization_code == 15) {
											immu_name = "hepb3";
										} else if (immunization_code == 16) {
											immu_name = "pentavelent1";
										} else if (immunization_code == 17) {
											immu_name = "pentavalent2";
										} else if (immunization_code == 18) {
											immu_name = "pentavalent3";
										}else if (immunization_code == 19) {
											immu_name = "khasra";
										}else if (immunization_code == 20) {
											immu_name = "khasra2";
										}else if (immunization_code == 21) {
											immu_name = "tt10";
										}else if (immunization_code == 22) {
											immu_name = "tt16";
										}else if (immunization_code == 23) {
											immu_name = "vitamina";
										}else if (immunization_code == 24) {
											immu_name = "vitamina2";
										}else if (immunization_code == 25) {
											immu_name = "vitamina3";
										}else if (immunization_code == 26) {
											immu_name = "vitamina4";
										}else if (immunization_code == 27) {
											immu_name = "vitamina5";
										}else if (immunization_code == 28) {
											immu_name = "vitamina6";
										}else if (immunization_code == 29) {
											immu_name = "vitamina7";
										}else if (immunization_code == 30) {
											immu_name = "vitamina8";
										}else if (immunization_code == 31) {
											immu_name = "vitamina9";
										}else if (immunization_code == 35) {
											immu_name = "rota1";
										}else if (immunization_code == 36) {
											immu_name = "vitk";
										}else if (immunization_code == 37) {
											immu_name = "rota2";
										}else if (immunization_code == 38) {
											immu_name = "rota3";
										}else if (immunization_code == 39) {
											immu_name = "ipv1";
										}else if (immunization_code == 40) {
											immu_name = "ipv2";
										}else if (immunization_code == 33) {
											immu_name = "mr2";
										}else if (immunization_code == 44) {
											immu_name = "mr1";
										}else if (immunization_code == 41) {
											immu_name = "pcv1";
										}else if (immunization_code == 42) {
											immu_name = "pcv2";
										}else if (immunization_code == 43) {
											immu_name = "pcv_b";
										}else if (immunization_code == 45) {
											immu_name = "ipv3";
										}



										boolean updateStatus=mydb.Serverimmu(parser.getValue(e, "Registration_no"), immu_name, "", "");

										System.out.println("updateStatus: "+updateStatus);

  				 		// The tracking entry is deleted only after the immunization has been
  				 		// cleared in Serverimmu.
  				 		mydb.deleteImmunization(parser.getValue(e, "Registration_no"), parser.getValue(e, "Immu_code"));}
								}

					}
					// Reached only if no row threw, so only a complete import is kept.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
  				}  catch (Exception e11) {
  					// a failing row stops the import and the transaction is not marked successful
					e11.printStackTrace();
  				} finally {
					  mydb.endTransaction(mydb.getSQLiteDataBaseObject());		
					}
					}
					else if(errorMsg.equals("Attempts Finished")) {
						maxAttemptsReached = true;
					}
				}
			} 
			// Always started after the three sections, even when every section was skipped or
			// reported a message.
			new ChildTracking1().execute();
		} catch (Throwable thrown) {
			// propagate any failure unchanged
			throw rethrow$(thrown);
		}
	}

}
