/*
 * Each instance pairs a name with an int code, read through getValue or the public ordinal field;
 * toString returns the name.
 */
package com.zebra.rfid.api3;

/**
 * Colour of the user LED.
 */
public class LED_COLOR {
    public final int ordinal;
    private final String name;

    private LED_COLOR(String name, int ordinal) {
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
