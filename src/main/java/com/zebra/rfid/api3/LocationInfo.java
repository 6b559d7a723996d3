package com.zebra.rfid.api3;

/**
 * Location data of a tag report: the relative distance (proximity percent) of the tag.
 */
public class LocationInfo {
    /**
     * Package access: set by package code, read through getRelativeDistance.
     */
    short m_RelativeDistance;

    /** The tag's proximity, 0 (far) to 100 (near) percent. */
    public short getRelativeDistance() {
        return m_RelativeDistance;
    }
}
