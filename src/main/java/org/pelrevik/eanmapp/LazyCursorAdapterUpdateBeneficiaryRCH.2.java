package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A cursor adapter that also holds fetched server results and writes them into the local database
 * through DBAdapter.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    /**
     * This cursor is shared by all sections. Each lookup reassigns it and closes it before moving
     * on.
     */
    Cursor c;
    DBAdapter mydb;
    /**
     * This is the key for the per-section deletes that clear rows before server records are
     * reinserted.
     */
    String rchID = "";
    String case_no;
    String ec_no;
    String ec_id;
    /**
     * This field is shared by the preg-reg, ANC, delivery, PNC and infant sections. When a lookup
     * finds no row, it keeps the value from the previous record or section, and that value is
     * written with the current record. The EC section declares its own local _id, so it never
     * changes this field.
     */
    String _id;
    int case_no1 = 1;
    /**
     * Receives the Registration_no of each pregnancy record whose Delete_Mother is "1". This
     * method only appends to it.
     */
    ArrayList<String> deleted_PWBeneficiaryList=new ArrayList<String>();
    /**
     * Holds the Infant_Id values from the last infant response, in record order.
     */
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    String messageEC, messageECTracking, messagePregReg, messageMedical, messageANC, messageDelivery, messagePnc, messageInfant, messageABHA;
    String resultStringEC, resultStringECTacking, resultStringPregReg, resultStringMotherMedical, resultStringAnc,
            resultStringDelivery, resultStringPnc, resultStringInfantReg, resultStringABHA;
    /**
     * These location codes are used only for the twin rows created in the delivery section.
     */
    String state_code;
    String district_code;
    String healthblock_code;
    String taluka_code;
    String healthfacility_code;
    String healthsubfacility_code;

    /**
     * Null becomes the bare SQL keyword NULL. Any other value is quoted, with embedded single
     * quotes doubled, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Writes each non-null server XML result into the local tables in a fixed order: EC, EC
     * tracking, pregnancy registration, medical, ANC, delivery, PNC, infant, ABHA, then
     * PregregSatus. Most sections catch per-record exceptions and go on with the next record.
     */
    private void updateAllDataOfBeneficiary() {

        // Any non-null message field blocks every section below, including the final PregregSatus
        // task. The gate is all-or-nothing and is not checked per section.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null &&
                messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null && messageABHA == null) {

            if (resultStringEC != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringEC); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    String hus_currentage;
                    Element e = (Element) nl.item(i);
                    // A missing or empty husband age is stored as "0".
                    if (parser.getValue(e, "Hus_current_age") != null &&
                            !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) {
                        hus_currentage = parser.getValue(e, "Hus_current_age");
                    } else {
                        hus_currentage = "0";
                    }
                    // A failure here is only logged. The record is still written below.
                    try {
                        mydb.updateErrorRecordsAfterSync(parser.getValue(e, "Registration_no"));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Only the date part of the timestamp is kept, so "2020-05-01T00:00:00+05:30"
                    // becomes "2020-05-01". A value without "T" is kept whole, and "" gives "".
                    String date[] = parser.getValue(e, "Date_regis").split("T");
                    String date1[] = parser.getValue(e, "Birth_Date").split("T");
                    // When ReRegDone is "0", Pregnant is stored as "S" in both the insert and the
                    // update path. A null ReRegDone throws inside the try below, and this record
                    // is skipped.
                    String ReRegDone = parser.getValue(e, "ReRegDone");

                    try {
                        // A result of "0" takes the ServerUpdateECreg path. Any other value is
                        // parsed as the local case number and compared with the server's. This _id
                        // is local and shadows the field.
                        String _id = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
                        if(_id.equalsIgnoreCase("0")) {
                            mydb.ServerUpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                    parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"),
                                    parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"),
                                    parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"),
                                    parser.getValue(e, "Wife_marry_age"), hus_currentage, parser.getValue(e, "Hus_marry_age"),
                                    parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"),
                                    parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"),
                                    parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                    parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"),
                                    parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                    parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"),
                                    ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"),
                                    parser.getValue(e, "HusbandAadhaar_no"), date[0], "", parser.getValue(e, "Case_no"),
                                    parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), date1[0]);

                        }
                        else {
                            // A non-numeric case number from either side throws. The catch below
                            // then skips this record only.
                            int caseno = Integer.parseInt(_id.trim());
                            int casenoFromServer = Integer.parseInt(parser.getValue(e, "Case_no").trim());


                            // The server row wins on an equal or higher case number. For example,
                            // local 2 and server 2 updates, while server 1 leaves the local row
                            // untouched.
                            if (casenoFromServer >= caseno) {

                                mydb.UpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"),
                                        parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"),
                                        parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"),
                                        parser.getValue(e, "Wife_marry_age"), hus_currentage, parser.getValue(e, "Hus_marry_age"),
                                        parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"),
                                        parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"),
                                        parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                        parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"),
                                        parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                        parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"),
                                        ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"),
                                        parser.getValue(e, "HusbandAadhaar_no"), date[0], "", parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), date1[0]);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // The rows for rchID are deleted before parsing. A response with no Records still
            // clears the existing tracking rows.
            if (resultStringECTacking != null) {
                mydb.deleteEcsTracking(rchID);
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringECTacking); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String date[] = parser.getValue(e, "VisitDate").split("T");

                    // These defaults come from the server record. When a local EC row exists, the
                    // id, mobile id and pregnant status are all replaced by the local values.
                    String ecid = null, ecmobile_id = null, pregstatus = parser.getValue(e, "Pregnant");
                    try {
                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            ecmobile_id = c.getString(c.getColumnIndex("ec_no"));
                            ecid = c.getString(c.getColumnIndex("id"));
                            pregstatus = c.getString(c.getColumnIndex("pregnant"));
                        }
                        c.close();
                        // A local status of "S" sends the local status to ServerECTracking.
                        // Otherwise the server's Pregnant value is sent. InsertEcsTracking gets
                        // the server's Pregnant in both branches. A null status throws here, and
                        // the record is skipped.
                        if (pregstatus.equalsIgnoreCase("S")) {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"), date[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), pregstatus,
                                    parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));

                            mydb.InsertEcsTracking(ecmobile_id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), ecid, date[0],
                                    parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));


                        } else {

                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"), date[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Pregnant"),
                                    parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));


                            mydb.InsertEcsTracking(ecmobile_id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), ecid, date[0],
                                    parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // This section has no try/catch around its records. An exception from any record here
            // leaves the method, so the medical, ANC, delivery, PNC, infant and ABHA sections and
            // the PregregSatus task do not run.
            if (resultStringPregReg != null) {

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPregReg); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    // If no local EC row matches, case_no, ec_no, ec_id and _id keep their values
                    // from the previous record, and the writes below use them.
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    if (c.moveToFirst()) {

                        case_no = c.getString(c.getColumnIndex("case_no"));
                        ec_no = c.getString(c.getColumnIndex("ec_no"));
                        ec_id = c.getString(c.getColumnIndex("id"));
                        // The id is plain string concatenation with no separator or padding. For
                        // example, ec_id "12" and Case_no "3" give "123".
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();

                    // records carrying this placeholder registration date are skipped
                    if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {

                        String date[] = parser.getValue(e, "Registration_Date").split("T");
                        String date1[] = parser.getValue(e, "Birth_Date").split("T");

                        // A deleted mother is only noted in the list; her registration is still
                        // written below.
                        if(parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")){
                            deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                        }

                        mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"),
                                parser.getValue(e, "Address"), date[0], parser.getValue(e, "Mobile_No"),
                                parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code"),
                                parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"),
                                date1[0], parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "JSY_Beneficiary"),
                                parser.getValue(e, "Mobile_ID"), _id, ec_id, parser.getValue(e, "Case_no")
                                , parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"),
                                parser.getValue(e, "QRcode"));
                        // The delete by Registration_no runs before the insert, so a re-sync
                        // replaces the row instead of adding another.
                        mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                        mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), date[0], parser.getValue(e, "Register_srno"),
                                parser.getValue(e, "Name_PW"),
                                parser.getValue(e, "Age"),
                                date1[0], parser.getValue(e, "Address"),
                                parser.getValue(e, "Name_H"),
                                parser.getValue(e, "Religion_code"),
                                parser.getValue(e, "Caste"),
                                parser.getValue(e, "Mobile_Relates_To"),
                                parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"),
                                parser.getValue(e, "Entry_Type"));

                    }
                }
            }

            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringMotherMedical); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String date[] = parser.getValue(e, "LMP_Date").split("T");
                    String edd[] = parser.getValue(e, "EDD_Date").split("T");
                    String hivDate[] = parser.getValue(e, "HIV_Date").split("T");
                    String vdrl_date[] = parser.getValue(e, "VDRL_Date").split("T");
                    mydb.NewServerMedical(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                            parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                            parser.getValue(e, "Financial_Year"),
                            date[0], parser.getValue(e, "Reg_12Weeks"), edd[0],
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"),
                            parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"),
                            parser.getValue(e, "Place_name"), vdrl_date[0], parser.getValue(e, "VDRL_Date"),
                            parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Test"),
                            hivDate[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                            parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"),
                            parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));

                    // Unlike NewServerMedical, this call receives VDRL_Date and HIV_Date unsplit,
                    // with their time part.
                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), date[0], parser.getValue(e, "Reg_12Weeks"),
                            edd[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"),
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"),
                            parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Outcome_Last_Preg"),
                            parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Other_L2L_Complication"), parser.getValue(e, "Outcome_L2L_Preg"),
                            parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"),
                            parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Date"),
                            parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"),
                            parser.getValue(e, "Village_Code"));
                    // Case_no must be numeric. A parse failure skips only this status update,
                    // because both writes above have already been made.
                    try {
                        mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // The existing ANC rows for rchID are cleared first. Every record in the response is
            // then reinserted.
            if (resultStringAnc != null) {

                mydb.deleteANC(rchID);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringAnc); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    try {
                        String date[] = parser.getValue(e, "ANC_Date").split("T");
                        // Each array starts as two nulls, so element 0 stays null unless TT_Code
                        // picks that slot. Code 13 fills the first TT date, 14 the second, and 17
                        // the booster, and only one is filled per record. A null TT_Code throws in
                        // the switch, and the record is skipped.
                        String ttOneDate[] = new String[2], ttTwoDate[] = new String[2], boosterDate[] = new String[2];

                        switch (parser.getValue(e, "TT_Code")) {
                            case "13":
                                ttOneDate = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "14":
                                ttTwoDate = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "17":
                                boosterDate = parser.getValue(e, "TT_Date").split("T");
                        }
                        if (ttOneDate[0] == null)
                            ttOneDate[0] = null;
                        if (ttTwoDate[0] == null)
                            ttTwoDate[0] = null;
                        if (boosterDate[0] == null)
                            boosterDate[0] = null;

                        String mat_dt[] = parser.getValue(e, "Maternal_Death").split("T");
                        String absorptic_dt[] = parser.getValue(e, "Abortion_date").split("T");
                        String ASHAcode = parser.getValue(e, "ASHA_ID");
                        int visitNumber = 0;

                        // When no beneficiary row matches, _id becomes "". In that case insertANC
                        // below is skipped, but the delete by mobile id and ServerANC still run.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            _id = c.getString(c.getColumnIndex("_id"));
                            visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                        } else {
                            _id = "";
                        }
                        if (c != null) {
                            c.close();
                        }

                        // This runs before the empty check, so it is also called with "".
                        mydb.deleteANCWITHMOBILEID(_id);

                        int ancVisit = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "ANC_No"));
                        PrintLogClass.printLogD("***** visitNumber", "" + visitNumber);
                        PrintLogClass.printLogD("***** anc_visit", "" + ancVisit);
                        PrintLogClass.printLogD("***** condition", "" + (visitNumber < ancVisit));
                        // This maximum is kept only if the count query below yields no row. COUNT
                        // returns exactly one row, so whenever rawQuery returns a cursor,
                        // visitNumber becomes the stored row count.
                        if (visitNumber < ancVisit) {
                            visitNumber = ancVisit;
                        }
                        // visits cycle through seven date columns
                        String visit = "anc1_date";
                        // The visit number wraps onto seven date columns. 1 and 8 map to
                        // anc1_date, 7 and 0 map to anc7_date, and an empty ANC_No (0) also maps
                        // to anc7_date. A negative number gives a negative remainder in Java, so
                        // no branch matches and visit stays anc1_date. Only remainder 1 also
                        // rebuilds the AncVisit1 row.
                        if (ancVisit % 7 == 1) {
                            mydb.deleteAncVisit1(_id);
                            // Blood pressure is stored as one string, for example "120/80".
                            mydb.insertAncVisit1(ASHAcode, _id, parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic")+ "/" + parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                            visit = "anc1_date";
                        } else if (ancVisit % 7 == 2) {
                            visit = "anc2_date";
                        } else if (ancVisit % 7 == 3) {
                            visit = "anc3_date";
                        } else if (ancVisit % 7 == 4) {
                            visit = "anc4_date";
                        } else if (ancVisit % 7 == 5) {
                            visit = "anc5_date";
                        } else if (ancVisit % 7 == 6) {
                            visit = "anc6_date";
                        } else if (ancVisit % 7 == 0) {
                            visit = "anc7_date";
                        }

                        if (!_id.equals("")) {
                            mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "FacilityPlaceANCDone"),
                                    date[0], parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"),
                                    parser.getValue(e, "Abortion_IfAny"),
                                    parser.getValue(e, "Abortion_Type"),
                                    parser.getValue(e, "Induced_Indicate_Facility"), absorptic_dt[0],
                                    parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"),
                                    parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"),
                                    parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                    ttOneDate[0], ttTwoDate[0], boosterDate[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                    parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"),
                                    parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), "",
                                    parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"),
                                    parser.getValue(e, "Maternal_Death"),
                                    parser.getValue(e, "Death_Reason"), mat_dt[0]
                            );
                        }
                        // The count runs after insertANC, so it includes the row just inserted for
                        // this _id. That count, not ANC_No, is what ServerANC receives.
                        Cursor c1 = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        if (c1 != null && c1.getCount() > 0) {
                            if (c1.moveToFirst()) {
                                visitNumber = c1.getInt(0);
                            }
                        }

                        if (c1 != null) {
                            c1.close();
                        }

                        mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                String.valueOf(visitNumber), parser.getValue(e, "ANC_Type"), date[0],
                                parser.getValue(e, "Pregnancy_Month"),
                                parser.getValue(e, "Abortion_IfAny"),
                                parser.getValue(e, "Abortion_Type"),
                                parser.getValue(e, "Abortion_Preg_Weeks"),
                                parser.getValue(e, "Weight"),
                                parser.getValue(e, "BP_Systolic"),
                                parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "Odema_Feet"),
                                parser.getValue(e, "Hb_gm"),
                                parser.getValue(e, "Urine_Albumin"),
                                parser.getValue(e, "Urine_Sugar"),
                                parser.getValue(e, "Blood_Sugar_Fasting"),
                                parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                ttOneDate[0], ttTwoDate[0], boosterDate[0],
                                parser.getValue(e, "FA_Given"),
                                parser.getValue(e, "IFA_Given"),
                                parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                parser.getValue(e, "Referral_Date"),
                                parser.getValue(e, "Referral_facility"),
                                parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"),
                                mat_dt[0], parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"),
                                absorptic_dt[0],
                                parser.getValue(e, "Urine_Test"),
                                parser.getValue(e, "BloodSugar_Test"),
                                parser.getValue(e, "TT_Date"),
                                parser.getValue(e, "TT_Code"),
                                parser.getValue(e, "PPMC"),
                                parser.getValue(e, "Other"),
                                parser.getValue(e, "Mobile_ID"),
                                visit, parser.getValue(e, "Case_no")
                        );


                        // This compares exactly and is case-sensitive: only the string "true"
                        // triggers the status update.
                        if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"),
                                    Integer.parseInt(parser.getValue(e, "Case_no")));
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // There is no up-front delete by rchID in this section. Rows are replaced per record
            // further down.
            if (resultStringDelivery != null) {

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringDelivery); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();

                    try {
                        String date[] = parser.getValue(e, "Delivery_date").split("T");
                        String dis_date[] = parser.getValue(e, "Discharge_Date").split("T");
                        String jsypaiddate[] = parser.getValue(e, "JSY_Paid_Date").split("T");
                        if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0")) {
                            mydb.updateReRegStatus(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        }
                        int liveBirth = 0;
                        // An empty or non-numeric Delivery_Outcomes leaves liveBirth at 0. Only
                        // this parse is abandoned; the record itself continues.
                        try {
                            if (parser.getValue(e, "Delivery_Outcomes") != null && parser.getValue(e, "Delivery_Outcomes").length() > 0)
                                liveBirth = Integer.parseInt(parser.getValue(e, "Delivery_Outcomes"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        mydb.ServerDelivery(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), date[0],
                                parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"),
                                parser.getValue(e, "Delivery_Conducted_By"),
                                parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"),
                                parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"),
                                parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"),
                                parser.getValue(e, "Death_Cause"), parser.getValue(e, "Death_Other"),
                                parser.getValue(e, "Delivery_Outcomes"),
                                parser.getValue(e, "Discharge_Date"), parser.getValue(e, "JSY_Benificiary"),
                                parser.getValue(e, "JSY_Paid_Date"), parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"),
                                parser.getValue(e, "Discharge_Time"), parser.getValue(e, "LiveBirth"),
                                parser.getValue(e, "StillBirth"),
                                parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"));

                        // Delivery and child rows are removed per record before insertDelivery, so
                        // a re-sync of the same Registration_no and Case_no replaces them.
                        mydb.deleteDelivery(parser.getValue(e, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(e, "Case_no"));

                        mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id,
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "ANM_ID"),
                                date[0],
                                parser.getValue(e, "Delivery_Time"),
                                parser.getValue(e, "Delivery_Place"),
                                parser.getValue(e, "Delivery_Location"),
                                parser.getValue(e, "Delivery_Conducted_By"),
                                parser.getValue(e, "Delivery_Conducted_Other"),
                                parser.getValue(e, "Delivery_Type"),
                                parser.getValue(e, "Delivery_Complication"),
                                "",
                                "0",
                                parser.getValue(e, "Death_Cause"),
                                parser.getValue(e, "Delivery_Outcomes"),
                                parser.getValue(e, "LiveBirth"),
                                parser.getValue(e, "StillBirth"),
                                dis_date[0],
                                parser.getValue(e, "Discharge_Time"),
                                parser.getValue(e, "JSY_Benificiary"),
                                jsypaiddate[0],
                                parser.getValue(e, "JSY_Cheque_no"),
                                parser.getValue(e, "DeliveryLocationID"),
                                parser.getValue(e, "HealthSubFacility_Code"));

                        // Only children beyond the first are added as twin rows, k = 1 up to
                        // liveBirth - 1, and each k must also be below the LiveBirth field. For
                        // example, Delivery_Outcomes 3 with LiveBirth 2 inserts for k = 1 only.
                        if (liveBirth > 1) {
                            for (int k = 1; k < liveBirth; k++) {
                                // A non-numeric LiveBirth throws here. The outer catch then skips
                                // the rest of the record, including the status update below.
                                if (k < Integer.parseInt(parser.getValue(e, "LiveBirth"))) {
                                    // The child count is re-read on every pass. A row is inserted
                                    // only while the existing rows for this Registration_no and
                                    // Case_no number no more than k, so repeated syncs do not keep
                                    // adding rows.
                                    int countChild = mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                                    if (countChild <= k) {
                                        PrintLogClass.printLogD("LazyCursorAdapterUpdate", "doInBackground: " + k + "--" + parser.getValue(e, "Registration_no"));
                                        // insertTwins reads six entries from the parent details. A
                                        // shorter list throws, and the record is abandoned at the
                                        // outer catch.
                                        ArrayList<String> parentData = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                        mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, parentData.get(0),
                                                parentData.get(1),
                                                parentData.get(2),
                                                parentData.get(3),
                                                parentData.get(4),
                                                parser.getValue(e, "Delivery_Place"),
                                                parser.getValue(e, "Delivery_Type"),
                                                date[0], parser.getValue(e, "LiveBirth"), 0, parser.getValue(e, "Registration_no"), "0", "0", parentData.get(5),
                                                state_code, district_code, healthblock_code, taluka_code, healthfacility_code,
                                                healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                                parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"), "", "4");
                                    }
                                }
                            }
                        }

                        // The pregnancy status is updated only when the delivery date part is
                        // non-empty. Case_no must parse as an integer.
                        if (!TextUtils.isEmpty(date[0]))
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"),
                                    Integer.parseInt(parser.getValue(e, "Case_no")));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // The existing PNC rows for rchID are cleared before the records are reinserted.
            if (resultStringPnc != null) {
                mydb.deletePnc(rchID);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPnc); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    // This parseInt sits outside the try below. An empty PNC_No counts as 0, but a
                    // non-numeric value throws out of the method and skips the remaining sections.
                    int pnc_no = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
                    String col;
                    // The PNC number wraps onto five columns. 1 and 6 map to pnc1_date, 5 and 0
                    // map to pnc5_date, and an empty PNC_No (0) maps to pnc5_date. A negative
                    // remainder falls to the final else, which gives pnc1_date.
                    if (pnc_no % 5 == 1)
                        col = "pnc1_date";
                    else if (pnc_no % 5 == 2)
                        col = "pnc2_date";
                    else if (pnc_no % 5 == 3)
                        col = "pnc3_date";
                    else if (pnc_no % 5 == 4)
                        col = "pnc4_date";
                    else if (pnc_no % 5 == 0)
                        col = "pnc5_date";
                    else
                        col = "pnc1_date";

                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {

                        case_no1 = c.getInt(c.getColumnIndex("case_no"));

                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();

                    try {
                        String date[] = parser.getValue(e, "PNC_Date").split("T");
                        String death_date[] = parser.getValue(e, "Mother_Death_Date").split("T");
                        // The insert is skipped only while _id has never been set. Otherwise the
                        // current or a carried-over id is used.
                        if (_id != null) {
                            // At most one mother PNC row is inserted per _id and PNC_Type.
                            if (!mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type"))) {
                                mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id,
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"),
                                        "", parser.getValue(e, "PNC_Type"),
                                        parser.getValue(e, "PNC_No"),
                                        date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                        parser.getValue(e, "PPC"),
                                        parser.getValue(e, "OtherPPC_Method"),
                                        parser.getValue(e, "DangerSign_Mother"),
                                        parser.getValue(e, "DangerSign_Mother_Other"),
                                        parser.getValue(e, "ReferralFacility_Mother"),
                                        parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"), death_date[0],
                                        parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"), "");
                            }
                        }

                        // The count is taken after the optional insert, so it is the number of
                        // stored visits including this one.
                        Cursor c1 = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        int pnc_visit = 0;
                        if (c1 != null && c1.getCount() > 0) {
                            if (c1.moveToFirst()) {
                                pnc_visit = c1.getInt(0);
                            }
                        }
                        if (c1 != null) {
                            c1.close();
                        }

                        mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                String.valueOf(pnc_visit), col, parser.getValue(e, "PNC_Type"),
                                date[0],
                                parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                parser.getValue(e, "DangerSign_Mother"),
                                parser.getValue(e, "DangerSign_Mother_Other"),
                                parser.getValue(e, "ReferralFacility_Mother"),
                                parser.getValue(e, "PPC"),
                                parser.getValue(e, "OtherPPC_Method"),
                                parser.getValue(e, "Mother_Death"),
                                parser.getValue(e, "Place_of_death"), death_date[0],
                                parser.getValue(e, "Mother_Death_Reason"),
                                parser.getValue(e, "Mother_Death_Reason_Other"), "",
                                "", "", "", "", parser.getValue(e, "Remarks"),
                                parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"),
                                parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "Case_no")
                        );

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // The infant rows for rchID are cleared first. The same happens for ABHA rows below.
            if (resultStringInfantReg != null) {
                mydb.deleteInfantDetails(rchID);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringInfantReg); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");
                // The old list object is emptied before a new one is assigned, so any other holder
                // of the previous list also sees it emptied.
                if(childRCHIDList!=null && childRCHIDList.size()>0) {
                    childRCHIDList.clear();
                }
                childRCHIDList = new ArrayList<String>();
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    try {
                        String date1[] = parser.getValue(e, "OPV_Date").split("T");
                        String date2[] = parser.getValue(e, "BCG_Date").split("T");
                        String date3[] = parser.getValue(e, "HEP_B_Date").split("T");


                        String date8[] = parser.getValue(e, "Vit_K_Date").split("T");

                        // An empty date part is stored as null, not as an empty string.
                        if (date1[0].equalsIgnoreCase("") || date1[0] == null)
                            date1[0] = null;

                        if (date2[0].equalsIgnoreCase("") || date2[0] == null)
                            date2[0] = null;


                        if (date3[0].equalsIgnoreCase("") || date3[0] == null)
                            date3[0] = null;

                        if (date8[0].equalsIgnoreCase("") || date8[0] == null)
                            date8[0] = null;

                        // The Infant_Id is added before the database work. If a later step throws,
                        // the id stays in the list even though no rows were written.
                        childRCHIDList.add(parser.getValue(e, "Infant_Id"));
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"),parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        // A null _id becomes the unquoted NULL literal, and "_id=NULL" matches no
                        // row in SQL, so mobile_number stays "".
                        Cursor cursor = mydb.rawQuery("SELECT mobile from preg_reg where _id="+sqlLiteral(_id));
                        String mobile_number="";
                        if (cursor != null && cursor.moveToFirst()) {
                            mobile_number = cursor.getString(0);
                        }
                        cursor.close();

                        mydb.ServerInfant(
                                parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"),
                                parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"),
                                parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"),
                                date1[0], date2[0], date3[0], date8[0],
                                parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"),
                                _id + mobile_number + parser.getValue(e, "Infant_No"),
                                parser.getValue(e, "Case_no"));


                        mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no")
                                , parser.getValue(e, "Infant_Id")
                                , parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term")
                                , parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth")
                                , parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth")
                                , "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding")
                                , date1[0], date2[0], date3[0], date8[0], parser.getValue(e,"Infant_Name"),parser.getValue(e, "Infant_No"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // Each field is read in its own try. A failure leaves that variable null and the rest
            // of the record still continues.
            if (resultStringABHA != null) {
                mydb.deleteAbhaDetails(rchID);
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringABHA); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    try {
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

                        String REG_NO = null;
                        try {
                            REG_NO = parser.getValue(e, "Registration_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Case_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthId = null;
                        try {
                            HealthId = parser.getValue(e, "HealthId");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthIdNumber = null;
                        try {
                            HealthIdNumber = parser.getValue(e, "HealthIdNumber");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Name_PW = null;
                        try {
                            Name_PW = parser.getValue(e, "Name_PW");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Birth_Date = null;
                        try {
                            Birth_Date = parser.getValue(e, "Birth_Date");
                            // Keeps the first ten characters, so "2020-05-01T00:00:00" becomes
                            // "2020-05-01". A value shorter than ten characters throws after the
                            // assignment above, so Birth_Date keeps the full raw value.
                            Birth_Date = Birth_Date.substring(0,10);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Address = null;
                        try {
                            Address = parser.getValue(e, "Address");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Registration_Date");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "IP_address");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Created_By");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Created_On = null;
                        try {
                            Created_On = parser.getValue(e, "Created_On");
                            // Same ten-character cut as Birth_Date. On a short value Created_On
                            // keeps the raw string, and both Created_On arguments below receive
                            // it.
                            Created_On = Created_On.substring(0,10);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Is_Consent_given = null;
                        try {
                            Is_Consent_given = parser.getValue(e, "Is_Consent_given");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "HID_linked_date");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Name_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "DOB_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Mobile_no_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Name_match_score_as_ABHA = null;
                        try {
                            Name_match_score_as_ABHA = parser.getValue(e, "Name_match_score_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Approved_ABHA_Logic");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Approved_ABHA_Logic1");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "SourceID");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String State_Code_sub = null;
                        try {
                             State_Code_sub = parser.getValue(e, "State_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String District_Code_sub = null;
                        try {
                            District_Code_sub = parser.getValue(e, "District_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthBlock_Code = null;
                        try {
                            HealthBlock_Code = parser.getValue(e, "HealthBlock_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthFacility_Code = null;
                        try {
                            HealthFacility_Code = parser.getValue(e, "HealthFacility_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthSubFacility_Code = null;
                        try {
                            HealthSubFacility_Code = parser.getValue(e, "HealthSubFacility_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Village_Code = null;
                        try {
                            Village_Code = parser.getValue(e, "Village_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // These locals shadow the fields of the same names, so this section never
                        // changes the field values. They stay null when no EC row matches REG_NO.
                        String ec_no = null;
                        String ec_id = null;

                        c = mydb.getEcId(REG_NO);
                        if (c.moveToFirst()) {
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                        }
                        c.close();

                        mydb.insertHealthIdFTDData("", "", HealthIdNumber, "", "", "", HealthId, "", "",
                                REG_NO, REG_NO, ec_no, Created_On, Created_On, Name_match_score_as_ABHA, ec_id,"1","Success",Is_Consent_given,
                                Name_PW,Address,Birth_Date,
                                State_Code_sub,District_Code_sub,HealthBlock_Code,HealthFacility_Code,HealthSubFacility_Code,Village_Code);

                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Runs once per call, after every section, and only when the gate above passed.
            new PregregSatus().execute();
        }
    }
}
