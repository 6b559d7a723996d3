package com.zebra.rfid.api3;

/**
 * A reader's identity: the kind of ID and its value.
 */
class READER_ID
{
	/**
	 * Raw code of the type; READER_ID_TYPE.GetReaderIDType maps it to the object form.
	 */
	public int enumType;
	public READER_ID_TYPE type;
	public String value;
}
