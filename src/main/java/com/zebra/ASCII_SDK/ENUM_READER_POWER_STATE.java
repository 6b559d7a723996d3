package com.zebra.ASCII_SDK;

/**
 * Indicates the power state of the reader. 
 */
public enum ENUM_READER_POWER_STATE
{
	/** Reader is in off state.*/
    POWER_STATE_OFF(0),
	/** Reader is in stand by state; Internal loss card counter enabled and RF OFF.*/
    POWER_STATE_STANDBY(1),
	/** Reader is in stand active state; BT on/off, RF on/off.*/
    POWER_STATE_ACTIVE(2),
	/** Reader is in RF active state; BT on/off, RF ON. */
    POWER_STATE_RF_ACTIVE(3),
	/** Reader is in BT off sub state of active and stand by states. */
    POWER_STATE_BT_OFF(4),
	/** Unknown power state. Exception:Trigger is set to VBAT, reader should never be in this state. */
    POWER_STATE_UNKNOWN(5);

    private int enumValue;

    ENUM_READER_POWER_STATE(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * Codes 0 through 5 map directly to members. Any other code returns null, which is separate
     * from POWER_STATE_UNKNOWN.
     */
    public static ENUM_READER_POWER_STATE getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return POWER_STATE_OFF;
            case 1:
                return POWER_STATE_STANDBY;
            case 2:
                return POWER_STATE_ACTIVE;
            case 3:
                return POWER_STATE_RF_ACTIVE;
            case 4:
                return POWER_STATE_BT_OFF;
            case 5:
                return POWER_STATE_UNKNOWN;

            default:
                return null;
        }
    }
}
