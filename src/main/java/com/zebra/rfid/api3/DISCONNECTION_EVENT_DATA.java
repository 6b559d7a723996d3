package com.zebra.rfid.api3;

/**
 * Payload of a disconnection event: why the reader went (raw in enumEventInfo, decoded in
 * eventInfo) and, on the ASCII path, the name of the reader that went.
 */
public class DISCONNECTION_EVENT_DATA
{
	/**
	 * Raw reason code. The values 0, 1 and 2 match the DISCONNECTION_EVENT_TYPE constants.
	 */
	public int enumEventInfo;
	public DISCONNECTION_EVENT_TYPE eventInfo;
	String readerName;

	void setreadername(String readerName)
	{
		this.readerName = readerName;
	}
}
