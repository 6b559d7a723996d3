/*
 * Lists the two divide ratios, each tied to its exact text, "8" or "64/3". getEnum returns the
 * matching constant, or null for any other text.
 */
package com.zebra.ASCII_SDK;

/**
 * Divide ratio enumeration.
 */
public enum ENUM_DEVIDE_RATIO
{
	/** Divide ratio 8.*/
    DR_8("8"),
	/** Divide ratio 64/3.*/
    DR_64_3("64/3");

    private String enumValue;

    ENUM_DEVIDE_RATIO(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public static ENUM_DEVIDE_RATIO getEnum(String enumValS) {
    	String enumVal = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        // A switch on a String compares with equals, so the parsed text must match a label
        // exactly.
        switch (enumVal) {

            case "8":
                return DR_8;
            case "64/3":
                return DR_64_3;

            default:
                return null;
        }
    }
}
