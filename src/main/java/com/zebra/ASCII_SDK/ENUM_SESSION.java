package com.zebra.ASCII_SDK;

/**
 * The available tag population sessions.
 */
public enum ENUM_SESSION
{
	/** A new session with inventoried flag value of this session being A or B can be created. */
    SESSION_S0(0),
	/** A new session with inventoried flag value of this session being A or B can be created. */
    SESSION_S1(1),
	/** A new session with inventoried flag value of this session being A or B can be created. */
    SESSION_S2(2),
	/** A new session with inventoried flag value of this session being A or B can be created. */
    SESSION_S3(3);

    private int enumValue;

    ENUM_SESSION(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * Only session numbers 0 through 3 are valid, and any other number returns null.
     */
    public static ENUM_SESSION getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return SESSION_S0;
            case 1:
                return SESSION_S1;
            case 2:
                return SESSION_S2;
            case 3:
                return SESSION_S3;

            default:
                return null;
        }
    }
}
