package com.zebra.rfid.api3;

/**
 * Payload of a handheld trigger event: pressed or released.
 */
class HANDHELD_TRIGGER_EVENT_DATA
{
	/**
	 * Raw number: 1 for a press, 0 for a release.
	 */
	public int enumEventInfo;
	public HANDHELD_TRIGGER_EVENT_TYPE eventInfo;
}
