// Stand-in for com.itextpdf.text.Paragraph of iText 5 (AGPL, not used here): OpenPDF's Paragraph.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {
    public Paragraph() {
        super();
    }

    public Paragraph(String text) {
        super(text);
    }
}
