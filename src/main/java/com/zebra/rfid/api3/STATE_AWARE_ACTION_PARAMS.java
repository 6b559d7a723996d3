package com.zebra.rfid.api3;

/**
 * A state-aware prefilter action and its target.
 */
class STATE_AWARE_ACTION_PARAMS
{
	public STATE_AWARE_ACTION stateAwareAction;
	/**
	 * Both fields stay null until set.
	 */
	public TARGET target;
}
