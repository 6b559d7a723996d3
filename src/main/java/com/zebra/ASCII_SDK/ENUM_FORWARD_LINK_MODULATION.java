package com.zebra.ASCII_SDK;

/**
 * Reader to Tag (forward link) modulation defined in GEN2.
 */
public enum ENUM_FORWARD_LINK_MODULATION
{
	/** Perform GEN2 PR_ASK Modulation.*/
    PR_ASK("PR_ASK"),
	/** Perform GEN2 SSB_ASK Modulation.*/
    SSB_ASK("SSB_ASK"),
	/** Perform GEN2 DSB_ASK Modulation.*/
    DSB_ASK("DSB_ASK");

    private String enumValue;

    ENUM_FORWARD_LINK_MODULATION(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }

    /**
     * Matching on these names is exact and case-sensitive. Any name that is not listed returns
     * null.
     */
    public static ENUM_FORWARD_LINK_MODULATION getEnum(String enumValS) {
    	String enumVal = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        switch (enumVal) {

            case "PR_ASK":
                return PR_ASK;
            case "SSB_ASK":
                return SSB_ASK;
            case "DSB_ASK":
                return DSB_ASK;

            default:
                return null;
        }
    }
}
