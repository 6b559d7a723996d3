/*
 * Plain fields of a reader's system report: versions, uptime, name and location are strings, while
 * available RAM and flash are ints.
 */
package com.zebra.rfid.api3;

/**
 * System information of a reader.
 */
class READER_SYSTEM_INFO
{
	public String radioFirmwareVersion;
	public String fPGAVersion;
	public String upTime;
	public String readerName;
	public String readerLocation;
	public int ramAvailable;
	public int flashAvailable;
	public STRUCT_INFO structInfo;
}
