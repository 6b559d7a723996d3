/*
 * Runs Gen2 tag access operations (read, write, block write, block erase, block permalock, lock,
 * kill, recommission, special field writes) on the reader referred to by readerHandle. Each public
 * operation checks its arguments, builds an AccessOperationParams with an op code and the matching
 * parameter object, and calls ReaderApi with the access context supplied by init. Any result other
 * than RFID_API_SUCCESS goes to ErrorReporter.throwError. Wait variants aim at one tag ID and pass
 * a null filter, while Event variants pass an empty ID plus an AccessFilter. Sequence keeps a
 * local list that mirrors an access sequence built on the reader, and init must run before any
 * call that reads readerContext.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Entry point for single-tag ("Wait") and filter-driven ("Event") access operations against the
 * reader identified by readerHandle. Failed calls are reported through ErrorReporter.throwError, and a null return
 * after that call only occurs if ErrorReporter.throwError does not throw.
 */
public class TagAccess {

    /**
     * Shared by every instance because it is static. It starts as "ASCII" and only enableFxMode
     * changes it. writeWait and blockWriteWait read it to choose how write data length is checked.
     */
    private static String encodingMode = "ASCII";

    /**
     * Handle passed as the first argument to each ReaderApi call and to ErrorReporter.throwError
     * for the non-sequence operations.
     */
    int readerHandle;
    /**
     * Chooses the timestamp holders built into operationState and is passed through to ReaderApi
     * on each access call. It is also copied once into OperationSequence.sequenceFlag in the
     * constructor.
     */
    boolean extendedFlag;
    /**
     * Read only by enableFxMode, where a non-null value blocks the switch to FX mode.
     */
    private static API3Abstract sessionState;
    /**
     * Set by init and dereferenced by every call that passes readerContext.getAccessParams(), so
     * those calls throw NullPointerException until init has run.
     */
    TagAccessInit readerContext;
    /**
     * Holds the TAG_DATA built by the latest readWait or blockPermalockWait and handed to
     * ReaderApi for output. It stays referenced after the call until the next such call replaces
     * it or releaseSequence clears it.
     */
    TAG_DATA operationState = null;
    /**
     * Built once in the constructor and shared for the life of this object.
     */
    public Sequence OperationSequence;
    public NXP NXP;
    public Impinj Impinj;

    /**
     * Switches the static encodingMode to "FX" only when all three conditions hold: the JVM vendor
     * is "The Android Project", sessionState is null, and the argument equals "FX". Any other
     * argument leaves the mode as it was, and nothing shown switches it back, so the change holds
     * for every TagAccess in the process.
     */
    protected static void enableFxMode(String _encodeMode) {
        // String.compareTo returns 0 only for an exact, case-sensitive match of the vendor name.
        if (System.getProperty("java.vendor").compareTo("The Android Project") == 0) {
            if (sessionState == null) {
                if (_encodeMode.equals("FX")) {
                    encodingMode = _encodeMode;
                }
            }
        }
    }

/**
 * Run by the garbage collector before the object is reclaimed, and only drops the reference to
 * operationState.
 */
@Override
    protected void finalize() {
    	releaseSequence();
    }

    /**
     * Clears operationState. A null check guards the assignment, though setting null again would
     * have the same effect.
     */
    void releaseSequence() {
    	if(operationState!=null) {
    		operationState = null;
    	}
    }

    /**
     * Builds the helpers but does not connect them to a reader, so init must follow before most
     * operations work.
     */
    public TagAccess() {
        Sequence sequence = new Sequence(this);
        OperationSequence = sequence;
        // extendedFlag is still false here because nothing has assigned it yet. The boolean is
        // copied by value, so later changes to extendedFlag do not reach sequenceFlag.
        OperationSequence.sequenceFlag = extendedFlag;
        // NXP and Impinj receive this object now and their reader context later, in init.
        NXP = new NXP(this);
        Impinj = new Impinj(this);
    }

    /**
     * Stores the context and passes the same object to the NXP and Impinj helpers, so all three
     * share one access configuration. A second call replaces it for all three.
     */
    public void init(TagAccessInit readerContext) {
        this.readerContext = readerContext;
        NXP.init(this.readerContext);
        Impinj.init(this.readerContext);
    }

