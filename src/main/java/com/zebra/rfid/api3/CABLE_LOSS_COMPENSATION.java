package com.zebra.rfid.api3;

/**
 * Cable loss compensation of one antenna: the cable length and loss per 100 feet.
 */
class CABLE_LOSS_COMPENSATION
{
	/**
	 * A short holds at most 32767; an int antenna ID narrowed into it wraps, so 32768 becomes
	 * -32768.
	 */
	public short antennaID;
	public float cableLengthInFt;
	/**
	 * Total loss scales with length: a 50 ft cable at 2.0 per 100 ft loses 1.0.
	 */
	public float cableLossPer100Ft;
}
