/*
 * Fixed constants with int codes: DISABLE is 0 and ENABLE 1. getValue returns the code and
 * toString the constant's name.
 */
package com.zebra.rfid.api3;

/**
 * Whether a reader reports each tag once per inventory.
 */
public class UNIQUE_TAG_REPORT_SETTING {
    public static final UNIQUE_TAG_REPORT_SETTING DISABLE = new UNIQUE_TAG_REPORT_SETTING("DISABLE", 0);
    public static final UNIQUE_TAG_REPORT_SETTING ENABLE = new UNIQUE_TAG_REPORT_SETTING("ENABLE", 1);

    public final int ordinal;
    private final String name;

    /**
     * The private constructor keeps the two constants the only instances, so they can be compared
     * by identity.
     */
    private UNIQUE_TAG_REPORT_SETTING(String name, int ordinal) {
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
