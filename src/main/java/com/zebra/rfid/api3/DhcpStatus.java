package com.zebra.rfid.api3;

/**
 * Whether DHCP is enabled on a sled's network interface.
 */
public class DhcpStatus {
    /**
     * Starts false, the field default, until something sets it.
     */
    public boolean dhcpstatus;
}
