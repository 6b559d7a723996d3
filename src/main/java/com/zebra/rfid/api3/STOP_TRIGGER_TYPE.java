/*
 * Fixed set of the kinds of stop trigger. Each kind is built once with its text name and a numeric
 * code. The private constructor makes these seven constants the only instances, so they can be
 * compared with ==. getValue gives the code and toString gives the name; StopTrigger starts at the
 * immediate kind.
 */
package com.zebra.rfid.api3;

/**
 * What stops an inventory or access operation.
 */
public class STOP_TRIGGER_TYPE {
    public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_IMMEDIATE = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_IMMEDIATE", 0);
    public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_DURATION = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_DURATION", 1);
    public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT", 2);
    public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT", 3);
    public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT", 4);
    public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT", 5);
    public static final STOP_TRIGGER_TYPE STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT = new STOP_TRIGGER_TYPE("STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT", 6);

    /**
     * Codes run 0 to 6 in declaration order. The class has no reverse lookup from a code to its
     * constant.
     */
    public final int ordinal;
    private final String name;

    private STOP_TRIGGER_TYPE(String name, int ordinal) {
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
