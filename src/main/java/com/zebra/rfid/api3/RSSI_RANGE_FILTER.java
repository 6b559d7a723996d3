package com.zebra.rfid.api3;

/**
 * The peak RSSI limits of a filter and how a tag's RSSI must relate to them.
 */
class RSSI_RANGE_FILTER
{
	public MATCH_RANGE matchRange;
	/**
	 * Signed shorts, so limits below zero can be held.
	 */
	public short peakRSSILowerLimit;
	public short peakRSSIUpperLimit;
}
