package com.zebra.rfid.api3;

/**
 * A region a reader supports: its code and name, whether hopping can be configured, and its
 * channels.
 */
public class RegionInfo {
    String m_sRegionCode;
    String m_sName;
    boolean m_bHoppingConfigurable;
    String[] m_SupportedChannels;
}
