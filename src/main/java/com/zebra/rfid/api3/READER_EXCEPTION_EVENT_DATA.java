package com.zebra.rfid.api3;

/**
 * Payload of a reader exception event: the kind of exception.
 */
class READER_EXCEPTION_EVENT_DATA
{
	/**
	 * GetReaderExceptionEventTypeValue maps this code to an exception type, or to null.
	 */
	public int enumExceptionType;
	public READER_EXCEPTION_EVENT_TYPE exceptionType;
}
