package com.zebra.rfid.api3;

/**
 * The antennas an operation runs on; antennaOpList, when set, holds one operation qualifier per
 * entry.
 */
class ANTENNA_INFO
{
	/**
	 * length is kept apart from the arrays, and nothing here makes it match their sizes.
	 */
	public int length;
	public short[] antennaList;
	public OPERATION_QUALIFIER[] antennaOpList;
}
