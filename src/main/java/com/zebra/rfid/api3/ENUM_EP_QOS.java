package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for the MQTT quality of service of a topic
 * No caller names these constants (ENUM_EP_TYPE.SOTI aside): their names and words are not known from the code and stand as placeholders.
 *
 */
public enum ENUM_EP_QOS {
    /**
     * Delivered at most once
     */
    QOS_AT_MOST_ONCE("0"),
    /**
     * Delivered at least once
     */
    QOS_AT_LEAST_ONCE("1"),
    /**
     * Delivered exactly once
     */
    QOS_EXACTLY_ONCE("2");

    /**
     * The MQTT QoS levels are kept as text, so lookup compares strings, not numbers. The parsed
     * word must equal "0", "1" or "2".
     */
    private String value;

    ENUM_EP_QOS(String value) {
        this.value = value;
    }

    /**
     * @param enumValS the word the reader uses
     * @return Enum value, or null for a word not listed
     */
    public static ENUM_EP_QOS getEnum(String enumValS) {
        String enumVal = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        for (ENUM_EP_QOS e : values()) {
            // equals(null) is false, so a word that parses to null gives null rather than
            // throwing.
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
