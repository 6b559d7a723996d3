package com.zebra.rfid.api3;

/**
 * One RF mode (link profile): its index, modulations, divide ratio, link rates and Tari range.
 */
public class RFModeTableEntry {
    /**
     * The fields are package-private and have no accessors here, so only this package reads or
     * sets them.
     */
    int modeIdentifer;
    DIVIDE_RATIO divideRatio;
    int bdrValue;
    MODULATION modulation;
    FORWARD_LINK_MODULATION forwardLinkModulationType;
    int pieValue;
    int minTariValue;
    int maxTariValue;
    int stepTariValue;
    SPECTRAL_MASK_INDICATOR spectralMaskIndicator;
    boolean epcHAGTCConformance;
}
