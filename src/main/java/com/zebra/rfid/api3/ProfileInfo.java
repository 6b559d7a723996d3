package com.zebra.rfid.api3;

/**
 * The configuration profiles stored on a reader and the index of the active one.
 */
public class ProfileInfo {
    public String[] profileNames;
    public int activeProfileIndex;

    public ProfileInfo(String[] profileNames, int activeProfileIndex) {
        // The array is stored as given, not copied, so later changes to it show here.
        this.profileNames = profileNames;
        this.activeProfileIndex = activeProfileIndex;
    }
}
