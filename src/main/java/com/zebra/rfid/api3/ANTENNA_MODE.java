package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Antenna mode of a reader.
 */
public class ANTENNA_MODE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, ANTENNA_MODE> byValue = new HashMap<Integer, ANTENNA_MODE>();

    public final int ordinal;
    private final String name;

    /**
     * Registration happens in the constructor, so a repeated ordinal would hide the earlier
     * constant from GetAntennaModeValue.
     */
    private ANTENNA_MODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static ANTENNA_MODE GetAntennaModeValue(int value) {
        return byValue.get(value);
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
