/*
 * Converts between memory-bank constants and their lowercase text names, with getEnumValue giving
 * the text and getEnum mapping ASCIIUtil-parsed text back to a constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_MEMORY_BANK {
    EPC("epc"),
    TID("tid"),
    USER("user"),
    RESV("reserved");

    private String enumValue;

    private ENUM_MEMORY_BANK(String enumValue) {
        this.enumValue = enumValue;
    }

    public final String getEnumValue() {
        return enumValue;
    }

    public static ENUM_MEMORY_BANK getEnum(String enumValS) {
        enumValS = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        // The text differs from the constant names: "reserved" gives RESV, and the match is
        // case-sensitive, so "EPC" returns null.
        switch (enumValS) {
            case "epc":
                return EPC;
            case "tid":
                return TID;
            case "user":
                return USER;
            case "reserved":
                return RESV;
            default:
                return null;
        }
    }
}
