/*
 * The application's entry points into the scanner SDK: setup (delegate, close, version), pairing
 * barcodes, discovery and topology scanning, session control, commands with XML in and out, and
 * IDC settings. Calls that act return a DCSSDK_RESULT, while queries return their value directly.
 */
package com.zebra.scannercontrol;

import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_BT_PROTOCOL;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_BT_SCANNER_CONFIG;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_COMMAND_OPCODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT;

import java.util.List;

/**
 * The scanner SDK an application calls; SDKHandler implements it. Events come back through the
 * IDcsSdkApiDelegate set with dcssdkSetDelegate.
 */
public interface IDcsSdkApi {
    DCSSDK_RESULT dcssdkSetDelegate(IDcsSdkApiDelegate delegate);

    DCSSDK_RESULT dcssdkClose();

    String dcssdkGetVersion();

    /**
     * Both overloads return a pairing barcode for the given Bluetooth protocol and scanner
     * configuration; only this one takes a Bluetooth address.
     */
    BarCodeView dcssdkGetPairingBarcode(DCSSDK_BT_PROTOCOL btProtocol, DCSSDK_BT_SCANNER_CONFIG scannerConfig, String btAddress);

    BarCodeView dcssdkGetPairingBarcode(DCSSDK_BT_PROTOCOL btProtocol, DCSSDK_BT_SCANNER_CONFIG scannerConfig);

    DCSSDK_RESULT dcssdkSetBTAddress(String btAddress);

    DCSSDK_RESULT dcssdkClearBTAddress();

    BarCodeView dcssdkGetUSBSNAPIWithImagingBarcode();

    DCSSDK_RESULT dcssdkStartScanForTopologyChanges();

    DCSSDK_RESULT dcssdkSetOperationalMode(DCSSDK_MODE operationalMode);

    /**
     * The mask is an OR of DCSSDK_EVENT values, e.g. DCSSDK_EVENT_BARCODE |
     * DCSSDK_EVENT_SESSION_ESTABLISHMENT is 1 | 64 = 65.
     */
    DCSSDK_RESULT dcssdkSubsribeForEvents(int notificationsMask);

    DCSSDK_RESULT dcssdkUnsubsribeForEvents(int notificationsMask);

    /**
     * This overload fills a list the caller supplies and returns a result code; the next one
     * returns the list itself.
     */
    DCSSDK_RESULT dcssdkGetAvailableScannersList(List<DCSScannerInfo> availableScannersList);

    List<DCSScannerInfo> dcssdkGetAvailableScannersList();

    DCSSDK_RESULT dcssdkStartScanForAvailableDevices();

    DCSSDK_RESULT dcssdkStopScanningDevices();

    DCSSDK_RESULT dcssdkGetActiveScannersList(List<DCSScannerInfo> activeScannersList);

    List<DCSScannerInfo> dcssdkGetActiveScannersList();

    DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerId);

    DCSSDK_RESULT dcssdkTerminateCommunicationSession(int scannerId);

    DCSSDK_RESULT dcssdkEnableAvailableScannersDetection(boolean enable);

    DCSSDK_RESULT dcssdkEnableBluetoothScannersDiscovery(boolean enable);

    DCSSDK_RESULT dcssdkSetSTCEnabledState(boolean discoveryState);

    DCSSDK_RESULT dcssdkEnableAutomaticSessionReestablishment(boolean enable, int scannerId);

    /**
     * The opcode selects the command, inXML carries its arguments and the reply XML is written
     * into outXML; the overloads differ in whether a scanner ID is passed and whether the reply
     * comes back in a StringBuilder or as the returned String.
     */
    DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE opcode, String inXML, StringBuilder outXML, int scannerId);

    DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE opcode, String inXML, StringBuilder outXML);

    String dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE opcode, String inXML);

    DCSSDK_RESULT dcssdkExecuteSSICommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE opcode, String inXML, StringBuilder outXML, int scannerId);

    DCSSDK_RESULT dcssdkSetIDCConfig(IDCConfig config);

    IDCConfig dcssdkGetIDCConfig();
}
