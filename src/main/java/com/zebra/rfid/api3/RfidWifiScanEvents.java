/*
 * Event object that pairs a source, held by EventObject, with one Wi-Fi scan payload that a
 * listener reads back through getWifiScanEventData.
 */
package com.zebra.rfid.api3;

import java.util.EventObject;

/**
 * Carries one WifiScanEventData, which is null until setWifiScanEventtData is called.
 */
public class RfidWifiScanEvents extends EventObject {

    private Events.WifiScanEventData wifiScanEventData = null;

    public RfidWifiScanEvents(Object source) {
        super(source);
    }

    public Events.WifiScanEventData getWifiScanEventData() {
        return wifiScanEventData;
    }

    /**
     * Stores the given reference and replaces any earlier payload; passing null makes the getter
     * return null again.
     */
    public void setWifiScanEventtData(Events.WifiScanEventData wifiScanEventData) {
        this.wifiScanEventData = wifiScanEventData;
    }
}
