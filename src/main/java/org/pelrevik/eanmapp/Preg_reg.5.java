package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.pelrevik.control.NumberPickerAge;

/**
 * Pregnancy registration form. Each yes/no radio shows or hides its follow-up rows and resets the
 * answers under them. Multi-choice answers are kept in ds as strings of one-letter codes.
 */
public class Preg_reg extends SuperActivity {

    /**
     * Holds the coded multi-choice answers. The dialogs read them back to pre-tick boxes and write
     * them on OK.
     */
    DataSetter ds = new DataSetter();

    private String Wife_DOB;
    TextView tpast_health, tpreg_comp, tpreg_comp1;
    EditText hiv_date, vdrl_date, preg_dob, compother, lcompother;
    RadioButton abnormal, normal, first_pregn, first_pregy, hivy, sagen, sagey;
    RadioButton blood_testy, vdrlp, vdrly, vdrlne, hivp, hivne, preg_comp_yes, preg_comp1_yes;
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay42, lay43, lay44, lay45, lay40, lay39, lay41, lay_tpast_health, lay_tpreg_comp, lay_tpreg_comp1, lay_blood_group,
            lay_lcompother, lay_compother, lay_age, lay_preg_dob, lay_illother;
    View view_1, view_2, view_3, view_4, view_5, view_6, view_7, view_8;
    Spinner blood_group, result_preg, total_preg;
    /**
     * Shared by all three dialogs. Each OK handler dismisses through this field, so it must still
     * refer to the dialog being shown.
     */
    Dialog myDialog;
    String strreg_date, ltol_health1 = "", age1 = "";
    String past_health1 = "", strpreg_dob = "", blood_group1 = "0", strvdrl_date = "", strhiv_date = "";
    /**
     * blood_group1, hiv_result1 and vdrl_result1 start at "0". They are set back to "0" whenever
     * the matching test is answered "no".
     */
    String hiv_result1 = "0", vdrl_result1 = "0", healthIdNumber = "";
    NumberPickerAge age;
    RadioGroup past_health, preg_comp, hiv_result, vdrl_result;

    Date dtreg_date;
    /**
     * Positions in this list are used directly as result_preg selections, so it must be in the
     * spinner's item order.
     */
    List<String> lastPregnancyOutcome;

