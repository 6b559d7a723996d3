package com.zebra.ASCII_SDK;

/**
 * The result of one access operation in a tag data line, filled by Response_TagData.
 */
public class AcessOperation {
    /**
     * Any field the parser leaves unset keeps its Java default: null for the strings, 0 for
     * wordsOperationSucceeded.
     */
    public String opration;                 // Operation name, such as "read" or "write"
    public String memoryBank;               // Memory bank, given for read operations only
    public String memoryBankData;           // Data read
    public String operationStatus;          // "ok", or the reader's failure text
    public short wordsOperationSucceeded;   // Words written or erased
    public String BlockPermaLocakResult;    // Lock state read by blockPermaLock
}
