package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for checking WIFI state
 *
 */
public enum ENUM_WIFI_STATE {
    /**
     * WIFI connected
     */
    STATE_CONNECTED(0),
    /**
     * WIFI disconnected
     */
    STATE_DISCONNECTED(1),
    /**
     * WIFI on
     */
    STATE_ON(2),
    /**
     * WIFI off
     */
    STATE_OFF(3);

    private int value;

    ENUM_WIFI_STATE(int value) {
        this.value = value;
    }


    /**
     * @param ordinal Ordinal
     * @return Enum value
     */
    public static ENUM_WIFI_STATE getEnum(String ordinal) {
        // Unboxes the parsed value to int. Numbers other than 0 to 3 return null, so callers must
        // handle a missing state.
        int i = (Integer) ASCIIUtil.ParseValueTypeFromString(ordinal, "int");
        switch (i) {
            case 0:
                return STATE_CONNECTED;
            case 1:
                return STATE_DISCONNECTED;
            case 2:
                return STATE_ON;
            case 3:
                return STATE_OFF;
            default:
                return null;
        }
    }

    /**
     * Returns the constructor number, the same code getEnum reads.
     */
    public int getEnumValue() {
        return value;
    }
}
