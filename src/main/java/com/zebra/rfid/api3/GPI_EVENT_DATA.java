package com.zebra.rfid.api3;

/**
 * Payload of a GPI event: the port and its new state.
 */
class GPI_EVENT_DATA
{
	public short port;
	/**
	 * A boolean, so it cannot carry GPI_PORT_STATE_UNKNOWN.
	 */
	public boolean eventInfo;
}
