package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for checking the trigger type
 *
 */
public enum ENUM_KEYLAYOUT_TYPE {
    /**
     * Upper trigger used for RFID
     */
    UPPER_TRIGGER_FOR_RFID(0),
    /**
     * Upper trigger used for barcode scanning
     */
    UPPER_TRIGGER_FOR_SCAN(1),
    /**
     * Lower trigger used for sled scanning
     */
    LOWER_TRIGGER_FOR_SLED_SCAN(2),
    /**
     * Upper trigger used for sled scanning
     */
    UPPER_TRIGGER_FOR_SLED_SCAN(3);

    private int value;

    ENUM_KEYLAYOUT_TYPE(int value) {
        this.value = value;
    }


    /**
     * @param ordinal Ordinal
     * @return Enum value
     */
    public static ENUM_KEYLAYOUT_TYPE getEnum(String ordinal) {
        // The parsed value is unboxed to int, so the parser must return an Integer for this input.
        // The switch matches the numbers given to the constants, not their ordinal(). Any other
        // number returns null, so callers must check before use.
        int i = (Integer) ASCIIUtil.ParseValueTypeFromString(ordinal, "int");
        switch (i) {
            case 0:
                return UPPER_TRIGGER_FOR_RFID;
            case 1:
                return UPPER_TRIGGER_FOR_SCAN;
            case 2:
                return LOWER_TRIGGER_FOR_SLED_SCAN;
            case 3:
                return UPPER_TRIGGER_FOR_SLED_SCAN;
            default:
                return null;
        }
    }

    /**
     * Returns the number passed to the constructor, which is the same number getEnum accepts.
     */
    public int getEnumValue() {
        return value;
    }
}
