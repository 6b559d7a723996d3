/*
 * Maps target constants to the integers 0 to 4, with the four sessions on 0 to 3 and SL_FLAG on 4.
 * getEnum parses text as an int through ASCIIUtil and returns the matching constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_TARGET {
    SESSION_S0(0),
    SESSION_S1(1),
    SESSION_S2(2),
    SESSION_S3(3),
    SL_FLAG(4);

    private int enumValue;

    private ENUM_TARGET(int enumValue) {
        this.enumValue = enumValue;
    }

    public final int getEnumValue() {
        return enumValue;
    }

    public static ENUM_TARGET getEnum(String enumValS) {
        int enumVal = (int) ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        // The numbers match ENUM_SESSION for 0 to 3, and only 4 adds SL_FLAG. Any other number
        // returns null.
        switch (enumVal) {
            case 0:
                return SESSION_S0;
            case 1:
                return SESSION_S1;
            case 2:
                return SESSION_S2;
            case 3:
                return SESSION_S3;
            case 4:
                return SL_FLAG;
            default:
                return null;
        }
    }
}
