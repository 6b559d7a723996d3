package com.zebra.rfid.api3;

/**
 * Parameters of a read: memory bank, byte offset and count, access password.
 */
class READ_ACCESS_PARAMS
{
	public MEMORY_BANK memoryBank;
	public short byteOffset;
	/**
	 * Signed short: the largest count it can hold is 32767 bytes.
	 */
	public short byteCount;
	public long accessPassword;
}
