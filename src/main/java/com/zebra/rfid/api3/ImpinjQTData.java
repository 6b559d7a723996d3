package com.zebra.rfid.api3;

/**
 * QT control word read from an Impinj tag.
 */
public class ImpinjQTData {
    /**
     * Package access, so only code in this package reads or sets it.
     */
    short m_QTControlData;
}
