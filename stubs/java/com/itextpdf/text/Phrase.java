// Stand-in for com.itextpdf.text.Phrase of iText 5 (AGPL, not used here): OpenPDF's Phrase.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {
    public Phrase(String text) {
        super(text);
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
