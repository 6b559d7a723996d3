package com.zebra.rfid.api3;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;

/**
 * Serial port of a USB reader over Android's USB host API: the bulk IN and OUT endpoints of the
 * device's CDC data interface. Reads and writes are bulk transfers with a timeout in milliseconds
 * (0 waits without limit); a read that times out returns 0.
 */
class UsbSerialPort {

    /** CDC SET_CONTROL_LINE_STATE to the communication interface (0), with DTR and RTS on, so the device starts sending. */
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    /**
     * Bit 0 is DTR and bit 1 is RTS; setting both gives 0x03.
     */
    private static final int DTR_AND_RTS = 0x03;

    private final UsbDevice device;
    private final UsbInterface dataInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private volatile UsbDeviceConnection connection;

    UsbSerialPort(UsbDevice device) {
        this.device = device;
        this.dataInterface = dataInterface(device);
        if (dataInterface != null) {
            // Only bulk endpoints are kept. If there are several in one direction, the last one
            // wins.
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
        }
    }

    /** The device's CDC data interface, or null when it has none (then it is no serial reader). */
    static UsbInterface dataInterface(UsbDevice device) {
        // The null check in the loop condition makes a null device return null instead of
        // throwing.
        for (int i = 0; device != null && i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                return device.getInterface(i);
            }
        }
        return null;
    }

    UsbDevice getDevice() {
        return device;
    }

    /** Opens the device (its permission must be granted) and claims the data interface. */
    void open(UsbManager usbManager) throws IOException {
        // Checked before opening, so a device without bulk endpoints never holds an open
        // connection.
        if (inEndpoint == null || outEndpoint == null) {
            throw new IOException("no bulk endpoints on " + device.getDeviceName());
        }
        UsbDeviceConnection opened = usbManager.openDevice(device);
        if (opened == null) {
            throw new IOException("cannot open " + device.getDeviceName());
        }
        // With force true, Android detaches a kernel driver bound to the interface. On failure the
        // connection is closed so it does not stay open.
        if (!opened.claimInterface(dataInterface, true)) {
            opened.close();
            throw new IOException("cannot claim the data interface of " + device.getDeviceName());
        }
        // Request type is class with the interface as recipient (0x01), host to device, with a 500
        // ms timeout. Its result is ignored, so open succeeds even if the device refuses the
        // request.
        opened.controlTransfer(UsbConstants.USB_TYPE_CLASS | 0x01, SET_CONTROL_LINE_STATE, DTR_AND_RTS, 0, null, 0, 500);
        // Published last, after the claim and line setup, so isOpen, read and write only see a
        // fully set-up connection.
        connection = opened;
    }

    boolean isOpen() {
        return connection != null;
    }

    void close() {
        // Cleared before the release, so reads and writes started afterwards fail with "port
        // closed" instead of using a closing connection.
        UsbDeviceConnection closing = connection;
        connection = null;
        if (closing != null) {
            closing.releaseInterface(dataInterface);
            closing.close();
        }
    }

    int read(byte[] dest, int timeoutMs) throws IOException {
        UsbDeviceConnection open = connection;
        if (open == null) {
            throw new IOException("port closed");
        }
        // bulkTransfer gives a negative count on timeout or error. Both become 0, so a read never
        // signals failure through its result.
        int count = open.bulkTransfer(inEndpoint, dest, dest.length, timeoutMs);
        return Math.max(count, 0);
    }

    int write(byte[] src, int timeoutMs) throws IOException {
        UsbDeviceConnection open = connection;
        if (open == null) {
            throw new IOException("port closed");
        }
        // Partial writes are possible; the caller gets the number of bytes sent.
        int count = open.bulkTransfer(outEndpoint, src, src.length, timeoutMs);
        if (count < 0) {
            throw new IOException("write failed on " + device.getDeviceName());
        }
        return count;
    }
}
