package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Press or release of the handheld trigger; the reader reports 1 for a press and 0 for a release.
 */
public class HANDHELD_TRIGGER_EVENT_TYPE {
    // Declared before the constants, because each constant puts itself in the map as it is
    // built.
    private static final HashMap<Integer, HANDHELD_TRIGGER_EVENT_TYPE> byValue = new HashMap<Integer, HANDHELD_TRIGGER_EVENT_TYPE>();

    /**
     * The values match what the reader reports, so GetHandleTriggerEventTypeValue decodes a raw
     * value directly.
     */
    public static final HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_RELEASED = new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_RELEASED", 0);
    public static final HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_PRESSED = new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_PRESSED", 1);

    public final int ordinal;
    private final String name;

    private HANDHELD_TRIGGER_EVENT_TYPE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
        byValue.put(ordinal, this);
    }

    /**
     * Returns the constant with the given value, or null when no constant has it.
     */
    public static HANDHELD_TRIGGER_EVENT_TYPE GetHandleTriggerEventTypeValue(int value) {
        // Any value other than 0 or 1 gives null, not a release, so callers must check for null.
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
