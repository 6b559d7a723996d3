package com.zebra.rfid.api3;

/**
 * Payload of an antenna event: the antenna and what happened to it.
 */
class ANTENNA_EVENT_DATA
{
	public short antennaID;
	/**
	 * enumAntennaEvent and antennaEvent are separate fields, and nothing here keeps them in step.
	 */
	public int enumAntennaEvent;
	public ANTENNA_EVENT_TYPE antennaEvent;
}
