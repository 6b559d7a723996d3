/*
 * Two fixed instances stand for the setting, DISABLE with value 0 and ENABLE with value 1;
 * getValue gives that number and toString gives the constant's name.
 */
package com.zebra.rfid.api3;

/**
 * Whether dynamic power optimization is on; the reader reports 1 for on.
 */
public class DYNAMIC_POWER_OPTIMIZATION {
    public static final DYNAMIC_POWER_OPTIMIZATION DISABLE = new DYNAMIC_POWER_OPTIMIZATION("DISABLE", 0);
    public static final DYNAMIC_POWER_OPTIMIZATION ENABLE = new DYNAMIC_POWER_OPTIMIZATION("ENABLE", 1);

    public final int ordinal;
    private final String name;

    /**
     * Private, so only the two constants exist.
     */
    private DYNAMIC_POWER_OPTIMIZATION(String name, int ordinal) {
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
