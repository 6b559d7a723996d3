package com.zebra.rfid.api3;

/**
 * Selects the tags an inventory reports: up to two tag patterns, how they combine, and an
 * optional RSSI range. A new filter matches pattern A only, with no RSSI range.
 */
public class PostFilter {
    public TagPatternBase TagPatternA = new TagPatternBase();
    public TagPatternBase TagPatternB = new TagPatternBase();
    /**
     * All three parts are built up front, so callers set their fields directly with no null check.
     */
    public RssiRangeFilter RssiRangeFilter = new RssiRangeFilter();
    FILTER_MATCH_PATTERN matchPattern = FILTER_MATCH_PATTERN.A;
    /**
     * False by default: a new filter carries an RSSI range object but does not use it.
     */
    boolean rssiRangeFilterUsed;

    public FILTER_MATCH_PATTERN getPostFilterMatchPattern() {
        return matchPattern;
    }

    public void setPostFilterMatchPattern(FILTER_MATCH_PATTERN matchPattern) {
        this.matchPattern = matchPattern;
    }

    public boolean isRSSIRangeFilterUsed() {
        return rssiRangeFilterUsed;
    }

    public void setRSSIRangeFilterUsed(boolean rssiRangeFilterUsed) {
        this.rssiRangeFilterUsed = rssiRangeFilterUsed;
    }
}
