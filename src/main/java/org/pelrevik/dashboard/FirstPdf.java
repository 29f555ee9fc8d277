/*
 * Builds a dashboard report as a PDF in the external Downloads folder and then opens it in a PDF
 * viewer. The constructor does all of the work: it works out the target path, removes any old
 * file, calls createPdf, and then starts a view intent on a FileProvider URI. createPdf opens the
 * iText document and prepares two tables, and createFirstTable fills the document in a fixed
 * order. That order is the label/value rows read from static PdfValueConstants, then the title,
 * then one four-column row per record. A single BorderEvent is shared by every table and is reset
 * through setRowCount before each table is added.
 */
package org.pelrevik.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEventAfterSplit;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

//////////////PDF CODE/////////////////
public class FirstPdf {
    /**
     * Used to start the viewer activity, read string resources and show the Toast once the tables
     * are added.
     */
    Context context;
    /**
     * Not the name of the file on disk, which comes from PdfValueConstants.pdfTitleSaved. This
     * text appears in the "TYPE:" row and in the "DASHBOARD - " title.
     */
    String fileName;
    /**
     * Each item becomes one row of four cells; getFirst_count and getSec_count must not return
     * null because equalsIgnoreCase is called on them.
     */
    ArrayList<RecordsListItem> recordsList;

    /**
     * All work happens inside this constructor, and any exception is caught and printed, so the
     * caller gets no sign that the PDF or the viewer failed.
     */
    public FirstPdf(Context context, String fileName, ArrayList<RecordsListItem> recordsList, String mNameValueTableValueMaster) {
        this.context = context;
        this.fileName = fileName;
        new ArrayList<>();
        this.recordsList = recordsList;
        try {
            String filePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/"
                    + Environment.DIRECTORY_DOWNLOADS;
            // The Downloads directory is created when missing; the result of mkdirs is not
            // checked, so a failure only surfaces later when the stream is opened.
            File dir = new File(filePath);
            if (!dir.exists())
                dir.mkdirs();

            // The saved name is the trimmed title plus ".pdf", so a title of " Report " is written
            // as "Report.pdf".
            File checkFile = new File(dir, PdfValueConstants.pdfTitleSaved.trim()+".pdf");

            // If file is already present, delete file first and then create new pdf
            if (checkFile.exists()) {
                // The result of delete is ignored; writing then goes to a fresh file at the same
                // path.
                checkFile.delete();
            }

            String path = checkFile.getAbsolutePath();
            // Runs synchronously and closes the document before the URI below is built, so the
            // viewer sees a finished file.
            createPdf(path, mNameValueTableValueMaster);

            Intent gmailIntent = new Intent(Intent.ACTION_SEND);

            gmailIntent.setType("plain/text");
            gmailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] {PdfValueConstants.userEmail});
            gmailIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            gmailIntent.putExtra(Intent.EXTRA_TEXT, "");

