/*
 * Two fixed instances: FALSE has code 0 and TRUE code 1; no method maps a number back to an
 * instance.
 */
package com.zebra.rfid.api3;

/**
 * Level of a general purpose output.
 */
public class GPO_PORT_STATE {
    public static final GPO_PORT_STATE FALSE = new GPO_PORT_STATE("FALSE", 0);
    public static final GPO_PORT_STATE TRUE = new GPO_PORT_STATE("TRUE", 1);

    public final int ordinal;
    private final String name;

    private GPO_PORT_STATE(String name, int ordinal) {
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
