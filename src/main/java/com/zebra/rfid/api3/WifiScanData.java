package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * One network found by a Wi-Fi scan: SSID, MAC address, security protocols and signal level.
 */
public class WifiScanData {
    public String ssid;
    public String macaddress;
    /**
     * Stored as given, not copied, and null until setProtocol runs.
     */
    public ArrayList<ENUM_WIFI_PROTOCOL_TYPE> protocol;
    /**
     * The public fields can also be set directly, bypassing the package-private setters.
     */
    public int level;

    void setssid(String ssid) {
        this.ssid = ssid;
    }

    void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    void setProtocol(ArrayList<ENUM_WIFI_PROTOCOL_TYPE> protocol) {
        this.protocol = protocol;
    }

    void setLevel(int level) {
        this.level = level;
    }
}
