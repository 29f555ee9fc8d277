package org.pelrevik.eanmapp;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerFeet;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerWeight;

//Register Pregnancy and Medical
public class Preg_reg extends SuperActivity {

    RadioGroup caste, vdrl, blood_test, preg_comp, preg_comp2, hiv, past_health, bpl, first_preg, jsy, hiv_result, vdrl_result;
    RadioButton preg_comp_yes, preg_comp1_yes, first_pregn, abnormal, hivy, vdrly, radiobutton, blood_testy;

    Spinner blood_group, delivery_loc;
    String blood_group1 = "0";
    EditText name, hname, mobile, compother, illother, last_lmp, edd, et_qrCode, weekReg, address, lcompother, rchSr_no, account_no, ifsc_code;
    EditText dplannedOther;
    LinearLayout lay_delivery_loc, lay_plannedOther;

    NumberPickerAge age;
    NumberPickerHage hage;
    NumberPickerFeet feet;
    NumberPickerWeight weight_reg;

    Cursor c;
    String asha_id, _id, ecs_id, ecs1, subcenter1;

    /**
     * case_no goes through Integer.parseInt before queuing, so it must stay a decimal number.
     */
    String anm_id, state_code, HealthFacility_Type, district_code, healthfacility_code, healthblock_code, healthsubfacility_code, village_code, taluka_code, case_no = "1", rch_id;
    DataSetter ds = new DataSetter();

    /**
     * Chooses the path: true updates the existing pregnancy rows and queues only the medical
     * payload. False inserts new rows and queues both the registration and the medical payloads.
     */
    private boolean is_preg_reg_completed;

    private DBAdapter mydb;
    private int year;
    private int month;
    private int day;

    int totalPreg;

    /**
     * Defaults of "0", "" or "false" are what gets stored and sent when the matching question is
     * left unanswered. The radio switches below only overwrite a field when a known button is
     * checked.
     */
    String cdate, gps1, stredd, strlmp, past_health1 = "", blood_test1 = "0", reg_12week, religion1 = "0", caste1 = "0", bpl1 = "0",
            preg_comp1, ltol_health1 = "", total_preg1 = "0", result_preg2 = "0", result_preg3 = "0", financial_year, financial_year1, first_preg1, strvdrl = "false", strhiv = "false", strvdrl_date = "", strhiv_date = "";
    String jsy1 = "S", hiv_result1 = "0", vdrl_result1 = "0";
    String strreg_date, strpreg_dob = "", whose_mobile1 = "O", bank_name1, branch_name1, height, adhar1;
    Date dtcdate;
    String ex_delivery_loc = "0", delivery_place1 = "0";
    /**
     * Set only when delivery_place1 is "22"; otherwise it keeps its current value, which is null
     * until then.
     */
    private String all_ex_delivery_loction;

