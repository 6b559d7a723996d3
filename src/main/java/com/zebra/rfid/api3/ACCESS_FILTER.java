package com.zebra.rfid.api3;

/**
 * Native form of an AccessFilter: the tag patterns, how they combine and the optional RSSI range.
 */
class ACCESS_FILTER
{
	public TAG_PATTERN tagPatternA;
	public TAG_PATTERN tagPatternB;
	/**
	 * Decides how tagPatternA and tagPatternB combine into one match.
	 */
	public FILTER_MATCH_PATTERN matchPattern;
	public RSSI_RANGE_FILTER rssiRangeFilter;
	public STRUCT_INFO structInfo;
}
