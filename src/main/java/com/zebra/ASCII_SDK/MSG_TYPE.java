package com.zebra.ASCII_SDK;

/**
 * The four kinds of message that ASCIIProcessor.getReplyMsg returns, one for each IMsg base class.
 */
public enum MSG_TYPE {
    /**
     * One constant per abstract base: Command, MetaData, ResponseMsg, Notification, in that order.
     */
    COMMAND,
    METADATA,
    RESPONSE_MSG,
    NOTIFICATION
}
