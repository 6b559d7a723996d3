/*
 * Maps session constants to the integers 0 to 3; getEnum parses the text as an int through
 * ASCIIUtil and picks the constant with that number.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_SESSION {
    SESSION_S0(0),
    SESSION_S1(1),
    SESSION_S2(2),
    SESSION_S3(3);

    private int enumValue;

    private ENUM_SESSION(int enumValue) {
        this.enumValue = enumValue;
    }

    public final int getEnumValue() {
        return enumValue;
    }

    public static ENUM_SESSION getEnum(String enumValS) {
        int enumVal = (int) ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        // Only 0 to 3 have a constant, so text such as "4" parses but returns null.
        switch (enumVal) {
            case 0:
                return SESSION_S0;
            case 1:
                return SESSION_S1;
            case 2:
                return SESSION_S2;
            case 3:
                return SESSION_S3;
            default:
                return null;
        }
    }
}
