/*
 * Connect gets the RFID service singleton, remembers the address and registers this object as the
 * listener, so the service calls onData for each reader line and onDisconnected when the link
 * drops. Each line from onData goes into the queue set by SetQueue, so SetQueue must come before
 * the first line arrives. WriteData sends outgoing lines through the same service. ReConnect
 * repeats Connect with the address last tried.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.RfidServiceMgr;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

/**
 * The link to the device's built-in reader through the device's RFID service (RfidServiceMgr),
 * which relays command lines to the reader and its lines back into the queue given to SetQueue.
 */
class TransportSerial extends Transport implements RfidServiceMgr.Listener {

    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    private BlockingQueue<String> dataQueue;
    private RfidServiceMgr service;
    private String lastDeviceName;

    @Override
    public boolean Connect(String address) {
        try {
            // getInstance throwing IllegalStateException means the service is unavailable, so
            // Connect fails without touching lastDeviceName.
            service = RfidServiceMgr.getInstance();
        } catch (IllegalStateException e) {
            LOGGER.log(Level.INFO, "TransportSerial: " + e.getMessage());
            return false;
        }
        // The address is kept before connect is tried, so ReConnect retries the same address even
        // after a failed attempt.
        lastDeviceName = address;
        if (!service.connect(address, this)) {
            return false;
        }
        ReaderApi.sendNotification("connected", address);
        return true;
    }

    @Override
    public void Disconnect() {
        if (service != null) {
            service.disconnect();
        }
    }

    @Override
    public void onData(String line) {
        try {
            LOGGER.log(Level.INFO, "APP-Data:  <<<<<<<< " + line);
            // put waits while a bounded queue is full; if interrupted, the line is dropped after
            // logging.
            dataQueue.put(line);
        } catch (InterruptedException e) {
            LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    @Override
    public void onDisconnected(String device) {
        ReaderApi.sendNotification("disconnected", device);
    }

    @Override
    public void WriteData(String data) throws IOException {
        // This throws only until a Connect call has obtained the service.
        if (service == null) {
            throw new IOException("serial reader not connected");
        }
        LOGGER.log(Level.INFO, "APP-Data:  >>>>>>>>> " + data);
        service.write(data);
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
