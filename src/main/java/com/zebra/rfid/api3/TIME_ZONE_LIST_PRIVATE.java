package com.zebra.rfid.api3;

/**
 * A reader's time zones: their names in one '#'-separated string, the count and the active index.
 */
class TIME_ZONE_LIST_PRIVATE
{
	public int numTimeZones;
	public String TimeZoneList;
	/**
	 * A zero-based index into the '#'-separated list, so in "A#B#C" index 1 is B.
	 */
	public int activeTimeZoneIndex;
}
