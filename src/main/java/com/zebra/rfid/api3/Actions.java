package com.zebra.rfid.api3;

/**
 * The operations of one connected reader: inventory, tag access, locating, prefilters, Gen2v2
 * commands and multi-tag locate.
 */
public class Actions {

    public Inventory Inventory = new Inventory();
    public TagAccess TagAccess = new TagAccess();
    public TagLocationing TagLocationing = new TagLocationing();
    public PreFilters PreFilters = new PreFilters();
    public Gen2v2 gen2v2 = new Gen2v2();
    public MultiTagLocate MultiTagLocate = new MultiTagLocate();

    /**
     * Every sub-object gets the same reader handle, so they all address one reader. TagAccess.init
     * runs only after the TagAccess handles are assigned.
     */
    Actions(int readerHandle, TagAccessInit tagAccessInit) {
        Inventory.handle = readerHandle;
        TagAccess.readerHandle = readerHandle;
        TagAccess.OperationSequence.sequenceHandle = readerHandle;
        TagAccess.NXP.handle = readerHandle;
        TagAccess.init(tagAccessInit);
        TagLocationing.handle = readerHandle;
        MultiTagLocate.handle = readerHandle;
        PreFilters.handle = readerHandle;
        gen2v2.readerId = readerHandle;
    }

    /** Takes up to count of the tags read so far, oldest first; null when none is waiting. */
    public TagData[] getReadTags(int count) {
        // Uses the inventory handle, which is the reader handle given to the constructor.
        return ReaderApi.getReadTags(Inventory.handle, count);
    }
}
