package com.zebra.rfid.api3;

/**
 * The receive sensitivity values a reader supports; the first numValues entries are valid.
 */
class RECEIVE_SENSITIVITY_TABLE
{
	public int numValues;
	/**
	 * With numValues 3, only indexes 0 to 2 of this array count.
	 */
	public int[] receiveSensitivityValueList;
}
