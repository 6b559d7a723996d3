package com.zebra.rfid.api3;

/**
 * The last error: its time, status code (raw in enumRfidStatusCode, decoded in rfidStatusCode),
 * description and vendor message.
 */
class ERROR_INFO
{
	public SYSTEMTIME errorTimeStamp;
	/**
	 * Raw status code; rfidStatusCode is its decoded form, so keep the two in step.
	 */
	public int enumRfidStatusCode;
	public RFIDResults rfidStatusCode;
	public String statusDesc;
	public String vendorMessage;
}
