package com.zebra.rfid.api3;

/**
 * Progress of a software update: a status text and the percentage done.
 */
public class UpdateStatus {
    String m_sUpdateInfo;
    int m_nPercentage;
}
