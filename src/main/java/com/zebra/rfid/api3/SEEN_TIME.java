package com.zebra.rfid.api3;

/**
 * When a tag was first and last seen: upTime on a reader without a UTC clock, utcTime on one with.
 */
class SEEN_TIME
{
	/**
	 * Only one member applies, depending on whether the reader has a UTC clock.
	 */
	public UP_TIME upTime;
	public UTC_TIME utcTime;
}
