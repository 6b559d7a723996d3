package com.zebra.rfid.api3;

/**
 * One prefilter: where its pattern matches, the pattern, its action and truncation.
 */
class PRE_FILTER
{
	public MEMORY_BANK memoryBank;
	public short bitOffset;
	/**
	 * A 12-bit pattern has tagPatternBitCount 12 and fills 2 bytes of tagPattern, the last only
	 * partly.
	 */
	public short tagPatternBitCount;
	public byte[] tagPattern;
	public FILTER_ACTION filterAction;
	public FILTER_ACTION_PARAMS filterActionParams;
	public TRUNCATE_ACTION truncateAction;
}
