package com.zebra.rfid.api3;

/**
 * Parameters of a recommission: kill password and the recommission operation.
 */
class RECOMMISSION_ACCESS_PARAMS
{
	/**
	 * Recommission takes the kill password, not the access password the other operations take.
	 */
	public long killPassword;
	public RECOMMISSION_OPERATION_CODE opCode;
}
