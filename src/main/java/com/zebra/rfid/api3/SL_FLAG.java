package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * SL flag state that singulation selects.
 */
public class SL_FLAG {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, SL_FLAG> byValue = new HashMap<Integer, SL_FLAG>();

    public static final SL_FLAG SL_FLAG_ASSERTED = new SL_FLAG("SL_FLAG_ASSERTED", 0);
    public static final SL_FLAG SL_FLAG_DEASSERTED = new SL_FLAG("SL_FLAG_DEASSERTED", 1);
    public static final SL_FLAG SL_ALL = new SL_FLAG("SL_ALL", 2);

    public final int ordinal;
    private final String name;

    private SL_FLAG(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // The map is filled as the constants are built, so lookups work once the class is loaded.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static SL_FLAG GetSLFlag(int value) {
        // E.g. GetSLFlag(1) returns SL_FLAG_DEASSERTED; values outside 0 to 2 give null.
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
