package com.zebra.rfid.api3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import standin.RfidReaderStandIn;

/**
 * Test wiring for the sled on USB: a device with a CDC data interface that Robolectric's UsbManager
 * lists, and a shadow of UsbDeviceConnection whose bulk transfers carry bytes to and from a stand-in
 * reader. (Robolectric's own shadow writes every bulk transfer, IN ones too, to one outgoing pipe.)
 */
final class StandInUsb {

    /** The cable of the sled plugged in last; bulk transfers of every open connection use it. */
    private static volatile Pipe toReader, fromReader;

    private StandInUsb() {
    }

    /** Plugs in a sled with the given USB serial number, answered by the stand-in; the app hears it. */
    static UsbDevice plug(Context context, String serial, RfidReaderStandIn reader) {
        UsbInterface comm = new UsbInterface(0, 0, "comm", UsbConstants.USB_CLASS_COMM, 2, 1);
        comm.setEndpoints(new Parcelable[0]);
        UsbInterface data = new UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[] {
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "cdc", 0x80, 50);
        configuration.setInterfaces(new Parcelable[] {comm, data});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 2, 0, 0, "maker", "sled",
                "1.0", new UsbConfiguration[] {configuration}, serial, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }
                });
        toReader = new Pipe();
        fromReader = new Pipe();
        reader.serve(toReader.in(), fromReader.out());
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        deliver(context, UsbManager.ACTION_USB_DEVICE_ATTACHED, device);
        return device;
    }

    /** Unplugs the sled: the app hears it, then the reader's line goes dead. */
    static void unplug(Context context, UsbDevice device) {
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        deliver(context, UsbManager.ACTION_USB_DEVICE_DETACHED, device);
        toReader.close();
        fromReader.close();
    }

    private static void deliver(Context context, String action, UsbDevice device) {
        context.sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Implements(UsbDeviceConnection.class)
    public static class ShadowStandInConnection extends ShadowUsbDeviceConnection {
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                return fromReader.read(buffer, length, timeout);
            }
            return toReader.write(buffer, length);
        }
    }

    /** One direction of the cable: bytes written wait until read; reads may time out (0: no limit). */
    static final class Pipe {
        private byte[] bytes = new byte[0];
        private boolean closed;

        synchronized int write(byte[] buffer, int length) {
            if (closed) {
                return -1;
            }
            byte[] joined = Arrays.copyOf(bytes, bytes.length + length);
            System.arraycopy(buffer, 0, joined, bytes.length, length);
            bytes = joined;
            notifyAll();
            return length;
        }

        synchronized int read(byte[] buffer, int length, int timeoutMs) {
            long end = System.currentTimeMillis() + timeoutMs;
            try {
                while (bytes.length == 0 && !closed) {
                    long left = timeoutMs == 0 ? 0 : end - System.currentTimeMillis();
                    if (timeoutMs != 0 && left <= 0) {
                        return -1;
                    }
                    wait(left);
                }
            } catch (InterruptedException e) {
                return -1;
            }
            if (bytes.length == 0) {
                return -1;
            }
            int count = Math.min(length, bytes.length);
            System.arraycopy(bytes, 0, buffer, 0, count);
            bytes = Arrays.copyOfRange(bytes, count, bytes.length);
            return count;
        }

        synchronized void close() {
            closed = true;
            notifyAll();
        }

        InputStream in() {
            return new InputStream() {
                @Override
                public int read() {
                    byte[] one = new byte[1];
                    return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
                }

                @Override
                public int read(byte[] buffer, int offset, int length) {
                    byte[] chunk = new byte[length];
                    int count = Pipe.this.read(chunk, length, 0);
                    if (count > 0) {
                        System.arraycopy(chunk, 0, buffer, offset, count);
                    }
                    return count;
                }
            };
        }

        OutputStream out() {
            return new OutputStream() {
                @Override
                public void write(int b) {
                    Pipe.this.write(new byte[] {(byte) b}, 1);
                }

                @Override
                public void write(byte[] buffer, int offset, int length) {
                    Pipe.this.write(Arrays.copyOfRange(buffer, offset, offset + length), length);
                }
            };
        }
    }
}
