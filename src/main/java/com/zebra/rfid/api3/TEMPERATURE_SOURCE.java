package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Part of the reader whose temperature raised an alarm.
 */
public class TEMPERATURE_SOURCE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, TEMPERATURE_SOURCE> byValue = new HashMap<Integer, TEMPERATURE_SOURCE>();

    /**
     * Lookups use this value as the map key.
     */
    public final int ordinal;
    private final String name;

    private TEMPERATURE_SOURCE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // Map.put overwrites, so a duplicate ordinal would replace the earlier constant in
        // lookups.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static TEMPERATURE_SOURCE GetTemperatureSourceEventTypeValue(int value) {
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
