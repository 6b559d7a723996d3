package com.zebra.rfid.api3;

/**
 * Parameters of a lock: access password and one privilege value per lock data field.
 */
class LOCK_ACCESS_PARAMS
{
	public long accessPassword;
	/**
	 * Five entries indexed by LOCK_DATA_FIELD.getValue(), each a LOCK_PRIVILEGE value.
	 */
	public short[] enumPrivilege;
}
