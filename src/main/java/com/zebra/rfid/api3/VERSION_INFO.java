package com.zebra.rfid.api3;

/**
 * Version of the library.
 */
class VERSION_INFO
{
	/**
	 * Plain text; no version format is enforced.
	 */
	public String dllVersion;
}
