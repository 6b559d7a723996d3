package com.zebra.rfid.api3;

/**
 * Settings of a start trigger; only the member for the trigger's type is set.
 */
class START_TRIGGER_VALUE
{
	/**
	 * Which member is set follows the type of the enclosing START_TRIGGER.
	 */
	public GPI_TRIGGER gpi;
	public PERIODIC_TRIGGER periodic;
	public HANDHELD_TRIGGER handheld;
}
