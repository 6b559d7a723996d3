/*
 * Three fixed constants with int codes: SHOW_TID 0, HIDE_SOME_TID 1 and HIDE_ALL_TID 2. getValue
 * returns the code and toString the name.
 */
package com.zebra.rfid.api3;

/**
 * TID visibility an untraceable command sets, with the Gen2v2 code as value.
 */
public class UNTRACEABLE_TID {
    public static final UNTRACEABLE_TID SHOW_TID = new UNTRACEABLE_TID("SHOW_TID", 0);
    public static final UNTRACEABLE_TID HIDE_SOME_TID = new UNTRACEABLE_TID("HIDE_SOME_TID", 1);
    public static final UNTRACEABLE_TID HIDE_ALL_TID = new UNTRACEABLE_TID("HIDE_ALL_TID", 2);

    public final int ordinal;
    private final String name;

    /**
     * Being private, the constructor allows no instances beyond these three.
     */
    private UNTRACEABLE_TID(String name, int ordinal) {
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
