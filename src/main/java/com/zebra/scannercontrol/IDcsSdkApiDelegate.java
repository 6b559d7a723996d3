/*
 * Callbacks through which the SDK reports scanner presence, sessions, captured data and firmware
 * update progress to the application.
 */
package com.zebra.scannercontrol;

/**
 * Events the scanner SDK passes to the application. They arrive on the SDK's worker threads.
 */
public interface IDcsSdkApiDelegate {
    void dcssdkEventScannerAppeared(DCSScannerInfo scannerInfo);

    /**
     * Disappearance and termination carry only the scanner ID, so an application that needs the
     * name or model must keep the DCSScannerInfo from the earlier appearance or session event.
     */
    void dcssdkEventScannerDisappeared(int scannerId);

    void dcssdkEventCommunicationSessionEstablished(DCSScannerInfo scannerInfo);

    void dcssdkEventCommunicationSessionTerminated(int scannerId);

    void dcssdkEventBarcode(byte[] barcodeData, int barcodeType, int scannerId);

    void dcssdkEventImage(byte[] imageData, int scannerId);

    void dcssdkEventVideo(byte[] videoFrame, int scannerId);

    void dcssdkEventBinaryData(byte[] binaryData, int scannerId);

    void dcssdkEventFirmwareUpdate(FirmwareUpdateEvent event);

    void dcssdkEventAuxScannerAppeared(DCSScannerInfo parentScanner, DCSScannerInfo auxScanner);
}
