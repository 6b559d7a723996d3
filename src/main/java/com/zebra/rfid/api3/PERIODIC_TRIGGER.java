package com.zebra.rfid.api3;

/**
 * A periodic start trigger: the period and an optional start time.
 */
class PERIODIC_TRIGGER
{
	/**
	 * Period in milliseconds: 1000 fires the trigger once a second.
	 */
	public int periodMilliseconds;
	public SYSTEMTIME startTime;
}
