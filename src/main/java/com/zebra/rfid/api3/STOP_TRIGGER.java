package com.zebra.rfid.api3;

/**
 * A stop trigger: its type, and in value the settings for that type.
 */
class STOP_TRIGGER
{
	public STOP_TRIGGER_TYPE type;
	/**
	 * Which member of value is set depends on type.
	 */
	public STOP_TRIGGER_VALUE value;
}
