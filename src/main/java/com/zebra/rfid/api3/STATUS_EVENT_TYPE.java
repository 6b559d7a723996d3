/*
 * Enum-like class with 18 constants whose codes run from 0 to 19. Each constant stores a name and
 * a code that getValue and toString return. No map here turns a code back into a constant, so any
 * such matching must allow for the gaps in the numbering.
 */
package com.zebra.rfid.api3;

/**
 * Kind of status event handed to listeners, numbered as RFID_EVENT_TYPE.
 */
public class STATUS_EVENT_TYPE {
    /**
     * No constant has code 1; the next one below has code 2.
     */
    public static final STATUS_EVENT_TYPE GPI_EVENT = new STATUS_EVENT_TYPE("GPI_EVENT", 0);
    public static final STATUS_EVENT_TYPE BUFFER_FULL_WARNING_EVENT = new STATUS_EVENT_TYPE("BUFFER_FULL_WARNING_EVENT", 2);
    public static final STATUS_EVENT_TYPE ANTENNA_EVENT = new STATUS_EVENT_TYPE("ANTENNA_EVENT", 3);
    public static final STATUS_EVENT_TYPE INVENTORY_START_EVENT = new STATUS_EVENT_TYPE("INVENTORY_START_EVENT", 4);
    public static final STATUS_EVENT_TYPE INVENTORY_STOP_EVENT = new STATUS_EVENT_TYPE("INVENTORY_STOP_EVENT", 5);
    public static final STATUS_EVENT_TYPE ACCESS_START_EVENT = new STATUS_EVENT_TYPE("ACCESS_START_EVENT", 6);
    public static final STATUS_EVENT_TYPE ACCESS_STOP_EVENT = new STATUS_EVENT_TYPE("ACCESS_STOP_EVENT", 7);
    public static final STATUS_EVENT_TYPE DISCONNECTION_EVENT = new STATUS_EVENT_TYPE("DISCONNECTION_EVENT", 8);
    public static final STATUS_EVENT_TYPE BUFFER_FULL_EVENT = new STATUS_EVENT_TYPE("BUFFER_FULL_EVENT", 9);
    public static final STATUS_EVENT_TYPE NXP_EAS_ALARM_EVENT = new STATUS_EVENT_TYPE("NXP_EAS_ALARM_EVENT", 10);
    public static final STATUS_EVENT_TYPE READER_EXCEPTION_EVENT = new STATUS_EVENT_TYPE("READER_EXCEPTION_EVENT", 11);
    public static final STATUS_EVENT_TYPE HANDHELD_TRIGGER_EVENT = new STATUS_EVENT_TYPE("HANDHELD_TRIGGER_EVENT", 12);
    /**
     * Code 13 is skipped as well: after HANDHELD_TRIGGER_EVENT at 12, the numbering resumes at 14.
     */
    public static final STATUS_EVENT_TYPE TEMPERATURE_ALARM_EVENT = new STATUS_EVENT_TYPE("TEMPERATURE_ALARM_EVENT", 14);
    public static final STATUS_EVENT_TYPE OPERATION_END_SUMMARY_EVENT = new STATUS_EVENT_TYPE("OPERATION_END_SUMMARY_EVENT", 15);
    public static final STATUS_EVENT_TYPE BATCH_MODE_EVENT = new STATUS_EVENT_TYPE("BATCH_MODE_EVENT", 16);
    public static final STATUS_EVENT_TYPE POWER_EVENT = new STATUS_EVENT_TYPE("POWER_EVENT", 17);
    public static final STATUS_EVENT_TYPE BATTERY_EVENT = new STATUS_EVENT_TYPE("BATTERY_EVENT", 18);
    public static final STATUS_EVENT_TYPE WPA_EVENT = new STATUS_EVENT_TYPE("WPA_EVENT", 19);

    public final int ordinal;
    private final String name;

    /**
     * Private, so only the constants above exist and each can be compared with ==.
     */
    private STATUS_EVENT_TYPE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Returns the stored code, not the constant's place in the list. For example,
     * TEMPERATURE_ALARM_EVENT returns 14, although its zero-based place is 12.
     */
    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
