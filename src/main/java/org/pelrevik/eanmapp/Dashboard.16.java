package org.pelrevik.eanmapp;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.pelrevik.utils.PrintLogClass;

/**
 * This dashboard screen reacts to clicks and exports its current view to PDF. The fields hold
 * state shared across exports. pdfPTable, file and document are replaced on each export, not reset
 * in between.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {

    /**
     * The indicator TextViews below are looked up inside ci. It must be inflated before case7
     * runs, or findViewById returns null and setText throws.
     */
    View ci;
    View regCountView;
    View sixCountView;
    DBAdapter mydb;
    Spinner sp_block, sp_villages, sp_financial_year, sp_sub_center, sp_asha;
    String strType = "";
    String strANMName = "";
    String strANMName4 = "", strANMName6 = "";
    ArrayList<RecordsListItem> records;
    String strBlock, strVillage, strFinancialYear, strSubCenter, strASHA;
    File file, checkExists;
    Document document;
    PdfPTable pdfPTable;
    Paragraph paragraph;
    /**
     * The output directory for every exported PDF. It must be set before case7 runs, because new
     * File(dir, name) resolves each file name against it.
     */
    String dir;

    /**
     * This method refreshes the critical indicator counts and percentages for the selected
     * financial year. It then builds a table for the indicator named in the header view and writes
     * a PDF to dir. The PDF holds that table, followed by the filters and the on-screen indicator
     * values.
     */
    private void case7() {
        // getText returns a CharSequence. The cast succeeds only while the view holds a plain
        // String; styled or spannable text would throw ClassCastException.
        strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
        PrintLogClass.printLogD("strType:CI", strType);
        // The two name views decide which list layout is exported. An empty string here means the
        // village-level summary is used for the matching indicator.
        strANMName4 = (String) ((TextView) regCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:CI4", strANMName4);
        strANMName6 = (String) ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:CI6", strANMName6);

        // The toast shows the resource label followed by strANMName. This method sets strANMName4
        // and strANMName6, not strANMName.
        String strTOAST = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
        Toast.makeText(Dashboard.this, strTOAST, Toast.LENGTH_LONG).show();
        // This requires a selected item in the financial year spinner. With no selection, toString
        // would be called on null and throw.
        String selectedFinancialYear = sp_financial_year.getSelectedItem().toString();
        // Denominators fall back to 1 so the percentages never divide by zero
        int totalEC = mydb.getTotalVillageBasedECCountFinancialYear("", selectedFinancialYear).getCount() == 0 ? 1 :
                mydb.getTotalVillageBasedECCountFinancialYear("", selectedFinancialYear).getCount();
        // Each total's query runs twice, once for the test and once for the value, so the zero
        // check and the returned total come from separate queries.
        int totalPW = mydb.getTotalVillageBasedPwCountFinancialYear("", selectedFinancialYear).getCount() == 0 ? 1 :
                mydb.getTotalVillageBasedPwCountFinancialYear("", selectedFinancialYear).getCount();
        int totalCHILD = mydb.getTotalVillageBasedChildCountFinancialYear("", selectedFinancialYear).getCount() == 0 ? 1 :
                mydb.getTotalVillageBasedChildCountFinancialYear("", selectedFinancialYear).getCount();

        // The count TextViews receive the bare count converted to a string by concatenation. The
        // percent TextViews receive the truncated integer followed by "%".
        TextView tvHighRiskCount = (TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count);
        // The count and its percentage come from separate calls to the same query. Each is read
        // into its TextView so that the PDF section below can copy exactly what the screen shows.
        tvHighRiskCount.setText(mydb.getCriHighRiskVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvHighRiskPercent = (TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent);
        // Integer arithmetic truncates the percentage. For example, 7 high-risk out of 30 pregnant
        // women gives 700 / 30 = 23, shown as "23%". Multiplying before dividing keeps small
        // ratios from collapsing to 0.
        tvHighRiskPercent.setText((mydb.getCriHighRiskVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalPW) + "%");

        TextView tvSevereCount = (TextView) ci.findViewById(R.id.tv_cri_head_severe_count);
        tvSevereCount.setText(mydb.getCriSevereVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvSeverePercent = (TextView) ci.findViewById(R.id.tv_cri_head_severe_percent);
        tvSeverePercent.setText((mydb.getCriSevereVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalPW) + "%");

        TextView tvPwDueCount = (TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count);
        tvPwDueCount.setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvPwDuePercent = (TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent);
        tvPwDuePercent.setText((mydb.getCriPwDeliverynextMonthVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalPW) + "%");

        TextView tvLbwCount = (TextView) ci.findViewById(R.id.tv_cri_head_lbw_count);
        tvLbwCount.setText(mydb.getLBWBasedVillage("", selectedFinancialYear).
                getCount() + "");
        TextView tvLbwPercent = (TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent);
        // Low birth weight and child deaths are divided by totalCHILD. High-risk, severe,
        // delivery-due, maternal death and caesarean figures are divided by totalPW. Moving a
        // metric to the other denominator changes its meaning.
        tvLbwPercent.setText((mydb.getLBWBasedVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalCHILD) + "%");

        TextView tvMaternalCount = (TextView) ci.findViewById(R.id.tv_cri_head_maternal_count);
        tvMaternalCount.setText(
                mydb.getMaternalDeathsBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() + "");
        TextView tvMaternalPercent = (TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent);
        tvMaternalPercent.setText((
                mydb.getMaternalDeathsBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() * 100 / totalPW) + "%");

        TextView tvChildCount = (TextView) ci.findViewById(R.id.tv_cri_head_child_count);
        tvChildCount.setText(mydb.getChildDeathsVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvChildPercent = (TextView) ci.findViewById(R.id.tv_cri_head_child_percent);
        tvChildPercent.setText((mydb.getChildDeathsVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalCHILD) + "%");

        TextView tvCSecCount = (TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count);
        tvCSecCount.setText(
                mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() + "");
        TextView tvCSecPercent = (TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent);
        tvCSecPercent.setText((
                mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() * 100 / totalPW) + "%");


        // The branches are tested top to bottom and the first match wins. The first two are
        // four-column lists and depend on the name shown in regCountView. The next five are
        // five-column lists and depend on the name shown in sixCountView. The final else is the
        // village-level summary used when that name is blank.
        if (!strANMName4.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_hrpwprlist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");
            // PdfPTable places cells left to right and starts a new row after every fourth cell.
            // The four header cells and the four cells added per record must stay equal in number,
            // or every later row shifts across columns.
            pdfPTable = new PdfPTable(4);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

            // The ANM name prefix keeps a per-ANM list from overwriting the village summary of the
            // same indicator, which is written without a prefix. Any existing file at this path is
            // deleted before the new one is written.
            checkExists = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }


            // The loop variable deliberately reuses the name of the records field. The iterated
            // expression is still the field, because the loop variable is only in scope inside the
            // body. Renaming the field means changing the right-hand side of every one of these
            // loops.
            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                // Cells are positional. In this list getVillageName, getFirst_count, getSec_count
                // and getThird_count fill the beneficiary name, ID, husband name and mobile number
                // columns, whatever the getter names say.
                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
            }


        } else if (!strANMName4.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_sapwpl))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(4);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

            checkExists = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_pwddl)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            // This table has five columns, so each record must supply five cells, including
            // getFour_count. Dropping that call would push every following record one cell to the
            // left.
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals("Child with Weight Less than 2.5 Kgs List"))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_mdrl)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_1)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_constants_2)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else {
            PrintLogClass.printLogD("TextVisibility:", "Gone");
            if (strType.equals(getResources().getString(R.string.lb_dashboard_hrpwprlist))) {
                // In the summary layout the first column is the village name and the rest are
                // per-village figures. The four header cells must again match the four cells added
                // per record.
                pdfPTable = new PdfPTable(4);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_4));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_hrpwpr));
                // A "% " prefix on the header marks the last column as a percentage; the records
                // supply the value already formatted.
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_5));

                // Without an ANM prefix, every village summary for an indicator shares one file
                // name, so each export replaces the previous one.
                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                }

            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_sapwpl))) {
                pdfPTable = new PdfPTable(4);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_4));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_sapwp));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_dashboard_sapwp));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_pwddl))) {
                // The delivery-due summary has five columns: village, registered pregnant women,
                // two count columns and a percentage. Each record fills all five.
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_84));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_85));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_85));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals("Child with Weight Less than 2.5 Kgs List")) {
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_51));
                // This header cell is a fixed string, while its neighbours come from resources, so
                // it stays in English whatever the locale.
                pdfPTable.addCell("Child with weight less than 2.5 Kgs");
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pcwlt2p5k));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_mdrl))) {
                // The maternal death summary takes all five header labels from resources and has
                // no "% " prefix. Its last column is whatever getFour_count holds.
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_47));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_87));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_88));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_89));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_1))) {
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_90));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_91));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_92));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_constants_2))) {
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_39));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_40));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_40));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            }
        }
        document = new Document();
        try {
            // The writer has to be bound to the document before open(). Otherwise open() and the
            // later add() calls produce no file output. Both exceptions are only printed, and the
            // method carries on to open the document.
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Content can be added only after open(). The paragraph, the table and the filter lines
        // below all rely on this call coming first.
        document.open();

        // An empty paragraph goes in ahead of the table, so the table is the first visible content
        // on the page.
        paragraph = new Paragraph();

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            // Each add has its own try block, so a failure adding the blank paragraph does not
            // stop the table from being added.
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // The creation date is set after the content has been added. It relies on iText accepting
        // metadata at this stage, since the document is already open.
        document.addCreationDate();

        // Each spinner must have a selected item. getSelectedItem returns null on an empty
        // spinner, and toString would then throw before any filter line is written.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = sp_villages.getSelectedItem().toString();
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        // The ASHA selection is the last filter recorded. All five filters must be read before the
        // document.add calls that print them, which start on the next line.
        strASHA = sp_asha.getSelectedItem().toString();
        try {
            // These filter and indicator lines are added after the table, so they appear below it
            // in the PDF. Each value is read at export time, so it reflects the spinners' current
            // selections.
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));

            // The counts and percentages are read back from the TextViews filled at the top of
            // this method. This must run after those setText calls, or the PDF would show stale or
            // empty values.
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_5) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count))
                            .getText()));
            // The percentage line reuses the count label with " % " inserted before the value,
            // which already ends in "%". For example, "23%" prints after the label and " % ".
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_5) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_constants_6) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_6) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_pwdd) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_pwdd) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cwlt2p5k) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cwlt2p5k) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mdr) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mdr) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cdr) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cdr) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent))
                            .getText()));

            // The caesarean delivery count and percentage are the last indicator lines, matching
            // their order on screen.
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_2) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_2) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent))
                            .getText()));

        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }

}
