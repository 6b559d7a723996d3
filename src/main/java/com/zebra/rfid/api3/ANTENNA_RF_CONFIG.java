package com.zebra.rfid.api3;

/**
 * RF configuration of one antenna.
 */
class ANTENNA_RF_CONFIG
{
	public short receiveSensitivityIndex;
	public short transmitPowerIndex;
	public short transmitFrequencyIndex;
	public long rfModeTableIndex;
	public long tari;
	public short transmitPort;
	public short receivePort;
	/**
	 * Sets when this antenna's part of a round ends.
	 */
	public ANTENNA_STOP_TRIGGER antennaStopTrigger;
}
