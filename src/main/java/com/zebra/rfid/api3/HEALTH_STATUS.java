package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Health of a reader service.
 */
public class HEALTH_STATUS {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, HEALTH_STATUS> byValue = new HashMap<Integer, HEALTH_STATUS>();

    /**
     * DOWN is 0 and the only constant, so GetHealthStatusState returns null for every other value;
     * callers must handle that null.
     */
    public static final HEALTH_STATUS DOWN = new HEALTH_STATUS("DOWN", 0);

    public final int ordinal;
    private final String name;

    private HEALTH_STATUS(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static HEALTH_STATUS GetHealthStatusState(int value) {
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
