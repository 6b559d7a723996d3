package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Inventoried state that singulation targets. The values are the reader's query target codes.
 */
public class INVENTORY_STATE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, INVENTORY_STATE> byValue = new HashMap<Integer, INVENTORY_STATE>();

    /**
     * These are the reader's query target codes, so renumbering them changes what is sent and
     * decoded.
     */
    public static final INVENTORY_STATE INVENTORY_STATE_A = new INVENTORY_STATE("INVENTORY_STATE_A", 0);
    public static final INVENTORY_STATE INVENTORY_STATE_B = new INVENTORY_STATE("INVENTORY_STATE_B", 1);
    public static final INVENTORY_STATE INVENTORY_STATE_AB_FLIP = new INVENTORY_STATE("INVENTORY_STATE_AB_FLIP", 2);

    public final int ordinal;
    private final String name;

    private INVENTORY_STATE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static INVENTORY_STATE GetInventoryState(int value) {
        // Codes other than 0, 1 or 2 give null.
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
