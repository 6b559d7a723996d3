package com.zebra.rfid.api3;

/**
 * Secure mode of an LLRP connection: whether it is on and whether the peer certificate is
 * checked.
 */
public class SecureModeConfig {
    /**
     * Both start false, so a new config has secure mode and peer-certificate checking off until
     * the setters run.
     */
    private boolean secureMode;
    private boolean validatePeerCertificate;

    public boolean isSecureModeEnabled() {
        return secureMode;
    }

    public void setSecureMode(boolean secureMode) {
        this.secureMode = secureMode;
    }

    public boolean isValidatePeerCertificateEnabled() {
        return validatePeerCertificate;
    }

    public void setValidatePeerCerticate(boolean validatePeerCertificate) {
        this.validatePeerCertificate = validatePeerCertificate;
    }
}
