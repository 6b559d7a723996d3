/*
 * Builds a battery notification from comma-separated text: Cause is kept as text, Level is parsed
 * as an int, and Charging is parsed as a boolean. Each field is looked up by node name through
 * ASCIIUtil.
 */
package com.zebra.ASCII_SDK;

public class Notification_BatteryEvent extends Notification {
    public String Cause;
    public int Level;
    public boolean Charging;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.BATTERYEVENT;
    }

    public static Notification_BatteryEvent FromString(String notificationString) {
        String[] Nodes = notificationString.split(",", -1);
        Notification_BatteryEvent BatteryEvent = new Notification_BatteryEvent();
        String cause = ASCIIUtil.GetNodeValue1(Nodes, "Cause");
        // A missing or blank cause leaves Cause null, and a missing or blank level leaves Level 0.
        if (!ASCIIUtil.isNullOrBlank(cause)) {
            BatteryEvent.Cause = cause;
        }
        String level = ASCIIUtil.GetNodeValue1(Nodes, "Level");
        if (!ASCIIUtil.isNullOrBlank(level)) {
            BatteryEvent.Level = (int) ASCIIUtil.ParseValueTypeFromString(level, "int", "");
        }

        // Charging is checked for presence instead of blankness. When present, its value goes to
        // the boolean parser; when absent, Charging is set to false.
        if (ASCIIUtil.IsNodePresent(Nodes, "Charging")) {
            BatteryEvent.Charging = (boolean) ASCIIUtil.ParseValueTypeFromString(ASCIIUtil.GetNodeValue1(Nodes, "Charging"), "boolean", "");
        } else {
            BatteryEvent.Charging = false;
        }
        return BatteryEvent;
    }
}
