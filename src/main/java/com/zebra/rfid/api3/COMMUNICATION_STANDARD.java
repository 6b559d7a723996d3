package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Regulatory standard a reader works under.
 */
public class COMMUNICATION_STANDARD {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, COMMUNICATION_STANDARD> byValue = new HashMap<Integer, COMMUNICATION_STANDARD>();

    public final int ordinal;
    private final String name;

    /**
     * Registers each constant under its value. HashMap.put replaces an existing key, so two
     * constants with one value would leave only the later one findable.
     */
    private COMMUNICATION_STANDARD(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static COMMUNICATION_STANDARD GetCommunicationStandard(int value) {
        return byValue.get(value);
    }

    /**
     * Same number as ordinal, and the key GetCommunicationStandard looks up.
     */
    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
