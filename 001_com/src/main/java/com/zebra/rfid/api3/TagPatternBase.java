package com.zebra.rfid.api3;

/**
 * One tag pattern of a filter: the pattern bits and an optional mask, matched from a bit offset in
 * one memory bank.
 */
public class TagPatternBase {
    MEMORY_BANK memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
    int bitOffset;
    byte[] tagPattern;
    int tagPatternBitCount;
    byte[] tagMask;
    int tagMaskBitCount;

    public MEMORY_BANK getMemoryBank() {
        return memoryBank;
    }

    public int getBitOffset() {
        return bitOffset;
    }

    public byte[] getTagPattern() {
        return tagPattern;
    }

    public int getTagPatternBitCount() {
        return tagPatternBitCount;
    }

    public byte[] getTagMask() {
        return tagMask;
    }

    public int getTagMaskBitCount() {
        return tagMaskBitCount;
    }
}
