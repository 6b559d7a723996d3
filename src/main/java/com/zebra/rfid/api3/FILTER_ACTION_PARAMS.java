package com.zebra.rfid.api3;

/**
 * The action of a prefilter: state-aware parameters or a state-unaware action.
 */
class FILTER_ACTION_PARAMS
{
	/**
	 * One of the two alternatives the class describes; the filter's action kind decides which
	 * applies.
	 */
	public STATE_AWARE_ACTION_PARAMS stateAwareParams;
	public STATE_UNAWARE_ACTION stateUnawareAction;
}
