package com.zebra.rfid.api3;

/**
 * A trigger on a GPI port: the port, the event that fires it and a timeout.
 */
class GPI_TRIGGER
{
	/**
	 * A short, so port numbers above 32767 cannot be stored.
	 */
	public short portNumber;
	public boolean eventInfo;
	public int timeoutMilliseconds;
}
