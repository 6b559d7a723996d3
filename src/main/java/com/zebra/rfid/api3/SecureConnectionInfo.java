package com.zebra.rfid.api3;

/**
 * Settings of a secure (TLS) reader connection: whether it is on, whether the peer certificate is
 * checked, and the certificates, key and pass phrase as text.
 */
public class SecureConnectionInfo {
    /**
     * Package-private fields with getters only, so code outside this package can read these
     * settings but not change them.
     */
    boolean secureModeEnabled;
    boolean validatePeerCertificateEnabled;
    String rootCertificate;
    String clientCertificate;
    String clientPrivateKey;
    String phraseInfo;

    public boolean isSecureModeEnabled() {
        return secureModeEnabled;
    }

    public boolean isValidatePeerCertificateEnabled() {
        return validatePeerCertificateEnabled;
    }

    public String getRootCertificate() {
        return rootCertificate;
    }

    public String getClientCertificate() {
        return clientCertificate;
    }

    public String getClientPrivateKey() {
        return clientPrivateKey;
    }

    public String getPhraseInfo() {
        return phraseInfo;
    }
}
