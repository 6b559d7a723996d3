package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The RF modes (link profiles) a reader offers for one air protocol.
 */
public class RFModeTable {
    int protocolID;
    /**
     * Starts as an empty list rather than null; protocolID is 0 until set.
     */
    ArrayList<RFModeTableEntry> m_RFModeTableEntries = new ArrayList<RFModeTableEntry>();
}
