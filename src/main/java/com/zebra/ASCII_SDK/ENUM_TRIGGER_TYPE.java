package com.zebra.ASCII_SDK;

/**
 * Which function the pressed trigger serves, as sent in a trigger notification.
 */
public enum ENUM_TRIGGER_TYPE {
    /**
     * The numbers are the codes the trigger notification carries, and getEnum maps them back.
     */
    TRIGGER_RFID(0),
    TRIGGER_SCAN(1),
    TRIGGER_DUAL(2);

    /**
     * Fixed per constant; getEnum's switch relies on 0, 1 and 2.
     */
    private int enumValue;

    ENUM_TRIGGER_TYPE(int enumValue) {
        this.enumValue = enumValue;
    }

    public final int getEnumValue() {
        return enumValue;
    }

    /**
     * Only 0, 1 and 2 are recognised; any other code returns null.
     */
    public static ENUM_TRIGGER_TYPE getEnum(String enumValS) {
        int enumVal = (int) ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {
            case 0:
                return TRIGGER_RFID;
            case 1:
                return TRIGGER_SCAN;
            case 2:
                return TRIGGER_DUAL;
            default:
                return null;
        }
    }
}
