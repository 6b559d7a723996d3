/*
 * Maps trigger press and release to 0 and 1; getEnum parses text as an int through ASCIIUtil and
 * returns the matching constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_TRIGGER_ID {
    TRIGGER_PRESS(0),
    TRIGGER_RELEASE(1);

    private int enumValue;

    ENUM_TRIGGER_ID(int enumValue) {
        this.enumValue = enumValue;
    }

    public final int getEnumValue() {
        return enumValue;
    }

    public static ENUM_TRIGGER_ID getEnum(String enumValS) {
        int enumVal = (int) ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        // Any value other than 0 or 1 returns null.
        switch (enumVal) {
            case 0:
                return TRIGGER_PRESS;
            case 1:
                return TRIGGER_RELEASE;
            default:
                return null;
        }
    }
}
