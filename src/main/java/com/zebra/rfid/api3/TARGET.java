package com.zebra.rfid.api3;

/**
 * Flag a state-aware prefilter acts on: the SL flag (0) or the inventoried flag of session S0 to
 * S3.
 */
public class TARGET {
    public static final TARGET TARGET_SL = new TARGET("TARGET_SL", 0);
    /**
     * S0 to S3 are 1 to 4, the session number plus one, because 0 is the SL flag.
     */
    public static final TARGET TARGET_INVENTORIED_STATE_S0 = new TARGET("TARGET_INVENTORIED_STATE_S0", 1);
    public static final TARGET TARGET_INVENTORIED_STATE_S1 = new TARGET("TARGET_INVENTORIED_STATE_S1", 2);
    public static final TARGET TARGET_INVENTORIED_STATE_S2 = new TARGET("TARGET_INVENTORIED_STATE_S2", 3);
    public static final TARGET TARGET_INVENTORIED_STATE_S3 = new TARGET("TARGET_INVENTORIED_STATE_S3", 4);

    public final int ordinal;
    private final String name;

    /**
     * Private: only the constants above exist, so == compares them.
     */
    private TARGET(String name, int ordinal) {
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
