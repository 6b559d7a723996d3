package com.zebra.rfid.api3;

/**
 * Operating mode of a reader.
 */
public enum ENUM_OPERATING_MODE {
}
