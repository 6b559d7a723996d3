/*
 * Numbers eight action constants 0 through 7. getEnum parses text to an int and picks the constant
 * with that number, and getEnumValue returns that number.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_ACTION
{
    INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL(0),
    INV_A_OR_ASRT_SL(1),
    NOT_INV_B_OR_NOT_DSRT_SL(2),
    INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL(3),
    INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL(4),
    INV_B_OR_DSRT_SL(5),
    NOT_INV_A_OR_NOT_ASRT_SL(6),
    NOT_INV_A2BB2A_OR_NOT_NEG_SL(7);

    private int enumValue;

    ENUM_ACTION(int enumValue)
    {
        this.enumValue = enumValue;
    }

    public static ENUM_ACTION getEnum(String strValue)
    {
        // Any parsed number outside 0 to 7 gives null, for example for the text 8, so callers must
        // handle a null result.
        int value = (int) ASCIIUtil.ParseValueTypeFromString(strValue, "int");
        switch (value)
        {
            case 0: return INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL;
            case 1: return INV_A_OR_ASRT_SL;
            case 2: return NOT_INV_B_OR_NOT_DSRT_SL;
            case 3: return INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL;
            case 4: return INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL;
            case 5: return INV_B_OR_DSRT_SL;
            case 6: return NOT_INV_A_OR_NOT_ASRT_SL;
            case 7: return NOT_INV_A2BB2A_OR_NOT_NEG_SL;
            default: return null;
        }

    }

    public int getEnumValue()
    {
        return this.enumValue;
    }
}
