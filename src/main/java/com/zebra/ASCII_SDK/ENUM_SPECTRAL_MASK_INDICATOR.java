/*
 * Lists the spectral mask indicators, each carrying its text form. getEnum maps that text back to
 * a constant and returns null for anything else.
 */
package com.zebra.ASCII_SDK;

/**
 * Spectral mask indicators defined in ETSI 302 208.
 */
public enum ENUM_SPECTRAL_MASK_INDICATOR
{
	/** Unknown mask indicator */
	SMI_UNKNOWN("unKnown"),
	/** Single Interrogator Mask */
    SMI_SI("Single"),
	/** Multi Interrogator Mask */
    SMI_MI("Multi"),
	/** Dense Interrogator Mask */
    SMI_DI("Dense");

    private String enumValue;

    ENUM_SPECTRAL_MASK_INDICATOR(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public static ENUM_SPECTRAL_MASK_INDICATOR getEnum(String enumValS) {
    	String enumVal = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        switch (enumVal) {

            // Labels are compared with equals, so the parsed text must match exactly, case
            // included. For this constant that means "unKnown" with a capital K.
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
