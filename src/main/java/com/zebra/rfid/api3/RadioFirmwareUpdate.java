package com.zebra.rfid.api3;

/**
 * Radio firmware update of the reader that ReaderManagement is logged in to (handle set at login).
 */
public class RadioFirmwareUpdate {
    /**
     * 0 until login sets it; package-private, so only this package assigns it.
     */
    int handle;
}
