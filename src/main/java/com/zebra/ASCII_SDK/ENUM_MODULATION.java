package com.zebra.ASCII_SDK;

/**
 * Tag to Reader modulation defined in GEN2.
 */
public enum ENUM_MODULATION
{
	/** Perform FM0 Modulation.*/
    MV_FM0("FM0"),
	/** Perform Miller 2 Modulation.*/
    MV_2("M2"),
	/** Perform Miller 4 Modulation.*/
    MV_4("M4"),
	/** Perform Miller 8 Modulation.*/
    MV_8("M8");

    private String enumValue;

    ENUM_MODULATION(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }

    /**
     * Miller values use the short codes "M2", "M4" and "M8". Unmatched input returns null.
     */
    public static ENUM_MODULATION getEnum(String enumValS) {
    	String enumVal = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        switch (enumVal) {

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
