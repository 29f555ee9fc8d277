// Stand-in for com.itextpdf.text.pdf.PdfPTableEventAfterSplit of iText 5 (AGPL, not used here),
// with the methods of its parents PdfPTableEvent and PdfPTableEventSplit. OpenPDF calls
// tableLayout after a table is drawn; it has no split events, so splitTable and afterSplitTable
// are never called.
package com.itextpdf.text.pdf;

public interface PdfPTableEventAfterSplit {
    void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases);

    void splitTable(PdfPTable table);

    void afterSplitTable(PdfPTable table, PdfPRow startRow, int startIdx);
}
