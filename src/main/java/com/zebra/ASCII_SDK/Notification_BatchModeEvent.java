/*
 * Builds a batch-mode notification from comma-separated text by reading the Repeat node through
 * ASCIIUtil.
 */
package com.zebra.ASCII_SDK;

public class Notification_BatchModeEvent extends Notification {
    public int Repeat;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.BATCHMODEEVENT;
    }

    public static Notification_BatchModeEvent FromString(String notificationString) {
        // A limit of -1 keeps trailing empty fields, so the array is not shortened when the text
        // ends with commas.
        String[] Nodes = notificationString.split(",", -1);
        Notification_BatchModeEvent BatchModeEvent = new Notification_BatchModeEvent();
        String repeat = ASCIIUtil.GetNodeValue1(Nodes, "Repeat");
        // If Repeat is missing or blank, Repeat stays at its default of 0.
        if (!ASCIIUtil.isNullOrBlank(repeat)) {
            BatchModeEvent.Repeat = (int) ASCIIUtil.ParseValueTypeFromString(repeat, "int", "");
        }
        return BatchModeEvent;
    }
}
