package com.zebra.rfid.api3;

/**
 * Enumeration class for the Wi-Fi (wpaconfig) operations of a sled reader
 *
 */
public enum ENUM_WIFI_COMMAND_TYPE {
    /**
     * Set the configuration of a profile
     */
    WIFI_SETCONFIG,
    /**
     * Get the Wi-Fi status
     */
    WIFI_GETSTATUS,
    /**
     * Enable Wi-Fi
     */
    WIFI_ENABLE,
    /**
     * Disable Wi-Fi
     */
    WIFI_DISABLE,
    /**
     * Add a profile
     */
    WIFI_ADDBSS,
    /**
     * Delete a profile
     */
    WIFI_DELETEBSS,
    /**
     * List the profiles
     */
    WIFI_lISTBSS,
    /**
     * Save the profiles
     */
    WIFI_SAVEBSS,
    /**
     * Scan for networks
     */
    WIFI_SCAN,
    /**
     * Connect to a network
     */
    WIFI_CONNECT,
    /**
     * Disconnect from the network
     */
    WIFI_DISCONNECT,
    /**
     * List the certificates
     */
    WIFI_GET_CERTIFICATES,
    /**
     * Set the preferred network
     */
    WIFI_PREFERRED
}
