package com.zebra.ASCII_SDK;

/**
 * Message categories. ReplyDetails holds one alongside its command.
 */
enum REPLY_TYPE {
    /**
     * Package-private, so it is reachable only from inside this package.
     */
    GET_SETTINGS,
    METADATA,
    DATA,
    NOTIFY,
    STATUS,
    UNKNOWN
}
