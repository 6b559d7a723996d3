/*
 * Parses a comma-separated trigger notification into a Notification_TriggerEvent by mapping its
 * TriggerValue and TriggerType node strings to enums.
 */
package com.zebra.ASCII_SDK;

public class Notification_TriggerEvent extends Notification {
    public ENUM_TRIGGER_ID TriggerValue;
    public ENUM_TRIGGER_TYPE TriggerType;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.TRIGGEREVENT;
    }

    public static Notification_TriggerEvent FromString(String notificationString) {
        // Splitting with -1 keeps empty trailing fields; those blank values are skipped below.
        String[] Nodes = notificationString.split(",", -1);

        Notification_TriggerEvent TriggerEvent = new Notification_TriggerEvent();
        String triggerValue = ASCIIUtil.GetNodeValue1(Nodes, "TriggerValue");
        if (!ASCIIUtil.isNullOrBlank(triggerValue)) {
            // TriggerValue stays null both when the node is missing and when its code is neither 0
            // nor 1.
            TriggerEvent.TriggerValue = ENUM_TRIGGER_ID.getEnum(triggerValue);
        }
        String triggerType = ASCIIUtil.GetNodeValue1(Nodes, "TriggerType");
        if (!ASCIIUtil.isNullOrBlank(triggerType)) {
            // Each node is handled on its own, so an event can carry a TriggerType with a null
            // TriggerValue, or the reverse.
            TriggerEvent.TriggerType = ENUM_TRIGGER_TYPE.getEnum(triggerType);
        }
        return TriggerEvent;
    }
}
