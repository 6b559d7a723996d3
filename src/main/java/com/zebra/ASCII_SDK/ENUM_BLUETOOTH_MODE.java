package com.zebra.ASCII_SDK;

/**
 * Configure Bluetooth driver mode.
 */
public enum ENUM_BLUETOOTH_MODE
{
	/** Indicates host Bluetooth mode is CDC*/
    BLUETOOTH_CDCMODE(0),
	/** Indicates host Bluetooth mode is HID*/
    BLUETOOTH_HIDMODE(1);

    private int enumValue;

    ENUM_BLUETOOTH_MODE(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * Parsing does not mirror getEnumValue. HID is recognized from the value 3, while its own code
     * is 1, and an input of 1 returns null.
     */
    public static ENUM_BLUETOOTH_MODE getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return BLUETOOTH_CDCMODE;
            case 3:
                return BLUETOOTH_HIDMODE;

            default:
                return null;
        }
    }
}
