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
 * Dashboard screen. case5 fills the PNC services summary on screen and writes it, together with a
 * per-village or per-beneficiary table, to a PDF in dir.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {

    /*Views holding the PNC summary and the sub centre name*/
    View pnc, sixCountView;

    /*pdf File Store*/
    File file, checkExists;

    /*Spinners*/
    Spinner sp_block,sp_sub_center,sp_asha,sp_villages,sp_financial_year;

    /**
     * Both start empty; case5 overwrites them from the screen on every call.
     */
    String strANMName="",strType="";

    /*Directory the PDF files are written to*/
    String dir;


    PdfPTable pdfPTable;
    Document document;
    Paragraph paragraph;
    DBAdapter mydb;
    String strBlock,strVillage,strFinancialYear,strSubCenter,strASHA;

    /*Arraylist to store List items*/
    ArrayList<RecordsListItem> records;


    /*
     * PNC Services Report
     * Case 5
     * */
    private void case5() {

        // strType is the indicator label shown on screen. It selects the column headers and
        // becomes part of the PDF file name.
        strType=(String)((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
        PrintLogClass.printLogD("strType:", strType);
        // The sub-centre name is used as the ANM name. Whether it is empty decides the table
        // layout and the file name below.
        strANMName = (String)((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:",strANMName);
        Toast.makeText(this, getResources().getString(R.string.lb_dashboard_anm) + strANMName, Toast.LENGTH_LONG).show();


        // Five columns. Each branch below adds exactly five header cells and each record adds five
        // cells, so the table fills one row at a time. Adding or removing a single header cell
        // would shift every later cell into the wrong column.
        pdfPTable = new PdfPTable(5);

        // Every count and percentage below is filtered by this financial year.
        String finacialYear = sp_financial_year.getSelectedItem().toString();

        // These denominators start at 1 so no percentage below divides by zero. When a population
        // query returns no rows, the percentage becomes the raw count times 100; for example, 3
        // records over an empty population show as 300%.
        int childDueCount = 1;
        int EcCountVillage = 1;
        int PwCountVillage = 1;

        // Each population query runs twice, once for the test and once for the value. The count is
        // the number of rows in the returned cursor.
        if(mydb.getTotalVillageBasedECCountFinancialYear("", finacialYear).getCount()!=0 ){

            EcCountVillage = mydb.getTotalVillageBasedECCountFinancialYear("", finacialYear).getCount();
        }

        if((mydb.getTotalVillageBasedPwCountFinancialYear("", finacialYear).getCount())!=0 ){

            PwCountVillage = mydb.getTotalVillageBasedPwCountFinancialYear("", finacialYear).getCount();
        }

        // The four infant percentages divide by this child count, while the four mother
        // percentages divide by PwCountVillage.
        if((mydb.getTotalVillageBasedChildCountFinancialYear("", finacialYear).getCount()) != 0 ){

            childDueCount = mydb.getTotalVillageBasedChildCountFinancialYear("", finacialYear).getCount();
        }

        //1. Mothers Due PNC Checkup List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText("" + (mydb.getPNCServicesBasedVillageFinancialYear("", finacialYear).getCount()));
        // The division is integer arithmetic, so the result is truncated before it becomes a float
        // and Math.round has no fraction left to round. For example, 2 mothers out of 3 gives 200
        // / 3 = 66, shown as 66%.
        float PwPNCPercentage = ((mydb.getPNCServicesBasedVillageFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        int PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(PnCPercentage + "%");

        //2.All Mothers Received PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText("" + (mydb.getAllPNCServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getAllPNCServicesFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(PnCPercentage + "%");


        //3.All Mothers Received 4 PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText("" + (mydb.get4PNCServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.get4PNCServicesFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(PnCPercentage + "%");


        //4.No Mothers Received PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText("" + (mydb.getNoPNCServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getNoPNCServicesFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(PnCPercentage + "%");

        //5.Infants Due PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText("" + (mydb.getInfantServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getInfantServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(PnCPercentage + "%");

        //6.All Infants Received PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText("" + (mydb.getAllInfantDueServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getAllInfantDueServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(PnCPercentage + "%");

        //7.All Infants Received 4 PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText("" + (mydb.get4InfantServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.get4InfantServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(PnCPercentage + "%");

        //8.No Infants Received PNC Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText("" + (mydb.getNoInfantServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getNoInfantServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(PnCPercentage + "%");


        // A non-empty ANM name selects beneficiary-level columns and a file name prefixed with
        // that name. Otherwise the else branch uses village-level columns and an unprefixed file
        // name. Only the first matching branch runs.
        if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_mdpncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            // The log call also assigns checkExists, and the existence check below reads that
            // value. Dropping this line as mere logging would leave checkExists pointing at an
            // earlier path or still null.
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            // Both arms point file at the same path. A report left by an earlier run is deleted
            // first so the new one takes its place; the result of delete is not checked.
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() &&  strType.equals(getResources().getString(R.string.lb_dashboard_mrapncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() &&  strType.equals("Mothers Recieved 4 PNC Services List")) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_mrnopslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infdpncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infrecallpncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infrec4pncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infrecnopncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else {

            // Reached when the ANM name is empty, and also when it is set but strType matches none
            // of the lists above. In that second case, or when the inner chain matches nothing, no
            // header row is added and file keeps its value from an earlier call.
            PrintLogClass.printLogD("TextVisibility:", "Gone");

            if (strType.equals(getResources().getString(R.string.lb_dashboard_mdpncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mwrpncs));
                pdfPTable.addCell("% of Mothers who Received PNC Services");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_mrapncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_60));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_61));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_61));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals("Mothers Recieved 4 PNC Services List")) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_60));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_62));
                pdfPTable.addCell("%" + getResources().getString(R.string.lb_constants_62));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_mrnopslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_63));
                pdfPTable.addCell("%" + getResources().getString(R.string.lb_constants_63));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infdpncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_infdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_65));
                pdfPTable.addCell("%" + getResources().getString(R.string.lb_constants_65));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infrecallpncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_67));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_68));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_68));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infrec4pncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_67));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_69));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_69));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infrecnopncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_infdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_70));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_70));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            }
        }

        // Each record becomes one table row in list order, filling the five columns left to right.
        // records must not be null, and an empty list leaves only the header row.
        for(RecordsListItem t : records){
            PrintLogClass.printLogD("recordListItem:", t.toString());

            pdfPTable.addCell(t.getVillageName());
            pdfPTable.addCell(t.getFirst_count());
            pdfPTable.addCell(t.getSec_count());
            pdfPTable.addCell(t.getThird_count());
            pdfPTable.addCell(t.getFour_count());
        }

        // A fresh Document is created on each call, and the field keeps only the latest one.
        document = new Document();
        try {
            // The writer must be bound to the document before open. Failures here and in the adds
            // below are only printed, and the method carries on.
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Elements can be added only after open; iText rejects content added to a document that is
        // not open.
        document.open();

        // An empty paragraph goes ahead of the table.
        paragraph = new Paragraph();

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            // The table is added before the filter and summary paragraphs, so it appears above
            // them in the PDF.
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        document.addCreationDate();


        // Each spinner must have a selected item. getSelectedItem returns null on an empty
        // spinner, and toString would then throw.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = sp_villages.getSelectedItem().toString();
        // This is the same selection that filtered the counts above, read again for the heading.
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        strASHA = sp_asha.getSelectedItem().toString();

        try {

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));
            // These lines copy the text already set on the pnc views, so those views must be
            // filled above before this block runs. The PDF therefore repeats exactly what the
            // screen shows.
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mdpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mdpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mralpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mralpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mr4pncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mr4pncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrnpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrnpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infdpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infdpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecallpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecallpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrec4pncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrec4pncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecnopncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecnopncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).getText()));


        } catch (DocumentException e) {
            e.printStackTrace();
        }


    }


}
