package com.zebra.ASCII_SDK;

/**
 * Enumaration for when Batch mode is active.
 */
public enum ENUM_BATCH_MODE
{
	/** Don't batch the data*/
    DISABLE(0),
	/** Batching depend on the application inventory mode.*/
    AUTO(1),
	/** Batching is always enabled */
    ENABLE(2);

    private int enumValue;

    ENUM_BATCH_MODE(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * Only 0, 1 and 2 are mapped, and any other value yields null.
     */
    public static ENUM_BATCH_MODE getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return DISABLE;
            case 1:
                return AUTO;
            case 2:
                return ENABLE;

            default:
                return null;
        }
    }
}
