package com.zebra.rfid.api3;

/**
 * Parameters of an Impinj QT write: access password, whether it persists, and the QT data.
 */
class IMPINJ_QT_WRITE_PARAMS
{
	/**
	 * A long, so every 32-bit password value stays positive.
	 */
	public long accessPassword;
	public boolean qtPersist;
	public IMPINJ_QT_DATA qtData;
}
