package com.zebra.rfid.api3;

/**
 * Payload of an NXP EAS alarm: the alarm code and the antenna that saw it.
 */
class NXP_EAS_ALARM_DATA
{
	public long alarmCode;
	/**
	 * Signed short, so an antenna ID above 32767 would read as negative.
	 */
	public short antennaID;
}
