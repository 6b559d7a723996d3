package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for checking the trigger type
 *
 */
public enum ENUM_NEW_KEYLAYOUT_TYPE {
    /**
     * RFID
     */
    RFID(0),
    /**
     * Sled scan
     */
    SLED_SCAN(1),
    /**
     * Terminal scan
     */
    TERMINAL_SCAN(2),
    /**
     * Scan Notify
     */
    SCAN_NOTIFY(3),
    /**
     * No Action
     */
    NO_ACTION(4);

    private int value;

    ENUM_NEW_KEYLAYOUT_TYPE(int value) {
        this.value = value;
    }


    /**
     * @param ordinal Ordinal
     * @return Enum value
     */
    public static ENUM_NEW_KEYLAYOUT_TYPE getEnum(String ordinal) {
        // Unboxes the parsed value to int. Only 0 to 4 map to a constant; any other number returns
        // null.
        int i = (Integer) ASCIIUtil.ParseValueTypeFromString(ordinal, "int");
        switch (i) {
            case 0:
                return RFID;
            case 1:
                return SLED_SCAN;
            case 2:
                return TERMINAL_SCAN;
            case 3:
                return SCAN_NOTIFY;
            case 4:
                return NO_ACTION;
            default:
                return null;
        }
    }

    /**
     * Returns the constructor number, which matches the case getEnum uses for this constant.
     */
    public int getEnumValue() {
        return value;
    }
}
