package com.zebra.rfid.api3;

/**
 * Trace level of the reader library. Levels combine by adding their values, so each is a bit.
 */
public class TRACE_LEVEL {
    /**
     * OFF is 0 and has no bit set, so adding it to other levels changes nothing.
     */
    public static final TRACE_LEVEL TRACE_LEVEL_OFF = new TRACE_LEVEL("TRACE_LEVEL_OFF", 0);

    public final int ordinal;
    private final String name;

    private TRACE_LEVEL(String name, int ordinal) {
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
