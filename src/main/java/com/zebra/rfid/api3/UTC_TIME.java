package com.zebra.rfid.api3;

/**
 * First and last seen times in UTC.
 */
class UTC_TIME
{
	/**
	 * Calendar fields in UTC; UP_TIME carries the same two times as counts from reader start.
	 */
	public SYSTEMTIME firstSeenTimeStamp;
	public SYSTEMTIME lastSeenTimeStamp;
}
