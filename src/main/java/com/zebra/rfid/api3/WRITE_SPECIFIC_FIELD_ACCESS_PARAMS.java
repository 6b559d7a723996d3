package com.zebra.rfid.api3;

/**
 * Parameters of a write of the tag ID, kill password or access password field.
 */
class WRITE_SPECIFIC_FIELD_ACCESS_PARAMS
{
	public long accessPassword;
	/**
	 * Kept apart from writeData.length and not checked against it.
	 */
	public short writeDataLength;
	public byte[] writeData;
}
