package com.zebra.ASCII_SDK;

/**
 * A message built from or parsed into one reader line: a Command, a MetaData, a ResponseMsg or a
 * Notification.
 */
public interface IMsg {
    /**
     * Callers check this before casting to the matching base class.
     */
    MSG_TYPE getMsgType();
}
