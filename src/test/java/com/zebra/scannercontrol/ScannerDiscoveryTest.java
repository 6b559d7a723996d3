/*
 * Checks that a nearby Bluetooth LE scanner's advertisement is announced and listed once the SDK
 * switches to LE mode. setUp builds one handler per test with events subscribed and detection on.
 * advertise queues a scan result on Robolectric's LE scanner shadow, and the test then reads what
 * the delegate recorded and what the list holds.
 */
package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;

import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Discovery of Bluetooth LE scanners, as far as Robolectric's Bluetooth LE shadows go: scanners
 * are listed and announced. No session goes further here. (USB scanners: UsbScannerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerDiscoveryTest {
    private Application app;
    /**
     * Built fresh in each setUp and closed in tearDown, so no test sees another's scanners or
     * events.
     */
    private SDKHandler sdk;
    private final SDKHandlerTest.Events events = new SDKHandlerTest.Events();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the handler is built, so it starts with these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        sdk = new SDKHandler(app);
        sdk.dcssdkSetDelegate(events);
        // Subscribing before any mode is set lets the appearance raised inside
        // dcssdkSetOperationalMode reach events.
        sdk.dcssdkSubsribeForEvents(0xFF);
        sdk.dcssdkEnableAvailableScannersDetection(true);
    }

    @After
    public void tearDown() {
        sdk.dcssdkClose();
    }

    /**
     * Formats each listed scanner as its name, a space and its connection type, e.g. "CS6080 1234
     * DCSSDK_CONNTYPE_BT_LE".
     */
    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (DCSScannerInfo info : sdk.dcssdkGetAvailableScannersList()) {
            names.add(info.getScannerName() + " " + info.getConnectionType());
        }
        return names;
    }

    /**
     * Builds a 31-byte advertisement and queues one scan result for the device, with RSSI -50 and
     * timestamp 0, so the next LE scan reports it; unused bytes stay zero.
     */
    static BluetoothDevice advertise(String address, String name) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // flags, appearance, then the maker's data: company 0x01F1 and the address, low byte first
        byte[] advert = new byte[31];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 3, 0x19, (byte) 0xC1, 0x03, 9, (byte) 0xFF, (byte) 0xF1, 0x01}, 0, advert, 0, 11);
        // Walks the six address octets from first to last and stores them from index 16 down to
        // 11; for "C0:11:22:33:44:55", 0xC0 lands at 16 and 0x55 at 11.
        for (int i = 0; i < 6; i++) {
            advert[16 - i] = (byte) Integer.parseInt(address.substring(3 * i, 3 * i + 2), 16);
        }
        // Robolectric hands a scan its results when it starts
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advert), -50, 0));
        return device;
    }

    @Test
    public void bluetoothLeScannerAdvertisingIsAnnounced() {
        // Must run before the mode is set, since the scan result has to be queued before the SDK
        // starts its scan.
        advertise("C0:11:22:33:44:55", "CS6080 1234");

        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_BT_LE));

        // The appearance text carries the address, while the list entry below carries the
        // connection type instead.
        assertEquals("[CS6080 1234 C0:11:22:33:44:55]", events.appeared.toString());
        assertEquals(Arrays.asList("CS6080 1234 DCSSDK_CONNTYPE_BT_LE"), listed());
    }
}
