/*
 * Mutable description of one filter pattern: the memory bank, the starting bit offset, the pattern
 * bytes with their bit count, and the mask bytes with their bit count. The setters store each
 * value as given and do not compare a bit count with the length of its array. The arrays are kept
 * by reference, so later edits to a passed array show through the getters.
 */
package com.zebra.rfid.api3;

/**
 * One tag pattern of a filter: the pattern bits and an optional mask, matched from a bit offset in
 * one memory bank.
 */
public class TagPatternBase {
    /**
     * Starts at the EPC bank; the other fields start at zero or null.
     */
    MEMORY_BANK memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
    int bitOffset;
    byte[] tagPattern;
    int tagPatternBitCount;
    byte[] tagMask;
    int tagMaskBitCount;

    public MEMORY_BANK getMemoryBank() {
        return memoryBank;
    }

    public void setMemoryBank(MEMORY_BANK memoryBank) {
        this.memoryBank = memoryBank;
    }

    public int getBitOffset() {
        return bitOffset;
    }

    public void setBitOffset(int bitOffset) {
        this.bitOffset = bitOffset;
    }

    public byte[] getTagPattern() {
        return tagPattern;
    }

    public void setTagPattern(byte[] tagPattern) {
        this.tagPattern = tagPattern;
    }

    public int getTagPatternBitCount() {
        return tagPatternBitCount;
    }

    public void setTagPatternBitCount(int tagPatternBitCount) {
        this.tagPatternBitCount = tagPatternBitCount;
    }

    public byte[] getTagMask() {
        return tagMask;
    }

    public void setTagMask(byte[] tagMask) {
        this.tagMask = tagMask;
    }

    public int getTagMaskBitCount() {
        return tagMaskBitCount;
    }

    public void setTagMaskBitCount(int tagMaskBitCount) {
        this.tagMaskBitCount = tagMaskBitCount;
    }
}
