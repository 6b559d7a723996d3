package com.zebra.rfid.api3;

/**
 * Mode of the trigger of a reader with a barcode scanner.
 */
public enum ENUM_TRIGGER_MODE {
    /**
     * There is only one mode, so values() has one entry, with ordinal 0.
     */
    BARCODE_MODE
}
