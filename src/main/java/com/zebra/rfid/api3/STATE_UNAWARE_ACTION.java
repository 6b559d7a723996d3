/*
 * Name-and-code type: each instance keeps the two values it was built with; getValue returns the
 * code and toString the name.
 */
package com.zebra.rfid.api3;

/**
 * Action of a state-unaware prefilter.
 */
public class STATE_UNAWARE_ACTION {
    public final int ordinal;
    private final String name;

    private STATE_UNAWARE_ACTION(String name, int ordinal) {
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
