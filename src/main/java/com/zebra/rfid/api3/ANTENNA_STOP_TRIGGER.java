package com.zebra.rfid.api3;

/**
 * When an antenna stops: the stop type (raw in enumstopTriggerType, decoded in stopTriggerType)
 * and its value.
 */
class ANTENNA_STOP_TRIGGER
{
	public int enumstopTriggerType;
	public ANTENNA_STOP_TRIGGER_TYPE stopTriggerType;
	/**
	 * Its unit follows stopTriggerType: milliseconds, seconds or a number of attempts.
	 */
	public int stopTriggerValue;
}
