package com.zebra.rfid.api3;

/**
 * The frequency hop tables of a reader; the first numTables tables are valid.
 */
class FREQ_HOP_INFO
{
	public int numTables;
	/**
	 * Tables at index numTables and beyond are not valid.
	 */
	public FREQ_HOP_TABLE[] freqTables;
}
