package com.zebra.rfid.api3;

/**
 * Parameters of an NXP read protect: the access password.
 */
class NXP_READ_PROTECT_PARAMS
{
	/**
	 * Held in a long, wider than int, so no unsigned int value turns negative.
	 */
	public long accessPassword;
}
