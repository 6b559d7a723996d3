/*
 * Enum-like class with four constants coded 0 to 3. Each constant keeps a name and a code:
 * getValue returns the code and toString the name.
 */
package com.zebra.rfid.api3;

/**
 * What starts an inventory or access operation.
 */
public class START_TRIGGER_TYPE {
    public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_IMMEDIATE = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_IMMEDIATE", 0);
    public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_PERIODIC = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_PERIODIC", 1);
    public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_GPI = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_GPI", 2);
    public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_HANDHELD = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_HANDHELD", 3);

    public final int ordinal;
    private final String name;

    /**
     * Private, so these four are the only instances, and constants can be compared with ==.
     */
    private START_TRIGGER_TYPE(String name, int ordinal) {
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
