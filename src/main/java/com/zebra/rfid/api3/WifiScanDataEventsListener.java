package com.zebra.rfid.api3;

/**
 * Receives the Wi-Fi networks a sled reports while it scans.
 */
public interface WifiScanDataEventsListener {

    /**
     * One call per event object; what it holds is defined by RfidWifiScanEvents.
     */
    void eventWifiScanNotify(RfidWifiScanEvents rfidWifiScanEvents);
}
