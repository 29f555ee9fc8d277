// Stand-in for com.itextpdf.text.Rectangle of iText 5 (AGPL, not used here): OpenPDF's
// Rectangle, whose border constants (NO_BORDER, BOX ...) the app uses.
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {
    public Rectangle(float urx, float ury) {
        super(urx, ury);
    }
}
