package com.zebra.rfid.api3;

/**
 * Parameters of a block permalock: memory bank, read or lock, byte range, access password and
 * mask.
 */
class BLOCK_PERMALOCK_ACCESS_PARAMS
{
	public MEMORY_BANK memoryBank;
	public boolean readLock;
	public short byteOffset;
	public short byteCount;
	public long accessPassword;
	/**
	 * The mask and its length are set separately.
	 */
	public short maskLength;
	public byte[] mask;
}
