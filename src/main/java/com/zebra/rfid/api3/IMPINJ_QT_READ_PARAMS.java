package com.zebra.rfid.api3;

/**
 * Parameters of an Impinj QT read: the access password.
 */
class IMPINJ_QT_READ_PARAMS
{
	/**
	 * A long, so a 32-bit password stays non-negative.
	 */
	public long accessPassword;
}
