/*
 * Builds a multi-section KPI factsheet PDF from counts read out of the local database, saves it in
 * the Downloads folder and opens it in a PDF viewer. The constructor drives the whole run: it sums
 * village estimates into fields, calls createPdf to write the document, then launches the viewer.
 * createPdf opens an iText Document and passes it to createFirstTable, which adds a logo header
 * and then each report section in a fixed order. Every section method builds its own table and
 * adds it at once, so page order follows call order. One BorderEvent instance is shared by all
 * tables, and each section sets its row count on it just before adding.
 */
package org.pelrevik.dashboard;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEventAfterSplit;
import com.itextpdf.text.pdf.PdfWriter;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.utils.PrintLogClass;

public class KPIFactsheetPdf {
    Context context;
    DBAdapter mydb;
    SharedPreferences sharedPreferences;
    /**
     * Shared fill colours, assigned at the start of createFirstTable and null before it runs.
     */
    BaseColor baseColorSkyBlue, baseColorBlue, baseColorGrey, baseColorPeach, baseColorGreen, baseColorPurple, baseColorBrown;
    String fileName;

    /**
     * Sums of the per-village estimates for eligible couples, pregnant women and infants. They
     * start at 0 and the constructor adds every village row to them before createPdf runs;
     * addBeneificaryRegistrationData prints them in the Estimation row of the current-year table.
     */
    int estimatedEc = 0, estimatedpw = 0, estimatedChild = 0;
    int total1, total2;

    /**
     * Builds, saves and opens the factsheet in one go, so creating an instance is the whole
     * operation. pdftitle is handed on to createPdf as its title argument; the saved file's name
     * is made here from a fixed prefix and the current time, while fileName is only stored. Any
     * exception in the steps below is caught at the end, so the caller gets no signal of failure
     * beyond the printed stack trace.
     */
    public KPIFactsheetPdf(final Context context, String fileName, final String pdftitle) {

        this.context = context;
        this.fileName = fileName;

        // Every count in the report is read through this adapter from DBAdapter.getInstance.
        mydb = DBAdapter.getInstance(context);
        // The subid value from these preferences goes into the header title later; when it is
        // missing the title shows empty parentheses.
        sharedPreferences = this.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);


