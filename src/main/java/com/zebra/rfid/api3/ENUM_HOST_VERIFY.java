package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

/**
 * Enumeration class for checking the endpoint's host name against its certificate
 * No caller names these constants (ENUM_EP_TYPE.SOTI aside): their names and words are not known from the code and stand as placeholders.
 *
 */
public enum ENUM_HOST_VERIFY {
    /**
     * No check
     */
    NONE("none"),
    /**
     * Host name checked
     */
    VERIFY("verify");

    /**
     * The word written for a constant is the same word getEnum accepts back.
     */
    private String value;

    ENUM_HOST_VERIFY(String value) {
        this.value = value;
    }

    /**
     * @param enumValS the word the reader uses
     * @return Enum value, or null for a word not listed
     */
    public static ENUM_HOST_VERIFY getEnum(String enumValS) {
        String enumVal = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        for (ENUM_HOST_VERIFY e : values()) {
            // The comparison is case-sensitive on the parsed word. Anything other than the two
            // listed words gives null.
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
