package com.zebra.rfid.api3;

/**
 * One tag as a read or an access operation reported it: its ID and protocol words, where and
 * when it was seen, and the outcome and data of the operation.
 */
public class TagData {
    String m_sTagID;
    int m_nTagIDAllocated;
    /**
     * These are ints here but shorts in TAG_DATA. Copying a short in sign-extends it, so 0xFFFF
     * arrives as -1 unless it is masked with 0xFFFF.
     */
    int m_PC;
    int m_XPC;
    int m_CRC;
    short m_AntennaID;
    short m_PeakRSSI;
    short m_PhaseInfo;
    short m_ChannelIndex;
    int m_TagSeenCount;

    ACCESS_OPERATION_CODE m_eOpCode;
    ACCESS_OPERATION_STATUS m_eOpStatus;
    MEMORY_BANK m_eMemoryBank;
    int m_nMemoryBankDataOffset;
    int m_nMemoryBankDataAllocated;
    String m_MemoryBankData;
    int m_nNumWordsWritten;
    String m_PermaLockData;
    String m_ResponseData;
    boolean m_brandIDStatus;
    GEN2V2_OPERATION_CODE m_eG2v2OpCode;
    GEN2V2_OPERATION_STATUS m_eG2v2Status;

    TAG_EVENT m_tagEvent;
    SYSTEMTIME m_tagEventTimeStamp;
    boolean m_bContainsLocationInfo;

    /**
     * SeenTime is created up front, while LocationInfo and AccessOperationResult start null; check
     * them before use.
     */
    public SeenTime SeenTime = new SeenTime();
    public LocationInfo LocationInfo;
    public AccessOperationResult AccessOperationResult;

    public String getTagID() {
        return m_sTagID;
    }

    public String getMemoryBankData() {
        return m_MemoryBankData;
    }

    public short getPeakRSSI() {
        return m_PeakRSSI;
    }

    /**
     * When the tag was first and last seen: as reader up-time, or as UTC when the reader has a
     * UTC clock.
     */
    public static class SeenTime {
        /**
         * Final and created once, so callers reach the same UpTime and UTCTime objects every time
         * and change their fields rather than replace them.
         */
        private final UpTime upTime = new UpTime();
        private final UTCTime utcTime = new UTCTime();

        public UpTime getUpTime() {
            return upTime;
        }

        public UTCTime getUTCTime() {
            return utcTime;
        }
    }

    /**
     * First and last seen times as reader up-time.
     */
    public static class UpTime {
        /**
         * Zero until code in this package fills them.
         */
        long m_FirstSeenTimeStamp;
        long m_LastSeenTimeStamp;
    }

    /**
     * First and last seen times as UTC.
     */
    public static class UTCTime {
        /**
         * Both stay null until their setter runs.
         */
        SYSTEMTIME m_FirstSeenTimeStamp;
        SYSTEMTIME m_LastSeenTimeStamp;

        void setFirstSeenTimeStamp(short year, short month, short day, short dayOfWeek, short hour, short minute, short second, short milliseconds) {
            // Each call builds a new SYSTEMTIME, so a reference taken earlier keeps the old time.
            // The arguments give day before dayOfWeek, in SYSTEMTIME's constructor order.
            m_FirstSeenTimeStamp = new SYSTEMTIME(year, month, day, dayOfWeek, hour, minute, second, milliseconds);
        }

        void setLastSeenTimeStamp(short year, short month, short day, short dayOfWeek, short hour, short minute, short second, short milliseconds) {
            m_LastSeenTimeStamp = new SYSTEMTIME(year, month, day, dayOfWeek, hour, minute, second, milliseconds);
        }
    }

    /** Whether LocationInfo holds the tag's proximity (tags reported by a locate). */
    public boolean isContainsLocationInfo() {
        return m_bContainsLocationInfo;
    }

    /** Whether the tag passed an NXP brand check. */
    public boolean getBrandIDStatus() {
        return m_brandIDStatus;
    }

    /** The access operation this tag's report answers. */
    public ACCESS_OPERATION_CODE getOpCode() {
        return m_eOpCode;
    }

    /** Whether that access operation succeeded, or why it failed. */
    public ACCESS_OPERATION_STATUS getOpStatus() {
        return m_eOpStatus;
    }

    /** The tag's reply data to a Gen2v2 operation (authenticate, read buffer, crypto). */
    public String getResponseData() {
        return m_ResponseData;
    }

    /** The reader's answer to a block permalock query: the mask of the blocks that are permalocked. */
    public String getPermaLockData() {
        return m_PermaLockData;
    }
}
