package com.zebra.rfid.api3;

/**
 * Progress of a software update: a status text and the percentage done.
 */
public class UpdateStatus {
    public String m_sUpdateInfo;
    /**
     * Percentage done; nothing here checks it against a 0 to 100 range.
     */
    public int m_nPercentage;
}
