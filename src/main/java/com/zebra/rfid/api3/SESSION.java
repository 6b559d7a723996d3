package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Gen2 inventory session. The values are the reader's session codes.
 */
public class SESSION {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, SESSION> byValue = new HashMap<Integer, SESSION>();

    public static final SESSION SESSION_S0 = new SESSION("SESSION_S0", 0);
    public static final SESSION SESSION_S1 = new SESSION("SESSION_S1", 1);
    public static final SESSION SESSION_S2 = new SESSION("SESSION_S2", 2);
    public static final SESSION SESSION_S3 = new SESSION("SESSION_S3", 3);

    public final int ordinal;
    private final String name;

    private SESSION(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // Registers the constant by value. A second constant with the same value would replace the
        // first in GetSession.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static SESSION GetSession(int value) {
        // E.g. GetSession(2) returns SESSION_S2, and GetSession(4) returns null.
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
