package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Settings of a multi-tag locate: the lock-on, lock-off and lock-off time values, and profiles of
 * reader attributes to write before locating.
 */
public class MultiLocateParams {
    /**
     * Package access with no setters, so only package code sets these.
     */
    int lock_on;
    int lock_off;
    int lock_off_time;
    /**
     * getProfiles returns this list itself, so callers add profiles by changing it.
     */
    ArrayList<Profile> profiles = new ArrayList<Profile>();

    public ArrayList<Profile> getProfiles() {
        return profiles;
    }

    /**
     * A set of reader attributes written together.
     */
    public static class Profile {
        ArrayList<SetAttribute> attributes = new ArrayList<SetAttribute>();

        public ArrayList<SetAttribute> getAttribute() {
            return attributes;
        }
    }
}
