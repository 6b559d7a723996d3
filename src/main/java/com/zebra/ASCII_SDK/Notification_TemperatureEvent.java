/*
 * Parses a comma-separated temperature notification into a Notification_TemperatureEvent by
 * reading its Cause, AmbTemp and PATemp nodes through ASCIIUtil; the event reports
 * TEMPERATUREEVENT as its type.
 */
package com.zebra.ASCII_SDK;

public class Notification_TemperatureEvent extends Notification {
    public String Cause;
    public int STM32Temp;
    public int RadioPATemp;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.TEMPERATUREEVENT;
    }

    /**
     * Cause stays null and STM32Temp and RadioPATemp stay 0 when absent or blank. A real reading of 0
     * therefore looks the same as a missing one.
     */
    public static Notification_TemperatureEvent FromString(String notificationString) {
        // The limit of -1 keeps trailing empty fields, so a node with an empty value at the end of
        // the string still appears in Nodes.
        String[] Nodes = notificationString.split(",", -1);

        Notification_TemperatureEvent TempEvent = new Notification_TemperatureEvent();
        String cause = ASCIIUtil.GetNodeValue1(Nodes, "Cause");
        if (!ASCIIUtil.isNullOrBlank(cause)) {
            TempEvent.Cause = cause;
        }
        String ambTemp = ASCIIUtil.GetNodeValue1(Nodes, "AmbTemp");
        if (!ASCIIUtil.isNullOrBlank(ambTemp)) {
            // The AmbTemp node fills STM32Temp. The parsed value must be an Integer for this cast
            // to unbox it.
            TempEvent.STM32Temp = (int) ASCIIUtil.ParseValueTypeFromString(ambTemp, "int", "");
        }
        String paTemp = ASCIIUtil.GetNodeValue1(Nodes, "PATemp");
        if (!ASCIIUtil.isNullOrBlank(paTemp)) {
            TempEvent.RadioPATemp = (int) ASCIIUtil.ParseValueTypeFromString(paTemp, "int", "");
        }
        return TempEvent;
    }
}
