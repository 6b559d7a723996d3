package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Level of a general purpose input.
 */
public class GPI_PORT_STATE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, GPI_PORT_STATE> byValue = new HashMap<Integer, GPI_PORT_STATE>();

    public static final GPI_PORT_STATE GPI_PORT_STATE_LOW = new GPI_PORT_STATE("GPI_PORT_STATE_LOW", 0);
    public static final GPI_PORT_STATE GPI_PORT_STATE_HIGH = new GPI_PORT_STATE("GPI_PORT_STATE_HIGH", 1);
    /**
     * UNKNOWN is a third state beyond low and high, so a boolean level cannot represent every
     * value.
     */
    public static final GPI_PORT_STATE GPI_PORT_STATE_UNKNOWN = new GPI_PORT_STATE("GPI_PORT_STATE_UNKNOWN", 2);

    public final int ordinal;
    private final String name;

    private GPI_PORT_STATE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static GPI_PORT_STATE GetGpiPortState(int value) {
        // Values other than 0, 1 or 2 give null rather than UNKNOWN, so callers must check for
        // null.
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
