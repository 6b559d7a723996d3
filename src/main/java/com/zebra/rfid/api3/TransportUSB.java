package com.zebra.rfid.api3;

import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

/**
 * The link to the reader on USB: the serial port that RfidUsbMgr opened (Readers' USB listing sets
 * RfidUsbMgr up). Commands go out through RFIDCommMgr; the reader's lines come from RfidUsbMgr
 * into the queue given to SetQueue. The port stays open after Disconnect, for listing and hot-plug.
 */
class TransportUSB extends Transport implements TransportBT.TransportHandler {

    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    private BlockingQueue<String> dataQueue;
    private RfidUsbMgr usbMgr;
    private String lastDeviceName;

    @Override
    public boolean Connect(String address) {
        // A null manager means there is no USB port to use, so connect fails without an exception.
        RfidUsbMgr manager = RfidUsbMgr.getInstance();
        if (manager == null) {
            return false;
        }
        try {
            manager.connect(address);
        } catch (RemoteException e) {
            LOGGER.log(Level.INFO, "TransportUSB: " + e.getMessage());
            return false;
        }
        // Set only after connect succeeds, so WriteData keeps refusing after a failed connect.
        usbMgr = manager;
        // Disconnect unregisters this handler but leaves the port open.
        usbMgr.setDataHandler(this);
        lastDeviceName = address;
        ReaderApi.sendNotification("connected", RFIDConnectionMgr.getRfidConnectionMgr().getReaderName());
        return true;
    }

    @Override
    public void Disconnect() {
        // Only detaches the handler; lines that arrive afterwards are not queued here.
        if (usbMgr != null) {
            usbMgr.setDataHandler(null);
            usbMgr = null;
        }
    }

    @Override
    public void dataReceivedFromTransport(String data) {
        try {
            LOGGER.log(Level.INFO, "APP-Data:  <<<<<<<< " + data);
            dataQueue.put(data);
        } catch (InterruptedException e) {
            LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    /** "disconnected" when the reader is unplugged. */
    @Override
    public void NotificationFromTransport(String msg) {
        ReaderApi.sendNotification(msg, RFIDConnectionMgr.getRfidConnectionMgr().getReaderName());
    }

    @Override
    public void WriteData(String data) throws IOException {
        // Read once into a local, so a concurrent Disconnect cannot null the field between the
        // null check and isWritable.
        RfidUsbMgr manager = usbMgr;
        if (manager == null || !manager.isWritable()) {
            throw new IOException("USB reader not connected");
        }
        LOGGER.log(Level.INFO, "APP-Data:  >>>>>>>>> " + data);
        // The write goes through RFIDCommMgr, not usbMgr; usbMgr only decides whether writing is
        // allowed.
        RFIDCommMgr.getInstance().StreamWrite(data, false);
    }

    @Override
    public void SetQueue(BlockingQueue<String> queue) {
        dataQueue = queue;
    }

    @Override
    public boolean ReConnect() {
        return Connect(lastDeviceName);
    }
}
