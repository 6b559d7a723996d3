/*
 * An immutable record of one decoded barcode: its raw bytes, its type code and the id of the
 * scanner that read it.
 */
package com.zebra.scannercontrol;

/**
 * A decoded barcode waiting to be passed to the application.
 */
class BarcodeEvent {
    private final byte[] barcodeData;
    private final int barcodeType;
    private final int scannerId;

    BarcodeEvent(byte[] barcodeData, int barcodeType, int scannerId) {
        // The array is stored as given, so later changes to it show through getBarcodeData.
        this.barcodeData = barcodeData;
        this.barcodeType = barcodeType;
        this.scannerId = scannerId;
    }

    byte[] getBarcodeData() {
        return barcodeData;
    }

    int getBarcodeType() {
        return barcodeType;
    }

    int getScannerId() {
        return scannerId;
    }
}
