package com.zebra.rfid.api3;

/**
 * When a tag event (new, invisible, back to visibility) is reported.
 */
public class TAG_EVENT_REPORT_TRIGGER {
    public final int ordinal;
    private final String name;

    /**
     * Private, so only this class makes instances and == compares them.
     */
    private TAG_EVENT_REPORT_TRIGGER(String name, int ordinal) {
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
