package com.zebra.rfid.api3;

/**
 * Operation an antenna of an antenna list takes part in.
 */
public class OPERATION_QUALIFIER {
    public final int ordinal;
    private final String name;

    /**
     * Private, so no instance can be built outside this class; getValue returns the number given
     * here.
     */
    private OPERATION_QUALIFIER(String name, int ordinal) {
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
