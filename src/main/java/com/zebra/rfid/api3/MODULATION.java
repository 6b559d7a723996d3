package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Tag-to-reader modulation (Miller value) of an RF mode, numbered as in LLRP.
 */
public class MODULATION {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, MODULATION> byValue = new HashMap<Integer, MODULATION>();

    /**
     * FM0 is 0 and Miller 2, 4 and 8 are 1 to 3, so the value is not the Miller factor.
     */
    public static final MODULATION MV_FM0 = new MODULATION("MV_FM0", 0);
    public static final MODULATION MV_2 = new MODULATION("MV_2", 1);
    public static final MODULATION MV_4 = new MODULATION("MV_4", 2);
    public static final MODULATION MV_8 = new MODULATION("MV_8", 3);

    public final int ordinal;
    private final String name;

    private MODULATION(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static MODULATION GetModulationValue(int value) {
        // Values outside 0 to 3 give null.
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
