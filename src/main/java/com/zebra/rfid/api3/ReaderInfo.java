package com.zebra.rfid.api3;

/**
 * Name, description, location and contact a reader is configured with.
 */
public class ReaderInfo {
    /**
     * Public fields with no checks; each is null until assigned.
     */
    public String m_sName;
    public String m_sDescription;
    public String m_sLocation;
    public String m_sContact;
}
