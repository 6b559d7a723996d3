package com.zebra.rfid.api3;

/**
 * A reader's profiles: their names in one ':'-separated string, the count and the active index.
 */
class PROFILE_LIST_PRIVATE
{
	public int numProfiles;
	/**
	 * Two profiles P1 and P2 arrive as "P1:P2" with numProfiles 2.
	 */
	public String ProfileNamesList;
	public int activeProfileIndex;
}
