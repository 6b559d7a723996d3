package com.zebra.rfid.api3;

/**
 * Settings of a stop trigger; only the member for the trigger's type is set.
 */
class STOP_TRIGGER_VALUE
{
	public int duration;
	public GPI_TRIGGER gpi;
	/**
	 * numAttempts and tagObservation have the same shape: a count n and a timeout.
	 */
	public TRIGGER_WITH_TIMEOUT numAttempts;
	public TRIGGER_WITH_TIMEOUT tagObservation;
	public HANDHELD_TRIGGER handheld;
}
