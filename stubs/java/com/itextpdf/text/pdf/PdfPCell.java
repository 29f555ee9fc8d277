// Stand-in for com.itextpdf.text.pdf.PdfPCell of iText 5 (AGPL, not used here): OpenPDF's table
// cell (com.lowagie.text.pdf.PdfPCell); its background colour takes a BaseColor (a java.awt.Color).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell() {
        super();
    }

    public PdfPCell(Phrase phrase) {
        super(phrase);
    }

    public PdfPCell(Image image) {
        super(image);
    }
}
