package com.zebra.scannercontrol;

import java.util.HashMap;

/**
 * A scanner as the application sees it: ID, name, model, hardware serial number (the Bluetooth
 * address for Bluetooth scanners), connection type, whether a session is active, and the
 * auxiliary scanners cascaded behind it, keyed by hop index.
 */
public class DCSScannerInfo {
    /**
     * The int passed as scannerId to the API calls and delegate events for this scanner.
     */
    private int scannerID;
    private String scannerName;
    private String scannerModel;
    private String scannerHWSerialNumber;
    private DCSSDKDefs.DCSSDK_CONN_TYPES connectionType;
    private boolean active;
    private boolean autoCommunicationSessionReestablishment;
    private boolean initializing;
    /**
     * Package-private with no setter, so only code in this package fills it. It starts null, so
     * getAuxiliaryScanners can return null until then.
     */
    HashMap<Integer, DCSScannerInfo> auxiliaryScanners;

    public int getScannerID() {
        return scannerID;
    }

    public void setScannerID(int scannerID) {
        this.scannerID = scannerID;
    }

    public String getScannerName() {
        return scannerName;
    }

    public void setScannerName(String scannerName) {
        this.scannerName = scannerName;
    }

    public String getScannerModel() {
        return scannerModel;
    }

    public void setScannerModel(String scannerModel) {
        this.scannerModel = scannerModel;
    }

    public String getScannerHWSerialNumber() {
        return scannerHWSerialNumber;
    }

    public void setScannerHWSerialNumber(String scannerHWSerialNumber) {
        this.scannerHWSerialNumber = scannerHWSerialNumber;
    }

    public DCSSDKDefs.DCSSDK_CONN_TYPES getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES connectionType) {
        this.connectionType = connectionType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isAutoCommunicationSessionReestablishment() {
        return autoCommunicationSessionReestablishment;
    }

    public void setAutoCommunicationSessionReestablishment(boolean enabled) {
        this.autoCommunicationSessionReestablishment = enabled;
    }

    /** True while a USB scanner is being opened and set up. */
    public boolean isInitializing() {
        return initializing;
    }

    public void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    /**
     * Returns the live map, not a copy: changes made through it change this scanner's record.
     */
    public HashMap<Integer, DCSScannerInfo> getAuxiliaryScanners() {
        return auxiliaryScanners;
    }
}
