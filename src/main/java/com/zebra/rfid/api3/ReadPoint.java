package com.zebra.rfid.api3;

/**
 * Read points of the reader that ReaderManagement is logged in to (handle set at login).
 */
public class ReadPoint {
    /**
     * 0 until login sets it; package-private, so only this package assigns it.
     */
    int handle;
}
