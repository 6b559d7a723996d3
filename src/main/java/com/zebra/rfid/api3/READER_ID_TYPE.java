package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Kind of identifier a reader reports.
 */
public class READER_ID_TYPE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, READER_ID_TYPE> byValue = new HashMap<Integer, READER_ID_TYPE>();

    public final int ordinal;
    private final String name;

    /**
     * Private, so only this class's own constants ever enter byValue.
     */
    private READER_ID_TYPE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // A later constant with an equal value replaces the earlier one in byValue.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static READER_ID_TYPE GetReaderIDType(int value) {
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
