package com.zebra.rfid.api3;

/**
 * Location data of a tag report: the tag's relative distance.
 */
class LOCATION_INFO
{
	/**
	 * The value LocationInfo returns, 0 (far) to 100 (near) percent.
	 */
	public short relativeDistance;
}
