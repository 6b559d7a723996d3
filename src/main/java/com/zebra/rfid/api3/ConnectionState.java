package com.zebra.rfid.api3;

/**
 * State of the connection to a reader, as the disconnection events leave it.
 */
public enum ConnectionState {
    /**
     * Declaration order fixes ordinal(): DISCONNECTED is 0 and READER_DISCONNECTED is 3.
     */
    DISCONNECTED,
    CONNECTION_LOST,
    READER_EXCEPTION,
    READER_DISCONNECTED
}
