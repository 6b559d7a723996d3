/*
 * An enum-like class with three fixed instances, each pairing a name with an int code; the private
 * constructor allows no others, so instances can be compared with ==.
 */
package com.zebra.rfid.api3;

/**
 * Kind of action a prefilter takes on the tags it selects.
 */
public class FILTER_ACTION {
    public static final FILTER_ACTION FILTER_ACTION_DEFAULT = new FILTER_ACTION("FILTER_ACTION_DEFAULT", 0);
    public static final FILTER_ACTION FILTER_ACTION_STATE_AWARE = new FILTER_ACTION("FILTER_ACTION_STATE_AWARE", 1);
    public static final FILTER_ACTION FILTER_ACTION_STATE_UNAWARE = new FILTER_ACTION("FILTER_ACTION_STATE_UNAWARE", 2);

    public final int ordinal;
    private final String name;

    private FILTER_ACTION(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Returns the same number as the public ordinal field, 0 to 2.
     */
    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
