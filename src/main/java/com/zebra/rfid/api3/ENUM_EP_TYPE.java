package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for the kind of endpoint
 * No caller names these constants (ENUM_EP_TYPE.SOTI aside): their names and words are not known from the code and stand as placeholders.
 *
 */
public enum ENUM_EP_TYPE {
    /**
     * Device management endpoint, which the reader names itself
     */
    SOTI("soti"),
    /**
     * MQTT broker endpoint, named by the application
     */
    MQTT("mqtt");

    /**
     * Each word must differ from the other constant's, or getEnum could only ever find the first.
     */
    private String value;

    ENUM_EP_TYPE(String value) {
        this.value = value;
    }

    /**
     * @param enumValS the word the reader uses
     * @return Enum value, or null for a word not listed
     */
    public static ENUM_EP_TYPE getEnum(String enumValS) {
        String enumVal = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        for (ENUM_EP_TYPE e : values()) {
            // The words are unique, so the order of values() does not change which constant is
            // returned.
            if (e.value.equals(enumVal)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns the word written on the command line, the same word getEnum accepts.
     */
    public String getEnumValue() {
        return value;
    }
}
