package com.zebra.rfid.api3;

/**
 * Regulatory settings of a reader: region code, whether frequency hopping is on, and the enabled
 * channels.
 */
public class RegulatoryConfig {
    private String region;
    private boolean hoppingOn;
    private String[] enabledChannels;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isHoppingon() {
        return hoppingOn;
    }

    public void setIsHoppingOn(boolean hoppingOn) {
        this.hoppingOn = hoppingOn;
    }

    /**
     * Returns the stored array itself, so a caller's changes show in this config.
     */
    public String[] getEnabledchannels() {
        return enabledChannels;
    }

    /**
     * Keeps the caller's array as it is, not a copy.
     */
    public void setEnabledChannels(String[] enabledChannels) {
        this.enabledChannels = enabledChannels;
    }
}
