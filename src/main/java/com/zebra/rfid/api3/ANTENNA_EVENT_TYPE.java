package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Change of an antenna's connection that a reader reports.
 */
public class ANTENNA_EVENT_TYPE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, ANTENNA_EVENT_TYPE> byValue = new HashMap<Integer, ANTENNA_EVENT_TYPE>();

    public final int ordinal;
    private final String name;

    /**
     * Each constant adds itself to byValue here. Two constants with one ordinal would leave only
     * the later one findable by value.
     */
    private ANTENNA_EVENT_TYPE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static ANTENNA_EVENT_TYPE GetAntennaEventTypeValue(int value) {
        return byValue.get(value);
    }

    /**
     * This is the key under which GetAntennaEventTypeValue(int) finds this constant again.
     */
    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
