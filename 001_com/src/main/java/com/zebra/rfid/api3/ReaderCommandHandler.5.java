/*
 * Runs tag access operations (kill, block erase, block write and block permalock) by building a
 * command object, sending it, reading the command status and then, when the method set up its own
 * filter, checking the tag responses. When the caller gives no access filter but does give a tag
 * ID, each method first installs an access filter (and optionally a prefilter) for that ID and
 * applies access trigger settings. It then sends the command and drains pendingResponses for a
 * response whose ID starts with the target. After that it restores the trigger and removes the
 * prefilter. A static flag per operation is raised during the access and always cleared before the
 * result is returned.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Keeps the access methods and the queues and flags they share; each method returns an RFIDResults
 * value rather than throwing.
 */
class ReaderCommandHandler extends ReaderBase {

    private ReaderConnection connection;
    /**
     * Unbounded queues, so put on them does not block in practice; eventQueue receives an
     * INVENTORY_STOP_EVENT after a retried block write.
     */
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<Object>();
    /**
     * Bounded to 120000 entries, so a put past that capacity blocks until an entry is taken.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000);
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private BatchState batchState = null;
    /**
     * Static and bounded to 10. Each access method clears it just before sending its command, so
     * only responses to that command are drained once waitForResponse returns.
     */
    protected static BlockingQueue<ResponseMsg> pendingResponses = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Static, like the flags below it, so every handler instance shares its value. Each flag is
     * set while its operation is outstanding and reset at the end of that method.
     */
    protected static boolean batchModeFlag = false;
    protected static boolean antennaSwitching = false;
    protected static boolean blockErasing = false;
    protected static boolean blockPermalocking = false;
    /**
     * Copied into each command's Param_AccessConfig as the do-select setting.
     */
    private static boolean doSelect = false;
    /**
     * Set when a block write runs with more than one retry. The next self-filtered block write
     * then sends a stop trigger instead of applying the access trigger settings.
     */
    private boolean aborted = false;
    /**
     * Raised for the length of a retried block write and cleared together with aborted once its
     * loop ends.
     */
    private boolean filterInventoryEvents = false;

    /**
     * Timeout passed to applyTriggerSettings and sendStopTrigger when a method installs its own
     * access filter.
     */
    private int accessTimeout = 5000;

    // Logging states the reader can report
    enum LogState {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE
    }


