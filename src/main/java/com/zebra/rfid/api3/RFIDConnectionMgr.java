package com.zebra.rfid.api3;

/**
 * Bookkeeping of the USB reader connection: the name of the reader on the link, as learnt from
 * the reader; the USB transport reports its connection events under it.
 */
class RFIDConnectionMgr {

    private static RFIDConnectionMgr instance;
    private String readerName;

    private RFIDConnectionMgr() {
    }

    /**
     * Lazy singleton; synchronized, so two threads never create two instances.
     */
    static synchronized RFIDConnectionMgr getRfidConnectionMgr() {
        if (instance == null) {
            instance = new RFIDConnectionMgr();
        }
        return instance;
    }

    /**
     * Synchronized, so a name set on one thread is seen by getReaderName on another.
     */
    synchronized void setReaderName(String readerName) {
        this.readerName = readerName;
    }

    synchronized String getReaderName() {
        return readerName;
    }
}
