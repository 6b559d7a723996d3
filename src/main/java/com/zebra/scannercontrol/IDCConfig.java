package com.zebra.scannercontrol;

/**
 * Intelligent document capture settings: whether IDC data is passed to the application as a
 * binary data event instead of being unpacked.
 */
public class IDCConfig {
    /**
     * Defaults to false, so IDC data is unpacked unless the application opts in. UsbScanner reads
     * this flag when an image of type 181 completes.
     */
    private boolean sendIDCDataAsBinaryEventEnabled;

    public boolean getSendIDCDataAsBinaryEventEnabledFlag() {
        return sendIDCDataAsBinaryEventEnabled;
    }

    public void setSendIDCDataAsBinaryEventEnabledFlag(boolean enabled) {
        this.sendIDCDataAsBinaryEventEnabled = enabled;
    }
}
