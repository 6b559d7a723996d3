/*
 * Maps the batch modes to the numbers 0 to 2 and parses them back from text.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_BATCH_MODE
{
    DISABLE(0),
    AUTO(1),
    ENABLE(2);

    private int enumValue;

    ENUM_BATCH_MODE(int enumValue)
    {
        this.enumValue = enumValue;
    }

    public static ENUM_BATCH_MODE getEnum(String strValue)
    {
        // Values other than 0, 1 or 2 return null.
        int value = (int) ASCIIUtil.ParseValueTypeFromString(strValue, "int");
        switch (value)
        {
            case 0: return DISABLE;
            case 1: return AUTO;
            case 2: return ENABLE;
            default: return null;
        }

    }

    public int getEnumValue()
    {
        return this.enumValue;
    }
}
