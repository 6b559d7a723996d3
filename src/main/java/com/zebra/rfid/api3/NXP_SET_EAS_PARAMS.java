package com.zebra.rfid.api3;

/**
 * Parameters of an NXP set EAS: access password and the EAS state to set.
 */
class NXP_SET_EAS_PARAMS
{
	public long accessPassword;
	/**
	 * A boolean, so the EAS state is either on or off, with no unknown value.
	 */
	public boolean EASState;
}
