package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Batch mode of a reader; the value is the one attribute 1500 holds.
 */
public class BATCH_MODE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, BATCH_MODE> byValue = new HashMap<Integer, BATCH_MODE>();

    /**
     * Values 0 to 2 are the ones attribute 1500 holds. A constant added here is registered in
     * byValue by its constructor.
     */
    public static final BATCH_MODE DISABLE = new BATCH_MODE("DISABLE", 0);
    public static final BATCH_MODE AUTO = new BATCH_MODE("AUTO", 1);
    public static final BATCH_MODE ENABLE = new BATCH_MODE("ENABLE", 2);

    /**
     * The public field and getValue give the same number.
     */
    public final int ordinal;
    private final String name;

    private BATCH_MODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // A second constant with a value already in the map would replace the first in lookups.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static BATCH_MODE GetBatchModeCodeValue(int value) {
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
