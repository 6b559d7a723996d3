/*
 * Typed constant: each instance keeps the name and integer code it was built with, returned by
 * toString and getValue.
 */
package com.zebra.rfid.api3;

/**
 * Reader service whose health is asked for.
 */
public class SERVICE_ID {
    public final int ordinal;
    private final String name;

    private SERVICE_ID(String name, int ordinal) {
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
