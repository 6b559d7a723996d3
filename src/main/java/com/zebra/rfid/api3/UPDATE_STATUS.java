package com.zebra.rfid.api3;

/**
 * Progress of a software update.
 */
class UPDATE_STATUS
{
	/**
	 * Not checked here to lie within 0 to 100.
	 */
	public int percentage;
	public String updateInfo;
}
