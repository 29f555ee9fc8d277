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
 * Cursor adapter whose fields carry lookup results (_id, infant_no, case_no1) from one download
 * block into the next, so the order of steps matters.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    private Context context;
    String _id, ec_id, infant_no, messageChildTrack2012,
            messageInfantPnc, messageChild;
    /**
     * Starts at 1 and is overwritten by each successful beneficiary or child lookup.
     */
    int case_no1 = 1;
    DBAdapter mydb;
    String rchID = "", crchID = "";
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

    String resultStringChildTracking, resultStringChildPnc, resultStringChildReg;


    Cursor c;

    // Stores the downloaded child PNC, registration and immunisation records locally,
    // then starts the child tracking download.
    private void updateAllDataOfChild() {

        // All three message fields must be null, or nothing is stored and ChildTracking1 is not
        // started.
        if (messageInfantPnc == null && messageChild == null
                && messageChildTrack2012==null) {

            if (resultStringChildPnc != null) {

                // Existing PNC rows for crchID are deleted before the response is parsed. A parse
                // failure or a record that throws leaves them removed and not replaced.
                mydb.deletePncInfantByCrchId(crchID);

                Document doc;
                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(resultStringChildPnc); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                // Each record has its own try, so a record that throws is logged and skipped and
                // the loop moves on to the next one.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String[] arr;
                    try {

                        String _id1 = "0";

                        // _id and ec_id are fields and are not reset per record. When no row
                        // matches they keep the values from an earlier record or call; only _id1
                        // falls back to "0".
                        c = mydb.getBeneficiaryIdANC(parser
                                .getValue(e, "Registration_no"), parser
                                .getValue(e, "Case_no"));

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));
                            _id = c.getString(c
                                    .getColumnIndex("_id"));
                            ec_id = c.getString(c
                                    .getColumnIndex("ec_no"));
                            _id1 = c.getString(c
                                    .getColumnIndex("infant_no"));
                        }

                        // c is one shared field, so each query's cursor is closed before c is
                        // reused for the next query.
                        c.close();
                        String date = parser.getValue(e, "PNC_Date");

                        // Keeps only the part before the first "T". A "yyyy-MM-ddTHH:mm:ss" value
                        // becomes "yyyy-MM-dd", and a value with no "T" is kept whole.
                        arr = date.split("T");

                        // Each PNC record is written twice: as the server copy, and as the local
                        // infant PNC row keyed by _id and _id1.
                        mydb.ServerChildPnc(parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e,
                                        "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "InfantRegistration"),
                                parser.getValue(e, "PNC_No"),
                                parser.getValue(e, "PNC_Type"), arr[0],
                                parser.getValue(e, "Infant_Weight"),
                                parser.getValue(e, "DangerSign_Infant"),
                                parser.getValue(e,
                                        "DangerSign_Infant_Other"),
                                parser.getValue(e,
                                        "ReferralFacility_Infant"),
                                parser.getValue(e,
                                        "ReferralLoationOther_Infant"),
                                parser.getValue(e, "Infant_Death"), parser
                                        .getValue(e, "Place_of_death"),
                                parser.getValue(e, "Infant_Death_Date"),
                                parser.getValue(e, "Infant_Death_Reason"),
                                parser.getValue(e,
                                        "Infant_Death_Reason_Other"),
                                parser.getValue(e, "Remarks"), parser
                                        .getValue(e, "ANM_ID"), parser
                                        .getValue(e, "ASHA_ID"),
                                parser.getValue(e, "Mobile_ID"));

                        mydb.updateInsertPncInfant(parser.getValue(e,
                                "ASHA_ID"), _id, parser.getValue(e,
                                "Village_Code"), parser.getValue(e, "ANM_ID"), parser
                                .getValue(e, "Registration_no"), parser
                                .getValue(e, "InfantRegistration"),
                                parser.getValue(e, "PNC_Type"), parser
                                        .getValue(e, "PNC_No"), arr[0],
                                parser.getValue(e, "Infant_Weight"), parser
                                .getValue(e, "DangerSign_Infant"),
                                parser.getValue(e,
                                        "DangerSign_Infant_Other"), parser
                                .getValue(e, "ReferralFacility_Infant"),
                                parser.getValue(e,
                                        "ReferralLoationOther_Infant"),
                                parser.getValue(e, "Infant_Death"),
                                parser.getValue(e, "Infant_Death_Date"),
                                parser.getValue(e, "Infant_Death_Reason"),
                                parser.getValue(e,
                                        "Infant_Death_Reason_Other"),
                                parser.getValue(e, "Place_of_death"),
                                parser.getValue(e, "Remarks"), _id1);

                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
            }

            if (resultStringChildReg != null) {

                // As with PNC, existing registration rows for rchID and crchID are deleted before
                // any record is parsed.
                mydb.deleteBirtreg(rchID, crchID);

                Document doc;
                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(resultStringChildReg); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String[] arr, arr1, arr2;
                    boolean flag = false;
                    try {
                        arr = parser.getValue(e, "Birth_Date").split("T");
                        arr1 = parser.getValue(e, "Registration_Date").split(
                                "T");
                        arr2 = parser.getValue(e, "Created_On").split("T");

                        c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            // flag is true only when the first column of the first row is above
                            // zero. It chooses between ServerInsertBirthReg for a new child and
                            // ServerBirthReg for an existing one.
                            flag = Integer.valueOf(c.getInt(0)) > 0;
                        }
                        c.close();

                        c = mydb.getChildId(parser.getValue(e,
                                "Registration_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));
                            _id = c.getString(c
                                    .getColumnIndex("_id"));
                            infant_no = c.getString(c
                                    .getColumnIndex("infant_no"));
                        }
                        c.close();

                        // Children whose Delete_mother is "1" are collected in a field list that
                        // is never cleared here. Repeated calls keep adding to it, so the same
                        // Registration_no can appear more than once.
                        if (parser.getValue(e, "Delete_mother")
                                .equalsIgnoreCase("1")) {
                            deleted_CHBeneficiaryList.add(parser.getValue(e,
                                    "Registration_no"));
                        }

                        if (!flag) {
                            // Only the insert path passes the fixed "4" and Case_no; the update
                            // path below omits both.
                            mydb.ServerInsertBirthReg(parser.getValue(e,
                                    "Register_srno"), parser.getValue(e,
                                    "State_Code"), parser.getValue(e,
                                    "District_Code"), parser.getValue(
                                    e, "Rural_Urban"), parser.getValue(
                                    e, "HealthBlock_Code"), parser
                                    .getValue(e, "Taluka_Code"),
                                    parser.getValue(e,
                                            "HealthFacility_Type"), parser
                                    .getValue(e, "HealthFacility_Code"),
                                    parser.getValue(e,
                                            "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"),
                                    parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"),
                                    arr1[0], parser.getValue(e,
                                    "Name_Child"), parser.getValue(
                                    e, "Gender"), parser.getValue(e,
                                    "Mother_Reg_no"), parser.getValue(
                                    e, "Mother_ID_No"), parser.getValue(
                                    e, "ID_No"), parser.getValue(e,
                                    "Name_Mother"), parser.getValue(
                                    e, "Mobile_no"),
                                    parser.getValue(e, "Address"), parser
                                    .getValue(e, "Religion_code"),
                                    parser.getValue(e, "Caste"), parser
                                    .getValue(e, "ANM_ID"), parser
                                    .getValue(e, "ASHA_ID"), parser
                                    .getValue(e, "Name_Father"),
                                    parser.getValue(e,
                                            "Mobile_Relates_To"), parser
                                    .getValue(e, "Weight"), parser
                                    .getValue(e, "Mobile_ID"), parser
                                    .getValue(e, "Child_Aadhar_No"),
                                    parser.getValue(e,
                                            "Birth_CertificateNo"),
                                    arr[0], parser.getValue(e,
                                    "Birth_Place"), arr2[0],
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Delete_mother"),
                                    "4", parser.getValue(e, "Case_no"));

                        } else {

                            PrintLogClass.printLogE("Child id Present",
                                    "Child id Presnet");

                            mydb.ServerBirthReg(parser.getValue(e,
                                    "Register_srno"), parser.getValue(e,
                                    "State_Code"), parser.getValue(e,
                                    "District_Code"), parser.getValue(
                                    e, "Rural_Urban"), parser.getValue(
                                    e, "HealthBlock_Code"), parser
                                    .getValue(e, "Taluka_Code"),
                                    parser.getValue(e,
                                            "HealthFacility_Type"), parser
                                    .getValue(e, "HealthFacility_Code"),
                                    parser.getValue(e,
                                            "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"),
                                    parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"),
                                    arr1[0], parser.getValue(e, "Name_Child"),
                                    parser.getValue(e, "Gender"), parser
                                    .getValue(e, "Mother_Reg_no"), parser
                                    .getValue(e, "Mother_ID_No"), parser
                                    .getValue(e, "ID_No"), parser
                                    .getValue(e, "Name_Mother"), parser
                                    .getValue(e, "Mobile_no"), parser
                                    .getValue(e, "Address"), parser
                                    .getValue(e, "Religion_code"), parser
                                    .getValue(e, "Caste"), parser
                                    .getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Name_Father"),
                                    parser.getValue(e,
                                            "Mobile_Relates_To"), parser
                                    .getValue(e, "Weight"), parser
                                    .getValue(e, "Mobile_ID"), parser
                                    .getValue(e, "Child_Aadhar_No"), parser
                                    .getValue(e, "Birth_CertificateNo"),
                                    arr[0], parser.getValue(e, "Birth_Place"), arr2[0], parser
                                    .getValue(e, "Delete_mother"));

                        }

                        // Re-read after the insert or update so _id and infant_no describe the row
                        // just written. For a new child, the lookup before the insert may match
                        // nothing, and the fields would still hold an earlier record's values.
                        c = mydb.getChildId(parser.getValue(e,
                                "Registration_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));
                            _id = c.getString(c
                                    .getColumnIndex("_id"));
                            infant_no = c.getString(c
                                    .getColumnIndex("infant_no"));
                        }
                        c.close();

                        String file_detail;
                        // For string values, put throws only on a null key, so the catch is not
                        // expected to run. The key spellings, such as "childEidt", form the stored
                        // file_detail text and must stay as they are.
                        JSONObject jObject = new JSONObject();
                        try {
                            jObject.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
                            jObject.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
                            jObject.put("childEidt", parser.getValue(e, "Child_EIDT"));
                            jObject.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
                            jObject.put("enNumber", parser.getValue(e, "Child_EID"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        file_detail = jObject.toString();

                        // Runs for both new and existing children, with the fixed "1" and an empty
                        // last argument.
                        mydb.insertBirtregUpdate(
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Village_Code"), _id,
                                parser.getValue(e, "Mother_Reg_no"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Register_srno"), arr1[0],
                                parser.getValue(e, "Name_Child"),
                                parser.getValue(e, "Gender"),
                                parser.getValue(e, "Name_Mother"),
                                parser.getValue(e, "Name_Father"), parser
                                        .getValue(e, "Address"), parser
                                        .getValue(e, "Mobile_Relates_To"), parser
                                        .getValue(e, "Mobile_no"), parser
                                        .getValue(e, "Child_Aadhar_No"),
                                arr[0], parser.getValue(e, "Weight"),
                                parser.getValue(e, "Birth_Place"), parser
                                        .getValue(e, "Religion_code"),
                                parser.getValue(e, "Caste"), "1",
                                parser.getValue(e, "SNo"), file_detail, "");

                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
            }

            // Immunisation rows are stored against _id and infant_no as left by the registration
            // block above, which set them from the last child record it handled. This block never
            // reads them per record, so the registration block must run first, and every row here
            // gets the same _id and infant_no.
            if (resultStringChildTracking != null) {

                mydb.deleteImnci(crchID);

                Document doc;
                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(resultStringChildTracking); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");
                // The transaction covers only the inserts; deleteImnci above has already run
                // outside it. An exception on any record ends the whole loop, skips
                // successFullTransaction, and endTransaction then ends the transaction unmarked,
                // so none of this batch's inserts are kept while the earlier delete stays.
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                try {
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);


                        // This split sits outside the inner try, so a bad Immu_date ends the whole
                        // batch rather than one record.
                        String[] arr = parser.getValue(e, "Immu_date").split("T");

                        // A missing Del_Update_date, an empty one, or the text "null" all count as
                        // no deletion date.
                        String del_updated_date = "";

                        try {

                            del_updated_date = parser.getValue(e, "Del_Update_date");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // only records without a deletion date are stored
                        if ( TextUtils.isEmpty(del_updated_date) || del_updated_date.equals("null") ) {
                            {

                                mydb.InsertImnciUpdate(parser.getValue(e,
                                        "ASHA_ID"), _id, parser
                                        .getValue(e, "AEFI_Serious"), parser
                                        .getValue(e, "Serious_Reason"), parser
                                        .getValue(e, "Vac_Name"), parser
                                        .getValue(e, "Vac_batch"), parser
                                        .getValue(e, "Vac_exp_date"), parser
                                        .getValue(e, "Vac_manuf"), parser
                                        .getValue(e, "Reason_closure"), parser
                                        .getValue(e, "DeathDate"), parser
                                        .getValue(e, "Death_reason"), infant_no,
                                        parser.getValue(e,
                                                "ANM_ID"), "", parser
                                        .getValue(e, "Registration_no"),
                                        parser.getValue(e, "Immu_code"), arr[0]);

                            }
                        }


                    }
                    mydb.successFullTransaction(mydb
                            .getSQLiteDataBaseObject());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }
            }

            // Started after all local writes, whether or not any of the three result strings was
            // present.
            new ChildTracking1().execute(new Void[0]);
        }
    }


    /**
     * Shows message in a dialog titled with the app name. context must be able to host a dialog,
     * such as an Activity, or show() fails.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(context)
                .setTitle(
                        context.getResources()
                                .getString(R.string.app_name))
                .setMessage(
                        message)
                .setPositiveButton(
                        context.getResources().getString(
                                R.string.lb_wst_ok),
                        new DialogInterface.OnClickListener() {
                            // Left empty because a positive button already dismisses the dialog;
                            // nothing else happens on OK.
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {

                            }
                        }).show();
    }
}
