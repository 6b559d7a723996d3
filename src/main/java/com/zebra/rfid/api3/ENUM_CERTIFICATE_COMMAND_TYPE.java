package com.zebra.rfid.api3;

/**
 * Enumeration class for the certificate operations of a sled reader
 *
 */
public enum ENUM_CERTIFICATE_COMMAND_TYPE {
    /**
     * List the certificates
     */
    CERTIFICATE_LIST,
    /**
     * Add a certificate
     */
    CERTIFICATE_ADD,
    /**
     * Remove a certificate
     */
    CERTIFICATE_REMOVE,
    /**
     * Remove all certificates
     */
    CERTIFICATE_REMOVE_ALL,
    /**
     * Save the certificates
     */
    CERTIFICATE_SAVE
}
