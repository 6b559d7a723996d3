package com.zebra.rfid.api3;

/**
 * Operation statistics of a reader antenna.
 */
public class ReaderStatistics {
}
