package com.zebra.rfid.api3;

/**
 * Parameters of a kill: the kill password.
 */
class KILL_ACCESS_PARAMS
{
	/**
	 * A long, so a 32-bit kill password stays non-negative.
	 */
	public long killPassword;
}
