package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Names of the serial-service and USB readers the device reports, as Readers lists them. The
 * serial-service and USB reader links (not in this build yet) fill it.
 */
class DeviceListMgr {

    private static final ArrayList<String> devices = new ArrayList<String>();

    static synchronized ArrayList<String> getDeviceList() {
        return new ArrayList<String>(devices);
    }

    static synchronized void reset() {
        devices.clear();
    }
}
