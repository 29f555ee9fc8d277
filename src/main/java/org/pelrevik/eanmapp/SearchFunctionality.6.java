package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import java.util.ArrayList;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that writes a beneficiary's downloaded records into the local database through
 * DBAdapter. Each record set arrives as an XML string with one "Records" element per row.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Key for the bulk deletes in the EC tracking, ANC, PNC, infant and ABHA sections, and for the
     * child-row delete in delivery.
     */
    String rchID = "";
    /**
     * Shared cursor, reassigned for each lookup and closed right after it is read.
     */
    Cursor c;
    /**
     * Error message from each download. Any non-null value stops all writes in
     * updateAllDataOfBeneficiary.
     */
    String messageDelivery, messagePregReg, messagePnc, messageInfant, messageEC, messageECTracking, messageMedical, messageANC, messageABHA;
    /**
     * Raw XML for each record set. A null value skips that section only.
     */
    String resultStringDelivery, resultStringPregReg, resultStringECTacking, resultStringEC, resultStringInfantReg, resultStringABHA, resultStringMotherMedical, resultStringAnc, resultStringPnc;
    /**
     * Shared across records and sections. A lookup that finds no row leaves the previous value in
     * place.
     */
    String _id, ec_id;
    private DBAdapter mydb;
    String case_no;
    String district_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code, state_code;
    int case_no1 = 1;
    /**
     * Filled with Registration_no values whose Delete_Mother is "1". Nothing here clears the list,
     * so it grows across calls.
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();

    // Writes the records downloaded from the server into the local database once every
    // download finished without an error message, then starts PregregSatus.
    private void updateAllDataOfBeneficiary() {


        // Nothing is written unless all nine download messages are null. One failed download skips
        // every section, including the deletes, and PregregSatus is not started.
        if (messageEC == null
                && messageECTracking == null
                && messagePregReg == null
                && messageMedical == null
                && messageANC == null
                && messageDelivery == null
                && messagePnc == null
                && messageInfant == null
                && messageABHA == null) {

            //EC REGISTRATION...
            if (resultStringEC != null) {
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringEC);


                // All Records elements in document order. When there are none, the loop does
                // nothing.
                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {
                    String hus_current_age;
                    Element e = (Element) nl.item(j);

                    // A missing or empty husband's age is written as "0" in both update paths.
                    hus_current_age = (parser.getValue(e, "Hus_current_age") != null && !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) ? parser.getValue(e, "Hus_current_age") : "0";
                    try {
                        // Runs before the EC update. Its failure is caught on its own, so the
                        // record is still written.
                        mydb.updateErrorRecordsAfterSync(parser.getValue(e, "Registration_no"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // Keeps only the date part of a "dateTtime" value: "yyyy-MM-ddTHH:mm:ss"
                    // becomes "yyyy-MM-dd". A value with no "T" is kept whole, and an empty value
                    // gives "".
                    String date_regis[] = parser.getValue(e, "Date_regis").split("T");

                    String birthday[] = parser.getValue(e, "Birth_Date").split("T");
                    // ReRegDone "0" makes both update calls pass "S" for Pregnant instead of the
                    // server's value.
                    String ReRegDone = parser.getValue(e, "ReRegDone");

                    try {
                        // A local case number of "0" sends the row to ServerUpdateECreg. Any other
                        // value goes to UpdateECreg, but only when the server's case number is not
                        // lower. For example, server 2 against local 3 leaves the local row
                        // unchanged.
                        String c_no = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
                        if (c_no.equalsIgnoreCase("0"))
                            mydb.ServerUpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status")
                                    , parser.getValue(e, "Infertility_refer"), ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), date_regis[0], "", parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthday[0]);
                        else {

                            // trim lets padded numbers such as " 2 " parse. A non-numeric Case_no
                            // throws, and the catch below skips only this record.
                            int server_case_no = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                            int db_case_no = Integer.parseInt(c_no.trim());
                            if (server_case_no >= db_case_no)
                                mydb.UpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status")
                                        , parser.getValue(e, "Infertility_refer"), ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), date_regis[0], "", parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthday[0]);
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }
            //EC TRACKING REGISTRATION...
            if (resultStringECTacking != null) {
                // Deletes the tracking rows for rchID before parsing, so they are replaced by the
                // download. They are deleted even when the response holds no Records.
                mydb.deleteEcsTracking(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringECTacking);


                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);
                    String visitdate[] = parser.getValue(e, "VisitDate").split("T");
                    String pregnant;
                    pregnant = parser.getValue(e, "Pregnant");


                    try {
                        String ec = null, id = null;
                        // When a local EC row exists, its pregnant value replaces the server's. If
                        // there is no row, ec and id stay null and the server's value is used.
                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            ec = c.getString(c.getColumnIndex("ec_no"));
                            id = c.getString(c.getColumnIndex("id"));
                            pregnant = c.getString(c.getColumnIndex("pregnant"));
                        }
                        c.close();

                        // A null pregnant value throws here, and the catch skips the record. The
                        // branches differ only in which Pregnant value ServerECTracking receives.
                        if (pregnant.equalsIgnoreCase("S")) {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"),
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
                                    parser.getValue(e, "Register_srno"),
                                    visitdate[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"),

                                    pregnant,
                                    parser.getValue(e, "Mobile_ID"),
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));
                            // InsertEcsTracking always receives the server's Pregnant, whichever
                            // branch runs.
                            mydb.InsertEcsTracking(ec, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        } else {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"),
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
                                    parser.getValue(e, "Register_srno"),
                                    visitdate[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"),

                                    parser.getValue(e, "Pregnant"),
                                    parser.getValue(e, "Mobile_ID"),
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));
                            mydb.InsertEcsTracking(ec, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }

            //PREGNANCY REGISTRATION...
            if (resultStringPregReg != null) {

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringPregReg);


                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);


                    // Unlike most sections, this loop has no try block. An exception from a
                    // lookup, a split or a write ends the whole method, so later sections and
                    // PregregSatus do not run.
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    // With no local EC row, _id and ec_id keep whatever the previous record or
                    // section left in them.
                    if (c.moveToFirst()) {
                        case_no = c.getString(c.getColumnIndex("case_no"));
                        c.getString(c.getColumnIndex("ec_no"));
                        ec_id = c.getString(c.getColumnIndex("id"));
                        // _id joins the local EC id and the server case number as text. For
                        // example, ec id "15" and Case_no "2" give "152".
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();
                    // Records whose Registration_Date equals this exact literal are not written at
                    // all. The comparison ignores case but must match the offset exactly.
                    if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
                        String registraion_date[] = parser.getValue(e, "Registration_Date").split("T");
                        String birthday[] = parser.getValue(e, "Birth_Date").split("T");
                        String delete_mother = parser.getValue(e, "Delete_Mother");
                        // A beneficiary marked Delete_Mother "1" is still written. Its number is
                        // only collected in deleted_PWBeneficiaryList.
                        if (delete_mother.equalsIgnoreCase("1")) {
                            deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                        }

                        mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"), parser.getValue(e, "Address"), registraion_date[0], parser.getValue(e, "Mobile_No"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), birthday[0], parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"), _id, ec_id, parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));

                        // Deletes the previous row for this Registration_no before inserting, so a
                        // repeated download does not add a second row.
                        mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                        mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), registraion_date[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"), birthday[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));
                    }
                }

            }

            //MEDICAL REGISTRATION...
            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringMotherMedical);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);
                    String done[] = parser.getValue(e, "LMP_Date").split("T");
                    String edd[] = parser.getValue(e, "EDD_Date").split("T");
                    String hiv[] = parser.getValue(e, "HIV_Date").split("T");
                    String vdrl[] = parser.getValue(e, "VDRL_Date").split("T");

                    // VDRL is passed twice, once trimmed to the date and once as the raw value.
                    // There is no try block here either, so a failure ends the method.
                    mydb.NewServerMedical(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), done[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Outcome_L2L_Preg"),
                            parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "Place_name"), vdrl[0], parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Test"), hiv[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));

                    // This call receives VDRL_Date and HIV_Date as raw values, not trimmed to the
                    // date.
                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), done[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Other_L2L_Complication"), parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Date"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"));
                    try {
                        // A non-numeric Case_no only skips this status update. The two writes
                        // above are already done.
                        mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
            //ANC REGISTRATION...
            if (resultStringAnc != null) {

                // Deletes all ANC rows for rchID before the loop, even when the response holds no
                // Records.
                mydb.deleteANC(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringAnc);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {


                    Element e = (Element) nl.item(j);
                    try {
                        String results[] = parser.getValue(e, "ANC_Date").split("T");

                        // Each array starts as two nulls. TT_Code 13, 14 or 17 fills exactly one
                        // of them from TT_Date; any other code leaves all three null. A null
                        // TT_Code makes the switch throw, and the record is skipped.
                        String TT[] = new String[2], TT2[] = new String[2], booster[] = new String[2];
                        String vaccination = "";

                        switch (parser.getValue(e, "TT_Code")) {
                            case "13":
                                TT = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "14":
                                TT2 = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "17":
                                booster = parser.getValue(e, "TT_Date").split("T");
                                break;

                        }
                        if (TT[0] == null) {
                            TT[0] = null;
                        }
                        if (TT2[0] == null) {
                            TT2[0] = null;
                        }
                        if (booster[0] == null) {
                            booster[0] = null;
                        }
                        String maternal_death[] = parser.getValue(e, "Maternal_Death").split("T");
                        String abortion[] = parser.getValue(e, "Abortion_date").split("T");

                        // The ASHA id from the record is used as the creator of the visit-1 row.
                        String created_by = parser.getValue(e, "ASHA_ID");
                        int anc_count = 0;
                        // With no matching beneficiary, _id becomes "". The local ANC insert below
                        // is then skipped, but ServerANC still writes the record.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            _id = c.getString(c.getColumnIndex("_id"));
                            anc_count = c.getInt(c.getColumnIndex("anc_checkup"));
                        } else {
                            _id = "";
                        }
                        mydb.deleteANCWITHMOBILEID(_id);
                        Integer temp = 0;
                        // An empty ANC_No counts as 0. A non-numeric value throws, and the record
                        // is skipped.
                        if (parser.getValue(e, "ANC_No").equalsIgnoreCase(""))
                            temp = 0;
                        else
                            temp = Integer.parseInt(parser.getValue(e, "ANC_No"));

                        Integer visitNumber = 0;

                        visitNumber = anc_count;


                        PrintLogClass.printLogD("***** visitNumber", visitNumber + "");
                        PrintLogClass.printLogD("***** anc_visit", temp + "");
                        PrintLogClass.printLogD("***** condition", (visitNumber < temp) + "");

                        // Keeps the larger of the stored anc_checkup count and the server's
                        // ANC_No. For example, 3 stored and ANC_No 5 gives 5.
                        if (visitNumber < temp)
                            visitNumber = temp;
                        String anc_visit = "";
                        // Maps ANC_No onto seven date columns by remainder. Remainders 1 to 6 pick
                        // anc1 to anc6 and 0 picks anc7, so 7 gives anc7, 8 wraps to anc1, and an
                        // empty ANC_No (0) also gives anc7. A negative ANC_No leaves a negative
                        // remainder and falls to the last else. Only a remainder of 1 rewrites the
                        // visit-1 row.
                        if (temp % 7 == 1) {
                            mydb.deleteAncVisit1(_id);
                            anc_visit = "anc1_date";
                            // Blood pressure is stored here as one string, systolic then
                            // diastolic: 120 and 80 become "120/80". The visit-1 row for _id is
                            // deleted just before this insert.
                            mydb.insertAncVisit1(created_by, _id, parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                        } else if (temp % 7 == 2)
                            anc_visit = "anc2_date";
                        else if (temp % 7 == 3)
                            anc_visit = "anc3_date";
                        else if (temp % 7 == 4)
                            anc_visit = "anc4_date";
                        else if (temp % 7 == 5)
                            anc_visit = "anc5_date";
                        else if (temp % 7 == 6)
                            anc_visit = "anc6_date";
                        else if (temp % 7 == 0)
                            anc_visit = "anc7_date";
                        else
                            anc_visit = "anc1_date";
                        // Local ANC rows are only written for a beneficiary found above.
                        if (!_id.equals("")) {
                            mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "FacilityPlaceANCDone"), results[0], parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Induced_Indicate_Facility"), abortion[0], parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"), parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), TT[0], TT2[0], booster[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), vaccination, parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"), parser.getValue(e, "Death_Reason"), maternal_death[0]);
                        }


                        // the stored visit count replaces the visit number when rows exist for this beneficiary
                        Cursor c2;

                        // COUNT always returns exactly one row, even when no anc row matches. So
                        // whenever a cursor comes back, the visit number sent to ServerANC is this
                        // count, zero included. That count replaces the larger of anc_checkup and
                        // ANC_No chosen above, and it already includes any row insertANC just
                        // added for this _id.
                        c2 = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        if (c2 != null && (c2.getCount() > 0)) {
                            if (c2.moveToFirst()) {
                                visitNumber = c2.getInt(0);
                            }
                        }

                        if (c2 != null) {
                            c2.close();
                        }

                        mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(visitNumber), parser.getValue(e, "ANC_Type"), results[0], parser.getValue(e, "Pregnancy_Month"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Abortion_Preg_Weeks"), parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic"), parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Odema_Feet"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), TT[0], TT2[0], booster[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), parser.getValue(e, "Referral_Date"), parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"), maternal_death[0], parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), abortion[0], parser.getValue(e, "Urine_Test"), parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"), parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID"), anc_visit, parser.getValue(e, "Case_no"));
                        // Only the exact lowercase "true" counts. A non-numeric Case_no throws
                        // after ServerANC has already written the record.
                        if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }


                }

            }
            //DELIVERY REGISTRATION...
            if (resultStringDelivery != null) {
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringDelivery);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);

                    // With no matching row, _id and ec_id keep the values from the previous record
                    // or section.
                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {
                        String delidate[] = parser.getValue(e, "Delivery_date").split("T");
                        String discharge[] = parser.getValue(e, "Discharge_Date").split("T");
                        String value2[] = parser.getValue(e, "JSY_Paid_Date").split("T");

                        // ReRegDone "0" triggers updateReRegStatus before the delivery is written.
                        if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0"))
                            mydb.updateReRegStatus(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));


                        // A missing or non-numeric Delivery_Outcomes leaves noOfKid at 0 without
                        // skipping the record. The inner try confines the parse failure.
                        int noOfKid = 0;
                        try {
                            if (parser.getValue(e, "Delivery_Outcomes") != null && parser.getValue(e, "Delivery_Outcomes").length() > 0)
                                noOfKid = Integer.parseInt(parser.getValue(e, "Delivery_Outcomes"));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        mydb.ServerDelivery(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), delidate[0], parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"), parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"), parser.getValue(e, "Death_Cause"), parser.getValue(e, "Death_Other"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "Discharge_Date"), parser.getValue(e, "JSY_Benificiary"), parser.getValue(e, "JSY_Paid_Date"), parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Discharge_Time"), parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"), parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"));

                        // Old delivery and child rows are removed before the insert. Delivery rows
                        // are matched by Registration_no, child rows by rchID and Case_no.
                        mydb.deleteDelivery(parser.getValue(e, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(e, "Case_no"));
                        mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), delidate[0], parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Complication"), "", "0", parser.getValue(e, "Death_Cause"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"), discharge[0], parser.getValue(e, "Discharge_Time"), parser.getValue(e, "JSY_Benificiary"), value2[0], parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "DeliveryLocationID"), parser.getValue(e, "HealthSubFacility_Code"));

                        // The loop starts at 1, so it only considers children after the first.
                        // With Delivery_Outcomes 3 it runs for i = 1 and 2; with 0 or 1 it never
                        // runs.
                        for (int i = 1; i < noOfKid; i++) {

                            // A child row is only considered while i is below LiveBirth. With
                            // LiveBirth 2, only i = 1 qualifies. A non-numeric LiveBirth throws
                            // here, and the outer catch then skips the status update below. The
                            // delivery rows are already written by then.
                            if (i < Integer.parseInt(parser.getValue(e, "LiveBirth"))) {
                                // Inserts only when the mother has no more than i rows for this
                                // case. Children already present are not added again on a repeated
                                // download.
                                if (mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no")) <= i) {
                                    PrintLogClass.printLogD("ContentValues", "doInBackground: " + i + "--" + parser.getValue(e, "Registration_no"));
                                    // insertTwins reads six entries from this list. A shorter list
                                    // throws, and the outer catch handles it.
                                    ArrayList<String> motherDetails = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                    // The location codes passed here come from this activity's
                                    // fields, not from the downloaded record.
                                    mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, motherDetails.get(0), motherDetails.get(1), motherDetails.get(2), motherDetails.get(3), motherDetails.get(4), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Type"), delidate[0], parser.getValue(e, "LiveBirth"), 0, parser.getValue(e, "Registration_no"), "0", "0", motherDetails.get(5), state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"), "", "4");
                                }
                            }
                        }

                        // An empty Delivery_date gives "" here, so the status update only follows
                        // a delivery that has a date.
                        if (!TextUtils.isEmpty(delidate[0])) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }
            //PNC REGISTRATION...
            if (resultStringPnc != null) {
                // Deletes all PNC rows for rchID before the loop, even when the response holds no
                // Records.
                mydb.deletePnc(rchID);

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringPnc);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);

                    // An empty PNC_No counts as 0. This parse and the lookup below sit outside the
                    // try, so a non-numeric PNC_No ends the method.
                    Integer temp = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
                    String pnc_visit = "";
                    // Five columns by remainder. Remainders 1 to 4 pick pnc1 to pnc4 and 0 picks
                    // pnc5, so 5 gives pnc5, 6 wraps to pnc1, and an empty PNC_No gives pnc5.
                    if (temp % 5 == 1)
                        pnc_visit = "pnc1_date";
                    else if (temp % 5 == 2)
                        pnc_visit = "pnc2_date";
                    else if (temp % 5 == 3)
                        pnc_visit = "pnc3_date";
                    else if (temp % 5 == 4)
                        pnc_visit = "pnc4_date";
                    else if (temp % 5 == 0)
                        pnc_visit = "pnc5_date";
                    else
                        pnc_visit = "pnc1_date";

                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));

                    }
                    c.close();
                    try {
                        String pncdate[] = parser.getValue(e, "PNC_Date").split("T");
                        String mo_death_date[] = parser.getValue(e, "Mother_Death_Date").split("T");
                        // Only a null _id skips the insert. An empty _id left by the ANC section
                        // still passes.
                        if (_id != null) {

                            // Adds a local visit only when none of this PNC_Type exists for _id.
                            if (!mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type"))) {
                                mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "", parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), pncdate[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"), mo_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"), "");
                            }
                        }
                        Cursor c2 = null;
                        int count = 0;

                        // The number of local mother_pnc rows for _id, including one just
                        // inserted, is sent to ServerPNC as the visit count. It is 0 when no row
                        // matches.
                        c2 = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        if (c2 != null && (c2.getCount() > 0)) {
                            if (c2.moveToFirst()) {
                                count = c2.getInt(0);
                            }


                        }
                        if (c2 != null) {
                            c2.close();
                        }


                        mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(count), pnc_visit, parser.getValue(e, "PNC_Type"), pncdate[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "Mother_Death"), parser.getValue(e, "Place_of_death"), mo_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "", parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }


                }

            }

            //INFANT REGISTRATION...
            if (resultStringInfantReg != null) {
                // Deletes all infant rows for rchID before the loop, even when the response holds
                // no Records.
                mydb.deleteInfantDetails(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringInfantReg);
                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {
                    //Infant Registration
                    Element e = (Element) nl.item(j);

                    try {
                        String opv_date[] = parser.getValue(e, "OPV_Date").split("T");
                        String bcg_date[] = parser.getValue(e, "BCG_Date").split("T");
                        String hepb_date[] = parser.getValue(e, "HEP_B_Date").split("T");
                        String vitk_date[] = parser.getValue(e, "Vit_K_Date").split("T");
                        // Empty vaccine dates are turned into null, so both writes store null
                        // instead of "".
                        if (opv_date[0].equalsIgnoreCase(""))
                            opv_date[0] = null;
                        if (bcg_date[0].equalsIgnoreCase(""))
                            bcg_date[0] = null;
                        if (hepb_date[0].equalsIgnoreCase(""))
                            hepb_date[0] = null;
                        if (vitk_date[0].equalsIgnoreCase(""))
                            vitk_date[0] = null;
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));

                        }
                        c.close();
                        // Reads the mobile stored with the pregnancy registration for _id. dt
                        // stays "" when no row matches.
                        Cursor c2 = mydb.rawQuery("SELECT mobile from preg_reg where _id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        String dt = "";
                        if (c2 != null && c2.moveToFirst()) {
                            dt = c2.getString(0);
                        }
                        c2.close();


                        // This key joins _id, dt and Infant_No as text. For example, "152" with an
                        // empty dt and Infant_No "1" gives "1521".
                        mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hepb_date[0], vitk_date[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"), _id + dt + parser.getValue(e, "Infant_No"), parser.getValue(e, "Case_no"));

                        mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hepb_date[0], vitk_date[0], parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_No"));



                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
            //ABHA REGISTRATION...
            if (resultStringABHA != null) {
                // Deletes all ABHA rows for rchID before the loop, even when the response holds no
                // Records.
                mydb.deleteAbhaDetails(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringABHA);
                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {
                    Element e = (Element) nl.item(j);

                    // every value is read on its own, so a failing field leaves it null and the record is still stored
                    try {
                        parser.getValue(e, "State_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "District_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String id = null;
                    try {
                        id = parser.getValue(e, "Registration_no");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Case_no");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String HealthId = null;
                    try {
                        HealthId = parser.getValue(e, "HealthId");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String HealthIdNumber = null;
                    try {
                        HealthIdNumber = parser.getValue(e, "HealthIdNumber");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Name_as_ABHA = null;
                    try {
                        Name_as_ABHA = parser.getValue(e, "Name_PW");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String DOB_as_ABHA = null;
                    try {
                        DOB_as_ABHA = parser.getValue(e, "Birth_Date");
                        // Keeps the first ten characters, the "yyyy-MM-dd" part. A shorter value
                        // throws, and the catch leaves the full untrimmed value assigned above.
                        DOB_as_ABHA = DOB_as_ABHA.substring(0, 10);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String address_as_abha = null;
                    try {
                        address_as_abha = parser.getValue(e, "Address");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Registration_Date");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "IP_address");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Created_By");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Created_On = null;
                    try {
                        Created_On = parser.getValue(e, "Created_On");
                        // Same ten-character trim as the birth date. On failure the raw value, or
                        // null, remains.
                        Created_On = Created_On.substring(0, 10);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Is_Consent_given = null;
                    try {
                        Is_Consent_given = parser.getValue(e, "Is_Consent_given");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "HID_linked_date");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Name_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "DOB_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Mobile_no_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Name_match_score_as_ABHA = null;
                    try {
                        Name_match_score_as_ABHA = parser.getValue(e, "Name_match_score_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Approved_ABHA_Logic");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Approved_ABHA_Logic1");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "SourceID");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String State_Code = null;
                    try {
                        State_Code = parser.getValue(e, "State_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String District_Code = null;
                    try {
                        District_Code = parser.getValue(e, "District_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Healthblockcode = null;
                    try {
                        Healthblockcode = parser.getValue(e, "HealthBlock_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String healthFacilityCode = null;
                    try {
                        healthFacilityCode = parser.getValue(e, "HealthFacility_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String healthSubFacilityCode = null;
                    try {
                        healthSubFacilityCode = parser.getValue(e, "HealthSubFacility_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    try {
                        String villageCode = null;
                        try {
                            villageCode = parser.getValue(e, "Village_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // id may be null if the read above failed. ec_id1 and id1 stay null when
                        // no EC row matches.
                        c = mydb.getEcId(id);
                        String ec_id1 = null;
                        String id1 = null;
                        if (c.moveToFirst()) {
                            ec_id1 = c.getString(c.getColumnIndex("ec_no"));
                            id1 = c.getString(c.getColumnIndex("id"));
                        }
                        c.close();


                        // Every ABHA row is stored with status "1" and "Success". Created_On fills
                        // two columns, and the registration number fills two others.
                        mydb.insertHealthIdFTDData("", "", HealthIdNumber, "", "", "", HealthId, "", "", id, id, ec_id1, Created_On, Created_On, Name_match_score_as_ABHA, id1, "1", "Success", Is_Consent_given, Name_as_ABHA, address_as_abha, DOB_as_ABHA, State_Code, District_Code, Healthblockcode, healthFacilityCode, healthSubFacilityCode, villageCode);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
            // Started only after every section of this call has been written. It is not started
            // when the method ends early on an exception.
            new PregregSatus().execute();
        }
    }
}
