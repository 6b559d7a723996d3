/*
 * Fixed set of three truncate choices, each built once with its name and a code from 0 to 2. The
 * private constructor keeps these the only instances; getValue gives the code and toString the
 * name.
 */
package com.zebra.rfid.api3;

/**
 * Whether a prefilter asks tags to truncate their replies.
 */
public class TRUNCATE_ACTION {
    public static final TRUNCATE_ACTION TRUNCATE_ACTION_UNSPECIFIED = new TRUNCATE_ACTION("TRUNCATE_ACTION_UNSPECIFIED", 0);
    public static final TRUNCATE_ACTION TRUNCATE_ACTION_DO_NOT_TRUNCATE = new TRUNCATE_ACTION("TRUNCATE_ACTION_DO_NOT_TRUNCATE", 1);
    public static final TRUNCATE_ACTION TRUNCATE_ACTION_TRUNCATE = new TRUNCATE_ACTION("TRUNCATE_ACTION_TRUNCATE", 2);

    public final int ordinal;
    private final String name;

    private TRUNCATE_ACTION(String name, int ordinal) {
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
