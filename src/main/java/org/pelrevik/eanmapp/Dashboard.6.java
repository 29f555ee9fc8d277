package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;

import org.pelrevik.utils.PrintLogClass;

/**
 * Dashboard activity. Eight tab icons each fill one indicator panel and, for most tabs, a
 * per-village table for the subcenter, village and financial-year spinners. The tab listeners are
 * anonymous classes attached in visibilityViews, not this class's own onClick.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {
    /**
     * Hidden by every tab listener except none: all eight handlers end by setting it to GONE.
     */
    private LinearLayout ll;
    /**
     * Each tab handler sets all eight icons, giving its own icon the _sel drawable and the others
     * the plain one, so exactly one icon reads as selected afterwards.
     */
    ImageView Registraton, FamilyPlanning, ANC_Services, DeliveryOutCome, PNC_Services, Immunization, Critical_Indicator, iv_kpi;
    /**
     * Source of every count and estimate shown. Most counts are the getCount() of a returned
     * cursor; some are returned directly as int.
     */
    DBAdapter mydb;
    /**
     * Shared cursor. Case 1, the Registration handler and the Dash_item "1" block assign it, and
     * the default case reads it without issuing a new query.
     */
    Cursor c;
    /**
     * Every tab handler sets this back to false together with hiding ll.
     */
    private boolean click = false;
    /**
     * Only the default case adds to these, and nothing in this method resets them.
     */
    int estimatedEc1 = 0, estimatedpw1 = 0, estimatedChild1 = 0;

    /**
     * regCountView holds the header row of the five-column table and sixCountView that of the
     * six-column one. Each tab writes its header texts into the table it shows. The rest are the
     * container and the eight panels, filled at the start of visibilityViews.
     */
    View regCountView, sixCountView, dash, reg, fp, anc, doc, pnc, imm, ci, kpi;
    /**
     * Its selected text is passed as the subcenter name whenever villages are listed for a table.
     */
    Spinner sp_sub_center;
    /**
     * The text "All" means no single village for the registration estimates. The same text is
     * passed unchanged when listing villages.
     */
    Spinner sp_villages;
    /**
     * Its selected text is the year passed to every FinancialYear query. A spinner with no
     * selection makes toString throw in each branch.
     */
    Spinner sp_financial_year;
    /**
     * One list reused by every village table; each tab clears it before adding its own rows.
     */
    ArrayList<RecordsListItem> records;
    /**
     * Six-column village table, used by every tab except critical indicators.
     */
    ListView lv_6_records;

    /**
     * Five-column village table, used only by the critical indicators tab.
     */
    ListView lv_records;
    /**
     * Copied into every village row. No branch in this method assigns it, so rows carry this field
     * rather than the spinner year read in each branch.
     */
    String selectedFinancialYear;
    /**
     * Key of the sub-indicator currently listed. Each tab sets it so that it matches the header
     * texts written at the same time.
     */
    String selected = "";
    /**
     * Picks the panel the switch renders: 1 to 8 pick the tabs, and anything else, including the
     * initial -1, falls to the default registration rendering.
     */
    int arep_id = -1;
    /**
     * Picks the panel rendered last, compared case-insensitively with "1" to "8". Any other value
     * leaves the switch result on screen.
     */
    String Dash_item = "1";

    /**
     * Looks up the dashboard panels, renders the panel chosen by arep_id, attaches the eight tab
     * listeners, and then renders again for Dash_item. The lookups must come first, because every
     * later step and every listener reads these fields. Until this runs they are null.
     */
    private void visibilityViews() {


        // One try covers the whole switch. An exception anywhere, such as a null spinner selection
        // or a zero divisor, ends the current case early. Labels written before the failing line
        // keep their new text, while visibility and icons stay as they were. The listeners below
        // are outside this try, so they are still attached.
        try {

            // These lookups must precede the switch and the listeners, since both use the fields.
            // A missing id leaves a field null, and the first use of it throws into the catch.
            reg = (View) findViewById(R.id.dash_reg);
            fp = (View) findViewById(R.id.dash_fp);
            anc = (View) findViewById(R.id.dash_anc);
            doc = (View) findViewById(R.id.dash_doc);
            pnc = (View) findViewById(R.id.dash_pnc);
            imm = (View) findViewById(R.id.dash_imm);
            ci = (View) findViewById(R.id.dash_critical);
            kpi = (View) findViewById(R.id.anm_kpi);


            // The outer container. Every tab sets it VISIBLE, and its dash_subcenter_text label
            // names the active tab.
            dash = (View) findViewById(R.id.anm_dash_view);
            // Case 4 sets the same visibility again at its end. This early setting is what stays
            // in effect if case 4 throws before it reaches its own visibility block.
            if (arep_id == 4) {
                reg.setVisibility(View.GONE);
                doc.setVisibility(View.VISIBLE);
            }

            // Each case fills one panel's counts, then shows that panel, hides the other seven and
            // marks its icon. Case 8 fills nothing.
            switch (arep_id) {
                // Registration: counts are compared with estimates summed over every row of
                // getVillagePro1, with no financial-year filter.
                case 1: {

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));

                    // To take Total estimated pw and ec and infants count
                    int estimatedEc = 0, estimatedPw = 0, estimatedChild = 0;
                    // The cursor is stored in the field c, which the default case later reads
                    // again. An empty result skips the loop and leaves all three estimates at 0.
                    // The first percent line below then divides by zero and the inner catch takes
                    // over.
                    if ((c = mydb.getVillagePro1()).moveToFirst()) {
                        do {
                            estimatedEc += c.getInt(c.getColumnIndex("eligible_couple"));
                            estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
                            estimatedChild += c.getInt(c.getColumnIndex("estimated_pw"));

                        } while (c.moveToNext());
                    }


                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    // The empty code is the argument every subcenter-level count in this class
                    // passes. These counts take no year.
                    int realEC = mydb.getTotalVillageBasedECCount("");
                    int realPw = mydb.getTotalVillageBasedPwCount("");
                    int realChild = mydb.getTotalVillageBasedChildCount("");


                    // This inner try stops a division by a zero estimate from reaching the outer
                    // catch, so the visibility and icon steps after it still run. Labels before
                    // the failing line get new text; labels after it keep their old text.
                    try {
                        ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(realEC + "");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(realEC * 100 / estimatedEc + "%");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(realPw + "");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(realPw * 100 / estimatedPw + "%");

                        // Logs the child count before its label is set.
                        PrintLogClass.printLogE("tv_reg_head_child_count",realChild+"");

                        ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(realChild + "");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(realChild * 100 / estimatedChild + "%");


                    } catch (Exception ex) {

                    }

                    // Reached even when a percent above failed, because the inner catch absorbs
                    // the exception.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.VISIBLE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    // All eight icons are reset, not just the previous one, since nothing records
                    // which tab was selected before.
                    Registraton.setImageResource(R.drawable.dash_reg_sel);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // Family planning: summary percents are taken over eligible couples for the
                // selected year, and the table lists couples by number of children per village.
                case 2: {

                    // Family Planning


                    String fp_selected_financial_year;
                    // Read once so every count in this tab uses the same year. A spinner with no
                    // selection makes toString throw, and the whole case is skipped.
                    fp_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_famplang));


                    // A zero total becomes 1 so the four percent lines below cannot divide by
                    // zero. With the fallback, each percent equals its count times 100, which is
                    // 0% when the counts are also 0.
                    int fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fpTotalEligibleCouplesFinancialyear == 0) {
                        fpTotalEligibleCouplesFinancialyear = 1;
                    } else {
                        fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fptotalPregnantWomenFinancialyear == 0) {
                        fptotalPregnantWomenFinancialyear = 0;
                    } else {
                        fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    }

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() + "");

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");

                    // Runs before the table headers and rows are written, the same position it has
                    // in every tab.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    // Set before the rows are built, so it already names this tab's sub-indicator
                    // while the table fills.
                    selected = "fpEcWithChildSubIndicator";


                    // Emptied first so rows from the previously shown tab do not carry into this
                    // table.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

                    // Filtered by the subcenter and village spinner texts; a null selection throws
                    // here. An empty cursor leaves the table with no rows, since moveToNext
                    // returns false at once.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        // Each village count passes vCode where the summary above passed the empty
                        // code, so the per-village numbers come from the same queries as the
                        // totals.
                        int ECCoupleCount = mydb.getTotalVillageBasedECCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccLess2ChildCount = mydb.getFpECwithless2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccMore2ChildCount = mydb.getFpECwithmore2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        // The first argument is always empty, then village name, the four counts
                        // in header order (columns 3 to 6), and the year field.
                        records.add(new RecordsListItem("", village_name, ECCoupleCount + "", fpEccLess2ChildCount + "", fpEccMore2ChildCount + "", fpEccNoChildCount + "", selectedFinancialYear));
                    }
                    // A fresh adapter is set on every rebuild, so the list shows the rows just
                    // added.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only this panel stays visible; all other panels are hidden so switching tabs
                    // never leaves two showing.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.VISIBLE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    // Only the family planning icon gets its _sel drawable.
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning_sel);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // ANC: every summary percent is taken over pregnant women registered in the
                // selected year.
                case 3: {


                    String anc_selected_financial_year;
                    // The year is read once and shared by the summary and the table below. An
                    // empty spinner throws and skips the case.
                    anc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_ancscs));

                    int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalEligibleCouplesFinancialyear == 0) {
                        totalEligibleCouplesFinancialyear = 0;
                    } else {
                        totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    // A zero pregnant-women total becomes 1 so the six ANC percent lines divide by
                    // at least 1. Example: 45 first visits among 60 women gives 4500 / 60 = 75%.
                    int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalPregnantWomenFinancialyear == 0) {
                        totalPregnantWomenFinancialyear = 1;
                    } else {
                        totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    }

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() + "");

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");


                    // Called before the indicator names and headers, as in the other tabs.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    // Cleared before the new rows; the key is set on the next line to match the
                    // ANC1 headers.
                    records.clear();
                    selected = "anc1SubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc1d));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwgvanc1));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));


                    // Lists the villages for the chosen subcenter and village; with no rows the
                    // table is left empty.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        // Column 3 is the village's registered pregnant women for the year, which
                        // is also the divisor of the percent below.
                        int ANC1DueCount = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1DueforMotherCount = mydb.getAnc1DueCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1WhoUncount = mydb.getANC1CountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        // Integer division truncates: 2 of 3 women gives 200 / 3 = 66. A village
                        // with no registered women divides by 1 instead of throwing.
                        int percentageUpto = ANC1WhoUncount * 100 / (ANC1DueCount == 0 ? 1 : ANC1DueCount);
                        records.add(new RecordsListItem("", village_name, ANC1DueCount + "", ANC1DueforMotherCount + "", ANC1WhoUncount + "", percentageUpto + "", selectedFinancialYear));
                    }
                    // The adapter is replaced after the loop, so a failure inside the loop leaves
                    // the previous list shown.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));

                    // Only the ANC panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.VISIBLE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc_sel);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }

                // Delivery outcome: summary percents use the pregnant-women total as divisor,
                // except breastfeeding, which uses live births.
                case 4: {


                    String do_selected_financial_year;
                    // One year for every count in this case; a null selection ends the case.
                    do_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_delvout));

                    int doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalEligibleCouplesFinancialyear == 0) {
                        doTotalEligibleCouplesFinancialyear = 0;
                    } else {
                        doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    // The delivery percents below divide by this pregnant-women total, which
                    // becomes 1 when zero. Example: 12 institutional deliveries among 40 women
                    // gives 1200 / 40 = 30%.
                    int doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalPregnantWomenFinancialyear == 0) {
                        doTotalPregnantWomenFinancialyear = 1;
                    } else {
                        doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    int doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalInfantFinacialyear == 0) {
                        doTotalInfantFinacialyear = 0;
                    } else {
                        doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    }

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(mydb.getTotalVillageBasedChildCount("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    // Breastfeeding is measured against live births rather than pregnant women.
                    // The inline guard divides by 1 when there are no live births.
                    int liveBirthsCount = mydb.getLiveBirthsBasedVillageFinancialYear("", do_selected_financial_year).getCount();
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / (liveBirthsCount == 0 ? 1 : liveBirthsCount) + "%");

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    // Runs after all summary labels are set, so a failure in a summary line skips
                    // it.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
                    // Key for the delivery-reported list, matching the delvreported headers below.
                    selected = "doTotalDelevieresSubIndicator";

                    // Cleared so earlier tabs' rows do not remain. The table toggles appear twice
                    // in this case, and the second pair sets the same state.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_delvdue));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
                    // Villages for the current subcenter and village spinner texts.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Registered pregnant women for the village and year; this is column 3 and
                        // the percent divisor.
                        int pW_count = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        int deliveriesDueCount = mydb.getDoDeliveryDueVillageFinancialYear(vCode, do_selected_financial_year).getCount();
                        PrintLogClass.printLogE("sdsd", pW_count + "");
                        int deliveriesReportedCount = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        // Reported deliveries over registered pregnant women, truncated: 7 of 9
                        // gives 700 / 9 = 77%. A village with none divides by 1.
                        int reportedPercentage = deliveriesReportedCount * 100 / (pW_count == 0 ? 1 : pW_count);
                        records.add(new RecordsListItem("", village_name, pW_count + "", deliveriesDueCount + "", deliveriesReportedCount + "", reportedPercentage + "", selectedFinancialYear));
                    }
                    // New adapter after the loop so the list reflects exactly the rows just added.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only the delivery panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.VISIBLE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    // Only the delivery icon is marked selected.
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery_sel);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // PNC: mother percents divide by pregnant women, infant percents by registered
                // infants, both for the selected year.
                case 5: {


                    String pnc_selected_financial_year;
                    // Shared by the summary and the table; a null selection throws and skips the
                    // case.
                    pnc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_pncc));

                    int pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalEligibleCouplesFinancialyear == 0) {
                        pnctotalEligibleCouplesFinancialyear = 0;
                    } else {
                        pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Mother PNC percents divide by this total, which becomes 1 when zero.
                    int pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalPregnantWomenFinancialyear == 0) {
                        pnctotalPregnantWomenFinancialyear = 1;
                    } else {
                        pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Infant PNC percents divide by this total, which also becomes 1 when zero.
                    // The division runs in int before Math.round sees it, so 5 of 8 shows 500 / 8
                    // = 62%.
                    int pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalInfantFinacialyear == 0) {
                        pnctotalInfantFinacialyear = 1;
                    } else {
                        pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(Math.round(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(Math.round(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(Math.round(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(Math.round(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(Math.round(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");

                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(Math.round(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(Math.round(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(Math.round(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    // Called after the PNC summary labels, before the indicator names.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
                    // Key for the mothers-due PNC list that the headers below describe.
                    selected = "pncMothersDueSubIndicator";


                    // Emptied so only this tab's villages are listed.
                    records.clear();

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_mwrpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));

                    // Village rows for the current spinner texts; none means an empty list.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Column 3 is the village's registered children for the year, also used as
                        // the percent divisor.
                        int pnc_totalVilageChild = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mdpnc_count = mydb.getPNCDueServicesFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mwrpnc_count = mydb.getPNCServicesBasedVillageFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        // Mothers who received PNC are divided by the village's child count: 3 of
                        // 4 gives 75%. A village with no children divides by 1.
                        int addPercentageCount = mwrpnc_count * 100 / (pnc_totalVilageChild == 0 ? 1 : pnc_totalVilageChild);
                        records.add(new RecordsListItem("", village_name, pnc_totalVilageChild + "", mdpnc_count + "", mwrpnc_count + "", addPercentageCount + "", selectedFinancialYear));

                    }
                    // Adapter set after all rows are added.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only the PNC panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.VISIBLE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    // Only the PNC icon takes the _sel drawable.
                    PNC_Services.setImageResource(R.drawable.dash_pnc_sel);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }
                // Immunization: every summary percent is taken over infants registered in the
                // selected year.
                case 6: {

                    String immunization_selected_financial_year;
                    // One year for all immunization counts; a null selection ends the case.
                    immunization_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_immunization));

                    int immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalEligibleCouplesFinancialyear == 0) {
                        immunizationtotalEligibleCouplesFinancialyear = 0;
                    } else {
                        immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    int immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalPregnantWomenFinancialyear == 0) {
                        immunizationtotalPregnantWomenFinancialyear = 0;
                    } else {
                        immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    // Every immunization percent divides by this infant total, which becomes 1
                    // when zero. Example: 18 BCG doses among 20 infants gives 1800 / 20 = 90%.
                    int immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalInfantFinacialyear == 0) {
                        immunizationtotalInfantFinacialyear = 1;
                    } else {
                        immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }

                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");

                    // Same position as in the other tabs: after the summary, before the indicator
                    // names.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));


                    // Cleared, then the key is set to the BCG sub-indicator whose headers follow.
                    records.clear();
                    selected = "immunizationBCGSubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_childregis));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_childdforbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));
                    // Villages for the chosen subcenter and village text.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Registered children in the village for the year: column 3 and the
                        // percent divisor.
                        int childReg_count = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, immunization_selected_financial_year).getCount();
                        int childDue_BCG_count = mydb.getBCGDueBasedVillage(vCode, immunization_selected_financial_year).getCount();
                        int numberReg_BCG_count = mydb.getBCGBasedVillage(vCode, immunization_selected_financial_year).getCount();
                        // BCG doses over registered children, truncated: 5 of 6 gives 500 / 6 =
                        // 83%. A village with no children divides by 1.
                        int percentageReg_BCG_count = numberReg_BCG_count * 100 / (childReg_count == 0 ? 1 : childReg_count);
                        records.add(new RecordsListItem("", village_name, childReg_count + "", childDue_BCG_count + "", numberReg_BCG_count + "", percentageReg_BCG_count + "", selectedFinancialYear));
                    }
                    // Fresh adapter over the rebuilt list.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only the immunization panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.VISIBLE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    // Only the immunization icon is marked selected.
                    Immunization.setImageResource(R.drawable.dash_immu_sel);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // Critical indicators: high-risk, severe, due-next-month, maternal-death and
                // C-section percents divide by pregnant women, while low birth weight and child
                // deaths divide by infants.
                case 7: {

                    String ci_selected_financial_year;
                    // Year shared by the summary counts; the village table below does not use it.
                    ci_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dmenu_ci));
                    int ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalEligibleCouplesFinancialyear == 0) {
                        ci_totalEligibleCouplesFinancialyear = 0;
                    } else {
                        ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // The pregnant-women divisor becomes 1 when zero. Example: 3 high-risk among
                    // 30 women gives 300 / 30 = 10%.
                    int ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalPregnantWomenFinancialyear == 0) {
                        ci_totalPregnantWomenFinancialyear = 1;
                    } else {
                        ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // The infant divisor becomes 1 when zero, for the low-birth-weight and
                    // child-death percents.
                    int ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalInfantFinacialyear == 0) {
                        ci_totalInfantFinacialyear = 1;
                    } else {
                        ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    }

                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count)).setText(mydb.getLBWBasedVillage("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_count)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");


                    // Here the panel is made visible before the village table is built. If
                    // building the table throws, the critical panel is already on screen while the
                    // tab icons still mark the previously selected tab.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.VISIBLE);
                    kpi.setVisibility(View.GONE);


                    // Called after the panel is already visible, unlike the six-column tabs, where
                    // it runs before.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_hrpwpr));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_hrpwprlist));
                    // Key for the high-risk list; this tab uses the five-column table, so headers
                    // go to regCountView.
                    selected = "criticalHighRiskPresent";
                    // Emptied before the five-column rows are added.
                    records.clear();


                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);

                    ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
                    ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
                    ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwpr));

                    // Unlike the six-column tabs, the per-village counts in this loop take no
                    // financial-year argument. The table stays the same when only the year spinner
                    // changes, while the summary above follows the year.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Year-independent pregnant-women count for the village, returned as int
                        // and used as the divisor.
                        int total_pw_count = mydb.getTotalVillageBasedPwCount(vCode);
                        int highRiskCount = mydb.getCriHighRiskVillage(vCode).getCount();
                        // High-risk over all pregnant women, truncated: 1 of 3 gives 33%. A
                        // village with none divides by 1.
                        int percent = highRiskCount * 100 / (total_pw_count == 0 ? 1 : total_pw_count);
                        // The critical table has five columns, so the last count slot gets an
                        // empty string and the percent goes into the fourth slot.
                        records.add(new RecordsListItem("", village_name, total_pw_count + "", highRiskCount + "", percent + "", "", selectedFinancialYear));
                    }
                    // The critical list goes into lv_records through the five-column adapter,
                    // matching the dashboard_5_table made visible above. Every other tab uses
                    // lv_6_records.
                    lv_records.setAdapter(new AnmDashBoardAdapter(this, records));

                    // All icons are reset, with only the critical icon selected.
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical_sel);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }

                // The KPI case loads no data. It only shows the kpi panel, sets the title text and
                // selects the KPI icon.
                case 8:


                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_ad_kpi_fs));

                    // Only the KPI panel is left visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.VISIBLE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    // Only the KPI icon takes its _sel drawable.
                    iv_kpi.setImageResource(R.drawable.dash_kpi_sel);

                    break;


                // No query runs here. The loop reads whatever cursor the field c last held. If
                // nothing has assigned c yet, the moveToFirst call throws and the outer catch ends
                // this branch before any count label changes.
                default: {
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    // To take Total estimated pw and ec and infants count from the current cursor

                    if (c.moveToFirst()) {
                        do {
                            // These sums go into fields that nothing in this method resets. Each
                            // pass through this branch adds the cursor's rows again on top of the
                            // earlier totals: rows of 40 and 60 give 100 the first time and 200
                            // the second.
                            estimatedEc1 += c.getInt(c.getColumnIndex("eligible_couple"));
                            estimatedpw1 += c.getInt(c.getColumnIndex("estimated_pw"));
                            estimatedChild1 += c.getInt(c.getColumnIndex("estimated_pw"));

                        } while (c.moveToNext());
                    }


                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    // Unlike case 1, the percent lines below have no inner try. A zero estimate
                    // throws ArithmeticException straight to the outer catch, so the visibility
                    // and icon steps of this branch are skipped and the previous panel stays
                    // shown.
                    int realEC1 = mydb.getTotalVillageBasedECCount("");
                    int realPw1 = mydb.getTotalVillageBasedPwCount("");
                    int realChild1 = mydb.getTotalVillageBasedChildCount("");


                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(realEC1 + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(realEC1 * 100 / estimatedEc1 + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(realPw1 + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(realPw1 * 100 / estimatedpw1 + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(realChild1 + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(realChild1 * 100 / estimatedChild1 + "%");

                    // Reached only when every percent above divided cleanly, since this branch has
                    // no inner try.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.VISIBLE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    // Registration icon selected; the other seven are reset.
                    Registraton.setImageResource(R.drawable.dash_reg_sel);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }


            }
        } catch (Exception e) {
            // Only logs; the listeners below are still attached because they follow this try.
            e.printStackTrace();
        }

        // Rebuilds the registration panel. Estimates are subcenter-wide unless a single village is
        // chosen, and counts are filtered by the selected financial year.
        Registraton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure anywhere in this handler is only logged, which also skips hiding ll.
                try {
                    String selected_financial_year;
                    // A spinner with no selection throws here, and the handler does nothing
                    // visible.
                    selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("Registraton click", selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    String selected_village;
                    // The spinner text "All", in any letter case, becomes the empty string before
                    // it is turned into a village code.
                    selected_village = sp_villages.getSelectedItem().toString().equalsIgnoreCase("All") ? "" : sp_villages.getSelectedItem().toString();


                    String villageCode = villageCode(selected_village);

                    int estimatedEc = 0, estimatedPw = 0, estimatedChild = 0;
                    // The subcenter-wide estimates are summed first and replaced only when a
                    // single village is chosen below.
                    if ((c = mydb.getVillagePro1()).moveToFirst()) {
                        do {
                            estimatedEc += c.getInt(c.getColumnIndex("eligible_couple"));
                            estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
                            estimatedChild += c.getInt(c.getColumnIndex("estimated_pw"));

                        } while (c.moveToNext());
                    }
                    // A single selected village uses its own estimates instead of the totals
                    if (villageCode.trim().length() != 0 && !villageCode.equals("0")) {

                        // A value from getValuefromVillageDets that is not a whole number makes
                        // parseInt throw NumberFormatException. The catch at the end of this
                        // handler then leaves every label and the visible panel as they were.
                        estimatedEc = Integer.parseInt(getValuefromVillageDets(villageCode, "eligible_couple", "0"));
                        estimatedPw = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_pw", "0"));
                        estimatedChild = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_infant", "0"));

                    }
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    // These counts always pass the empty code, whichever village is selected, and
                    // they are filtered by the selected financial year.
                    int realECCount = mydb.getTotalVillageBasedECCountFinancialYear("", selected_financial_year).getCount();
                    int realPwCount = mydb.getTotalVillageBasedPwCountFinancialYear("", selected_financial_year).getCount();
                    int realChildCount = mydb.getTotalVillageBasedChildCountFinancialYear("", selected_financial_year).getCount();

                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(realECCount + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(realECCount * 100 / estimatedEc + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(realPwCount + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(realPwCount * 100 / estimatedPw + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(realChildCount + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(realChildCount * 100 / estimatedChild + "%");
                    // Reached only when all three percents divided without error. A zero estimate
                    // above jumps to the catch and leaves the previous panel and icons showing.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.VISIBLE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg_sel);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Every tab handler ends by clearing click and hiding ll, so choosing a tab
                    // also closes that view. A failure above skips this step.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same work as case 2 of the switch, triggered by tapping the family planning icon.
        FamilyPlanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception in any count or in the village loop is only logged; click and ll
                // are then left unchanged.
                try {
                    String fp_selected_financial_year;
                    // A single year read keeps the summary and the table consistent.
                    fp_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("FamilyPlanning click", fp_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_famplang));

                    // A zero eligible-couple total becomes 1 so the four family planning percents
                    // cannot divide by zero.
                    int fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fpTotalEligibleCouplesFinancialyear == 0) {
                        fpTotalEligibleCouplesFinancialyear = 1;
                    } else {
                        fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fptotalPregnantWomenFinancialyear == 0) {
                        fptotalPregnantWomenFinancialyear = 0;
                    } else {
                        fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    }

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() + "");

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");

                    // Runs after the summary labels are set.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    // Set to the family planning key before the table is rebuilt.
                    selected = "fpEcWithChildSubIndicator";


                    // Rows of the previous tab are dropped before this table fills.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

                    // Villages for the current subcenter and village texts; an empty result gives
                    // an empty table.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        int ECCoupleCount = mydb.getTotalVillageBasedECCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccLess2ChildCount = mydb.getFpECwithless2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccMore2ChildCount = mydb.getFpECwithmore2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        // Column order matches the four headers written above; the year slot takes
                        // the field, not the spinner value.
                        records.add(new RecordsListItem("", village_name, ECCoupleCount + "", fpEccLess2ChildCount + "", fpEccMore2ChildCount + "", fpEccNoChildCount + "", selectedFinancialYear));
                    }
                    // Inside the anonymous listener, this refers to the listener, so the adapter
                    // gets Dashboard.this as its context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the family planning panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.VISIBLE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning_sel);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    // The tab choice also resets click and hides ll.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same work as case 3, triggered by tapping the ANC icon.
        ANC_Services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception is logged and leaves ll and click as they were.
                try {
                    String anc_selected_financial_year;
                    // One year for all ANC counts and rows.
                    anc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("ANC_Services click", anc_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_ancscs));

                    int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalEligibleCouplesFinancialyear == 0) {
                        totalEligibleCouplesFinancialyear = 0;
                    } else {
                        totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    // The pregnant-women total becomes 1 when zero, so all six ANC percents divide
                    // cleanly.
                    int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalPregnantWomenFinancialyear == 0) {
                        totalPregnantWomenFinancialyear = 1;
                    } else {
                        totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    }

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() + "");

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");


                    // Called before the ANC indicator names.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    // Cleared before the key and headers for ANC1 are set.
                    records.clear();
                    selected = "anc1SubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc1d));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwgvanc1));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));


                    // Villages for the selected subcenter and village.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        int ANC1DueCount = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1DueforMotherCount = mydb.getAnc1DueCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1WhoUncount = mydb.getANC1CountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        // Truncating division with a divide-by-1 fallback for a village with no
                        // registered women.
                        int percentageUpto = ANC1WhoUncount * 100 / (ANC1DueCount == 0 ? 1 : ANC1DueCount);
                        records.add(new RecordsListItem("", village_name, ANC1DueCount + "", ANC1DueforMotherCount + "", ANC1WhoUncount + "", percentageUpto + "", selectedFinancialYear));
                    }
                    // The activity, not the listener, is passed as the adapter's context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));

                    // Only the ANC panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.VISIBLE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc_sel);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click as every tab does.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same work as case 4, triggered by tapping the delivery icon.
        DeliveryOutCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures are logged only; the panel and icons stay as before.
                try {
                    String do_selected_financial_year;
                    // One year for every delivery count and row.
                    do_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("DeliveryOutCome click", do_selected_financial_year);


                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_delvout));

                    int doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalEligibleCouplesFinancialyear == 0) {
                        doTotalEligibleCouplesFinancialyear = 0;
                    } else {
                        doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    // The pregnant-women divisor for all delivery percents except breastfeeding
                    // becomes 1 when zero.
                    int doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalPregnantWomenFinancialyear == 0) {
                        doTotalPregnantWomenFinancialyear = 1;
                    } else {
                        doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    int doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalInfantFinacialyear == 0) {
                        doTotalInfantFinacialyear = 0;
                    } else {
                        doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    }

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(mydb.getTotalVillageBasedChildCount("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    // Live births are the breastfeeding divisor, with an inline fallback to 1.
                    int liveBirthsCount = mydb.getLiveBirthsBasedVillageFinancialYear("", do_selected_financial_year).getCount();
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / (liveBirthsCount == 0 ? 1 : liveBirthsCount) + "%");

                    // Runs after every summary label is written.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
                    // Key for the deliveries-reported list.
                    selected = "doTotalDelevieresSubIndicator";

                    // Emptied before the new village rows.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_delvdue));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
                    // An empty cursor leaves the table empty without error.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int pW_count = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        int deliveriesDueCount = mydb.getDoDeliveryDueVillageFinancialYear(vCode, do_selected_financial_year).getCount();
                        PrintLogClass.printLogE("sdsd", pW_count + "");
                        int deliveriesReportedCount = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        // Reported deliveries over registered pregnant women, truncated, dividing
                        // by 1 when the village has none.
                        int reportedPercentage = deliveriesReportedCount * 100 / (pW_count == 0 ? 1 : pW_count);
                        records.add(new RecordsListItem("", village_name, pW_count + "", deliveriesDueCount + "", deliveriesReportedCount + "", reportedPercentage + "", selectedFinancialYear));
                    }
                    // The listener's outer activity supplies the context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the delivery panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.VISIBLE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery_sel);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);


                    // Closes ll and resets click.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same work as case 5, triggered by tapping the PNC icon.
        PNC_Services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception is logged, and ll stays open.
                try {

                    String pnc_selected_financial_year;
                    // A single year is used for every PNC count.
                    pnc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("PNC_Services click", pnc_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_pncc));

                    int pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalEligibleCouplesFinancialyear == 0) {
                        pnctotalEligibleCouplesFinancialyear = 0;
                    } else {
                        pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Mother PNC percents divide by this total, with 1 used when it is zero.
                    int pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalPregnantWomenFinancialyear == 0) {
                        pnctotalPregnantWomenFinancialyear = 1;
                    } else {
                        pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Infant PNC percents divide by this total, with 1 used when it is zero.
                    int pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalInfantFinacialyear == 0) {
                        pnctotalInfantFinacialyear = 1;
                    } else {
                        pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }

                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(Math.round(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(Math.round(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(Math.round(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(Math.round(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(Math.round(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");

                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(Math.round(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(Math.round(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(Math.round(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    // Called after the PNC summary.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
                    // Key for the mothers-due PNC list.
                    selected = "pncMothersDueSubIndicator";


                    // Rows of the previous tab are removed first.
                    records.clear();

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_mwrpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));

                    // Villages for the current spinner texts.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int pnc_totalVilageChild = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mdpnc_count = mydb.getPNCDueServicesFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mwrpnc_count = mydb.getPNCServicesBasedVillageFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        // PNC mothers over the village's child count, truncated, with 1 as the
                        // divisor when there are no children.
                        int addPercentageCount = mwrpnc_count * 100 / (pnc_totalVilageChild == 0 ? 1 : pnc_totalVilageChild);
                        records.add(new RecordsListItem("", village_name, pnc_totalVilageChild + "", mdpnc_count + "", mwrpnc_count + "", addPercentageCount + "", selectedFinancialYear));

                    }
                    // Dashboard.this is passed because this is the listener here.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the PNC panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.VISIBLE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc_sel);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same work as case 6, triggered by tapping the immunization icon.
        Immunization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Failures are logged; ll stays open and the icons stay unchanged.
                try {
                    String immunization_selected_financial_year;
                    // Year shared by all immunization counts and rows.
                    immunization_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("Immunization click", immunization_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_immunization));

                    int immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalEligibleCouplesFinancialyear == 0) {
                        immunizationtotalEligibleCouplesFinancialyear = 0;
                    } else {
                        immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    int immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalPregnantWomenFinancialyear == 0) {
                        immunizationtotalPregnantWomenFinancialyear = 0;
                    } else {
                        immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    // The infant total is the divisor of every immunization percent and becomes 1
                    // when zero.
                    int immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalInfantFinacialyear == 0) {
                        immunizationtotalInfantFinacialyear = 1;
                    } else {
                        immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }

                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");

                    // Called after the immunization summary.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));


                    // Cleared before the BCG key and headers are set.
                    records.clear();
                    selected = "immunizationBCGSubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_childregis));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_childdforbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));
                    // Villages for the selected subcenter and village; none gives an empty list.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int childReg_count = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, immunization_selected_financial_year).getCount();
                        int childDue_BCG_count = mydb.getBCGDueBasedVillage(vCode, immunization_selected_financial_year).getCount();
                        // Children in the village given BCG in the selected year; column 5 and the
                        // numerator of the percent.
                        int numberReg_BCG_count = mydb.getBCGBasedVillageFinancialYear(vCode, immunization_selected_financial_year).getCount();
                        // Truncating percent with a divide-by-1 fallback for villages without
                        // registered children.
                        int percentageReg_BCG_count = numberReg_BCG_count * 100 / (childReg_count == 0 ? 1 : childReg_count);
                        records.add(new RecordsListItem("", village_name, childReg_count + "", childDue_BCG_count + "", numberReg_BCG_count + "", percentageReg_BCG_count + "", selectedFinancialYear));
                    }
                    // The adapter gets the activity as its context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the immunization panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.VISIBLE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu_sel);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same work as case 7, triggered by tapping the critical indicators icon.
        Critical_Indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception is logged only, which can leave the panel shown with the old
                // icons.
                try {
                    String ci_selected_financial_year;
                    // The year applies to the summary counts only.
                    ci_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("CrtcalIndictorclick", ci_selected_financial_year);
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dmenu_ci));
                    int ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalEligibleCouplesFinancialyear == 0) {
                        ci_totalEligibleCouplesFinancialyear = 0;
                    } else {
                        ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // Divisor for the pregnant-women-based critical percents; 1 when zero.
                    int ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalPregnantWomenFinancialyear == 0) {
                        ci_totalPregnantWomenFinancialyear = 1;
                    } else {
                        ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // Divisor for the low-birth-weight and child-death percents; 1 when zero.
                    int ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalInfantFinacialyear == 0) {
                        ci_totalInfantFinacialyear = 1;
                    } else {
                        ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    }

                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count)).setText(mydb.getLBWBasedVillage("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_count)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");


                    // Same order as case 7: visibility is set before the table is built. A failure
                    // in the table loop therefore leaves this panel showing with the old icons and
                    // with click and ll unchanged.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.VISIBLE);
                    kpi.setVisibility(View.GONE);


                    // Called after the panel is shown, as in case 7.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_hrpwpr));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_hrpwprlist));
                    // Key for the high-risk list shown in the five-column table.
                    selected = "criticalHighRiskPresent";
                    // Emptied before the five-column rows are added.
                    records.clear();


                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);

                    ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
                    ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
                    ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwpr));

                    // The rows built from this cursor use year-independent counts, unlike the
                    // summary lines above, which pass the selected financial year.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int total_pw_count = mydb.getTotalVillageBasedPwCount(vCode);
                        int highRiskCount = mydb.getCriHighRiskVillage(vCode).getCount();
                        // High-risk over pregnant women, truncated; a village with none divides by
                        // 1.
                        int percent = highRiskCount * 100 / (total_pw_count == 0 ? 1 : total_pw_count);
                        // Five-column row: pregnant women, high-risk count, percent, then an empty
                        // fifth value.
                        records.add(new RecordsListItem("", village_name, total_pw_count + "", highRiskCount + "", percent + "", "", selectedFinancialYear));
                    }
                    // Uses the five-column list and adapter to match dashboard_5_table. Inside the
                    // listener, Dashboard.this supplies the activity as context.
                    lv_records.setAdapter(new AnmDashBoardAdapter(Dashboard.this, records));

                    // Only the critical icon ends up selected.
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical_sel);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click, reached only if the table built without error.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This handler has no try because it only changes text, visibility and icons; it loads no
        // KPI counts.
        iv_kpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_ad_kpi_fs));

                // Only the KPI panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.VISIBLE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi_sel);

                // Closes ll and resets click like every other tab.
                click = false;
                ll.setVisibility(View.GONE);
            }
        });

        // This block runs after the arep_id switch and after every listener is attached. When
        // Dash_item holds "1" to "8", the panel it fills replaces whatever the switch showed.
        // Dash_item starts as "1", so unless it is changed before this method runs, the
        // registration panel is what stays on screen whatever arep_id chose.
        try {
            if (Dash_item.equalsIgnoreCase("1")) {
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));

                String selected_village;
                // "All" in any case maps to the empty string. Any other text is passed to
                // villageCode unchanged.
                selected_village = sp_villages.getSelectedItem().toString().equalsIgnoreCase("All") ? "" : sp_villages.getSelectedItem().toString();


                // Subcenter-wide estimates are summed first and replaced below only for a single
                // village.
                String villageCode = villageCode(selected_village);
                int estimatedEc = 0, estimatedPw = 0, estimatedChild = 0;
                // Reassigns the shared field c, which the default case of the switch reads.
                if ((c = mydb.getVillagePro1()).moveToFirst()) {
                    do {
                        estimatedEc += c.getInt(c.getColumnIndex("eligible_couple"));
                        estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
                        estimatedChild += c.getInt(c.getColumnIndex("estimated_pw"));

                    } while (c.moveToNext());
                }
                // A single selected village uses its own estimates instead of the totals
                if (villageCode.trim().length() != 0 && !villageCode.equals("0")) {

                    // parseInt throws on text that is not a whole number. Here that lands in the
                    // outer catch, so none of the labels or visibility below are applied.
                    estimatedEc = Integer.parseInt(getValuefromVillageDets(villageCode, "eligible_couple", "0"));
                    estimatedPw = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_pw", "0"));
                    estimatedChild = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_infant", "0"));

                }
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));
                // As in case 1, a zero estimate throws inside this inner try, so the visibility
                // and icon steps below still run. Example: 150 registered against an estimate of
                // 200 gives 15000 / 200 = 75%.
                try {

                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(mydb.getTotalVillageBasedECCount("") + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(Math.round(mydb.getTotalVillageBasedECCount("") * 100 / estimatedEc) + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(mydb.getTotalVillageBasedPwCount("") + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(Math.round(mydb.getTotalVillageBasedPwCount("") * 100 / estimatedPw) + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(mydb.getTotalVillageBasedChildCount("") + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(Math.round(mydb.getTotalVillageBasedChildCount("") * 100 / estimatedChild) + "%");

                } catch (Exception ex) {
                    // Only logs. The labels set before the failing line keep their new values.
                    ex.printStackTrace();
                }

                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.VISIBLE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg_sel);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("2")) {
                // Verbose log of the chosen item before the family planning panel is filled.
                PrintLogClass.printLogV(Dash_item, Dash_item);


                String selected_financial_year;
                // One year for all family planning counts and rows.
                selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_famplang));


                // Becomes 1 when zero so the four percent lines divide without error. Example: 20
                // couples using contraception among 80 gives 2000 / 80 = 25%.
                int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", selected_financial_year).getCount();
                if (totalEligibleCouplesFinancialyear == 0) {
                    totalEligibleCouplesFinancialyear = 1;
                } else {
                    totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", selected_financial_year).getCount();
                }
                int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", selected_financial_year).getCount();
                if (totalPregnantWomenFinancialyear == 0) {
                    totalPregnantWomenFinancialyear = 0;
                } else {
                    totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", selected_financial_year).getCount();
                }
                int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", selected_financial_year).getCount();
                if (totalInfantFinacialyear == 0) {
                    totalInfantFinacialyear = 0;
                } else {
                    totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", selected_financial_year).getCount();
                }

                ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count)).setText(mydb.getFpECwithChildCountFinancialYear("", selected_financial_year).getCount() + "");
                ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count)).setText(mydb.getFpContraceptiveCountFinancialYear("", selected_financial_year).getCount() + "");
                ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", selected_financial_year).getCount() + "");
                ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count)).setText(mydb.getFpSterilzationCountFinancialYear("", selected_financial_year).getCount() + "");

                ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent)).setText(mydb.getFpECwithChildCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");
                ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent)).setText(mydb.getFpSterilzationCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");
                ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");
                ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent)).setText(mydb.getFpContraceptiveCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");

                // Runs after the summary labels are set.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                // Key set to the family planning sub-indicator.
                selected = "fpEcWithChildSubIndicator";


                // Previous rows are removed before this table fills.
                records.clear();
                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

                // Villages for the current subcenter and village texts.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                    int ECCoupleCount = mydb.getTotalVillageBasedECCountFinancialYear(vCode, selected_financial_year).getCount();
                    int fpEccLess2ChildCount = mydb.getFpECwithless2ChildCountFinancialYear(vCode, selected_financial_year).getCount();
                    int fpEccMore2ChildCount = mydb.getFpECwithmore2ChildCountFinancialYear(vCode, selected_financial_year).getCount();
                    int fpEccNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(vCode, selected_financial_year).getCount();
                    // Column order follows the four headers above; the last argument is the year
                    // field.
                    records.add(new RecordsListItem("", village_name, ECCoupleCount + "", fpEccLess2ChildCount + "", fpEccMore2ChildCount + "", fpEccNoChildCount + "", selectedFinancialYear));
                }
                // A new adapter over the refilled list.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the family planning panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.VISIBLE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning_sel);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("3")) {
                // Verbose log of the chosen item.
                PrintLogClass.printLogV(Dash_item, Dash_item);

                String anc_selected_financial_year;
                // One year for all ANC counts.
                anc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_ancscs));

                int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                if (totalEligibleCouplesFinancialyear == 0) {
                    totalEligibleCouplesFinancialyear = 0;
                } else {
                    totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                }
                // Becomes 1 when zero, the divisor of all six ANC percents.
                int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                if (totalPregnantWomenFinancialyear == 0) {
                    totalPregnantWomenFinancialyear = 1;
                } else {
                    totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                }
                int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                if (totalInfantFinacialyear == 0) {
                    totalInfantFinacialyear = 0;
                } else {
                    totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                }

                ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() + "");

                ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");


                // Called before the ANC indicator names.
                setSubCenterName();

                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                // Cleared before the ANC1 key and headers.
                records.clear();
                selected = "anc1SubIndicator";

                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc1d));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwgvanc1));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));


                // An empty village cursor gives an empty table.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                    int ANC1DueCount = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                    int ANC1DueforMotherCount = mydb.getAnc1DueCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                    int ANC1WhoUncount = mydb.getANC1CountFinancialYear(vCode, anc_selected_financial_year).getCount();
                    // Truncating percent, 1 as the divisor for a village with no women.
                    int percentageUpto = ANC1WhoUncount * 100 / (ANC1DueCount == 0 ? 1 : ANC1DueCount);
                    records.add(new RecordsListItem("", village_name, ANC1DueCount + "", ANC1DueforMotherCount + "", ANC1WhoUncount + "", percentageUpto + "", selectedFinancialYear));
                }
                // The adapter takes Dashboard.this as its context.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));

                // Only the ANC panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.VISIBLE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc_sel);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("4")) {

                String do_selected_financial_year;
                // One year for every delivery count.
                do_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_delvout));

                int doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                if (doTotalEligibleCouplesFinancialyear == 0) {
                    doTotalEligibleCouplesFinancialyear = 0;
                } else {
                    doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                }
                // Divisor of the delivery percents; 1 when zero.
                int doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                if (doTotalPregnantWomenFinancialyear == 0) {
                    doTotalPregnantWomenFinancialyear = 1;
                } else {
                    doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                }
                int doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                if (doTotalInfantFinacialyear == 0) {
                    doTotalInfantFinacialyear = 0;
                } else {
                    doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                }

                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(mydb.getTotalVillageBasedChildCount("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                // The breastfeeding percent divides by live births, with 1 when there are none.
                int liveBirthsCount = mydb.getLiveBirthsBasedVillageFinancialYear("", do_selected_financial_year).getCount();
                ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / (liveBirthsCount == 0 ? 1 : liveBirthsCount) + "%");

                // Runs after the delivery summary.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
                // Key for the deliveries-reported list.
                selected = "doTotalDelevieresSubIndicator";

                // Rows from before are dropped.
                records.clear();
                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_delvdue));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
                // Villages for the current spinner texts.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int pW_count = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, do_selected_financial_year).getCount();
                    int deliveriesDueCount = mydb.getDoDeliveryDueVillageFinancialYear(vCode, do_selected_financial_year).getCount();
                    PrintLogClass.printLogE("sdsd", pW_count + "");
                    int deliveriesReportedCount = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, do_selected_financial_year).getCount();
                    // Truncating percent: 7 of 9 shows 77%, and a village with none divides by 1.
                    int reportedPercentage = deliveriesReportedCount * 100 / (pW_count == 0 ? 1 : pW_count);
                    records.add(new RecordsListItem("", village_name, pW_count + "", deliveriesDueCount + "", deliveriesReportedCount + "", reportedPercentage + "", selectedFinancialYear));
                }
                // Fresh adapter after the loop.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the delivery panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.VISIBLE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery_sel);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("5")) {
                String pnc_selected_financial_year;
                // One year for all PNC counts.
                pnc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_pncc));

                int pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                if (pnctotalEligibleCouplesFinancialyear == 0) {
                    pnctotalEligibleCouplesFinancialyear = 0;
                } else {
                    pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                }
                // Mother PNC divisor; 1 when zero.
                int pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                if (pnctotalPregnantWomenFinancialyear == 0) {
                    pnctotalPregnantWomenFinancialyear = 1;
                } else {
                    pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                }
                // Infant PNC divisor; 1 when zero.
                int pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                if (pnctotalInfantFinacialyear == 0) {
                    pnctotalInfantFinacialyear = 1;
                } else {
                    pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                }
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(Math.round(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(Math.round(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(Math.round(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(Math.round(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(Math.round(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");

                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(Math.round(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(Math.round(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(Math.round(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                // Called after the PNC summary.
                setSubCenterName();

                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
                // Key for the mothers-due list.
                selected = "pncMothersDueSubIndicator";


                // Earlier rows are cleared.
                records.clear();

                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_mwrpncs));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));

                // Villages for the selected subcenter and village.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int pnc_totalVilageChild = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, pnc_selected_financial_year).getCount();
                    int mdpnc_count = mydb.getPNCDueServicesFinancialYear(vCode, pnc_selected_financial_year).getCount();
                    int mwrpnc_count = mydb.getPNCServicesBasedVillageFinancialYear(vCode, pnc_selected_financial_year).getCount();
                    // PNC mothers over children in the village, truncated, dividing by 1 when
                    // there are none.
                    int addPercentageCount = mwrpnc_count * 100 / (pnc_totalVilageChild == 0 ? 1 : pnc_totalVilageChild);
                    records.add(new RecordsListItem("", village_name, pnc_totalVilageChild + "", mdpnc_count + "", mwrpnc_count + "", addPercentageCount + "", selectedFinancialYear));

                }
                // New adapter over the refilled list.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the PNC panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.VISIBLE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc_sel);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("6")) {
                String immunization_selected_financial_year;
                // One year for all immunization counts.
                immunization_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_immunization));

                int immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                if (immunizationtotalEligibleCouplesFinancialyear == 0) {
                    immunizationtotalEligibleCouplesFinancialyear = 0;
                } else {
                    immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                }
                int immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                if (immunizationtotalPregnantWomenFinancialyear == 0) {
                    immunizationtotalPregnantWomenFinancialyear = 0;
                } else {
                    immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                }
                // Divisor of every immunization percent; 1 when zero.
                int immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                if (immunizationtotalInfantFinacialyear == 0) {
                    immunizationtotalInfantFinacialyear = 1;
                } else {
                    immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                }

                ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");

                // Called after the immunization summary.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));


                // Cleared before the BCG key is set.
                records.clear();
                selected = "immunizationBCGSubIndicator";

                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_childregis));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_childdforbcg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));
                // An empty village cursor leaves the table empty.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int childReg_count = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, immunization_selected_financial_year).getCount();
                    int childDue_BCG_count = mydb.getBCGDueBasedVillage(vCode, immunization_selected_financial_year).getCount();
                    int numberReg_BCG_count = mydb.getBCGBasedVillageFinancialYear(vCode, immunization_selected_financial_year).getCount();
                    // BCG over registered children, truncated, with 1 as the divisor for a village
                    // with none.
                    int percentageReg_BCG_count = numberReg_BCG_count * 100 / (childReg_count == 0 ? 1 : childReg_count);
                    records.add(new RecordsListItem("", village_name, childReg_count + "", childDue_BCG_count + "", numberReg_BCG_count + "", percentageReg_BCG_count + "", selectedFinancialYear));
                }
                // Adapter with the activity as its context.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the immunization panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.VISIBLE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu_sel);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("7")) {
                String ci_selected_financial_year;
                // The year is used by the summary counts only; the table ignores it.
                ci_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dmenu_ci));
                int ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                if (ci_totalEligibleCouplesFinancialyear == 0) {
                    ci_totalEligibleCouplesFinancialyear = 0;
                } else {
                    ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                }
                // Pregnant-women divisor for the critical percents; 1 when zero.
                int ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                if (ci_totalPregnantWomenFinancialyear == 0) {
                    ci_totalPregnantWomenFinancialyear = 1;
                } else {
                    ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                }
                // Infant divisor for low birth weight and child deaths; 1 when zero.
                int ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                if (ci_totalInfantFinacialyear == 0) {
                    ci_totalInfantFinacialyear = 1;
                } else {
                    ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                }

                ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count)).setText(mydb.getLBWBasedVillage("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_child_count)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");


                // As in case 7, the panel is shown before the table is built. A failure while
                // listing villages leaves it visible with the icons of the tab selected before.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.VISIBLE);
                kpi.setVisibility(View.GONE);


                // Called after the panel is made visible.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_hrpwpr));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_hrpwprlist));
                // Key for the high-risk list in the five-column table.
                selected = "criticalHighRiskPresent";
                // Rows are cleared before the five-column table fills.
                records.clear();


                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);

                ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
                ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
                ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwpr));

                // As in case 7 and the handler, the village rows below take no financial-year
                // argument.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int total_pw_count = mydb.getTotalVillageBasedPwCount(vCode);
                    int highRiskCount = mydb.getCriHighRiskVillage(vCode).getCount();
                    // High-risk over pregnant women, truncated; dividing by 1 for a village with
                    // none.
                    int percent = highRiskCount * 100 / (total_pw_count == 0 ? 1 : total_pw_count);
                    // The empty string fills the unused fifth slot of the five-column row.
                    records.add(new RecordsListItem("", village_name, total_pw_count + "", highRiskCount + "", percent + "", "", selectedFinancialYear));
                }
                // Five-column list, matching the header written into regCountView above.
                lv_records.setAdapter(new AnmDashBoardAdapter(Dashboard.this, records));

                // Only the critical icon ends up selected.
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical_sel);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("8")) {
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_ad_kpi_fs));

                // Only the KPI panel is left visible; no counts are loaded for it.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.VISIBLE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi_sel);
            }
        } catch (Exception e) {
            // Only logs. A failure here leaves whatever the switch rendered on screen.
            e.printStackTrace();
        }

    }

}
