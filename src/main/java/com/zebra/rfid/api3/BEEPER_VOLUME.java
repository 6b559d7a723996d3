/*
 * Four fixed beeper volume constants, each built once with its name and value; getValue returns
 * the same number as the public ordinal field, and toString returns the name.
 */
package com.zebra.rfid.api3;

/**
 * Beeper volume; the value is the one attribute 140 holds.
 */
public class BEEPER_VOLUME {
    /**
     * Values run 0 to 3 in declaration order; unlike BATCH_MODE, there is no lookup from a value
     * back to its constant.
     */
    public static final BEEPER_VOLUME HIGH_BEEP = new BEEPER_VOLUME("HIGH_BEEP", 0);
    public static final BEEPER_VOLUME MEDIUM_BEEP = new BEEPER_VOLUME("MEDIUM_BEEP", 1);
    public static final BEEPER_VOLUME LOW_BEEP = new BEEPER_VOLUME("LOW_BEEP", 2);
    public static final BEEPER_VOLUME QUIET_BEEP = new BEEPER_VOLUME("QUIET_BEEP", 3);

    public final int ordinal;
    private final String name;

    private BEEPER_VOLUME(String name, int ordinal) {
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
