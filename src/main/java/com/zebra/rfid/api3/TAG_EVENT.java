package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Visibility change of a tag that a tag report carries.
 */
public class TAG_EVENT {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, TAG_EVENT> byValue = new HashMap<Integer, TAG_EVENT>();

    /**
     * Lookups use this value as the map key.
     */
    public final int ordinal;
    private final String name;

    private TAG_EVENT(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // Map.put overwrites, so a second constant with the same ordinal would replace the first
        // in lookups.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static TAG_EVENT GetTagEventValue(int value) {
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
