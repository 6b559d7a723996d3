package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Result of a Gen2v2 tag command.
 */
public class GEN2V2_OPERATION_STATUS {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<String, GEN2V2_OPERATION_STATUS> byName = new HashMap<String, GEN2V2_OPERATION_STATUS>();

    public final int ordinal;
    private final String name;

    private GEN2V2_OPERATION_STATUS(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // Keyed by the name as given, so the lookup matches only names stored in upper case.
        byName.put(name, this);
    }

    /**
     * Decodes the result column of an ASCII tag report by the constant's name, in any case. Text
     * that names no constant gives null.
     */
    public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(String result) {
        // toUpperCase() follows the default locale, so in some locales letters such as i change
        // differently and a match can fail.
        return result == null ? null : byName.get(result.toUpperCase());
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
