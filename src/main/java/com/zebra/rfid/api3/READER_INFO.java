package com.zebra.rfid.api3;

/**
 * A reader's name, description, location and contact.
 */
class READER_INFO
{
	/**
	 * Plain strings, null until filled; nothing here checks their length or content.
	 */
	public String name;
	public String description;
	public String location;
	public String contact;
}