    /**
     * Single click handler for every radio button on the form. Each branch acts only when its
     * button becomes checked, so the unchecking side of a group change does nothing.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {

            case R.id.abnormal:
                if (checked) {
                    // The dialog cannot be cancelled, so it closes only through OK. A new dialog
                    // is built on every "abnormal" click.
                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.past_illness);
                    myDialog.setCancelable(false);
                    CheckBox check1 = myDialog.findViewById(R.id.check1);
                    CheckBox check2 = myDialog.findViewById(R.id.check2);
                    CheckBox check3 = myDialog.findViewById(R.id.check3);
                    CheckBox check4 = myDialog.findViewById(R.id.check4);
                    CheckBox check5 = myDialog.findViewById(R.id.check5);
                    CheckBox check6 = myDialog.findViewById(R.id.check6);
                    CheckBox check7 = myDialog.findViewById(R.id.check7);
                    CheckBox check8 = myDialog.findViewById(R.id.check8);
                    CheckBox check9 = myDialog.findViewById(R.id.check9);
                    CheckBox check10 = myDialog.findViewById(R.id.check10);

                    // Each code is a single letter checked with contains, so the order of the
                    // stored string does not matter, and a repeated letter only ticks the same
                    // box.
                    if (ds.getPast_illness().contains("A"))
                        check1.setChecked(true);
                    if (ds.getPast_illness().contains("B"))
                        check2.setChecked(true);
                    if (ds.getPast_illness().contains("C"))
                        check3.setChecked(true);
                    if (ds.getPast_illness().contains("D"))
                        check4.setChecked(true);
                    if (ds.getPast_illness().contains("E"))
                        check5.setChecked(true);
                    if (ds.getPast_illness().contains("F"))
                        check6.setChecked(true);
                    if (ds.getPast_illness().contains("G"))
                        check7.setChecked(true);
                    if (ds.getPast_illness().contains("H"))
                        check8.setChecked(true);
                    if (ds.getPast_illness().contains("I"))
                        check9.setChecked(true);
                    if (ds.getPast_illness().contains("Z"))
                        check10.setChecked(true);

                    Button button = myDialog.findViewById(R.id.ok);

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            // str collects the codes A to I, then Z, in checkbox order. Message
                            // collects the display labels, each followed by a comma.
                            StringBuffer str = new StringBuffer("");
                            StringBuffer Message = new StringBuffer("");
                            if (check1.isChecked()) {
                                str.append("A");
                                Message.append(" " + getResources().getString(R.string.lb_pi_tb) + ",");
                            }
                            if (check2.isChecked()) {
                                str.append("B");
                                Message.append(" " + getResources().getString(R.string.lb_pi_db) + ",");
                            }
                            if (check3.isChecked()) {
                                str.append("C");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hp) + ",");
                            }
                            if (check4.isChecked()) {
                                str.append("D");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hd) + ",");
                            }
                            if (check5.isChecked()) {
                                str.append("E");
                                Message.append(" " + getResources().getString(R.string.lb_pi_ep) + ",");
                            }
                            if (check6.isChecked()) {
                                str.append("F");
                                Message.append(" " + getResources().getString(R.string.lb_pi_sr) + ",");
                            }
                            if (check7.isChecked()) {
                                str.append("G");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hv) + ",");
                            }
                            if (check8.isChecked()) {
                                str.append("H");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hb) + ",");
                            }
                            if (check9.isChecked()) {
                                str.append("I");
                                Message.append(" " + getResources().getString(R.string.lb_pi_as) + ",");
                            }

                            if (check10.isChecked()) {
                                str.append("Z");
                                // The "other" label has no comma. Ticking it also shows the
                                // free-text row, and unticking it hides that row.
                                Message.append(" " + getResources().getString(R.string.lb_pi_ao));
                                lay_illother.setVisibility(View.VISIBLE);
                            }

                            if (!check10.isChecked()) {
                                lay_illother.setVisibility(View.GONE);
                            }

                            ds.setPast_illness(str.toString());
                            lay_tpast_health.setVisibility(View.VISIBLE);
                            tpast_health.setText(Message.toString());
                            // Saving an empty selection unchecks both past-health answers and
                            // hides the summary and "other" rows.
                            if (str.toString().equals("")) {
                                past_health.clearCheck();
                                lay_tpast_health.setVisibility(View.GONE);
                                lay_illother.setVisibility(View.GONE);
                            }
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;

            case R.id.normal:
                if (checked) {
                    lay_tpast_health.setVisibility(View.GONE);
                    lay_illother.setVisibility(View.GONE);
                    if (ds.getPast_illness().contains(" ")) {
                    }
                    tpast_health.setText("");
                    // Choosing "normal" clears the stored illness codes. A later "abnormal"
                    // therefore opens with no boxes ticked.
                    past_health1 = "N";
                    ds.setPast_illness("");
                }
                break;

            case R.id.first_pregn:
                if (checked) {
                    lay1.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.GONE);
                    lay39.setVisibility(View.GONE);
                    lay40.setVisibility(View.GONE);
                    lay41.setVisibility(View.GONE);
                    view_2.setVisibility(View.VISIBLE);
                    // Resets the pregnancy count to its first item and clears the complication
                    // answer, so answers from an earlier choice are not kept.
                    total_preg.setSelection(0);
                    preg_comp.clearCheck();
                }
                break;

            case R.id.first_pregy:
                // Only hides rows and divider views. Stored codes, spinner selections and typed
                // text stay as they were.
                if (checked) {
                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay39.setVisibility(View.GONE);
                    lay40.setVisibility(View.GONE);
                    lay41.setVisibility(View.GONE);

                    view_1.setVisibility(View.GONE);
                    view_2.setVisibility(View.GONE);
                    view_3.setVisibility(View.GONE);
                    view_4.setVisibility(View.GONE);
                    view_5.setVisibility(View.GONE);
                    view_6.setVisibility(View.GONE);
                    view_7.setVisibility(View.GONE);
                    view_8.setVisibility(View.GONE);

                    lay_lcompother.setVisibility(View.GONE);
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);

                    lay_tpreg_comp1.setVisibility(View.GONE);

                }
                break;

            case R.id.preg_comp_yes:
                if (checked) {
                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.preg_comp);
                    myDialog.setCancelable(false);
                    CheckBox check1 = myDialog.findViewById(R.id.check1);
                    CheckBox check2 = myDialog.findViewById(R.id.check2);
                    CheckBox check3 = myDialog.findViewById(R.id.check3);
                    CheckBox check4 = myDialog.findViewById(R.id.check4);
                    CheckBox check5 = myDialog.findViewById(R.id.check5);
                    CheckBox check6 = myDialog.findViewById(R.id.check6);
                    CheckBox check7 = myDialog.findViewById(R.id.check7);
                    CheckBox check8 = myDialog.findViewById(R.id.check8);
                    CheckBox check9 = myDialog.findViewById(R.id.check9);
                    CheckBox check10 = myDialog.findViewById(R.id.check10);
                    CheckBox check12 = myDialog.findViewById(R.id.check12);
                    CheckBox check11 = myDialog.findViewById(R.id.check11);

                    // The letters do not follow the checkbox numbers: check7 is "Z", and check8 to
                    // check12 are "G" to "K". The OK handler below uses the same mapping, so
                    // change both together or saved codes will reopen on the wrong boxes.
                    if (ds.getPreg_comp().contains("A"))
                        check1.setChecked(true);
                    if (ds.getPreg_comp().contains("B"))
                        check2.setChecked(true);
                    if (ds.getPreg_comp().contains("C"))
                        check3.setChecked(true);
                    if (ds.getPreg_comp().contains("D"))
                        check4.setChecked(true);
                    if (ds.getPreg_comp().contains("E"))
                        check5.setChecked(true);
                    if (ds.getPreg_comp().contains("F"))
                        check6.setChecked(true);
                    if (ds.getPreg_comp().contains("G"))
                        check8.setChecked(true);
                    if (ds.getPreg_comp().contains("H"))
                        check9.setChecked(true);
                    if (ds.getPreg_comp().contains("I"))
                        check10.setChecked(true);
                    if (ds.getPreg_comp().contains("J"))
                        check11.setChecked(true);
                    if (ds.getPreg_comp().contains("K"))
                        check12.setChecked(true);
                    if (ds.getPreg_comp().contains("Z"))
                        check7.setChecked(true);

                    Button button = myDialog.findViewById(R.id.ok);

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            StringBuffer str = new StringBuffer("");
                            StringBuffer Message = new StringBuffer("");
                            // Codes are appended in the fixed order A to K, then Z, whatever order
                            // the boxes were ticked in. Ticking check2, check8 and check7 stores
                            // "BGZ".
                            if (check1.isChecked()) {
                                str.append("A");
                                Message.append(" " + getResources().getString(R.string.lb_pc_con));
                            }
                            if (check2.isChecked()) {
                                str.append("B");
                                Message.append(" " + getResources().getString(R.string.lb_pc_aph) + ",");
                            }
                            if (check3.isChecked()) {
                                str.append("C");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pih) + ",");
                            }
                            if (check4.isChecked()) {
                                str.append("D");
                                Message.append(" " + getResources().getString(R.string.lb_pc_rpa) + ",");
                            }
                            if (check5.isChecked()) {
                                str.append("E");
                                Message.append(" " + getResources().getString(R.string.lb_pc_stb) + ",");
                            }
                            if (check6.isChecked()) {
                                str.append("F");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cna) + ",");
                            }
                            if (check8.isChecked()) {
                                str.append("G");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cas) + ",");
                            }
                            if (check9.isChecked()) {
                                str.append("H");
                                Message.append(" " + getResources().getString(R.string.lb_pc_blt) + ",");
                            }
                            if (check10.isChecked()) {
                                str.append("I");
                                Message.append(" " + getResources().getString(R.string.lb_pc_tns) + ",");
                            }
                            if (check11.isChecked()) {
                                str.append("J");
                                Message.append(" " + getResources().getString(R.string.lb_pc_obl) + ",");
                            }
                            if (check12.isChecked()) {
                                str.append("K");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pph) + ",");
                            }
                            // "Z" is always appended last, and its label has no trailing comma.
                            // That is why the comma trimming below is skipped whenever "Z" is
                            // present.
                            if (check7.isChecked()) {
                                str.append("Z");
                                lay_compother.setVisibility(View.VISIBLE);
                                Message.append(getResources().getString(R.string.lb_pc_ano));
                            }
                            if (!check7.isChecked()) {
                                lay_compother.setVisibility(View.GONE);
                            }


                            ds.setPreg_comp(str.toString());
                            lay_tpreg_comp.setVisibility(View.VISIBLE);
                            try {
                                myDialog.dismiss();
                                String toot = Message.toString();
                                // drop the trailing comma of the last listed complication
                                if (!str.toString().contains("Z") && toot.length() > 0) {
                                    // A worked case: with B and C ticked, " x, y," becomes " x,
                                    // y". The check on length keeps substring from running on an
                                    // empty message.
                                    toot = toot.substring(0, toot.length() - 1);
                                }

                                tpreg_comp.setText(toot);
                                // With nothing ticked, "yes" is unchecked again. The group is then
                                // left with neither answer selected.
                                if (str.toString().equals("")) {
                                    preg_comp_yes.setChecked(false);
                                    lay_tpreg_comp.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String messageLastPregnancy = "";
                            // This runs outside the try, so the row still hides even if the block
                            // above threw.
                            if (Message.length() == 0) {
                                lay_tpreg_comp.setVisibility(View.GONE);
                            }

                            // Matching is done on the label text, not the code letters. It relies
                            // on the stillbirth label not occurring inside another label. The
                            // outcome spinner is reset to position 0 whenever stillbirth is not
                            // among the complications.
                            if (Message.toString().contains(getResources().getString(R.string.lb_pc_stb))) {
                                result_preg.setSelection(lastPregnancyOutcome.indexOf(getResources().getString(R.string.stillbirth)));
                            } else {
                                result_preg.setSelection(0);
                            }

                            // Only one alert is shown. The first group of complications wins over
                            // the second label, which wins over the third, even when several are
                            // ticked.
                            if (Message.toString().contains(getResources().getString(R.string.lb_pc_rpa)) || Message.toString().contains(getResources().getString(R.string.lb_pc_stb)) ||
                                    Message.toString().contains(getResources().getString(R.string.lb_pc_cna)) || Message.toString().contains(getResources().getString(R.string.lb_pc_cas)) ||
                                    Message.toString().contains(getResources().getString(R.string.lb_pc_obl))) {
                                messageLastPregnancy = getString(R.string.complication_last_pregnancy_selected_alert_msg_first);

                                showAlert(messageLastPregnancy);

                            } else if (Message.toString().contains(getResources().getString(R.string.lb_pc_aph))) {
                                messageLastPregnancy = getString(R.string.complication_last_pregnancy_selected_alert_msg_second);

                                showAlert(messageLastPregnancy);
                            } else if (Message.toString().contains(getResources().getString(R.string.lb_pc_pih))) {
                                messageLastPregnancy = getString(R.string.complication_last_pregnancy_selected_alert_msg_third);

                                showAlert(messageLastPregnancy);
                            }

                        }
                    });
                    myDialog.show();
                }
                break;

            case R.id.preg_comp_no:
                if (checked) {
                    // Clears the "other" text and hides the summary. The codes in
                    // ds.getPreg_comp() are kept, so answering "yes" again pre-ticks the same
                    // boxes.
                    compother.getText().clear();
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);
                }
                break;

            // Uses the same layout and letter mapping as preg_comp_yes. The codes are stored
            // separately, in preg_comp1 and ltol_health1, and this handler raises no alerts and
            // does not touch result_preg.
            case R.id.preg_comp1_yes:
                if (checked) {
                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.preg_comp);
                    myDialog.setCancelable(false);
                    CheckBox check1 = myDialog.findViewById(R.id.check1);
                    CheckBox check2 = myDialog.findViewById(R.id.check2);
                    CheckBox check3 = myDialog.findViewById(R.id.check3);
                    CheckBox check4 = myDialog.findViewById(R.id.check4);
                    CheckBox check5 = myDialog.findViewById(R.id.check5);
                    CheckBox check6 = myDialog.findViewById(R.id.check6);
                    CheckBox check7 = myDialog.findViewById(R.id.check7);
                    CheckBox check8 = myDialog.findViewById(R.id.check8);
                    CheckBox check9 = myDialog.findViewById(R.id.check9);
                    CheckBox check10 = myDialog.findViewById(R.id.check10);
                    CheckBox check12 = myDialog.findViewById(R.id.check12);
                    CheckBox check11 = myDialog.findViewById(R.id.check11);


                    if (ds.getPreg_comp1().contains("A"))
                        check1.setChecked(true);
                    if (ds.getPreg_comp1().contains("B"))
                        check2.setChecked(true);
                    if (ds.getPreg_comp1().contains("C"))
                        check3.setChecked(true);
                    if (ds.getPreg_comp1().contains("D"))
                        check4.setChecked(true);
                    if (ds.getPreg_comp1().contains("E"))
                        check5.setChecked(true);
                    if (ds.getPreg_comp1().contains("F"))
                        check6.setChecked(true);
                    if (ds.getPreg_comp1().contains("G"))
                        check8.setChecked(true);
                    if (ds.getPreg_comp1().contains("H"))
                        check9.setChecked(true);
                    if (ds.getPreg_comp1().contains("I"))
                        check10.setChecked(true);
                    if (ds.getPreg_comp1().contains("J"))
                        check11.setChecked(true);
                    if (ds.getPreg_comp1().contains("K"))
                        check12.setChecked(true);
                    if (ds.getPreg_comp1().contains("Z"))
                        check7.setChecked(true);

                    Button button = myDialog.findViewById(R.id.ok);

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            StringBuffer str = new StringBuffer("");
                            StringBuffer Message = new StringBuffer("");
                            if (check1.isChecked()) {
                                str.append("A");
                                Message.append(" " + getResources().getString(R.string.lb_pc_con));
                            }
                            if (check2.isChecked()) {
                                str.append("B");
                                Message.append(" " + getResources().getString(R.string.lb_pc_aph) + ",");
                            }
                            if (check3.isChecked()) {
                                str.append("C");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pih) + ",");
                            }
                            if (check4.isChecked()) {
                                str.append("D");
                                Message.append(" " + getResources().getString(R.string.lb_pc_rpa) + ",");
                            }
                            if (check5.isChecked()) {
                                str.append("E");
                                Message.append(" " + getResources().getString(R.string.lb_pc_stb) + ",");
                            }
                            if (check6.isChecked()) {
                                str.append("F");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cna) + ",");
                            }
                            if (check8.isChecked()) {
                                str.append("G");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cas) + ",");
                            }
                            if (check9.isChecked()) {
                                str.append("H");
                                Message.append(" " + getResources().getString(R.string.lb_pc_blt) + ",");
                            }
                            if (check10.isChecked()) {
                                str.append("I");
                                Message.append(" " + getResources().getString(R.string.lb_pc_tns) + ",");
                            }
                            if (check11.isChecked()) {
                                str.append("J");
                                Message.append(" " + getResources().getString(R.string.lb_pc_obl) + ",");
                            }
                            if (check12.isChecked()) {
                                str.append("K");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pph) + ",");
                            }
                            if (check7.isChecked()) {
                                str.append("Z");
                                Message.append(" " + getResources().getString(R.string.lb_pc_ano));
                                lay_lcompother.setVisibility(View.VISIBLE);
                            }

                            if (!check7.isChecked()) {
                                lay_lcompother.setVisibility(View.GONE);
                            }


                            ds.setPreg_comp1(str.toString());

                            // ltol_health1 mirrors the codes just stored in ds, so the two hold
                            // the same string after every OK.
                            ltol_health1 = str.toString();
                            lay_tpreg_comp1.setVisibility(View.VISIBLE);


                            if (Message.length() == 0) {
                                lay_tpreg_comp1.setVisibility(View.GONE);
                            }
                            String toot = Message.toString();
                            // drop the trailing comma of the last listed complication
                            if (!str.toString().contains("Z") && toot.length() > 0) {
                                toot = toot.substring(0, toot.length() - 1);
                            }
                            tpreg_comp1.setText(toot);
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;

            case R.id.preg_comp1_no:
                if (checked) {
                    // Same as preg_comp_no for the second complication set. ds.getPreg_comp1() and
                    // ltol_health1 are kept.
                    lcompother.getText().clear();
                    lay_lcompother.setVisibility(View.GONE);
                    lay_tpreg_comp1.setVisibility(View.GONE);
                }
                break;

            case R.id.blood_testy:
                if (checked) {
                    lay_blood_group.setVisibility(View.VISIBLE);
                    // Every "yes" restarts the blood group at its first item.
                    blood_group.setSelection(0);
                }
                break;

            case R.id.blood_testn:
                if (checked) {
                    lay_blood_group.setVisibility(View.GONE);
                    blood_group.setSelection(0);
                    // A "no" also sets the stored group back to "0", not just the spinner.
                    blood_group1 = "0";
                }
                break;

            case R.id.hivy:
                if (checked) {
                    lay44.setVisibility(View.VISIBLE);
                    lay45.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.hivn:
                if (checked) {
                    lay45.setVisibility(View.GONE);
                    lay44.setVisibility(View.GONE);
                    // Clears both the visible fields and the stored values, so a hidden date or
                    // result cannot be saved. setChecked and clearCheck both reset the result
                    // group.
                    hiv_date.setText("");
                    hivp.setChecked(false);
                    hivne.setChecked(false);
                    hiv_result1 = "0";
                    strhiv_date = "";
                    hiv_result.clearCheck();
                }
                break;

            case R.id.vdrly:
                if (checked) {
                    lay42.setVisibility(View.VISIBLE);
                    lay43.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.vdrln:
                if (checked) {
                    lay42.setVisibility(View.GONE);
                    lay43.setVisibility(View.GONE);
                    vdrl_date.setText("");
                    vdrlp.setChecked(false);
                    vdrlne.setChecked(false);
                    // Same reset as for HIV: date, radio state and stored result go back to "" and
                    // "0".
                    strvdrl_date = "";
                    vdrl_result1 = "0";
                    vdrl_result.clearCheck();
                }
                break;

            case R.id.sagey:
                if (checked) {
                    try {
                        lay_preg_dob.setVisibility(View.VISIBLE);
                        lay_age.setVisibility(View.GONE);
                        // The picker value is truncated to a whole number and compared as text. A
                        // value of 24.0 becomes "24".
                        int age2 = (int) age.getValue();
                        String st = String.valueOf(age2);
                        // age1 is the age last computed from a date of birth. If the picker still
                        // shows it, the age was not edited, so it is recomputed from strpreg_dob
                        // at the registration date. Any other picker value makes strpreg_dob fall
                        // back to Wife_DOB. age1 starts as "", so the first "yes" always takes
                        // Wife_DOB.
                        if (age1.equalsIgnoreCase(st)) {
                            // The check is on strreg_date, but the calculation uses dtreg_date.
                            // When strreg_date is empty, strpreg_dob falls back to Wife_DOB.
                            if (!TextUtils.isEmpty(strreg_date)) {
                                try {
                                    // Month may be one or two digits. On a parse failure the
                                    // exception is printed, and age1 and the picker keep their old
                                    // values.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
                                    Date DOBDate = sdf.parse(strpreg_dob);
                                    int CurrentAge = getDiffYears(dtreg_date, DOBDate);
                                    age1 = String.valueOf(CurrentAge);
                                    age.setValue(Double.parseDouble(age1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else
                                strpreg_dob = Wife_DOB;
                        }
                        else {
                            strpreg_dob = Wife_DOB;
                        }
                        // The date of birth can be edited only while healthIdNumber is empty.
                        if(TextUtils.isEmpty(healthIdNumber)) {
                            preg_dob.setEnabled(true);
                        }
                        else {
                            preg_dob.setEnabled(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;
            case R.id.sagen:
                if (checked) {
                    // Swaps the date-of-birth row for the age picker and leaves strpreg_dob and
                    // age1 unchanged.
                    lay_preg_dob.setVisibility(View.GONE);
                    lay_age.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


}
