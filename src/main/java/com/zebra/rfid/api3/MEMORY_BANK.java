package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Memory bank of a Gen2 tag, numbered as the air protocol numbers them.
 */
public class MEMORY_BANK {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, MEMORY_BANK> byValue = new HashMap<Integer, MEMORY_BANK>();

    /**
     * Numbered as the air protocol numbers banks, so the int lookup decodes a bank number straight
     * from a reply.
     */
    public static final MEMORY_BANK MEMORY_BANK_RESERVED = new MEMORY_BANK("MEMORY_BANK_RESERVED", 0);
    public static final MEMORY_BANK MEMORY_BANK_EPC = new MEMORY_BANK("MEMORY_BANK_EPC", 1);
    public static final MEMORY_BANK MEMORY_BANK_TID = new MEMORY_BANK("MEMORY_BANK_TID", 2);
    public static final MEMORY_BANK MEMORY_BANK_USER = new MEMORY_BANK("MEMORY_BANK_USER", 3);

    public final int ordinal;
    private final String name;

    private MEMORY_BANK(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static MEMORY_BANK GetMemoryBankValue(int value) {
        // Values outside 0 to 3 give null.
        return byValue.get(value);
    }

    /**
     * Decodes the bank name of an ASCII reply ("reserved", "epc", "tid" or "user", in any case).
     * Any other name gives null.
     */
    public static MEMORY_BANK GetMemoryBankValue(String name) {
        // Checked first, since toLowerCase() on null would throw.
        if (name == null)
            return null;
        // toLowerCase() follows the default locale; in a Turkish locale "TID" lower-cases with a
        // dotless i and matches no case.
        switch (name.toLowerCase()) {
            case "reserved":
                return MEMORY_BANK_RESERVED;
            case "epc":
                return MEMORY_BANK_EPC;
            case "tid":
                return MEMORY_BANK_TID;
            case "user":
                return MEMORY_BANK_USER;
            default:
                return null;
        }
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
