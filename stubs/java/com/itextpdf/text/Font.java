// Stand-in for com.itextpdf.text.Font of iText 5 (AGPL, not used here): OpenPDF's Font; its
// setColor takes a BaseColor, which is a java.awt.Color.
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {
    public Font() {
        super();
    }
}
