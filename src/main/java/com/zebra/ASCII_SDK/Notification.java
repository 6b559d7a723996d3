package com.zebra.ASCII_SDK;

/**
 * An event line the reader sends on its own, starting with "Notification:".
 */
public abstract class Notification implements IMsg {

    /**
     * Tells the events apart; getMsgType is NOTIFICATION for all of them.
     */
    public abstract NOTIFICATION_TYPE getNotificationType();

    @Override
    public MSG_TYPE getMsgType() {
        return MSG_TYPE.NOTIFICATION;
    }
}
