/*
 * Plain data with no behaviour: opCode names the access operation, and each parameters field below
 * is null until a caller sets it.
 */
package com.zebra.rfid.api3;

/**
 * One operation of an access sequence: its code and the parameters struct for that code.
 */
class OP_CODE_PARAMS
{
	/**
	 * Only opCode says which of the parameter structs below belongs to this operation; nothing in
	 * the class stops several of them from being set at once.
	 */
	public ACCESS_OPERATION_CODE opCode;
	public READ_ACCESS_PARAMS readAccessParamsStruct;
	public WRITE_ACCESS_PARAMS writeAccessParamsStruct;
	public LOCK_ACCESS_PARAMS lockAccessParamsStruct;
	public KILL_ACCESS_PARAMS killAccessParamsStruct;
	public BLOCK_ERASE_ACCESS_PARAMS blockEraseAccessParamsStruct;
	public BLOCK_PERMALOCK_ACCESS_PARAMS blockPermalockAccessParamsStruct;
	public RECOMMISSION_ACCESS_PARAMS recommissionAccessParamsStruct;
	public NXP_SET_EAS_PARAMS setEASParamsStruct;
	public NXP_READ_PROTECT_PARAMS readProtectParamsStruct;
	public NXP_RESET_READ_PROTECT_PARAMS resetReadProtectParamsStruct;
	public NXP_CHANGE_CONFIG_PARAMS nxpChangeConfigParamsStruct;
	public IMPINJ_QT_READ_PARAMS QTReadParamsStruct;
	public IMPINJ_QT_WRITE_PARAMS QTWriteParamsStruct;
}
