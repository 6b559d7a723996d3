/*
 * Builds a start-operation notification; it carries no fields, so its type comes only from
 * getNotificationType.
 */
package com.zebra.ASCII_SDK;

public class Notification_StartOperation extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.STARTOPERATION;
    }

    /**
     * The returned object is always a new instance that holds no data from the text.
     */
    public static Notification_StartOperation FromString(String notificationString) {
        String[] Nodes = notificationString.split(",", -1);

        Notification_StartOperation StartOprn = new Notification_StartOperation();

        return StartOprn;
    }
}
