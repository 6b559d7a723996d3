package com.zebra.rfid.api3;

/**
 * An exception a reader reported: its kind and the reader's description.
 */
public class ReaderExceptionInfo {
    /**
     * Package-private fields, set and read only within this package.
     */
    READER_EXCEPTION_EVENT_TYPE eventType;
    String info;
}
