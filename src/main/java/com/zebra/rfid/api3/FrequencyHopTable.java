package com.zebra.rfid.api3;

/**
 * One frequency hop table of a reader: its ID and the frequencies it hops over.
 */
public class FrequencyHopTable {
    /**
     * Package access, so only code in this package sets these.
     */
    int hopTableID;
    int[] m_FrequencyHopValues;
}
