package com.zebra.rfid.api3;

/**
 * A regulatory standard of a region, as the region management calls list it.
 */
public class CommunicationStandardInfo {
}
