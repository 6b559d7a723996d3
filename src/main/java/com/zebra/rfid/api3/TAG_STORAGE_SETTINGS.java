package com.zebra.rfid.api3;

/**
 * How a reader stores tags: limits, which tag fields are kept (a sum of TAG_FIELD ordinals) and
 * report flags.
 */
class TAG_STORAGE_SETTINGS
{
	public int maxTagCount;
	public int maxTagIDByteCount;
	public int maxMemoryBankByteCount;
	/**
	 * A sum of TAG_FIELD bits; TAG_FIELD.getTagField splits it back into single fields.
	 */
	public short tagFields;
	public boolean enableAccessReports;
	public boolean discardTagsOnInventoryStop;
}
