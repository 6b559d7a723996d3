package com.zebra.rfid.api3;

/**
 * What ends the work of one antenna in a round.
 */
public class ANTENNA_STOP_TRIGGER_TYPE {
    public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS", 0);
    public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS", 1);
    public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS", 2);

    public final int ordinal;
    private final String name;

    /**
     * Unlike the other code classes, this constructor fills no map. There is no lookup from a
     * number back to a constant, so match on getValue() instead.
     */
    private ANTENNA_STOP_TRIGGER_TYPE(String name, int ordinal) {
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
