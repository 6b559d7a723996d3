/*
 * Parses a cradle notification into its cause text and whether the reader is on its cradle.
 */
package com.zebra.ASCII_SDK;

public class Notification_CradleEvent extends Notification {
    public String Cause;
    public boolean onCradle;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.CRADLEEVENT;
    }

    /**
     * Cause stays null when its node is absent or blank; an absent onCradle node reads as false.
     */
    public static Notification_CradleEvent FromString(String notificationString) {
        // A limit of -1 keeps trailing empty fields, so a blank last node still splits out.
        String[] Nodes = notificationString.split(",", -1);
        Notification_CradleEvent CradleEvent = new Notification_CradleEvent();
        String cause = ASCIIUtil.GetNodeValue1(Nodes, "Cause");
        if (!ASCIIUtil.isNullOrBlank(cause)) {
            CradleEvent.Cause = cause;
        }
        // Parsed only when the node exists, so a missing node never reaches the boolean parse.
        if (ASCIIUtil.IsNodePresent(Nodes, "onCradle")) {
            CradleEvent.onCradle = (boolean) ASCIIUtil.ParseValueTypeFromString(ASCIIUtil.GetNodeValue1(Nodes, "onCradle"), "boolean", "");
        }
        return CradleEvent;
    }
}
