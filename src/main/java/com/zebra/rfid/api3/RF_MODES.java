package com.zebra.rfid.api3;

/**
 * The RF mode tables of a reader; the first numTables tables are valid.
 */
class RF_MODES
{
	public int numTables;
	/**
	 * With numTables 2, only uhfTables[0] and uhfTables[1] count, whatever the array's length.
	 */
	public UHF_RF_MODE_TABLE[] uhfTables;
}
