package com.zebra.rfid.api3;

/**
 * Impinj QT control data, written by a QT write and returned by a QT read.
 */
class IMPINJ_QT_DATA
{
	/**
	 * A short, so a control word with the top bit set reads as negative.
	 */
	public short qtControlData;
}
