package com.zebra.rfid.api3;

/**
 * A region a reader supports: its code and name, whether hopping can be configured, and its
 * channels.
 */
public class RegionInfo {
    public String m_sRegionCode;
    public String m_sName;
    public boolean m_bHoppingConfigurable;
    /**
     * Null until assigned; the class itself fills none of its fields.
     */
    public String[] m_SupportedChannels;
}
