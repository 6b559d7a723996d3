package com.zebra.rfid.api3;

/**
 * Read range an untraceable command sets, with the Gen2v2 code as value.
 */
public class UNTRACEABLE_RANGE {
    /**
     * Codes start at 1; no constant has the value 0.
     */
    public static final UNTRACEABLE_RANGE TOGGLE_RANGE = new UNTRACEABLE_RANGE("TOGGLE_RANGE", 1);
    public static final UNTRACEABLE_RANGE REDUCE_RANGE = new UNTRACEABLE_RANGE("REDUCE_RANGE", 2);

    /**
     * getValue returns this code unchanged.
     */
    public final int ordinal;
    private final String name;

    private UNTRACEABLE_RANGE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
