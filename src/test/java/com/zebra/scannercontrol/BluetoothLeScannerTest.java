package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_BT_PROTOCOL;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_BT_SCANNER_CONFIG;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_COMMAND_OPCODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.ScannerStandIn;

/**
 * A Bluetooth LE scanner's session as an application runs it through SDKHandler, with the stand-in
 * scanner at the far end of the GATT connection that StandInGatt plays.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeScannerTest {
    private SDKHandler sdk;
    private final SDKHandlerTest.Events events = new SDKHandlerTest.Events();
    private final ScannerStandIn scanner = new ScannerStandIn("CS6080-SR", "21345520100042");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        sdk = new SDKHandler(app);
        sdk.dcssdkSetDelegate(events);
        sdk.dcssdkSubsribeForEvents(0xFF);
    }

    @After
    public void tearDown() {
        for (DCSScannerInfo active : sdk.dcssdkGetActiveScannersList()) {
            sdk.dcssdkTerminateCommunicationSession(active.getScannerID());
        }
        sdk.dcssdkClose();
    }

    /** Runs the main looper, where the SDK handles the GATT events, until the next event of the kind. */
    private static String await(BlockingQueue<String> queue) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            String event = queue.poll(50, TimeUnit.MILLISECONDS);
            if (event != null) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void listedScannerConnectsSendsBarcodesAnswersCommandsAndTerminates() throws Exception {
        StandInGatt.serve(ScannerDiscoveryTest.advertise("C0:11:22:33:44:55", "CS6080 1234"), scanner);
        sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_BT_LE);
        List<DCSScannerInfo> listed = sdk.dcssdkGetAvailableScannersList();
        assertEquals(1, listed.size());

        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkEstablishCommunicationSession(listed.get(0).getScannerID()));
        String established = await(events.sessions);
        int id = sdk.dcssdkGetActiveScannersList().get(0).getScannerID();
        assertEquals("established " + id + " CS6080-SR", established);

        long start = System.nanoTime();
        scanner.scan(3, "0123456789");
        assertEquals("0123456789 type 3 from " + id, await(events.barcodes));
        // the SDK acknowledges the barcode, then sends its decode flags and waits for the scanner's answer
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        assertTrue("barcode handled in " + millis + " ms", millis < 5000);

        StringBuilder outXml = new StringBuilder();
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_GET,
                "<inArgs><scannerID>" + id + "</scannerID><cmdArgs><arg-xml><attrib_list>534</attrib_list></arg-xml></cmdArgs></inArgs>", outXml));
        assertTrue(outXml.toString(), outXml.toString().contains("<value>21345520100042</value>"));

        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkTerminateCommunicationSession(id));
        assertEquals("terminated " + id, await(events.sessions));
    }

    @Test
    public void scannerAdvertisingThePairingBarcodesAddressComesUpByItself() throws Exception {
        String barcode = SDKHandlerTest.drawnBarcode(sdk.dcssdkGetPairingBarcode(DCSSDK_BT_PROTOCOL.SSI_BT_LE,
                DCSSDK_BT_SCANNER_CONFIG.FACTORY_TO_REALTIME_MODE));
        assertTrue(barcode, barcode.matches("\u0003PDFH17A[0-9A-F]{12}"));
        StandInGatt.serve(ScannerDiscoveryTest.advertise(barcode.substring(8).replaceAll("..(?!$)", "$0:"), "CS6080 1234"), scanner);

        sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_BT_LE);

        String established = await(events.sessions);
        assertEquals("established " + sdk.dcssdkGetActiveScannersList().get(0).getScannerID() + " CS6080-SR", established);
    }
}
