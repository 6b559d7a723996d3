package com.zebra.ASCII_SDK;

/**
 * Memory bank designation for Tag access and untraceable commands.
 */
public enum ENUM_MEMORY_BANK
{
	/** Indicates EPC.*/
    EPC("epc"),
	/** Indicates TID.*/
    TID("tid"),
	/** Indicates USER.*/
    USER("user"),
	/** Indicates RESV.*/
    RESV("reserved");

    private String enumValue;

    ENUM_MEMORY_BANK(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }

    /**
     * The keyword for RESV is "reserved", not "resv". Matching is case-sensitive, and unmatched
     * input returns null.
     */
    public static ENUM_MEMORY_BANK getEnum(String enumValS) {
    	String enumVal = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        switch (enumVal) {

            case "epc":
                return EPC;
            case "tid":
                return TID;
            case "user":
                return USER;
            case "reserved":
                return RESV;

            default:
                return null;
        }
    }
}