    /**
     * Validates the pregnancy form, then writes the local pregnancy rows and queues the XML
     * payloads for sending. When goTo is true, Anc_visit opens afterwards. If a check fails, only
     * an alert is shown and the screen stays open.
     */
    private void saveData(boolean goTo) {
        //////  PregReg ////////
        Cursor spdataAnm, healthf;

        SharedPreferences prefs = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        anm_id = prefs.getString("subid", "");

        spdataAnm = mydb.getVillageDetails1();
        if (spdataAnm.moveToFirst()) {
            state_code = spdataAnm.getString(spdataAnm.getColumnIndex("State_Code"));
            district_code = spdataAnm.getString(spdataAnm.getColumnIndex("District_Code"));
            healthblock_code = spdataAnm.getString(spdataAnm.getColumnIndex("HealthBlock_Code"));
            HealthFacility_Type = spdataAnm.getString(spdataAnm.getColumnIndex("HealthFacility_Type"));
        }
        spdataAnm.close();

        healthf = mydb.getVillageDetails(healthsubfacility_code, village_code);
        if (healthf != null) {
            if (healthf.moveToFirst()) {
                healthfacility_code = healthf.getString(healthf.getColumnIndex("HealthFacilty_Code"));
                taluka_code = healthf.getString(healthf.getColumnIndex("Taluka_Code"));
            }
        }

        if (healthf != null) {
            healthf.close();
        }

        c = mydb.getRchId(ecs_id);
        if (c.moveToFirst()) {
            rch_id = c.getString(c.getColumnIndex("rch_id"));
        }
        c.close();

        //Current DATE TIME
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        ///VDRL
        int selectedId2 = vdrl.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId2);
        switch (selectedId2) {
            case R.id.vdrln:
                strvdrl = "FALSE";
                break;
            case R.id.vdrly:
                strvdrl = "TRUE";
                break;
        }
        int selectedId22 = vdrl_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId22);
        switch (selectedId22) {
            case R.id.vdrlp:
                vdrl_result1 = "P";
                break;
            case R.id.vdrlne:
                vdrl_result1 = "N";
                break;
        }
        ///HIV
        int selectedId3 = hiv.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId3);
        switch (selectedId3) {
            case R.id.hivn:
                strhiv = "False";
                break;
            case R.id.hivy:
                strhiv = "True";
                break;
        }
        int selectedId33 = hiv_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId33);
        switch (selectedId33) {
            case R.id.hivp:
                hiv_result1 = "R";
                break;
            case R.id.hivne:
                hiv_result1 = "N";
                break;
        }
        // Only the first failing check in this chain shows its alert, and nothing is saved.
        // Reordering the branches changes which message the user sees first.
        if ((last_lmp.getText().toString().trim().length()) == 0) {
            showAlert(getResources().getString(R.string.lb_prg_pelmpd));

        } else if (edd.getText() != null && edd.getText().toString() != null && (!edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY"))) {

            // When the selected past-illness codes contain "Z", the free-text field must be
            // filled.
            if (abnormal.isChecked() && ds.getPast_illness().contains("Z")
                    && (illother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.lb_prg_peopi));

            } else if ((blood_testy.isChecked()) && (blood_group.getSelectedItem() == null
                    || blood_group.getSelectedItem().toString().contains("Select"))) {
                showAlert(getResources().getString(R.string.select_blood_group));

            } else if (((first_pregn.isChecked()) && (total_preg1 == "1"))
                    && (preg_comp_yes.isChecked()) && (ds.getPreg_comp().contains("Z"))
                    && (compother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.CompMsg));

            }   else if (first_pregn.isChecked() && (total_preg1 == "1") && (preg_comp.getCheckedRadioButtonId() == -1)) {
                showAlert(getResources().getString(R.string.select_comp_option_during_last_preq));

            }
            else if (first_pregn.isChecked() && totalPreg>1 && (preg_comp2.getCheckedRadioButtonId() == -1)) {
                showAlert(getResources().getString(R.string.select_comp_option_during_last_to_last_preq));
            }
            else if (first_pregn.isChecked() && (total_preg1 == "1") && (result_preg2.equalsIgnoreCase("0"))) {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));

            } else if (first_pregn.isChecked() && totalPreg > 1 && (preg_comp_yes.isChecked()) &&  (ds.getPreg_comp().contains("Z"))
                    && (compother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.CompMsg));

            }  else if (first_pregn.isChecked() && totalPreg > 1 && (result_preg2.equalsIgnoreCase("0"))) {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));

            }  else if (first_pregn.isChecked() && totalPreg > 1 && (preg_comp_yes.isChecked()) &&  (ds.getPreg_comp().contains("Z"))
                    && (compother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.CompMsg));

            } else if (first_pregn.isChecked() && totalPreg > 1 && (result_preg2.equalsIgnoreCase("0"))) {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));

            }  else if (first_pregn.isChecked() && totalPreg > 1 && (preg_comp1_yes.isChecked()) &&  (ds.getPreg_comp1().contains("Z"))
                    && (lcompother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.LtLCompMsg));

            } else if (first_pregn.isChecked() && totalPreg > 1 && (result_preg3.equalsIgnoreCase("0"))) {
                showAlert(getResources().getString(R.string.LtLOutComeMsg));

            }
            else if(delivery_place1.equalsIgnoreCase("0")) {
                showAlert(getResources().getString(R.string.DeliveryPlaceMsg));

            }
            else if(!delivery_place1.equalsIgnoreCase("0") && lay_delivery_loc.getVisibility() == View.VISIBLE &&
                    delivery_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                showAlert(getResources().getString(R.string.lb_pv_peedl));

            } else if(!delivery_place1.equalsIgnoreCase("0") && lay_plannedOther.getVisibility() == View.VISIBLE &&
                    dplannedOther.getText().toString().trim().length() == 0 ){
                showAlert(getResources().getString(R.string.lb_pv_peeodl));

            } else if(!delivery_place1.equalsIgnoreCase("0") && lay_plannedOther.getVisibility() != View.VISIBLE
                    && lay_delivery_loc.getVisibility() != View.VISIBLE ) {
                showAlert(getResources().getString(R.string.lb_ancv_pecl));

            }else if ((vdrly.isChecked()) && (strvdrl_date.equals(""))) {
                showAlert(getResources().getString(R.string.VDRLMsg));

            } else if ((hivy.isChecked()) && (strhiv_date.equals(""))) {
                showAlert(getResources().getString(R.string.HIVMsg));

            } else if ((float) weight_reg.getValue() == 0.0) {
                showAlert(getResources().getString(R.string.WeightMsg));


            } else if (vdrly.isChecked() && vdrl_result.getCheckedRadioButtonId() == -1) {
                showAlert(getResources().getString(R.string.VDRL_result_Msg));

            } else if (hivy.isChecked() && hiv_result.getCheckedRadioButtonId() == -1) {
                showAlert(getResources().getString(R.string.HIV_result_Msg));

            }
            else if ((float) weight_reg.getValue() == 0.0) {
                showAlert(getResources().getString(R.string.WeightMsg));


            } else if ((float) weight_reg.getValue() < 30 || (float) weight_reg.getValue() > 200) {
                showAlert(getResources().getString(R.string.rWeightMsg1));

            }
            else if ((Math.round(feet.getValue()) > 0 && (Math.round(feet.getValue()) < 50)) || Math.round(feet.getValue()) > 200) {
                showAlert(getResources().getString(R.string.rHeightMsg1));

            }  else if ((vdrly.isChecked()) && ((strvdrl == null))) {
                showAlert(getResources().getString(R.string.VDRLTestMsg));

            } else if ((hivy.isChecked()) && ((strhiv == null))) {
                showAlert(getResources().getString(R.string.HIVTestMsg));

            } else if (strlmp == null) {
                showAlert(getResources().getString(R.string.lb_prg_pelmpd));
            }
            else{
                // Any exception while parsing or comparing the dates is only printed, and the save
                // continues.
                try {
                    SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("DD/MM/YYYY");
                    Date ss1 = dateFormat.parse(strlmp);

                    Date d1 = null;
                    Date d2 = null;
                    d1 = ss1;
                    d2 = dtcdate;

                    //in milliseconds
                    long diff = Math.abs(d1.getTime() - d2.getTime());

                    // 86,400,000 ms per day; a 70-day gap gives days = 70 and wk = 10.
                    long days = diff / (24 * 60 * 60 * 1000);
                    long wk = days / 7;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ///Caste
                int selectedId9 = caste.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId9);
                switch (selectedId9) {
                    case R.id.sc:
                        caste1 = "1";
                        break;
                    case R.id.st:
                        caste1 = "2";
                        break;
                    case R.id.obc:
                        caste1 = "3";
                        break;
                    case R.id.other1:
                        caste1 = "99";
                        break;
                }

                ///BPL
                int selectedId17 = bpl.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId17);
                switch (selectedId17) {
                    case R.id.bply:
                        bpl1 = "2";
                        break;
                    case R.id.bpln:
                        bpl1 = "1";
                        break;
                    case R.id.bplnk:
                        bpl1 = "99";
                        break;
                }

                //PAYMENT Section
                int selectedId1 = jsy.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId1);
                switch (selectedId1) {
                    case R.id.jsyy:
                        jsy1 = "Y";
                        break;
                    case R.id.jsyn:
                        jsy1 = "N";
                        break;
                }

                ///First Preg
                int selectedId12 = first_preg.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId12);
                switch (selectedId12) {
                    case R.id.first_pregn:
                        first_preg1 = "N";
                        break;
                    case R.id.first_pregy:
                        first_preg1 = "Y";
                        break;
                }

                //// Complication_1
                int selectedId4 = preg_comp.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId4);
                switch (selectedId4) {
                    case R.id.preg_comp_yes:
                        preg_comp1 = ds.getPreg_comp();
                        break;
                    case R.id.preg_comp_no:
                        preg_comp1 = "L";
                        break;
                }

                //// Complication_2
                int selectedId24 = preg_comp2.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId24);
                switch (selectedId24) {
                    case R.id.preg_comp1_no:
                        ltol_health1 = "L";
                        break;
                }

                //Blood Test
                int selectedId10 = blood_test.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId10);
                switch (selectedId10) {
                    case R.id.blood_testy:
                        blood_test1 = "1";
                        break;
                    case R.id.blood_testn:
                        blood_test1 = "2";
                        break;
                }

                //Chronic Health Problem
                int selectedId11 = past_health.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId11);
                switch (selectedId11) {
                    case R.id.normal:
                        past_health1 = "N";
                        break;
                    case R.id.abnormal:
                        past_health1 = ds.getPast_illness();
                        break;
                }

                // A record whose earlier sync failed is neither written nor queued. Only the alert
                // is shown, but the goTo and finish() steps below still run.
                if (mydb.isRecordFailed(_id)) {
                    showAlert(getString(R.string.sync_failed_msg));
                } else {

                    // Height is stored as a rounded whole number, so 152.4 becomes "152".
                    String dheight = Long.toString(Math.round(feet.getValue()));
                    height = dheight;
                    ///==================Insert Code =======//
                    if (delivery_place1.equalsIgnoreCase("22")){
                        all_ex_delivery_loction = dplannedOther.getText().toString();
                    }

                    if (is_preg_reg_completed) {
                        // The local rows are written before the payload below is built. If
                        // building the payload throws, these writes stay but nothing is queued.
                        mydb.updatePregregMedicalInsert(asha_id, _id, name.getText().toString(), Float.toString((float) age.getValue()),
                                ecs_id, hname.getText().toString(), Float.toString((float) hage.getValue()), mobile.getText().toString(), preg_comp1, strlmp, "0", height,
                                Float.toString(((float) weight_reg.getValue())), stredd, cdate, gps1, anm_id, state_code, district_code,healthblock_code,
                                healthfacility_code,healthsubfacility_code, village_code, taluka_code,rchSr_no.getText().toString().trim(), jsy1, rch_id, case_no, HealthFacility_Type, financial_year, strreg_date, et_qrCode.getText().toString(), whose_mobile1, "4");
                        mydb.updatePregMedicalInsert(asha_id, _id,  rch_id,  strreg_date,  rchSr_no.getText().toString().trim(),  name.getText().toString(), 
                        		Float.toString((float) age.getValue()),  strpreg_dob,  address.getText().toString(),  hname.getText().toString(),  
                        		Float.toString((float) hage.getValue()), religion1, caste1, whose_mobile1, mobile.getText().toString(), adhar1, bank_name1, 
                        		branch_name1,  account_no.getText().toString(), ifsc_code.getText().toString(), strlmp, reg_12week,
                                weekReg.getText().toString().trim(), stredd, past_health1, illother.getText().toString(), blood_group1, total_preg1, preg_comp1, 
                                result_preg3, compother.getText().toString(), ltol_health1, lcompother.getText().toString(), result_preg2,delivery_place1, 
                                strvdrl_date, vdrl_result1, strhiv_date, hiv_result1, height, Float.toString(((float) weight_reg.getValue())), anm_id,
                                village_code, bpl1, whose_mobile1, "", "4", all_ex_delivery_loction);
                        // Links the eligible-couple record to this pregnancy's _id, as in the
                        // insert path.
                        mydb.ecUpdateEcs(ecs_id, _id);
                        mydb.ecUpdatepend(ecs1, _id);
                        mydb.pregRegStatus(ecs_id, name.getText().toString().trim(), Float.toString((float) age.getValue()), hname.getText().toString().trim(),
                                Float.toString((float) hage.getValue()), address.getText().toString().trim(), whose_mobile1, mobile.getText().toString().trim(),
                                religion1, caste1, bpl1);


                        // The payload is passed as the parts before and after the Registration_no value
                        String xml2 = "<MMXml><motherMedical><ANM_ID>" + anm_id +
                                "</ANM_ID><ASHA_ID>" + asha_id +
                                "</ASHA_ID><Village_Code>" + village_code +
                                "</Village_Code><VDRL_Test>" + strvdrl +
                                "</VDRL_Test><VDRL_Date>" + strvdrl_date +
                                "</VDRL_Date><Created_On>" + cdate +
                                "</Created_On><Registration_no>";
                        // financial_year1 must have at least 4 characters for substring(0, 4); a
                        // shorter or null value throws here.
                        String xml2Tail = "</Registration_no><EDD_Date>" + stredd +
                                "</EDD_Date><Reg_12Weeks>" + reg_12week +
                                "</Reg_12Weeks><Financial_Year>" + financial_year1.substring(0, 4) +
                                "</Financial_Year><Financial_Yr>" + financial_year1 +
                                "</Financial_Yr><HIV_Date>" + strhiv_date +
                                "</HIV_Date><Place_name>" + TextUtils.htmlEncode(dplannedOther.getText().toString()) +
                                "</Place_name><HIV_Test>" + strhiv +
                                "</HIV_Test><IP_address>" + ipAddressUtils.getIPAddress(true) +
                                "</IP_address><L2L_Preg_Complication>" + ltol_health1 +
                                "</L2L_Preg_Complication><Past_Illness>" + past_health1 +
                                "</Past_Illness><LMP_Date>" + strlmp +
                                "</LMP_Date><Last_Preg_Complication>" + preg_comp1 +
                                "</Last_Preg_Complication><Outcome_L2L_Preg>" + result_preg3 +
                                "</Outcome_L2L_Preg><Other_Last_Complication>" + TextUtils.htmlEncode(compother.getText().toString()) +
                                "</Other_Last_Complication><Other_L2L_Complication>" + TextUtils.htmlEncode(lcompother.getText().toString()) +
                                "</Other_L2L_Complication><OtherPast_Illness>" + TextUtils.htmlEncode(illother.getText().toString()) +
                                "</OtherPast_Illness><No_Of_Pregnancy>" + total_preg1 +
                                "</No_Of_Pregnancy><Last_Preg_Complication_Length>" + (preg_comp1 == null ? 0 : preg_comp1.length()) +
                                "</Last_Preg_Complication_Length><Outcome_Last_Preg>" + result_preg2 +
                                "</Outcome_Last_Preg><L2L_Preg_Complication_Length>" + (ltol_health1 == null ? 0 : ltol_health1.length()) +
                                "</L2L_Preg_Complication_Length><Past_Illness_Length>" + (past_health1 == null ? 0 : past_health1.length()) +
                                "</Past_Illness_Length><HIV_Result>" + hiv_result1 +
                                "</HIV_Result><Expected_delivery_place>" + delivery_place1 +
                                "</Expected_delivery_place><DeliveryLocationID>" + ex_delivery_loc +
                                "</DeliveryLocationID><Mobile_ID>" + _id +
                                "</Mobile_ID><Created_By>" + anm_id +
                                "</Created_By><VDRL_Result>" + vdrl_result1 +
                                "</VDRL_Result><Case_no>" + case_no +
                                "</Case_no><Blood_Group>" + blood_group1 +
                                "</Blood_Group><BloodGroup_Test>" + blood_test1 +
                                "</BloodGroup_Test></motherMedical><NHMdetailBean><District_Code>" + district_code +
                                "</District_Code><HealthBlock_Code>" + healthblock_code +
                                "</HealthBlock_Code><HealthFacility_Type>" + HealthFacility_Type +
                                "</HealthFacility_Type><HealthFacility_Code>" + healthfacility_code +
                                "</HealthFacility_Code><HealthSubFacility_Code>" + healthsubfacility_code +
                                "</HealthSubFacility_Code><Rural_Urban>R</Rural_Urban><State_Code>" + state_code +
                                "</State_Code><Taluka_Code>" + taluka_code +
                                "</Taluka_Code></NHMdetailBean></MMXml>";
                        // String concatenation writes "null" for null fields. This replace empties
                        // those tags, and it also removes the same letters wherever else they
                        // appear in the text.
                        String xml22 = xml2.replace("null", "");
                        String xml22Tail = xml2Tail.replace("null", "");
                        // case_no must parse as an int; any other text throws
                        // NumberFormatException.
                        int case1 = Integer.parseInt(case_no);
                        // In this update path only the medical payload is queued, under type "4".
                        // The registration payload is not queued again.
                        mydb.sendGPRSNICreg_new(xml22, xml22Tail, 0, _id, rch_id, "SetXmlMother_medical_new", "4", state_code, case1);
						
						
                    }
					else{
						
					
                    // New pregnancy: insert both local rows, then queue the registration and
                    // medical payloads.
                    mydb.insertPreg(asha_id, _id, name.getText().toString(), Float.toString((float) age.getValue()),
                            ecs_id, hname.getText().toString(), Float.toString((float) hage.getValue()), mobile.getText().toString(), preg_comp1, strlmp, "0", height,
                            Float.toString(((float) weight_reg.getValue())), stredd, cdate, gps1, anm_id, state_code, district_code,healthblock_code,
                            healthfacility_code,healthsubfacility_code, village_code, taluka_code, rchSr_no.getText().toString().trim(), jsy1, rch_id, case_no, HealthFacility_Type, financial_year, strreg_date, et_qrCode.getText().toString(), whose_mobile1, "4");
                    mydb.insertPregReg(asha_id, _id,  rch_id,  strreg_date,  rchSr_no.getText().toString().trim(),  name.getText().toString(), 
                    		Float.toString((float) age.getValue()),  strpreg_dob,  address.getText().toString(),  hname.getText().toString(),  
                    		Float.toString((float) hage.getValue()), religion1, caste1, whose_mobile1, mobile.getText().toString(), adhar1, bank_name1, 
                    		branch_name1,  account_no.getText().toString(), ifsc_code.getText().toString(), strlmp, reg_12week,
                            weekReg.getText().toString().trim(), stredd, past_health1, illother.getText().toString(), blood_group1, total_preg1, preg_comp1, 
                            result_preg3, compother.getText().toString(), ltol_health1, lcompother.getText().toString(), result_preg2,delivery_place1, 
                            strvdrl_date, vdrl_result1, strhiv_date, hiv_result1, height, Float.toString(((float) weight_reg.getValue())), anm_id,
                            village_code, bpl1, whose_mobile1, "", "4", all_ex_delivery_loction);
                    mydb.ecUpdateEcs(ecs_id, _id);
                    mydb.ecUpdatepend(ecs1, _id);

                    mydb.pregRegStatus(ecs_id, name.getText().toString().trim(), Float.toString((float) age.getValue()), hname.getText().toString().trim(),
                            Float.toString((float) hage.getValue()), address.getText().toString().trim(),whose_mobile1, mobile.getText().toString().trim(), religion1,
                            caste1, bpl1);

                    // The confirmation appears before the payloads are built and queued.
                    Toasty.normal(getApplicationContext(),getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();


                    ////// Sending Pregnancy Registration to NIC through GPRS
                    // Each payload is passed as the parts before and after the Registration_no value
                    String xml1 = "<MRXml>" +
                            "<motherRegistration>" +
                            "<Taluka_Code>" + taluka_code + "</Taluka_Code>" +
                            "<Rural_Urban>" + "R" + "</Rural_Urban>" +
                            "<Address>" + TextUtils.htmlEncode(address.getText().toString()) + "</Address>" +
                            "<Registration_Date>" + strreg_date + "</Registration_Date>" +
                            "<Name_PW>" + TextUtils.htmlEncode(name.getText().toString()) + "</Name_PW>" +
                            "<Birth_Date>" + strpreg_dob + "</Birth_Date>" +
                            "<Name_H>" + TextUtils.htmlEncode(hname.getText().toString()) + "</Name_H>" +
                            "<Mobile_Relates_To>" + whose_mobile1 + "</Mobile_Relates_To>" +
                            "<Mobile_No>" + TextUtils.htmlEncode(mobile.getText().toString()) + "</Mobile_No>" +
                            "<Created_On>" + cdate + "</Created_On>" +
                            "<JSY_Payment_Received>" + "S" + "</JSY_Payment_Received>" +
                            "<JSY_Beneficiary>" + jsy1 + "</JSY_Beneficiary>" +
                            "<Financial_Yr>" + financial_year + "</Financial_Yr>" +
                            "<IP_address>" + ipAddressUtils.getIPAddress(true) + "</IP_address>" +
                            "<Registration_no>";
                    String xml1Tail = "</Registration_no>" +
                            "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>" +
                            "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>" +
                            "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>" +
                            "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>" +
                            "<District_Code>" + district_code + "</District_Code>" +
                            "<Delete_Mother>" + "0" + "</Delete_Mother>" +
                            "<Created_By>" + anm_id + "</Created_By>" +
                            "<Caste>" + caste1 + "</Caste>" +
                            "<Case_no>" + case_no + "</Case_no>" +
                            "<BPL_APL>" + bpl1 + "</BPL_APL>" +
                            "<Register_srno>" + TextUtils.htmlEncode(rchSr_no.getText().toString().trim()) + "</Register_srno>" +
                            "<Age>" + String.valueOf(Math.round(age.getValue())) + "</Age>" +
                            "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>" +
                            "<Religion_Code>" + religion1 + "</Religion_Code>" +
                            "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                            "<Mobile_ID>" + _id + "</Mobile_ID>" +
                            "<State_Code>" + state_code + "</State_Code>" +
                            "<ANM_ID>" + anm_id + "</ANM_ID>" +
                            "<Village_Code>" + village_code + "</Village_Code>" +
                            "<Weight>" + String.valueOf(weight_reg.getValue()) + "</Weight>" +
                            "</motherRegistration>" +
                            "</MRXml>";


                    String xml2 = "<MMXml>" +
                            "<motherMedical>" +
                            "<ANM_ID>" + anm_id + "</ANM_ID>" +
                            "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                            "<Village_Code>" + village_code + "</Village_Code>" +
                            "<VDRL_Test>" + strvdrl + "</VDRL_Test>" +
                            "<VDRL_Date>" + strvdrl_date + "</VDRL_Date>" +
                            "<Created_On>" + cdate + "</Created_On>" +
                            "<Registration_no>";
                    String xml2Tail = "</Registration_no>" +
                            "<EDD_Date>" + stredd + "</EDD_Date>" +
                            "<Reg_12Weeks>" + reg_12week + "</Reg_12Weeks>" +
                            "<Financial_Year>" + financial_year1.substring(0, 4) + "</Financial_Year>" +
                            "<Financial_Yr>" + financial_year1 + "</Financial_Yr>" +
                            "<HIV_Date>" + strhiv_date + "</HIV_Date>" +
                            "<Place_name>" + TextUtils.htmlEncode(dplannedOther.getText().toString()) + "</Place_name>" +
                            "<HIV_Test>" + strhiv + "</HIV_Test>" +
                            "<IP_address>" + ipAddressUtils.getIPAddress(true) + "</IP_address>" +
                            "<L2L_Preg_Complication>" + ltol_health1 + "</L2L_Preg_Complication>" +
                            "<Past_Illness>" + past_health1 + "</Past_Illness>" +
                            "<LMP_Date>" + strlmp + "</LMP_Date>" +
                            "<Last_Preg_Complication>" + preg_comp1 + "</Last_Preg_Complication>" +
                            "<Outcome_L2L_Preg>" + result_preg3 + "</Outcome_L2L_Preg>" +
                            "<Other_Last_Complication>" + TextUtils.htmlEncode(compother.getText().toString()) + "</Other_Last_Complication>" +
                            "<Other_L2L_Complication>" + TextUtils.htmlEncode(lcompother.getText().toString()) + "</Other_L2L_Complication>" +
                            "<OtherPast_Illness>" + TextUtils.htmlEncode(illother.getText().toString()) + "</OtherPast_Illness>" +
                            "<No_Of_Pregnancy>" + total_preg1 + "</No_Of_Pregnancy>" +
                            "<Last_Preg_Complication_Length>" + (preg_comp1 == null ? 0 : preg_comp1.length()) + "</Last_Preg_Complication_Length>" +
                            "<Outcome_Last_Preg>" + result_preg2 + "</Outcome_Last_Preg>" +
                            "<L2L_Preg_Complication_Length>" + (ltol_health1 == null ? 0 : ltol_health1.length()) + "</L2L_Preg_Complication_Length>" +
                            "<Past_Illness_Length>" + (past_health1 == null ? 0 : past_health1.length()) + "</Past_Illness_Length>" +
                            "<HIV_Result>" + hiv_result1 + "</HIV_Result>" +
                            "<Expected_delivery_place>" + delivery_place1 + "</Expected_delivery_place>" +
                            "<DeliveryLocationID>" + ex_delivery_loc + "</DeliveryLocationID>" +
                            "<Mobile_ID>" + _id + "</Mobile_ID>" +
                            "<Created_By>" + anm_id + "</Created_By>" +
                            "<VDRL_Result>" + vdrl_result1 + "</VDRL_Result>" +
                            "<Case_no>" + case_no + "</Case_no>" +
                            "<Blood_Group>" + blood_group1 + "</Blood_Group>" +
                            "<BloodGroup_Test>" + blood_test1 + "</BloodGroup_Test>" +
                            "</motherMedical>" +
                            "<NHMdetailBean>" +
                            "<District_Code>" + district_code + "</District_Code>" +
                            "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>" +
                            "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>" +
                            "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>" +
                            "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>" +
                            "<Rural_Urban>R</Rural_Urban>" +
                            "<State_Code>" + state_code + "</State_Code>" +
                            "<Taluka_Code>" + taluka_code + "</Taluka_Code>" +
                            "</NHMdetailBean>" +
                            "</MMXml>";


                    // Clears "null" from all four parts, so unset fields go out as empty tags.
                    xml1 = xml1.replace("null", "");
                    xml2 = xml2.replace("null", "");
                    xml1Tail = xml1Tail.replace("null", "");
                    xml2Tail = xml2Tail.replace("null", "");

                    int case1 = Integer.parseInt(case_no);
                    // The registration payload (type "3") is queued before the medical payload
                    // (type "4") for the same _id and case number.
                    mydb.sendGPRSNICreg_new(xml1, xml1Tail, 0, _id, rch_id, "SetXmlMother_registration_new", "3", state_code, case1);
                    mydb.sendGPRSNICreg_new(xml2, xml2Tail, 0, _id, rch_id, "SetXmlMother_medical_new", "4", state_code, case1);
                }

                    // Passes on the identifiers Anc_visit needs to continue with the same
                    // pregnancy record.
                    if(goTo == true) {
                        Intent intent = new Intent(getApplicationContext(), Anc_visit.class);
                        intent.putExtra("asha_id", asha_id);
                        intent.putExtra("_id", _id);
                        intent.putExtra("ec", ecs1);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        startActivity(intent);
                    }
					// Runs on every path past validation, including the failed-sync alert path.
					finish();
                }
            }
        } else {
            // An empty EDD or the placeholder text reuses the LMP message.
            showAlert(getResources().getString(R.string.lb_prg_pelmpd));
        }
    }

}
