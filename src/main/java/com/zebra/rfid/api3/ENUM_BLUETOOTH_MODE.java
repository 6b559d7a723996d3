package com.zebra.rfid.api3;

/**
 * Bluetooth mode of a reader.
 */
public enum ENUM_BLUETOOTH_MODE {
}
