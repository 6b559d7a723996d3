package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Code of a tag access operation. getValue() is the number the native library uses; the reader's
 * ASCII replies name the operation instead, which GetAccessOperationCodeValue(String) decodes.
 */
public class ACCESS_OPERATION_CODE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, ACCESS_OPERATION_CODE> byValue = new HashMap<Integer, ACCESS_OPERATION_CODE>();

    /**
     * The numbers 0 to 13 are the native library's codes and the keys of byValue. They must stay
     * distinct, because a repeated number would replace the earlier constant in the map.
     */
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_READ", 0);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_WRITE", 1);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_LOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_LOCK", 2);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_KILL = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_KILL", 3);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_WRITE", 4);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_ERASE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_ERASE", 5);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_PERMALOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_PERMALOCK", 6);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_SET_EAS = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_SET_EAS", 7);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_READ_PROTECT", 8);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_RESET_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_RESET_READ_PROTECT", 9);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_CHANGE_CONFIG = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_CHANGE_CONFIG", 10);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_READ", 11);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_WRITE", 12);
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_RECOMMISSION = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_RECOMMISSION", 13);

    public final int ordinal;
    private final String name;

    /**
     * Registers the constant as it is built, so the int lookup sees only constants declared after
     * byValue. A second constant with the same ordinal would overwrite the first.
     */
    private ACCESS_OPERATION_CODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(int value) {
        return byValue.get(value);
    }

    /**
     * Decodes the operation name of an ASCII tag-data reply ("read", "write", "lock", "kill",
     * "blockErase" or "blockPermaLock"). Any other name gives null.
     */
    public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(String name) {
        // Needed because a switch on a null String throws NullPointerException.
        if (name == null)
            return null;
        // Matching is exact and case-sensitive, so "Read" gives null. Operations with no case
        // here, such as block write or the NXP ones, are never decoded from a name.
        switch (name) {
            case "read":
                return ACCESS_OPERATION_READ;
            case "write":
                return ACCESS_OPERATION_WRITE;
            case "lock":
                return ACCESS_OPERATION_LOCK;
            case "kill":
                return ACCESS_OPERATION_KILL;
            case "blockErase":
                return ACCESS_OPERATION_BLOCK_ERASE;
            case "blockPermaLock":
                return ACCESS_OPERATION_BLOCK_PERMALOCK;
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
