package com.zebra.rfid.api3;

/**
 * Location data of a tag report: the relative distance (proximity percent) of the tag.
 */
public class LocationInfo {
    short m_RelativeDistance;
}
