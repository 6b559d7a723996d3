package com.zebra.rfid.api3;

/**
 * Which readers Readers lists: paired Bluetooth readers, the serial-service reader, the USB reader,
 * or all of them.
 */
public enum ENUM_TRANSPORT {
    BLUETOOTH,
    SERVICE_SERIAL,
    SERVICE_USB,
    /**
     * ALL stands for the three kinds above together, not a transport of its own.
     */
    ALL
}
