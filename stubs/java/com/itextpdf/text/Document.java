// Stand-in for com.itextpdf.text.Document of iText 5 (AGPL, not used here): OpenPDF's Document
// (A4, 36pt margins by default); add() rethrows OpenPDF's failures as this package's
// DocumentException, which the app catches.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
    public Document() {
        super();
    }

    @Override
    public boolean add(com.lowagie.text.Element element) throws DocumentException {
        try {
            return super.add(element);
        } catch (DocumentException e) {
            throw e;
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
