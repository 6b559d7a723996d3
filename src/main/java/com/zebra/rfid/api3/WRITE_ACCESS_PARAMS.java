package com.zebra.rfid.api3;

/**
 * Parameters of a write or block write: memory bank, byte offset, the data and access password.
 */
class WRITE_ACCESS_PARAMS
{
	public MEMORY_BANK memoryBank;
	public short byteOffset;
	public byte[] writeData;
	/**
	 * Kept apart from writeData.length; nothing here keeps the two in step.
	 */
	public short writeDataLength;
	public long accessPassword;
}
