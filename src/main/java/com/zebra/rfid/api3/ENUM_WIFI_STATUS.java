package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for checking WIFI status
 *
 */
public enum ENUM_WIFI_STATUS {
    /**
     * WIFI enabled
     */
    STATUS_ENABLED(0),
    /**
     * WIFI disabled
     */
    STATUS_DISABLED(1),
    /**
     * WIFI not supported
     */
    STATUS_NOTSUPPORTED(2);

    private int value;

    ENUM_WIFI_STATUS(int value) {
        this.value = value;
    }


    /**
     * @param ordinal Ordinal
     * @return Enum value
     */
    public static ENUM_WIFI_STATUS getEnum(String ordinal) {
        // Unboxes the parsed value to int. Only 0, 1 and 2 map to a status; anything else returns
        // null.
        int i = (Integer) ASCIIUtil.ParseValueTypeFromString(ordinal, "int");
        switch (i) {
            case 0:
                return STATUS_ENABLED;
            case 1:
                return STATUS_DISABLED;
            case 2:
                return STATUS_NOTSUPPORTED;
            default:
                return null;
        }
    }

    /**
     * Returns the constructor number that getEnum maps back to this constant.
     */
    public int getEnumValue() {
        return value;
    }
}
