package com.zebra.rfid.api3;

/**
 * What the user LED shows: colour, duration and whether it blinks.
 */
class LED_INFO
{
	public LED_COLOR ledColor;
	/**
	 * LedInfo holds the same three values, with its duration in seconds.
	 */
	public int duration;
	public boolean blink;
}
