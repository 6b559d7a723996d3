/*
 * Plain public fields that describe a reader: firmware and model, antenna and GPIO counts,
 * sensitivity and power tables, regulatory and frequency data, RF modes, identity, and feature
 * flags. The class has no behaviour.
 */
package com.zebra.rfid.api3;

/**
 * Capabilities of a reader as the native library reports them.
 */
class READER_CAPS
{
	public String firmWareVersion;
	public String modelName;
	public short numAntennas;
	public short numGPIs;
	public short numGPOs;
	public boolean utcClockSupported;
	public RECEIVE_SENSITIVITY_TABLE receiveSensitivtyTable;
	public TRANSMIT_POWER_LEVEL_TABLE transmitPowerLevelTable;
	public short maxNumOperationsInAccessSequence;
	public short maxNumPreFilters;
	public short countryCode;
	/**
	 * Holds the raw int code of the communication standard; the decoded constant is held
	 * separately in communicationStandard, and nothing here keeps the two in step.
	 */
	public int enumCommunicationStandard;
	public COMMUNICATION_STANDARD communicationStandard;
	/**
	 * Only one of freqHopInfo and fixedFreqInfo is meant to apply, chosen by this flag.
	 */
	public boolean hoppingEnabled;
	public FREQ_HOP_INFO freqHopInfo;
	public FIXED_FREQ_INFO fixedFreqInfo;
	public RF_MODES rfModes;
	public READER_ID readerID;
	public boolean blockEraseSupported;
	public boolean blockWriteSupported;
	public boolean stateAwareSingulationSupported;
	public boolean rssiFilterSupported;
	public boolean tagEventReportingSupported;
	public boolean blockPermalockSupported;
	public boolean recommissionSupported;
	public boolean writeUMISupported;
	public boolean radioPowerControlSupported;
	public boolean NXPCommandsSupported;
	public boolean tagLocationingSupported;
	public DUTY_CYCLE_TABLE dutyCycleTable;
}
