package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Adapter that also holds the sync state for one beneficiary. Fields such as _id, ec_id, case_no1
 * and the cursor c are shared by every section of the sync. A section whose lookup finds no row
 * therefore reuses what the previous record or section left in them.
 */
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter {

    /**
     * Set by each section's beneficiary lookup and used as the local key for the rows written.
     * Only the ANC section resets it, to "", when the lookup misses.
     */
    String _id;
    Cursor c;
    String case_no;
    String district_code;
    String ec_id;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    String messageABHA;
    String messageANC;
    String messageDelivery;
    String messageEC;
    String messageECTracking;
    String messageInfant;
    String messageMedical;
    String messagePnc;
    String messagePregReg;
    String resultStringABHA;
    String resultStringAnc;
    String resultStringDelivery;
    String resultStringEC;
    String resultStringECTacking;
    String resultStringInfantReg;
    String resultStringMotherMedical;
    String resultStringPnc;
    String resultStringPregReg;
    String state_code;
    String taluka_code;
    /**
     * Scopes the bulk deletes run before the tracking, ANC, PNC, infant, kid and ABHA sections.
     * Those deletes use whatever value it holds, including the default "".
     */
    String rchID = "";
    int case_no1 = 1;
    /**
     * Collects registration numbers of pregnancy records whose Delete_Mother is "1". Those records
     * are still written to the database like any other.
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    DBAdapter mydb;

    /**
     * Stores the beneficiary records returned by the server in the local database when none of
     * the message fields is set, then starts the PregregSatus task.
     */
    private void updateAllDataOfBeneficiary() {
        // The whole sync, including the PregregSatus task at the end, runs only when every server
        // message is null. A single message set skips everything.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null
                && messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null
                && messageABHA == null) {

            if (resultStringEC != null) {
                XMLParser parser = new XMLParser();

                NodeList nl = parser.getDomElement(resultStringEC).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element obj = (Element) nl.item(i);
                    String age = parser.getValue(obj, "Hus_current_age");
                    // An empty or missing husband age is stored as "0".
                    if (age == null || age.equalsIgnoreCase("")) {
                        age = "0";
                    }
                    // Runs in its own try, so a failure here does not stop the record from being
                    // stored below.
                    try {
                        mydb.updateErrorRecordsAfterSync(parser.getValue(obj, "Registration_no"));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // split("T") keeps the date part of a date-time value in [0]. A value without
                    // "T" comes back whole, and an empty value gives [""]. So [0] always exists
                    // once the value is non-null.
                    String[] dtValue = parser.getValue(obj, "Date_regis").split("T");
                    String[] dobValue = parser.getValue(obj, "Birth_Date").split("T");
                    // A ReRegDone of "0" stores "S" as the pregnant status in place of the
                    // server's Pregnant value, in both the insert and the update paths.
                    String reReg = parser.getValue(obj, "ReRegDone");
                    try {

                        String ecCasNo = mydb.getCaseNoFromEcs(parser.getValue(obj, "Registration_no"));

                        // A local case number of "0" sends the record to ServerUpdateECreg. Any
                        // other value goes through the case-number comparison and UpdateECreg.
                        if (ecCasNo.equalsIgnoreCase("0")) {

                            mydb.ServerUpdateECreg(parser.getValue(obj, "State_Code"),
                                    parser.getValue(obj, "District_Code"),
                                    parser.getValue(obj, "Rural_Urban"),
                                    parser.getValue(obj, "HealthBlock_Code"),
                                    parser.getValue(obj, "Taluka_Code"),
                                    parser.getValue(obj, "HealthFacility_Type"),
                                    parser.getValue(obj, "HealthFacilty_Code"),
                                    parser.getValue(obj, "HealthSubFacility_Code"),
                                    parser.getValue(obj, "Village_Code"),
                                    parser.getValue(obj, "Registration_no"),
                                    parser.getValue(obj, "Financial_Yr"),
                                    parser.getValue(obj, "Financial_Year"),
                                    parser.getValue(obj, "Register_srno"),
                                    parser.getValue(obj, "Name_wife"),
                                    parser.getValue(obj, "Name_husband"),
                                    parser.getValue(obj, "Whose_mobile"),
                                    parser.getValue(obj, "Mobile_no"),
                                    parser.getValue(obj, "Wife_current_age"),
                                    parser.getValue(obj, "Wife_marry_age"),
                                    age,
                                    parser.getValue(obj, "Hus_marry_age"),
                                    parser.getValue(obj, "Address"),
                                    parser.getValue(obj, "Religion_Code"),
                                    parser.getValue(obj, "Caste"),
                                    parser.getValue(obj, "Male_child_born"),
                                    parser.getValue(obj, "Female_child_born"),
                                    parser.getValue(obj, "Male_child_live"),
                                    parser.getValue(obj, "Female_child_live"),
                                    parser.getValue(obj, "Young_child_gender"),
                                    parser.getValue(obj, "Young_child_age_month"),
                                    parser.getValue(obj, "Young_child_age_year"),
                                    parser.getValue(obj, "Infertility_status"),
                                    parser.getValue(obj, "Infertility_refer"),
                                    reReg.equalsIgnoreCase("0") ? "S" : parser.getValue(obj, "Pregnant"),
                                    parser.getValue(obj, "Pregnant_test"),
                                    parser.getValue(obj, "ANM_ID"),
                                    parser.getValue(obj, "ASHA_ID"), parser.getValue(obj, "Aadhar_No"), parser.getValue(obj, "BPL_APL"),
                                    parser.getValue(obj, "HusbandAadhaar_no"),
                                    dtValue[0], "", parser.getValue(obj, "Case_no"), parser.getValue(obj, "Delete_Mother"), parser.getValue(obj, "Entry_Type"), dobValue[0]
                            );
                        } else {
                            try {
                                // A failure to parse either case number skips only this record's
                                // update. With a local case number of 2, a server value of 1 is
                                // ignored while 2 or 3 overwrites the row.
                                int caseNo = Integer.parseInt(ecCasNo.trim());
                                int serverCaseNo = Integer.parseInt(parser.getValue(obj, "Case_no").trim());
                                // only a server case number that is not older than the local one is applied
                                if (serverCaseNo >= caseNo) {
                                    mydb.UpdateECreg(parser.getValue(obj, "State_Code"),
                                            parser.getValue(obj, "District_Code"),
                                            parser.getValue(obj, "Rural_Urban"),
                                            parser.getValue(obj, "HealthBlock_Code"),
                                            parser.getValue(obj, "Taluka_Code"),
                                            parser.getValue(obj, "HealthFacility_Type"),
                                            parser.getValue(obj, "HealthFacilty_Code"),
                                            parser.getValue(obj, "HealthSubFacility_Code"),
                                            parser.getValue(obj, "Village_Code"),
                                            parser.getValue(obj, "Registration_no"),
                                            parser.getValue(obj, "Financial_Yr"),
                                            parser.getValue(obj, "Financial_Year"),
                                            parser.getValue(obj, "Register_srno"),
                                            parser.getValue(obj, "Name_wife"),
                                            parser.getValue(obj, "Name_husband"),
                                            parser.getValue(obj, "Whose_mobile"),
                                            parser.getValue(obj, "Mobile_no"),
                                            parser.getValue(obj, "Wife_current_age"),
                                            parser.getValue(obj, "Wife_marry_age"),
                                            age,
                                            parser.getValue(obj, "Hus_marry_age"),
                                            parser.getValue(obj, "Address"),
                                            parser.getValue(obj, "Religion_Code"),
                                            parser.getValue(obj, "Caste"),
                                            parser.getValue(obj, "Male_child_born"),
                                            parser.getValue(obj, "Female_child_born"),
                                            parser.getValue(obj, "Male_child_live"),
                                            parser.getValue(obj, "Female_child_live"),
                                            parser.getValue(obj, "Young_child_gender"),
                                            parser.getValue(obj, "Young_child_age_month"),
                                            parser.getValue(obj, "Young_child_age_year"),
                                            parser.getValue(obj, "Infertility_status"),
                                            parser.getValue(obj, "Infertility_refer"),
                                            reReg.equalsIgnoreCase("0") ? "S" : parser.getValue(obj, "Pregnant"),
                                            parser.getValue(obj, "Pregnant_test"),
                                            parser.getValue(obj, "ANM_ID"),
                                            parser.getValue(obj, "ASHA_ID"), parser.getValue(obj, "Aadhar_No"), parser.getValue(obj, "BPL_APL"),
                                            parser.getValue(obj, "HusbandAadhaar_no"),
                                            dtValue[0], "", parser.getValue(obj, "Case_no"), parser.getValue(obj, "Delete_Mother"), parser.getValue(obj, "Entry_Type"), dobValue[0]
                                    );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (resultStringECTacking != null) {
                XMLParser parser = new XMLParser();
                // All tracking rows for rchID are cleared before the loop, so the server's list
                // replaces them. An empty server list leaves none.
                mydb.deleteEcsTracking(rchID);
                NodeList nl = parser.getDomElement(resultStringECTacking).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element obj = (Element) nl.item(i);

                    String[] ancDate = parser.getValue(obj, "VisitDate").split("T");
                    String ecNo = null;
                    String ecId = null;
                    // Starts with the server's Pregnant value and is replaced by the local EC
                    // row's pregnant column when getEcId finds one.
                    String preg = parser.getValue(obj, "Pregnant");
                    try {

                        // The cursor is closed before any insert, so the branch below only uses
                        // the copied strings.
                        c = mydb.getEcId(parser.getValue(obj, "Registration_no"));

                        if (c.moveToFirst()) {
                            ecNo = c.getString(c.getColumnIndex("ec_no"));
                            ecId = c.getString(c.getColumnIndex("id"));
                            preg = c.getString(c.getColumnIndex("pregnant"));
                        }
                        c.close();

                        // Only when the pregnant value is "S" does ServerECTracking get that
                        // value. Otherwise it gets the server's Pregnant. InsertEcsTracking always
                        // gets the server value either way. With no local EC row, ecNo and ecId
                        // are passed as null.
                        if (preg.equalsIgnoreCase("S")) {

                            mydb.ServerECTracking(parser.getValue(obj, "State_Code"),
                                    parser.getValue(obj, "District_Code"), parser.getValue(obj, "Rural_Urban"),
                                    parser.getValue(obj, "HealthBlock_Code"),
                                    parser.getValue(obj, "Taluka_Code"),
                                    parser.getValue(obj, "HealthFacility_Type"),
                                    parser.getValue(obj, "HealthFacilty_Code"),
                                    parser.getValue(obj, "HealthSubFacility_Code"),
                                    parser.getValue(obj, "Village_Code"),
                                    parser.getValue(obj, "Registration_no"),
                                    parser.getValue(obj, "Financial_Yr"),
                                    parser.getValue(obj, "Financial_Year"),
                                    parser.getValue(obj, "Register_srno"), ancDate[0],
                                    parser.getValue(obj, "Visit_No"),
                                    parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    preg,
                                    parser.getValue(obj, "Mobile_ID"), parser.getValue(obj, "Case_no"), parser.getValue(obj, "Pregnant_test"));
                            mydb.InsertEcsTracking(ecNo, parser.getValue(obj, "Registration_no"), parser.getValue(obj, "Case_no"), ecId,
                                    ancDate[0], parser.getValue(obj, "Pregnant"), parser.getValue(obj, "Pregnant_test"), parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    parser.getValue(obj, "Visit_No"), parser.getValue(obj, "ASHA_ID"),
                                    parser.getValue(obj, "ANM_ID"), parser.getValue(obj, "Village_Code"), parser.getValue(obj, "Pregnant_test"),
                                    parser.getValue(obj, "Method_Recd_Date"));

                        } else {
                            mydb.ServerECTracking(parser.getValue(obj, "State_Code"),
                                    parser.getValue(obj, "District_Code"), parser.getValue(obj, "Rural_Urban"),
                                    parser.getValue(obj, "HealthBlock_Code"),
                                    parser.getValue(obj, "Taluka_Code"),
                                    parser.getValue(obj, "HealthFacility_Type"),
                                    parser.getValue(obj, "HealthFacilty_Code"),
                                    parser.getValue(obj, "HealthSubFacility_Code"),
                                    parser.getValue(obj, "Village_Code"),
                                    parser.getValue(obj, "Registration_no"),
                                    parser.getValue(obj, "Financial_Yr"),
                                    parser.getValue(obj, "Financial_Year"),
                                    parser.getValue(obj, "Register_srno"), ancDate[0],
                                    parser.getValue(obj, "Visit_No"),
                                    parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    parser.getValue(obj, "Pregnant"),
                                    parser.getValue(obj, "Mobile_ID"), parser.getValue(obj, "Case_no"), parser.getValue(obj, "Pregnant_test"));
                            mydb.InsertEcsTracking(ecNo, parser.getValue(obj, "Registration_no"), parser.getValue(obj, "Case_no"), ecId,
                                    ancDate[0], parser.getValue(obj, "Pregnant"), parser.getValue(obj, "Pregnant_test"), parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    parser.getValue(obj, "Visit_No"), parser.getValue(obj, "ASHA_ID"),
                                    parser.getValue(obj, "ANM_ID"), parser.getValue(obj, "Village_Code"), parser.getValue(obj, "Pregnant_test"),
                                    parser.getValue(obj, "Method_Recd_Date"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }


            // This section follows the EC section, so getEcId is queried after this pass's EC
            // records have been written. No bulk delete runs here, so each registration number is
            // replaced one at a time below.
            if (resultStringPregReg != null) {
                XMLParser parser = new XMLParser();

                NodeList nl = parser.getDomElement(resultStringPregReg).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    if (c.moveToFirst()) {
                        case_no = c.getString(c.getColumnIndex("case_no"));
                        ec_id = c.getString(c.getColumnIndex("id"));
                        // The id is the local EC id and the server case number joined as text, so
                        // EC id 57 with case 2 gives "572". When getEcId finds no row, case_no,
                        // ec_id and _id keep the values from the previous record.
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();
                    // records carrying the placeholder registration date are skipped
                    if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {

                        String[] dt_reg = parser.getValue(e, "Registration_Date").split("T");
                        String[] dobValue = parser.getValue(e, "Birth_Date").split("T");
                        // The registration number is only collected here. The record itself is
                        // written by the calls below either way.
                        if (parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")) {
                            deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                        }
                        mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"),
                                parser.getValue(e, "Address"), dt_reg[0],
                                parser.getValue(e, "Mobile_No"), parser.getValue(e, "Mobile_Relates_To"),
                                parser.getValue(e, "Religion_Code"),
                                parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), dobValue[0],
                                parser.getValue(e, "Age"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"),
                                _id, ec_id, parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"),
                                parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));


                        // The row for this registration number is deleted before insertPregReg1,
                        // which leaves one such row per registration number after each sync.
                        mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                        mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                dt_reg[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"),
                                parser.getValue(e, "Age"), dobValue[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"),
                                parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type")
                        );
                    }

                }


            }


            // No rows are deleted before this section, so NewServerMedical and insertPregReg2
            // receive every server record as it comes.
            if (resultStringMotherMedical != null) {

                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringMotherMedical).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String[] dt_reg = parser.getValue(e, "LMP_Date").split("T");
                    String[] dt_regto = parser.getValue(e, "EDD_Date").split("T");

                    // The split HIV and VDRL dates go to NewServerMedical. insertPregReg2 receives
                    // the raw date-time text instead.
                    String[] dt_regtoo = parser.getValue(e, "HIV_Date").split("T");

                    String[] dt_reg1 = parser.getValue(e, "VDRL_Date").split("T");

                    mydb.NewServerMedical(parser.getValue(e, "SNo"),
                            parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                            parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"),
                            parser.getValue(e, "Taluka_Code"),
                            parser.getValue(e, "HealthFacility_Type"),
                            parser.getValue(e, "HealthFacilty_Code"),
                            parser.getValue(e, "HealthSubFacility_Code"),
                            parser.getValue(e, "Village_Code"),
                            parser.getValue(e, "Registration_no"),
                            parser.getValue(e, "Financial_Yr"),
                            parser.getValue(e, "Financial_Year"), dt_reg[0],
                            parser.getValue(e, "Reg_12Weeks"), dt_regto[0],
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"),
                            parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"),
                            parser.getValue(e, "Place_name"), dt_reg1[0], parser.getValue(e, "VDRL_Date"),
                            parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Test"), dt_regtoo[0], parser.getValue(e, "ANM_ID"),
                            parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"),
                            parser.getValue(e, "Mobile_ID"), parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no")
                    );

                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), dt_reg[0],
                            parser.getValue(e, "Reg_12Weeks"),
                            dt_regto[0], parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "Blood_Group"),
                            parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"),
                            parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Other_L2L_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"),
                            parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Date"),
                            parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"),
                            parser.getValue(e, "Village_Code"));
                    // Runs in its own try, so a non-numeric Case_no skips only this status update
                    // and keeps the rows already written.
                    try {
                        mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }


            if (resultStringAnc != null) {
                XMLParser parser = new XMLParser();
                // All ANC rows for rchID are cleared before the loop, so the server's visits
                // replace them.
                mydb.deleteANC(rchID);
                NodeList nl = parser.getDomElement(resultStringAnc).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);


                    try {

                        String[] ancDate = parser.getValue(e, "ANC_Date").split("T");

                        // Only the list that matches TT_Code (13, 14 or 17) is filled from
                        // TT_Date. The other two pass null in [0] to insertANC and ServerANC.
                        String[] tettList = {null, null};
                        String[] tt1List = {null, null};
                        String[] tt2List = {null, null};

                        switch (parser.getValue(e, "TT_Code")) {
                            case "13":
                                tettList = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "14":
                                tt1List = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "17":
                                tt2List = parser.getValue(e, "TT_Date").split("T");
                                break;
                            default:
                                break;
                        }
                        if (tettList[0] == null) {
                            tettList[0] = null;
                        }
                        if (tt1List[0] == null) {
                            tt1List[0] = null;
                        }
                        if (tt2List[0] == null) {
                            tt2List[0] = null;
                        }
                        String[] deathDate = parser.getValue(e, "Maternal_Death").split("T");
                        String[] aborDt = parser.getValue(e, "Abortion_date").split("T");
                        String ashaid = parser.getValue(e, "ASHA_ID");
                        String anm_visit;
                        int visitNumber = 0;
                        int anc_visit;

                        // When no beneficiary row matches, _id becomes "". insertANC is then
                        // skipped, while the delete and ServerANC still run.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            _id = c.getString(c.getColumnIndex("_id"));
                            visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                        } else {
                            _id = "";
                        }
                        // Rows for this beneficiary id are removed before insertANC, so repeating
                        // a sync does not leave duplicates under the same id.
                        mydb.deleteANCWITHMOBILEID(_id);
                        // An empty ANC_No counts as 0, which selects anc7_date. A non-numeric
                        // value throws, and the record is skipped by the catch below.
                        anc_visit = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0"
                                : parser.getValue(e, "ANC_No"));
                        PrintLogClass.printLogD("***** visitNumber", "" + visitNumber);
                        PrintLogClass.printLogD("***** anc_visit", "" + anc_visit);
                        PrintLogClass.printLogD("***** condition", "" + (visitNumber < anc_visit));
                        // This is the larger of the stored anc_checkup and the server's ANC_No:
                        // stored 2 and server 4 gives 4. It is only sent to ServerANC when the
                        // count query below returns no row, because a returned count replaces it.
                        visitNumber = visitNumber < anc_visit ? anc_visit : visitNumber;

                        // The ANC number picks the visit column by its remainder modulo 7: 1 to 6
                        // map to anc1_date to anc6_date and 0 maps to anc7_date. So 8 gives 1
                        // (anc1_date), 13 gives 6 (anc6_date), and both 0 and 7 give anc7_date.
                        // Java keeps the sign of a negative number, so -1 gives -1 and only
                        // reaches the final else (anc1_date).
                        if (anc_visit % 7 == 6) {
                            anm_visit = "anc6_date";
                        } else if (anc_visit % 7 == 2) {
                            anm_visit = "anc2_date";
                        } else if (anc_visit % 7 == 3) {
                            anm_visit = "anc3_date";
                        } else if (anc_visit % 7 == 4) {
                            anm_visit = "anc4_date";
                        } else if (anc_visit % 7 == 5) {
                            anm_visit = "anc5_date";
                        } else if (anc_visit % 7 == 0) {
                            anm_visit = "anc7_date";
                        } else if (anc_visit % 7 == 1) {

                            // For remainder 1 only, the visit-1 row is replaced: it is deleted,
                            // then inserted with blood pressure as "systolic/diastolic", for
                            // example "120/80".
                            mydb.deleteAncVisit1(_id);

                            mydb.insertAncVisit1(ashaid, _id,
                                    parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Systolic") + "/"
                                            + parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "Hb_gm"),
                                    (parser.getValue(e, "Urine_Test")),
                                    (parser.getValue(e, "IFA_Given")));
                            anm_visit = "anc1_date";

                        } else {
                            anm_visit = "anc1_date";
                        }

                        if (!_id.equals("")) {
                            mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id,
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "FacilityPlaceANCDone"),
                                    ancDate[0], parser.getValue(e, "ANC_No"),
                                    "", parser.getValue(e, "ANC_Type"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"),
                                    parser.getValue(e, "Induced_Indicate_Facility"), aborDt[0], parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "BP_Systolic"),
                                    parser.getValue(e, "Hb_gm"),
                                    parser.getValue(e, "Urine_Sugar"),
                                    parser.getValue(e, "Urine_Albumin"),
                                    parser.getValue(e, "Blood_Sugar_Fasting"),
                                    parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                    tettList[0],
                                    tt1List[0],
                                    tt2List[0],
                                    parser.getValue(e, "FA_Given"),
                                    parser.getValue(e, "IFA_Given"),
                                    parser.getValue(e, "Abdoman_FH"),
                                    parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                    "", parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"),
                                    parser.getValue(e, "Maternal_Death"), parser.getValue(e, "Death_Reason"),
                                    deathDate[0]
                            );
                        }
                        // the visit number sent on is the count of ANC rows stored for this beneficiary
                        Cursor cursor = mydb
                                .rawQuery("select COUNT(mobile_id) from anc where mobile_id="
                                        + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            // The count includes the row insertANC has just written. When _id is
                            // "", it counts rows whose mobile_id is the empty string.
                            visitNumber = cursor.getInt(0);
                        }
                        if (cursor != null)
                            cursor.close();
                        // This runs after insertANC, so the visit number it receives already
                        // counts the record just stored.
                        mydb.ServerANC(parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"), String.valueOf(visitNumber),
                                parser.getValue(e, "ANC_Type"),
                                ancDate[0], parser.getValue(e, "Pregnancy_Month"),
                                parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"),
                                parser.getValue(e, "Abortion_Preg_Weeks"), parser.getValue(e, "Weight"),
                                parser.getValue(e, "BP_Systolic"),
                                parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "Odema_Feet"),
                                parser.getValue(e, "Hb_gm"),
                                parser.getValue(e, "Urine_Albumin"),
                                parser.getValue(e, "Urine_Sugar"),
                                parser.getValue(e, "Blood_Sugar_Fasting"),
                                parser.getValue(e, "Blood_Sugar_Post_Prandial"), tettList[0],
                                tt1List[0],
                                tt2List[0],
                                parser.getValue(e, "FA_Given"),
                                parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                parser.getValue(e, "Referral_Date"),
                                parser.getValue(e, "Referral_facility"),
                                parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"),
                                deathDate[0],
                                parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), aborDt[0], parser.getValue(e, "Urine_Test"),
                                parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"),
                                parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID"),
                                anm_visit, parser.getValue(e, "Case_no")
                        );
                        // The comparison is case-sensitive, so only the exact text "true" triggers
                        // the update. A non-numeric Case_no throws after ServerANC has already
                        // stored the record.
                        if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            if (resultStringDelivery != null) {

                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringDelivery).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element element = (Element) nl.item(i);
                    // This lookup sits outside the record's try. When no row matches, _id, ec_id
                    // and case_no1 keep the values from the previous record or section.
                    c = mydb.getBeneficiaryIdANC(parser.getValue(element, "Registration_no"),
                            parser.getValue(element, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {
                        String[] deliverydate = parser.getValue(element, "Delivery_date").split("T");
                        String[] dischargedate = parser.getValue(element, "Discharge_Date").split("T");
                        String[] jsypaidDate = parser.getValue(element, "JSY_Paid_Date").split("T");
                        // A ReRegDone of "0" updates the re-registration status before the
                        // delivery is stored.
                        if (parser.getValue(element, "ReRegDone").equalsIgnoreCase("0")) {
                            mydb.updateReRegStatus(parser.getValue(element, "Registration_no"), parser.getValue(element, "Case_no"));
                        }

                        // The outcome stays 0 when Delivery_Outcomes is empty or not a number. Its
                        // own try means a bad value only turns off the extra-child rows below.
                        int outCome = 0;
                        try {
                            if (parser.getValue(element, "Delivery_Outcomes") != null && parser.getValue(element, "Delivery_Outcomes").length() > 0) {
                                outCome = Integer.parseInt(parser.getValue(element, "Delivery_Outcomes"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mydb.ServerDelivery(
                                parser.getValue(element, "SNo"),
                                parser.getValue(element, "State_Code"),
                                parser.getValue(element, "District_Code"),
                                parser.getValue(element, "Rural_Urban"),
                                parser.getValue(element, "HealthBlock_Code"),
                                parser.getValue(element, "Taluka_Code"),
                                parser.getValue(element, "HealthFacility_Type"),
                                parser.getValue(element, "HealthFacilty_Code"),
                                parser.getValue(element, "HealthSubFacility_Code"),
                                parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "Registration_no"),
                                deliverydate[0],
                                parser.getValue(element, "Delivery_Place"),
                                parser.getValue(element, "Delivery_Location"),
                                parser.getValue(element, "Delivery_Conducted_By"),
                                parser.getValue(element, "Delivery_Conducted_Other"),
                                parser.getValue(element, "Delivery_Type"),
                                parser.getValue(element, "Delivery_Comp1"),
                                parser.getValue(element, "Delivery_Comp2"),
                                parser.getValue(element, "Delivery_Comp3"),
                                parser.getValue(element, "Delivery_Comp4"),
                                parser.getValue(element, "Death_Cause"),
                                parser.getValue(element, "Death_Other"),
                                parser.getValue(element, "Delivery_Outcomes"),
                                parser.getValue(element, "Discharge_Date"),
                                parser.getValue(element, "JSY_Benificiary"),
                                parser.getValue(element, "JSY_Paid_Date"),
                                parser.getValue(element, "JSY_Cheque_no"),
                                parser.getValue(element, "ANM_ID"),
                                parser.getValue(element, "ASHA_ID"),
                                parser.getValue(element, "Delivery_Time"),
                                parser.getValue(element, "Discharge_Time"),
                                parser.getValue(element, "LiveBirth"),
                                parser.getValue(element, "StillBirth"),
                                parser.getValue(element, "Delivery_Complication"), parser.getValue(element, "Mobile_ID"),
                                parser.getValue(element, "Case_no"), parser.getValue(element, "Financial_Yr"));


                        // The delivery row for the registration number and the kid rows for rchID
                        // and this case are removed first, so insertDelivery and insertTwins
                        // rebuild them.
                        mydb.deleteDelivery(parser.getValue(element, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(element, "Case_no"));
                        mydb.insertDelivery(parser.getValue(element, "ASHA_ID"), _id,
                                parser.getValue(element, "Registration_no"), parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "ANM_ID"), deliverydate[0], parser.getValue(element, "Delivery_Time"),
                                parser.getValue(element, "Delivery_Place"),
                                (parser.getValue(element, "Delivery_Location")), parser.getValue(element, "Delivery_Conducted_By"),
                                parser.getValue(element, "Delivery_Conducted_Other"),
                                parser.getValue(element, "Delivery_Type"),
                                parser.getValue(element, "Delivery_Complication"), "", "0",
                                parser.getValue(element, "Death_Cause"),
                                parser.getValue(element, "Delivery_Outcomes"),
                                parser.getValue(element, "LiveBirth"),
                                parser.getValue(element, "StillBirth"), dischargedate[0], parser.getValue(element, "Discharge_Time"),
                                parser.getValue(element, "JSY_Benificiary"), jsypaidDate[0],
                                parser.getValue(element, "JSY_Cheque_no"), parser.getValue(element, "DeliveryLocationID"),
                                parser.getValue(element, "HealthSubFacility_Code"));
                        int totalKids = 0;


                        // rows for the further live-born children that are not yet stored
                        if (outCome > 1) {
                            // Each loop turn k (from 1 up to outCome - 1) adds one child row only
                            // if k is below LiveBirth and the mother has at most k rows stored.
                            // With outCome 3 and LiveBirth 2, only k = 1 qualifies. With LiveBirth
                            // 3, both k = 1 and k = 2 qualify. A non-numeric LiveBirth throws into
                            // the record's catch, which also skips the status update below.
                            for (int k = 1; k < outCome; k++) {
                                if (k < Integer.parseInt(parser.getValue(element, "LiveBirth"))) {
                                    totalKids = mydb.getMotherRowRecords(parser.getValue(element, "Registration_no"),
                                            parser.getValue(element, "Case_no"));
                                    if (totalKids <= k) {
                                        PrintLogClass.printLogD("LazyCursorAdapterUpdate", "doInBackground: "
                                                + k + "--" + parser.getValue(element, "Registration_no"));
                                        // Entries 0 to 5 of the parent details are read, so the
                                        // list must hold at least six. A shorter list throws, and
                                        // the catch skips the rest of this record.
                                        ArrayList<String> arrMother = mydb.getParentDetails(parser.getValue(element, "Registration_no"));
                                        // Location codes come from the adapter's fields rather
                                        // than the server record. The child index is passed as 0,
                                        // and "4" is passed as given.
                                        mydb.insertTwins(
                                                parser.getValue(element, "ASHA_ID"), _id,
                                                arrMother.get(0),
                                                arrMother.get(1),
                                                arrMother.get(2),
                                                arrMother.get(3),
                                                arrMother.get(4),
                                                parser.getValue(element, "Delivery_Place"),
                                                parser.getValue(element, "Delivery_Type"),
                                                deliverydate[0],
                                                parser.getValue(element, "LiveBirth"),
                                                0,
                                                parser.getValue(element, "Registration_no"),
                                                "0",
                                                "0",
                                                arrMother.get(5),
                                                state_code,
                                                district_code,
                                                healthblock_code,
                                                taluka_code,
                                                healthfacility_code,
                                                healthsubfacility_code,
                                                parser.getValue(element, "HealthFacility_Type"),
                                                parser.getValue(element, "ANM_ID"),
                                                parser.getValue(element, "Village_Code"), parser.getValue(element, "Case_no"),
                                                parser.getValue(element, "Financial_Yr"), "", "4");
                                    }
                                }
                            }
                        }


                        // The status update runs only when the delivery date part is non-empty. A
                        // non-numeric Case_no throws into the record's catch.
                        if (!TextUtils.isEmpty(deliverydate[0])) {
                            mydb.updatePancstatusUpdate(parser.getValue(element, "Registration_no"), Integer.parseInt(parser.getValue(element, "Case_no")));

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            }


            if (resultStringPnc != null) {
                XMLParser parser = new XMLParser();
                // All PNC rows for rchID are cleared before the loop, so the server's visits
                // replace them.
                mydb.deletePnc(rchID);
                NodeList nl = parser.getDomElement(resultStringPnc).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    int pnctype = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0"
                            : parser.getValue(e, "PNC_No"));
                    String pnc_visit = "";

                    // The PNC number picks the visit column by its remainder modulo 5: 1 to 4 map
                    // to pnc1_date to pnc4_date and 0 maps to pnc5_date. An empty PNC_No was
                    // turned into 0 above, so it lands on pnc5_date, as do 5 and 10. Only a
                    // negative number reaches the final else and gets pnc1_date.
                    if (pnctype % 5 == 1) {
                        pnc_visit = "pnc1_date";
                    } else if (pnctype % 5 == 2) {
                        pnc_visit = "pnc2_date";
                    } else if (pnctype % 5 == 3) {
                        pnc_visit = "pnc3_date";
                    } else if (pnctype % 5 == 4) {
                        pnc_visit = "pnc4_date";
                    } else if (pnctype % 5 == 0) {
                        pnc_visit = "pnc5_date";
                    } else
                        pnc_visit = "pnc1_date";


                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {
                        String[] dt_reg = parser.getValue(e, "PNC_Date").split("T");
                        String[] dtPasidate = parser.getValue(e, "Mother_Death_Date").split("T");
                        String pncId = _id;

                        // pncId is null only when _id is null. A visit is inserted only if no row
                        // exists yet for this beneficiary and PNC_Type, so repeated types in one
                        // response are stored once.
                        if (pncId != null) {
                            boolean ismotherpnc = mydb.ismotherpncvisitexist(pncId, parser.getValue(e, "PNC_Type"));
                            if (!ismotherpnc) {

                                mydb.updateInsertPnc(
                                        parser.getValue(e, "ASHA_ID"),
                                        _id,
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "Registration_no"), "",
                                        parser.getValue(e, "PNC_Type"),
                                        parser.getValue(e, "PNC_No"),
                                        dt_reg[0],
                                        parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                        parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"),
                                        parser.getValue(e, "DangerSign_Mother"),
                                        parser.getValue(e, "DangerSign_Mother_Other"),
                                        parser.getValue(e, "ReferralFacility_Mother"),
                                        parser.getValue(e, "ReferralLoationOther_Mother"),
                                        parser.getValue(e, "Mother_Death"),
                                        dtPasidate[0], parser.getValue(e, "Mother_Death_Reason"),
                                        parser.getValue(e, "Mother_Death_Reason_Other"),
                                        parser.getValue(e, "Place_of_death"), ""
                                );
                            }
                        }


                        // the visit number sent on is the count of PNC rows stored for this beneficiary
                        int pncCount;
                        Cursor cursor = mydb
                                .rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id="
                                        + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        // Zero is used when the query yields no cursor or no row.
                        pncCount = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ? cursor.getInt(0) : 0;
                        if (cursor != null)
                            cursor.close();
                        mydb.ServerPNC(parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(pncCount), pnc_visit,
                                parser.getValue(e, "PNC_Type"), dt_reg[0],
                                parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                parser.getValue(e, "DangerSign_Mother"),
                                parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"),
                                parser.getValue(e, "PPC"),
                                parser.getValue(e, "OtherPPC_Method"),
                                parser.getValue(e, "Mother_Death"),
                                parser.getValue(e, "Place_of_death"),
                                dtPasidate[0], parser.getValue(e, "Mother_Death_Reason"),
                                parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "", parser.getValue(e, "Remarks"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "Case_no")
                        );


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }

            if (resultStringInfantReg != null) {
                XMLParser parser = new XMLParser();
                // All infant rows for rchID are cleared before the loop.
                mydb.deleteInfantDetails(rchID);
                NodeList nl = parser.getDomElement(resultStringInfantReg).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element element = (Element) nl.item(i);
                    try {
                        String[] opvdate = parser.getValue(element, "OPV_Date").split("T");
                        String[] bcgdate = parser.getValue(element, "BCG_Date").split("T");
                        String[] heldate = parser.getValue(element, "HEP_B_Date").split("T");
                        String[] vitkdate = parser.getValue(element, "Vit_K_Date").split("T");
                        // Empty date parts become null, so ServerInfant and insertInfantDetails
                        // get null rather than "" for dates the server left blank.
                        if (opvdate[0].equalsIgnoreCase("")) {
                            opvdate[0] = null;
                        }
                        if (bcgdate[0].equalsIgnoreCase("")) {
                            bcgdate[0] = null;
                        }
                        if (heldate[0].equalsIgnoreCase("")) {
                            heldate[0] = null;
                        }
                        if (vitkdate[0].equalsIgnoreCase("")) {
                            vitkdate[0] = null;
                        }
                        c = mydb.getBeneficiaryIdANC(parser.getValue(element, "Registration_no"),
                                parser.getValue(element, "Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        // The mother's mobile value is read for the infant key. When no preg_reg
                        // row matches, mobile_id stays "".
                        String query = "SELECT mobile from preg_reg where _id="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(_id));

                        Cursor cursor = mydb.rawQuery(query);
                        String mobile_id = "";
                        if (cursor != null && cursor.moveToFirst()) {
                            mobile_id = cursor.getString(0);
                        }
                        cursor.close();

                        // The infant key joins _id, mobile_id and Infant_No as text: "57", "9" and
                        // "2" give "5792".
                        mydb.ServerInfant(parser.getValue(element, "SNo"),
                                parser.getValue(element, "State_Code"),
                                parser.getValue(element, "District_Code"),
                                parser.getValue(element, "Rural_Urban"),
                                parser.getValue(element, "HealthBlock_Code"),
                                parser.getValue(element, "Taluka_Code"),
                                parser.getValue(element, "HealthFacility_Type"),
                                parser.getValue(element, "HealthFacilty_Code"),
                                parser.getValue(element, "HealthSubFacility_Code"),
                                parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "Registration_no"),
                                parser.getValue(element, "Financial_Yr"), parser.getValue(element, "Financial_Year"),
                                parser.getValue(element, "Infant_No"),
                                parser.getValue(element, "Infant_Id"),
                                parser.getValue(element, "Infant_Name"),
                                parser.getValue(element, "Infant_Term"),
                                parser.getValue(element, "Baby_Cried_Immediately_At_Birth"),
                                parser.getValue(element, "Resucitation_Done"),
                                parser.getValue(element, "Any_Defect_Seen_At_Birth"),
                                parser.getValue(element, "Gender_Infant"),
                                parser.getValue(element, "Weight"),
                                parser.getValue(element, "Breast_Feeding"), opvdate[0],
                                bcgdate[0],
                                heldate[0],
                                vitkdate[0], parser.getValue(element, "ANM_ID"),
                                parser.getValue(element, "ASHA_ID"),
                                parser.getValue(element, "Inj_Corticosteriods_Given"),
                                parser.getValue(element, "Mobile_ID"),
                                _id + mobile_id + parser.getValue(element, "Infant_No"),
                                parser.getValue(element, "Case_no"));


                        mydb.insertInfantDetails(parser.getValue(element, "ASHA_ID"),
                                _id,
                                parser.getValue(element, "Registration_no"),
                                parser.getValue(element, "Infant_Id"),
                                parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "ANM_ID"),
                                parser.getValue(element, "Infant_Term"),
                                parser.getValue(element, "Inj_Corticosteriods_Given"),
                                parser.getValue(element, "Gender_Infant"),
                                parser.getValue(element, "Baby_Cried_Immediately_At_Birth"), parser.getValue(element, "Resucitation_Done"),
                                parser.getValue(element, "Higher_Facility"),
                                parser.getValue(element, "Any_Defect_Seen_At_Birth"),
                                "", parser.getValue(element, "Weight"), parser.getValue(element, "Breast_Feeding"),
                                opvdate[0], bcgdate[0], heldate[0], vitkdate[0],
                                parser.getValue(element, "Infant_Name"),
                                parser.getValue(element, "Infant_No")
                        );
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            if (resultStringABHA != null) {

                XMLParser parser = new XMLParser();
                // All ABHA rows for rchID are cleared before the loop.
                mydb.deleteAbhaDetails(rchID);

                NodeList nl = parser.getDomElement(resultStringABHA).getElementsByTagName("Records");
                for (int indexReport = 0; indexReport < nl.getLength(); indexReport++) {
                    Element element = (Element) nl.item(indexReport);
                    // Each field is read in its own try, so a failure leaves just that value null
                    // and the record still reaches insertHealthIdFTDData.
                    try {
                        parser.getValue(element, "State_Code");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "District_Code");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String registrationNumber = null;
                    try {
                        registrationNumber = parser.getValue(element, "Registration_no");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Case_no");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String healthID = null;
                    try {
                        healthID = parser.getValue(element, "HealthId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String healthIDNumber = null;
                    try {
                        healthIDNumber = parser.getValue(element, "HealthIdNumber");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String nameBeneficiary = null;
                    try {
                        nameBeneficiary = parser.getValue(element, "Name_PW");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String dob = null;
                    try {
                        dob = parser.getValue(element, "Birth_Date");
                        // Only the first 10 characters are kept, which is the yyyy-MM-dd part of a
                        // yyyy-MM-ddThh:mm:ss value. A shorter value makes substring throw, and
                        // dob then keeps the full text already read. A missing value leaves dob
                        // null.
                        dob = dob.substring(0, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String address = null;
                    try {
                        address = parser.getValue(element, "Address");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "Registration_Date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "IP_address");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "Created_By");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String createdOn = null;
                    try {
                        createdOn = parser.getValue(element, "Created_On");
                        // The same 10-character cut applies here. On a short value createdOn keeps
                        // the full text, and on a missing value it stays null.
                        createdOn = createdOn.substring(0, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String isConsentGiven = null;
                    try {
                        isConsentGiven = parser.getValue(element, "Is_Consent_given");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "HID_linked_date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Name_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "DOB_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "Mobile_no_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String nameMatchASABHA = null;
                    try {
                        nameMatchASABHA = parser.getValue(element, "Name_match_score_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Approved_ABHA_Logic");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Approved_ABHA_Logic1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "SourceID");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String stateCode = null;
                    try {
                        stateCode = parser.getValue(element, "State_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String districtCode = null;
                    try {
                        districtCode = parser.getValue(element, "District_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String blockCode = null;
                    try {
                        blockCode = parser.getValue(element, "HealthBlock_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String facilityCode = null;
                    try {
                        facilityCode = parser.getValue(element, "HealthFacility_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String subFacilityCode = null;
                    try {
                        subFacilityCode = parser.getValue(element, "HealthSubFacility_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String villageCode = null;
                    try {
                        villageCode = parser.getValue(element, "Village_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        String ecId = null;

                        // With no EC row for the registration number, ecNo and ecId stay null and
                        // the record is still inserted.
                        c = mydb.getEcId(registrationNumber);

                        String ecNo = null;
                        if (c.moveToFirst()) {
                            ecNo = c.getString(c.getColumnIndex("ec_no"));
                            ecId = c.getString(c.getColumnIndex("id"));
                        }
                        // The cursor is closed before the insert, which uses only the copied
                        // strings.
                        c.close();

                        // The registration number and createdOn are each passed twice. The status
                        // values "1" and "Success" are fixed for every server record.
                        mydb.insertHealthIdFTDData("", "", healthIDNumber, "", "", "", healthID, "", "", registrationNumber, registrationNumber, ecNo, createdOn, createdOn, nameMatchASABHA, ecId, "1", "Success", isConsentGiven, nameBeneficiary, address, dob, stateCode, districtCode, blockCode, facilityCode, subFacilityCode, villageCode
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
            // This starts after every section has run, whatever records failed inside them. It is
            // skipped only when a server message is set.
            new PregregSatus().execute();
        }
    }
}
