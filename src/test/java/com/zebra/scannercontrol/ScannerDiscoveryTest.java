package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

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
 * Discovery of USB (SNAPI and CDC) and Bluetooth LE scanners, as far as Robolectric's USB and
 * Bluetooth LE shadows go: scanners are listed and announced. No session goes further here.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerDiscoveryTest {
    private Application app;
    private SDKHandler sdk;
    private final SDKHandlerTest.Events events = new SDKHandlerTest.Events();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        sdk = new SDKHandler(app);
        sdk.dcssdkSetDelegate(events);
        sdk.dcssdkSubsribeForEvents(0xFF);
        sdk.dcssdkEnableAvailableScannersDetection(true);
    }

    @After
    public void tearDown() {
        sdk.dcssdkClose();
    }

    private static UsbInterface usbInterface(int id, int usbClass, UsbEndpoint... endpoints) {
        UsbInterface usbInterface = new UsbInterface(id, 0, null, usbClass, 0, 0);
        usbInterface.setEndpoints(endpoints);
        return usbInterface;
    }

    private UsbDevice attach(String path, int productId, String product, UsbInterface... interfaces) {
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(interfaces);
        UsbDevice device = new UsbDevice.Builder(path, 0x05E0, productId, 0, 0, 0, "Maker", product, "1.0",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "S" + productId;
                    }
                });
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (DCSScannerInfo info : sdk.dcssdkGetAvailableScannersList()) {
            names.add(info.getScannerName() + " " + info.getConnectionType());
        }
        return names;
    }

    @Test
    public void usbCdcScannerIsListedByProductName() {
        attach("/dev/bus/usb/001/003", 0x1701, "DS8178 CDC",
                usbInterface(0, UsbConstants.USB_CLASS_COMM, new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 1)),
                usbInterface(1, UsbConstants.USB_CLASS_CDC_DATA, new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                        new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)));
        attach("/dev/bus/usb/001/004", 0x1900, "SNAPI", usbInterface(0, UsbConstants.USB_CLASS_HID));

        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC));

        assertEquals("[DS8178 CDC null]", events.appeared.toString());
        assertEquals(Arrays.asList("DS8178 CDC DCSSDK_CONNTYPE_USB_CDC"), listed());
    }

    @Test
    public void usbSnapiScannerIsListedAfterItsInitialization() {
        attach("/dev/bus/usb/001/004", 0x1900, "SNAPI",
                usbInterface(0, UsbConstants.USB_CLASS_HID, new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 32, 1)));

        // the scanner's initialization waits out each command: Robolectric keeps no HID output reports to answer
        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_SNAPI));

        assertEquals("[/dev/bus/usb/001/004 null]", events.appeared.toString());
        assertEquals(Arrays.asList("/dev/bus/usb/001/004 DCSSDK_CONNTYPE_USB_SNAPI"), listed());
    }

    static BluetoothDevice advertise(String address, String name) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // flags, appearance, then the maker's data: company 0x01F1 and the address, low byte first
        byte[] advert = new byte[31];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 3, 0x19, (byte) 0xC1, 0x03, 9, (byte) 0xFF, (byte) 0xF1, 0x01}, 0, advert, 0, 11);
        for (int i = 0; i < 6; i++) {
            advert[16 - i] = (byte) Integer.parseInt(address.substring(3 * i, 3 * i + 2), 16);
        }
        // Robolectric hands a scan its results when it starts
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advert), -50, 0));
        return device;
    }

    @Test
    public void bluetoothLeScannerAdvertisingIsAnnounced() {
        advertise("C0:11:22:33:44:55", "CS6080 1234");

        assertEquals(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_BT_LE));

        assertEquals("[CS6080 1234 C0:11:22:33:44:55]", events.appeared.toString());
        assertEquals(Arrays.asList("CS6080 1234 DCSSDK_CONNTYPE_BT_LE"), listed());
    }
}
