package com.zebra.rfid.api3;

/**
 * Operation-specific result of a tag access, held in value.
 */
class ACCESS_OPERATION_RESULT
{
	/**
	 * value carries either the QT read data or the NXP change config result.
	 */
	public ACCESS_OPERATION_RESULT_VALUE value;
}
