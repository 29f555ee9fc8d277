// Stand-in for com.itextpdf.text.DocumentException of iText 5 (AGPL, not used here). It is
// OpenPDF's DocumentException (unchecked there), so what OpenPDF throws is caught under this name.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
    public DocumentException(Exception cause) {
        super(cause);
    }

    public DocumentException(String message) {
        super(message);
    }
}
