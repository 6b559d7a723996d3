/*
 * Builds an operation-end summary from comma-separated text, reading total time in microseconds as
 * a long and the tag and round counts as ints. Each field is looked up by node name through
 * ASCIIUtil.
 */
package com.zebra.ASCII_SDK;

public class Notification_OperEndSummary extends Notification {
    public long TotalTimeuS;
    public int TotalTags;
    public int TotalRounds;

    @Override
    public NOTIFICATION_TYPE getNotificationType() {
        return NOTIFICATION_TYPE.OPERENDSUMMARY;
    }

    public static Notification_OperEndSummary FromString(String notificationString) {
        String[] Nodes = notificationString.split(",", -1);
        Notification_OperEndSummary OperEndSummary = new Notification_OperEndSummary();
        String totalTimeuS = ASCIIUtil.GetNodeValue1(Nodes, "TotalTimeuS");
        if (!ASCIIUtil.isNullOrBlank(totalTimeuS)) {
            // This is parsed as a long and not an int, which allows totals above about 2147
            // seconds, the point where the count of microseconds passes the int limit.
            OperEndSummary.TotalTimeuS = (long) ASCIIUtil.ParseValueTypeFromString(totalTimeuS, "long", "");
        }
        String totalTags = ASCIIUtil.GetNodeValue1(Nodes, "TotalTags");
        // Each count is filled in only when its node has a non-blank value. Otherwise it stays 0,
        // so a 0 can mean either that the reply gave zero or that it left the field out.
        if (!ASCIIUtil.isNullOrBlank(totalTags)) {
            OperEndSummary.TotalTags = (int) ASCIIUtil.ParseValueTypeFromString(totalTags, "int", "");
        }
        String totalRounds = ASCIIUtil.GetNodeValue1(Nodes, "TotalRounds");
        if (!ASCIIUtil.isNullOrBlank(totalRounds)) {
            OperEndSummary.TotalRounds = (int) ASCIIUtil.ParseValueTypeFromString(totalRounds, "int", "");
        }
        return OperEndSummary;
    }
}
