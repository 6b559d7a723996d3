package com.zebra.rfid.api3;

/**
 * The state-aware part of singulation. The enumX ints hold the reader's raw codes; the X fields
 * hold their decoded values.
 */
class STATE_AWARE_SINGULATION_ACTION
{
	/**
	 * When perform is false, the rest of this action is not meant to be used; check it before
	 * reading the others.
	 */
	public boolean perform;
	/**
	 * Each raw enumX code and the decoded field after it must agree, so change them together.
	 */
	public int enumInventoryState;
	public INVENTORY_STATE inventoryState;
	public int enumSLFlag;
	public SL_FLAG slFlag;
}