    /**
     * Reads a memory region from the tag whose ID is TagID and returns the TagData that ReaderApi
     * fills in. SingleTagOnly goes in the slot that write operations use for srcFilterTag.
     */
    public TagData readWait(String TagID, ReadAccessParams AccessParams, AntennaInfo Config, boolean SingleTagOnly)
            throws InvalidUsageException, OperationFailureException {
        // The three TagID checks below are the same in every Wait method: not null, not empty, and
        // an even number of characters. For example, a four-character ID passes, while a
        // three-character ID fails with ERROR_PARAMETER_LENGTH_INVALID.
        if (TagID == null)
            throw new InvalidUsageException("ReadWait - tagID", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("ReadWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("ReadWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if(AccessParams == null){
            throw new InvalidUsageException("ReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
        }

        // Output object. ReaderApi fills it in, and it is returned only on success.
        TagData tagData = new TagData();
        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        params.m_ReadAccessParams = AccessParams;

        // A fresh per-call state object replaces any previous one. Its timestamp holder shape
        // depends on extendedFlag: the extended form gets two SYSTEMTIMEs, the plain form gets UP_TIME.
        operationState = new TAG_DATA();
        // This object is constructed and discarded immediately; removing the line changes nothing
        // unless STRUCT_INFO's constructor has side effects.
        new STRUCT_INFO();
        operationState.seenTime = new SEEN_TIME();
        if (extendedFlag) {
            operationState.seenTime.utcTime = new UTC_TIME();
            operationState.seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
            operationState.seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();
        } else {
            operationState.seenTime.upTime = new UP_TIME();
        }
        operationState.tagEventTimeStamp = new SYSTEMTIME();
        operationState.location = new LOCATION_INFO();

        // No filter or trigger is passed because the tag is chosen by TagID. tagData and
        // operationState are the two output holders.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, tagData, operationState, readerContext.getAccessParams(), extendedFlag, SingleTagOnly, false);

        // Only RFID_API_SUCCESS counts as success. Any other code, including warning-like codes,
        // takes the error path below.
        if (RFIDResults.RFID_API_SUCCESS == result) return tagData;

        // On failure, ErrorReporter.throwError is given true as its last argument. If it returns instead of throwing,
        // the caller receives null.
        ErrorReporter.throwError(readerHandle, "ReadWait", result, true);
        return null;
    }

    /**
     * Same as the four-argument form with SingleTagOnly set to false.
     */
    public TagData readWait(String TagID, ReadAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        return readWait(TagID, AccessParams, Config, false);
    }

    /**
     * Reads from every tag that matches AccessFilter instead of one ID. No TagData is returned,
     * and no output holders are passed to ReaderApi.
     */
    public void readEvent(ReadAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("ReadEvent - readAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        params.m_ReadAccessParams = AccessParams;
        // The empty tag ID together with a non-null filter slot is what separates the Event form
        // from readWait. AccessFilter and Config go through unchecked, so null is passed on as is.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;

        ErrorReporter.throwError(readerHandle, "ReadEvent ", result, true);
    }

    /**
     * Writes AccessParams.getWriteData() to the tag whose ID is TagID. srcTag goes in the TagData
     * slot that readWait uses for output, and srcFilterTag and destFilterTag fill the last two
     * boolean slots.
     */
    public void writeWait(String TagID, WriteAccessParams AccessParams, AntennaInfo Config, TagData srcTag, boolean srcFilterTag, boolean destFilterTag)
            throws InvalidUsageException, OperationFailureException {
        // The data-length check runs before the TagID checks, so a short buffer is reported even
        // when TagID is also bad.
        if(encodingMode.equals("FX")){
            RFIDReader.LOGGER.log(Level.INFO, " FX msg");
            // In FX mode, the array must hold at least writeDataLength bytes. With writeDataLength
            // 4, a 4-byte array passes.
            if (AccessParams.getWriteData().length < AccessParams.getWriteDataLength())
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
        }else{
            // Outside FX mode, the array must hold at least twice writeDataLength bytes. With
            // writeDataLength 4, at least 8 bytes are needed, so a 6-byte array fails.
            if (AccessParams.getWriteData().length < (AccessParams.getWriteDataLength() * 2))
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
        }

        if (TagID == null)
            throw new InvalidUsageException("WriteWait - tagID is null", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("WriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteData() == null)
            throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");

          if(AccessParams.getWriteDataLength() == 0)
            throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        // The constructors set writeRetries to 1, so this check fails only after setWriteRetries
        // has been called with 0 or a negative value.
        if (AccessParams.getWriteRetries() < 1)
            throw new InvalidUsageException("WriteWait - writeAccessParams.WriteRetries", "ERROR_PARAMETER_LENGTH_INVALID");

        // A null srcTag is replaced with an empty TagData, so ReaderApi always receives an object
        // in that slot.
        if (srcTag == null)
            srcTag = new TagData();

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
        params.m_WriteAccessParams = AccessParams;

        // srcFilterTag and destFilterTag are passed in the last two slots, where the single-tag
        // methods pass SingleTagOnly and false.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, srcTag, null, readerContext.getAccessParams(), extendedFlag, srcFilterTag, destFilterTag);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "WriteWait", result, true);
    }

    /**
     * Same as the full form with srcFilterTag and destFilterTag both set to false.
     */
    public void writeWait(String TagID, WriteAccessParams AccessParams, AntennaInfo Config, TagData srcTag)
            throws InvalidUsageException, OperationFailureException {
        writeWait(TagID, AccessParams, Config, srcTag, false, false);
    }

    /**
     * Writes to every tag that matches AccessFilter. Unlike writeWait, it does not compare the
     * data array length with writeDataLength and does not check writeRetries.
     */
    public void writeEvent(WriteAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("WriteEvent - writeAccessParams", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteData() == null)
            throw new InvalidUsageException("WriteEvent - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");

        // A writeDataLength of 0 is rejected, but a negative length passes this check.
        if (AccessParams.getWriteDataLength() == 0)
            throw new InvalidUsageException("WriteEvent - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
        params.m_WriteAccessParams = AccessParams;

        // The null source-tag and output slots mean no per-tag result is returned to the caller.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "WriteEvent", result, true);
    }

    /**
     * Kills the tag whose ID is TagID using the kill password in AccessParams. No tag data is
     * returned.
     */
    public void killWait(String TagID, KillAccessParams AccessParams, AntennaInfo Config, boolean SingleTagOnly)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("KillWait - tagID", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("KillWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("KillWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("KillWait - killAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        params.m_KillAccessParams = AccessParams;

        // The op code ACCESS_OPERATION_KILL, combined with m_KillAccessParams, tells ReaderApi
        // which parameter field to read.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, SingleTagOnly, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "KillWait", result, true);

    }

    /**
     * Same as the four-argument form with SingleTagOnly set to false.
     */
    public void killWait(String TagID, KillAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        killWait(TagID, AccessParams, Config, false);
    }

    /**
     * Kills every tag that matches AccessFilter, with the same parameter checks as killWait except
     * for the tag ID.
     */
    public void killEvent(KillAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("KillEvent - killAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        params.m_KillAccessParams = AccessParams;

        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "KillEvent", result, true);
    }

    /**
     * Applies the privilege array in AccessParams to the tag whose ID is TagID. The array contents
     * are passed through unchecked.
     */
    public void lockWait(String TagID, LockAccessParams AccessParams, AntennaInfo Config, boolean SingleTagOnly)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("LockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("LockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        params.m_LockAccessParams = AccessParams;
        // As with killWait, no output TagData is passed, so the result is only success or the
        // error path.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, SingleTagOnly, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "LockWait", result, true);
    }

    public void lockWait(String TagID, LockAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        lockWait(TagID, AccessParams, Config, false);
    }

    /**
     * Lock form for every tag that matches AccessFilter. Only the null check on AccessParams is
     * made here.
     */
    public void lockEvent(LockAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("LockEvent - lockAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        params.m_LockAccessParams = AccessParams;

        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "LockEvent", result, true);
    }

    /**
     * Uses the same checks as writeWait but with ACCESS_OPERATION_BLOCK_WRITE. The error text for
     * the length checks still begins "WriteWait", so those messages do not name this method.
     */
    public void blockWriteWait(String TagID, WriteAccessParams AccessParams, AntennaInfo Config, TagData srcTag, boolean srcFilterTag, boolean destFilterTag)
            throws InvalidUsageException, OperationFailureException {
        // Same length rule as writeWait: with writeDataLength 3, FX mode needs at least 3 bytes
        // and other modes need at least 6.
        if(encodingMode.equals("FX")){
            RFIDReader.LOGGER.log(Level.INFO, " FX msg");
            if (AccessParams.getWriteData().length < AccessParams.getWriteDataLength())
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
        }else{
            if (AccessParams.getWriteData().length < (AccessParams.getWriteDataLength() * 2))
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
        }


        if (TagID == null)
            throw new InvalidUsageException("BlockWriteWait - tagID", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("BlockWriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("BlockWriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams", "ERROR_PARAMETER_NULL");

        // A zero length is rejected after the array-length check, so with length 0 the array check
        // always passes and this line produces the error.
        if (AccessParams.getWriteDataLength() == 0)
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        // Same retry floor as writeWait: a value of 0 or below is rejected.
        if (AccessParams.getWriteRetries() < 1)
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams.WriteRetries", "ERROR_PARAMETER_LENGTH_INVALID");

        // Ensures ReaderApi gets a TagData object even when the caller passes null.
        if (srcTag == null)
            srcTag = new TagData();

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        params.m_WriteAccessParams = AccessParams;

        // The WriteAccessParams object goes in m_WriteAccessParams, the same field writeWait uses.
        // Only the op code distinguishes a block write from a plain write.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, srcTag, null, readerContext.getAccessParams(), extendedFlag, srcFilterTag, destFilterTag);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "BlockWriteWait", result, true);
    }

    /**
     * Same as the full form with both filter-tag flags set to false.
     */
    public void blockWriteWait(String TagID, WriteAccessParams AccessParams, AntennaInfo Config, TagData srcTag)
            throws InvalidUsageException, OperationFailureException {
        blockWriteWait(TagID, AccessParams, Config, srcTag, false, false);
    }

    /**
     * Block-write form for every tag that matches AccessFilter, with the same checks as
     * writeEvent.
     */
    public void blockWriteEvent(WriteAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteData() == null)
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteDataLength() == 0)
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        params.m_WriteAccessParams = AccessParams;

        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "BlockWriteEvent", result, true);
    }

    /**
     * Erases the byte range in AccessParams on the tag whose ID is TagID. srcTag is passed to
     * ReaderApi in the TagData slot.
     */
    public void blockEraseWait(String TagID, BlockEraseAccessParams AccessParams, AntennaInfo Config, TagData srcTag, boolean SingleTagOnly)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("BlockEraseWait - tagID", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("BlockEraseWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("BlockEraseWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("BlockEraseWait - blockEraseAccessParams", "ERROR_PARAMETER_NULL");


        // Same substitution as in writeWait: a missing srcTag becomes an empty TagData.
        if (srcTag == null)
            srcTag = new TagData();

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        params.m_BlockEraseAccessParams = AccessParams;

        // Unlike the write methods, the first boolean slot gets SingleTagOnly and the second is
        // fixed to false.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, srcTag, null, readerContext.getAccessParams(), extendedFlag, SingleTagOnly, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "BlockEraseWait", result, true);
    }

    /**
     * Same as the full form with SingleTagOnly set to false.
     */
    public void blockEraseWait(String TagID, BlockEraseAccessParams AccessParams, AntennaInfo Config, TagData srcTag)
            throws InvalidUsageException, OperationFailureException {
        blockEraseWait(TagID, AccessParams, Config, srcTag, false);
    }

    /**
     * Block-erase form for every tag that matches AccessFilter. Only the null check on
     * AccessParams is made here.
     */
    public void blockEraseEvent(BlockEraseAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("BlockEraseEvent - blockEraseAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        params.m_BlockEraseAccessParams = AccessParams;

        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "BlockEraseEvent", result, true);
    }

    /**
     * Sends a block permalock with AccessParams to the tag whose ID is TagID and returns the
     * TagData that ReaderApi fills in, so the caller can read any data the reader reports back.
     */
    public TagData blockPermalockWait(String TagID, BlockPermalockAccessParams AccessParams, AntennaInfo Config, boolean SingleTagOnly)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("BlockPermalockWait - tagID", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("BlockPermalockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("BlockPermalockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("BlockPermalockWait - blockPermalockAccessParams", "ERROR_PARAMETER_NULL");


        TagData tagData = new TagData();
        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        params.m_BlockPermalockAccessParams = AccessParams;

        // Builds a fresh operationState with the same extendedFlag-dependent timestamp layout as
        // readWait, replacing the previous one.
        operationState = new TAG_DATA();
        new STRUCT_INFO();
        operationState.seenTime = new SEEN_TIME();
        if (extendedFlag) {
            operationState.seenTime.utcTime = new UTC_TIME();
            operationState.seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
            operationState.seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();
        } else {
            operationState.seenTime.upTime = new UP_TIME();
        }
        operationState.tagEventTimeStamp = new SYSTEMTIME();
        operationState.location = new LOCATION_INFO();

        // Passes both output holders, just as readWait does. The local name readResult is used for
        // this permalock call.
        RFIDResults readResult = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, tagData, operationState, readerContext.getAccessParams(), extendedFlag, SingleTagOnly, false);

        if (RFIDResults.RFID_API_SUCCESS == readResult) return tagData;
        ErrorReporter.throwError(readerHandle, "BlockPermalockWait", readResult, true);
        // Reached only if ErrorReporter.throwError returns instead of throwing.
        return null;
    }

    public TagData blockPermalockWait(String TagID, BlockPermalockAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        return blockPermalockWait(TagID, AccessParams, Config, false);
    }

    /**
     * Permalock form for every tag that matches AccessFilter. No output holders are passed, so
     * nothing comes back but the result code.
     */
    public void blockPermalockEvent(BlockPermalockAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("BlockPermalockEvent - blockPermalockAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        params.m_BlockPermalockAccessParams = AccessParams;

        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "BlockPermalockEvent", result, true);
    }

    /**
     * Asks the reader, through readerHandle, to stop access operations. It does not touch
     * readerContext, so it can be called before init, and the error name passed on failure is
     * "StopSequence".
     */
    public void stopAccess() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = ReaderApi.stopAccess(readerHandle);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "StopSequence", result, true);
    }

    /**
     * Writes the tag ID field through c1G2SpecificFieldWriteAccessOperation instead of the general
     * access call. WRITE_FIELD_TAGID selects the field.
     */
    public void writeTagIDWait(String TagID, WriteSpecificFieldAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("WriteTagIDWait - tagID is null", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("WriteTagIDWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteTagIDWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("WriteTagIDWait - writeSpecificFieldAccessParams is null", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteData() == null)
            throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");

        // Only null data and zero length are checked. The array length is not compared with
        // writeDataLength, unlike writeWait.
        if (AccessParams.getWriteDataLength() == 0)
            throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        // This path does not use readerContext, extendedFlag or an AccessOperationParams object,
        // so it can run before init.
        RFIDResults result = ReaderApi.c1G2SpecificFieldWriteAccessOperation(readerHandle, TagID, AccessParams, WRITE_FIELD_CODE.WRITE_FIELD_TAGID, Config);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "WriteTagIDWait", result, true);
    }

    /**
     * Same as writeTagIDWait, with the field code set to WRITE_FIELD_KILLPASSWORD.
     */
    public void writeKillPasswordWait(String TagID, WriteSpecificFieldAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is null", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("WriteKillPasswordWait - writeSpecificFieldAccessParams is null", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteData() == null)
            throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteDataLength() == 0)
            throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        // The field code is the only difference from the other two special-field write methods.
        RFIDResults result = ReaderApi.c1G2SpecificFieldWriteAccessOperation(readerHandle, TagID, AccessParams, WRITE_FIELD_CODE.WRITE_FIELD_KILLPASSWORD, Config);
        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "WriteKillPasswordWait", result, true);
    }

    /**
     * Same as writeTagIDWait, with the field code set to WRITE_FIELD_ACCESSPASSWORD. On a zero
     * length, the error text says "WriteAccessPassword" without "Wait".
     */
    public void writeAccessPasswordWait(String TagID, WriteSpecificFieldAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is null", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("WriteAccessPasswordWait - writeSpecificFieldAccessParams is null", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteData() == null)
            throw new InvalidUsageException("WriteAccessPasswordWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");

        if (AccessParams.getWriteDataLength() == 0)
            throw new InvalidUsageException("WriteAccessPassword - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        RFIDResults result = ReaderApi.c1G2SpecificFieldWriteAccessOperation(readerHandle, TagID, AccessParams, WRITE_FIELD_CODE.WRITE_FIELD_ACCESSPASSWORD, Config);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "WriteAccessPasswordWait", result, true);
    }


    /**
     * Sends a recommission with the op code and kill password from AccessParams to the tag whose
     * ID is TagID. Unlike the other Wait methods, it has no SingleTagOnly parameter.
     */
    public void recommisionWait(String TagID, RecommisionAccessParams AccessParams, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (TagID == null)
            throw new InvalidUsageException("RecommisionWait - tagID", "ERROR_PARAMETER_NULL");

        if (TagID.length() == 0)
            throw new InvalidUsageException("RecommisionWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (TagID.length() % 2 != 0)
            throw new InvalidUsageException("RecommisionWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (AccessParams == null)
            throw new InvalidUsageException("RecommisionWait - recommisionAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        params.m_RecommisionAccessParams = AccessParams;

        // Both boolean slots are fixed to false.
        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, TagID, params, null, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "RecommisionWait", result, true);
    }

    /**
     * Recommission form for every tag that matches AccessFilter.
     */
    public void recommisionEvent(RecommisionAccessParams AccessParams, AccessFilter AccessFilter, AntennaInfo Config)
            throws InvalidUsageException, OperationFailureException {
        if (AccessParams == null)
            throw new InvalidUsageException("RecommisionEvent - recommisionAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperationParams params = new AccessOperationParams();
        params.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        params.m_RecommisionAccessParams = AccessParams;

        RFIDResults result = ReaderApi.c1G2AccessOperation(readerHandle, "", params, AccessFilter, Config, null, null, null, readerContext.getAccessParams(), extendedFlag, false, false);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "RecommisionEvent", result, true);
    }


    /**
     * Both arrays are filled by ReaderApi.getLastAccessResult. The caller must pass arrays of at least one element.
     */
    public void getLastAccessResult(int[] accessOperationResult, int[] serverResult)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults result = ReaderApi.getLastAccessResult(readerHandle, accessOperationResult, serverResult);

        if (RFIDResults.RFID_API_SUCCESS == result) return;
        ErrorReporter.throwError(readerHandle, "GetLastAccessResult", result, true);
    }


    /**
     * Settings for a read: the memory bank, a byte range and an access password. The word
     * accessors below convert to and from the byte fields.
     */
    public class ReadAccessParams {
        private MEMORY_BANK memoryBank;
        private int byteOffset;
        private int byteCount;
        private long accessPassword;

        /**
         * Offset and count here are in bytes and are stored as given, with no word conversion.
         */
        public ReadAccessParams(MEMORY_BANK memoryBank, int byteOffset, int byteCount, long accessPassword) {
            this.memoryBank = memoryBank;
            this.byteOffset = byteOffset;
            this.byteCount = byteCount;
            this.accessPassword = accessPassword;
        }

        /**
         * Default: EPC bank, offset 0, count 0, password 0.
         */
        public ReadAccessParams() {
            byteOffset = 0;
            accessPassword = 0;
            byteCount = 0;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Returns whole two-byte units using integer division, so an odd byteCount loses its last
         * byte. For example, byteCount 5 gives 2.
         */
        public int getCount() {
            return byteCount / 2;
        }

        /**
         * Stores the value times two. For example, setCount(3) sets byteCount to 6, and
         * getByteCount then returns 6.
         */
        public void setCount(int value) {
            byteCount = value * 2;
        }

        /**
         * Integer halving, like getCount: byteOffset 7 gives 3.
         */
        public int getOffset() {
            return byteOffset / 2;
        }

        public void setOffset(int value) {
            byteOffset = value * 2;
        }

        /**
         * Returns the raw byte field, which setCount, setByteCount and the four-argument
         * constructor all write.
         */
        public int getByteCount() {
            return byteCount;
        }

        public void setByteCount(int byteCount) {
            this.byteCount = byteCount;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }

    }


    /**
     * Settings for writeWait, writeEvent and the block-write methods. writeDataLength is stored
     * apart from the writeData array, and the callers check it against the array length.
     */
    public class WriteAccessParams {
        private byte[] writeData;
        private int byteOffset;
        private int writeDataLength;
        private long accessPassword;
        private MEMORY_BANK memoryBank;
        private int writeRetries;

        public final RFIDLogger LOGGER = RFIDReader.LOGGER;

        /**
         * writeData is stored by reference, so later changes to the caller's array reach the data
         * sent. writeRetries is set to 1.
         */
        public WriteAccessParams(MEMORY_BANK memoryBank, int byteOffset, int writeDataLength, long accessPassword, byte[] writeData) {
            this.memoryBank = memoryBank;
            this.byteOffset = byteOffset;
            this.writeDataLength = writeDataLength;
            this.accessPassword = accessPassword;
            this.writeData = writeData;
            this.writeRetries = 1;
        }

        /**
         * Both constructors set writeRetries to 1. A value below 1 is rejected by writeWait and
         * blockWriteWait.
         */
        public WriteAccessParams() {
            writeData = null;
            byteOffset = 0;
            writeDataLength = 0;
            accessPassword = 0;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
            writeRetries = 1;
        }

        public byte[] getWriteData() {
            return writeData;
        }

        /**
         * Parses a hex string into the byte array through ASCIIUtil with the "byteArrayTwoNibble"
         * format. writeDataLength is not updated, so the caller must set it to match, because
         * writeWait compares the two.
         */
        public void setWriteData(String writeData) {
            this.writeData = (byte[]) ASCIIUtil.ParseArrayFromString(writeData, "byteArrayTwoNibble", "HEX");
        }

        /**
         * Converts the stored bytes back to a string with the same format name that
         * setWriteData(String) uses.
         */
        public String getStringWriteData() {
            String ascii = ASCIIUtil.ConvertArrayToString(this.writeData, "byteArrayTwoNibble", "HEX").toString();
            return ascii;
        }

        /**
         * Replaces the array reference only. writeDataLength keeps its old value.
         */
        public void setWriteData(byte[] writeData) {
            this.writeData = writeData;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Returns byteOffset halved with integer division, so byteOffset 5 gives 2.
         */
        public int getOffset() {
            return byteOffset / 2;
        }

        /**
         * Despite the parameter name, the argument is doubled before it is stored: setOffset(4)
         * sets byteOffset to 8.
         */
        public void setOffset(int byteOffset) {
            this.byteOffset = byteOffset * 2;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }

        /**
         * Compared against writeData.length in writeWait and blockWriteWait, either directly (FX
         * mode) or doubled (other modes).
         */
        public int getWriteDataLength() {
            return writeDataLength;
        }

        public void setWriteDataLength(int writeDataLength) {
            this.writeDataLength = writeDataLength;
        }

        public int getWriteRetries() {
            return writeRetries;
        }

        public void setWriteRetries(int writeRetries) {
            this.writeRetries = writeRetries;
        }

    }

    /**
     * Holds an access password and a privilege array indexed by the ordinal of each
     * LOCK_DATA_FIELD value.
     */
    public class LockAccessParams {
        private LOCK_PRIVILEGE[] lockPrivileges;
        private long accessPassword;

        /**
         * The array is kept by reference, and setLockPrivilege writes into that same array, so the
         * caller's array changes too.
         */
        public LockAccessParams(long accessPassword, LOCK_PRIVILEGE[] lockPrivileges) {
            this.accessPassword = accessPassword;
            this.lockPrivileges = lockPrivileges;
        }

        /**
         * Default: password 0 and every one of the five areas set to LOCK_PRIVILEGE_NONE.
         */
        public LockAccessParams() {
            accessPassword = 0;
            // Five slots, one per area set below. Each LOCK_DATA_FIELD ordinal used must lie from
            // 0 to 4, or this constructor throws ArrayIndexOutOfBoundsException.
            lockPrivileges = new LOCK_PRIVILEGE[5];
            lockPrivileges[getEPCMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivileges[getTIDMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivileges[getKillPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivileges[getAccessPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivileges[getUserMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
        }

        /**
         * The five index getters read the ordinal field of LOCK_DATA_FIELD, so the array layout
         * follows that type.
         */
        public int getEPCMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_EPC_MEMORY.ordinal;
        }

        public int getTIDMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_TID_MEMORY.ordinal;
        }

        public int getUserMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_USER_MEMORY.ordinal;
        }

        public int getAccessPasswordMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD.ordinal;
        }

        public int getKillPasswordMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_KILL_PASSWORD.ordinal;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Returns the internal array itself, so changes made by the caller affect what is sent on
         * the next lock call.
         */
        public LOCK_PRIVILEGE[] getLockPrivilege() {
            return lockPrivileges;
        }

        /**
         * Sets one slot matched by identity against the five known fields. A null or unmatched
         * dataField changes nothing and raises no error.
         */
        public void setLockPrivilege(LOCK_DATA_FIELD dataField, LOCK_PRIVILEGE lockPrivilege) {
            if (dataField == LOCK_DATA_FIELD.LOCK_EPC_MEMORY)
                lockPrivileges[getEPCMemoryIndex()] = lockPrivilege;
            else if (dataField == LOCK_DATA_FIELD.LOCK_TID_MEMORY)
                lockPrivileges[getTIDMemoryIndex()] = lockPrivilege;
            else if (dataField == LOCK_DATA_FIELD.LOCK_USER_MEMORY)
                lockPrivileges[getUserMemoryIndex()] = lockPrivilege;
            else if (dataField == LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD)
                lockPrivileges[getAccessPasswordMemoryIndex()] = lockPrivilege;
            else if (dataField == LOCK_DATA_FIELD.LOCK_KILL_PASSWORD)
                lockPrivileges[getKillPasswordMemoryIndex()] = lockPrivilege;
        }

    }

    /**
     * Holds the kill password for killWait and killEvent. The default constructor uses 0.
     */
    public class KillAccessParams {
        private long killPassword;

        public KillAccessParams(long killPassword) {
            this.killPassword = killPassword;
        }

        public KillAccessParams() {
            killPassword = 0;
        }

        public long getKillPassword() {
            return killPassword;
        }

        public void setKillPassword(long killPassword) {
            this.killPassword = killPassword;
        }

    }

    /**
     * Byte range, memory bank and access password for the block-erase methods, with the same word
     * and byte accessors as ReadAccessParams.
     */
    public class BlockEraseAccessParams {
        private MEMORY_BANK memoryBank;
        private int byteOffset;
        private int byteCount;
        private long accessPassword;

        public BlockEraseAccessParams(MEMORY_BANK memoryBank, int byteOffset, int byteCount, long accessPassword) {
            this.memoryBank = memoryBank;
            this.byteOffset = byteOffset;
            this.byteCount = byteCount;
            this.accessPassword = accessPassword;
        }

        /**
         * Unlike ReadAccessParams, the default bank here is USER, not EPC.
         */
        public BlockEraseAccessParams() {
            memoryBank = MEMORY_BANK.MEMORY_BANK_USER;
            accessPassword = 0;
            byteCount = 0;
            byteOffset = 0;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Integer halving: byteCount 9 gives 4.
         */
        public int getCount() {
            return byteCount / 2;
        }

        /**
         * Doubles the value: setCount(2) sets byteCount to 4.
         */
        public void setCount(int value) {
            byteCount = value * 2;
        }

        public int getOffset() {
            return byteOffset / 2;
        }

        public void setOffset(int value) {
            byteOffset = value * 2;
        }

        public int getByteCount() {
            return byteCount;
        }

        public void setByteCount(int byteCount) {
            this.byteCount = byteCount;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }

    }

    /**
     * Settings for the block permalock methods: bank, read-lock flag, byte range, password, and a
     * mask with its own length field.
     */
    public class BlockPermalockAccessParams {
        private MEMORY_BANK memoryBank;
        private boolean readLock;
        private int byteOffset;
        private int byteCount;
        private long accessPassword;
        private int maskLength;
        private byte[] mask;

        /**
         * mask is stored by reference, and maskLength is stored separately. Neither is checked
         * against the other here.
         */
        public BlockPermalockAccessParams(MEMORY_BANK memoryBank, boolean readLock, int byteOffset,
                                          int byteCount, long accessPassword,
                                          int maskLength, byte[] mask) {
            this.memoryBank = memoryBank;
            this.readLock = readLock;
            this.byteOffset = byteOffset;
            this.byteCount = byteCount;
            this.accessPassword = accessPassword;
            this.maskLength = maskLength;
            this.mask = mask;
        }

        /**
         * Default: EPC bank, readLock false, a null mask with length 0, and all numeric fields 0.
         */
        public BlockPermalockAccessParams() {
            readLock = false;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
            byteCount = 0;
            maskLength = 0;
            byteOffset = 0;
            mask = null;
            accessPassword = 0;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public boolean getReadLock() {
            return readLock;
        }

        public void setReadLock(boolean readLock) {
            this.readLock = readLock;
        }

        public int getOffset() {
            return byteOffset / 2;
        }

        public void setOffset(int value) {
            byteOffset = value * 2;
        }

        /**
         * Same halving as the other parameter classes: byteCount 3 gives 1.
         */
        public int getCount() {
            return byteCount / 2;
        }

        public void setCount(int value) {
            byteCount = value * 2;
        }

        public int getByteCount() {
            return byteCount;
        }

        public void setByteCount(int byteCount) {
            this.byteCount = byteCount;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Independent of mask.length, and nothing here keeps the two in step.
         */
        public int getMaskLength() {
            return maskLength;
        }

        public void setMaskLength(int maskLength) {
            this.maskLength = maskLength;
        }

        public byte[] getMask() {
            return mask;
        }

        /**
         * Replaces the reference without updating maskLength.
         */
        public void setMask(byte[] mask) {
            this.mask = mask;
        }

    }


    /**
     * Op code and kill password for recommisionWait and recommisionEvent.
     */
    public class RecommisionAccessParams {
        private long killPassword;
        private RECOMMISSION_OPERATION_CODE opCode;

        public RecommisionAccessParams(long killPassword, RECOMMISSION_OPERATION_CODE opCode) {
            this.killPassword = killPassword;
            this.opCode = opCode;
        }

        /**
         * Defaults the recommission op code to RECOMMISSION_OPERATION_CODE.DISABLE_USER_MEMORY_2NDOPTION with kill password 0.
         */
        public RecommisionAccessParams() {
            opCode = RECOMMISSION_OPERATION_CODE.DISABLE_USER_MEMORY_2NDOPTION;
            killPassword = 0;
        }

        public long getKillPassword() {
            return killPassword;
        }

        public void setKillPassword(long killPassword) {
            this.killPassword = killPassword;
        }

        public RECOMMISSION_OPERATION_CODE getOpCode() {
            return opCode;
        }

        public void setOpCode(RECOMMISSION_OPERATION_CODE opCode) {
            this.opCode = opCode;
        }
    }


    /**
     * Data for the three special-field write methods. writeDataLength is stored apart from the
     * array and is not derived from it.
     */
    public class WriteSpecificFieldAccessParams {
        private byte[] writeData;
        private int writeDataLength;
        private long accessPassword;

        public WriteSpecificFieldAccessParams(byte[] writeData, int writeDataLength, long accessPassword) {
            this.writeData = writeData;
            this.writeDataLength = writeDataLength;
            this.accessPassword = accessPassword;
        }

        /**
         * Default: no data, length 0 and password 0. The special-field write methods reject the
         * null data and zero length without further setup.
         */
        public WriteSpecificFieldAccessParams() {
            writeData = null;
            writeDataLength = 0;
            accessPassword = 0;
        }

        public int getWriteDataLength() {
            return writeDataLength;
        }

        public void setWriteDataLength(int writeDataLength) {
            this.writeDataLength = writeDataLength;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        public byte[] getWriteData() {
            return writeData;
        }

        public void setWriteData(byte[] writeData) {
            this.writeData = writeData;
        }

        /**
         * Parses the hex string with the "byteArray" format, unlike WriteAccessParams, which uses
         * "byteArrayTwoNibble". getStringWriteData uses the same "byteArray" name. writeDataLength
         * is not changed.
         */
        public void setWriteData(String writeData) {
            this.writeData = (byte[]) ASCIIUtil.ParseArrayFromString(writeData, "byteArray", "HEX");
        }

        public String getStringWriteData() {
            String ascii = ASCIIUtil.ConvertArrayToString(this.writeData, "byteArray", "HEX").toString();
            return ascii;
        }

    }


    /**
     * The local operations list mirrors what the reader accepted. Entries are added or removed
     * only after ReaderApi reports success, so a failed call leaves the list unchanged.
     */
    public class Sequence {
        /**
         * A raw list of Operation objects, changed only after the matching ReaderApi call
         * succeeds.
         */
        private ArrayList operations;
        /**
         * Set from the constructor argument. The methods shown reach readerContext through the
         * enclosing instance, not through this field.
         */
        TagAccess owner;
        int sequenceHandle;
        /**
         * Passed to ReaderApi by both performSequence forms in the slot where single operations
         * pass extendedFlag.
         */
        boolean sequenceFlag;

        /**
         * Starts with an empty local list. sequenceHandle keeps its default int value, and
         * sequenceFlag is set by the TagAccess constructor.
         */
        public Sequence(TagAccess owner) {
            operations = new ArrayList();
            this.owner = owner;
        }


        /**
         * Package-private entry point that only forwards to initSequence.
         */
        void initSequenceOnce() throws InvalidUsageException,
                OperationFailureException {
            initSequence();
        }

        /**
         * Starts an access sequence on the reader for sequenceHandle. It does not touch the local
         * operations list.
         */
        public void initSequence() throws InvalidUsageException,
                OperationFailureException {
            RFIDResults result = ReaderApi.initializeAccessSequence(sequenceHandle);

            // RFID_ACCESS_SEQUENCE_IN_USE is accepted like success, so a second call while a
            // sequence is already set up does not raise an error.
            if ((RFIDResults.RFID_API_SUCCESS != result)
                    && (RFIDResults.RFID_ACCESS_SEQUENCE_IN_USE != result)) {
                ErrorReporter.throwError(sequenceHandle,
                        "InitSequence", result, true);
            }
        }

        /**
         * Runs the operations already added, with no filter, antenna or trigger. It reads
         * readerContext, so init must have run.
         */
        public void performSequence() throws InvalidUsageException,
                OperationFailureException {
            AccessOperationParams params = new AccessOperationParams();
            // params.isPerformingAccessSequence marks this as a run of the queued sequence rather than a single operation.
            // That is why no op code or params are set.
            params.isPerformingAccessSequence = true;
            RFIDResults result = ReaderApi.c1G2AccessOperation(sequenceHandle, "", params, null, null,
                    null, null, null, readerContext.getAccessParams(),
                    sequenceFlag, false, false);

            if (RFIDResults.RFID_API_SUCCESS == result)
                return;
            ErrorReporter.throwError(sequenceHandle,
                    "PerformSequence", result, true);
        }

        /**
         * Same as the no-argument form, but passes the given filter, antenna info and trigger info
         * into ReaderApi, each possibly null.
         */
        public void performSequence(AccessFilter accessFilter,
                                    TriggerInfo triggerInfo, AntennaInfo antennaInfo)
                throws InvalidUsageException, OperationFailureException {
            AccessOperationParams params = new AccessOperationParams();
            params.isPerformingAccessSequence = true;
            RFIDResults result = ReaderApi.c1G2AccessOperation(sequenceHandle, "", params,
                    accessFilter, antennaInfo, triggerInfo, null, null,
                    readerContext.getAccessParams(), sequenceFlag, false, false);

            if (RFIDResults.RFID_API_SUCCESS == result)
                return;
            ErrorReporter.throwError(sequenceHandle,
                    "PerformSequence", result, true);
        }

        /**
         * Stops the running sequence. On success, the local list is cleared to match the reader;
         * on failure, the list is kept.
         */
        public void stopSequence() throws InvalidUsageException,
                OperationFailureException {
            RFIDResults result = ReaderApi.stopAccessSequence(sequenceHandle);

            if (RFIDResults.RFID_API_SUCCESS == result) {
                operations.clear();
                return;
            }
            ErrorReporter.throwError(sequenceHandle,
                    "StopSequence", result, true);
        }

        /**
         * Tears down the sequence on the reader and, only on success, clears the local list.
         */
        public void deInitSequence() throws InvalidUsageException,
                OperationFailureException {
            RFIDResults result = ReaderApi.deinitializeAccessSequence(sequenceHandle);

            if (RFIDResults.RFID_API_SUCCESS == result) {
                operations.clear();
                return;
            }
            ErrorReporter.throwError(sequenceHandle,
                    "DeInitSequence", result, true);
        }

        /**
         * Counts only operations whose add call succeeded and that have not since been deleted or
         * cleared.
         */
        public int getLength() {
            return operations.size();
        }

        /**
         * Returns an entry of the local list, typed as Object, by position.
         */
        public Object getOperation(int index) throws InvalidUsageException {

            // Valid positions run from 0 to getLength() minus 1. With an empty list, every index,
            // including 0, is rejected.
            if (index < 0 || index >= operations.size()) {
                throw new InvalidUsageException("OperationSequence[] : ",
                        "ERROR_INDEXOUTOFRANGE");
            }

            Object operation = operations.get(index);
            return operation;
        }

        /**
         * Sends the operation to the reader first and appends it locally only on success. Adding
         * the same object twice stores it twice.
         */
        public void add(Operation operation) throws InvalidUsageException,
                OperationFailureException {
            RFIDResults result = ReaderApi.addOperationToAccessSequence(sequenceHandle, operation);

            if (RFIDResults.RFID_API_SUCCESS == result) {
                operations.add(operation);
                return;
            }
            ErrorReporter.throwError(sequenceHandle, "Add",
                    result, true);
        }

        /**
         * The reader is told which entry to remove through operation.operationIndex, while the
         * local list removes the object itself. Both refer to the same entry only if
         * operationIndex matches the reader's entry for this object.
         */
        public void delete(Operation operation) throws InvalidUsageException,
                OperationFailureException {
            RFIDResults result = ReaderApi.deleteOperationFromAccessSequence(sequenceHandle,
                    operation.operationIndex);

            if (RFIDResults.RFID_API_SUCCESS == result) {
                // Operation does not override equals, so this removes the first entry that is this
                // same object. If none is found, the list is unchanged.
                operations.remove(operation);
                return;
            }
            ErrorReporter.throwError(sequenceHandle, "Delete",
                    result, true);

        }

        /**
         * Passes -1 as the index to delete every entry on the reader, then clears the local list
         * on success.
         */
        public void deleteAll() throws InvalidUsageException,
                OperationFailureException {
            RFIDResults result = ReaderApi.deleteOperationFromAccessSequence(sequenceHandle, -1);

            if (RFIDResults.RFID_API_SUCCESS == result) {
                operations.clear();
                return;
            }
            ErrorReporter.throwError(sequenceHandle, "DeleteAll",
                    result, true);
        }

        /**
         * One entry of an access sequence. It carries a default parameter object for every
         * supported kind, plus the op code that chooses which one applies.
         */
        public class Operation {
            public ReadAccessParams ReadAccessParams;
            public WriteAccessParams WriteAccessParams;
            public LockAccessParams LockAccessParams;
            public KillAccessParams KillAccessParams;
            public BlockEraseAccessParams BlockEraseAccessParams;
            public WriteAccessParams BlockWriteAccessParams;
            public BlockPermalockAccessParams BlockPermaLockAccessParams;
            public NXP.SetEASParams SetEASParams;
            public NXP.ReadProtectParams ReadProtectParams;
            public NXP.ResetReadProtectParams ResetReadProtectParams;
            public NXP.ChangeConfigParams ChangeConfigParams;
            public Impinj.QTReadAccessParams QTReadAccessParams;
            public Impinj.QTWriteAccessParams QTWriteAccessParams;
            public RecommisionAccessParams RecommisionAccessParams;

            private ACCESS_OPERATION_CODE accessOperationCode;
            /**
             * Package-private. delete reads it to name the entry on the reader.
             */
            int operationIndex;

            /**
             * Every parameter object is created up front with its defaults, so the caller only
             * edits the one that matches the op code. The access classes are built through the
             * enclosing TagAccess instance.
             */
            public Operation() {
                ReadAccessParams = new ReadAccessParams();
                WriteAccessParams = new WriteAccessParams();
                BlockWriteAccessParams = new WriteAccessParams();
                LockAccessParams = new LockAccessParams();
                KillAccessParams = new KillAccessParams();
                BlockEraseAccessParams = new BlockEraseAccessParams();
                // NXP here is the enclosing TagAccess's NXP field, so these parameter objects are
                // bound to that helper instance. The same holds for Impinj below.
                SetEASParams = NXP.new SetEASParams();
                ReadProtectParams = NXP.new ReadProtectParams();
                ResetReadProtectParams = NXP.new ResetReadProtectParams();
                ChangeConfigParams = NXP.new ChangeConfigParams();
                BlockPermaLockAccessParams = new BlockPermalockAccessParams();
                QTReadAccessParams = Impinj.new QTReadAccessParams();
                QTWriteAccessParams = Impinj.new QTWriteAccessParams();
                RecommisionAccessParams = new RecommisionAccessParams();
            }

            /**
             * Null until setAccessOperationCode is called, because the constructor does not set
             * it.
             */
            public ACCESS_OPERATION_CODE getAccessOperationCode() {
                return accessOperationCode;
            }

            public void setAccessOperationCode(
                    ACCESS_OPERATION_CODE accessOperationCode) {
                this.accessOperationCode = accessOperationCode;
            }

            /**
             * Read-only to callers outside the package, since the field has no public setter.
             */
            public int getOperationIndex() {
                return this.operationIndex;
            }

        }

    }


}
