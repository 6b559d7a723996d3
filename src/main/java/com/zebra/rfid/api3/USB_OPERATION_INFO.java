package com.zebra.rfid.api3;

/**
 * USB operation mode of a reader: raw in enumMode, decoded in mode, and the LLRP override flag.
 */
class USB_OPERATION_INFO
{
	public int enumMode;
	/**
	 * GetUsbOperationModeValue gives null for a raw value with no constant, so this may be null.
	 */
	public USB_OPERATION_MODE mode;
	public boolean allowLLRPConnectionOverride;
}
