package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.text.TextUtils;
import java.util.ArrayList;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ECReReg_list extends SuperListActivity{
    private DBAdapter mydb;

    /**
     * Any non-null message makes updateAllDataOfBeneficiary skip every write.
     */
    String messageMedical, messageANC, messageDelivery, messagePnc, messageInfant, messageABHA;
    String messagePregReg;
    String messageEC;
    String messageECTracking;
    /**
     * These are XML responses, one per section. Each is parsed for Records elements, and a null
     * string skips its section.
     */
    String resultStringEC, resultStringPnc, resultStringPregReg, resultStringMotherMedical, resultStringAnc, resultStringDelivery, resultStringECTacking, resultStringInfantReg, resultStringABHA;

    String case_no,ec_id,_id;
    /**
     * Key for the deletes that clear local tracking, ANC, PNC, infant and ABHA rows and kids
     * before re-inserting them.
     */
    String rchID ="";

    Cursor c;

    String state_code, district_code, healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code;

    /**
     * Overwritten from the beneficiary cursor in the delivery, PNC and infant loops.
     */
    int case_no1 = 1;

    ArrayList<String> childRCHIDList = new ArrayList<>();
    /**
     * Registration numbers of pregnancy records whose Delete_Mother is "1".
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();

    // Writes the records returned by the server to the local database when none of the
    // message fields is set, then starts PregregSatus.
    private void updateAllDataOfBeneficiary() {
        // Every message field must be null for anything to be written. If any one of them is set,
        // no section is stored and PregregSatus is not started.
        if(messageEC==null &&
                messageECTracking==null &&
                messagePregReg==null &&
                messageMedical==null &&
                messageANC==null &&
                messageDelivery==null &&
                messagePnc==null &&
                messageInfant==null &&
                messageABHA==null){
            // This section runs before the tracking, pregnancy and ABHA sections, which look up
            // the same Registration_no values with getEcId.
            if (resultStringEC != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringEC).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    int visitNumber;
                    Element e = (Element) nl.item(i);
                    String hus_current_age;
                    // Only this field gets a default: missing or empty becomes "0". Every other
                    // field is passed as read.
                    hus_current_age =
                            (parser.getValue(e, "Hus_current_age") == null || parser.getValue(e, "Hus_current_age").equalsIgnoreCase(""))
                                    ? "0"
                                    : parser.getValue(e, "Hus_current_age");
                     // A failure here is only logged, and the record is still written below.
                     try {
                         mydb.updateErrorRecordsAfterSync(parser.getValue(e, "Registration_no"));
                     } catch (Exception e1) {
                         e1.printStackTrace();
                     }

                    // split("T") keeps the part before the first "T". For example,
                    // yyyy-MM-ddT00:00:00 becomes yyyy-MM-dd. A value without "T" is kept whole.
                    String[] datereg = parser.getValue(e, "Date_regis").split("T");
                    String[] birthdate = parser.getValue(e, "Birth_Date").split("T");

                    // When ReRegDone is "0", Pregnant is stored as "S" whatever the server sent.
                    // The same rule applies in both write calls below.
                    String u_deifiniteplacevalue = parser.getValue(e, "ReRegDone");
                    try {
                        // A result of "0" takes the ServerUpdateECreg path and never reaches the
                        // case-number comparison. Any other value must parse as an int, or the
                        // record is skipped by the catch below.
                        String ecNumber = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
                        if(ecNumber.equalsIgnoreCase("0")){
                            mydb.ServerUpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"),
                                    parser.getValue(e, "Whose_mobile"),
                                    parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"),
                                    parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                    parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                    parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"), (u_deifiniteplacevalue.equalsIgnoreCase("0")) ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), datereg[0], "", parser.getValue(e, "Case_no"),
                                    parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthdate[0]);
                            continue;
                        }
                        // NumberFormatException from either parse is caught below, so that record
                        // is written by neither call.
                        visitNumber = Integer.parseInt(ecNumber.trim());

                        int lastcase_no = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                        // The server row replaces the local one only when its case number is at
                        // least the local one. With local 2, a server Case_no of 2 or 3 updates,
                        // and 1 leaves the local row untouched.
                        if (lastcase_no >= visitNumber) {
                            mydb.UpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"),
                                    parser.getValue(e, "Whose_mobile"),
                                    parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"),
                                    parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                    parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                    parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"), (u_deifiniteplacevalue.equalsIgnoreCase("0")) ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), datereg[0], "", parser.getValue(e, "Case_no"),
                                    parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthdate[0]);
                        }
                    }catch (Exception e1){
                        try {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }

            if (resultStringECTacking != null) {
                // The delete runs before parsing, so a response with zero Records still clears the
                // local tracking rows for rchID. The ANC, PNC, infant and ABHA sections follow the
                // same pattern.
                mydb.deleteEcsTracking(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringECTacking).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String[] visitdate = parser.getValue(e, "VisitDate").split("T");
                    String u_deifiniteplacevalue =parser.getValue(e, "Pregnant");
                    try {
                        String ec_no = null;
                        String beneficiary_id = null;
                        // A matching EC row supplies pregnant, id and ec_no. With no match, the
                        // server's Pregnant is kept and ec_no and beneficiary_id stay null.
                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            u_deifiniteplacevalue=c.getString(c.getColumnIndex("pregnant"));
                            beneficiary_id = c.getString(c.getColumnIndex("id"));
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();
                        // When the local row says "S", the local value goes to ServerECTracking.
                        // Otherwise the server's Pregnant is used. InsertEcsTracking always
                        // receives the server's Pregnant in both branches.
                        if(u_deifiniteplacevalue.equalsIgnoreCase("S")) {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), visitdate[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"), u_deifiniteplacevalue, parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"),parser.getValue(e, "Pregnant_test"));

                            mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), beneficiary_id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),parser.getValue(e, "Pregnant_test"),parser.getValue(e, "Method_Recd_Date"));
                        }else{
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), visitdate[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"), parser.getValue(e, "Pregnant"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"),parser.getValue(e, "Pregnant_test"));

                            mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), beneficiary_id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            if (resultStringPregReg != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringPregReg).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    if (c.moveToFirst()) {
                        ec_id = c.getString(c.getColumnIndex("id"));
                        case_no = c.getString(c.getColumnIndex("case_no"));
                        c.getString(c.getColumnIndex("ec_no"));
                        // _id is built by string concatenation, not addition. For example, ec_id
                        // "15" and Case_no "2" give "152".
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();
                     // Records whose Registration_Date is exactly this string are skipped
                     // completely: nothing is stored and Delete_Mother is not checked. This loop
                     // has no try/catch, so an exception in any record leaves the method. That
                     // skips every later section and PregregSatus.
                     if(!parser.getValue(e,"Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
                         String[] created_on_date = parser.getValue(e, "Registration_Date").split("T");
                         String[] birthdate = parser.getValue(e, "Birth_Date").split("T");
                         // Records marked "1" are still stored. They are also collected, and the
                         // list is only appended to here, never cleared.
                         if(parser.getValue(e,"Delete_Mother").equalsIgnoreCase("1"))
                             deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                         mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"),
                                 parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                 parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                 parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                 parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                 parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                 parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"), parser.getValue(e, "Address"),
                                 created_on_date[0], parser.getValue(e, "Mobile_No"), parser.getValue(e, "Mobile_Relates_To"),
                                 parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), birthdate[0],
                                 parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                 parser.getValue(e, "JSY_Beneficiary"),
                                 parser.getValue(e, "Mobile_ID"), _id, ec_id, parser.getValue(e, "Case_no"),
                                 parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));
                         // The delete and insert are keyed by the same Registration_no. Keeping
                         // the delete first means a repeated sync writes the row again instead of
                         // adding another.
                         mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                         // The EC record's birth date is taken from the pregnancy record's
                         // Birth_Date date part.
                         mydb.updateEcDOB(parser.getValue(e, "Registration_no"), birthdate[0]);
                         mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), created_on_date[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"),
                                 birthdate[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H"),
                                 parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));
                     }
                }
            }


            // Like the pregnancy section, this loop has no outer try. Only the status update below
            // is guarded, so any other exception leaves the method before the ANC, delivery, PNC,
            // infant and ABHA sections run.
            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringMotherMedical).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    String[] lmp_date = parser.getValue(e, "LMP_Date").split("T");
                    String[] edd = parser.getValue(e, "EDD_Date").split("T");
                    String[] hiv_date = parser.getValue(e, "HIV_Date").split("T");
                    String[] vdrl_date = parser.getValue(e, "VDRL_Date").split("T");

                    mydb.NewServerMedical(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                            parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), lmp_date[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "Place_name"), vdrl_date[0], parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Test"), hiv_date[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));

                    // Unlike NewServerMedical, this call gets the raw VDRL_Date and HIV_Date
                    // values rather than their date parts.
                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), lmp_date[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"),
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Other_L2L_Complication"), parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Date"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"));

                    // By this point both medical writes have already run. A non-numeric Case_no
                    // only skips the status update.
                    try{
                        mydb.updatePregRegStatusInEC(parser.getValue(e,"Registration_no"), Integer.parseInt(parser.getValue(e,"Case_no")));
                    }catch (Exception e2){
                        e2.printStackTrace();
                    }
                }
            }

            if (resultStringAnc != null) {
                mydb.deleteANC(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringAnc).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    String[] tt1, tt2, tt5;
                    int anc_checkup, visitNumber;
                    Element e = (Element) nl.item(i);
                    try {

                        String[] anc_date = parser.getValue(e, "ANC_Date").split("T");

                        String u_ttcode = parser.getValue(e, "TT_Code");

                        tt1 = new String[2];
                    tt2 = new String[2];
                    tt5 = new String[2];

                    // TT_Code picks which array receives the TT date: "13" fills tt5, "14" fills
                    // tt1 and "17" fills tt2. Any other code leaves all three holding nulls. A
                    // null TT_Code throws NullPointerException from the switch and skips this
                    // record.
                    switch (u_ttcode) {
                        case "13":

                            tt5 = parser.getValue(e, "TT_Date").split("T");
                            break;
                        case "14":

                            tt1 = parser.getValue(e, "TT_Date").split("T");
                            break;

                        case "17":

                            tt2 = parser.getValue(e, "TT_Date").split("T");
                            break;

                    }

                    if (tt1[0] == null) {
                        tt1[0] = null;
                    }
                    if (tt2[0] == null) {
                        tt2[0] = null;
                    }
                    if (tt5[0] == null) {
                        tt5[0] = null;
                    }


                    String[] maternal_death = parser.getValue(e, "Maternal_Death").split("T");
                    String[] abortion_date = parser.getValue(e, "Abortion_date").split("T");

                    // getting beneficiary id and ANC checkup count from the database
                    String ec_beneficiaryid = parser.getValue(e, "ASHA_ID");
                    anc_checkup = 0;
                    // With no matching row, _id becomes "" and anc_checkup stays 0.
                    c = mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                    if (c.moveToFirst()) {
                        _id = c.getString(c.getColumnIndex("_id"));
                        anc_checkup = c.getInt(c.getColumnIndex("anc_checkup"));
                    } else {
                        _id = "";
                    }
                    // This delete runs even when no beneficiary was found and _id is "", before
                    // anything is inserted for this record.
                    mydb.deleteANCWITHMOBILEID(_id);
                    // An empty ANC_No counts as visit 0. A non-numeric value throws and the catch
                    // below skips the record.
                    visitNumber = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "ANC_No"));
                    PrintLogClass.printLogD("***** visitNumber", "" + anc_checkup);
                    PrintLogClass.printLogD("***** anc_visit", "" + visitNumber);
                    PrintLogClass.printLogD("***** condition", "" + (anc_checkup < visitNumber));
                    // This keeps the larger of the stored checkup count and this visit's number.
                    // Stored 2 with ANC_No 4 gives 4; stored 5 with ANC_No 3 stays 5.
                    anc_checkup = (anc_checkup < visitNumber) ? visitNumber : anc_checkup;

                    // The visit number maps to a column name by modulo 7: 1..6 give
                    // anc1_date..anc6_date and 0 gives anc7_date. So 7 gives anc7_date, 8 gives
                    // anc1_date again, and an empty ANC_No (0) gives anc7_date. A negative number
                    // such as -1 has remainder -1 and falls through to anc1_date.
                    String nextVisit = visitNumber%7 ==1 ? "anc1_date": visitNumber % 7 == 2 ? "anc2_date" : visitNumber % 7 == 3 ? "anc3_date" : visitNumber % 7 == 4 ? "anc4_date" : visitNumber % 7 == 5 ? "anc5_date" : visitNumber % 7 == 6 ? "anc6_date" : visitNumber % 7 == 0 ? "anc7_date":"anc1_date";
                    // The first-visit row is replaced for visits 1, 8, 15 and so on, that is,
                    // whenever the number leaves remainder 1 after division by 7.
                    if (visitNumber%7 ==1) {
                        mydb.deleteAncVisit1(_id);
                        mydb.insertAncVisit1(ec_beneficiaryid, _id, parser.getValue(e, "Weight"),
                                parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                    }
                    // The ANC row is inserted only when a beneficiary was found. The visit-count
                    // query and ServerANC below still run with an empty _id.
                    if(!_id.equals("")) {
                        mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "FacilityPlaceANCDone"), anc_date[0], parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"),
                                parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Induced_Indicate_Facility"), abortion_date[0], parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), tt5[0], tt1[0], tt2[0],
                                parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                "", parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"), parser.getValue(e, "Death_Reason"), maternal_death[0]);

                    }

                    // COUNT always returns one row, so normally visitCount is the number of anc
                    // rows for this _id, counted after the insert above. anc_checkup is used only
                    // if the cursor is null or empty.
                    Cursor pc = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" +_id+"'");
                    int visitCount = anc_checkup;
                    if (pc != null && pc.getCount() > 0 && pc.moveToFirst()) {
                        visitCount = pc.getInt(0);

                    }
                    if(pc!=null)
                    pc.close();

                    // The ANC count sent here is visitCount, not the record's ANC_No, while
                    // nextVisit is derived from ANC_No.
                    mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                            parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(visitCount), parser.getValue(e, "ANC_Type"), anc_date[0],
                            parser.getValue(e, "Pregnancy_Month"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Abortion_Preg_Weeks"), parser.getValue(e, "Weight"),
                            parser.getValue(e, "BP_Systolic"), parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Odema_Feet"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Urine_Sugar"),
                            parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), tt5[0], tt1[0], tt2[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"),
                            parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), parser.getValue(e, "Referral_Date"), parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"),
                            parser.getValue(e, "Maternal_Death"), maternal_death[0], parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), abortion_date[0], parser.getValue(e, "Urine_Test"),
                            parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"), parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID"), nextVisit,parser.getValue(e, "Case_no"));

                    // This compares with equals, so only the lowercase string "true" triggers the
                    // status update.
                    if((parser.getValue(e, "Abortion_IfAny").equals("true"))){
                        mydb.updatePancstatusUpdate(parser.getValue(e,"Registration_no"),Integer.parseInt(parser.getValue(e,"Case_no")));

                    }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            if (resultStringDelivery != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringDelivery).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    c=mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {

                        String[] delivery_date = parser.getValue(e, "Delivery_date").split("T");
                        String[] discharge_date = parser.getValue(e, "Discharge_Date").split("T");
                        String[] jsy_paid_date = parser.getValue(e, "JSY_Paid_Date").split("T");

                        // Only the exact value "0" triggers the re-registration status update.
                        // Case is ignored.
                        if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0")) {

                            mydb.updateReRegStatus(parser.getValue(e,"Registration_no"),parser.getValue(e,"Case_no"));
                        }


                        // This stays 0 when Delivery_Outcomes is missing, empty or not a number,
                        // so no extra child is inserted.
                        int delivery_outcome = 0;
                        try {
                            if (parser.getValue(e, "Delivery_Outcomes") != null && parser.getValue(e, "Delivery_Outcomes").length() > 0) {
                                delivery_outcome = Integer.parseInt(parser.getValue(e, "Delivery_Outcomes"));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        mydb.ServerDelivery(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), delivery_date[0], parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"),
                                parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"), parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"),
                                parser.getValue(e, "Death_Cause"), parser.getValue(e, "Death_Other"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "Discharge_Date"), parser.getValue(e, "JSY_Benificiary"), parser.getValue(e, "JSY_Paid_Date"),
                                parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Discharge_Time"),parser.getValue(e, "LiveBirth"),
                                parser.getValue(e, "StillBirth"), parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"),parser.getValue(e, "Financial_Yr"));

                        // Existing delivery rows for the registration and kids for rchID and
                        // Case_no are removed before insertDelivery and the child loop. If this
                        // order were swapped, the rows just written would be deleted.
                        mydb.deleteDelivery(parser.getValue(e, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(e, "Case_no"));

                        mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), delivery_date[0],
                                parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"),
                                parser.getValue(e, "Delivery_Complication"), "", "0", parser.getValue(e, "Death_Cause"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"),
                                discharge_date[0], parser.getValue(e, "Discharge_Time"), parser.getValue(e, "JSY_Benificiary"), jsy_paid_date[0], parser.getValue(e, "JSY_Cheque_no"),parser.getValue(e, "DeliveryLocationID"),parser.getValue(e, "HealthSubFacility_Code"));

                        // Only children 1 to delivery_outcome-1 are considered. For example,
                        // outcome 3 gives children 1 and 2, and outcome 0 or 1 gives none. A child
                        // is inserted only while its index is below LiveBirth and
                        // getMotherRowRecords is at most that index. With LiveBirth 2 and outcome
                        // 3, only child 1 can be inserted.
                        for (int child = 1; child < delivery_outcome; child++) {
                            // A non-numeric LiveBirth, or fewer than six entries in kidsData,
                            // throws here. The catch below then skips the rest of this record,
                            // including the status update, but the delivery rows written above
                            // stay.
                            if(  child<Integer.parseInt(parser.getValue(e, "LiveBirth")) && ( mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no") ) <= child) ) {
                                PrintLogClass.printLogD("ContentValues", "doInBackground: " + child+"--"+parser.getValue(e, "Registration_no"));
                                ArrayList<String> kidsData = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, kidsData.get(0), kidsData.get(1),
                                        kidsData.get(2), kidsData.get(3), kidsData.get(4), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Type"),
                                        delivery_date[0], parser.getValue(e, "LiveBirth"), 0, parser.getValue(e, "Registration_no"), "0", "0",
                                        kidsData.get(5), state_code, district_code, healthblock_code,taluka_code,healthfacility_code,
                                        healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"),"","4");
                            }

                        }

                        // The status update needs a non-empty date part. A Delivery_date without
                        // "T" is used whole.
                        if (!TextUtils.isEmpty(delivery_date[0])) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            if (resultStringPnc != null) {
                mydb.deletePnc(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringPnc).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    // An empty PNC_No counts as 0. This parse and the cursor lookup below run
                    // outside the try, so a non-numeric PNC_No ends the whole method, not just
                    // this record.
                    Integer anc_visit = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
                    // Same scheme with modulo 5: 1..4 give pnc1_date..pnc4_date and 0 gives
                    // pnc5_date. So 5 gives pnc5_date, 6 gives pnc1_date, and an empty PNC_No (0)
                    // gives pnc5_date.
                    String pncNumber = anc_visit%5 ==1? "pnc1_date": anc_visit % 5 == 2 ? "pnc2_date" : anc_visit % 5 == 3 ? "pnc3_date" : anc_visit % 5 == 4 ? "pnc4_date" : anc_visit % 5 == 0 ? "pnc5_date" : "pnc1_date";
                    c=mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));

                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {
                        String anmId = parser.getValue(e, "ANM_ID");
                        String ashaId = parser.getValue(e, "ASHA_ID");
                        String[] pnc_date = parser.getValue(e, "PNC_Date").split("T");
                        String[] mother_death_date = parser.getValue(e, "Mother_Death_Date").split("T");

                        // A mother PNC row is added only if none exists yet for this _id and
                        // PNC_Type, so a repeated visit type is not inserted twice.
                        if(_id!=null){
                            boolean isMotherExist = mydb.ismotherpncvisitexist(_id,parser.getValue(e, "PNC_Type"));
                            if(!isMotherExist)
                            mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "",parser.getValue(e, "PNC_Type"),parser.getValue(e, "PNC_No"), pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"),
                                    parser.getValue(e, "OtherPPC_Method"),parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"),parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "ReferralLoationOther_Mother"),parser.getValue(e, "Mother_Death"),
                                    mother_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"),"");
                        }
                        // Unlike the ANC section, the fallback here is 0. The count includes a
                        // visit inserted just above.
                        Cursor pc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" +_id+"'");
                        int visitCount = 0;
                        if (pc != null && pc.getCount() > 0 && pc.moveToFirst()) {
                            visitCount = pc.getInt(0);
                        }
                        if(pc!=null)
                        pc.close();

                        mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(visitCount),pncNumber, parser.getValue(e, "PNC_Type"),
                                pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"),
                                parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "Mother_Death"), parser.getValue(e, "Place_of_death"),
                                mother_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "",
                                parser.getValue(e, "Remarks"), anmId, ashaId,parser.getValue(e, "Mobile_ID"),parser.getValue(e, "Case_no"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            if (resultStringInfantReg != null) {
                mydb.deleteInfantDetails(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringInfantReg).getElementsByTagName("Records");
                // The list is rebuilt on every infant sync, so afterwards it holds only the
                // Infant_Ids of this response, in record order.
                if(childRCHIDList !=null && childRCHIDList.size()>0)
                    childRCHIDList.clear();
                childRCHIDList = new ArrayList<>();
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    try {
                        String[] opv_date = parser.getValue(e, "OPV_Date").split("T");
                        String[] bcg_date = parser.getValue(e, "BCG_Date").split("T");
                        String[] hepb_date = parser.getValue(e, "HEP_B_Date").split("T");
                        String[] vitk_date = parser.getValue(e, "Vit_K_Date").split("T");

                        // Empty date parts are stored as null instead of as empty strings.
                        if (opv_date[0].equalsIgnoreCase("") || opv_date[0] == null) {
                            opv_date[0] = null;
                        }
                        if (bcg_date[0].equalsIgnoreCase("") || bcg_date[0] == null) {
                            bcg_date[0] = null;
                        }
                        if (hepb_date[0].equalsIgnoreCase("") || hepb_date[0] == null) {
                            hepb_date[0] = null;
                        }
                        if (vitk_date[0].equalsIgnoreCase("") || vitk_date[0] == null) {
                            vitk_date[0] = null;
                        }

                        // The id is added before the database steps, so it stays in the list even
                        // if a later step of this record fails.
                        childRCHIDList.add(parser.getValue(e,"Infant_Id"));
                        c=mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        String anmId = parser.getValue(e, "ANM_ID");
                        String ashaId = parser.getValue(e, "ASHA_ID");
                        // The mobile number is read from preg_reg for the current _id and goes
                        // into the ServerInfant key. It stays "" when no row is found.
                        Cursor c = mydb.rawQuery("SELECT mobile from preg_reg where _id=" +_id );
                        String mobileNo = "";
                        if (c != null && c.moveToFirst()) {
                            mobileNo = c.getString(0);
                        }
                        c.close();

                        mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"),
                                parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"),
                                parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"),
                                parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hepb_date[0], vitk_date[0],
                                anmId, ashaId, parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"),_id+mobileNo+parser.getValue(e, "Infant_No"),parser.getValue(e, "Case_no"));

                        mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given"),
                                parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"),
                                parser.getValue(e, "Any_Defect_Seen_At_Birth"), "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0],
                                hepb_date[0], vitk_date[0], parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_No"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            //Prepare data for abha
            if (resultStringABHA != null) {
                mydb.deleteAbhaDetails(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringABHA).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    // Each field is read in its own try. A failing read leaves only that variable
                    // null and the remaining fields are still read.
                    try {
                        String registration_no = null;
                        String u_hid = null;
                        String u_hidn = null;
                        String u_healthname = null;
                        String u_dob = null;
                        String u_address = null;

                        try {
                            parser.getValue(e, "State_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "District_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            registration_no = parser.getValue(e, "Registration_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Case_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_hid = parser.getValue(e, "HealthId");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_hidn = parser.getValue(e, "HealthIdNumber");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_healthname = parser.getValue(e, "Name_PW");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_dob = parser.getValue(e, "Birth_Date");
                            // The first 10 characters are kept. For example, yyyy-MM-ddT00:00:00
                            // becomes yyyy-MM-dd. A value shorter than 10 keeps its full text, and
                            // null leaves u_dob null.
                            u_dob = u_dob.substring(0, 10);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_address = parser.getValue(e, "Address");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String u_date = null;

                        try {
                            parser.getValue(e, "Registration_Date");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "IP_address");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Created_By");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_date = parser.getValue(e, "Created_On");
                            // Same trimming as the birth date. The result is passed twice to
                            // insertHealthIdFTDData.
                            u_date = u_date.substring(0, 10);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String u_consent = null;
                        String text_match_score_as_abha = null;
                        String centre_code = null;
                        String state = null;
                        String district = null;
                        String org_id = null;
                        String block_code = null;
                        String village_code = null;

                        try {
                            u_consent = parser.getValue(e, "Is_Consent_given");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "HID_linked_date");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Name_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "DOB_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Mobile_no_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            text_match_score_as_abha = parser.getValue(e, "Name_match_score_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Approved_ABHA_Logic");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Approved_ABHA_Logic1");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "SourceID");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            state = parser.getValue(e, "State_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            district = parser.getValue(e, "District_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            block_code = parser.getValue(e, "HealthBlock_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            centre_code = parser.getValue(e, "HealthFacility_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            org_id = parser.getValue(e, "HealthSubFacility_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            village_code = parser.getValue(e, "Village_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String ec_no = null;
                        String beneficiary_id = null;
                        // With no matching EC row, ec_no and beneficiary_id stay null in the
                        // stored ABHA row.
                        c = mydb.getEcId(registration_no);
                        if (c.moveToFirst()) {
                            beneficiary_id = c.getString(c.getColumnIndex("id"));
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        mydb.insertHealthIdFTDData("", "", u_hidn, "", "",
                                "", u_hid, "", "", registration_no,
                                registration_no, ec_no, u_date, u_date, text_match_score_as_abha,
                                beneficiary_id, "1", "Success", u_consent, u_healthname,
                                u_address, u_dob, state, district, block_code, centre_code, org_id, village_code);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // This runs only after every section has finished. Failures caught inside a per-record
            // try do not stop it, but an exception from an unguarded loop (pregnancy, medical, the
            // PNC number parse) does.
            new PregregSatus().execute();
        }

    }

}
