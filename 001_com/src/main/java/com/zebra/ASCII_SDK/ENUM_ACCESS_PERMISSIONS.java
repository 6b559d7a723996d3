/*
 * Maps the single-character codes 0 to 3, and x, to access permission constants, and back again
 * through getEnumValue.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_ACCESS_PERMISSIONS
{
    ACCESSIBLE("0"),
    PERM_ACCESSIBLE("1"),
    SECURED_ACCESSIBLE("2"),
    ALWAYS_NOT_ACCESSIBLE("3"),
    UNKNOWN("x");

    private String enumValue;

    ENUM_ACCESS_PERMISSIONS(String enumValue)
    {
        this.enumValue = enumValue;
    }

    public static ENUM_ACCESS_PERMISSIONS getEnum(String strValue)
    {
        // The input first goes through the String parse. A result outside the five codes returns
        // null, and a null result makes the switch throw NullPointerException.
        String value = (String) ASCIIUtil.ParseValueTypeFromString(strValue, "String");
        switch (value)
        {
            case "0": return ACCESSIBLE;
            case "1": return PERM_ACCESSIBLE;
            case "2": return SECURED_ACCESSIBLE;
            case "3": return ALWAYS_NOT_ACCESSIBLE;
            case "x": return UNKNOWN;
            default: return null;
        }

    }

    public String getEnumValue()
    {
        return this.enumValue;
    }
}
