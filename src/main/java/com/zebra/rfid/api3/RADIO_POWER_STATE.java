/*
 * Type-safe constants that pair a name with an int code. The private constructor leaves OFF (0)
 * and ON (1) as the only instances, so callers can compare them by reference. ReaderApi passes
 * them to getRadioPowerState and setRadioPowerState.
 */
package com.zebra.rfid.api3;

/**
 * Whether the radio is powered.
 */
public class RADIO_POWER_STATE {
    public static final RADIO_POWER_STATE OFF = new RADIO_POWER_STATE("OFF", 0);
    public static final RADIO_POWER_STATE ON = new RADIO_POWER_STATE("ON", 1);

    public final int ordinal;
    private final String name;

    private RADIO_POWER_STATE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Returns the code given to the constructor: 0 for OFF and 1 for ON.
     */
    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
