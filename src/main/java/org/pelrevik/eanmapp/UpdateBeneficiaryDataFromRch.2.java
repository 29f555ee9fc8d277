package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import java.util.ArrayList;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity step that writes the beneficiary records downloaded from the server (eligible couples,
 * EC tracking, pregnancy registration, medical, ANC, delivery, PNC, infant and ABHA) into the
 * local database through DBAdapter.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    /**
     * Every read and write in this class goes through this adapter.
     */
    private DBAdapter mydb;
    /**
     * Raw XML response per category. A null response makes updateAllDataOfBeneficiary skip that
     * category entirely.
     */
    String resultStringABHA, resultStringEC, resultStringECTacking, resultStringPregReg, resultStringMotherMedical,
            resultStringAnc, resultStringDelivery, resultStringPnc, resultStringInfantReg;
    Cursor c;
    String case_no;
    /**
     * Starts at 1. Each delivery, PNC or infant row overwrites it only when a beneficiary row is
     * found, so a row without a match keeps the previous row's value.
     */
    int case_no1 = 1;
    /**
     * Per-category message. If any one is non-null, updateAllDataOfBeneficiary writes nothing for
     * any category and does not start PregregSatus.
     */
    String messageEC, messageECTracking, messagePregReg, messageMedical, messageANC, messageDelivery, messagePnc,
            messageInfant, messageABHA;
    /**
     * Location and worker codes. The EC mobile id and the twin rows are built from state_code,
     * anm_id and the block and facility codes here, not from the row being parsed.
     */
    String state_code, district_code, anm_id, ec_no, healthblock_code, taluka_code, healthfacility_code,
            healthsubfacility_code;
    /**
     * Cleared at the start of each update. It is set when any category's response message equals
     * "Attempts Finished", and it stays set even if other categories succeed.
     */
    boolean maxAttemptsReached = false;
    /**
     * Shared across rows and categories. When a row's local lookup finds nothing, these keep
     * whatever the previous row or category left in them.
     */
    String _id, ec_id;
    /**
     * Collects registration numbers of pregnancy rows with Delete_Mother "1". Entries are only
     * ever added here.
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();

    /**
     * Writes the downloaded server responses of every beneficiary category into the local database,
     * provided no category reported an error message, and then starts PregregSatus.
     */
    private void updateAllDataOfBeneficiary() {
        // Reset before parsing so that a flag from an earlier call cannot survive into this one.
        maxAttemptsReached = false;

        // All nine messages must be null. Otherwise no category is written and PregregSatus is not
        // started.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null && messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null && messageABHA == null)
        {
            // EC registrations. An existing local record is updated only when the server case
            // number is at least the stored one; otherwise a new row is inserted.
            if (resultStringEC != null) {

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringEC);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                // Every category uses the same detection. The text of the last Message element
                // under any NewDataSet becomes res. Empty means data rows follow, "Attempts
                // Finished" raises maxAttemptsReached, and any other text skips the category
                // without writing anything.
                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                // Table1 rows are collected from the whole document, not only from the NewDataSet
                // elements checked above.
                if (res.equals("")) {

                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {


                        Element e = (Element) nlTable.item(i);
                        String husband_current_age = "0";
                        String registration_no = parser.getValue(e, "Registration_no");

                        // A missing or empty husband age is stored as "0" instead of null or "".
                        if (parser.getValue(e, "Hus_current_age") != null && !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) {
                            husband_current_age = parser.getValue(e, "Hus_current_age");
                        } else {
                            husband_current_age = "0";
                        }

                        // Runs before the record is written. A failure here is only printed and
                        // does not stop this row.
                        try {
                            mydb.updateErrorRecordsAfterSync(registration_no);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // split("T") keeps the text before the first 'T', the date part of a
                        // timestamp. A value with no 'T' is kept whole, and an empty value gives
                        // "". A null value throws outside any try and leaves the method.
                        String[] res2 = parser.getValue(e, "Date_regis").split("T");
                        String[] res3 = parser.getValue(e, "Birth_Date").split("T");

                        // ReRegDone "0" forces the stored Pregnant value to "S" in both the insert
                        // and the update below.
                        String ReRegDone = parser.getValue(e, "ReRegDone");
                        try {
                            String ecno = mydb.getCaseNoFromEcs(registration_no);
                            // A case number of "0" from getCaseNoFromEcs is treated as "no local
                            // EC record" and causes an insert.
                            if (ecno.equalsIgnoreCase("0")) {
                                // The mobile id passed here is the app version, state_code, anm_id
                                // and the local EC count plus one, concatenated. For example, a
                                // count of "41" ends the id with "42". A non-numeric count throws
                                // and the row is skipped.
                                mydb.ServerECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code")
                                        , parser.getValue(e, "Village_Code"), registration_no, parser.getValue(e, "Financial_Yr"),
                                        parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"),
                                        parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"),
                                        husband_current_age,
                                        parser.getValue(e, "Hus_marry_age")
                                        , parser.getValue(e, "Address"),
                                        parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born")
                                        , parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live")
                                        , parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"),
                                        parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"),
                                        ReRegDone.equalsIgnoreCase("0")?"S":parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"),
                                        res2[0], AllConstants.getAppVersionForMobileId(UpdateBeneficiaryDataFromRch.this) + state_code + anm_id + String.valueOf(Integer.parseInt(mydb.getTotalECCount()) + 1), parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother")
                                        , parser.getValue(e, "Entry_Type"), res3[0]);

                            } else {
                                // Both case numbers are trimmed before parsing. A non-numeric
                                // value on either side throws, and the catch below skips the row.
                                int oldecno = Integer.parseInt(ecno.trim());
                                int newecno = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                                // Equal numbers also update. Only a server case number lower than
                                // the stored one leaves the local record unchanged.
                                if (newecno >= oldecno) {
                                        mydb.updateCaseNoEcs(registration_no, parser.getValue(e, "Case_no"),
                                                ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), res2[0], parser.getValue(e, "Delete_Mother"),
                                                parser.getValue(e, "Entry_Type"), parser.getValue(e, "Wife_current_age"), res3[0]);
                                }
                            }
                        } catch (Exception e2) {
                            // Any failure while writing a registration skips only that row, and
                            // the loop moves on to the next one.
                            try {
                                e2.printStackTrace();
                            } catch (Exception e1) {

                                e1.printStackTrace();
                            }
                        }

                    }

                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }
            }

            // EC tracking visits. They are written both to the server-copy table and to the local
            // tracking table.
            if (resultStringECTacking != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringECTacking);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";


                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {


                            Element e = (Element) nl.item(i);

                            NodeList n2 = e.getElementsByTagName("Table1");

                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");

                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();
                            }

                        }
                    }
                }


                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        // Visit date is cut to its date part, as in the registration block.
                        String r2[] = parser.getValue(e, "VisitDate").split("T");
                        String pregnant = parser.getValue(e, "Pregnant");
                        try {
                            // When a local EC row exists, its pregnant value replaces the
                            // server's. Without one, ec_no and id stay null and the server value
                            // is kept.
                            c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                            String ec_no = null, id = null;
                            if (c.moveToFirst()) {
                                ec_no = c.getString(c.getColumnIndex("ec_no"));
                                id = c.getString(c.getColumnIndex("id"));
                                pregnant = c.getString(c.getColumnIndex("pregnant"));

                            }
                            // Closed before the writes so the cursor field c can be reused by
                            // later rows.
                            c.close();
                            // Only the ServerECTracking call differs between branches. With "S" it
                            // receives the local pregnant value, otherwise the server's Pregnant.
                            // InsertEcsTracking always receives the server value. A null pregnant
                            // throws here and the catch skips the row.
                            if (pregnant.equalsIgnoreCase("S")) {

                                mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"), r2[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), pregnant, parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));

                                mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"), id, r2[0], parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                            } else {
                                mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"), r2[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), parser.getValue(e, "Pregnant"), parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));

                                mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"), id, r2[0], parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));

                            }
                        } catch (Exception e1) {

                            e1.printStackTrace();
                        }

                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }

            // Pregnancy registrations, written to the server copy and to preg_reg.
            if (resultStringPregReg != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPregReg);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();
                            }

                        }
                    }

                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);

                        // This lookup is outside any try. If it fails, or if a later write in this
                        // block throws, the exception leaves the method, and the remaining
                        // categories and PregregSatus are not reached.
                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            // Without a local EC row, case_no, ec_no, ec_id and _id keep their
                            // values from the previous row.
                            case_no = c.getString(c.getColumnIndex("case_no"));
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                            // The local pregnancy key is the EC id followed by the case number.
                            // For example, ec_id "15" and Case_no "2" give "152".
                            _id = ec_id + parser.getValue(e, "Case_no");
                        }
                        c.close();
                        // Rows whose Registration_Date equals this exact timestamp string are
                        // skipped entirely, with no write and no deletion-list entry.
                        if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
                            String[] r2 = parser.getValue(e, "Registration_Date").split("T");
                            String[] res3 = parser.getValue(e, "Birth_Date").split("T");
                            // Deleted mothers are still written below. They are only also recorded
                            // in deleted_PWBeneficiaryList.
                            if (parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")) {
                                deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                            }
                            mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                    parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code")
                                    , parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Name_PW"),
                                    parser.getValue(e, "Name_H"), parser.getValue(e, "Address"), r2[0], parser.getValue(e, "Mobile_No"),
                                    parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code")
                                    , parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), res3[0],
                                    parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"), _id, ec_id,
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"),
                                    parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));

                            // Deleting by registration number before inserting keeps a single
                            // local row per registration across repeated downloads.
                            mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                            mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                    r2[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"),
                                    parser.getValue(e, "Age"), res3[0], parser.getValue(e, "Address"),
                                    parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"),
                                    parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"),
                                    parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));

                        }

                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }

            // Mother medical details. Unlike the other categories, only the EC status update below
            // is guarded.
            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringMotherMedical);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);

                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);

                        // LMP, EDD, HIV and VDRL dates are cut to their date part. A null value
                        // throws outside any try and leaves the method.
                        String[] res2 = parser.getValue(e, "LMP_Date").split("T");
                        String[] res3 = parser.getValue(e, "EDD_Date").split("T");
                        String[] res4 = parser.getValue(e, "HIV_Date").split("T");
                        String[] res5 = parser.getValue(e, "VDRL_Date").split("T");
                        mydb.NewServerMedical(parser.getValue(e, "SNo"),parser.getValue(e, "State_Code"),parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),parser.getValue(e, "HealthBlock_Code"),parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),
                                parser.getValue(e, "Registration_no"),parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),res2[0],parser.getValue(e, "Reg_12Weeks"),
                                res3[0],parser.getValue(e, "Blood_Group"),parser.getValue(e, "Past_Illness"),
                                parser.getValue(e, "OtherPast_Illness"),parser.getValue(e,  "No_Of_Pregnancy"),
                                parser.getValue(e, "Last_Preg_Complication"),parser.getValue(e, "Other_Last_Complication"),
                                parser.getValue(e, "Outcome_Last_Preg"),parser.getValue(e, "L2L_Preg_Complication"),
                                parser.getValue(e, "Outcome_L2L_Preg"),parser.getValue(e, "Expected_delivery_place"),
                                parser.getValue(e, "Place_name"), res5[0], parser.getValue(e, "VDRL_Date"),
                                parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Test"), res4[0], parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));
                        // Here VDRL_Date and HIV_Date are passed as received, not cut to the date
                        // part.
                        mydb.insertPregReg2(parser.getValue(e, "Registration_no"), res2[0], parser.getValue(e, "Reg_12Weeks"),
                                res3[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"),
                                parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"),
                                parser.getValue(e, "Last_Preg_Complication"),
                                parser.getValue(e, "Outcome_Last_Preg"),
                                parser.getValue(e, "Other_Last_Complication"),
                                parser.getValue(e, "L2L_Preg_Complication"),
                                parser.getValue(e, "Other_L2L_Complication"),
                                parser.getValue(e, "Outcome_L2L_Preg")
                                , parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"),
                                parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Date"), parser.getValue(e, "HIV_Result"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"));

                        // Case_no must parse as an int. A failure skips only this status update,
                        // and the medical rows above are already written.
                        try {
                            mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }


                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }
            }

            // ANC visits. Each row is guarded separately, so one bad row does not stop the others.
            if (resultStringAnc != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringAnc);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        try {
                            Element e = (Element) nlTable.item(i);
                            String[] res2;
                            res2 = parser.getValue(e, "ANC_Date").split("T");
                            // Each of the three TT date slots stays null unless TT_Code selects
                            // it. Any other code leaves all three null.
                            String[] res3 = new String[2], res4 = new String[2], res5 = new String[2];
                            String TT_Code = parser.getValue(e, "TT_Code");
                            if (TT_Code.equals("13")) {
                                res3 = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_Code.equals("14")) {
                                res4 = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_Code.equals("17")) {
                                res5 = parser.getValue(e, "TT_Date").split("T");
                            }
                            String[] res6;
                            if (res3[0] == null) {
                                res3[0] = null;
                            }
                            if (res4[0] == null) {
                                res4[0] = null;
                            }
                            if (res5[0] == null) {
                                res5[0] = null;
                            }
                            res6 = parser.getValue(e, "Maternal_Death").split("T");
                            String[] res7 = parser.getValue(e, "Abortion_date").split("T");

                            int anc_visit = 0;
                            String ASHA_ID = parser.getValue(e, "ASHA_ID");
                            int visitNumber = 0;
                            // With no matching beneficiary, _id becomes "", visitNumber stays 0
                            // and the local insertANC is skipped.
                            c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                            if (c.moveToFirst()) {

                                _id = c.getString(c.getColumnIndex("_id"));
                                visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                            } else {
                                _id = "";
                            }
                            String anc_date = "anc1_date";

                            // An empty ANC_No counts as 0. A non-numeric one throws and the row is
                            // skipped.
                            anc_visit = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "ANC_No"));
                            PrintLogClass.printLogD("***** visitNumber", visitNumber + "");
                            PrintLogClass.printLogD("***** anc_visit", anc_visit + "");
                            PrintLogClass.printLogD("***** condition", (visitNumber < anc_visit) + "");

                            // visitNumber becomes the larger of the stored checkup count and this
                            // visit number. It is replaced again below when the count query
                            // returns a row.
                            if (visitNumber < anc_visit) {
                                visitNumber = anc_visit;
                            }
                            // Only the first visit of each cycle of seven also saves its vitals
                            if (anc_visit % 7 == 1) {
                                anc_date = "anc1_date";
                                mydb.insertAncVisit1(ASHA_ID, _id, parser.getValue(e, "Weight"),
                                        parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"),
                                        parser.getValue(e, "Hb_gm"),
                                        parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                            } else if (anc_visit % 7 == 2)
                                anc_date = "anc2_date";
                            else if (anc_visit % 7 == 3)
                                anc_date = "anc3_date";
                            else if (anc_visit % 7 == 4)
                                anc_date = "anc4_date";
                            else if (anc_visit % 7 == 5)
                                anc_date = "anc5_date";
                            else if (anc_visit % 7 == 6)
                                anc_date = "anc6_date";
                            else if (anc_visit % 7 == 0)
                                anc_date = "anc7_date";

                            // The local ANC row is written only for a known beneficiary. The
                            // server copy below is written either way.
                            if (!_id.equals(""))
                                mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "FacilityPlaceANCDone"), res2[0], parser.getValue(e, "ANC_No"), "",
                                        parser.getValue(e, "ANC_Type"), parser.getValue(e, "Abortion_IfAny"),
                                        parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Induced_Indicate_Facility"),
                                        res7[0], parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"),
                                        parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"),
                                        parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"),
                                        parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                        res3[0], res4[0], res5[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                        parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                        parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"),
                                        parser.getValue(e, "Symptoms_High_Risk"), "", parser.getValue(e, "Referral_facility"),
                                        parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"),
                                        parser.getValue(e, "Death_Reason"), res6[0]);
                            // Number of ANC visits stored locally for this beneficiary
                            String myQuery = "select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id));
                            Cursor mcursor = mydb.rawQuery(myQuery);
                            // The count is taken after the insert above, so it includes this
                            // visit. For example, two earlier rows plus this one send "3" to
                            // ServerANC.
                            if (mcursor != null && mcursor.getCount() > 0 && mcursor.moveToFirst()) {
                                visitNumber = mcursor.getInt(0);
                            }
                            if (mcursor != null) {
                                mcursor.close();
                            }
                            mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code")
                                    , parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
                                    , parser.getValue(e, "HealthBlock_Code")
                                    , parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type")
                                    , parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code")
                                    , parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no")
                                    , parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year")
                                    , visitNumber + "", parser.getValue(e, "ANC_Type")
                                    , res2[0], parser.getValue(e, "Pregnancy_Month"), parser.getValue(e, "Abortion_IfAny")
                                    , parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Abortion_Preg_Weeks")
                                    , parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic"), parser.getValue(e, "BP_Distolic")
                                    , parser.getValue(e, "Odema_Feet"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin")
                                    , parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Blood_Sugar_Fasting")
                                    , parser.getValue(e, "Blood_Sugar_Post_Prandial"), res3[0], res4[0], res5[0]
                                    , parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH")
                                    , parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements")
                                    , parser.getValue(e, "Symptoms_High_Risk"), parser.getValue(e, "Referral_Date")
                                    , parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location")
                                    , parser.getValue(e, "Maternal_Death"), res6[0], parser.getValue(e, "Death_Reason")
                                    , parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), res7[0], parser.getValue(e, "Urine_Test")
                                    , parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code")
                                    , parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID")
                                    , anc_date, parser.getValue(e, "Case_no"));

                            // Only the exact lower-case text "true" triggers the status update.
                            // Case_no must parse, otherwise the catch skips the rest of the row.
                            if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                                mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                            }
                        } catch (Exception e1) {

                            e1.printStackTrace();
                        }
                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            // Deliveries. For a multiple birth, extra child rows are added through insertTwins.
            if (resultStringDelivery != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringDelivery);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();

                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }

                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        // This lookup runs before the try. A failure here leaves the method. When
                        // nothing is found, _id and ec_id keep the previous row's values.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();
                        try {

                            String[] res2 = parser.getValue(e, "Delivery_date").split("T");
                            String[] res3 = parser.getValue(e, "Discharge_Date").split("T");
                            String[] res4 = parser.getValue(e, "JSY_Paid_Date").split("T");
                            // ReRegDone "0" updates the re-registration status before any delivery
                            // data is written.
                            if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0")) {
                                mydb.updateReRegStatus(parser.getValue(e, "Registration_no"),parser.getValue(e, "Case_no"));
                            }

                            int livebirth = 0;
                            //SAVE DELIVERIES ON MULTIPLE ROWS.================================================================

                            try {
                                // Empty, missing or non-numeric Delivery_Outcomes gives 0, so no
                                // extra child rows are added.
                                livebirth = parser.getValue(e, "Delivery_Outcomes") != null &&
                                        parser.getValue(e, "Delivery_Outcomes").length() > 0 ? Integer.parseInt(parser.getValue(e, "Delivery_Outcomes")) : 0;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                livebirth = 0;
                            }

                            // Delivery and discharge dates go to the server copy as received. Only
                            // the local insertDelivery gets the date-only forms.
                            mydb.ServerDelivery(parser.getValue(e, "SNo"),parser.getValue(e, "State_Code"),parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"),parser.getValue(e, "HealthBlock_Code"),parser.getValue(e, "Taluka_Code"),
                                    parser.getValue(e, "HealthFacility_Type"),parser.getValue(e, "HealthFacilty_Code"),
                                    parser.getValue(e, "HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),
                                    parser.getValue(e, "Registration_no"),res2[0],
                                    parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"),
                                    parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"),
                                    parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"),
                                    parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"), parser.getValue(e, "Death_Cause"),
                                    parser.getValue(e, "Death_Other"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "Discharge_Date"),
                                    parser.getValue(e, "JSY_Benificiary"), parser.getValue(e, "JSY_Paid_Date"), parser.getValue(e, "JSY_Cheque_no"),
                                    parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"),
                                    parser.getValue(e, "Discharge_Time"), parser.getValue(e, "LiveBirth"),parser.getValue(e, "StillBirth"),
                                    parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"),
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"));
                            mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), res2[0],
                                    parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Delivery_Place"),
                                    parser.getValue(e, "Delivery_Location"),
                                    parser.getValue(e, "Delivery_Conducted_By"),
                                    parser.getValue(e, "Delivery_Conducted_Other"),
                                    parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Complication"),
                                    "", "0", parser.getValue(e, "Death_Cause"),
                                    parser.getValue(e, "Delivery_Outcomes"),
                                    parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"), res3[0],
                                    parser.getValue(e, "Discharge_Time"), parser.getValue(e, "JSY_Benificiary"),
                                    res4[0], parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "DeliveryLocationID"),
                                    parser.getValue(e, "HealthSubFacility_Code"));

                            // Extra children of a multiple birth
                            for (int n = 1; n < livebirth; n++) {
                                // Each extra child index n must stay below both Delivery_Outcomes
                                // and LiveBirth. A non-numeric LiveBirth throws and ends the row
                                // in the catch.
                                if (n < Integer.parseInt(parser.getValue(e, "LiveBirth"))) {
                                    int mcount = mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                                    // Adds a row only while getMotherRowRecords returns at most n.
                                    // For example, with Delivery_Outcomes 3, LiveBirth 3 and
                                    // returns of 1 then 2, both n=1 and n=2 insert.
                                    if (mcount <= n) {
                                        PrintLogClass.printLogD("ContentValues", "doInBackground: " + n + "--" + parser.getValue(e, "Registration_no"));
                                        // insertTwins reads six values from this list by position,
                                        // so getParentDetails must return at least six entries, or
                                        // the get throws and the catch ends the row.
                                        ArrayList<String> mData = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                        mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, mData.get(0), mData.get(1),
                                                mData.get(2), mData.get(3),
                                                mData.get(4), parser.getValue(e, "Delivery_Place"),
                                                parser.getValue(e, "Delivery_Type"), res2[0], parser.getValue(e, "LiveBirth"),
                                                0, parser.getValue(e, "Registration_no"), "0", "0", mData.get(5), state_code,
                                                district_code, healthblock_code, taluka_code, healthfacility_code,
                                                healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"),
                                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                                parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"), "", "4");
                                    }
                                }
                            }


                            // A non-empty delivery date updates the status through
                            // updatePancstatusUpdate, which needs a numeric Case_no.
                            if (!TextUtils.isEmpty(res2[0])) {
                                mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            // Post-natal care visits of the mother.
            if (resultStringPnc != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPnc);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();

                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        // An empty PNC_No counts as 0. This parse is outside the try, so a
                        // non-numeric value leaves the method.
                        int pnc_no = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));

                        String pnc1 = "";
                        // PNC_No modulo 5 picks the date column. For example, 1 or 6 give
                        // pnc1_date, while 5 and 0 (including empty) give pnc5_date. Only a
                        // negative number reaches the final else.
                        if (pnc_no % 5 == 1)
                            pnc1 = "pnc1_date";
                        else if (pnc_no % 5 == 2)
                            pnc1 = "pnc2_date";
                        else if (pnc_no % 5 == 3)
                            pnc1 = "pnc3_date";
                        else if (pnc_no % 5 == 4)
                            pnc1 = "pnc4_date";
                        else if (pnc_no % 5 == 0)
                            pnc1 = "pnc5_date";
                        else
                            pnc1 = "pnc1_date";

                        // Outside the try, like the PNC number parse. When nothing is found, _id
                        // keeps the previous row's value.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        try {
                            String[] res2 = parser.getValue(e, "PNC_Date").split("T");
                            String[] res3 = parser.getValue(e, "Mother_Death_Date").split("T");
                            // Inserts the local visit only when no visit of this PNC_Type already
                            // exists for the mother, so repeated downloads do not duplicate it.
                            // ServerPNC below is called either way.
                            if (_id != null && !mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type"))) {
                                mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "",
                                        parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), res2[0],
                                        parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"),
                                        parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "DangerSign_Mother"),
                                        parser.getValue(e, "DangerSign_Mother_Other"),
                                        parser.getValue(e, "ReferralFacility_Mother"),
                                        parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"),
                                        res3[0], parser.getValue(e, "Mother_Death_Reason"),
                                        parser.getValue(e, "Mother_Death_Reason_Other"),
                                        parser.getValue(e, "Place_of_death"), "");
                            }
                            // Number of PNC visits stored locally for this mother
                            String myQuery = "select COUNT(mobile_id) from mother_pnc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id));
                            Cursor cursor = mydb.rawQuery(myQuery);
                            int totalpnc = 0;
                            // Counts local mother_pnc rows after the insert. The count is sent as
                            // the visit total, for example "2" after a second visit is stored.
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                totalpnc = cursor.getInt(0);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code")
                                    , parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
                                    , parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code")
                                    , parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code")
                                    , parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code")
                                    , parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr")
                                    , parser.getValue(e, "Financial_Year"), totalpnc + "", pnc1
                                    , parser.getValue(e, "PNC_Type"), res2[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother")
                                    , parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other")
                                    , parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC")
                                    , parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "Mother_Death")
                                    , parser.getValue(e, "Place_of_death"), res3[0], parser.getValue(e, "Mother_Death_Reason")
                                    , parser.getValue(e, "Mother_Death_Reason_Other"), "", ""
                                    , "", "", "", parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID")
                                    , parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }
            }
            // Infant registrations.
            if (resultStringInfantReg != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringInfantReg);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";
                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        try {
                            String[] strOpv = parser.getValue(e, "OPV_Date").split("T");
                            String[] strBcg = parser.getValue(e, "BCG_Date").split("T");
                            String[] strHepB = parser.getValue(e, "HEP_B_Date").split("T");
                            String[] strVitK = parser.getValue(e, "Vit_K_Date").split("T");
                            // Empty vaccine dates are stored as null rather than "".
                            if (strOpv[0].equalsIgnoreCase("") || strOpv[0] == null) {
                                strOpv[0] = null;
                            }
                            if (strBcg[0].equalsIgnoreCase("") || strBcg[0] == null) {
                                strBcg[0] = null;
                            }
                            if (strHepB[0].equalsIgnoreCase("") || strHepB[0] == null) {
                                strHepB[0] = null;
                            }
                            if (strVitK[0].equalsIgnoreCase("") || strVitK[0] == null) {
                                strVitK[0] = null;
                            }

                            c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                            if (c.moveToFirst()) {
                                case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                _id = c.getString(c.getColumnIndex("_id"));
                                ec_id = c.getString(c.getColumnIndex("ec_no"));
                            }
                            c.close();

                            // The mother's mobile is read to build the infant key. With no match,
                            // moberID stays "".
                            String myQuery1 = "SELECT mobile from preg_reg where _id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id));
                            Cursor cur = mydb.rawQuery(myQuery1);
                            String moberID = "";
                            if (cur != null && cur.moveToFirst()) {
                                moberID = cur.getString(0);
                            }
                            cur.close();

                            // The infant key is the mother's _id, her mobile and Infant_No
                            // concatenated. For example, "152", "M" and "1" give "152M1".
                            mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code")
                                    , parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
                                    , parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code")
                                    , parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code")
                                    , parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code")
                                    , parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr")
                                    , parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id")
                                    , parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term")
                                    , parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done")
                                    , parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant")
                                    , parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), strOpv[0], strBcg[0]
                                    , strHepB[0], strVitK[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID")
                                    , parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID")
                                    , (_id + moberID + parser.getValue(e, "Infant_No")), parser.getValue(e, "Case_no"));

                            mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id,
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id")
                                    , parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID")
                                    , parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given")
                                    , parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth")
                                    , parser.getValue(e, "Resucitation_Done")
                                    , parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth"),
                                    "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), strOpv[0], strBcg[0], strHepB[0], strVitK[0],
                                    parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_No"));

                        } catch (Exception e1) {

                            e1.printStackTrace();
                        }
                    }


                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            // ABHA health id data. Each field is read in its own try, so a failed read leaves that
            // value null and the row is still stored.
            if (resultStringABHA != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringABHA);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";
                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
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

                        String Registration_no = null;
                        try {
                            Registration_no = parser.getValue(e, "Registration_no");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Case_no");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String health_id_s = null;
                        try {
                            health_id_s = parser.getValue(e, "HealthId");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String health_id_number_s = null;
                        try {
                            health_id_number_s = parser.getValue(e, "HealthIdNumber");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String name_pw_s = null;
                        try {
                            name_pw_s = parser.getValue(e, "Name_PW");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String birth_date_s = null;
                        try {
                            birth_date_s = parser.getValue(e, "Birth_Date");
                            // Keeps the first 10 characters, the date part. A shorter value throws
                            // and keeps the full text already assigned.
                            birth_date_s = birth_date_s.substring(0, 10);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String address = null;
                        try {
                           address = parser.getValue(e, "Address");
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
                        String created_on = null;
                        try {
                            created_on = parser.getValue(e, "Created_On");
                            // Same 10-character cut as the birth date. The result is passed as
                            // both creation and update values below.
                            created_on = created_on.substring(0, 10);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String is_consent_given = null;
                        try {
                            is_consent_given = parser.getValue(e, "Is_Consent_given");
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
                        String name_match_score_as_abha = null;
                        try {
                            name_match_score_as_abha = parser.getValue(e, "Name_match_score_as_ABHA");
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
                        String state_code_s = null;
                        try {
                            state_code_s = parser.getValue(e, "State_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String district_code_s = null;
                        try {
                            district_code_s = parser.getValue(e, "District_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String helth_block_code = null;
                        try {
                            helth_block_code = parser.getValue(e, "HealthBlock_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String healthfacility_code = null;
                        try {
                            healthfacility_code = parser.getValue(e, "HealthFacility_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String healthsubfacility_code = null;
                        try {
                            healthsubfacility_code = parser.getValue(e, "HealthSubFacility_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String village_code = null;
                        try {
                            village_code = parser.getValue(e, "Village_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            String ec_no = null, ecid = null;
                            // Without a local EC row, ec_no and ecid are passed as null.
                            c = mydb.getEcId(Registration_no);
                            if (c.moveToFirst()) {
                                ec_no = c.getString(c.getColumnIndex("ec_no"));
                                ecid = c.getString(c.getColumnIndex("id"));
                            }
                            c.close();

                            // Every downloaded ABHA row is stored with status "1" and "Success".
                            // The registration number is passed twice.
                            mydb.insertHealthIdFTDData("","",health_id_number_s,"",
                                    "","",health_id_s,"",
                                    "",Registration_no,Registration_no,ec_no,
                                    created_on,created_on,name_match_score_as_abha,ecid,
                                    "1","Success",is_consent_given,name_pw_s,
                                    address,birth_date_s,state_code_s,district_code_s,
                                    helth_block_code,healthfacility_code,healthsubfacility_code,village_code);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }



                    }


                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            // Runs only after all categories have been processed, and only if no exception has
            // left the method earlier.
            new PregregSatus().execute();
        }


    }
}
