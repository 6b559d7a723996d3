package com.zebra.rfid.api3;

/**
 * Enumeration class for the Wi-Fi bands a sled reader may use
 *
 */
public enum ENUM_WIFI_CHANNELBAND_TYPE {
    /**
     * 2.4 GHz only
     */
    WIFI_WPA2_4GZ,
    /**
     * 5 GHz channels without DFS
     */
    WIFI_WPA5GZ_NODFS,
    /**
     * 5 GHz DFS channels
     */
    WIFI_WPA5GZ_DFS,
    /**
     * 2.4 GHz and 5 GHz channels without DFS
     */
    WIFI_WPA2_4GZ_5GZ_NODFS,
    /**
     * 2.4 GHz and 5 GHz DFS channels
     */
    WIFI_WPA2_4GZ_5GZ_DFS,
    /**
     * All 5 GHz channels
     */
    WIFI_WPA5GZ_DFS_NODFS,
    /**
     * All 2.4 GHz and 5 GHz channels
     */
    WIFI_WPA2_4GZ_5GZ_DFS_NODFS
}
