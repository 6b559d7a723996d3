/*
 * Pairs two Bluetooth modes with numbers and parses a mode from text.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_BLUETOOTH_MODE
{
    BLUETOOTH_CDCMODE(0),
    BLUETOOTH_HIDMODE(1);

    private int enumValue;

    ENUM_BLUETOOTH_MODE(int enumValue)
    {
        this.enumValue = enumValue;
    }

    public static ENUM_BLUETOOTH_MODE getEnum(String strValue)
    {
        // getEnum recognises only 0, giving BLUETOOTH_CDCMODE, and 3, giving BLUETOOTH_HIDMODE;
        // any other parsed value returns null.
        int value = (int) ASCIIUtil.ParseValueTypeFromString(strValue, "int");
        switch (value)
        {
            case 0: return BLUETOOTH_CDCMODE;
            case 3: return BLUETOOTH_HIDMODE;
            default: return null;
        }

    }

    public int getEnumValue()
    {
        return this.enumValue;
    }
}
