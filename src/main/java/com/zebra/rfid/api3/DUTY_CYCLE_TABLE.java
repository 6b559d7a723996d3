package com.zebra.rfid.api3;

/**
 * The duty cycle values a reader supports; the first numValues entries are valid.
 */
class DUTY_CYCLE_TABLE
{
	public int numValues;
	/**
	 * The array may be longer than numValues; entries from index numValues on are not duty cycle
	 * values.
	 */
	public short[] dutyCycleValueList;
}
