package com.zebra.rfid.api3;

/**
 * What tag access and the read events of one reader share: the handle of the tag-data buffer the
 * reader allocated for them.
 */
public class TagAccessInit {
    /**
     * Holds only the handle, as an int; it is 0 until code in this package sets it.
     */
    int accessParams;

    public int getAccessParams() {
        return accessParams;
    }
}
