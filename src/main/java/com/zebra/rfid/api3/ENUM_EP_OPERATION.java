package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for what an endpoint configuration command does
 *
 */
public enum ENUM_EP_OPERATION {
    /**
     * Add a new endpoint
     */
    NEW("new"),
    /**
     * Change an endpoint
     */
    UPDATE("update"),
    /**
     * Delete an endpoint
     */
    DELETE("delete"),
    /**
     * Make an endpoint the active one
     */
    ACTIVATE("activate");

    /**
     * The same word is written out and parsed back, so changing it breaks parsing of what the
     * reader reports.
     */
    private String value;

    ENUM_EP_OPERATION(String value) {
        this.value = value;
    }

    /**
     * @param enumValS the word the reader uses
     * @return Enum value, or null for a word not listed
     */
    public static ENUM_EP_OPERATION getEnum(String enumValS) {
        String enumVal = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        for (ENUM_EP_OPERATION e : values()) {
            // The comparison uses equals, which is case-sensitive. If parsing yields null, no
            // constant matches and null is returned.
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
