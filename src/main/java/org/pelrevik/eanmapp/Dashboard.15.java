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

public class Dashboard extends ParentActivity implements  View.OnClickListener{

    DBAdapter mydb;
    Spinner sp_block; /* spinner for Select Block */
    Spinner sp_villages; /* spinner for Select Village */
    Spinner sp_financial_year; /* spinner for Select Financial Year */
    Spinner sp_sub_center; /* spinner for Select sub Centre */
    Spinner sp_asha; /* spinner for Select ASHA */
    ArrayList<RecordsListItem> records;
    String strBlock, strVillage, strFinancialYear, strSubCenter, strASHA;
    PdfPTable pdfPTable;
    Document document;
    Paragraph paragraph;
    String dir;
    File file;
    String strType = "";
    String strANMName = "";
    File checkExists;

    View sixCountView;
    View imm;
    /**
     * Builds the immunization dashboard for the selected financial year. It fills the count and
     * percent views inside imm, builds a five-column PDF table whose header depends on strType and
     * on whether a sub-centre name is shown, and writes the report to a file under dir.
     * sixCountView, imm, records, dir and all five spinners must be set before this runs.
     */
    private void case6() {
        // getText() returns a CharSequence, so the String cast holds only while the view's text is
        // a plain String.
        strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
        PrintLogClass.printLogD("strType:",strType);
        // An empty name selects the village-level headers and file name below. A non-empty name
        // selects the beneficiary-level ones.
        strANMName = (String) ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:",strANMName);
        String message = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
        Toast.makeText(Dashboard.this, message, Toast.LENGTH_LONG).show();
        // Every row must add exactly five cells. PdfPTable fills cells left to right and wraps
        // after five, so a short row shifts every later cell.
        pdfPTable = new PdfPTable(5); // 5 columns.
        int totalEC , totalPW, totalChild, fullImmCh, fullImm, bcg, mr, bd, lbw;

        // getSelectedItem() is null when the spinner has no selection, so this line needs a
        // selected financial year.
        String financialYear = sp_financial_year.getSelectedItem().toString();

        if (mydb.getTotalVillageBasedECCountFinancialYear("",financialYear).getCount() == 0) {
            totalEC = 1;
        } else {
            totalEC = mydb.getTotalVillageBasedECCountFinancialYear("",financialYear).getCount();
        }

        if (mydb.getTotalVillageBasedPwCountFinancialYear("",financialYear).getCount() == 0) {
            totalPW = 1;
        } else {
            totalPW = mydb.getTotalVillageBasedPwCountFinancialYear("",financialYear).getCount();
        }
        // child count is the divisor for all percentages; 1 avoids division by zero
        if (mydb.getTotalVillageBasedChildCountFinancialYear("",financialYear).getCount() == 0) {
            totalChild = 1;
        } else {
            totalChild = mydb.getTotalVillageBasedChildCountFinancialYear("",financialYear).getCount();
        }

        // Every query gets the same empty first argument and the chosen year. Only the cursor's
        // row count is used.
        bcg = mydb.getBCGBasedVillageFinancialYear("", financialYear).getCount();
        mr = mydb.getMealeseBasedVillageFinancialYear("", financialYear).getCount();
        bd = mydb.getBirthDoseBasedVillageFinancialYear("", financialYear).getCount();
        fullImmCh = mydb.getImmunizationBasedVillageFinancialYear("", financialYear).getCount();
        fullImm = mydb.getImmunizationBasedVillageFinancialYear("", financialYear).getCount();
        lbw = mydb.getLBWBasedVillageFinancialYear("", financialYear).getCount();

        TextView tv = (TextView) imm.findViewById(R.id.tv_im_head_bcg_count);
        tv.setText(bcg+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_bcg_percent);
        // Integer division truncates the percent, so 7 BCG out of 9 children gives 700 / 9 = 77%.
        // With no child records the divisor is 1, so the percent equals count * 100.
        tv.setText((bcg * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_measles_count);
        tv.setText(mr+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_measles_percent);
        tv.setText((mr * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count);
        tv.setText(bd+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent);
        tv.setText((bd * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count);
        tv.setText(fullImmCh+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent);
        tv.setText((fullImmCh * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_count);
        tv.setText(fullImm+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent);
        tv.setText((fullImm * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_lbw_count);
        tv.setText(lbw+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_lbw_percent);
        tv.setText((lbw * 100) / totalChild + "%");

        // The name check comes first in every branch, so a sub-centre name always picks the
        // beneficiary layout for a matching indicator. The village-level headers in the final else
        // apply only when the name is empty or the type matches none of these.
        if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_bcgcoverage))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            // Beneficiary layout: name, beneficiary id, husband's name, mobile number and Aadhaar
            // number, five cells to match the table width.
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            // With a name, the file name is the sub-centre name followed by the indicator text.
            // Reports for different sub-centres therefore get different files, and any characters
            // in either string end up in the file name.
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            // An existing report with the same name is deleted first. Both branches then point
            // file at that same path.
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }

        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_mc))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_bdl))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals("Full Immunization with in 1 Year")) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_fi))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_lbwrl))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else {
            PrintLogClass.printLogD("TextVisibility:","Gone");
            // If strType matches none of the types below, no header row is added. In that case
            // file keeps whatever it held from an earlier call.
            if (strType.equals(getResources().getString(R.string.lb_dashboard_bcgcoverage))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_childdforbcg));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_73));
                // Without a sub-centre name the file name carries only the indicator. Each new
                // village-level report for the same indicator replaces the last one.
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals("Measles Coverage")) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_74));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_75));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_75));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_bdl))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_76));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_77));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_77));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals("Full Immunization with in 1 Year")) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_78));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_79));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_79));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_fi))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_80));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_81));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_81));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_lbwrl))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                // The same "(<2.5 kgs)" suffix is added to all three low-birth-weight labels.
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_82) + "(<2.5 kgs)");
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_83) + "(<2.5 kgs)");
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_83) + "(<2.5 kgs)");
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            }
        }

        // Each record adds exactly five cells, one full row, after the header row. An empty
        // records list leaves only the header.
        for(RecordsListItem recordsListItem : records) {
            PrintLogClass.printLogD("recordListItem:",recordsListItem.toString());
            // The same five record fields fill both layouts. Only the header row differs between
            // them.
            pdfPTable.addCell(recordsListItem.getVillageName());
            pdfPTable.addCell(recordsListItem.getFirst_count());
            pdfPTable.addCell(recordsListItem.getSec_count());
            pdfPTable.addCell(recordsListItem.getThird_count());
            pdfPTable.addCell(recordsListItem.getFour_count());
        }

        // A new Document is made on every call, so nothing from an earlier report carries over.
        document = new Document();
        // Failures here are only printed to the stack trace. Execution continues to open() and the
        // add calls below either way.
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // iText refuses content added to a Document before open(), so the table and paragraphs
        // must come after this line.
        document.open();
        paragraph = new Paragraph();
        try {
            // The empty paragraph goes in before the table and adds no text.
            document.add(paragraph); // add paragraph to the document
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        try {
            // The table goes in before the summary paragraphs, so the filter values and totals
            // appear below it in the PDF.
            document.add(pdfPTable); // add the table to the document
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        document.addCreationDate(); // add creation date to document
        // All five spinners need a selection here. getSelectedItem() on an empty spinner returns
        // null, and the toString() call then throws.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = sp_villages.getSelectedItem().toString();
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        strASHA = sp_asha.getSelectedItem().toString();
        try {

            // One labelled paragraph per filter, in a fixed order: block, village, financial year,
            // sub-centre, ASHA, then the indicator type.
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));
            // The totals are read back from the imm views rather than from the local ints. These
            // lines must stay after the setText calls above, or the PDF shows stale text.
            document.add(new Paragraph(getResources().getString(R.string.lb_dim_bcgc) + ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).getText()));
            // The percent text already ends in "%", so this line prints both the " % " label and
            // that trailing sign.
            document.add(new Paragraph(getResources().getString(R.string.lb_dim_bcgc) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mc) + ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mc) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_bd) + ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_bd) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi1y) + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi1y) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi) + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_lbwr) + ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_lbwr) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).getText()));

        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }

}
