package com.zebra.rfid.api3;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;

/**
 * Names of the serial-service and USB readers the device reports, as Readers lists them: first the
 * readers of the device's RFID service (asked each time), then the USB reader RfidUsbMgr opened.
 */
class DeviceListMgr {

    /**
     * Holds only the names passed to add. Service readers are asked for on every getDeviceList and
     * never stored here.
     */
    private static final ArrayList<String> devices = new ArrayList<String>();

    static synchronized ArrayList<String> getDeviceList() {
        // A new list is built on each call, so callers can change it without touching devices.
        ArrayList<String> list = new ArrayList<String>();
        try {
            // The service readers come first. Without an RFID service the exception is swallowed
            // and only the added names are returned.
            list.addAll(RfidServiceMgr.getInstance().getDeviceList());
        } catch (IllegalStateException e) {
            // no RFID service on this device
        }
        list.addAll(devices);
        return list;
    }

    static synchronized void add(String device) {
        // Each name is kept once, even if add is called again with it.
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }

    static synchronized void reset() {
        devices.clear();
    }
}
