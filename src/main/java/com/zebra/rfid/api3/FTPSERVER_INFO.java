package com.zebra.rfid.api3;

/**
 * The server a software update is fetched from.
 */
class FTPSERVER_INFO
{
	/**
	 * The server to log in to, with the credentials below.
	 */
	public String hostName;
	public String userName;
	public String password;
}
