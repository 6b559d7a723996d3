package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * How a reader uses its USB port.
 */
public class USB_OPERATION_MODE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, USB_OPERATION_MODE> byValue = new HashMap<Integer, USB_OPERATION_MODE>();

    public final int ordinal;
    private final String name;

    private USB_OPERATION_MODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        // Registering here means every instance can be found by GetUsbOperationModeValue. A later
        // instance with the same value replaces the earlier one in the lookup.
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static USB_OPERATION_MODE GetUsbOperationModeValue(int value) {
        return byValue.get(value);
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
