/*
 * Lists the beeper volume levels with the integer code each one carries. getEnum parses a string
 * as an int and maps codes 0 to 3 back to a level, returning null for any other code.
 */
package com.zebra.ASCII_SDK;

/**
 * Beeper Volume.
 */
public enum ENUM_BEEPER_VOLUME
{
	/** Indicates High Beep */
    HIGH_BEEP(0),
	/** Indicates Medium Beep */
    MEDIUM_BEE(1),
	/**  Indicates Low Beep */
    LOW_BEEP(2),
	/**  Indicates Quite */
    QUITE_BEEP(3);

    private int enumValue;

    ENUM_BEEPER_VOLUME(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * For example, "2" yields LOW_BEEP, while "4" falls to the default branch and yields null.
     */
    public static ENUM_BEEPER_VOLUME getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return HIGH_BEEP;
            case 1:
                return MEDIUM_BEE;
            case 2:
                return LOW_BEEP;
            case 3:
                return QUITE_BEEP;

            default:
                return null;
        }
    }
}
