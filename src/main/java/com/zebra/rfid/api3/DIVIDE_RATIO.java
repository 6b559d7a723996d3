package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Divide ratio of an RF mode, numbered as in LLRP.
 */
public class DIVIDE_RATIO {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, DIVIDE_RATIO> byValue = new HashMap<Integer, DIVIDE_RATIO>();

    /**
     * Values follow LLRP numbering, so DR_8 must stay 0 and DR_64_3 must stay 1.
     */
    public static final DIVIDE_RATIO DR_8 = new DIVIDE_RATIO("DR_8", 0);
    public static final DIVIDE_RATIO DR_64_3 = new DIVIDE_RATIO("DR_64_3", 1);

    public final int ordinal;
    private final String name;

    private DIVIDE_RATIO(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static DIVIDE_RATIO GetDivideRatioValue(int value) {
        // GetDivideRatioValue(1) gives DR_64_3; any number other than 0 or 1 gives null.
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
