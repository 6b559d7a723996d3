package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Reader-to-tag modulation of an RF mode, numbered as in LLRP.
 */
public class FORWARD_LINK_MODULATION {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, FORWARD_LINK_MODULATION> byValue = new HashMap<Integer, FORWARD_LINK_MODULATION>();

    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_PR_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_PR_ASK", 0);
    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_SSB_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_SSB_ASK", 1);
    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_DSB_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_DSB_ASK", 2);

    public final int ordinal;
    private final String name;

    private FORWARD_LINK_MODULATION(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // Registering here makes every constant findable by value once the class is initialised;
        // two constants with the same value would leave only the later one in the map.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static FORWARD_LINK_MODULATION GetForwardLinkModulationMapValue(int value) {
        // Values outside 0 to 2 give null, so callers decoding reader data must handle null.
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
