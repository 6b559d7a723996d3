package com.zebra.rfid.api3;

/**
 * How the user LED of a reader lights: colour, duration in seconds and whether it blinks.
 */
public class LedInfo {
    LED_COLOR ledColor;
    /**
     * Duration in whole seconds; no smaller unit can be given.
     */
    int durationSeconds;
    boolean blink;

    public LED_COLOR getLEDColor() {
        return ledColor;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public boolean getBlink() {
        return blink;
    }
}