        try {

            // Public Downloads path on external storage. The pre-Q branch of createPdf writes here
            // directly, and the FileProvider URI below is built from the same folder.
            String extFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;

            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // failure only surfaces when the file is opened for writing.
            File f = new File(extFolder);
            if (!f.exists()) {
                f.mkdirs();
            }

            // The millisecond timestamp gives each run a distinct name of the form KPI
            // Factsheet_<millis>.pdf, so earlier factsheets stay side by side.
            String pdfName = "KPI Factsheet_" + System.currentTimeMillis() + ".pdf";
            final File myFile = new File(extFolder, pdfName);
            // Removes a leftover file of the same name so the writer starts from nothing; with a
            // timestamped name this only matters if two runs land in the same millisecond.
            if (myFile.exists()) {
                myFile.delete();
            }

            // Walks every village row and adds its three estimate columns to the running fields.
            // Example: two villages with eligible_couple 40 and 25 give estimatedEc 65. A null or
            // empty cursor leaves all three sums at 0, and the estimation row then shows zeros.
            Cursor vcu = mydb.getVillagePro1();
            if (vcu != null && vcu.moveToFirst()) {

                do {

                    int ec = vcu.getInt(vcu.getColumnIndex("eligible_couple"));
                    this.estimatedEc = this.estimatedEc + ec;
                    int pw = vcu.getInt(vcu.getColumnIndex("estimated_pw"));
                    this.estimatedpw = this.estimatedpw + pw;
                    int infant = vcu.getInt(vcu.getColumnIndex("estimated_infant"));
                    this.estimatedChild = this.estimatedChild + infant;

                } while (vcu.moveToNext());
            }
            // Closed outside the loop so that a cursor with no rows is closed too.
            if (vcu != null) {
                vcu.close();
            }

            // The absolute path is used only below Q; on Q and above the file is created through
            // MediaStore under pdfName in the same Downloads folder.
            createPdf(myFile.getAbsolutePath(), pdftitle, pdfName);

            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("plain/text");
            email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            email.putExtra(android.content.Intent.EXTRA_TEXT, "");

            // Rebuilds the path of the file written above from pdfName. getUriForFile requires the
            // file to lie inside a path configured for the org.pelrevik.eanmapp.provider authority
            // and throws IllegalArgumentException otherwise, which lands in the catch below and no
            // viewer opens.
            File file2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + pdfName);
            Uri fileUri = FileProvider.getUriForFile(this.context, "org.pelrevik.eanmapp.provider", file2);
            email.putExtra(Intent.EXTRA_STREAM, fileUri);
            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Opens the PDF in whichever app handles application/pdf. The read grant lets that app
            // open the content URI, and NO_HISTORY keeps the viewer out of the back stack once the
            // user leaves it.
            Intent img = new Intent(Intent.ACTION_VIEW);
            img.setDataAndType(fileUri, "application/pdf");
            img.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            img.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starting an activity from a Context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, which is not set here, so the context passed in must be an
            // Activity. When no app handles PDFs, ActivityNotFoundException ends up in the catch.
            context.startActivity(img);

        } catch (Exception e) {
            // Any failure, from creating the file, a database query, a number parse inside a
            // section or the launch above, ends here: the trace is printed and the constructor
            // returns normally, possibly leaving a partly written file.
            e.printStackTrace();
        }

    }


    /**
     * Writes the document to path, or on Android 10 and up to a MediaStore entry in Downloads
     * named by name. pdfName only carries the title through to createFirstTable. document.close()
     * runs in a finally block, so the file is finished and the stream closed even when the build
     * throws.
     */
    public void createPdf(String path, String pdfName, String name) throws IOException, DocumentException {
        OutputStream fos;


        // A no-argument iText Document uses an A4 page with 36-point margins, which leaves about
        // 595 - 72 = 523 points of width; every table below is locked at 500 points, so it fits.
        Document document = new Document();

        //create destination file for the pdf. If Android Q and above, send it to Download folder through MediaStore

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);//file name
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");//file extension
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);//file path
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
            fos = resolver.openOutputStream(uri);
            if (uri != null) {
                PdfWriter.getInstance(document, fos);
            }
        } else {
            // Below Q the file is written straight to the absolute path. The writer closes this
            // stream when document.close() runs in the finally block.
            PdfWriter.getInstance(document, new FileOutputStream(path));
        }

        // The document must be open before createFirstTable adds anything; the writer was attached
        // to it just above.
        document.open();
        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLD);
        // One event object is created here and passed down; every section sets its row count on it
        // before adding a table.
        BorderEvent event = new BorderEvent();

        PdfPTable table = new PdfPTable(1);
        table.setTotalWidth(500);
        table.setLockedWidth(true);
        table.setTableEvent(event);
        table.setWidthPercentage(100);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setSplitLate(false);

        PdfPTable table1 = new PdfPTable(2);
        table1.setTotalWidth(500);
        table1.setLockedWidth(true);
        table1.setTableEvent(event);
        table1.setWidthPercentage(100);
        table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table1.setSplitLate(false);

        try {
            createFirstTable(document, paragraphFont, table, event, table1, pdfName);
        } finally {
            document.close();
        }
    }

    /**
     * Lays out the whole report. It first adds a six-column header with an image on each side of a
     * title block, then calls the section builders in page order: the observations line, the
     * section A title, the village profile heading, the village header and values, the section B
     * title, the registration header, the two registration tables, the KPI table and the service
     * delivery table. Each builder adds its own table to the document as soon as it is built.
     */
    private void createFirstTable(Document document, Font paragraphFont, PdfPTable table, BorderEvent event, PdfPTable table1, String pdfName) throws IOException, DocumentException {

        // Colours live in fields so cell helpers outside this method can use them; they are
        // assigned again on every call.
        baseColorSkyBlue = new BaseColor(146, 205, 220);
        baseColorBlue = new BaseColor(25, 25, 112);
        baseColorGrey = new BaseColor(217, 217, 217);
        baseColorPeach = new BaseColor(229, 184, 183);
        baseColorGreen = new BaseColor(146, 208, 80);
        baseColorPurple = new BaseColor(178, 161, 199);
        baseColorBrown = new BaseColor(139, 69, 19);

        // Six equal columns split as 1 + 4 + 1: emblem image, four-column text block, logo image.
        // With the 500-point locked width each column is about 83 points, so the text block gets
        // about 333.
        PdfPTable pdfheader = new PdfPTable(6);
        pdfheader.setTotalWidth(500);
        pdfheader.setLockedWidth(true);
        pdfheader.setWidthPercentage(100);
        pdfheader.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        pdfheader.setSplitLate(false);
        pdfheader.setSpacingBefore(10);
        pdfheader.setSpacingAfter(15);

        PdfPCell cell;

        // Header Code For PDF
        try {
            // The asset is decoded to a Bitmap and re-encoded as PNG bytes because iText's
            // Image.getInstance takes image bytes, not Android bitmaps; the quality value 100 has
            // no effect for lossless PNG.
            Bitmap bitmap = assetBitmap("emblem_of_india.png");
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, blob);
            byte[] bitmapdata = blob.toByteArray();
            Image image = Image.getInstance(bitmapdata);
            // Scaled to a fixed 70 by 80 points whatever the source size, so the asset's aspect
            // ratio is not kept.
            image.scaleAbsolute(70, 80);
            image.setAlignment(Image.TEXTWRAP | Image.ALIGN_RIGHT);
            cell = new PdfPCell(image);
            cell.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(1);
            pdfheader.addCell(cell);
        } catch (IOException e) {
            // An IOException while opening the asset returns from the method before the header or
            // any section is added and before the success toast.
            return;
        }

        Font paraFont = new Font();
        paraFont.setStyle(Font.BOLD);
        paraFont.setSize(18);
        paraFont.setColor(baseColorBlue);


        Phrase p1header = new Phrase("  Ministry of Health & Family Welfare", paraFont);
        Phrase p2header = new Phrase("         Government of India", paraFont);

        Font p3Fontheader = new Font();
        p3Fontheader.setStyle(Font.BOLD);
        p3Fontheader.setSize(16);
        p3Fontheader.setColor(baseColorBrown);

        // Only the first row's Name is used. With no row, villageName stays null and the
        // concatenation below prints the word null in the title.
        String villageName = null;
        Cursor villageNameCu = mydb.getVillageDetails1();
        if (villageNameCu != null && villageNameCu.moveToFirst()) {
            villageName = villageNameCu.getString(villageNameCu.getColumnIndex("Name"));
        }
        if (villageNameCu != null) {
            villageNameCu.close();
        }

        String subId = sharedPreferences.getString("subid", "");
        // Title line. Example: a village Name of X and a subid of 12 give "  Anmol KPI Factsheet -
        // X(12)".
        Phrase p3header = new Phrase("  Anmol KPI Factsheet - " + villageName + "(" + subId + ")", p3Fontheader);
        // Date line, formatted by AllConstants.getCurrentDateddMMMyyyy at the moment the report is
        // built.
        Phrase p4header = new Phrase("  Data As On : " + AllConstants.getCurrentDateddMMMyyyy(), p3Fontheader);

        // The four phrases are stacked in one cell that spans the four middle columns; each
        // element added this way is laid out as its own paragraph, one under the other.
        PdfPCell cell1 = new PdfPCell();
        cell1.addElement(p1header);
        cell1.addElement(p2header);
        cell1.addElement(p3header);
        cell1.addElement(p4header);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setBackgroundColor(BaseColor.WHITE);
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setColspan(4);
        pdfheader.addCell(cell1);


        try {
            // Right-hand logo, built the same way as the emblem but 90 points wide; the same
            // IOException return applies.
            Bitmap bitmap = assetBitmap("nhm_logo.png");
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, blob);
            byte[] bitmapdata = blob.toByteArray();
            Image image = Image.getInstance(bitmapdata);
            image.scaleAbsolute(90, 80);
            image.setAlignment(Image.TEXTWRAP | Image.ALIGN_RIGHT);
            cell = new PdfPCell(image);
            cell.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setColspan(1);
            pdfheader.addCell(cell);
        } catch (IOException e) {
            return;
        }

        // The header table has no event attached, so this count only primes the shared
        // BorderEvent; the next section sets its own count before its add.
        event.setRowCount(pdfheader.getRows().size());
        document.add(pdfheader);


        //Paragraph 2 - observations based on report
        Font paragraphFont2 = new Font();
        paragraphFont2.setStyle(Font.BOLDITALIC);
        paragraphFont2.setSize(14);
        paragraphFont2.setColor(new BaseColor(149, 0, 14));

        // Sections are added strictly in the order of the calls below, which is their order on the
        // page. addVillageMappingStatus is called twice, once with the section A title and once
        // with the section B title.
        addObservationHeader(null, cell1, paragraphFont2, event, document);

        // Pdf main title
        addVillageMappingStatus(null, cell1, paragraphFont2, event, document, "A. Village Mapping Status");


        // main parent header
        addVillageProfileHeader(null, cell1, paragraphFont2, event, document);

        // mapping Status - (table header & table body)
        addVillageHeader(null, cell1, paragraphFont2, event, document);
        // The values row sits directly under the header row added just before; both tables use 11
        // columns with the same spans, 1 then five times 2, so their columns line up.
        addVillageValues(null, cell1, paragraphFont2, event, document);

        // map status beneficiary Reg-Status
        addVillageMappingStatus(null, cell1, paragraphFont2, event, document, "B. Beneficiary Registration Status");
        // header data & child header data
        addBeneficiaryRegistrationHeader(null, cell1, paragraphFont2, event, document);

        // data in child table
        addBeneificaryRegistrationData(null, cell1, paragraphFont2, event, document);

        // KPI
        addKeyPerformingIndicator(null, cell1, paragraphFont2, event, document);

        // ServiceDeliveryStatus
        addServiceDeliveryStatusData(null, cell1, paragraphFont2, event, document);

        // Reached only when every section has been added; an early return or a thrown exception
        // skips it. Like any Toast it must be shown from a thread with a Looper.
        Toasty.normal(context, "Pdf file created", Toast.LENGTH_LONG).show();


    }

    /**
     * Shared settings for section tables: a 500-point locked width, so the percentage width has no
     * effect; borderless default cells, with the shared BorderEvent drawing the grid; and early
     * splitting, so a tall row is broken at the page end instead of moved whole to the next page.
     * Column widths are equal, so a cell's width is its colspan times 500 over the column count:
     * with 11 columns a colspan of 5 is about 227 points.
     */
    private PdfPTable getPdfTableForColumns(BorderEvent event, int columns) {
        PdfPTable pdfTable = new PdfPTable(columns);
        pdfTable.setTotalWidth(500);
        pdfTable.setLockedWidth(true);
        pdfTable.setTableEvent(event);
        pdfTable.setWidthPercentage(100);
        pdfTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        pdfTable.setSplitLate(false);
        return pdfTable;
    }

    private PdfPTable getPdfTable(BorderEvent event, int columns) {

        PdfPTable pdfTable = new PdfPTable(columns);
        pdfTable.setTotalWidth(500);
        pdfTable.setLockedWidth(true);
        pdfTable.setTableEvent(event);
        pdfTable.setWidthPercentage(100);
        pdfTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        pdfTable.setSplitLate(false);
        return pdfTable;
    }

    /**
     * Builds a borderless cell holding header in the given font over backgroundColor, with a
     * 30-point minimum height; callers set alignment and colspan afterwards. Text that needs more
     * room makes the cell taller than the minimum.
     */
    private PdfPCell getPdfCell(String header, Font font, BaseColor backgroundColor) {

        PdfPCell cell;
        Phrase p1header = new Phrase(header, font);
        cell = new PdfPCell(p1header);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBackgroundColor(backgroundColor);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);

        return cell;
    }

    private PdfPCell getPdfCellAndCheckValidation2(String countStr, String valueForPercent, Font font) {

        PdfPCell cell;
        String value = "-";
        float totalPercent = (float) 0.0;
        //Value preset, count is > 0
        if (!countStr.equalsIgnoreCase("") && !countStr.equalsIgnoreCase("0")) {
            try {
                //Value preset, count is > 0 and it is number
                totalPercent = (Float.parseFloat(valueForPercent) * 100) / Float.parseFloat(countStr);
                value = String.format("%.2f", totalPercent);
                value += "%";
            } catch (Exception e) {
                //Value preset, count is > 0 but it is not number
                value = "-";
            }
        }

        Phrase p1header = new Phrase(value, font);
        cell = new PdfPCell(p1header);
        cell.setBorder(Rectangle.NO_BORDER);
        if (totalPercent >= 85) {
            cell.setBackgroundColor(baseColorGreen);
        } else {
            cell.setBackgroundColor(baseColorPeach);
        }
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setMinimumHeight(30f);
        return cell;
    }

    /**
     * Adds a one-cell banner line introducing the observations, in 15-point bold italic dark red
     * on a pale fill, with a 50-point minimum height so it stands apart from the header above.
     */
    private void addObservationHeader(PdfPTable table, PdfPCell cell, Font font, BorderEvent event, Document document) {

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLDITALIC);
        paragraphFont.setSize(15);
        paragraphFont.setColor(new BaseColor(149, 0, 14));

        PdfPTable table1 = new PdfPTable(1);
        table1.setTotalWidth(500);
        table1.setLockedWidth(true);
        table1.setTableEvent(event);
        table1.setWidthPercentage(100);
        table1.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table1.setSplitLate(false);

        PdfPCell cell1 = new PdfPCell();
        Phrase paragraph = null;
        paragraph = new Phrase("Key Observations based on assessments of RCH Portal and allied Projects are as follows:", paragraphFont);
        cell1 = new PdfPCell(paragraph);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setBackgroundColor(new BaseColor(238, 236, 225));
        cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setMinimumHeight(50F);
        table1.addCell(cell1);

        // The count is taken from the finished table right before adding it, so the shared event
        // compares any split pieces against this table's single row.
        event.setRowCount(table1.getRows().size());
        try {
            document.add(table1);
        } catch (Exception e) {
            // A DocumentException from adding is printed and dropped, so the build carries on with
            // the next section; every section method below handles its add the same way.
            e.printStackTrace();
        }
    }

    /**
     * Adds a one-column title bar with the given text in 18-point bold italic on a light orange
     * fill; createFirstTable uses it for both the A and B section titles.
     */
    private void addVillageMappingStatus(PdfPTable table, PdfPCell cell1, Font paragraphFont2, BorderEvent event, Document document, String title) {

        PdfPTable pdfTable = getPdfTableForColumns(event, 1);

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLDITALIC);
        paragraphFont.setSize(18);
        paragraphFont.setColor(BaseColor.BLACK);

        PdfPCell cell = getPdfCell(title, paragraphFont, new BaseColor(252, 213, 180));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pdfTable.addCell(cell);

        event.setRowCount(pdfTable.getRows().size());
        try {
            document.add(pdfTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the A1 heading row: a one-column number cell and a ten-column title carrying the
     * current financial year from AppUtils.
     */
    private void addVillageProfileHeader(PdfPTable table, PdfPCell cell, Font font, BorderEvent event, Document document) {

        PdfPTable pdfTable = getPdfTableForColumns(event, 11);

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLD);
        paragraphFont.setSize(16);
        paragraphFont.setColor(BaseColor.BLACK);

        PdfPCell numberCell = getPdfCell("A1", paragraphFont, new BaseColor(238, 236, 225));
        numberCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        numberCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        numberCell.setColspan(1);
        pdfTable.addCell(numberCell);

        PdfPCell titleCell = getPdfCell("Village Profile - (FY:" + AppUtils.getCurrentFinancialYear() + ")", paragraphFont, new BaseColor(238, 236, 225));
        titleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        titleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        titleCell.setColspan(10);
        pdfTable.addCell(titleCell);

        event.setRowCount(pdfTable.getRows().size());
        try {
            document.add(pdfTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the column heading row for section A. Its spans, 1 then five times 2, must stay equal
     * to those in addVillageValues so each value sits under its heading.
     */
    private void addVillageHeader(PdfPTable table, PdfPCell cell, Font font, BorderEvent event, Document document) {
        //Mapping and Profile data

        PdfPTable pdfTable = getPdfTableForColumns(event, 11);

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLD);
        paragraphFont.setSize(16);
        paragraphFont.setColor(BaseColor.BLACK);

        PdfPCell headerCell = getPdfCell("Sr.\nNo", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(1);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Total Villages ", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Mapped Villages ", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Village Profile Entered ", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("% of Village Profile Entered", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Village Profile Not Entered", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        event.setRowCount(pdfTable.getRows().size());
        try {
            document.add(pdfTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts villages from the village profile query and prints the section A values row.
     */
    private void addVillageValues(PdfPTable table, PdfPCell cell, Font font, BorderEvent event, Document document) {
        //Mapping and Profile data

        PdfPTable pdfTable = getPdfTableForColumns(event, 11);

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLD);
        paragraphFont.setSize(16);
        paragraphFont.setColor(BaseColor.BLACK);

        int totalVillage = 0;
        int mappedVillage = 0;
        Cursor vUCursor = mydb.getVillagePro1();
        if (vUCursor != null && vUCursor.moveToFirst()) {
            // Every village row counts toward the total, whatever its population.
            totalVillage = vUCursor.getCount();

            // The cursor already sits on row 0 after moveToFirst; each pass reads the current row
            // and then advances, so exactly getCount rows are read.
            for (int i = 0; i < vUCursor.getCount(); i++) {

                // a village counts as mapped when its population is not 0
                int populationCount = vUCursor.getInt(vUCursor.getColumnIndex("vilage_population"));
                // A village counts toward mappedVillage when its vilage_population value is
                // non-zero.
                if (populationCount != 0) {
                    mappedVillage++;
                }

                vUCursor.moveToNext();
            }
        }
        if (vUCursor != null) {
            vUCursor.close();
        }

        PdfPCell valueCell = getPdfCell("i", paragraphFont, BaseColor.WHITE);
        valueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        valueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valueCell.setColspan(1);
        pdfTable.addCell(valueCell);

        valueCell = getPdfCell(totalVillage + "", paragraphFont, BaseColor.WHITE);
        valueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        valueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valueCell.setColspan(2);
        pdfTable.addCell(valueCell);

        valueCell = getPdfCell(totalVillage + "", paragraphFont, BaseColor.WHITE);
        valueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        valueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valueCell.setColspan(2);
        pdfTable.addCell(valueCell);

        // Villages with a non-zero population go into the Village Profile Entered column.
        valueCell = getPdfCell(mappedVillage + "", paragraphFont, BaseColor.WHITE);
        valueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        valueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valueCell.setColspan(2);
        pdfTable.addCell(valueCell);

        // Integer percentage rounded down, with a guard for no villages. Example: 5 of 7 villages
        // gives 500 / 7 = 71; with 0 villages the cell shows 0.
        int mappedPercentage = totalVillage != 0 ? (mappedVillage * 100) / totalVillage : 0;
        valueCell = getPdfCell(mappedPercentage + "", paragraphFont, BaseColor.WHITE);
        valueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        valueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valueCell.setColspan(2);
        pdfTable.addCell(valueCell);

        // The subtraction runs before the append because both leading operands are ints: 7 - 5 +
        // "" gives "2".
        valueCell = getPdfCell(totalVillage - mappedVillage + "", paragraphFont, BaseColor.WHITE);
        valueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        valueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valueCell.setColspan(2);
        pdfTable.addCell(valueCell);

        event.setRowCount(pdfTable.getRows().size());
        try {
            document.add(pdfTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the B1 column heading row for the registration tables: serial, year, indicator and the
     * three beneficiary groups, spanning 1 + 2 × 5 columns to match the data rows built in
     * addBeneificaryRegistrationData.
     */
    private void addBeneficiaryRegistrationHeader(PdfPTable table, PdfPCell cell, Font font, BorderEvent event, Document document) {

        PdfPTable pdfTable = getPdfTableForColumns(event, 11);

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLD);
        paragraphFont.setSize(16);
        paragraphFont.setColor(BaseColor.BLACK);

        PdfPCell headerCell = getPdfCell("B1", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(1);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Year ", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Indicator ", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Eligible\nCouple", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Pregnant\n Women", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        headerCell = getPdfCell("Child \n[0-1]", paragraphFont, new BaseColor(219, 238, 243));
        headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        headerCell.setColspan(2);
        pdfTable.addCell(headerCell);

        event.setRowCount(pdfTable.getRows().size());
        try {
            document.add(pdfTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds two 11-column tables, the first for the previous financial year and the second for the
     * current one, each with three rows: estimation, registration and percentage. Only the
     * current-year table's estimation row shows the sums from the constructor; the previous-year
     * one shows dashes. Registration counts come as strings from the adapter and are printed as
     * they are, and the percentage row shows dashes in all three count columns.
     */
    private void addBeneificaryRegistrationData(PdfPTable table, PdfPCell cell1, Font paragraphFont2, BorderEvent event, Document document) {

        // Two tables (previous FY and current FY), each with three rows: 0 = estimation, 1 = registration, 2 = % row

        for (int tableNo = 0; tableNo < 2; tableNo++) {
            // These tables get no table event, so their grid comes from the BOX border on each
            // cell rather than from BorderEvent.
            PdfPTable pdfTable = new PdfPTable(11);
            pdfTable.setTotalWidth(500);
            pdfTable.setLockedWidth(true);
            pdfTable.setWidthPercentage(100);
            pdfTable.getDefaultCell().setBorder(Rectangle.BOX);
            pdfTable.setSplitLate(false);

            Font paragraphFont = new Font();
            paragraphFont.setStyle(Font.BOLD);
            paragraphFont.setSize(14);
            paragraphFont.setColor(BaseColor.BLACK);
            for (int i = 0; i < 3; i++) {
                String bn = "i";
                String year = "";
                String indicator = "";
                String eCount = "-";
                String pCount = "-";
                String cCount = "-";

                if (i == 0) {
                    indicator = "Estimation";
                    if (tableNo != 0) {
                        eCount = String.valueOf(this.estimatedEc);
                        pCount = String.valueOf(this.estimatedpw);
                        cCount = String.valueOf(this.estimatedChild);
                    }
                } else if (i == 1) {
                    bn = "ii";
                    indicator = "Registration";
                    if (tableNo == 0) {
                        year = "FY(" + AppUtils.getPrevFinancialYear() + ")";
                        eCount = mydb.getec_regis(AppUtils.getPrevFinancialYear());
                        pCount = mydb.get_pw_regis(AppUtils.getPrevFinancialYear());
                        cCount = mydb.get_child_regis(AppUtils.getPrevFinancialYear());
                    } else {
                        year = "FY(" + AppUtils.getCurrentFinancialYear() + ")";
                        eCount = mydb.getec_regis(AppUtils.getCurrentFinancialYear());
                        pCount = mydb.get_pw_regis(AppUtils.getCurrentFinancialYear());
                        cCount = mydb.get_child_regis(AppUtils.getCurrentFinancialYear());
                    }
                } else if (i == 2) {
                    bn = "iii";
                    year = "";
                    indicator = "%";
                    eCount = "-";
                    pCount = "-";
                    cCount = "-";
                }

                // Each row is six cells spanning 1 + 2 + 2 + 2 + 2 + 2 = 11 columns; changing a
                // span here moves the cells away from the header row built in
                // addBeneficiaryRegistrationHeader.
                Phrase p1header = new Phrase(bn, paragraphFont);
                PdfPCell cell = new PdfPCell(p1header);
                cell.setBorder(Rectangle.BOX);
                cell.setBackgroundColor(BaseColor.WHITE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setMinimumHeight(30f);
                cell.setColspan(1);
                pdfTable.addCell(cell);

                Phrase p2header = new Phrase(year, paragraphFont);
                PdfPCell cell2 = new PdfPCell(p2header);
                cell2.setBorder(Rectangle.NO_BORDER);
                cell2.setBackgroundColor(BaseColor.WHITE);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);

                //Color changes from table to table : TABLE 1 IS YELLOW AND TABLE 2 IS PURPLE
                if (tableNo == 0) {
                    // The year cell alone is borderless and filled per table, yellow for the
                    // previous year and purple for the current one, so the two tables read as
                    // separate blocks even though only row 1 puts text in it.
                    cell2.setBackgroundColor(new BaseColor(255, 217, 102));
                } else {
                    cell2.setBackgroundColor(new BaseColor(153, 51, 102));
                }
                cell2.setMinimumHeight(30f);
                cell2.setColspan(2);
                pdfTable.addCell(cell2);

                Phrase p3header = new Phrase(indicator, paragraphFont);
                PdfPCell cell3 = new PdfPCell(p3header);
                cell3.setBorder(Rectangle.BOX);
                cell3.setBackgroundColor(BaseColor.WHITE);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell3.setMinimumHeight(30f);
                cell3.setColspan(2);
                pdfTable.addCell(cell3);

                Phrase p4header = new Phrase(eCount, paragraphFont);
                // Logs each eligible-couple value through PrintLogClass under the tag
                // ecCountCount.
                PrintLogClass.printLogD("ecCountCount", "" + eCount);
                PdfPCell cell4 = new PdfPCell(p4header);
                cell4.setBorder(Rectangle.BOX);
                cell4.setBackgroundColor(BaseColor.WHITE);
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);

                //Color changes from row to row : Row 3 (Green)
                if (i < 2) {
                    // Count cells are white on the estimation and registration rows and light
                    // green on the percentage row, where i is 2.
                    cell4.setBackgroundColor(BaseColor.WHITE);
                } else {
                    cell4.setBackgroundColor(new BaseColor(234, 241, 221));
                }

                cell4.setMinimumHeight(30f);
                cell4.setColspan(2);
                pdfTable.addCell(cell4);

                Phrase p5header = new Phrase(pCount, paragraphFont);
                PdfPCell cell5 = new PdfPCell(p5header);
                cell5.setBorder(Rectangle.BOX);
                cell5.setBackgroundColor(BaseColor.WHITE);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);

                //Color changes from row to row : Row 3 (Green)
                if (i < 2) {
                    cell5.setBackgroundColor(BaseColor.WHITE);
                } else {
                    cell5.setBackgroundColor(new BaseColor(234, 241, 221));
                }

                cell5.setMinimumHeight(30f);
                cell5.setColspan(2);
                pdfTable.addCell(cell5);

                Phrase p6header = new Phrase(cCount, paragraphFont);
                PdfPCell cell6 = new PdfPCell(p6header);
                cell6.setBorder(Rectangle.BOX);
                cell6.setBackgroundColor(BaseColor.WHITE);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);

                //Color changes from row to row : Row 3 (Green)
                if (i < 2) {
                    cell6.setBackgroundColor(BaseColor.WHITE);
                } else {
                    cell6.setBackgroundColor(new BaseColor(234, 241, 221));
                }

                cell6.setMinimumHeight(30f);
                cell6.setColspan(2);
                pdfTable.addCell(cell6);
            }
            event.setRowCount(pdfTable.getRows().size());
            try {
                // Each table is added inside the loop, so the previous-year table always comes
                // before the current-year one in the document.
                document.add(pdfTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The asset decoded to a Bitmap; its stream is closed. */
    private Bitmap assetBitmap(String name) throws IOException {
        // try-with-resources closes the asset stream whether or not decoding succeeds; an
        // IOException from opening a missing asset goes to the caller.
        try (InputStream stream = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(stream);
        }
    }

    /**
     * Adds the B2 key indicator table: a title row, a column heading row and seven indicator rows,
     * each spanning 1 + 5 + 2 + 3 = 11 columns. Each count is for the current financial year, and
     * its percentage is that count times 100 over the same measure queried for all years, using
     * integer division. Example: 12 this year and 40 in all gives 1200 / 40 = 30. A denominator of
     * 0 leaves the percentage at 0.
     */
    private void addKeyPerformingIndicator(PdfPTable table, PdfPCell cell, Font font, BorderEvent event, Document document) {
        //KPI

        PdfPTable pdfTable = new PdfPTable(11);
        // Like the registration tables, this one has no table event, so the cells' BOX borders
        // draw its grid.
        pdfTable.setTotalWidth(500);
        pdfTable.setLockedWidth(true);
        pdfTable.setWidthPercentage(100);
        pdfTable.getDefaultCell().setBorder(Rectangle.BOX);
        pdfTable.setSplitLate(false);

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLD);
        paragraphFont.setSize(16);
        paragraphFont.setColor(BaseColor.BLACK);

        PdfPCell cell1 = new PdfPCell();
        Phrase p1header = new Phrase("B2", paragraphFont);
        cell1 = new PdfPCell(p1header);
        cell1.setBorder(Rectangle.BOX);
        cell1.setBackgroundColor(BaseColor.WHITE);
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setBackgroundColor(new BaseColor(238, 236, 225));
        cell1.setMinimumHeight(40F);
        cell1.setColspan(1);
        pdfTable.addCell(cell1);

        PdfPCell cell2 = new PdfPCell();
        Phrase p2header = new Phrase("Key Performing Indicator (Pregnant Women & Child) FY:" + AppUtils.getCurrentFinancialYear(), paragraphFont);
        cell2 = new PdfPCell(p2header);
        cell2.setBorder(Rectangle.BOX);
        cell2.setBackgroundColor(BaseColor.WHITE);
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell2.setBackgroundColor(new BaseColor(238, 236, 225));
        cell2.setMinimumHeight(40F);
        cell2.setColspan(10);
        pdfTable.addCell(cell2);

        PdfPCell cell3 = new PdfPCell();
        Phrase p3header = new Phrase("Sr. No.", paragraphFont);
        cell3 = new PdfPCell(p3header);
        cell3.setBorder(Rectangle.BOX);
        cell3.setBackgroundColor(BaseColor.WHITE);
        cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell3.setBackgroundColor(new BaseColor(219, 238, 243));
        cell3.setMinimumHeight(30F);
        cell3.setColspan(1);
        pdfTable.addCell(cell3);

        PdfPCell cell4 = new PdfPCell();
        Phrase p4header = new Phrase(" Indicator ", paragraphFont);
        cell4 = new PdfPCell(p4header);
        cell4.setBorder(Rectangle.BOX);
        cell4.setBackgroundColor(BaseColor.WHITE);
        cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell4.setBackgroundColor(new BaseColor(219, 238, 243));
        cell4.setMinimumHeight(30F);
        cell4.setColspan(5);
        pdfTable.addCell(cell4);

        PdfPCell cell5 = new PdfPCell();
        Phrase p5header = new Phrase(" Count ", paragraphFont);
        cell5 = new PdfPCell(p5header);
        cell5.setBorder(Rectangle.BOX);
        cell5.setBackgroundColor(BaseColor.WHITE);
        cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell5.setBackgroundColor(new BaseColor(219, 238, 243));
        cell5.setMinimumHeight(30F);
        cell5.setColspan(2);
        pdfTable.addCell(cell5);

        PdfPCell cell6 = new PdfPCell();
        Phrase p6header = new Phrase("%", paragraphFont);
        cell6 = new PdfPCell(p6header);
        cell6.setBorder(Rectangle.BOX);
        cell6.setBackgroundColor(BaseColor.WHITE);
        cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell6.setBackgroundColor(new BaseColor(219, 238, 243));
        cell6.setMinimumHeight(30F);
        cell6.setColspan(3);
        pdfTable.addCell(cell6);

        PdfPCell cell7 = new PdfPCell();
        Phrase p7header = new Phrase("i", paragraphFont);
        cell7 = new PdfPCell(p7header);
        cell7.setBorder(Rectangle.BOX);
        cell7.setBackgroundColor(BaseColor.WHITE);
        cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
        // Rows i and v are filled peach (253, 233, 217); the other indicator rows are white.
        cell7.setBackgroundColor(new BaseColor(253, 233, 217));
        cell7.setMinimumHeight(30F);
        cell7.setColspan(1);
        pdfTable.addCell(cell7);

        PdfPCell cell8 = new PdfPCell();
        Phrase p8header = new Phrase("Total PW registered ", paragraphFont);
        cell8 = new PdfPCell(p8header);
        cell8.setBorder(Rectangle.BOX);
        cell8.setBackgroundColor(BaseColor.WHITE);
        cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell8.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell8.setBackgroundColor(new BaseColor(253, 233, 217));
        cell8.setMinimumHeight(30F);
        cell8.setColspan(5);
        pdfTable.addCell(cell8);

        int pwRegisCount = 0;
        int pwRegisCount1 = 0;
        int pwRegisPercentageCount = 0;
        // Integer.parseInt throws NumberFormatException on a null or non-numeric string. Nothing
        // in this method catches it, so it ends the whole build in the constructor's catch.
        String getPerttotal_pwCountStr = mydb.get_pw_regis(AppUtils.getCurrentFinancialYear());
        // get_pw_regis returns a String; passing "all" as the year yields the all-years total used
        // as the denominator.
        String getPerttotal_pwCountStr1 = mydb.get_pw_regis("all");
        pwRegisCount = Integer.parseInt(getPerttotal_pwCountStr);
        pwRegisCount1 = Integer.parseInt(getPerttotal_pwCountStr1);
        // The percentage stays 0 unless the all-years total is positive. Example: 15 this year out
        // of 60 gives 1500 / 60 = 25.
        if ((pwRegisCount1 != 0) && pwRegisCount1 > 0) {
            pwRegisPercentageCount = (pwRegisCount * 100) / pwRegisCount1;
        }
        PdfPCell cell9 = new PdfPCell();
        Phrase p9header = new Phrase(pwRegisCount + "", paragraphFont);
        cell9 = new PdfPCell(p9header);
        cell9.setBorder(Rectangle.BOX);
        cell9.setBackgroundColor(BaseColor.WHITE);
        cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell9.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell9.setBackgroundColor(new BaseColor(253, 233, 217));
        cell9.setMinimumHeight(30F);
        cell9.setColspan(2);
        pdfTable.addCell(cell9);

        PdfPCell cell10 = new PdfPCell();
        Phrase p10header = new Phrase(pwRegisPercentageCount + "", paragraphFont);
        cell10 = new PdfPCell(p10header);
        cell10.setBorder(Rectangle.BOX);
        cell10.setBackgroundColor(BaseColor.WHITE);
        cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell10.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell10.setBackgroundColor(new BaseColor(253, 233, 217));
        cell10.setMinimumHeight(30F);
        cell10.setColspan(3);
        pdfTable.addCell(cell10);

        PdfPCell cell11 = new PdfPCell();
        Phrase p11header = new Phrase("ii", paragraphFont);
        cell11 = new PdfPCell(p11header);
        cell11.setBorder(Rectangle.BOX);
        cell11.setBackgroundColor(BaseColor.WHITE);
        cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell11.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell11.setBackgroundColor(new BaseColor(255, 255, 255));
        cell11.setMinimumHeight(30F);
        cell11.setColspan(1);
        pdfTable.addCell(cell11);

        PdfPCell cell12 = new PdfPCell();
        Phrase p12header = new Phrase(" PW registered within 1st trimester ", paragraphFont);
        cell12 = new PdfPCell(p12header);
        cell12.setBorder(Rectangle.BOX);
        cell12.setBackgroundColor(BaseColor.WHITE);
        cell12.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell12.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell12.setBackgroundColor(new BaseColor(255, 255, 255));
        cell12.setMinimumHeight(30F);
        cell12.setColspan(5);
        pdfTable.addCell(cell12);

        int timformaxdigitCount = 0;
        int timformaxdigitCount1 = 0;
        int timformaxPercentageCount = 0;
        // First-trimester registrations for the current year and for "all", both returned as
        // strings and parsed below.
        String gettimformaxdigitCountStr = mydb.get_firsttimester(AppUtils.getCurrentFinancialYear());
        String gettimformaxdigitCountStr1 = mydb.get_firsttimester("all");
        timformaxdigitCount = Integer.parseInt(gettimformaxdigitCountStr);
        timformaxdigitCount1 = Integer.parseInt(gettimformaxdigitCountStr1);
        // Here the percentage also needs this year's count to be positive; a zero count keeps it
        // at 0, which is what the division would give anyway.
        if ((timformaxdigitCount1 != 0) && timformaxdigitCount > 0) {
            timformaxPercentageCount = (timformaxdigitCount * 100) / timformaxdigitCount1;
        }
        PdfPCell cell13 = new PdfPCell();
        // This cell prints the string returned by the adapter rather than the parsed int.
        Phrase p13header = new Phrase(gettimformaxdigitCountStr + "", paragraphFont);
        cell13 = new PdfPCell(p13header);
        cell13.setBorder(Rectangle.BOX);
        cell13.setBackgroundColor(BaseColor.WHITE);
        cell13.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell13.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell13.setBackgroundColor(new BaseColor(255, 255, 255));
        cell13.setMinimumHeight(30F);
        cell13.setColspan(2);
        pdfTable.addCell(cell13);

        PdfPCell cell14 = new PdfPCell();
        Phrase p14header = new Phrase(timformaxPercentageCount + "", paragraphFont);
        cell14 = new PdfPCell(p14header);
        cell14.setBorder(Rectangle.BOX);
        cell14.setBackgroundColor(BaseColor.WHITE);
        cell14.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell14.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell14.setBackgroundColor(new BaseColor(255, 255, 255));
        cell14.setMinimumHeight(30F);
        cell14.setColspan(3);
        pdfTable.addCell(cell14);

        PdfPCell cell15 = new PdfPCell();
        Phrase p15header = new Phrase("iii", paragraphFont);
        cell15 = new PdfPCell(p15header);
        cell15.setBorder(Rectangle.BOX);
        cell15.setBackgroundColor(BaseColor.WHITE);
        cell15.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell15.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell15.setBackgroundColor(new BaseColor(255, 255, 255));
        cell15.setMinimumHeight(30F);
        cell15.setColspan(1);
        pdfTable.addCell(cell15);

        PdfPCell cell16 = new PdfPCell();
        Phrase p16header = new Phrase("High Risk PW Registered  ", paragraphFont);
        cell16 = new PdfPCell(p16header);
        cell16.setBorder(Rectangle.BOX);
        cell16.setBackgroundColor(BaseColor.WHITE);
        cell16.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell16.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell16.setBackgroundColor(new BaseColor(255, 255, 255));
        cell16.setMinimumHeight(30F);
        cell16.setColspan(5);
        pdfTable.addCell(cell16);

        int highdigitCount1 = 0;
        int highPercentageCount = 0;
        int highcriticalTypeTotal_pw = 0;
        // High-risk pregnancies for the current year and, with the year argument Select, for all
        // records; countAndClose reduces each query result to the int used here.
        highcriticalTypeTotal_pw = countAndClose(mydb.getCriHighRiskkpiFinancialYear("All", AppUtils.getCurrentFinancialYear()));
        highdigitCount1 = countAndClose(mydb.getCriHighRiskkpiFinancialYear("All", "Select"));
        if ((highdigitCount1 != 0) && highdigitCount1 > 0) {
            highPercentageCount = (highcriticalTypeTotal_pw * 100) / highdigitCount1;
        }
        PdfPCell cell17 = new PdfPCell();
        Phrase p17header = new Phrase(highcriticalTypeTotal_pw + "", paragraphFont);
        cell17 = new PdfPCell(p17header);
        cell17.setBorder(Rectangle.BOX);
        cell17.setBackgroundColor(BaseColor.WHITE);
        cell17.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell17.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell17.setBackgroundColor(new BaseColor(255, 255, 255));
        cell17.setMinimumHeight(30F);
        cell17.setColspan(2);
        pdfTable.addCell(cell17);

        PdfPCell cell18 = new PdfPCell();
        Phrase p18header = new Phrase(highPercentageCount + "", paragraphFont);
        cell18 = new PdfPCell(p18header);
        cell18.setBorder(Rectangle.BOX);
        cell18.setBackgroundColor(BaseColor.WHITE);
        cell18.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell18.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell18.setBackgroundColor(new BaseColor(255, 255, 255));
        cell18.setMinimumHeight(30F);
        cell18.setColspan(3);
        pdfTable.addCell(cell18);

        PdfPCell cell19 = new PdfPCell();
        Phrase p19header = new Phrase("iv", paragraphFont);
        cell19 = new PdfPCell(p19header);
        cell19.setBorder(Rectangle.BOX);
        cell19.setBackgroundColor(BaseColor.WHITE);
        cell19.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell19.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell19.setBackgroundColor(new BaseColor(255, 255, 255));
        cell19.setMinimumHeight(30F);
        cell19.setColspan(1);
        pdfTable.addCell(cell19);

        PdfPCell cell20 = new PdfPCell();
        Phrase p20header = new Phrase("Severe Anemic PW Registered", paragraphFont);
        cell20 = new PdfPCell(p20header);
        cell20.setBorder(Rectangle.BOX);
        cell20.setBackgroundColor(BaseColor.WHITE);
        cell20.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell20.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell20.setBackgroundColor(new BaseColor(255, 255, 255));
        cell20.setMinimumHeight(30F);
        cell20.setColspan(5);
        pdfTable.addCell(cell20);

        int severedigitCount1 = 0;
        int severePercentageCount = 0;
        int severecriticalTypeTotal_pw = 0;
        // Severely anaemic pregnant women, counted with the same current-year over Select scheme.
        severecriticalTypeTotal_pw = countAndClose(mydb.getCriSeverekpiFinancialYear("All", AppUtils.getCurrentFinancialYear()));
        severedigitCount1 = countAndClose(mydb.getCriSeverekpiFinancialYear("All", "Select"));
        if ((severedigitCount1 != 0) && severedigitCount1 > 0) {
            severePercentageCount = (severecriticalTypeTotal_pw * 100) / severedigitCount1;
        }

        PdfPCell cell21 = new PdfPCell();
        Phrase p21header = new Phrase(severecriticalTypeTotal_pw + "", paragraphFont);
        cell21 = new PdfPCell(p21header);
        cell21.setBorder(Rectangle.BOX);
        cell21.setBackgroundColor(BaseColor.WHITE);
        cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell21.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell21.setBackgroundColor(new BaseColor(255, 255, 255));
        cell21.setMinimumHeight(30F);
        cell21.setColspan(2);
        pdfTable.addCell(cell21);

        PdfPCell cell22 = new PdfPCell();
        Phrase p22header = new Phrase(severePercentageCount + "", paragraphFont);
        cell22 = new PdfPCell(p22header);
        cell22.setBorder(Rectangle.BOX);
        cell22.setBackgroundColor(BaseColor.WHITE);
        cell22.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell22.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell22.setBackgroundColor(new BaseColor(255, 255, 255));
        cell22.setMinimumHeight(30F);
        cell22.setColspan(3);
        pdfTable.addCell(cell22);

        PdfPCell cell23 = new PdfPCell();
        Phrase p23header = new Phrase("v", paragraphFont);
        cell23 = new PdfPCell(p23header);
        cell23.setBorder(Rectangle.BOX);
        cell23.setBackgroundColor(BaseColor.WHITE);
        cell23.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell23.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell23.setBackgroundColor(new BaseColor(253, 233, 217));
        cell23.setMinimumHeight(30F);
        cell23.setColspan(1);
        pdfTable.addCell(cell23);

        PdfPCell cell24 = new PdfPCell();
        Phrase p24header = new Phrase("Total Child registered ", paragraphFont);
        cell24 = new PdfPCell(p24header);
        cell24.setBorder(Rectangle.BOX);
        cell24.setBackgroundColor(BaseColor.WHITE);
        cell24.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell24.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell24.setBackgroundColor(new BaseColor(253, 233, 217));
        cell24.setMinimumHeight(30F);
        cell24.setColspan(5);
        pdfTable.addCell(cell24);

        int childCitotal1 = 0;
        int childCitotal2 = 0;
        int childCipercent = 0;
        // gettotalchilreg returns an int directly, so no parsing is involved; "All" gives the
        // denominator.
        childCitotal1 = mydb.gettotalchilreg(AppUtils.getCurrentFinancialYear());
        childCitotal2 = mydb.gettotalchilreg("All");
        if ((childCitotal2 != 0) && childCitotal2 > 0) {
            childCipercent = (childCitotal1 * 100) / childCitotal2;
        }

        PdfPCell cell25 = new PdfPCell();
        Phrase p25header = new Phrase(childCitotal1 + "", paragraphFont);
        cell25 = new PdfPCell(p25header);
        cell25.setBorder(Rectangle.BOX);
        cell25.setBackgroundColor(BaseColor.WHITE);
        cell25.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell25.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell25.setBackgroundColor(new BaseColor(253, 233, 217));
        cell25.setMinimumHeight(30F);
        cell25.setColspan(2);
        pdfTable.addCell(cell25);

        PdfPCell cell26 = new PdfPCell();
        Phrase p26header = new Phrase(childCipercent + "", paragraphFont);
        cell26 = new PdfPCell(p26header);
        cell26.setBorder(Rectangle.BOX);
        cell26.setBackgroundColor(BaseColor.WHITE);
        cell26.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell26.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell26.setBackgroundColor(new BaseColor(253, 233, 217));
        cell26.setMinimumHeight(30F);
        cell26.setColspan(3);
        pdfTable.addCell(cell26);

        PdfPCell cell27 = new PdfPCell();
        Phrase p27header = new Phrase("vi", paragraphFont);
        cell27 = new PdfPCell(p27header);
        cell27.setBorder(Rectangle.BOX);
        cell27.setBackgroundColor(BaseColor.WHITE);
        cell27.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell27.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell27.setBackgroundColor(new BaseColor(255, 255, 255));
        cell27.setMinimumHeight(30F);
        cell27.setColspan(1);
        pdfTable.addCell(cell27);

        PdfPCell cell28 = new PdfPCell();
        Phrase p28header = new Phrase("Children Registered within 30 days ", paragraphFont);
        cell28 = new PdfPCell(p28header);
        cell28.setBorder(Rectangle.BOX);
        cell28.setBackgroundColor(BaseColor.WHITE);
        cell28.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell28.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell28.setBackgroundColor(new BaseColor(255, 255, 255));
        cell28.setMinimumHeight(30F);
        cell28.setColspan(5);
        pdfTable.addCell(cell28);

        int thirdChondigitCount1 = 0;
        int thirdChoPercentageCount = 0;
        int thirdchildRegisterWith30Days = 0;
        // Children registered within 30 days, current year over the Select total.
        thirdchildRegisterWith30Days = countAndClose(mydb.childAge1WithIn30RegisteredkpiCount("All", AppUtils.getCurrentFinancialYear()));
        thirdChondigitCount1 = countAndClose(mydb.childAge1WithIn30RegisteredkpiCount("All", "Select"));
        if ((thirdChondigitCount1 != 0) && thirdChondigitCount1 > 0) {
            thirdChoPercentageCount = (thirdchildRegisterWith30Days * 100) / thirdChondigitCount1;
        }

        PdfPCell cell29 = new PdfPCell();
        Phrase p29header = new Phrase(thirdchildRegisterWith30Days + "", paragraphFont);
        cell29 = new PdfPCell(p29header);
        cell29.setBorder(Rectangle.BOX);
        cell29.setBackgroundColor(BaseColor.WHITE);
        cell29.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell29.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell29.setBackgroundColor(new BaseColor(255, 255, 255));
        cell29.setMinimumHeight(30F);
        cell29.setColspan(2);
        pdfTable.addCell(cell29);

        PdfPCell cell30 = new PdfPCell();
        Phrase p30header = new Phrase(thirdChoPercentageCount + "", paragraphFont);
        cell30 = new PdfPCell(p30header);
        cell30.setBorder(Rectangle.BOX);
        cell30.setBackgroundColor(BaseColor.WHITE);
        cell30.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell30.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell30.setBackgroundColor(new BaseColor(255, 255, 255));
        cell30.setMinimumHeight(30F);
        cell30.setColspan(3);
        pdfTable.addCell(cell30);

        PdfPCell cell31 = new PdfPCell();
        Phrase p31header = new Phrase("vii", paragraphFont);
        cell31 = new PdfPCell(p31header);
        cell31.setBorder(Rectangle.BOX);
        cell31.setBackgroundColor(BaseColor.WHITE);
        cell31.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell31.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell31.setBackgroundColor(new BaseColor(255, 255, 255));
        cell31.setMinimumHeight(30F);
        cell31.setColspan(1);
        pdfTable.addCell(cell31);

        PdfPCell cell32 = new PdfPCell();
        Phrase p32header = new Phrase("Child [0-1 year] Registered with LBW ", paragraphFont);
        cell32 = new PdfPCell(p32header);
        cell32.setBorder(Rectangle.BOX);
        cell32.setBackgroundColor(BaseColor.WHITE);
        cell32.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell32.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell32.setBackgroundColor(new BaseColor(255, 255, 255));
        cell32.setMinimumHeight(30F);
        cell32.setColspan(5);
        pdfTable.addCell(cell32);

        int fourthChondigitCount1 = 0;
        int fourthChoPercentageCount = 0;
        int fourthchildlbw = 0;
        // Children under one year registered with low birth weight, current year over the Select
        // total.
        fourthchildlbw = countAndClose(mydb.childlbwRegisteredkpiCount("All", AppUtils.getCurrentFinancialYear()));
        fourthChondigitCount1 = countAndClose(mydb.childlbwRegisteredkpiCount("All", "Select"));
        if ((fourthChondigitCount1 != 0) && fourthChondigitCount1 > 0) {
            fourthChoPercentageCount = (fourthchildlbw * 100) / fourthChondigitCount1;
        }

        PdfPCell cell33 = new PdfPCell();
        Phrase p33header = new Phrase(fourthchildlbw + "", paragraphFont);
        cell33 = new PdfPCell(p33header);
        cell33.setBorder(Rectangle.BOX);
        cell33.setBackgroundColor(BaseColor.WHITE);
        cell33.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell33.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell33.setBackgroundColor(new BaseColor(255, 255, 255));
        cell33.setMinimumHeight(30F);
        cell33.setColspan(2);
        pdfTable.addCell(cell33);

        PdfPCell cell34 = new PdfPCell();
        Phrase p34header = new Phrase(fourthChoPercentageCount + "", paragraphFont);
        cell34 = new PdfPCell(p34header);
        cell34.setBorder(Rectangle.BOX);
        cell34.setBackgroundColor(BaseColor.WHITE);
        cell34.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell34.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell34.setBackgroundColor(new BaseColor(255, 255, 255));
        cell34.setMinimumHeight(30F);
        cell34.setColspan(3);
        pdfTable.addCell(cell34);

        // This table has no event attached, so setting the count only updates the shared
        // BorderEvent's stored value.
        event.setRowCount(pdfTable.getRows().size());
        try {
            document.add(pdfTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds section C as one 11-column table: a section title row, the C1 pregnant-women block with
     * eight indicator rows and the C2 child block with three. Each indicator row shows a
     * current-financial-year count and an integer percentage of the matching all-records count.
     * Because all rows are in this single table, a page break can fall between any two of them.
     */
    private void addServiceDeliveryStatusData(PdfPTable table, PdfPCell cell, Font font, BorderEvent event, Document document) {
        //Service delivery Status

        PdfPTable pdfTable = new PdfPTable(11);
        pdfTable.setTotalWidth(500);
        pdfTable.setLockedWidth(true);
        pdfTable.setWidthPercentage(100);
        pdfTable.getDefaultCell().setBorder(Rectangle.BOX);
        pdfTable.setSplitLate(false);

        Font paragraphFont = new Font();
        paragraphFont.setStyle(Font.BOLD);
        paragraphFont.setSize(14);
        paragraphFont.setColor(BaseColor.BLACK);

        PdfPCell cell1 = new PdfPCell();
        Phrase p1header = new Phrase("C.  Service Delivery Status ", paragraphFont);
        cell1 = new PdfPCell(p1header);
        cell1.setBorder(Rectangle.BOX);
        cell1.setBackgroundColor(BaseColor.WHITE);
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell1.setBackgroundColor(new BaseColor(252, 213, 180));
        cell1.setMinimumHeight(30F);
        cell1.setColspan(11);
        pdfTable.addCell(cell1);

        PdfPCell cell2 = new PdfPCell();
        Phrase p2header = new Phrase("C1", paragraphFont);
        cell2 = new PdfPCell(p2header);
        cell2.setBorder(Rectangle.BOX);
        cell2.setBackgroundColor(BaseColor.WHITE);
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell2.setBackgroundColor(new BaseColor(255, 255, 204));
        cell2.setMinimumHeight(30F);
        cell2.setColspan(1);
        pdfTable.addCell(cell2);

        PdfPCell cell3 = new PdfPCell();
        // The label splits AppUtils.getCurrentFinancialYear on '-': the part before the dash
        // follows "March," and the part after gets "20" in front. A value with no dash makes index
        // 1 throw ArrayIndexOutOfBoundsException, which ends the build in the constructor's catch.
        Phrase p3header = new Phrase("PW entitled for Service [LMP from March, " + AppUtils.getCurrentFinancialYear().split("-")[0] + " to February, 20" + AppUtils.getCurrentFinancialYear().split("-")[1] + "]", paragraphFont);
        cell3 = new PdfPCell(p3header);
        cell3.setBorder(Rectangle.BOX);
        cell3.setBackgroundColor(BaseColor.WHITE);
        cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell3.setBackgroundColor(new BaseColor(255, 255, 204));
        cell3.setMinimumHeight(30F);
        cell3.setColspan(8);
        pdfTable.addCell(cell3);

        PdfPCell cell4 = new PdfPCell();
        // The C1 total cell holds a fixed dash; no count is shown for this block.
        Phrase p4header = new Phrase("-", paragraphFont);
        cell4 = new PdfPCell(p4header);
        cell4.setBorder(Rectangle.BOX);
        cell4.setBackgroundColor(BaseColor.WHITE);
        cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell4.setBackgroundColor(new BaseColor(255, 255, 204));
        cell4.setMinimumHeight(30F);
        cell4.setColspan(2);
        pdfTable.addCell(cell4);

        PdfPCell cell5 = new PdfPCell();
        Phrase p5header = new Phrase("Sr. No.", paragraphFont);
        cell5 = new PdfPCell(p5header);
        cell5.setBorder(Rectangle.BOX);
        cell5.setBackgroundColor(BaseColor.WHITE);
        cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell5.setBackgroundColor(new BaseColor(204, 255, 255));
        cell5.setMinimumHeight(30F);
        cell5.setColspan(1);
        pdfTable.addCell(cell5);

        PdfPCell cell6 = new PdfPCell();
        Phrase p6header = new Phrase(" Entitled for Services ", paragraphFont);
        cell6 = new PdfPCell(p6header);
        cell6.setBorder(Rectangle.BOX);
        cell6.setBackgroundColor(BaseColor.WHITE);
        cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell6.setBackgroundColor(new BaseColor(204, 255, 255));
        cell6.setMinimumHeight(30F);
        cell6.setColspan(5);
        pdfTable.addCell(cell6);

        PdfPCell cell7 = new PdfPCell();
        Phrase p7header = new Phrase(" Total\n Number ", paragraphFont);
        cell7 = new PdfPCell(p7header);
        cell7.setBorder(Rectangle.BOX);
        cell7.setBackgroundColor(BaseColor.WHITE);
        cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell7.setBackgroundColor(new BaseColor(204, 255, 255));
        cell7.setMinimumHeight(30F);
        cell7.setColspan(2);
        pdfTable.addCell(cell7);

        PdfPCell cell8 = new PdfPCell();
        Phrase p8header = new Phrase("Percentage (%) ", paragraphFont);
        cell8 = new PdfPCell(p8header);
        cell8.setBorder(Rectangle.BOX);
        cell8.setBackgroundColor(BaseColor.WHITE);
        cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell8.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell8.setBackgroundColor(new BaseColor(204, 255, 255));
        cell8.setMinimumHeight(30F);
        cell8.setColspan(3);
        pdfTable.addCell(cell8);

        //Rows
        String[] indicators = {"Any 3 ANC", "Full ANC", "Total Delivery Reported", "Total Inst. Delivery",
                "Total Home Delivery ", "Total C-Section Delivery\n Reported ", "Delivery Due But Not Reported",
                "No PNC "};
        // indicators has exactly eight entries, matching the loop bound; adding a row needs a new
        // entry, a colour branch and a branch in each of the value and percentage chains below.
        for (int i = 0; i < 8; i++) {
            BaseColor bg_color = null;
            // Each row gets one fill colour for all four of its cells.
            if (i == 0) { //any3
                bg_color = new BaseColor(47, 117, 181);
            } else if (i == 1) { //full anc
                bg_color = new BaseColor(189, 215, 238);
            } else if (i == 2) { //TDR
                bg_color = new BaseColor(198, 89, 17);
            } else if (i == 3) { //total inst delivery
                bg_color = new BaseColor(244, 176, 132);
            } else if (i == 4) { //Total home
                bg_color = new BaseColor(255, 217, 102);
            } else if (i == 5) { //c section
                bg_color = new BaseColor(169, 208, 142);
            } else if (i == 6) { //delivery due but not reported
                bg_color = new BaseColor(179, 129, 217);
            } else if (i == 7) { //no PNC
                bg_color = new BaseColor(255, 255, 0);
            }

            PdfPCell cell9 = new PdfPCell();
            Phrase p9header = new Phrase((i + 1) + "", paragraphFont);
            cell9 = new PdfPCell(p9header);
            cell9.setBorder(Rectangle.BOX);
            cell9.setBackgroundColor(BaseColor.WHITE);
            cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell9.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell9.setBackgroundColor(bg_color);
            cell9.setMinimumHeight(30F);
            cell9.setColspan(1);
            pdfTable.addCell(cell9);

            PdfPCell cell10 = new PdfPCell();
            Phrase p10header = new Phrase(indicators[i], paragraphFont);
            cell10 = new PdfPCell(p10header);
            cell10.setBorder(Rectangle.BOX);
            cell10.setBackgroundColor(BaseColor.WHITE);
            cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell10.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell10.setBackgroundColor(bg_color);
            cell10.setMinimumHeight(30F);
            cell10.setColspan(5);
            pdfTable.addCell(cell10);

            // Every pass runs all eight count pairs, then the if chains below keep the pair that
            // belongs to row i. Each pair is current year over the Select total, times 100, with
            // integer division and 0 when the total is not positive. Example: 18 over 24 gives 75.
            int servic3AncCount = 0;
            int servic3AncCount1 = 0;
            int servic3Ancpercentage = 0;
            servic3AncCount = countAndClose(mydb.getANC3kpiCount("All", AppUtils.getCurrentFinancialYear()));
            servic3AncCount1 = countAndClose(mydb.getANC3kpiCount("All", "Select"));
            if ((servic3AncCount1 != 0) && servic3AncCount1 > 0) {
                servic3Ancpercentage = (servic3AncCount * 100) / servic3AncCount1;
            }

            int servicAncFullCount = 0;
            int servicAncFullCount1 = 0;
            int servicAncFullPercentage = 0;
            servicAncFullCount = countAndClose(mydb.getANCFullkpiCount("All", AppUtils.getCurrentFinancialYear()));
            servicAncFullCount1 = countAndClose(mydb.getANCFullkpiCount("All", "Select"));
            if ((servicAncFullCount1 != 0) && servicAncFullCount1 > 0) {
                servicAncFullPercentage = (servicAncFullCount * 100) / servicAncFullCount1;
            }

            int totalServiceCount = 0;
            int totalServiceCount1 = 0;
            int TotalServiceCountPer = 0;
            totalServiceCount = countAndClose(mydb.getTotalVillageBasedDeliverykpiCount("All", AppUtils.getCurrentFinancialYear()));
            totalServiceCount1 = countAndClose(mydb.getTotalVillageBasedDeliverykpiCount("All", "Select"));
            // This guard checks only that the total is positive, which also rules out the zero
            // total the other guards test for separately.
            if ((totalServiceCount1) > 0) {
                TotalServiceCountPer = (totalServiceCount * 100) / totalServiceCount1;
            }

            int servicTotalInstitutionalCount = 0;
            int servicTotalInstitutionalCount1 = 0;
            int serviceTotalInstitutionalPercentage = 0;
            servicTotalInstitutionalCount = countAndClose(mydb.getTotalInstitionalDeliveiersBasedVillagekpi("All", AppUtils.getCurrentFinancialYear()));
            servicTotalInstitutionalCount1 = countAndClose(mydb.getTotalInstitionalDeliveiersBasedVillagekpi("All", "Select"));
            if ((servicTotalInstitutionalCount1 != 0) && servicTotalInstitutionalCount1 > 0) {
                serviceTotalInstitutionalPercentage = (servicTotalInstitutionalCount * 100) / servicTotalInstitutionalCount1;
            }

            int totalServiceHomeCount = 0;
            int totalServiceHomeCount1 = 0;
            int TotalServiceHomePer = 0;
            totalServiceHomeCount = countAndClose(mydb.getTotalHomeDeliveiersBasedVillagekpi("All", AppUtils.getCurrentFinancialYear()));
            totalServiceHomeCount1 = countAndClose(mydb.getTotalHomeDeliveiersBasedVillagekpi("All", "Select"));
            if ((totalServiceHomeCount1 != 0) && totalServiceHomeCount1 > 0) {
                TotalServiceHomePer = (totalServiceHomeCount * 100) / totalServiceHomeCount1;
            }

            int TotalCserviceCount = 0;
            int TotalCserviceCount1 = 0;
            int totalCservicePercentage = 0;
            TotalCserviceCount = countAndClose(mydb.getTotalCSectionDeliveiersBasedVillagekpi("All", AppUtils.getCurrentFinancialYear()));
            TotalCserviceCount1 = countAndClose(mydb.getTotalCSectionDeliveiersBasedVillagekpi("All", "Select"));
            if ((TotalCserviceCount1 != 0) && TotalCserviceCount1 > 0) {
                totalCservicePercentage = (TotalCserviceCount * 100) / TotalCserviceCount1;
            }

            int pNCCount1 = 0;
            int pNCCount2 = 0;
            int pNCPercentage = 0;
            // Rows 6 and 7 use adapter calls that return ints directly, getDeliveryCountkpi and
            // getpncCountkpi, each with the current year and with "All". The current-year values
            // land in pNCCount2 and pNCCount01, the all-records values in pNCCount1 and pNCCount.
            pNCCount2 = mydb.getDeliveryCountkpi(AppUtils.getCurrentFinancialYear());
            pNCCount1 = mydb.getDeliveryCountkpi("All");
            if ((pNCCount1 != 0) && pNCCount1 > 0) {
                pNCPercentage = (pNCCount2 * 100) / pNCCount1;
            }

            int pNCCount = 0;
            int pNCCount01 = 0;
            int pNCPa = 0;
            pNCCount01 = mydb.getpncCountkpi(AppUtils.getCurrentFinancialYear());
            pNCCount = mydb.getpncCountkpi("All");
            if ((pNCCount != 0) && pNCCount > 0) {
                pNCPa = (pNCCount01 * 100) / pNCCount;
            }

            // Picks the count for row i; row 6 shows the delivery count and row 7 the PNC count
            // from the pairs above.
            if (i == 0) {
                p9header = new Phrase(servic3AncCount + "", paragraphFont);
            } else if (i == 1) {
                p9header = new Phrase(servicAncFullCount + "", paragraphFont);
            } else if (i == 2) {
                p9header = new Phrase(totalServiceCount + "", paragraphFont);
            } else if (i == 3) {
                p9header = new Phrase(servicTotalInstitutionalCount + "", paragraphFont);
            } else if (i == 4) {
                p9header = new Phrase(totalServiceHomeCount + "", paragraphFont);
            } else if (i == 5) {
                p9header = new Phrase(TotalCserviceCount + "", paragraphFont);
            } else if (i == 6) {
                p9header = new Phrase(pNCCount2 + "", paragraphFont);
            } else if (i == 7) {
                p9header = new Phrase(pNCCount01 + "", paragraphFont);
            }

            cell9 = new PdfPCell(p9header);
            cell9.setBorder(Rectangle.BOX);
            cell9.setBackgroundColor(BaseColor.WHITE);
            cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell9.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell9.setBackgroundColor(bg_color);
            cell9.setMinimumHeight(30F);
            cell9.setColspan(2);
            pdfTable.addCell(cell9);

            // Picks the matching percentage, in the same order as the counts, for the three-column
            // last cell.
            if (i == 0) {
                p10header = new Phrase(servic3Ancpercentage + "", paragraphFont);
            } else if (i == 1) {
                p10header = new Phrase(servicAncFullPercentage + "", paragraphFont);
            } else if (i == 2) {
                p10header = new Phrase(TotalServiceCountPer + "", paragraphFont);
            } else if (i == 3) {
                p10header = new Phrase(serviceTotalInstitutionalPercentage + "", paragraphFont);
            } else if (i == 4) {
                p10header = new Phrase(TotalServiceHomePer + "", paragraphFont);
            } else if (i == 5) {
                p10header = new Phrase(totalCservicePercentage + "", paragraphFont);
            } else if (i == 6) {
                p10header = new Phrase(pNCPercentage + "", paragraphFont);
            } else if (i == 7) {
                p10header = new Phrase(pNCPa + "", paragraphFont);
            }

            cell10 = new PdfPCell(p10header);
            cell10.setBorder(Rectangle.BOX);
            cell10.setBackgroundColor(BaseColor.WHITE);
            cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell10.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell10.setBackgroundColor(bg_color);
            cell10.setMinimumHeight(30F);
            cell10.setColspan(3);
            pdfTable.addCell(cell10);
        }

        // C2 heading row, spanning 1 + 7 + 3 columns and ending with the total for the child
        // block.
        PdfPCell cell21 = new PdfPCell();
        Phrase p21header = new Phrase("C2", paragraphFont);
        cell21 = new PdfPCell(p21header);
        cell21.setBorder(Rectangle.BOX);
        cell21.setBackgroundColor(BaseColor.WHITE);
        cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell21.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell21.setBackgroundColor(new BaseColor(204, 255, 255));
        cell21.setMinimumHeight(30F);
        cell21.setColspan(1);
        pdfTable.addCell(cell21);

        PdfPCell cell22 = new PdfPCell();
        // AppUtils.getCurrentYear fills both ends of the label, so the period named is a single
        // calendar year, unlike the financial-year wording of C1.
        Phrase p22header = new Phrase("Child entitled for Service [DoB from Jan, " + AppUtils.getCurrentYear() + " to December, " + AppUtils.getCurrentYear() + "]\n ", paragraphFont);
        cell22 = new PdfPCell(p22header);
        cell22.setBorder(Rectangle.BOX);
        cell22.setBackgroundColor(BaseColor.WHITE);
        cell22.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell22.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell22.setBackgroundColor(new BaseColor(204, 255, 255));
        cell22.setMinimumHeight(30F);
        cell22.setColspan(7);
        pdfTable.addCell(cell22);

        PdfPCell cell23 = new PdfPCell();
        // The block total is the value of getChildBirthInCurrentYear, printed as returned.
        Phrase p23header = new Phrase(mydb.getChildBirthInCurrentYear() + "", paragraphFont);
        cell23 = new PdfPCell(p23header);
        cell23.setBorder(Rectangle.BOX);
        cell23.setBackgroundColor(BaseColor.WHITE);
        cell23.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell23.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell23.setBackgroundColor(new BaseColor(204, 255, 255));
        cell23.setMinimumHeight(30F);
        cell23.setColspan(3);
        pdfTable.addCell(cell23);

        //c2 rows
        String[] childIndicators = {"BCG", "Measles/MR", "Full Immunization"};
        // childIndicators has three entries matching the loop bound; the BCG, measles and full
        // immunisation rows follow the same count and percentage pattern as C1.
        for (int i = 0; i < 3; i++) {
            BaseColor bg_color = null;
            if (i == 0) { //BCG
                bg_color = new BaseColor(255, 192, 0);
            } else if (i == 1) { //Measles
                bg_color = new BaseColor(142, 169, 219);
            } else if (i == 2) { //Full Immunization
                bg_color = new BaseColor(169, 208, 142);
            }

            PdfPCell cell24 = new PdfPCell();
            Phrase p24header = new Phrase((i + 1) + "", paragraphFont);
            cell24 = new PdfPCell(p24header);
            cell24.setBorder(Rectangle.BOX);
            cell24.setBackgroundColor(BaseColor.WHITE);
            cell24.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell24.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell24.setBackgroundColor(bg_color);
            cell24.setMinimumHeight(30F);
            cell24.setColspan(1);
            pdfTable.addCell(cell24);

            PdfPCell cell25 = new PdfPCell();
            Phrase p25header = new Phrase(childIndicators[i], paragraphFont);
            cell25 = new PdfPCell(p25header);
            cell25.setBorder(Rectangle.BOX);
            cell25.setBackgroundColor(BaseColor.WHITE);
            cell25.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell25.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell25.setBackgroundColor(bg_color);
            cell25.setMinimumHeight(30F);
            cell25.setColspan(5);
            pdfTable.addCell(cell25);

            // Each pass queries all three immunisation pairs and keeps the one for row i; each
            // percentage is the current-year count times 100 over the Select total, or 0 when that
            // total is not positive.
            int totolBCG = 0;
            int totolBCG1 = 0;
            int totolBCGPer = 0;
            totolBCG = countAndClose(mydb.getBCGBasedVillagekpi("All", AppUtils.getCurrentFinancialYear()));
            totolBCG1 = countAndClose(mydb.getBCGBasedVillagekpi("All", "Select"));
            if ((totolBCG1 != 0) && totolBCG1 > 0) {
                totolBCGPer = (totolBCG * 100) / totolBCG1;
            }

            int totolMeasles = 0;
            int totolMeasles1 = 0;
            int totolMealesePer = 0;
            totolMeasles = countAndClose(mydb.getMealeseBasedVillagekpi("All", AppUtils.getCurrentFinancialYear()));
            totolMeasles1 = countAndClose(mydb.getMealeseBasedVillagekpi("All", "Select"));
            if ((totolMeasles1 != 0) && totolMeasles1 > 0) {
                totolMealesePer = (totolMeasles * 100) / totolMeasles1;
            }

            int totolImmunization = 0;
            int totolImmunization1 = 0;
            int totolImmunization2 = 0;
            totolImmunization = countAndClose(mydb.getImmunizationBasedVillagekpi("All", AppUtils.getCurrentFinancialYear()));
            totolImmunization1 = countAndClose(mydb.getImmunizationBasedVillagekpi("All", "Select"));
            if ((totolImmunization1 != 0) && totolImmunization1 > 0) {
                totolImmunization2 = (totolImmunization * 100) / totolImmunization1;
            }

            if (i == 0) {
                p25header = new Phrase(totolBCG + "", paragraphFont);
            } else if (i == 1) {
                p25header = new Phrase(totolMeasles + "", paragraphFont);
            } else if (i == 2) {
                p25header = new Phrase(totolImmunization + "", paragraphFont);
            }

            cell25 = new PdfPCell(p25header);
            cell25.setBorder(Rectangle.BOX);
            cell25.setBackgroundColor(BaseColor.WHITE);
            cell25.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell25.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell25.setBackgroundColor(bg_color);
            cell25.setMinimumHeight(30F);
            cell25.setColspan(2);
            pdfTable.addCell(cell25);

            if (i == 0) {
                p25header = new Phrase(totolBCGPer + "", paragraphFont);
            } else if (i == 1) {
                p25header = new Phrase(totolMealesePer + "", paragraphFont);
            } else if (i == 2) {
                p25header = new Phrase(totolImmunization2 + "", paragraphFont);
            }
            cell25 = new PdfPCell(p25header);
            cell25.setBorder(Rectangle.BOX);
            cell25.setBackgroundColor(BaseColor.WHITE);
            cell25.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell25.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell25.setBackgroundColor(bg_color);
            cell25.setMinimumHeight(30F);
            cell25.setColspan(3);
            pdfTable.addCell(cell25);
        }

        // The title, C1 and C2 rows together make up this table's row count.
        event.setRowCount(pdfTable.getRows().size());
        try {
            document.add(pdfTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Table event that draws a table's grid itself: full-height vertical lines at the first row's
     * cell edges and a horizontal line at each row edge. When a table is split across pages, the
     * split callbacks clear a flag so the line at the cut is left out. One instance is shared by
     * every table and keeps state between calls, so setRowCount must be called with a table's row
     * count before that table is added.
     */
    class BorderEvent implements PdfPTableEventAfterSplit {
        /**
         * Whether the next tableLayout draws the bottom and top horizontal lines; the split
         * callbacks clear them and every drawing sets both back to true.
         */
        protected boolean bottom = true;
        protected boolean top = true;
        /**
         * Row count of the table expected next; a table whose row list has a different size is
         * treated as a split part.
         */
        protected int rowCount;

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        /**
         * Called when a table is split; a row count that differs from the stored one clears
         * bottom, so the next drawing leaves out its last horizontal line.
         */
        public void splitTable(PdfPTable table) {
            if (table.getRows().size() != this.rowCount) {
                this.bottom = false;
            }
        }

        /**
         * After a split, a differing row count becomes the new expected count and clears top, so
         * the continued part is drawn without its first horizontal line.
         */
        public void afterSplitTable(PdfPTable table, PdfPRow startRow, int startIdx) {
            if (table.getRows().size() != this.rowCount) {
                this.rowCount = table.getRows().size();
                this.top = false;
            }
        }

        /**
         * Draws the grid on the line canvas once the cells of the current page's part have been
         * laid out.
         */
        public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {

            // widths[0] holds the x positions of the first row's cell edges, so its first and last
            // entries are the table's left and right edges. heights holds one y position per row
            // edge, one more entry than the rows drawn, running from the top edge down to the
            // bottom edge.
            float width[] = widths[0];
            float x1 = width[0];
            float x2 = width[width.length - 1];
            float y2 = heights[0];
            float y1 = heights[heights.length - 1];
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];

            // draw verticals
            for (int i = 0; i < width.length; i++) {
                // Verticals use only the first row's edges and run the full height. Example: in
                // the A1 heading table the row spans 1 and 10 columns, so lines go at the left
                // edge, after the first column and at the right edge.
                cb.moveTo(width[i], y2);
                cb.lineTo(width[i], y1);
            }

            int startidx;
            int endidx;

            // Starting at index 1 leaves out the top edge of the first row drawn on this page.
            if (!top) {
                startidx = 1;
            } else {
                startidx = 0;
            }

            // Stopping one short leaves out the bottom edge of the last row drawn. Example: three
            // rows give four heights; with both flags cleared only heights[1] and heights[2] are
            // drawn.
            if (!bottom) {
                endidx = heights.length - 1;
            } else {
                endidx = heights.length;
            }

            // draw horizontals
            for (int i = startidx; i < endidx; i++) {
                cb.moveTo(x1, heights[i]);
                cb.lineTo(x2, heights[i]);
            }

            // One stroke draws every path segment queued by the two loops above.
            cb.stroke();
            cb.resetRGBColorStroke();
            // Both flags return to true so the next table, or the next piece of a split one, gets
            // full borders unless a split callback clears them again.
            this.bottom = true;
            this.top = true;
        }
    }
}
