package com.zebra.rfid.api3;

/**
 * How a tag's peak RSSI must relate to the limits of an RSSI range filter.
 */
public class MATCH_RANGE {
    public final int ordinal;
    private final String name;

    private MATCH_RANGE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * The number that identifies the match rule; toString gives its name.
     */
    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
