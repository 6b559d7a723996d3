package com.zebra.rfid.api3;

/**
 * A user application installed on a fixed reader: name, metadata, run status and whether it
 * starts on its own.
 */
public class UserAppInfo {
    String m_appName;
    String m_metaData;
    /**
     * Package-private with no accessors here, so only code in this package fills these fields.
     */
    RUN_STATUS m_runStatus;
    boolean m_autoStart;
}
