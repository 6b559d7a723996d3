package com.zebra.rfid.api3;

/**
 * System information of a fixed reader: firmware and FPGA versions, up time, name, location and
 * free memory.
 */
public class SystemInfo {
    public String m_sRadioFirmwareVersion;
    public String m_sFPGAVersion;
    /**
     * Up time is the reader's text, not a number.
     */
    public String m_sUpTime;
    public String m_sReaderName;
    public String m_sReaderLocation;
    public int m_nRAMAvailable;
    public int m_nFlashAvailable;
}
