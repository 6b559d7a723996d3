package com.zebra.rfid.api3;

/**
 * User applications of the reader that ReaderManagement is logged in to (handle set at login).
 */
public class UserApp {
    /**
     * Zero until the login sets it. It is package-private, so code outside the package cannot
     * change it.
     */
    int handle;
}
