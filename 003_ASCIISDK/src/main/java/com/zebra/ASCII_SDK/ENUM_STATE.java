/*
 * Maps the A, B and AB-flip state constants to 0, 1 and 2; getEnum parses text as an int through
 * ASCIIUtil and returns the matching constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_STATE {
    STATE_A(0),
    STATE_B(1),
    AB_FLIP(2);

    private int enumValue;

    private ENUM_STATE(int enumValue) {
        this.enumValue = enumValue;
    }

    public final int getEnumValue() {
        return enumValue;
    }

    public static ENUM_STATE getEnum(String enumValS) {
        int enumVal = (int) ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        // Any number other than 0 to 2 returns null.
        switch (enumVal) {
            case 0:
                return STATE_A;
            case 1:
                return STATE_B;
            case 2:
                return AB_FLIP;
            default:
                return null;
        }
    }
}
