package com.zebra.rfid.api3;

/**
 * Keys of the reader broadcasts that Readers receives.
 */
class Constants {
    /** Intent extra with the name of the reader that was attached or removed. */
    static final String EXTRA_DEVICE = "com.zebra.rfid.api3.extra.DEVICE";
}
