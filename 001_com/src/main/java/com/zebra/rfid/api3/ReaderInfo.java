package com.zebra.rfid.api3;

/**
 * Name, description, location and contact a reader is configured with.
 */
public class ReaderInfo {
    String m_sName;
    String m_sDescription;
    String m_sLocation;
    String m_sContact;
}
