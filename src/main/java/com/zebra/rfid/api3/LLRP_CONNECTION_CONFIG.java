package com.zebra.rfid.api3;

/**
 * LLRP connection settings of a reader: client or server, port, host and secure mode.
 */
class LLRP_CONNECTION_CONFIG
{
	public boolean isClient;
	/**
	 * An int; TCP ports run from 1 to 65535 and nothing here checks the range.
	 */
	public int port;
	public String hostServerIP;
	public SEC_LLRP_CONFIG pSecureModeConfig;
}
