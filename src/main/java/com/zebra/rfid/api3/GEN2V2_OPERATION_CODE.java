/*
 * Four fixed instances act as an enum, each holding a name and a code from 0 to 3; the private
 * constructor allows no others, so == compares them.
 */
package com.zebra.rfid.api3;

/**
 * Gen2v2 tag command a tag report answers.
 */
public class GEN2V2_OPERATION_CODE {
    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_AUTHENTICATE = new GEN2V2_OPERATION_CODE("G2V2_OPERATION_AUTHENTICATE", 0);
    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_READBUFFER = new GEN2V2_OPERATION_CODE("G2V2_OPERATION_READBUFFER", 1);
    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_UNTRACEABLE = new GEN2V2_OPERATION_CODE("G2V2_OPERATION_UNTRACEABLE", 2);
    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_CRYPTO = new GEN2V2_OPERATION_CODE("G2V2_OPERATION_CRYPTO", 3);

    /**
     * Public and final, so callers may read the code directly; getValue returns the same number.
     */
    public final int ordinal;
    private final String name;

    private GEN2V2_OPERATION_CODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        // Gives the constant's name, e.g. "G2V2_OPERATION_CRYPTO", not its code 3.
        return name;
    }
}
