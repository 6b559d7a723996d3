package com.zebra.rfid.api3;

/**
 * A Wi-Fi (WPA) notification of a sled: its type and the SSID it concerns.
 */
class WPA_EVENT {
    /**
     * Both fields stay null until their setters run, and the setters do not check the values.
     */
    private String type;
    private String ssid;

    void setType(String type) {
        this.type = type;
    }

    String getType() {
        return type;
    }

    void setssid(String ssid) {
        this.ssid = ssid;
    }

    String getssid() {
        return ssid;
    }
}
