package com.zebra.rfid.api3;

/**
 * What a reader management login sends.
 */
class LOGIN_INFO
{
	/**
	 * The reader to log in to, with the credentials below.
	 */
	public String hostName;
	public String userName;
	public String password;
	public RFID_VERSION rfidVersion;
	public boolean forceLogin;
}
