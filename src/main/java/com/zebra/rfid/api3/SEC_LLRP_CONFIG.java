package com.zebra.rfid.api3;

/**
 * Secure mode settings of an LLRP connection.
 */
class SEC_LLRP_CONFIG
{
	public boolean secureMode;
	/**
	 * Both flags are false until set.
	 */
	public boolean validatePeerCert;
}
