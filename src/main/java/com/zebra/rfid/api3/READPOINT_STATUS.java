/*
 * Two constants, DISABLE (0) and ENABLE (1). The private constructor prevents any other instances,
 * so a status can be compared with == against these two.
 */
package com.zebra.rfid.api3;

/**
 * Whether a read point (antenna) is enabled.
 */
public class READPOINT_STATUS {
    public static final READPOINT_STATUS DISABLE = new READPOINT_STATUS("DISABLE", 0);
    public static final READPOINT_STATUS ENABLE = new READPOINT_STATUS("ENABLE", 1);

    public final int ordinal;
    private final String name;

    private READPOINT_STATUS(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int getValue() {
        return ordinal;
    }

    /**
     * Returns the constant's name, for example ENABLE.
     */
    @Override
    public String toString() {
        return name;
    }
}
