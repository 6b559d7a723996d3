package com.zebra.rfid.api3;

/**
 * Built by ReaderManagement.getReaderStatistics beside the statistics it reads.
 */
class ReaderStatisticsHelper {
}
