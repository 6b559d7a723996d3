package com.zebra.ASCII_SDK;

/**
 * Action to be performed on Radio.
 */
public enum ENUM_ACTION
{
	/** VMA 500 Compatible Action 000 - A, NOT B if selected or SL, NOT DSRT SL if deselected. */
    INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL(0),
	/** VMA 500 Compatible Action 001 - A, SL ASRT if selected or unaffected if not selected. */
    INV_A_OR_ASRT_SL(1),
	/** VMA 500 Compatible Action 010 - NOT B if selected or DSRT SL if not selected. */
    NOT_INV_B_OR_NOT_DSRT_SL(2),
	/** VMA 500 Compatible Action 011 - (A to B; not B to A) if selected or ((NOT A) or SL NOT ASRT SL) if not selected. */
    INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL(3),
	/** VMA 500 Compatible Action 100 - B to A, NOT A if selected or DSRT SL, NOT ASRT SL if deselected. */
    INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL(4),
	/** VMA 500 Compatible Action 101 - B DSRT SL if selected or unaffected if not selected. */
    INV_B_OR_DSRT_SL(5),
	/** VMA 500 Compatible Action 110 - NOT A if selected or NOT ASRT SL if not selected. */
    NOT_INV_A_OR_NOT_ASRT_SL(6),
	/** VMA 500 Compatible Action 111 - (NOT A to B; A to B) if selected or ((NOT B) or SL NOT DSRT SL) if not selected. */
    NOT_INV_A2BB2A_OR_NOT_NEG_SL(7);

    private int enumValue;

    ENUM_ACTION(int enumValue) {
        this.enumValue = enumValue;
    }

    public int getEnumValue() {
        return enumValue;
    }

    /**
     * The input is parsed as an int, and only 0 through 7 are mapped. Any other value returns
     * null.
     */
    public static ENUM_ACTION getEnum(String enumValS) {
    	int enumVal = (int)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");
        switch (enumVal) {

            case 0:
                return INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL;
            case 1:
                return INV_A_OR_ASRT_SL;
            case 2:
                return NOT_INV_B_OR_NOT_DSRT_SL;
            case 3:
                return INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL;
            case 4:
                return INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL;
            case 5:
                return INV_B_OR_DSRT_SL;
            case 6:
                return NOT_INV_A_OR_NOT_ASRT_SL;
            case 7:
                return NOT_INV_A2BB2A_OR_NOT_NEG_SL;

            default:
                return null;
        }
    }
}
