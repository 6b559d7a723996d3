/*
 * Maps four beeper volume levels to 0 through 3, from HIGH_BEEP at 0 to QUITE_BEEP at 3, and
 * parses them back from text.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_BEEPER_VOLUME
{
    HIGH_BEEP(0),
    MEDIUM_BEE(1),
    LOW_BEEP(2),
    QUITE_BEEP(3);

    private int enumValue;

    ENUM_BEEPER_VOLUME(int enumValue)
    {
        this.enumValue = enumValue;
    }

    public static ENUM_BEEPER_VOLUME getEnum(String strValue)
    {
        // A parsed value outside 0 to 3 returns null.
        int value = (int) ASCIIUtil.ParseValueTypeFromString(strValue, "int");
        switch (value)
        {
            case 0: return HIGH_BEEP;
            case 1: return MEDIUM_BEE;
            case 2: return LOW_BEEP;
            case 3: return QUITE_BEEP;
            default: return null;
        }

    }

    public int getEnumValue()
    {
        return this.enumValue;
    }
}
