package com.zebra.rfid.api3;

/**
 * Parameters of a block erase: memory bank, byte offset and count, access password.
 */
class BLOCK_ERASE_ACCESS_PARAMS
{
	public MEMORY_BANK memoryBank;
	public short byteOffset;
	/**
	 * Both are short, so each is at most 32767.
	 */
	public short byteCount;
	public long accessPassword;
}
