package com.zebra.rfid.api3;

/**
 * What a connect sends: the API version and, for a secure connection, its secure settings.
 */
class CONNECTION_INFO
{
	public RFID_VERSION version;
	/**
	 * Defaults to null and is set only for a secure connection.
	 */
	public SEC_CONNECTION_INFO secConnInfo;
}
