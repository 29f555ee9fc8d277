// Stand-in for com.itextpdf.text.Image of iText 5 (AGPL, not used here): an OpenPDF image
// (com.lowagie.text.Image) read from PNG/JPEG/... bytes, copied into this class. The copy
// constructor is public because OpenPDF copies images reflectively through it.
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {
    public Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(byte[] imgb) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(imgb));
        } catch (com.lowagie.text.DocumentException e) {
            throw new BadElementException(e);
        }
    }
}
