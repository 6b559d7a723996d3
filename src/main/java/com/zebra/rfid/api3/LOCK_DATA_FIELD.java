package com.zebra.rfid.api3;

/**
 * Memory field of a tag that a lock operation sets a privilege for. getValue() is the field's slot
 * in the five-entry privilege array of a lock: kill password, access password, EPC, TID, user.
 */
public class LOCK_DATA_FIELD {
    /**
     * These values are array indices 0 to 4, so renumbering or adding a field changes the layout
     * of the privilege array.
     */
    public static final LOCK_DATA_FIELD LOCK_KILL_PASSWORD = new LOCK_DATA_FIELD("LOCK_KILL_PASSWORD", 0);
    public static final LOCK_DATA_FIELD LOCK_ACCESS_PASSWORD = new LOCK_DATA_FIELD("LOCK_ACCESS_PASSWORD", 1);
    public static final LOCK_DATA_FIELD LOCK_EPC_MEMORY = new LOCK_DATA_FIELD("LOCK_EPC_MEMORY", 2);
    public static final LOCK_DATA_FIELD LOCK_TID_MEMORY = new LOCK_DATA_FIELD("LOCK_TID_MEMORY", 3);
    public static final LOCK_DATA_FIELD LOCK_USER_MEMORY = new LOCK_DATA_FIELD("LOCK_USER_MEMORY", 4);

    public final int ordinal;
    private final String name;

    private LOCK_DATA_FIELD(String name, int ordinal) {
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
