package com.zebra.ASCII_SDK;

/**
 * Message categories. ResponseTypeOrdinalMap holds one alongside its label.
 */
enum MessageType {
    GET_SETTINGS,
    METADATA,
    DATA,
    NOTIFY,
    STATUS,
    UNKNOWN
}
