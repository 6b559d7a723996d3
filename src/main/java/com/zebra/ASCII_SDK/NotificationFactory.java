/*
 * Turns a notification line into its typed event object by handing the whole line to the static
 * parser chosen by its label; eleven labels are recognised.
 */
package com.zebra.ASCII_SDK;

/**
 * Maps the label of a "Notification:<label>" line to the class that parses it.
 */
class NotificationFactory
{
    /**
     * Labels match case-sensitively; an unknown label gives null, which getReplyMsg passes on.
     */
    public static IMsg getNotificationInstance(String label, String msgString)
    {
        // The label must not be null, because switching on a null String throws
        // NullPointerException before any case is tried.
        switch (label)
        {
            // Each parser receives msgString unchanged and finds its own named nodes in it, so a
            // new event needs both a case here and its own class.
            case "BatchModeEvent":
                return Notification_BatchModeEvent.FromString(msgString);
            case "PowerEvent":
                return Notification_PowerEvent.FromString(msgString);
            case "StartOperation":
                return Notification_StartOperation.FromString(msgString);
            case "StopOperation":
                return Notification_StopOperation.FromString(msgString);
            case "TemperatureEvent":
                return Notification_TemperatureEvent.FromString(msgString);
            case "TriggerEvent":
                return Notification_TriggerEvent.FromString(msgString);
            case "BatteryEvent":
                return Notification_BatteryEvent.FromString(msgString);
            case "OperEndSummary":
                return Notification_OperEndSummary.FromString(msgString);
            case "WPAEvent":
                return Notification_WPAEvent.FromString(msgString);
            case "InfoEvent":
                return Notification_InfoEvent.FromString(msgString);
            case "CradleEvent":
                return Notification_CradleEvent.FromString(msgString);
            default:
                return null;
        }
    }
}
