package com.zebra.scannercontrol;

/**
 * One SSI frame as the receive parsers fill it: [length][opcode][source][status][data][checksum
 * high][checksum low]. The length counts the four header bytes and the data. checksum is the
 * running 16-bit two's complement of the bytes before the checksum, receivedChecksum the one the
 * frame carried; index counts the frame bytes read so far. The Bluetooth LE parser names the
 * opcode type, the source subtype, the status flags, the data buffer and the received checksum
 * crc; the USB CDC parser names the source messageSource and the index dataIndex.
 */
class SsiPacket {
    private int length;
    private int opcode;
    private int source;
    private int status;
    private int index;
    /**
     * Example: for the bytes 04 01 00 00 the sum is 5, and its 16-bit two's complement is 0xFFFB.
     */
    private int checksum;
    private int receivedChecksum;
    /**
     * Fixed capacity of 257 that never grows; parsers must keep their index below it.
     */
    private final char[] data = new char[257];

    int getLength() {
        return length;
    }

    void setLength(int length) {
        this.length = length;
    }

    int getOpcode() {
        return opcode;
    }

    void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    /**
     * Alias of getOpcode. Both names read and write the one opcode field.
     */
    int getType() {
        return opcode;
    }

    void setType(int type) {
        this.opcode = type;
    }

    /**
     * setSource, setSubtype and setMessageSource all write the same field, and no getter reads it
     * back.
     */
    void setSource(int source) {
        this.source = source;
    }

    void setSubtype(int subtype) {
        this.source = subtype;
    }

    void setMessageSource(int messageSource) {
        this.source = messageSource;
    }

    int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    /**
     * Alias of getStatus; flags and status share one field.
     */
    int getFlags() {
        return status;
    }

    void setFlags(int flags) {
        this.status = flags;
    }

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    /**
     * Alias of getIndex; both names share one counter.
     */
    int getDataIndex() {
        return index;
    }

    void setDataIndex(int dataIndex) {
        this.index = dataIndex;
    }

    int getChecksum() {
        return checksum;
    }

    void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    int getReceivedChecksum() {
        return receivedChecksum;
    }

    void setReceivedChecksum(int receivedChecksum) {
        this.receivedChecksum = receivedChecksum;
    }

    /**
     * Alias of getReceivedChecksum.
     */
    int getCrc() {
        return receivedChecksum;
    }

    void setCrc(int crc) {
        this.receivedChecksum = crc;
    }

    char[] getData() {
        return data;
    }

    /**
     * Alias of getData: the same array, not a copy.
     */
    char[] getBuffer() {
        return data;
    }
}
