package com.zebra.rfid.api3;

/**
 * One UHF RF mode table: its protocol and the first numEntries entries.
 */
class UHF_RF_MODE_TABLE
{
	public int protocolID;
	public int numEntries;
	/**
	 * Read no further than numEntries, whatever the array length is.
	 */
	public RF_MODE_TABLE_ENTRY[] tablesEntries;
}
