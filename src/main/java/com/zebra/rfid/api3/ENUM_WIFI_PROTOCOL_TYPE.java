package com.zebra.rfid.api3;

/**
 * Enumeration class for the security protocol of a Wi-Fi network
 *
 */
public enum ENUM_WIFI_PROTOCOL_TYPE {
    /**
     * Pre-shared key
     */
    WPAPSK,
    /**
     * IEEE 802.1X authentication
     */
    IEEE8021X,
    /**
     * Open network
     */
    No_Encryption,
    /**
     * Declaration order fixes ordinal(), so adding a constant above UNSUPPORTED shifts the ordinal
     * of UNSUPPORTED.
     */
    WPA_Personal_TKIP,
    WPA2_Personal_CCMP,
    WPA3_Personal_SAE,
    WPA2_Enterprise_CCMP,
    WPA3_Enterprise_CCMP,
    WPA3_Enterprise_CCMP_256,
    WPA3_Enterprise_GCMP_128,
    WPA3_Enterprise_GCMP_256_SHA256,
    WPA3_Enterprise_GCMP_256_SUITEB_192,
    /**
     * A protocol the library does not know
     */
    UNSUPPORTED
}
