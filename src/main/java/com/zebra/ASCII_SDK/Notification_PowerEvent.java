/*
 * Builds a power notification from comma-separated text: Cause is kept as text, and Voltage,
 * Current and Power are each parsed as floats. Each field is looked up by node name through
 * ASCIIUtil.
 */
package com.zebra.ASCII_SDK;

public class Notification_PowerEvent extends Notification {
    public String Cause;
    public float Voltage;
    public float Current;
    public float Power;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.POWEREVENT;
    }

    public static Notification_PowerEvent FromString(String notificationString) {
        String[] Nodes = notificationString.split(",", -1);
        Notification_PowerEvent PowerEvent = new Notification_PowerEvent();
        String cause = ASCIIUtil.GetNodeValue1(Nodes, "Cause");
        // Each field is set only when its node has a non-blank value, so a missing cause stays
        // null and a missing number stays 0.0f.
        if (!ASCIIUtil.isNullOrBlank(cause)) {
            PowerEvent.Cause = cause;
        }
        String voltage = ASCIIUtil.GetNodeValue1(Nodes, "Voltage");
        if (!ASCIIUtil.isNullOrBlank(voltage)) {
            // The three numbers are parsed on their own and not derived from one another, so Power
            // is whatever the text reports and is not computed from Voltage times Current.
            PowerEvent.Voltage = (float) ASCIIUtil.ParseValueTypeFromString(voltage, "float", "");
        }
        String current = ASCIIUtil.GetNodeValue1(Nodes, "Current");
        if (!ASCIIUtil.isNullOrBlank(current)) {
            PowerEvent.Current = (float) ASCIIUtil.ParseValueTypeFromString(current, "float", "");
        }
        String power = ASCIIUtil.GetNodeValue1(Nodes, "Power");
        if (!ASCIIUtil.isNullOrBlank(power)) {
            PowerEvent.Power = (float) ASCIIUtil.ParseValueTypeFromString(power, "float", "");
        }
        return PowerEvent;
    }
}
