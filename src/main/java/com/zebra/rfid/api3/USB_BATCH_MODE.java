/*
 * Two fixed constants with int codes, DISABLE 0 and ENABLE 1. getValue returns the code and
 * toString the constant's name.
 */
package com.zebra.rfid.api3;

/**
 * USB batch mode of a reader.
 */
public class USB_BATCH_MODE {
    public static final USB_BATCH_MODE DISABLE = new USB_BATCH_MODE("DISABLE", 0);
    public static final USB_BATCH_MODE ENABLE = new USB_BATCH_MODE("ENABLE", 1);

    public final int ordinal;
    private final String name;

    private USB_BATCH_MODE(String name, int ordinal) {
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
