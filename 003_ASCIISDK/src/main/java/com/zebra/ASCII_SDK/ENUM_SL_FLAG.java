/*
 * Maps SL flag constants to the integers 0 to 3, and getEnum turns text parsed as an int by
 * ASCIIUtil back into a constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_SL_FLAG {
    SL_ALL(0),
    DUMMY_SL_ALL(1),
    SL_FLAG_DEASSERTED(2),
    SL_FLAG_ASSERTED(3);

    private int enumValue;

    private ENUM_SL_FLAG(int enumValue) {
        this.enumValue = enumValue;
    }

    public final int getEnumValue() {
        return enumValue;
    }

    public static ENUM_SL_FLAG getEnum(String enumValS) {
        int enumVal = (int) ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        // Each number maps to one constant, for example 2 to SL_FLAG_DEASSERTED. A number outside
        // 0 to 3 gives null instead of an exception.
        switch (enumVal) {
            case 0:
                return SL_ALL;
            case 1:
                return DUMMY_SL_ALL;
            case 2:
                return SL_FLAG_DEASSERTED;
            case 3:
                return SL_FLAG_ASSERTED;
            default:
                return null;
        }
    }
}
