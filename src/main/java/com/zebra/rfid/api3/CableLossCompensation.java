package com.zebra.rfid.api3;

/**
 * Cable between a reader and one antenna: its length in feet and its loss per 100 feet.
 */
public class CableLossCompensation {
    /**
     * The ID is an int here but a short in CABLE_LOSS_COMPENSATION.
     */
    private int antennaID;
    private float cableLengthInFeet;
    private float cableLossPer100Feet;

    public int getAntennaID() {
        return antennaID;
    }

    public void setAntennaID(int antennaID) {
        this.antennaID = antennaID;
    }

    public float getCableLengthInFeet() {
        return cableLengthInFeet;
    }

    public void setCableLengthInFeet(float cableLengthInFeet) {
        this.cableLengthInFeet = cableLengthInFeet;
    }

    public float getCableLossPer100Feet() {
        return cableLossPer100Feet;
    }

    /**
     * The loss is per 100 feet, not per foot: a 25 ft cable at 4.0 per 100 ft loses 1.0.
     */
    public void setCableLossPer100Feet(float cableLossPer100Feet) {
        this.cableLossPer100Feet = cableLossPer100Feet;
    }
}
