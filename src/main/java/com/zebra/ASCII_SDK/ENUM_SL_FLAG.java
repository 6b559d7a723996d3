package com.zebra.ASCII_SDK;

/**
 * The selected or unselected (SL) flag support states.
 */
public enum ENUM_SL_FLAG
{
	/** SL Flag can be in any state.*/
    SL_ALL(0),
	/** SL Flag can be in any state.*/
    DUMMY_SL_ALL(1),
	/** SL Flag shall be in Deasserted state.*/
    SL_FLAG_DEASSERTED(2),
	/** SL Flag shall be in Asserted state.*/
    SL_FLAG_ASSERTED(3);

    private int enumValue;

    ENUM_SL_FLAG(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * Both 0 and 1 mean that any SL state is acceptable. They stay distinct members, so that each
     * code round-trips through getEnumValue.
     */
    public static ENUM_SL_FLAG getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return SL_ALL;
            case 1:
                return DUMMY_SL_ALL;
            case 2:
                return SL_FLAG_DEASSERTED;
            case 3:
                return SL_FLAG_ASSERTED;

            default:
                return null;
        }
    }
}
