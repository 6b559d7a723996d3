package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Spectral mask of an RF mode, numbered as in LLRP.
 */
public class SPECTRAL_MASK_INDICATOR {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, SPECTRAL_MASK_INDICATOR> byValue = new HashMap<Integer, SPECTRAL_MASK_INDICATOR>();

    /**
     * Value 0 is a constant, so a zero from the reader maps to SMI_UNKNOWN rather than null.
     */
    public static final SPECTRAL_MASK_INDICATOR SMI_UNKNOWN = new SPECTRAL_MASK_INDICATOR("SMI_UNKNOWN", 0);
    public static final SPECTRAL_MASK_INDICATOR SMI_SI = new SPECTRAL_MASK_INDICATOR("SMI_SI", 1);
    public static final SPECTRAL_MASK_INDICATOR SMI_MI = new SPECTRAL_MASK_INDICATOR("SMI_MI", 2);
    public static final SPECTRAL_MASK_INDICATOR SMI_DI = new SPECTRAL_MASK_INDICATOR("SMI_DI", 3);

    public final int ordinal;
    private final String name;

    private SPECTRAL_MASK_INDICATOR(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static SPECTRAL_MASK_INDICATOR GetSpectralMaskIndicatorValue(int value) {
        // E.g. 3 returns SMI_DI. Values outside 0 to 3 return null, so callers must check.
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
