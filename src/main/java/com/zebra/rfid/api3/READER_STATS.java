package com.zebra.rfid.api3;

/**
 * Statistics of a reader's antenna; nothing on the Java side reads them.
 */
class READER_STATS
{
}
