package com.zebra.scannercontrol;

/**
 * Progress of a firmware update, passed to the application's dcssdkEventFirmwareUpdate.
 */
public class FirmwareUpdateEvent {
    /**
     * Fields are fixed at construction. scannerInfo is held by reference, so later changes to that
     * object show through the event.
     */
    private final DCSSDKDefs.DCSSDK_FU_EVENT_TYPE eventType;
    private final int maxRecords;
    private final int swComponent;
    private final int currentRecord;
    private final DCSSDKDefs.DCSSDK_RESULT status;
    private final DCSScannerInfo scannerInfo;

    /**
     * @param reserved always 0 from the SDK; not kept
     */
    FirmwareUpdateEvent(DCSSDKDefs.DCSSDK_FU_EVENT_TYPE eventType, int maxRecords, int swComponent,
                        int currentRecord, int reserved, DCSSDKDefs.DCSSDK_RESULT status,
                        DCSScannerInfo scannerInfo) {
        // reserved is dropped; no getter exposes it.
        this.eventType = eventType;
        this.maxRecords = maxRecords;
        this.swComponent = swComponent;
        this.currentRecord = currentRecord;
        this.status = status;
        this.scannerInfo = scannerInfo;
    }

    public DCSSDKDefs.DCSSDK_FU_EVENT_TYPE getEventType() {
        return eventType;
    }

    /** Number of records in the firmware file. */
    public int getMaxRecords() {
        return maxRecords;
    }

    /** Software component whose download starts (SCANNER_UF_DL_START). */
    public int getSwComponent() {
        return swComponent;
    }

    /** Record just downloaded (SCANNER_UF_DL_PROGRESS). */
    public int getCurrentRecord() {
        return currentRecord;
    }

    /**
     * The status the SDK passed in; it may be null if the SDK passed none.
     */
    public DCSSDKDefs.DCSSDK_RESULT getStatus() {
        return status;
    }

    public DCSScannerInfo getScannerInfo() {
        return scannerInfo;
    }
}
