package com.zebra.rfid.api3;

/**
 * Singulation settings of one antenna. The enumX ints hold the reader's raw codes; the X fields
 * hold their decoded values.
 */
class SINGULATION_CONTROL
{
	public int enumSession;
	public SESSION session;
	public short tagPopulation;
	public short tagTransitTimeMilliseconds;
	public STATE_AWARE_SINGULATION_ACTION stateAwareSingulationAction;
}
