package org.pelrevik.eanmapp;

/**
 * Row action of the QR card list (LazyCursorMapQRCodeWithRCH): scan a QR card for the
 * beneficiary of the row, handled by the screen that shows the list.
 */
public interface MapQRCodeInterface {

    void openQRCodeScanner(String rchID, int section, String name, String mobile_no, String QRCode, String caseNo,
                           String MotherRCHID);
}