            PrintLogClass.printLogD("file path", "file://" +Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download/"+PdfValueConstants.pdfTitleSaved.trim()+".pdf");

            // Points at the same file as checkFile, because Environment.DIRECTORY_DOWNLOADS is
            // "Download"; if either path is changed, the two must be kept in step.
            File mainImagesFolderFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download/"+PdfValueConstants.pdfTitleSaved.trim()+".pdf");

            // The authority must match a provider declared in the manifest whose paths cover this
            // folder, otherwise getUriForFile throws IllegalArgumentException, which the catch
            // below swallows.
            Uri attachmentUri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider",mainImagesFolderFile);
            gmailIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            gmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(attachmentUri, "application/pdf");
            // NO_HISTORY removes the viewer from the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If no installed app handles application/pdf, this throws and the catch below hides
            // the failure.
            context.startActivity(intent);

        } catch (Exception e) {
            // Catches I/O, iText, FileProvider and activity-start failures alike.
            e.printStackTrace();
        }


    }

    /**
     * Writes the whole report to dest: the writer binds the document to the file stream, and
     * document.close at the end flushes and finishes the PDF.
     */
    public void createPdf(String dest, String mNameValueTableValueMaster) throws IOException, DocumentException {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(dest));
        document.open();

        // Bold variant of the default font, used for every label/value row and for the title.
        Font bfBold12 = new Font();
        bfBold12.setStyle(Font.BOLD);

        // One event instance serves all tables, so its rowCount must be set to the table's row
        // count just before each document.add.
        BorderEvent event = new BorderEvent();

        // Filled later in createFirstTable, after the label/value rows, so the title appears below
        // those rows and above the records table.
        PdfPTable tableHeader = new PdfPTable(1);//create table with 1 column
        tableHeader.setTotalWidth(500);
        // With a locked width the fixed total width of 500 points is used, and the width
        // percentage set below has no effect.
        tableHeader.setLockedWidth(true);
        tableHeader.setTableEvent(event);
        tableHeader.setWidthPercentage(100);
        // Affects only cells created by the table itself; every cell here is an explicit PdfPCell
        // with its own NO_BORDER, so all visible lines come from BorderEvent.
        tableHeader.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // With split-late off, a row that does not fit is split on the current page instead of
        // first being moved to the next page.
        tableHeader.setSplitLate(false);

        // Receives a colored header row and then one row of four cells per record.
        PdfPTable table = new PdfPTable(4);//create table with 4 columns
        table.setTotalWidth(500);
        table.setLockedWidth(true);
        table.setTableEvent(event);
        table.setWidthPercentage(100);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setSplitLate(false);

        createFirstTable(document, bfBold12, tableHeader, event, table, mNameValueTableValueMaster);

        document.close();

    }

    /**
     * Adds content to the open document in this order: block, sub center, village, financial year
     * and ASHA rows; an optional spacer; the TYPE row; optional count rows; the title table; and
     * the records table.
     */
    private void createFirstTable(Document document, Font bfBold12, PdfPTable tableHeader, BorderEvent event, PdfPTable table, String mNameValueTableValueMaster) throws IOException, DocumentException {

        PdfPTable table1 = new PdfPTable(2);//create table with 2 columns
        table1.setTotalWidth(500);
        table1.setLockedWidth(true);
        table1.setTableEvent(event);
        table1.setWidthPercentage(100);
        table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table1.setSplitLate(false);

            // Leading spaces in the label indent it, since no left padding is set on these cells.
            PdfPCell cell = new PdfPCell(new Phrase("     BLOCK", bfBold12));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell.setVerticalAlignment(Element.ALIGN_LEFT);
            cell.setMinimumHeight(30f);
        table1.addCell(cell);
        cell = new PdfPCell(new Phrase(PdfValueConstants.pdfBlockName, bfBold12));//Remove border
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        table1.addCell(cell);
        // Each one-row table records a count of 1 here so that BorderEvent can tell when iText
        // splits the table.
        event.setRowCount(table1.getRows().size());
        document.add(table1);

        PdfPTable table2 = new PdfPTable(2);//create table with 2 columns
        table2.setTotalWidth(500);
        table2.setLockedWidth(true);
        table2.setTableEvent(event);
        table2.setWidthPercentage(100);
        table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table2.setSplitLate(false);
        cell = new PdfPCell(new Phrase("     SUB CENTER", bfBold12));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        table2.addCell(cell);

        cell = new PdfPCell(new Phrase(PdfValueConstants.pdfSubCenterName, bfBold12));//Remove border
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        table2.addCell(cell);

        event.setRowCount(table2.getRows().size());
        document.add(table2);


        PdfPTable table3 = new PdfPTable(2);//create table with 2 columns
        table3.setTotalWidth(500);
        table3.setLockedWidth(true);
        table3.setTableEvent(event);
        table3.setWidthPercentage(100);
        table3.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table3.setSplitLate(false);

                cell = new PdfPCell(new Phrase("     VILLAGE", bfBold12));
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell.setVerticalAlignment(Element.ALIGN_LEFT);
                cell.setMinimumHeight(30f);
            table3.addCell(cell);
            cell = new PdfPCell(new Phrase(PdfValueConstants.pdfVillageName, bfBold12));//Remove border
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell.setVerticalAlignment(Element.ALIGN_LEFT);
            cell.setMinimumHeight(30f);
            table3.addCell(cell);
            event.setRowCount(table3.getRows().size());
            document.add(table3);

        PdfPTable table4 = new PdfPTable(2);//create table with 2 columns
        table4.setTotalWidth(500);
        table4.setLockedWidth(true);
        table4.setTableEvent(event);
        table4.setWidthPercentage(100);
        table4.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table4.setSplitLate(false);

        cell = new PdfPCell(new Phrase("     FINANCIAL YEAR", bfBold12));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        table4.addCell(cell);
        cell = new PdfPCell(new Phrase(PdfValueConstants.pdfFinancialYearName, bfBold12));//Remove border
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        table4.addCell(cell);
        event.setRowCount(table4.getRows().size());
        document.add(table4);

        PdfPTable table5 = new PdfPTable(2);//create table with 2 columns
        table5.setTotalWidth(500);
        table5.setLockedWidth(true);
        table5.setTableEvent(event);
        table5.setWidthPercentage(100);
        table5.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table5.setSplitLate(false);

        cell = new PdfPCell(new Phrase("     ASHA", bfBold12));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        table5.addCell(cell);
        cell = new PdfPCell(new Phrase(PdfValueConstants.pdfAshaName, bfBold12));//Remove border
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        table5.addCell(cell);
        event.setRowCount(table5.getRows().size());
        document.add(table5);

        // pdfSelectionPosition picks the extra rows: 0 adds a blank spacer, 1, 2 and 3 add EC, PW
        // or Child count rows, and any other value adds nothing.
        if(PdfValueConstants.pdfSelectionPosition==0) {
            ////////////////////////////BLANK LINE//////////////////////////////////
            PdfPTable tableBlank = new PdfPTable(1);//create table with 1 column
            tableBlank.setTotalWidth(500);
            tableBlank.setLockedWidth(true);
            tableBlank.setTableEvent(event);
            tableBlank.setWidthPercentage(100);
            tableBlank.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            tableBlank.setSplitLate(false);

            // A single space with a 30-point minimum height gives an empty white row of fixed
            // height.
            PdfPCell cellBlank = new PdfPCell(new Phrase(" ", bfBold12));//Remove border
            cellBlank.setBorder(Rectangle.NO_BORDER);
            cellBlank.setBackgroundColor(BaseColor.WHITE);
            cellBlank.setVerticalAlignment(Element.ALIGN_LEFT);
            cellBlank.setMinimumHeight(30f);
            tableBlank.addCell(cellBlank);

            event.setRowCount(tableBlank.getRows().size());
            document.add(tableBlank);
        }

        PdfPTable table25 = new PdfPTable(2);//create table with 2 columns
        table25.setTotalWidth(500);
        table25.setLockedWidth(true);
        table25.setTableEvent(event);
        table25.setWidthPercentage(100);
        table25.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table25.setSplitLate(false);

        PdfPCell cell25 = new PdfPCell(new Phrase("     TYPE:", bfBold12));
        cell25.setBorder(Rectangle.NO_BORDER);
        cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell25.setVerticalAlignment(Element.ALIGN_LEFT);
        cell25.setMinimumHeight(30f);
        table25.addCell(cell25);
        // The fileName passed to the constructor is shown as the value of the TYPE row.
        cell25 = new PdfPCell(new Phrase(fileName, bfBold12));//Remove border
        cell25.setBorder(Rectangle.NO_BORDER);
        cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell25.setVerticalAlignment(Element.ALIGN_LEFT);
        cell25.setMinimumHeight(30f);
        table25.addCell(cell25);
        event.setRowCount(table25.getRows().size());
        document.add(table25);


        // Each branch adds two separate one-row tables, resetting the shared event's row count
        // before each add.
        if(PdfValueConstants.pdfSelectionPosition==1) {

            PdfPTable table26 = new PdfPTable(2);//create table with 2 columns
            table26.setTotalWidth(500);
            table26.setLockedWidth(true);
            table26.setTableEvent(event);
            table26.setWidthPercentage(100);
            table26.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table26.setSplitLate(false);

                cell25 = new PdfPCell(new Phrase("     Total Registered EC", bfBold12));
                cell25.setBorder(Rectangle.NO_BORDER);
                cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell25.setVerticalAlignment(Element.ALIGN_LEFT);
                cell25.setMinimumHeight(30f);
            table26.addCell(cell25);
            cell25 = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, bfBold12));//Remove border
            cell25.setBorder(Rectangle.NO_BORDER);
            cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell25.setVerticalAlignment(Element.ALIGN_LEFT);
            cell25.setMinimumHeight(30f);
            table26.addCell(cell25);
            event.setRowCount(table26.getRows().size());
            document.add(table26);


            PdfPTable table27 = new PdfPTable(2);//create table with 2 columns
            table27.setTotalWidth(500);
            table27.setLockedWidth(true);
            table27.setTableEvent(event);
            table27.setWidthPercentage(100);
            table27.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table27.setSplitLate(false);


                cell25 = new PdfPCell(new Phrase("     Total Registered EC %", bfBold12));
                cell25.setBorder(Rectangle.NO_BORDER);
                cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell25.setVerticalAlignment(Element.ALIGN_LEFT);
                cell25.setMinimumHeight(30f);
            table27.addCell(cell25);
            cell25 = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, bfBold12));//Remove border
            cell25.setBorder(Rectangle.NO_BORDER);
            cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell25.setVerticalAlignment(Element.ALIGN_LEFT);
            cell25.setMinimumHeight(30f);
            table27.addCell(cell25);
            event.setRowCount(table27.getRows().size());
            document.add(table27);

        }

        if(PdfValueConstants.pdfSelectionPosition==2) {

            PdfPTable table26 = new PdfPTable(2);//create table with 2 columns
            table26.setTotalWidth(500);
            table26.setLockedWidth(true);
            table26.setTableEvent(event);
            table26.setWidthPercentage(100);
            table26.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table26.setSplitLate(false);

                cell25 = new PdfPCell(new Phrase("     Total Registered PW", bfBold12));
                cell25.setBorder(Rectangle.NO_BORDER);
                cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell25.setVerticalAlignment(Element.ALIGN_LEFT);
                cell25.setMinimumHeight(30f);
            table26.addCell(cell25);
            cell25 = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, bfBold12));//Remove border
            cell25.setBorder(Rectangle.NO_BORDER);
            cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell25.setVerticalAlignment(Element.ALIGN_LEFT);
            cell25.setMinimumHeight(30f);
            table26.addCell(cell25);
            event.setRowCount(table26.getRows().size());
            document.add(table26);


            PdfPTable table27 = new PdfPTable(2);//create table with 2 columns
            table27.setTotalWidth(500);
            table27.setLockedWidth(true);
            table27.setTableEvent(event);
            table27.setWidthPercentage(100);
            table27.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table27.setSplitLate(false);


                cell25 = new PdfPCell(new Phrase("     Total Registered PW %", bfBold12));
                cell25.setBorder(Rectangle.NO_BORDER);
                cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell25.setVerticalAlignment(Element.ALIGN_LEFT);
                cell25.setMinimumHeight(30f);
            table27.addCell(cell25);
            cell25 = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, bfBold12));//Remove border
            cell25.setBorder(Rectangle.NO_BORDER);
            cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell25.setVerticalAlignment(Element.ALIGN_LEFT);
            cell25.setMinimumHeight(30f);
            table27.addCell(cell25);
            event.setRowCount(table27.getRows().size());
            document.add(table27);

        }
        if(PdfValueConstants.pdfSelectionPosition==3) {

            PdfPTable table26 = new PdfPTable(2);//create table with 2 columns
            table26.setTotalWidth(500);
            table26.setLockedWidth(true);
            table26.setTableEvent(event);
            table26.setWidthPercentage(100);
            table26.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table26.setSplitLate(false);

                cell25 = new PdfPCell(new Phrase("     Total Registered Child", bfBold12));
                cell25.setBorder(Rectangle.NO_BORDER);
                cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell25.setVerticalAlignment(Element.ALIGN_LEFT);
                cell25.setMinimumHeight(30f);
            table26.addCell(cell25);
            cell25 = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, bfBold12));//Remove border
            cell25.setBorder(Rectangle.NO_BORDER);
            cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell25.setVerticalAlignment(Element.ALIGN_LEFT);
            cell25.setMinimumHeight(30f);
            table26.addCell(cell25);
            event.setRowCount(table26.getRows().size());
            document.add(table26);


            PdfPTable table27 = new PdfPTable(2);//create table with 2 columns
            table27.setTotalWidth(500);
            table27.setLockedWidth(true);
            table27.setTableEvent(event);
            table27.setWidthPercentage(100);
            table27.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table27.setSplitLate(false);


                cell25 = new PdfPCell(new Phrase("     Total Registered Child %", bfBold12));
                cell25.setBorder(Rectangle.NO_BORDER);
                cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell25.setVerticalAlignment(Element.ALIGN_LEFT);
                cell25.setMinimumHeight(30f);
            table27.addCell(cell25);
            cell25 = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, bfBold12));//Remove border
            cell25.setBorder(Rectangle.NO_BORDER);
            cell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
            cell25.setVerticalAlignment(Element.ALIGN_LEFT);
            cell25.setMinimumHeight(30f);
            table27.addCell(cell25);
            event.setRowCount(table27.getRows().size());
            document.add(table27);

        }

            // Left padding of 20 points indents the title, unlike the label rows, which use
            // leading spaces.
            cell = new PdfPCell(new Phrase("DASHBOARD - " + fileName, bfBold12));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBackgroundColor(BaseColor.WHITE);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setMinimumHeight(30f);
            cell.setPaddingLeft(20f);
        tableHeader.addCell(cell);
        event.setRowCount(tableHeader.getRows().size());
        document.add(tableHeader);

        cell = new PdfPCell(new Phrase(""));
        // Header cells come from pdfHeader1 to pdfHeader4 in the same order as the record columns:
        // village, first, second and third count.
        PdfPCell cell1 = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader1));
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setBackgroundColor(BaseColor.CYAN);
        cell1.setPadding(5f);
        cell1.setMinimumHeight(30f);
        table.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader2));
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setPadding(5f);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setBackgroundColor(BaseColor.MAGENTA);
        cell1.setMinimumHeight(30f);
        table.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader3));
        cell1.setPadding(5f);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setBackgroundColor(BaseColor.GREEN);
        cell1.setMinimumHeight(30f);
        table.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader4));
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setPadding(5f);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setBackgroundColor(BaseColor.PINK);
        cell1.setMinimumHeight(30f);
        table.addCell(cell1);

        // Every record adds exactly four cells, so each completes one row; an empty list leaves
        // only the header row.
        for (int i = 0; i < recordsList.size(); i++) {
            cell = new PdfPCell(new Phrase(recordsList.get(i).getVillageName()));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setMinimumHeight(30f);
            table.addCell(cell);

            // An empty first count is shown as the localized id_awaited text, while a record with
            // "12" prints "12".
            if(recordsList.get(i).getFirst_count().equalsIgnoreCase("")) {
                cell = new PdfPCell(new Phrase(context.getString(R.string.id_awaited)));
            }
            else{
                cell = new PdfPCell(new Phrase(recordsList.get(i).getFirst_count()));
            }
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setMinimumHeight(30f);
            table.addCell(cell);

            // An empty second count is printed as "NA".
            if(recordsList.get(i).getSec_count().equalsIgnoreCase("")) {
                cell = new PdfPCell(new Phrase("NA"));
            }
            else{
                cell = new PdfPCell(new Phrase(recordsList.get(i).getSec_count()));
            }
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setMinimumHeight(30f);
            table.addCell(cell);

            // The third count is printed as given, with no placeholder for an empty value.
            cell = new PdfPCell(new Phrase(recordsList.get(i).getThird_count()));
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setMinimumHeight(30f);
            table.addCell(cell);
        }
        // The row count is the header row plus one per record, so three records give 4.
        event.setRowCount(table.getRows().size());
        document.add(table);

        // Shown before createPdf closes the document; Toast needs a thread with a Looper, so this
        // path is expected to run on the main thread.
        Toast.makeText(context, R.string.alert_pdf_created, Toast.LENGTH_LONG).show();
    }

    // Draws the table borders, leaving out the edges where a table is split across pages.
    class BorderEvent implements PdfPTableEventAfterSplit {

        // Keeps track of the number of rows on a page
        protected int rowCount;

        // Keeps track of the existence of a bottom row border
        protected boolean bottom = true;

        // Keeps track of the existence of atop row border
        protected boolean top = true;

        /**
         * Must be called with the table's total row count before the table is added, because the
         * split callbacks compare against this value.
         */
        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        /**
         * Makes sure the bottom row appears/doesn't appear.
         */
        @Override
        public void splitTable(PdfPTable table) {
            // iText calls this when the table has to be split across a page break; a row count
            // that differs from the recorded one makes the next layout skip the bottom line.
            if (table.getRows().size() != rowCount) {
                // Indicates that the last row of the table doesn't have a bottom border
                bottom = false;
            }
        }

        /**
         * Makes sure the top row appears/doesn't appear.
         */
        @Override
        public void afterSplitTable(PdfPTable table, PdfPRow startRow, int startIdx) {
            // For the continued part of a split table, stores its new row count and skips the top
            // line so that no closing edge is drawn at the break.
            if (table.getRows().size() != rowCount) {
                // Indicates the first row of the table doesn't have a top border and
                // sets the new number of rows on a page.
                rowCount = table.getRows().size();
                top = false;
            }
        }

        /**
         * widths[0] holds the x positions of the first row's column boundaries, and heights holds
         * the y position of each row boundary, from top to bottom.
         */
        @Override
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {

            //this is the y coordinate of the topmost point
            float verticalOffset = heights[0];
            //this is the y coordinate of the lowest point you would like to have a border drawn
            float tableHeight = heights[heights.length - 1];
            PdfContentByte canvas = canvases[PdfPTable.LINECANVAS];
            // This is the number of boundaries, one more than the number of columns, so a
            // two-column table yields 3 and the loop draws the left, middle and right lines.
            int columns = widths[0].length;

            for (int i = 0; i < columns; i++) {
                canvas.moveTo(widths[0][i], verticalOffset);
                canvas.lineTo(widths[0][i], tableHeight);
            }
            float left = widths[0][0];
            float right = widths[0][widths[0].length - 1];
            // With one row, heights has two entries: both lines are drawn normally, only
            // heights[1] when top is false, and only heights[0] when bottom is false.
            for (int i =  (top ? 0 : 1); i < (bottom ? heights.length : heights.length - 1); i++) {
                canvas.moveTo(left, heights[i]);
                canvas.lineTo(right, heights[i]);
            }

            // One stroke call draws every segment queued above on the line canvas.
            canvas.stroke();
            canvas.resetRGBColorStroke();
            // Reset so that the next table, or the next part of this one, draws full borders
            // unless another split clears a flag again.
            bottom = true;
            top = true;
        }
    }
}
