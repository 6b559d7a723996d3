package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Outcome of one tag access operation, as the native library numbers it or as the reader's ASCII
 * reply states it.
 */
public class ACCESS_OPERATION_STATUS {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, ACCESS_OPERATION_STATUS> byValue = new HashMap<Integer, ACCESS_OPERATION_STATUS>();

    /**
     * Only 0 and 1 exist, so the int lookup gives null for any other code.
     */
    public static final ACCESS_OPERATION_STATUS ACCESS_SUCCESS = new ACCESS_OPERATION_STATUS("ACCESS_SUCCESS", 0);
    public static final ACCESS_OPERATION_STATUS ACCESS_CAUSE_UNKNOWN_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_CAUSE_UNKNOWN_ERROR", 1);

    public final int ordinal;
    private final String name;

    private ACCESS_OPERATION_STATUS(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(int value) {
        return byValue.get(value);
    }

    /**
     * Decodes the status column of an ASCII tag-data reply: "ok" (what the parser records for an
     * empty, successful status) is a success, and any failure text is an unknown error.
     */
    public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(String status) {
        // "ok" comes first so that a null status gives ACCESS_CAUSE_UNKNOWN_ERROR instead of
        // throwing. The test is case-sensitive, so "OK" also counts as an error.
        return "ok".equals(status) ? ACCESS_SUCCESS : ACCESS_CAUSE_UNKNOWN_ERROR;
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
