package com.zebra.rfid.api3;

/**
 * Server a reader fetches a software update from: host name and the credentials for it.
 */
public class SoftwareUpdateInfo {
    /**
     * The public fields and the getters return the same values, so callers can also set the fields
     * directly.
     */
    public String hostName;
    public String userName;
    public String password;

    public String getHostName() {
        return hostName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
