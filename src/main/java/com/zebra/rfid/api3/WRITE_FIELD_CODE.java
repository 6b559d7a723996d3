/*
 * Three fixed constants with int codes: tag ID 0, kill password 1 and access password 2. getValue
 * gives the code and toString the name.
 */
package com.zebra.rfid.api3;

/**
 * Tag field written by a specific-field write.
 */
public class WRITE_FIELD_CODE {
    public static final WRITE_FIELD_CODE WRITE_FIELD_TAGID = new WRITE_FIELD_CODE("WRITE_FIELD_TAGID", 0);
    public static final WRITE_FIELD_CODE WRITE_FIELD_KILLPASSWORD = new WRITE_FIELD_CODE("WRITE_FIELD_KILLPASSWORD", 1);
    public static final WRITE_FIELD_CODE WRITE_FIELD_ACCESSPASSWORD = new WRITE_FIELD_CODE("WRITE_FIELD_ACCESSPASSWORD", 2);

    public final int ordinal;
    private final String name;

    /**
     * A private constructor leaves these three as the only instances.
     */
    private WRITE_FIELD_CODE(String name, int ordinal) {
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
