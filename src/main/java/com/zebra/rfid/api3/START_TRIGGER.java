package com.zebra.rfid.api3;

/**
 * A start trigger: its type, and in value the settings for that type.
 */
class START_TRIGGER
{
	public START_TRIGGER_TYPE type;
	/**
	 * Read only the member of value that matches type.
	 */
	public START_TRIGGER_VALUE value;
}
