package com.zebra.rfid.api3;

/**
 * How the reader stores tags: limits on tag count and data sizes, the fields each tag report
 * carries, and whether access reports are kept and tags discarded when an inventory stops.
 */
public class TagStorageSettings {
    private int maxTagCount;
    private int maxTagIDLength;
    private int maxMemoryBankByteCount;
    /**
     * Starts as an empty array rather than null, so getTagFields can be looped over at once,
     * unless setTagFields is passed null.
     */
    private TAG_FIELD[] tagFields = new TAG_FIELD[0];
    private boolean accessReportsEnabled;
    private boolean tagsOnInventoryStopDiscarded;

    public int getMaxTagCount() {
        return maxTagCount;
    }

    public void setMaxTagCount(int maxTagCount) {
        this.maxTagCount = maxTagCount;
    }

    public int getMaxTagIDLength() {
        return maxTagIDLength;
    }

    public void setMaxTagIDLength(int maxTagIDLength) {
        this.maxTagIDLength = maxTagIDLength;
    }

    public int getMaxMemoryBankByteCount() {
        return maxMemoryBankByteCount;
    }

    public void setMaxMemoryBankByteCount(int maxMemoryBankByteCount) {
        this.maxMemoryBankByteCount = maxMemoryBankByteCount;
    }

    public TAG_FIELD[] getTagFields() {
        return tagFields;
    }

    public void setTagFields(TAG_FIELD[] tagFields) {
        // Keeps the caller's array itself, so later edits to it change these settings.
        this.tagFields = tagFields;
    }

    public boolean isAccessReportsEnabled() {
        return accessReportsEnabled;
    }

    /**
     * Unlike the getters, these two setters are named enableAccessReports and
     * discardTagsOnInventoryStop; each takes the new value.
     */
    public void enableAccessReports(boolean enable) {
        this.accessReportsEnabled = enable;
    }

    public boolean isTagsOnInventoryStopDiscarded() {
        return tagsOnInventoryStopDiscarded;
    }

    public void discardTagsOnInventoryStop(boolean discard) {
        this.tagsOnInventoryStopDiscarded = discard;
    }
}
