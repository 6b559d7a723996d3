/*
 * Parses an informational notification, keeping only its cause text.
 */
package com.zebra.ASCII_SDK;

public class Notification_InfoEvent extends Notification {
    public String Cause;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.INFOEVENT;
    }

    /**
     * Cause stays null when its node is absent or blank.
     */
    public static Notification_InfoEvent FromString(String notificationString) {
        // The -1 limit keeps trailing empty fields; a blank Cause is then dropped by the check
        // below, which leaves the field null.
        String[] Nodes = notificationString.split(",", -1);
        Notification_InfoEvent InfoEvent = new Notification_InfoEvent();
        String cause = ASCIIUtil.GetNodeValue1(Nodes, "Cause");
        if (!ASCIIUtil.isNullOrBlank(cause)) {
            InfoEvent.Cause = cause;
        }
        return InfoEvent;
    }
}
