package com.zebra.rfid.api3;

/**
 * A trigger on the handheld trigger: the event that fires it and a timeout.
 */
class HANDHELD_TRIGGER
{
	/**
	 * Press or release: the event that fires this trigger.
	 */
	public HANDHELD_TRIGGER_EVENT_TYPE handheldEvent;
	public int timeoutMilliseconds;
}
