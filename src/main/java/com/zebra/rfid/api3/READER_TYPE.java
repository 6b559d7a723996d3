/*
 * Type-safe constant type. Each instance pairs a name with the int code that getValue returns, and
 * the private constructor means only this class can create instances.
 */
package com.zebra.rfid.api3;

/**
 * Kind of reader to log in to.
 */
public class READER_TYPE {
    public final int ordinal;
    private final String name;

    private READER_TYPE(String name, int ordinal) {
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
