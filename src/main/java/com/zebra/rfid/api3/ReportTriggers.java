package com.zebra.rfid.api3;

/**
 * When tag reports are sent during an operation: every periodic report trigger milliseconds, or
 * 0 for none.
 */
public class ReportTriggers {
    /**
     * Package-private, so only this package sets it; 0 means no periodic reports.
     */
    int periodicReportTrigger;

    public int getPeriodicReportTrigger() {
        return periodicReportTrigger;
    }
}
