package com.zebra.rfid.api3;

/**
 * One user application installed on a reader.
 */
class USER_APP_LIST
{
	public String appName;
	public RUN_STATUS runStatus;
	/**
	 * True when the reader starts the app on its own.
	 */
	public boolean autoStart;
	public String Metadata;
}
