package com.zebra.scannercontrol;

/**
 * The text a pairing barcode encodes.
 */
public class BarcodeContent {
    private final String content;

    /**
     * Kept as given; BarCodeView encodes it as Code 128 on every draw.
     */
    public BarcodeContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
