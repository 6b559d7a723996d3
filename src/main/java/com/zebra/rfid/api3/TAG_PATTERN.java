package com.zebra.rfid.api3;

/**
 * One tag pattern of a filter: the memory bank and bit offset it matches at, the pattern and its
 * mask.
 */
class TAG_PATTERN
{
	public MEMORY_BANK memoryBank;
	public short bitOffset;
	/**
	 * The counts are in bits, not bytes; 12 bits take 2 bytes of the array.
	 */
	public short tagPatternBitCount;
	public byte[] tagPattern;
	public short tagMaskBitCount;
	public byte[] tagMask;
}
