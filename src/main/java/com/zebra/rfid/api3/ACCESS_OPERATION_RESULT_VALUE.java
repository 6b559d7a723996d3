package com.zebra.rfid.api3;

/**
 * The result of a QT read or of an NXP change config.
 */
class ACCESS_OPERATION_RESULT_VALUE
{
	public IMPINJ_QT_DATA qtData;
	/**
	 * Both fields exist side by side, and nothing here says which one is set.
	 */
	public NXP_CHANGE_CONFIG_WORD_RESULT nxpChangeConfigWordResult;
}
