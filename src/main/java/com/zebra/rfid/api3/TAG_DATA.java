package com.zebra.rfid.api3;

/**
 * One tag report as the reader fills it. The enumX ints hold the reader's raw codes; the X fields
 * hold their decoded values.
 */
class TAG_DATA
{
	public String tagID;
	public short tagIDAllocated;
	/**
	 * PC, XPC and CRC are 16-bit words held in shorts. Widening one sign-extends it, so 0x8000
	 * reads as -32768 unless it is masked with 0xFFFF.
	 */
	public short PC;
	public short XPC;
	public short CRC;
	public short antennaID;
	public SEEN_TIME seenTime;
	public short peakRSSI;
	public short phaseInfo;
	public short channelIndex;
	public int tagSeenCount;
	/**
	 * Each raw enumX code and the decoded field after it must be kept in step.
	 */
	public int enumOPCode;
	public ACCESS_OPERATION_CODE opCode;
	public int enumOPStatus;
	public ACCESS_OPERATION_STATUS opStatus;
	public int enumMemoryBank;
	public MEMORY_BANK memoryBank;
	public short memoryBankDataByteOffset;
	public short memoryBankDataAllocated;
	public String memoryBankData;
	public int enumTagEvent;
	public TAG_EVENT tagEvent;
	public SYSTEMTIME tagEventTimeStamp;
	public boolean isContainLocationInfo;
	public LOCATION_INFO location;
	public ACCESS_OPERATION_RESULT AccessOperationResult;
	public STRUCT_INFO structInfo;
}
