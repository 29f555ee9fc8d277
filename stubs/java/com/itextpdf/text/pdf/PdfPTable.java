// Stand-in for com.itextpdf.text.pdf.PdfPTable of iText 5 (AGPL, not used here): OpenPDF's table
// (com.lowagie.text.pdf.PdfPTable). A table event of this package is handed to OpenPDF through
// an adapter that gives it this package's table and canvas types.
package com.itextpdf.text.pdf;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {
    public PdfPTable(int numColumns) {
        super(numColumns);
    }

    public PdfPTable(com.lowagie.text.pdf.PdfPTable table) {
        super(table);
    }

    public void setTableEvent(final PdfPTableEventAfterSplit event) {
        super.setTableEvent(new com.lowagie.text.pdf.PdfPTableEvent() {
            @Override
            public void tableLayout(com.lowagie.text.pdf.PdfPTable table, float[][] widths, float[] heights,
                    int headerRows, int rowStart, com.lowagie.text.pdf.PdfContentByte[] canvases) {
                PdfContentByte[] wrapped = new PdfContentByte[canvases.length];
                for (int i = 0; i < canvases.length; i++) {
                    wrapped[i] = new PdfContentByte(canvases[i]);
                }
                PdfPTable drawn = table instanceof PdfPTable ? (PdfPTable) table : new PdfPTable(table);
                event.tableLayout(drawn, widths, heights, headerRows, rowStart, wrapped);
            }
        });
    }
}
