package org.pelrevik.vhnd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Activity that renders the pregnant-woman and child due lists as PDFs and sends screenshot
 * feedback. vhndDueListPwPojoList and vhndDueListCHPojoList must be filled before a generate
 * method runs, because those methods only read them. dir must be set too, since both output files
 * are created inside it.
 */
public class VhndDueList extends Activity implements View.OnClickListener {

    DBAdapter mydb;
    String _anmId = "";
    SimpleDateFormat df;
    Calendar m_calender;
    String formattedDate;
    String _name = "";
    String _stateCode = "";
    ArrayList<VhndDueListPojo> vhndDueListPwPojoList = new ArrayList<>();
    Document document;
    PdfPTable pdfPTable;
    Paragraph paragraph;
    /**
     * Path of the most recently generated PDF, set by generateMotherPdf or generateChildPdf.
     */
    File file;
    File checkExists;
    String dir;
    ArrayList<VhndDueListPojo> vhndDueListCHPojoList = new ArrayList<>();

    String Token_ID = "";
    /**
     * b, filePath and filePic hold the most recent screenshot between calls.
     */
    Bitmap b = null;
    String filePath = null;
    File filePic;

    //capture screenshot and send as mail
    public void captureScreen(View v) {
        m_calender = Calendar.getInstance();
        // HHmmss is taken once here, so the ticket id reflects when the method started.
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());
        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        _anmId = pref.getString("subid", "");
        Cursor cursor;
        if (AppUtils.isOnline(getApplicationContext())) {
            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache must be enabled before getDrawingCache() or no cached bitmap is
            // built. createBitmap copies it, so disabling the cache afterwards leaves b usable.
            v1.setDrawingCacheEnabled(true);
            b = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.toByteArray();

            if (b != null) {
                // Image naming and path, with the current date and time as name.
                String mPath = new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss").format(new Date());
                File mainDirectory = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                filePic = ScreenshotUtils.store(b, mPath + ".jpg", mainDirectory);
                filePath = filePic.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }
            cursor = mydb.getVillageDetails1();
            // Each row overwrites _name and _stateCode, so the last row wins. With no rows they
            // keep their previous values, which start as "".
            while (cursor.moveToNext()) {
                _name = cursor.getString(cursor.getColumnIndex("Name"));
                _stateCode = cursor.getString(cursor.getColumnIndex("State_Code"));
            }//end of while

            //generate ticket no
            Token_ID = _anmId + formattedDate;
            String[] TO = {"feedback@support.example"};
            // Splits on commas with any surrounding whitespace. The result is only logged, and
            // shareScreenshot receives the unsplit TO[0].
            List<String> emailList = Arrays.asList(TO[0].split("\\s*,\\s*"));
            PrintLogClass.printLogI("SendMailActivity", "To List: " + emailList);

            // The attachment argument is the field file, which holds the last generated PDF. The
            // screenshot path is held separately in filePic and filePath.
            shareScreenshot(TO[0], "Feedback from " + _name + " Ticket No.: " + Token_ID,
                    "Dear Sir/Mam\n\n" +
                            "\n\n\n\n" +
                            "Regards\n\n" +
                            _name + "\n" + "Id: " + _anmId + "\n State ID: " + _stateCode, file);

            mydb.InsertTicket(Token_ID);

        } else {
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }

    }

    /**
     * Builds RCH_PW_Due_List.pdf in dir: one header row, then one row per entry in
     * vhndDueListPwPojoList. It then opens the file in a PDF viewer. With an empty or null list
     * the PDF holds only the header row.
     */
    public void generateMotherPdf() {
        // The colspans below (1 + 2 + 2 + 1 + 1) add up to exactly these 7 columns, so each header
        // or data set fills one table row. If a colspan changes without keeping the sum at 7,
        // cells wrap into the next row and every following row is shifted.
        pdfPTable = new PdfPTable(7); // 7 columns.
        // With setLockedWidth(true), iText uses this absolute 500pt width and not the 100% below.
        // Each column is then about 71.4pt, so the two-column cells are about 142.9pt wide.
        pdfPTable.setTotalWidth(500f);
        pdfPTable.setLockedWidth(true);
        pdfPTable.setWidthPercentage(100);
        pdfPTable.getDefaultCell().setBorder(Rectangle.BOX);
        // Rows that do not fit at the bottom of a page are split there rather than moved whole to
        // the next page.
        pdfPTable.setSplitLate(false);

        BaseColor colorPrimary = new BaseColor(178, 161, 199);
        // White header text on the lilac fill. Data cells below use the default font.
        BaseColor colorText = new BaseColor(255, 255, 255);

        Font titleUpFontOffline = new Font();
        titleUpFontOffline.setStyle(Font.NORMAL);
        titleUpFontOffline.setSize(14);
        titleUpFontOffline.setColor(colorText);

        PdfPCell snoCellOffline = new PdfPCell(new Phrase("S.No", titleUpFontOffline));
        snoCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setBorder(Rectangle.BOX);
        snoCellOffline.setColspan(1);
        snoCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(snoCellOffline);

        PdfPCell rchIDCellOffline = new PdfPCell(new Phrase("RCH ID", titleUpFontOffline));
        rchIDCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setBorder(Rectangle.BOX);
        rchIDCellOffline.setColspan(2);
        rchIDCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(rchIDCellOffline);

        PdfPCell nameOfPWCellOffline = new PdfPCell(new Phrase("Name of Pregnant Woman", titleUpFontOffline));
        nameOfPWCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        nameOfPWCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        nameOfPWCellOffline.setBorder(Rectangle.BOX);
        nameOfPWCellOffline.setColspan(2);
        nameOfPWCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(nameOfPWCellOffline);

        PdfPCell mobileNumberCellOffline = new PdfPCell(new Phrase("Phone Number", titleUpFontOffline));
        mobileNumberCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setBorder(Rectangle.BOX);
        mobileNumberCellOffline.setColspan(1);
        mobileNumberCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(mobileNumberCellOffline);

        PdfPCell serviceDueCellOffline = new PdfPCell(new Phrase("Service Due", titleUpFontOffline));
        serviceDueCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setBorder(Rectangle.BOX);
        serviceDueCellOffline.setColspan(1);
        serviceDueCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(serviceDueCellOffline);

        checkExists = new File(dir, "RCH_PW_Due_List.pdf");
        String mPath = String.valueOf(checkExists);
        PrintLogClass.printLogD("TestOnButtonClick::", mPath);

        // Either branch points file at the same fixed name, so each run replaces the previous
        // list.
        if (checkExists.exists()) {
            checkExists.delete();
            file = new File(dir, "RCH_PW_Due_List.pdf");
        } else {
            file = new File(dir, "RCH_PW_Due_List.pdf");
        }

        if (vhndDueListPwPojoList != null && vhndDueListPwPojoList.size() > 0) {
            for (VhndDueListPojo vhndDueListPojos : vhndDueListPwPojoList) {

                String sno = vhndDueListPojos.getSno();
                String rchId = vhndDueListPojos.getRchId();
                String beneficiaryName = vhndDueListPojos.getBeneficiaryName();
                String mobileNumber = vhndDueListPojos.getMobileNumber();
                String serviceName = vhndDueListPojos.getServiceName();

                PdfPCell snoCellData = new PdfPCell(new Phrase(sno));
                snoCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setBorder(Rectangle.BOX);
                snoCellData.setColspan(1);
                pdfPTable.addCell(snoCellData);

                PdfPCell rchIdCellData = new PdfPCell(new Phrase(rchId));
                rchIdCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setBorder(Rectangle.BOX);
                rchIdCellData.setColspan(2);
                pdfPTable.addCell(rchIdCellData);

                PdfPCell beneficiaryNameCellData = new PdfPCell(new Phrase(beneficiaryName));
                beneficiaryNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setBorder(Rectangle.BOX);
                beneficiaryNameCellData.setColspan(2);
                pdfPTable.addCell(beneficiaryNameCellData);

                PdfPCell mobileNumberCellData = new PdfPCell(new Phrase(mobileNumber));
                mobileNumberCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setBorder(Rectangle.BOX);
                mobileNumberCellData.setColspan(1);
                pdfPTable.addCell(mobileNumberCellData);

                PdfPCell serviceNameCellData = new PdfPCell(new Phrase(serviceName));
                serviceNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setBorder(Rectangle.BOX);
                serviceNameCellData.setColspan(1);
                pdfPTable.addCell(serviceNameCellData);
            }
        }

        document = new Document();

        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        document.open();
        paragraph = new Paragraph();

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
        // Must come before close(), which finalises the document.
        document.addCreationDate();
        document.close();
        Toast.makeText(this, getResources().getString(R.string.lb_irr_pdfgs), Toast.LENGTH_SHORT).show();

        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("plain/text");
            sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

            File pdfFile = new File(dir, "RCH_PW_Due_List.pdf");

            // This authority must match the FileProvider declared for the app, and dir must lie
            // within that provider's configured paths. Otherwise getUriForFile throws, and the
            // catch below only prints the exception.
            Uri contentUri = FileProvider.getUriForFile(this, "org.pelrevik.eanmapp.provider", pdfFile);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(contentUri, "application/pdf");
            // setFlags replaces all flags, so it has to come before addFlags. Reversing the order
            // would drop the read grant. The grant lets the viewer read the content URI.
            // NO_HISTORY keeps the viewer out of the back stack.
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Throws when no app handles application/pdf. That exception is caught below and only
            // printed.
            startActivity(target);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Child
    public void generateChildPdf() {
        pdfPTable = new PdfPTable(7); // 7 columns.
        pdfPTable.setTotalWidth(500f);
        pdfPTable.setLockedWidth(true);
        pdfPTable.setWidthPercentage(100);
        pdfPTable.getDefaultCell().setBorder(Rectangle.BOX);
        pdfPTable.setSplitLate(false);

        BaseColor colorPrimary = new BaseColor(178, 161, 199);
        BaseColor colorText = new BaseColor(255, 255, 255);

        Font titleUpFontOffline = new Font();
        titleUpFontOffline.setStyle(Font.NORMAL);
        titleUpFontOffline.setSize(14);
        titleUpFontOffline.setColor(colorText);

        PdfPCell snoCellOffline = new PdfPCell(new Phrase("S.No", titleUpFontOffline));
        snoCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setBorder(Rectangle.BOX);
        snoCellOffline.setColspan(1);
        snoCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(snoCellOffline);

        PdfPCell rchIDCellOffline = new PdfPCell(new Phrase("RCH ID", titleUpFontOffline));
        rchIDCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setBorder(Rectangle.BOX);
        rchIDCellOffline.setColspan(2);
        rchIDCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(rchIDCellOffline);

        PdfPCell nameOfChildCellOffline = new PdfPCell(new Phrase("Name of Child", titleUpFontOffline));
        nameOfChildCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        nameOfChildCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        nameOfChildCellOffline.setBorder(Rectangle.BOX);
        nameOfChildCellOffline.setColspan(2);
        nameOfChildCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(nameOfChildCellOffline);

        PdfPCell mobileNumberCellOffline = new PdfPCell(new Phrase("Phone Number", titleUpFontOffline));
        mobileNumberCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setBorder(Rectangle.BOX);
        mobileNumberCellOffline.setColspan(1);
        mobileNumberCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(mobileNumberCellOffline);

        PdfPCell serviceDueCellOffline = new PdfPCell(new Phrase("Service Due", titleUpFontOffline));
        serviceDueCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setBorder(Rectangle.BOX);
        serviceDueCellOffline.setColspan(1);
        serviceDueCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(serviceDueCellOffline);

        // Fixed name, so each run replaces the previous child list.
        checkExists = new File(dir, "RCH_Child_Due_List.pdf");
        String mPath = String.valueOf(checkExists);
        PrintLogClass.printLogD("TestOnButtonClick::", mPath);

        if (checkExists.exists()) {
            checkExists.delete();
            file = new File(dir, "RCH_Child_Due_List.pdf");
        } else {
            file = new File(dir, "RCH_Child_Due_List.pdf");
        }

        if (vhndDueListCHPojoList != null && vhndDueListCHPojoList.size() > 0) {
            for (VhndDueListPojo vhndDueListPojos : vhndDueListCHPojoList) {

                String sno = vhndDueListPojos.getSno();
                String rchId = vhndDueListPojos.getRchId();
                String beneficiaryName = vhndDueListPojos.getBeneficiaryName();
                String mobileNumber = vhndDueListPojos.getMobileNumber();
                String serviceName = vhndDueListPojos.getServiceName();


                PdfPCell snoCellData = new PdfPCell(new Phrase(sno));
                snoCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setBorder(Rectangle.BOX);
                snoCellData.setColspan(1);
                pdfPTable.addCell(snoCellData);

                PdfPCell rchIdCellData = new PdfPCell(new Phrase(rchId));
                rchIdCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setBorder(Rectangle.BOX);
                rchIdCellData.setColspan(2);
                pdfPTable.addCell(rchIdCellData);

                PdfPCell beneficiaryNameCellData = new PdfPCell(new Phrase(beneficiaryName));
                beneficiaryNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setBorder(Rectangle.BOX);
                beneficiaryNameCellData.setColspan(2);
                pdfPTable.addCell(beneficiaryNameCellData);

                PdfPCell mobileNumberCellData = new PdfPCell(new Phrase(mobileNumber));
                mobileNumberCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setBorder(Rectangle.BOX);
                mobileNumberCellData.setColspan(1);
                pdfPTable.addCell(mobileNumberCellData);

                PdfPCell serviceNameCellData = new PdfPCell(new Phrase(serviceName));
                serviceNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setBorder(Rectangle.BOX);
                serviceNameCellData.setColspan(1);
                pdfPTable.addCell(serviceNameCellData);
            }
        }

        document = new Document();

        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        document.open();
        paragraph = new Paragraph();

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
        // Must come before close(), which finalises the document.
        document.addCreationDate();
        document.close();
        Toast.makeText(this, getResources().getString(R.string.lb_irr_pdfgs), Toast.LENGTH_SHORT).show();

        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("plain/text");
            sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

            File pdfFile = new File(dir, "RCH_Child_Due_List.pdf");

            // This authority is hard-coded, while openScreenshot builds it from the package name.
            // The two agree only while the package is org.pelrevik.eanmapp.
            Uri contentUri = FileProvider.getUriForFile(this, "org.pelrevik.eanmapp.provider", pdfFile);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(contentUri, "application/pdf");
            // setFlags replaces all flags, so it must stay ahead of addFlags or the read grant is
            // lost.
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(target);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // To manage Alert and confirmation dialogs , and it can be used for Alert or information in App.
    public void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title string is read from com.cjj.R, not from this app's R.
        builder.setTitle(getResources().getString(com.cjj.R.string.app_name));
        builder.setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    // To view the screen shotted image using intent in Android
    private void openScreenshot(String filePath) {
        File imageFile = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }
}
