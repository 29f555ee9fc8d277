// Stand-in for com.itextpdf.text.pdf.PdfPRow of iText 5 (AGPL, not used here): OpenPDF's table
// row; the app only names it in its table event.
package com.itextpdf.text.pdf;

public class PdfPRow extends com.lowagie.text.pdf.PdfPRow {
    public PdfPRow(com.lowagie.text.pdf.PdfPRow row) {
        super(row);
    }
}
