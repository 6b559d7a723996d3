package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * What a reader is and can do: identity, firmware, antenna and GPIO counts, supported operations,
 * power levels, regions, RF modes and frequency tables.
 */
public class ReaderCapabilities {
    /**
     * These fields have no setters here; until code in this package fills them, they hold Java
     * defaults: null, zero or false.
     */
    String m_sSerialNumber;
    String m_sModelName;
    String m_sManufacturerName;
    String m_sManufacturingDate;
    String m_sScannerName;
    String m_sAsciiVersion;
    String m_sAirProtocolVersion;
    String m_sBDAddress;
    String m_sFirwareVersion;

    int m_nNumAntennaSupported;
    int m_nNumGPIPorts;
    int m_nNumGPOPorts;
    int m_nMaxNumOperationsInAccessSequence;
    int m_nMaxNumPreFilters;
    int m_nCountryCode;
    COMMUNICATION_STANDARD m_eCommunicationStandard;

    boolean m_bIsUTCClockSupported;
    boolean m_bIsBlockEraseSupported;
    boolean m_bIsBlockWriteSupported;
    boolean m_bIsBlockPermalockSupported;
    boolean m_bIsTagInventoryStateAwareSingulationSupported;
    boolean m_bIsRSSIFilterSupported;
    boolean m_bIsTagEventReportingSupported;
    boolean m_bIsRecommisionSupported;
    boolean m_bIsWriteUMISupported;
    boolean m_bIsRadioPowerControlSupported;
    boolean m_bIsNXPCommandSupported;
    boolean m_bIsTagLocationingSupported;
    boolean m_bIsHoppingEnabled;

    int[] m_ReceiveSensitivityValues;
    int[] m_TransmitPowerLevelValues;
    int[] m_FixedFreqValues;
    short[] m_DutyCycleValues;

    /**
     * Created with the object, so reads start non-null, but being public and non-final they can be
     * replaced.
     */
    public ReaderID ReaderID = new ReaderID();
    public RFModes RFModes = new RFModes();
    public FrequencyHopInfo FrequencyHopInfo = new FrequencyHopInfo();
    public SupportedRegions SupportedRegions = new SupportedRegions();

    public String getModelName() {
        return m_sModelName;
    }

    public String getSerialNumber() {
        return m_sSerialNumber;
    }

    /** The transmit power levels the reader offers, lowest first. */
    public int[] getTransmitPowerLevelValues() {
        // The stored array itself is returned, not a copy, so writes into it reach every later
        // caller; it is null until set.
        return m_TransmitPowerLevelValues;
    }

    /**
     * Identifier of the reader and its kind.
     */
    public static class ReaderID {
        READER_ID_TYPE m_eType;
        String m_sID;
    }

    /**
     * RF mode tables of the reader, one per air protocol.
     */
    public static class RFModes {
        ArrayList<RFModeTable> m_RFModeTables = new ArrayList<RFModeTable>();
    }

    /**
     * Frequency hop tables of the reader.
     */
    public static class FrequencyHopInfo {
        ArrayList<FrequencyHopTable> m_FrepuencyHopTables = new ArrayList<FrequencyHopTable>();
    }

    /**
     * Regions the reader supports.
     */
    public static class SupportedRegions {
        /**
         * Unlike the other tables, this list is public, so code outside the package can change it
         * directly.
         */
        public ArrayList<RegionInfo> m_SupportedRegions = new ArrayList<RegionInfo>();
    }
}
