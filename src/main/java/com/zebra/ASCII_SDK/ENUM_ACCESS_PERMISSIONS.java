package com.zebra.ASCII_SDK;

/**
 * Access permissions/protection status defined for each memory bank.
 */
public enum ENUM_ACCESS_PERMISSIONS
{
	/** Memory bank is accessible in open state */
    ACCESSIBLE("0"),
	/** Memory bank is permanently accessible. */
    PERM_ACCESSIBLE("1"),
	/** Memory bank is secured accessible. */
    SECURED_ACCESSIBLE("2"),
	/** Memory bank is always not accessible. */
    ALWAYS_NOT_ACCESSIBLE("3"),
    /** Memory bank status is not known */
    UNKNOWN("x");

    private String enumValue;

    ENUM_ACCESS_PERMISSIONS(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }

    /**
     * Matching is exact, so the lower-case "x" is the only string that maps to UNKNOWN. Any
     * unmatched string returns null rather than throwing.
     */
    public static ENUM_ACCESS_PERMISSIONS getEnum(String enumValS) {
    	String enumVal = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        switch (enumVal) {

            case "0":
                return ACCESSIBLE;
            case "1":
                return PERM_ACCESSIBLE;
            case "2":
                return SECURED_ACCESSIBLE;
            case "3":
                return ALWAYS_NOT_ACCESSIBLE;
            case "x":
                return UNKNOWN;
                
            default:
                return null;
        }
    }
}
