package com.zebra.rfid.api3;

/**
 * The config word an NXP change config returns.
 */
class NXP_CHANGE_CONFIG_WORD_RESULT
{
	/**
	 * Signed short: a returned word with its top bit set reads negative here.
	 */
	public short ChangeConfigWord;
}
