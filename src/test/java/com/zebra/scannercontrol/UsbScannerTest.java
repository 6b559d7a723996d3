/*
 * Runs SDKHandler against USB scanners plugged into Robolectric's USB shadows, with a
 * ScannerStandIn answering at the far end, in SNAPI and in CDC mode. Each test plugs a device with
 * StandInUsbScanner.plug, picks the operational mode, and checks which scanners SDKHandler lists
 * and reports as appeared. connectAndGetAttribute then opens a session and reads attribute 140,
 * whose value "2" is set when the ScannerStandIn is built. Barcodes the scanner sends come back
 * through the SDKHandlerTest.Events delegate as "data type t from id" strings. tearDown closes the
 * SDK before the ScannerStandIn.
 */
package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_COMMAND_OPCODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsbManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.ScannerStandIn;

/**
 * USB scanners (SNAPI and CDC) through SDKHandler, with the stand-in scanner at the far end of the
 * USB host shadows: listed, connected, sending barcodes and answering commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInUsbScanner.ShadowScannerConnection.class, StandInUsbScanner.ShadowScannerRequest.class})
public class UsbScannerTest {
    // Upper bound for each poll of the event queues; a poll that runs out yields null and fails
    // the assertEquals that wraps it.
    private static final long WAIT_SECONDS = 30;
    /** 72 characters: longer than one 64-byte USB packet. */
    private static final String LONG_BARCODE = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";

    private Application app;
    private SDKHandler sdk;
    private final SDKHandlerTest.Events events = new SDKHandlerTest.Events();
    // Attribute 140 of type 'B' with value "2" is what connectAndGetAttribute expects to read
    // back.
    private final ScannerStandIn scanner = new ScannerStandIn("DS8178-SR7U2100SGW", "21097010502345").attribute(140, 'B', "2");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sdk = new SDKHandler(app);
        // Session, appearance and barcode events land in the queues of this Events object; mask
        // 0xFF subscribes to all event bits.
        sdk.dcssdkSetDelegate(events);
        sdk.dcssdkSubsribeForEvents(0xFF);
        // Detection must be on before a device is plugged, so that the mode change lists it and
        // fills events.appeared.
        sdk.dcssdkEnableAvailableScannersDetection(true);
    }

    @After
    public void tearDown() throws InterruptedException {
        sdk.dcssdkClose();
        scanner.close();
    }

    /** Connects the one scanner listed, checks the session event, and reads attribute 140 through a command. */
    private int connectAndGetAttribute(List<DCSScannerInfo> listed) throws Exception {
        // Exactly one scanner must be listed, so in the CDC test the SNAPI device plugged beside
        // it must be left out.
        assertEquals(1, listed.size());
        int id = listed.get(0).getScannerID();
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkEstablishCommunicationSession(id));
        // The session event names the new scanner's ID and its model.
        assertEquals("established " + id + " DS8178-SR7U2100SGW", events.sessions.poll(WAIT_SECONDS, TimeUnit.SECONDS));
        StringBuilder outXml = new StringBuilder();
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(
                DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_GET, "<inArgs><scannerID>" + id
                        + "</scannerID><cmdArgs><arg-xml><attrib_list>140</attrib_list></arg-xml></cmdArgs></inArgs>", outXml));
        assertEquals("2", SDKHandlerTest.attributeValue(outXml, 140));
        return id;
    }

    @Test
    public void cdcScannerConnectsSendsBarcodesLongerThanAPacketAndAnswersCommands() throws Exception {
        // a SNAPI scanner beside it is not listed in the CDC mode
        StandInUsbScanner.plug(app, StandInUsbScanner.SNAPI, "SNAPI", scanner);
        // Both devices are backed by the same ScannerStandIn; only the CDC interface is expected
        // to be picked up in this mode.
        UsbDevice device = StandInUsbScanner.plug(app, StandInUsbScanner.CDC, "DS8178 CDC", scanner);
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC));
        assertEquals("[DS8178 CDC null]", events.appeared.toString());
        assertEquals(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC,
                sdk.dcssdkGetAvailableScannersList().get(0).getConnectionType());

        // without the user's permission the port does not open and no session starts
        ShadowUsbManager usb = shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE));
        // With permission revoked the port cannot open, so establishing a session fails.
        usb.revokePermission(device, app.getPackageName());
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_FAILURE,
                sdk.dcssdkEstablishCommunicationSession(sdk.dcssdkGetAvailableScannersList().get(0).getScannerID()));
        // Passing true restores the permission for the device before the real connection is made.
        usb.addOrUpdateUsbDevice(device, true);

        int id = connectAndGetAttribute(sdk.dcssdkGetAvailableScannersList());

        scanner.scan(3, "5901234123457");
        scanner.scan(17, LONG_BARCODE);
        // Barcodes are polled in the order they were scanned; the second, 72 characters long, must
        // be joined from more than one USB packet.
        assertEquals("5901234123457 type 3 from " + id, events.barcodes.poll(WAIT_SECONDS, TimeUnit.SECONDS));
        assertEquals(LONG_BARCODE + " type 17 from " + id, events.barcodes.poll(WAIT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void snapiScannerIsListedWithItsAssetInformationConnectsSendsBarcodesAndAnswersCommands() throws Exception {
        StandInUsbScanner.plug(app, StandInUsbScanner.SNAPI, "SNAPI", scanner);
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_SNAPI));
        List<DCSScannerInfo> listed = sdk.dcssdkGetAvailableScannersList();
        // A SNAPI scanner appears as model and serial taken from its asset information, not by the
        // "SNAPI" name it was plugged with.
        assertEquals("[DS8178:21097010502345 null]", events.appeared.toString());
        assertEquals(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI, listed.get(0).getConnectionType());

        int id = connectAndGetAttribute(listed);

        // in three decode reports
        scanner.scan(17, LONG_BARCODE);
        assertEquals(LONG_BARCODE + " type 17 from " + id, events.barcodes.poll(WAIT_SECONDS, TimeUnit.SECONDS));
    }

    @Test
    public void snapiScannerAnswersAGetOfAttributesThatTakesTwoReports() throws Exception {
        // 13 attributes: a request of 4 + 26 bytes, sent as 28 bytes and then 2
        StringBuilder list = new StringBuilder("140");
        // Adds attributes 141 to 152 with value attribute minus 100, for example 152 gives "52",
        // making 13 attributes together with 140.
        for (int attribute = 141; attribute <= 152; attribute++) {
            scanner.attribute(attribute, 'B', String.valueOf(attribute - 100));
            list.append(',').append(attribute);
        }
        StandInUsbScanner.plug(app, StandInUsbScanner.SNAPI, "SNAPI", scanner);
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_SNAPI));
        int id = sdk.dcssdkGetAvailableScannersList().get(0).getScannerID();
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkEstablishCommunicationSession(id));
        StringBuilder outXml = new StringBuilder();

        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(
                DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_GET, "<inArgs><scannerID>" + id
                        + "</scannerID><cmdArgs><arg-xml><attrib_list>" + list + "</attrib_list></arg-xml></cmdArgs></inArgs>", outXml));
        // Attribute 140 keeps the value "2" it was given when the ScannerStandIn was built.
        assertEquals("2", SDKHandlerTest.attributeValue(outXml, 140));
        for (int attribute = 141; attribute <= 152; attribute++) {
            assertEquals(String.valueOf(attribute - 100), SDKHandlerTest.attributeValue(outXml, attribute));
        }
    }
}
