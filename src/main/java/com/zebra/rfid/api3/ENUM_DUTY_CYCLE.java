package com.zebra.rfid.api3;

/**
 * User duty cycle of a reader.
 */
public enum ENUM_DUTY_CYCLE {
}
