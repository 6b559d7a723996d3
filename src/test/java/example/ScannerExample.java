package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_COMMAND_OPCODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_EVENT;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE;
import com.zebra.scannercontrol.DCSScannerInfo;
import com.zebra.scannercontrol.FirmwareUpdateEvent;
import com.zebra.scannercontrol.IDcsSdkApiDelegate;
import com.zebra.scannercontrol.SDKHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ScannerStandIn;

/**
 * The README's scanner example (mvn -q test -Dtest=ScannerExample): an app drives a Bluetooth
 * barcode scanner through the scanner SDK. The scanner is the stand-in, paired with the phone and
 * answering at the far end of Robolectric's RFCOMM socket.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerExample {

    /** The app's side: prints the sessions and barcodes the SDK reports. */
    static class App implements IDcsSdkApiDelegate {
        /**
         * A blocking queue lets printNext wait for an event that is added after the call that
         * caused it returns.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        @Override
        public void dcssdkEventCommunicationSessionEstablished(DCSScannerInfo scanner) {
            // Uses the info passed with the event, so the ID printed here can be compared with the
            // one listed earlier.
            events.add("connected: scanner " + scanner.getScannerID() + ", model " + scanner.getScannerModel());
        }

        @Override
        public void dcssdkEventCommunicationSessionTerminated(int scannerId) {
            events.add("disconnected: scanner " + scannerId);
        }

        @Override
        public void dcssdkEventBarcode(byte[] data, int type, int scannerId) {
            // ISO-8859-1 maps each byte to one character, so every byte value survives; data
            // "0123456789" with type 3 gives barcode: "0123456789" (symbology 3).
            events.add("barcode: \"" + new String(data, StandardCharsets.ISO_8859_1) + "\" (symbology " + type + ")");
        }

        /**
         * This and the empty callbacks below do nothing; the test subscribes only to barcode,
         * session establishment and session termination events.
         */
        @Override
        public void dcssdkEventScannerAppeared(DCSScannerInfo scanner) {
        }

        @Override
        public void dcssdkEventScannerDisappeared(int scannerId) {
        }

        @Override
        public void dcssdkEventImage(byte[] image, int scannerId) {
        }

        @Override
        public void dcssdkEventVideo(byte[] frame, int scannerId) {
        }

        @Override
        public void dcssdkEventBinaryData(byte[] data, int scannerId) {
        }

        @Override
        public void dcssdkEventFirmwareUpdate(FirmwareUpdateEvent event) {
        }

        @Override
        public void dcssdkEventAuxScannerAppeared(DCSScannerInfo parent, DCSScannerInfo aux) {
        }

        void printNext() throws InterruptedException {
            // If nothing arrives within 30 seconds, poll returns null and "null" is printed
            // instead of the test hanging.
            System.out.println(events.poll(30, TimeUnit.SECONDS));
        }
    }

    @Test
    public void run() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        // The scanner, paired with the phone; the stand-in answers on its RFCOMM socket.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("RS5100 2209");
        shadowOf(device).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.Major.PERIPHERAL));
        // Makes this device the adapter's only bonded device.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        ScannerStandIn scanner = new ScannerStandIn("RS5100-SR", "22091520500123");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        scanner.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        // The app: set up the SDK, list the scanners in Bluetooth mode and connect the first.
        App app = new App();
        SDKHandler sdk = new SDKHandler(context);
        sdk.dcssdkSetDelegate(app);
        sdk.dcssdkSubsribeForEvents(DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value
                | DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value | DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value);
        sdk.dcssdkSetOperationalMode(DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL);
        // get(0) throws if the list is empty, so the example stops here when no scanner is listed.
        DCSScannerInfo listed = sdk.dcssdkGetAvailableScannersList().get(0);
        System.out.println("listed: scanner " + listed.getScannerID() + ", " + listed.getScannerName()
                + " at " + listed.getScannerHWSerialNumber());
        int id = listed.getScannerID();
        System.out.println("connect: " + sdk.dcssdkEstablishCommunicationSession(id));
        // Waits for the session-established event, which may arrive after the connect call
        // returns.
        app.printNext();

        // The user scans two barcodes.
        scanner.scan(3, "0123456789");
        scanner.scan(11, "EXAMPLE-42");
        // Two printNext calls match the two scans, so they print in the order the scans were made.
        app.printNext();
        app.printNext();

        // Read the serial number attribute (534).
        StringBuilder outXml = new StringBuilder();
        // Asks for attribute 534 of the connected scanner; the reply XML is appended to outXml.
        sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE.DCSSDK_RSM_ATTR_GET, "<inArgs><scannerID>" + id
                + "</scannerID><cmdArgs><arg-xml><attrib_list>534</attrib_list></arg-xml></cmdArgs></inArgs>", outXml);
        // The lazy group stops at the first closing value tag, so only the first value is taken.
        Matcher value = Pattern.compile("<value>(.*?)</value>").matcher(outXml);
        System.out.println("attribute 534 (serial number): " + (value.find() ? value.group(1) : outXml));

        System.out.println("disconnect: " + sdk.dcssdkTerminateCommunicationSession(id));
        app.printNext();
        sdk.dcssdkClose();
        scanner.close();
    }
}
