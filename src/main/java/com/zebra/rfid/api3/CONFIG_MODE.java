package com.zebra.rfid.api3;

/**
 * What a configuration command does with the reader's settings.
 */
public enum CONFIG_MODE {
    /**
     * Declaration order fixes ordinal(): SAVE_CONFIG is 0 and FACTORY_RESET is 1.
     */
    SAVE_CONFIG,
    FACTORY_RESET
}
