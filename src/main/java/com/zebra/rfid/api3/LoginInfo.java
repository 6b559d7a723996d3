/*
 * A login's settings as public, non-final fields with matching getters, so callers may assign
 * fields directly and each getter returns whatever was last assigned.
 */
package com.zebra.rfid.api3;

/**
 * Credentials and options of a login to a fixed reader.
 */
public class LoginInfo {
    public String hostName;
    public String userName;
    public String password;
    public boolean forceLogin;
    public SECURE_MODE secureMode;

    public String getHostName() {
        return hostName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public boolean getForceLogin() {
        return forceLogin;
    }

    public SECURE_MODE getSecureMode() {
        return secureMode;
    }
}
