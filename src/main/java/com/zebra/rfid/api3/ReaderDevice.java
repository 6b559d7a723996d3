package com.zebra.rfid.api3;

/**
 * A reader that Readers found: its name, address, serial number and transport, and the RFIDReader
 * that connects to it (null for a reader that has gone).
 */
public class ReaderDevice {

    private String name;
    /**
     * The address and the RFIDReader are fixed at construction. Name, serial number and transport
     * can still change.
     */
    private final String address;
    private String serialNumber;
    private String transport;
    private final RFIDReader rfidReader;

    /**
     * Serial number and transport stay null until their setters are called.
     */
    public ReaderDevice(String name, String address, RFIDReader rfidReader) {
        this.name = name;
        this.address = address;
        this.rfidReader = rfidReader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public RFIDReader getRFIDReader() {
        return rfidReader;
    }
}
