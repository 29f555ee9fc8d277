// Stand-in for com.itextpdf.text.BadElementException of iText 5 (AGPL, not used here): thrown
// when an element such as an image cannot be built; a DocumentException as in iText.
package com.itextpdf.text;

public class BadElementException extends DocumentException {
    public BadElementException(Exception cause) {
        super(cause);
    }
}
