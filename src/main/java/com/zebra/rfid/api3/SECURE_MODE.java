package com.zebra.rfid.api3;

/**
 * Protocol of a reader login; every mode other than HTTP logs in securely.
 */
public class SECURE_MODE {
    public static final SECURE_MODE HTTP = new SECURE_MODE("HTTP", 0);

    public final int ordinal;
    private final String name;

    /**
     * The constructor is private, so the declared constants are the only instances.
     */
    private SECURE_MODE(String name, int ordinal) {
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
