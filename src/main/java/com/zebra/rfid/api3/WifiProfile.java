package com.zebra.rfid.api3;

/**
 * A Wi-Fi network profile of a sled: SSID, password, security protocol, hidden flag and
 * connection state, with the enterprise settings when the protocol needs them.
 */
public class WifiProfile {
    private String ssid;
    /**
     * Stored as the plain String given to setpassword.
     */
    private String password;
    /**
     * These fields have no public setters; code in this package fills them directly.
     */
    ENUM_WIFI_PROTOCOL_TYPE protocol;
    boolean hiddenProfile;
    ENUM_WIFI_STATE state;
    /**
     * May be null; getconfig returns it unchanged.
     */
    EnterpriseConfig config;

    public String getssid() {
        return ssid;
    }

    public void setssid(String ssid) {
        this.ssid = ssid;
    }

    public String getpassword() {
        return password;
    }

    public void setpassword(String password) {
        this.password = password;
    }

    public ENUM_WIFI_PROTOCOL_TYPE getprotocol() {
        return protocol;
    }

    public boolean getHiddenProfile() {
        return hiddenProfile;
    }

    /**
     * Package-private, so only this package changes the state, and there is no getter for it.
     */
    void setstate(ENUM_WIFI_STATE state) {
        this.state = state;
    }

    public EnterpriseConfig getconfig() {
        return config;
    }

    /**
     * Enterprise (EAP) settings of a profile. With EAP "TLS" the client certificate and private
     * key are used, with any other EAP the anonymous identity and password.
     */
    public static class EnterpriseConfig {
        String eap;
        String cacert;
        String identity;
        String clientcert;
        String privateKey;
        String privatePassword;
        String anonymousIdentity;
        String password;

        public String geteap() {
            return eap;
        }

        public String getcacert() {
            return cacert;
        }

        public String getidentity() {
            return identity;
        }

        public String getclientcert() {
            return clientcert;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getPrivatePassword() {
            return privatePassword;
        }

        public String getAnonymousIdentity() {
            return anonymousIdentity;
        }

        public String getPassword() {
            return password;
        }
    }
}
