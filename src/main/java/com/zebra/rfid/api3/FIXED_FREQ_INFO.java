package com.zebra.rfid.api3;

/**
 * The fixed frequencies of a reader that does not hop; the first numFreq entries are valid.
 */
class FIXED_FREQ_INFO
{
	public int numFreq;
	/**
	 * May be longer than numFreq; entries past numFreq are not valid.
	 */
	public int[] freqList;
}
