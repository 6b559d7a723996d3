package com.zebra.scannercontrol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import standin.ScannerStandIn;

/**
 * Test wiring for scanners on USB: a SNAPI (HID) or CDC scanner device that Robolectric's UsbManager
 * lists, and shadows of UsbDeviceConnection and UsbRequest that play the Android USB host for it,
 * carrying the SDK's transfers to and from a stand-in scanner: HID output reports (SET_REPORT control
 * transfers) and input reports (requests queued on the interrupt IN endpoint) of a SNAPI scanner, and
 * bulk transfers of a CDC scanner's data interface. As on a host, a bulk IN transfer ends when the
 * buffer is full or at the short packet that ends what the scanner sent in one write.
 */
final class StandInUsbScanner {
    /**
     * Product IDs plug goes by. CDC gets a comm and a bulk data interface, and any other gets a
     * HID interface.
     */
    static final int SNAPI = 0x1900, CDC = 0x1701;
    /**
     * bmRequestType 0x21 is host-to-device, class, interface; request 0x09 is the HID class
     * SET_REPORT.
     */
    private static final int HID_SET_REPORT_TYPE = 0x21, HID_SET_REPORT = 0x09;

    /** The scanner plugged in last; every open connection's transfers go to it. */
    private static volatile ScannerStandIn scanner;
    /**
     * Set only when a CDC scanner is plugged in; bulk transfers use the pipes made last.
     */
    private static volatile OutputStream toScanner;
    private static volatile BlockingDeque<byte[]> fromScanner;

    private StandInUsbScanner() {
    }

    /** Plugs in a scanner with the given product ID (SNAPI or CDC), answered by the stand-in. */
    static UsbDevice plug(Context context, int productId, String product, ScannerStandIn standIn) throws IOException {
        scanner = standIn;
        UsbInterface[] interfaces;
        if (productId == CDC) {
            // Bit 7 of an endpoint address marks IN: 0x82 carries the scanner's data to the host
            // and 0x02 the host's to it, both in 64-byte packets.
            interfaces = new UsbInterface[] {usbInterface(0, UsbConstants.USB_CLASS_COMM),
                    usbInterface(1, UsbConstants.USB_CLASS_CDC_DATA,
                            new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                            new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0))};
            PipedInputStream in = new PipedInputStream(4096);
            toScanner = new PipedOutputStream(in);
            BlockingDeque<byte[]> transfers = new LinkedBlockingDeque<>();
            fromScanner = transfers;
            standIn.attach(in, new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[] {(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] buffer, int offset, int length) {
                    transfers.add(Arrays.copyOfRange(buffer, offset, offset + length));
                }
            });
        } else {
            interfaces = new UsbInterface[] {usbInterface(0, UsbConstants.USB_CLASS_HID,
                    new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 32, 1))};
        }
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(interfaces);
        // The device name differs by kind, so two plugs of different kinds in one test do not
        // share a name. The serial is "S" and the product ID in decimal, e.g. "S5889" for CDC.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/00" + (productId == CDC ? 3 : 4), 0x05E0, productId, 0, 0, 0, "Maker", product,
                "1.0", new UsbConfiguration[] {configuration}, null, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "S" + productId;
                    }
                });
        // Listed with permission already granted to the app.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    private static UsbInterface usbInterface(int id, int usbClass, UsbEndpoint... endpoints) {
        UsbInterface usbInterface = new UsbInterface(id, 0, null, usbClass, 0, 0);
        usbInterface.setEndpoints(endpoints);
        return usbInterface;
    }

    @Implements(UsbDeviceConnection.class)
    public static class ShadowScannerConnection extends ShadowUsbDeviceConnection {
        private UsbRequest queued;
        private ByteBuffer queuedBuffer;

        @Implementation
        protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length,
                int timeout) {
            // Only SET_REPORT reaches the scanner, trimmed to length. Any other control transfer
            // reports all length bytes done and goes nowhere.
            if (requestType == HID_SET_REPORT_TYPE && request == HID_SET_REPORT) {
                scanner.outputReport(Arrays.copyOf(buffer, length));
            }
            return length;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            try {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    toScanner.write(buffer, 0, length);
                    return length;
                }
                // An IN transfer waits up to timeout ms for the scanner's next write and gives -1
                // if none comes.
                byte[] transfer = fromScanner.poll(timeout, TimeUnit.MILLISECONDS);
                if (transfer == null) {
                    return -1;
                }
                // A write longer than the buffer is split, and the rest goes back to the front. So
                // a 100-byte write read 64 bytes at a time comes as 64, then 36.
                if (transfer.length > length) {
                    fromScanner.addFirst(Arrays.copyOfRange(transfer, length, transfer.length));
                }
                System.arraycopy(transfer, 0, buffer, 0, Math.min(length, transfer.length));
                return Math.min(length, transfer.length);
            } catch (IOException | InterruptedException e) {
                return -1;
            }
        }

        /** Completes the queued request with the scanner's next input report. */
        @Implementation
        protected UsbRequest requestWait() {
            try {
                byte[] report = scanner.inputReport();
                queuedBuffer.put(report, 0, Math.min(report.length, queuedBuffer.remaining()));
                // Only the request queued last is tracked, so one request is answered at a time.
                return queued;
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    @Implements(UsbRequest.class)
    public static class ShadowScannerRequest {
        @RealObject
        private UsbRequest request;
        private UsbDeviceConnection connection;

        @Implementation
        protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
            this.connection = connection;
            return true;
        }

        @Implementation
        protected boolean queue(ByteBuffer buffer, int length) {
            // Request and buffer are recorded on the connection's shadow for requestWait. The
            // buffer's remaining space, not length, bounds what is copied.
            ShadowScannerConnection host = Shadow.extract(connection);
            host.queued = request;
            host.queuedBuffer = buffer;
            return true;
        }
    }
}
