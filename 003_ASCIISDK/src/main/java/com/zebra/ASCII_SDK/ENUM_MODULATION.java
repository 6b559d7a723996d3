/*
 * Converts between modulation constants and short text codes; getEnumValue yields the code, and
 * getEnum maps ASCIIUtil-parsed text back to the constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_MODULATION {
    MV_FM0("FM0"),
    MV_2("M2"),
    MV_4("M4"),
    MV_8("M8");

    private String enumValue;

    private ENUM_MODULATION(String enumValue) {
        this.enumValue = enumValue;
    }

    public final String getEnumValue() {
        return enumValue;
    }

    public static ENUM_MODULATION getEnum(String enumValS) {
        enumValS = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        // The codes do not match the constant names: for example, "M4" gives MV_4 and "FM0" gives
        // MV_FM0. Any other text, including a different case, returns null.
        switch (enumValS) {
            case "FM0":
                return MV_FM0;
            case "M2":
                return MV_2;
            case "M4":
                return MV_4;
            case "M8":
                return MV_8;
            default:
                return null;
        }
    }
}
