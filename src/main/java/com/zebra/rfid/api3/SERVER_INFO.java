package com.zebra.rfid.api3;

/**
 * What accepting a connection from a reader sends: API version, timeout and secure settings.
 */
class SERVER_INFO
{
	public RFID_VERSION rfidVersion;
	public int timeoutMilliseconds;
	/**
	 * Holds the secure mode flags and certificate buffers used for the connection.
	 */
	public SEC_CONNECTION_INFO secureConnectionInfo;
}
