package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Level of a temperature alarm.
 */
public class ALARM_LEVEL {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, ALARM_LEVEL> byValue = new HashMap<Integer, ALARM_LEVEL>();

    public final int ordinal;
    private final String name;

    /**
     * Each constant adds itself to byValue here. A repeated ordinal would replace the earlier
     * constant in the lookup.
     */
    private ALARM_LEVEL(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static ALARM_LEVEL GetAlarmLevelTypeValue(int value) {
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
