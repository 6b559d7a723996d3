package com.zebra.rfid.api3;

/**
 * Power state of a reader. ordinal() is the state code the reader uses, so the order is fixed.
 */
public enum READER_POWER_STATE {
    POWER_STATE_OFF,
    POWER_STATE_STANDBY,
    /**
     * POWER_STATE_ACTIVE is ordinal 2; a new constant placed above it would make it 3.
     */
    POWER_STATE_ACTIVE,
    POWER_STATE_RF_ACTIVE,
    POWER_STATE_BT_OFF,
    POWER_STATE_UNKNOWN
}
