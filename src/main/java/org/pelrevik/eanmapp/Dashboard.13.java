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
 * Dashboard screen. It fills the indicator views and exports the selected indicator list as a PDF
 * into dir.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {

    String strANMName = "";
    String strBlock, strVillage, strSubCenter, strASHA, strFinancialYear;
    Spinner sp_block, sp_villages, sp_financial_year, sp_sub_center, sp_asha;
    Document document;
    PdfPTable pdfPTable;
    Paragraph paragraph;
    File file;
    File checkExists;
    /**
     * Directory where report PDFs are written. File names are built from the ANM name and strType.
     */
    String dir;
    /**
     * Rows for the PDF table. Each item supplies a village name and four counts, matching the five
     * table columns.
     */
    ArrayList<RecordsListItem> records;
    View doc;
    View sixCountView;

    /**
     * Text of the selected indicator label. It chooses the table headers and also becomes part of
     * the PDF file name.
     */
    String strType = "";
    DBAdapter mydb;

    /**
     * Builds the delivery-outcome PDF: fills the summary counts and percentages
     * into the document view, adds the table header cells for the selected
     * report type, appends the record rows, and writes the summary paragraphs.
     */
    private void case4() {
        // The cast assumes the TextView holds a plain String. Styled text would make the cast
        // throw.
        TextView tv_indicator = (TextView) findViewById(R.id.tv_indicator_name_sub_indicator);
        strType = (String) tv_indicator.getText();
        PrintLogClass.printLogD("strType:", strType);
        // sixCountView must already be inflated, because the ANM name is read from it rather than
        // from the activity's own layout.
        TextView tv_sub_cent = (TextView) sixCountView.findViewById(R.id.tv_sub_centre_name);
        strANMName = (String) tv_sub_cent.getText();
        PrintLogClass.printLogD("strANMName:", strANMName);
        String TitleText = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
        Toast.makeText(Dashboard.this, TitleText, Toast.LENGTH_LONG).show();

        // The table has five columns. iText moves to a new row after every fifth cell, so each
        // header branch below adds exactly five cells and each record adds five. A branch that
        // adds a different number would shift every following cell into the wrong column.
        pdfPTable = new PdfPTable(5);

        // Every count query in this method is filtered by this selected financial year and is
        // passed an empty first argument.
        String fyear = sp_financial_year.getSelectedItem().toString();
        int totalAlive = 1;

        // Percentages are taken against the registered pregnant women, or 1 when there are none
        if (mydb.getTotalVillageBasedECCountFinancialYear("", fyear).getCount() != 0) {
            mydb.getTotalVillageBasedECCountFinancialYear("", fyear).getCount();
        }
        // totalAlive starts at 1 and becomes the pregnant-women count only when that count is
        // non-zero, so every percentage below can divide by it without hitting zero. With 40
        // pregnant women and 13 deliveries reported, the result is 13 * 100 / 40 = 32%.
        totalAlive = mydb.getTotalVillageBasedPwCountFinancialYear("", fyear).getCount() != 0 ? mydb.getTotalVillageBasedPwCountFinancialYear("", fyear).getCount() : totalAlive;
        if (mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount() != 0) {
            mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount();
        }
        String totalAliveStr = totalAlive + "";

        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(((mydb.getTotalVillageBasedChildCount("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText((mydb.getDoDeliveryDueVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(((mydb.getDoDeliveryDueVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText((mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(((mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText((mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(((mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText((mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(((mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText((mydb.getAbortionsCountBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(((mydb.getAbortionsCountBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) + "");

        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText((mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(((mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText((mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", fyear).getCount()) + "");
        // Breastfeeding is measured against live births rather than pregnant women. It falls back
        // to 1 when there are no live births, so 3 breastfed infants with 0 live births prints
        // 300%.
        int liveBirths = mydb.getLiveBirthsBasedVillageFinancialYear("", fyear).getCount();
        ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(((mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", fyear).getCount()) * 100 / (liveBirths != 0 ? liveBirths : 1)) + "%");

        // A non-empty ANM name selects the beneficiary-level headers and a file name prefixed with
        // that name. An empty name selects the village-level headers and the unprefixed file name.
        // strANMName comes from the sub-centre TextView read above.
        if (!strANMName.isEmpty()) {
            // strType holds the label text shown on screen, and each branch compares it with a
            // string resource. The match therefore depends on both coming from the same locale's
            // resources.
            if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvreportedlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                // Any report already at this path is deleted before the new one is written. Both
                // branches then point file at the same path, so the report name depends only on
                // the ANM name and strType.
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_ddbnrlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tidlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tcsdlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_thdl))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dol))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_aborrpls))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dorl))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_da48hrsdelvlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_infbrstw1hrdelvlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else {
                PrintLogClass.printLogD("TextVisibility:", "" + "Gone");
            }

        } else {
            PrintLogClass.printLogD("TextVisibility:", "" + "Gone");
            // Unlike the ANM branch above, this chain has no final else, so an unmatched strType
            // adds no header row here either.
            if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvreportedlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_pwreg));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvdue));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvreported));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_percdelrep));
                // Village-level reports use no name prefix, so a new report replaces the previous
                // one of the same type for every ANM.
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_ddbnrlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_pwreg));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvdue));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_33));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_percdelvnr));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tidlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_35));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_36));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_37));
                checkExists = new File(dir, "Dashboard_FamilyPlanning_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tcsdlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_38));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_39));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_40));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_thdl))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_41));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_42));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_43));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dol))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_44));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_45));
                // This column reuses the label from the column before it, prefixed with "% ",
                // rather than a separate resource.
                pdfPTable.addCell("% "+Dashboard.this.getResources().getString(R.string.lb_constants_45));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_aborrpls))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_47));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_48));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_49));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_50));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dorl))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_51));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_52));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_53));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_da48hrsdelvlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dkf_tpwr));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_54));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_55));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_infbrstw1hrdelvlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_51));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_56));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_57));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            }


        }

        // Each record contributes five cells in the header's column order: village name, then four
        // counts. records must be non-null when this runs. An empty list yields a table with only
        // the header row.
        for (RecordsListItem records1 : records) {
            PrintLogClass.printLogD("recordListItem:", "" + records1.toString());

            pdfPTable.addCell(records1.getVillageName());
            pdfPTable.addCell(records1.getFirst_count());
            pdfPTable.addCell(records1.getSec_count());
            pdfPTable.addCell(records1.getThird_count());
            pdfPTable.addCell(records1.getFour_count());
        }

        // A new Document is created on each call, so content from an earlier report is never
        // carried into this one.
        document = new Document();

        try {
            // A failure to create the writer is only logged. The method still goes on to open the
            // document and add content.
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // iText accepts content only after open, so this call must stay ahead of every add below.
        document.open();

        paragraph = new Paragraph();
        // Each add is guarded on its own, so a failure on one element is logged and the following
        // elements are still attempted.
        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        document.addCreationDate();

        // Each spinner must have a selected item. getSelectedItem returns null when the spinner
        // has none, and toString would then throw.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = sp_villages.getSelectedItem().toString();
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        strASHA = sp_asha.getSelectedItem().toString();

        // These summary lines read their numbers back from the TextViews filled at the top of the
        // method. The setText calls must therefore run before this block, or the PDF would show
        // stale or empty values.
        try {
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));
            // The labels repeat in pairs: the first line of each pair carries the count and the
            // second carries the matching percentage with " % " inserted.
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_32) +  ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_32) + " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_ddbnr)+ ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_due_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_ddbnr)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tid) + ((TextView)doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tid) + " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tcsd)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tcsd)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_thd)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_home_deliveries_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_thd)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_aborrepo)  +
                    ((TextView)doc.findViewById(R.id.tv_do_head_abortion_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_aborrepo)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_abortion_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_da48hrsdelv)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_discharge_48_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_da48hrsdelv)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_discharge_48_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelv)+
                    ((TextView)doc.findViewById(R.id.tv_do_infants_breastfeed_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelv)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).getText()));


        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
}
