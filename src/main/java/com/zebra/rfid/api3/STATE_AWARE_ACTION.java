/*
 * Enum-like class with nine constants over the codes 0 to 7. Each constant stores a name and a
 * code, reported by toString and getValue.
 */
package com.zebra.rfid.api3;

/**
 * Action of a state-aware prefilter on matching and non-matching tags. The value is the select
 * action code: an inventoried-flag action and the SL-flag action it stands beside share one code.
 */
public class STATE_AWARE_ACTION {
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_A_NOT_INV_B = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_A_NOT_INV_B", 0);
    /**
     * Same code as the constant above, so getValue returns 0 for both. Only a reference comparison
     * or toString can tell them apart.
     */
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL", 0);
    /**
     * From here on each code from 1 to 7 belongs to exactly one constant.
     */
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_A = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_A", 1);
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_NOT_INV_B = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_NOT_INV_B", 2);
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A", 3);
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_B_NOT_INV_A = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_B_NOT_INV_A", 4);
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_B = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_B", 5);
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_NOT_INV_A = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_NOT_INV_A", 6);
    public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_NOT_INV_A2BB2A = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_NOT_INV_A2BB2A", 7);

    public final int ordinal;
    private final String name;

    /**
     * No map from code back to constant is built here, unlike SESSION. The shared code 0 therefore
     * causes no clash in any lookup.
     */
    private STATE_AWARE_ACTION(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
