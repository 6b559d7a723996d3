package com.zebra.rfid.api3;

/**
 * Peak RSSI limits a tag must meet to pass a filter, and how they apply.
 */
public class RssiRangeFilter {
    /**
     * Setters store values as given. Nothing here orders the lower and upper limits; all fields
     * start as null or 0.
     */
    MATCH_RANGE matchRange;
    short peakRSSILowerLimit;
    short peakRSSIUpperLimit;

    public MATCH_RANGE getMatchRange() {
        return matchRange;
    }

    public void setMatchRange(MATCH_RANGE matchRange) {
        this.matchRange = matchRange;
    }

    public short getPeakRSSILowerLimit() {
        return peakRSSILowerLimit;
    }

    public void setPeakRSSILowerLimit(short peakRSSILowerLimit) {
        this.peakRSSILowerLimit = peakRSSILowerLimit;
    }

    public short getPeakRSSIUpperLimit() {
        return peakRSSIUpperLimit;
    }

    public void setPeakRSSIUpperLimit(short peakRSSIUpperLimit) {
        this.peakRSSIUpperLimit = peakRSSIUpperLimit;
    }
}
