package com.zebra.rfid.api3;

/**
 * First and last seen times counted from reader start.
 */
class UP_TIME
{
	/**
	 * Counts from reader start, not wall-clock times; UTC_TIME carries the calendar form.
	 */
	public long firstSeenTimeStamp;
	public long lastSeenTimeStamp;
}
