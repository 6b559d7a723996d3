package com.zebra.rfid.api3;

/**
 * Secure connection settings: the mode flags and the certificate, key and phrase buffers with
 * their sizes.
 */
class SEC_CONNECTION_INFO
{
	public boolean secureMode;
	public boolean validatePeerCert;
	/**
	 * Each size field goes with the buffer declared after it.
	 */
	public int sizeCertBuff;
	public byte[] clientCertBuff;
	public int sizeKeyBuff;
	public byte[] clientKeyBuff;
	public int sizeRootCertBuff;
	public byte[] rootCertBuff;
	public int sizePhraseBuff;
	public byte[] phraseBuff;
}
