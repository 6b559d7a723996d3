package com.zebra.ASCII_SDK;

/**
 * Save and restore modes for the reader configuration.
 */
public enum ENUM_CHANGE_CONFIG_MODE
{
	/** Indicates Save the Current System Configuration.*/
    SAVE_CONFIG("saveconfig"),
	/** Indicates Save the Current Custom Defaults.*/
    SAVE_CUSOME_DEFAULTS("savecustomdefaults"),
	/** Indicates Restore the Custom Defaults.*/
    RESTORE_CUSOME_DEFAULTS("restorecustomdefaults"),
	/** Indicates Restore Factory Defaults.*/
    RESTORE_FACTORY_DEFAULTS("restorefactorydefaults");

    private String enumValue;

    ENUM_CHANGE_CONFIG_MODE(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }

    /**
     * Matching on these lower-case keywords is exact and case-sensitive. Any other text returns
     * null.
     */
    public static ENUM_CHANGE_CONFIG_MODE getEnum(String enumValS) {
    	String enumVal = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
        switch (enumVal) {

            case "saveconfig":
                return SAVE_CONFIG;
            case "savecustomdefaults":
                return SAVE_CUSOME_DEFAULTS;
            case "restorecustomdefaults":
                return RESTORE_CUSOME_DEFAULTS;
            case "restorefactorydefaults":
                return RESTORE_FACTORY_DEFAULTS;

            default:
                return null;
        }
    }
}
