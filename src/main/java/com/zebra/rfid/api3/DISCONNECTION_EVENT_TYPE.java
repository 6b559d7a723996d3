package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Why a reader connection ended.
 */
public class DISCONNECTION_EVENT_TYPE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, DISCONNECTION_EVENT_TYPE> byValue = new HashMap<Integer, DISCONNECTION_EVENT_TYPE>();

    public static final DISCONNECTION_EVENT_TYPE CONNECTION_LOST = new DISCONNECTION_EVENT_TYPE("CONNECTION_LOST", 0);
    public static final DISCONNECTION_EVENT_TYPE READER_EXCEPTION = new DISCONNECTION_EVENT_TYPE("READER_EXCEPTION", 1);
    public static final DISCONNECTION_EVENT_TYPE READER_INITIATED_DISCONNECTION = new DISCONNECTION_EVENT_TYPE("READER_INITIATED_DISCONNECTION", 2);

    /**
     * Set by hand in each constructor, not taken from declaration order, because this is a class
     * and not a Java enum.
     */
    public final int ordinal;
    private final String name;

    /**
     * Registers the constant under its value. A second constant with the same value would replace
     * the first in byValue.
     */
    private DISCONNECTION_EVENT_TYPE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static DISCONNECTION_EVENT_TYPE GetDisconnectionEventTypeValue(int value) {
        // For example, 2 gives READER_INITIATED_DISCONNECTION, but 3 gives null, so callers must
        // check the result.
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
