package com.zebra.rfid.api3;

/**
 * Parameters of an NXP reset read protect: the access password.
 */
class NXP_RESET_READ_PROTECT_PARAMS
{
	/**
	 * Kept as a long like the other access passwords, so no unsigned int value turns negative.
	 */
	public long accessPassword;
}
