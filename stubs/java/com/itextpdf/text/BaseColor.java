// Stand-in for com.itextpdf.text.BaseColor of iText 5 (AGPL, not used here): an RGB colour,
// a java.awt.Color so that OpenPDF (com.lowagie.text) takes it directly.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor WHITE = new BaseColor(255, 255, 255);
    public static final BaseColor LIGHT_GRAY = new BaseColor(192, 192, 192);
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor PINK = new BaseColor(255, 175, 175);
    public static final BaseColor GREEN = new BaseColor(0, 255, 0);
    public static final BaseColor MAGENTA = new BaseColor(255, 0, 255);
    public static final BaseColor CYAN = new BaseColor(0, 255, 255);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
