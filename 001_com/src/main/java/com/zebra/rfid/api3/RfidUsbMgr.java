package com.zebra.rfid.api3;

import android.content.Context;
import android.os.RemoteException;

/**
 * Manager of the USB-serial reader link (MC3300R sled), with the members Readers uses. The link
 * itself (serial port, data path, reader query that sets readerName) is not in this build yet, so
 * connect reports it unavailable.
 */
class RfidUsbMgr {

    static String readerName;
    private static RfidUsbMgr instance;
    private final Context context;

    private RfidUsbMgr(Context context) {
        this.context = context;
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RfidUsbMgr(context);
        }
    }

    static synchronized RfidUsbMgr getInstance() {
        return instance;
    }

    void connect(String device) throws RemoteException {
        throw new RemoteException("USB reader link not available: " + device);
    }
}
