package com.zebra.rfid.api3;

/**
 * One frequency hop table: its ID and the first numFreq frequencies.
 */
class FREQ_HOP_TABLE
{
	public int hopTableID;
	public int numFreq;
	/**
	 * Only the first numFreq entries are valid frequencies.
	 */
	public int[] freqList;
}
