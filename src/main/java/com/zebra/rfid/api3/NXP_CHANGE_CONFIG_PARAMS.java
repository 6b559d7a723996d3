package com.zebra.rfid.api3;

/**
 * Parameters of an NXP change config: access password and the config word.
 */
class NXP_CHANGE_CONFIG_PARAMS
{
	public long accessPassword;
	/**
	 * Java short is signed, so a config word with its top bit set reads as negative.
	 */
	public short ChangeConfigWord;
}
