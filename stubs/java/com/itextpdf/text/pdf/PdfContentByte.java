// Stand-in for com.itextpdf.text.pdf.PdfContentByte of iText 5 (AGPL, not used here): hands the
// drawing calls the app makes on to an OpenPDF canvas (com.lowagie.text.pdf.PdfContentByte).
package com.itextpdf.text.pdf;

public class PdfContentByte {
    private final com.lowagie.text.pdf.PdfContentByte canvas;

    public PdfContentByte(com.lowagie.text.pdf.PdfContentByte canvas) {
        this.canvas = canvas;
    }

    public void moveTo(float x, float y) {
        canvas.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        canvas.lineTo(x, y);
    }

    public void stroke() {
        canvas.stroke();
    }

    public void resetRGBColorStroke() {
        canvas.resetRGBColorStroke();
    }
}
