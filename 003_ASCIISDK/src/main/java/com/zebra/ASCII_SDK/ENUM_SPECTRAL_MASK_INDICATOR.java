/*
 * Converts between spectral-mask-indicator constants and their text labels; getEnumValue returns
 * the label, and getEnum maps ASCIIUtil-parsed text back to a constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_SPECTRAL_MASK_INDICATOR {
    SMI_UNKNOWN("unKnown"),
    SMI_SI("Single"),
    SMI_MI("Multi"),
    SMI_DI("Dense");

    private String enumValue;

    private ENUM_SPECTRAL_MASK_INDICATOR(String enumValue) {
        this.enumValue = enumValue;
    }

    public final String getEnumValue() {
        return enumValue;
    }

    public static ENUM_SPECTRAL_MASK_INDICATOR getEnum(String enumValS) {
        enumValS = (String) ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        // The match is exact, so only "unKnown" with its capital K gives SMI_UNKNOWN, and
        // "unknown" returns null. Likewise "Single", "Multi" and "Dense" must start with a capital
        // letter.
        switch (enumValS) {
            case "unKnown":
                return SMI_UNKNOWN;
            case "Single":
                return SMI_SI;
            case "Multi":
                return SMI_MI;
            case "Dense":
                return SMI_DI;
            default:
                return null;
        }
    }
}
