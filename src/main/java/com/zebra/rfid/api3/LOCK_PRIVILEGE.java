package com.zebra.rfid.api3;

/**
 * Privilege a lock operation sets on one memory field. NONE is 0, the value sent for a field the
 * lock leaves as it is.
 */
public class LOCK_PRIVILEGE {
    /**
     * NONE must stay 0, since a field the lock leaves as it is gets sent as 0.
     */
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_NONE = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_NONE", 0);
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_READ_WRITE = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_READ_WRITE", 1);
    /**
     * On Gen2 tags a permanent lock or unlock cannot be undone later.
     */
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_PERMA_LOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_PERMA_LOCK", 2);
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_PERMA_UNLOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_PERMA_UNLOCK", 3);
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_UNLOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_UNLOCK", 4);

    public final int ordinal;
    private final String name;

    private LOCK_PRIVILEGE(String name, int ordinal) {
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
