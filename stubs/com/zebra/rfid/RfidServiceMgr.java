package com.zebra.rfid;

/**
 * Stand-in for the client of the device's RFID service, an outside library that no registry
 * serves. Only getInstance is called. No such service runs on this host, so getInstance reports
 * it unavailable with IllegalStateException, as the client does when its service is not there.
 */
public final class RfidServiceMgr {

    private RfidServiceMgr() {
    }

    public static RfidServiceMgr getInstance() {
        throw new IllegalStateException("RFID service is not available");
    }
}
