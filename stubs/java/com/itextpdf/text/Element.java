// Stand-in for com.itextpdf.text.Element of iText 5 (AGPL, not used here): the element kinds
// and alignment constants, which are OpenPDF's (com.lowagie.text.Element).
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
