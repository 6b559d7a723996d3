/*
 * A single constant, RFID_API3_5_5, with code 0. The private constructor keeps it the only
 * instance, so getValue always returns 0.
 */
package com.zebra.rfid.api3;

/**
 * Version of the reader API that a connection announces.
 */
public class RFID_VERSION {
    public static final RFID_VERSION RFID_API3_5_5 = new RFID_VERSION("RFID_API3_5_5", 0);

    public final int ordinal;
    private final String name;

    private RFID_VERSION(String name, int ordinal) {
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
