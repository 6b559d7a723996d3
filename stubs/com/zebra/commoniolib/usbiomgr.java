/*
 * Stand-in for com.zebra.commoniolib.usbiomgr, the scanner maker's USB CDC I/O library, which no
 * package registry serves. It is the byte transport of a USB CDC scanner over Android's USB host
 * API: it opens the scanner's CDC data interface, sends bytes on its bulk OUT endpoint and hands
 * every read from its bulk IN endpoint (one frame, as a read runs to the short packet that ends
 * what the scanner sent) to USBCDCScanner.postData. Only the members the scanner SDK calls.
 */
package com.zebra.commoniolib;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.zebra.scannercontrol.USBCDCScanner;

import java.util.Arrays;

public class usbiomgr {

    /** Told the user's answer when UsbConnect had to ask for permission to use the device. */
    public interface UsbPermissionStatusListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private static final int TIMEOUT_MS = 500;
    /** CDC SET_CONTROL_LINE_STATE, with DTR and RTS on, so the device starts sending. */
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int DTR_AND_RTS = 0x03;
    /** Longest SSI frame: a length of 255, then the two checksum bytes. */
    private static final int MAX_FRAME = 257;

    private final USBCDCScanner scanner;
    private final String packageName;
    private final UsbManager usbManager;
    private UsbPermissionStatusListener permissionListener;
    private UsbDeviceConnection connection;
    private UsbInterface dataInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private volatile boolean reading;

    private usbiomgr(Context context, USBCDCScanner scanner, String packageName) {
        this.scanner = scanner;
        this.packageName = packageName;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * A transport for the given scanner's USB device; packageName addresses the permission reply.
     */
    public static usbiomgr getInstance(Context context, USBCDCScanner scanner, String packageName) {
        return new usbiomgr(context, scanner, packageName);
    }

    public void setUsbPermissionStatusListener(UsbPermissionStatusListener listener) {
        this.permissionListener = listener;
    }

    /**
     * Opens the device's CDC data interface and starts reading. Without permission it asks for it
     * and returns false; the listener hears the answer.
     */
    public synchronized boolean UsbConnect(Context context) {
        UsbDevice device = scanner.getUsbDevice();
        if (device == null || usbManager == null) {
            return false;
        }
        if (!usbManager.hasPermission(device)) {
            requestPermission(context, device);
            return false;
        }
        int commInterface = 0;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                commInterface = usbInterface.getId();
            } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                dataInterface = usbInterface;
            }
        }
        if (dataInterface == null) {
            return false;
        }
        for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = dataInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = endpoint;
                } else {
                    outEndpoint = endpoint;
                }
            }
        }
        connection = usbManager.openDevice(device);
        if (inEndpoint == null || outEndpoint == null || connection == null
                || !connection.claimInterface(dataInterface, true)) {
            UsbDisconnect();
            return false;
        }
        connection.controlTransfer(UsbConstants.USB_TYPE_CLASS | 0x01, SET_CONTROL_LINE_STATE, DTR_AND_RTS,
                commInterface, null, 0, TIMEOUT_MS);
        reading = true;
        final UsbDeviceConnection readConnection = connection;
        final UsbEndpoint readEndpoint = inEndpoint;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                // room for a whole SSI frame in whole packets: a read ends at the frame's short packet
                int packet = Math.max(readEndpoint.getMaxPacketSize(), 64);
                byte[] buffer = new byte[(MAX_FRAME + packet - 1) / packet * packet];
                while (reading) {
                    int count = readConnection.bulkTransfer(readEndpoint, buffer, buffer.length, TIMEOUT_MS);
                    if (count > 0) {
                        scanner.postData(Arrays.copyOf(buffer, count));
                    }
                }
            }
        }, "usbiomgr reader");
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    /** Stops reading and closes the device. */
    public synchronized void UsbDisconnect() {
        reading = false;
        if (connection != null) {
            if (dataInterface != null) {
                connection.releaseInterface(dataInterface);
            }
            connection.close();
            connection = null;
        }
    }

    /** Writes the bytes to the scanner; nothing is sent while the device is not open. */
    public synchronized void send(byte[] data) {
        if (connection != null) {
            connection.bulkTransfer(outEndpoint, data, data.length, TIMEOUT_MS);
        }
    }

    private void requestPermission(final Context context, UsbDevice device) {
        String action = packageName + ".USB_PERMISSION";
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                context.unregisterReceiver(this);
                if (permissionListener == null) {
                    return;
                }
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    permissionListener.onPermissionGranted();
                } else {
                    permissionListener.onPermissionDenied();
                }
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        Intent reply = new Intent(action).setPackage(packageName);
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, reply, flags));
    }
}
