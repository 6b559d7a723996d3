package com.zebra.scannercontrol;

/**
 * A scanner's reply to one command: the raw RSM message [length (2 bytes), opcode, status,
 * body], empty until a reply has been stored.
 */
class CommandResponse {
    private short opcode;
    /**
     * Starts as a zero-length array, so the getters return an empty array rather than null until
     * setData is called.
     */
    private byte[] data = new byte[0];

    CommandResponse(short opcode) {
        this.opcode = opcode;
    }

    void setOpcode(short opcode) {
        this.opcode = opcode;
    }

    /**
     * getBuffer, getData and getPayload all return this same array, so a change made through one
     * shows through the others.
     */
    byte[] getBuffer() {
        return data;
    }

    byte[] getData() {
        return data;
    }

    byte[] getPayload() {
        return data;
    }

    void setData(byte[] data) {
        this.data = data;
    }

    void setPayload(byte[] data) {
        setData(data);
    }
}
