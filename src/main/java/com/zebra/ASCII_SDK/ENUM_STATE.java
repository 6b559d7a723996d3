package com.zebra.ASCII_SDK;

/**
 * Tag Inventoried Flag states. The tag inventoried flag is a handshake between the reader and the tag. The tag transitions 
 * between states A and B to indicate it has been read and thereby control how many times each tag is read.
 */
public enum ENUM_STATE
{
	/** State A.*/
    STATE_A(0),
	/** State B.*/
    STATE_B(1),
	/** State flips from A to B after each inventory cycle and vice-versa.*/
    AB_FLIP(2);

    private int enumValue;

    ENUM_STATE(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * Values 0, 1 and 2 map to A, B and flip. Any other value returns null.
     */
    public static ENUM_STATE getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return STATE_A;
            case 1:
                return STATE_B;
            case 2:
                return AB_FLIP;

            default:
                return null;
        }
    }
}
