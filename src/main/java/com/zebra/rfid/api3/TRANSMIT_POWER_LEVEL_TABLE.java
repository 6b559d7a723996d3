package com.zebra.rfid.api3;

/**
 * The transmit power levels a reader supports; the first numValues entries are valid.
 */
class TRANSMIT_POWER_LEVEL_TABLE
{
	public int numValues;
	/**
	 * Entries at numValues and above are not valid; read only indexes below numValues.
	 */
	public short[] powerValueList;
}