    /**
     * Kills the tag identified by epcid using the kill password from accessParams.killParams. The
     * incoming result is the gate when a filter is supplied or epcid is empty; otherwise it is
     * replaced by the filter setup outcome. Returns success only if the reader accepts the command
     * and, for self-filtered kills, a matching tag reports "ok".
     */
    private RFIDResults killTag(int antennaID, String epcid, AccessParams accessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOpInfo, int isPartOfSelectiveOp, boolean isPartOfTagIDOp, RFIDResults result, boolean usePreFilters, boolean useTid) {
        // Only with no caller filter and a non-empty ID does this method install its own filter.
        // Only in that case does it later wait for and check tag responses.
        if (accessFilter == null && (!epcid.isEmpty())) {
            result = sendAccessFilter(epcid, false);
            if (result == RFIDResults.RFID_API_SUCCESS && usePreFilters) {
                result = setAccessPrefilter(epcid, true, false);
            }
            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = applyTriggerSettings(false, accessTimeout);
            }

            // Set even if the filter or trigger setup failed; it is cleared again at the end of
            // the method.
            batchModeFlag = true;
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill commandKill = new Command_Kill();
            TagAccess.KillAccessParams killParams = accessParams.killParams;
            if (killParams != null) {
                commandKill.setPassword(killParams.getKillPassword());
                // Criteria index 1 points the command at the installed access filter; without a
                // filter or ID the command carries no criteria.
                if ((accessFilter != null) || !epcid.isEmpty()) {
                    commandKill.setCriteriaIndex((short) 1);
                }
                // Cleared before sending so that leftover responses from an earlier access are not
                // mistaken for this kill's result.
                pendingResponses.clear();
                try {
                    Param_AccessConfig param_AccessConfig = new Param_AccessConfig();
                    if (doSelect) {
                        param_AccessConfig.setDoSelect(true);
                    } else {
                        param_AccessConfig.setDoSelect(false);
                    }
                    commandKill.AccessConfig = param_AccessConfig;
                    sendCommand(commandKill);
                } catch (IOException e) {
                    batchModeFlag = false;
                    logger.log(Level.WARNING, "IO Exception occurred in sending kill command", e);
                    logger.log(Level.INFO, e.getMessage());
                }
                result = getStatus("Kill", (Command) null);
                if (result != RFIDResults.RFID_API_SUCCESS) {
                    batchModeFlag = false;

                }

                // Tag responses are checked only for a kill this method filtered itself; with a
                // caller filter the command status alone decides the result.
                if (result == RFIDResults.RFID_API_SUCCESS && (accessFilter == null) && (!epcid.isEmpty())) {
                    System.currentTimeMillis();
                    waitForResponse();
                    // Nothing arrived while waiting, so the kill is reported as failed with a TIME
                    // OUT message.
                    if (pendingResponses.isEmpty()) {
                        logError(result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }
                    Response_TagData rfidResponseTagData = null;
                    // Every queued response is examined until one succeeds. A non-matching or
                    // failed response sets failure, but a later successful one can still turn the
                    // result back to success.
                    while (!pendingResponses.isEmpty()) {
                        try {
                            rfidResponseTagData = (Response_TagData) pendingResponses.take();
                        } catch (InterruptedException e) {
                            logger.log(Level.WARNING, "Interrupted Exception occurred in fetching killwait response data", e);
                            logger.log(Level.INFO, e.getMessage());
                        }

                        // Matches case-insensitively on the whole ID or on a prefix. For example,
                        // epcid "3000AB" accepts a response EPC "3000ABCD" because regionMatches
                        // compares only the first six characters.
                        if ((rfidResponseTagData.EPCId.equalsIgnoreCase(epcid)) || (rfidResponseTagData.EPCId.regionMatches(true, 0, epcid, 0, epcid.length()))) {
                            if ((rfidResponseTagData.tagAcessOprations[0].operationStatus).equalsIgnoreCase("ok")) {
                                result = RFIDResults.RFID_API_SUCCESS;
                            } else {
                                logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, rfidResponseTagData.tagAcessOprations[0].operationStatus);
                                result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            }
                        } else {
                            logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, rfidResponseTagData.tagAcessOprations[0].operationStatus);
                            result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        }

                        if (result == RFIDResults.RFID_API_SUCCESS) {
                            break;
                        }
                    }
                }

                // Restores the trigger and removes the prefilter after the kill attempt, whatever
                // its outcome.
                restoreTriggerIfPending();
                if (usePreFilters) {
                    setAccessPrefilter(epcid, false, false);
                }
            }
        }
        batchModeFlag = false;
        logger.log(Level.INFO, "C1G2AccessKill result : " + result);
        return result;
    }

    /**
     * Erases getCount() words starting at getOffset() in the chosen memory bank. It follows the
     * same filter, send, status and response sequence as killTag, but a response must also report
     * the requested word count to count as success.
     */
    private RFIDResults blockEraseTag(int antennaID, String epcid, AccessParams accessParams, AccessFilter accessFilter, AntennaInfo antennaInfo,
                                      TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOpInfo, int isPartOfSelectiveOp, boolean isPartOfTagIDOp,
                                      RFIDResults result, boolean usePreFilters, boolean useTid) {

        // Self-filtering path, entered only when the caller gives no filter but does give a tag
        // ID; blockErasing is raised here whether or not the setup succeeded.
        if (accessFilter == null && (!epcid.isEmpty())) {
            result = sendAccessFilter(epcid, false);
            if (result == RFIDResults.RFID_API_SUCCESS && usePreFilters) {
                result = setAccessPrefilter(epcid, true, false);
            }
            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = applyTriggerSettings(false, accessTimeout);
            }

            blockErasing = true;
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_BlockErase commandBlockerase = new Command_BlockErase();
            TagAccess.BlockEraseAccessParams blockEraseAccessParams = accessParams.eraseParams;
            if (blockEraseAccessParams != null) {
                // The bank is mapped from the enum name; if parseMemoryBank returns null, no bank
                // is set on the command.
                ENUM_MEMORY_BANK memoryBank = parseMemoryBank(blockEraseAccessParams.getMemoryBank().toString());
                if (memoryBank != null) {
                    commandBlockerase.setBank(memoryBank);
                }
                commandBlockerase.setPassword(accessParams.eraseParams.getAccessPassword());

                // Offset and count are narrowed to short, so values above 32767 wrap when cast.
                commandBlockerase.setOffset((short) accessParams.eraseParams.getOffset());
                commandBlockerase.setLength((short) accessParams.eraseParams.getCount());
                if ((accessFilter != null) || !epcid.isEmpty()) {
                    commandBlockerase.setCriteriaIndex((short) 1);
                }
                // Cleared so that only responses to this erase are drained after waitForResponse.
                pendingResponses.clear();
                try {
                    Param_AccessConfig param_AccessConfig = new Param_AccessConfig();
                    if (doSelect) {
                        param_AccessConfig.setDoSelect(true);
                    } else {
                        param_AccessConfig.setDoSelect(false);
                    }
                    commandBlockerase.AccessConfig = param_AccessConfig;
                    sendCommand(commandBlockerase);
                } catch (IOException e) {
                    blockErasing = false;
                    logger.log(Level.WARNING, "IO Exception occurred in sending blockerase command", e);
                    logger.log(Level.INFO, e.getMessage());
                }
                result = getStatus("BlockErase", (Command) null);
                if (result != RFIDResults.RFID_API_SUCCESS) {
                    blockErasing = false;

                }

                if (result == RFIDResults.RFID_API_SUCCESS && (accessFilter == null) && (!epcid.isEmpty())) {
                    System.currentTimeMillis();
                    waitForResponse();
                    // Records whether any response came from the target tag; if none did, the
                    // erase is reported as TIME OUT even though responses arrived.
                    boolean check = false;
                    if (pendingResponses.isEmpty()) {
                        logError(result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
                    }
                    if (result == RFIDResults.RFID_API_SUCCESS) {
                        while (!pendingResponses.isEmpty()) {
                            try {
                                parseResponse(pendingResponses.take(), tagData, 0, isPartOfTagIDOp);
                                // parseResponse fills tagData from the queued message, and the
                                // requested offset is then stored as the operation offset on that
                                // same object.
                                tagData.opOffset = accessParams.eraseParams.getOffset();
                            } catch (InterruptedException e) {
                                logger.log(Level.WARNING, "Interrupted Exception occurred in fetching block erase response data", e);
                                logger.log(Level.INFO, e.getMessage());
                            }

                            // A response counts only if its tag ID equals epcid or starts with it,
                            // ignoring case. The EPC, the word count and the status must then all
                            // match before success is set.
                            if (tagData.getTagID().equalsIgnoreCase(epcid) || tagData.getTagID().substring(0, epcid.length()).equalsIgnoreCase(epcid)) {
                                check = true;
                                // The reported word count must equal the requested count; a
                                // response with fewer words, such as 2 of 4, is treated as failed.
                                if (tagData.wordCount == accessParams.eraseParams.getCount()) {
                                    if (tagData.epcId.equalsIgnoreCase(epcid) || tagData.epcId.substring(0, epcid.length()).equalsIgnoreCase(epcid)) {
                                        if (tagData.accessStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                            result = RFIDResults.RFID_API_SUCCESS;
                                        } else {
                                            logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                            result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                                        }

                                    } else {
                                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                        result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;

                                    }
                                } else {
                                    logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                    result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;

                                }
                                if (result == RFIDResults.RFID_API_SUCCESS) {
                                    break;
                                }
                            }
                        }
                        if (!check) {
                            logError(result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");

                        }
                    }
                }
                // Runs whether or not the erase succeeded, so the reader is not left in
                // access-trigger mode.
                restoreTriggerIfPending();
                if (usePreFilters) {
                    setAccessPrefilter(epcid, false, false);
                }
            }
        }
        // Cleared on every path out of the access, including when setup failed and no command was
        // sent.
        blockErasing = false;
        logger.log(Level.INFO, "C1G2AccessBlockErase result : " + result);
        return result;
    }

    /**
     * Writes hex data to the chosen bank as a block write, with optional retries that resume after
     * the words already written. Retries apply only when this method installed its own filter,
     * because antennaSwitching is set only there. With a caller filter the loop runs once.
     */
    private RFIDResults blockWriteTag(int antennaID, String epcid, AccessParams accessParams, AccessFilter accessFilter, AntennaInfo antennaInfo,
                                      TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOpInfo, int isPartOfSelectiveOp,
                                      boolean isPartOfTagIDOp, RFIDResults result, boolean usePreFilters, boolean useTid) {
        // antennaSwitching is reset here and set again only after sendAccessFilter succeeds; it
        // later decides whether retries are allowed.
        if (accessFilter == null && (!epcid.isEmpty())) {
            antennaSwitching = false;
            boolean bSkipNullTarget = false;
            String newEpc = epcid;
            // For an EPC-bank write with prefilters and useTid, the filter targets the tag's TID
            // rather than the EPC being written. If no TID is read, the EPC is used.
            if (accessParams.writeParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && usePreFilters && useTid) {
                String tid = readTidData(epcid);
                if (tid != null) {
                    bSkipNullTarget = true;
                    newEpc = tid;
                }
            }
            result = sendAccessFilter(newEpc, bSkipNullTarget);
            if (result == RFIDResults.RFID_API_SUCCESS) {
                if (usePreFilters) {
                    result = setAccessPrefilter(newEpc, true, bSkipNullTarget);
                }
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // If a previous retried write left aborted set, a stop trigger is sent and its
                    // status checked instead of applying the access trigger settings.
                    if (!aborted) {
                        result = applyTriggerSettings(false, accessTimeout);
                    } else {

                        sendStopTrigger(false, accessTimeout);
                        result= getStatus("SetStopTrigger", (Command) null);
                    }

                }


                // Set once the access filter is accepted, even if the prefilter or trigger step
                // then failed. In that case result is not success and no write is sent.
                antennaSwitching = true;
                aborted = false;
            }
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Write commandBlockWrite = new Command_Write();
            ENUM_MEMORY_BANK memoryBank = parseMemoryBank(accessParams.writeParams.getMemoryBank().toString());
            if (memoryBank != null) {
                commandBlockWrite.setBank(memoryBank);
            }
            TagAccess.WriteAccessParams blockWriteAccessParams = accessParams.writeParams;
            if (blockWriteAccessParams != null) {
                boolean check = false;
                int offset = blockWriteAccessParams.getOffset();
                String sData = accessParams.writeParams.getStringWriteData();
                int data_byteOffset = 0;
                int wordCount = accessParams.writeParams.getWriteDataLength();
                // Starting from a non-success value guarantees the retry loop runs at least once.
                result = RFIDResults.RFID_API_UNKNOWN_ERROR;
                int writeRetries = accessParams.writeParams.getWriteRetries();
                // Without the self-filtered setup, retries are forced to a single attempt.
                if (!antennaSwitching) {
                    writeRetries = 1;
                }
                // A multi-attempt write raises aborted and filterInventoryEvents until the loop
                // ends, when an INVENTORY_STOP_EVENT is queued.
                if (writeRetries > 1) {
                    aborted = true;
                    filterInventoryEvents = true;
                }
                int iter = 0;
                // Stops after writeRetries attempts or at the first attempt that ends in success.
                while (iter < writeRetries && result != RFIDResults.RFID_API_SUCCESS) {
                    logger.log(Level.INFO, "ProtocolASCII: C1G2AccessBlockWrite " + iter);
                    // Each attempt sends only the hex data not yet written; data_byteOffset counts
                    // hex characters, not bytes.
                    commandBlockWrite.setData((byte[]) ASCIIUtil.ParseArrayFromString(sData.substring(data_byteOffset), "byteArray", "HEX"));

                    commandBlockWrite.setOffset((short) offset);
                    commandBlockWrite.setPassword(accessParams.writeParams.getAccessPassword());
                    commandBlockWrite.setDoBlockWrite(true);
                    if (accessFilter != null || !epcid.isEmpty()) {
                        commandBlockWrite.setCriteriaIndex((short) 1);
                    }
                    pendingResponses.clear();
                    try {
                        Param_AccessConfig param_AccessConfig = new Param_AccessConfig();
                        if (doSelect) {
                            param_AccessConfig.setDoSelect(true);
                        } else {
                            param_AccessConfig.setDoSelect(false);
                        }
                        commandBlockWrite.AccessConfig = param_AccessConfig;
                        sendCommand(commandBlockWrite);
                    } catch (IOException e) {
                        antennaSwitching = false;
                        logger.log(Level.WARNING, "IO Exception occurred in sending blockwrite command", e);
                        logger.log(Level.INFO, e.getMessage());
                    }
                    result = getStatus("Write", (Command) null);
                    if (result != RFIDResults.RFID_API_SUCCESS) {
                        antennaSwitching = false;

                    }

                    // Responses are checked only for a self-filtered write; otherwise the status
                    // from getStatus is the result of the attempt.
                    if (result == RFIDResults.RFID_API_SUCCESS && (accessFilter == null) && (!epcid.isEmpty())) {
                        System.currentTimeMillis();
                        waitForResponse();
                        // Reset on every attempt, so only the last attempt decides whether TIME
                        // OUT is reported after the loop.
                        check = false;
                        if (pendingResponses.isEmpty()) {
                            logError(result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");
                        }
                        if (result == RFIDResults.RFID_API_SUCCESS) {
                            while (!pendingResponses.isEmpty()) {
                                try {
                                    parseResponse(pendingResponses.take(), tagData, 0, isPartOfTagIDOp);
                                    tagData.opOffset = accessParams.writeParams.getOffset();
                                } catch (InterruptedException e) {
                                    logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockwrite response data", e);
                                    logger.log(Level.INFO, e.getMessage());
                                }

                                if (tagData.getTagID().equalsIgnoreCase(epcid) || tagData.getTagID().substring(0, epcid.length()).equalsIgnoreCase(epcid)) {
                                    check = true;
                                    // Compares against the words still to write. After a partial
                                    // first attempt, the second attempt must report exactly the
                                    // remainder.
                                    if (tagData.wordCount == wordCount) {
                                        if (tagData.epcId.equalsIgnoreCase(epcid) || tagData.epcId.substring(0, epcid.length()).equalsIgnoreCase(epcid)) {
                                            if (tagData.accessStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                                result = RFIDResults.RFID_API_SUCCESS;
                                            } else {
                                                logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                                result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                            }
                                        } else {
                                            logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                            result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                        }
                                    } else {
                                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                        result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                    }
                                    if (result == RFIDResults.RFID_API_SUCCESS) {
                                        break;
                                    }
                                }
                            }
                            // On a partial write, resume after the words already written
                            if (result != RFIDResults.RFID_API_SUCCESS && writeRetries > 1) {
                                // Each word is four hex characters. If 2 of 6 words were written
                                // at offset 2, the next attempt starts at offset 4 and skips the
                                // first 8 characters of data.
                                offset += tagData.wordCount;
                                data_byteOffset += (tagData.wordCount * 4);
                            }
                            if (writeRetries > 1) {
                                // Keeps tagData.wordCount as the total written so far. With 6
                                // words and 2 written, remaining becomes 4 and wordCount reports
                                // 2. After the next attempt writes 4, remaining becomes 0 and
                                // wordCount reports 6.
                                wordCount -= tagData.wordCount;
                                tagData.wordCount = (accessParams.writeParams.getWriteDataLength() - wordCount);

                            }
                        }
                    }
                    iter++;
                }

                // Cleanup runs only for a self-filtered write: the abort state is cleared, the
                // trigger is restored and the prefilter is removed.
                if (accessFilter == null && (!epcid.isEmpty())) {
                    if(aborted){
                        aborted = false;
                        filterInventoryEvents = false;
                        try {
                            // Queues a stop event for the listener side once a retried write ends;
                            // an interrupted put is only logged.
                            eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        }
                        catch(InterruptedException ex){
                            logger.log(Level.INFO, ex.getMessage());
                        }
                    }

                    restoreTriggerIfPending();
                    if (usePreFilters) {
                        setAccessPrefilter(epcid, false, false);
                    }


                    // If the last attempt saw no response from the target tag, the write is
                    // reported as failed with TIME OUT.
                    if (!check) {
                        logError(result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");

                    }
                }
            }


        }
        // Cleared on every exit so that a later write with a caller filter is limited to one
        // attempt.
        antennaSwitching = false;
        logger.log(Level.INFO, "C1G2AccessBlockWrite result : " + result);
        return result;
    }

    /**
     * Permanently locks blocks selected by the mask, starting at getOffset() for getCount()
     * blocks. It follows the same filter and response sequence as blockEraseTag, except that no
     * word count is checked.
     */
    private RFIDResults blockPermalockTag(int antennaID, String epcid, AccessParams accessParams, AccessFilter accessFilter, AntennaInfo antennaInfo,
                                          TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOpInfo, int isPartOfSelectiveOp,
                                          boolean isPartOfTagIDOp, RFIDResults result, boolean usePreFilters, boolean useTid) {
        if (accessFilter == null && (!epcid.isEmpty())) {
            result = sendAccessFilter(epcid, false);
            if (result == RFIDResults.RFID_API_SUCCESS && usePreFilters) {
                result = setAccessPrefilter(epcid, true, false);
            }

            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = applyTriggerSettings(false, accessTimeout);
            }
            blockPermalocking = true;
        }

        // The command is built and sent only if the filter setup, or the incoming result when no
        // setup ran, is success.
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_BlockPermaLock commandBlockPermalock = new Command_BlockPermaLock();
            TagAccess.BlockPermalockAccessParams blockPermalockAccessParams = accessParams.lockParams;
            if (blockPermalockAccessParams != null) {
                // The lock flag is taken from getReadLock() on the lock parameters.
                commandBlockPermalock.setDoLock(blockPermalockAccessParams.getReadLock());
                ENUM_MEMORY_BANK memoryBank = parseMemoryBank(accessParams.lockParams.getMemoryBank().toString());
                if (memoryBank != null) {
                    commandBlockPermalock.setBank(memoryBank);
                }
                // The mask is converted to a nibble array with ASCIIUtil before it is set as the
                // block mask.
                commandBlockPermalock.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessParams.lockParams.getMask()));
                commandBlockPermalock.setBlockPtr((short) accessParams.lockParams.getOffset());
                commandBlockPermalock.setBlockRange((short) accessParams.lockParams.getCount());
                commandBlockPermalock.setPassword(accessParams.lockParams.getAccessPassword());
                if ((accessFilter != null) || !epcid.isEmpty()) {
                    commandBlockPermalock.setCriteriaIndex((short) 1);
                }
                pendingResponses.clear();
                try {
                    Param_AccessConfig param_AccessConfig = new Param_AccessConfig();
                    if (doSelect) {
                        param_AccessConfig.setDoSelect(true);
                    } else {
                        param_AccessConfig.setDoSelect(false);
                    }
                    commandBlockPermalock.AccessConfig = param_AccessConfig;
                    sendCommand(commandBlockPermalock);
                } catch (IOException e) {
                    blockPermalocking = false;
                    logger.log(Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
                    logger.log(Level.INFO, e.getMessage());
                }
                result = getStatus("BlockPermaLock", (Command) null);
                if (result != RFIDResults.RFID_API_SUCCESS) {
                    blockPermalocking = false;

                }

                if (result == RFIDResults.RFID_API_SUCCESS && (accessFilter == null) && (!epcid.isEmpty())) {
                    System.currentTimeMillis();
                    waitForResponse();
                    boolean check = false;
                    if (pendingResponses.isEmpty()) {
                        logError(result = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, "TIME OUT");
                    }
                    // Every queued response is examined. Responses from other tags are skipped
                    // without changing the result, and the loop stops at the first success from
                    // the target.
                    while (!pendingResponses.isEmpty()) {
                        try {
                            parseResponse(pendingResponses.take(), tagData, 0, isPartOfTagIDOp);
                            tagData.opOffset = accessParams.lockParams.getOffset();
                        } catch (InterruptedException e) {
                            logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
                            logger.log(Level.INFO, e.getMessage());
                        }

                        if ((tagData.getTagID().equalsIgnoreCase(epcid)) || (tagData.getTagID().substring(0, epcid.length()).equalsIgnoreCase(epcid))) {
                            check = true;

                            // Both the tag ID and the EPC must equal or start with epcid, and the
                            // access status must be ACCESS_SUCCESS.
                            if ((tagData.epcId.equalsIgnoreCase(epcid)) || (tagData.epcId.substring(0, epcid.length()).equalsIgnoreCase(epcid))) {
                                if (tagData.accessStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                    result = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                    result = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                                }
                            } else {
                                logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, tagData.accessStatus.toString().replaceAll("_", " ").toLowerCase());
                                result = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;

                            }
                            if (result == RFIDResults.RFID_API_SUCCESS) {
                                break;
                            }
                        }
                    }
                    if (!check) {
                        logError(result = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, "TIME OUT");

                    }
                }
                restoreTriggerIfPending();
                if (usePreFilters) {
                    setAccessPrefilter(epcid, false, false);
                }
            }
        }
        // Cleared on every exit, whether or not the permalock command was sent.
        blockPermalocking = false;
        logger.log(Level.INFO, "C1G2AccessBlockPermalock result : " + result);
        return result;
    }


}
