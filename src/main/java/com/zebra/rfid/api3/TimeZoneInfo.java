package com.zebra.rfid.api3;

/**
 * The time zones a reader offers and the index of the active one.
 */
public class TimeZoneInfo {
    public String[] timeZoneNames;
    public int activeTimeZoneIndex;

    /**
     * Stores the array as given, not a copy. activeTimeZoneIndex is not checked against the
     * array's length.
     */
    public TimeZoneInfo(String[] timeZoneNames, int activeTimeZoneIndex) {
        this.timeZoneNames = timeZoneNames;
        this.activeTimeZoneIndex = activeTimeZoneIndex;
    }
}
