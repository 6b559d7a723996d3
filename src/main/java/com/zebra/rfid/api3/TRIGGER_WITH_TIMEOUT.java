package com.zebra.rfid.api3;

/**
 * A count (attempts or tags observed) that stops an operation, with a timeout.
 */
class TRIGGER_WITH_TIMEOUT
{
	/**
	 * n is an int here, while StopTrigger.TriggerWithTimeout holds it as a short.
	 */
	public int n;
	public int timeoutMilliseconds;
}
