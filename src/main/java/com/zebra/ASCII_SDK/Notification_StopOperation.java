/*
 * Builds a stop-operation notification; it carries no fields, so its type comes only from
 * getNotificationType.
 */
package com.zebra.ASCII_SDK;

public class Notification_StopOperation extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.STOPOPERATION;
    }

    /**
     * Every call returns a new instance that holds no data from the text.
     */
    public static Notification_StopOperation FromString(String notificationString) {
        String[] Nodes = notificationString.split(",", -1);

        Notification_StopOperation StopOprn = new Notification_StopOperation();

        return StopOprn;
    }
}
