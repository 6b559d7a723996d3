package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract{

    // Single Access respond from module
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue(10);
    // Stop trigger timeout used for access operations
    private int accessTimeout = 5000 ;
    // Set while a write, lock or kill operation waits for its tag response
    protected static boolean syncWriteWait = false;
    protected static boolean syncLockWait = false;
    protected static boolean syncKillWait = false;
    // Indicates the stop trigger
    private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
    //prefilter, access operation and inventory
    private static boolean prefilterCheck = false;
    //Event for stop
    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue();
    // If the access operation intenally calls for inventory start and trigger
    private boolean internalAccessOperation = false;
    /**
     * Set and cleared together with internalAccessOperation around write retries.
     */
    private boolean firstStartEvent = false;

    /***********************************************************
     C1G2AccessWrite
     ***********************************************************/
    private RFIDResults C1G2AccessWrite(int readerHandle,String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter) {
        // Tag-ID path: filter, optional prefilter and triggers are set up here. They are restored
        // after the write.
        if(null == accessFilter && !tagID.isEmpty()){
            boolean isTID_MEM = false;
            String tagID_TID = tagID;
            syncWriteWait = false;
            // on epc bank with tid prefilter - read tid to perform access operations on matching epc tags
            if(accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC &&
                    bPrefilter && bTIDPrefilter) {
                // A null result keeps the EPC-based filter on tagID.
                String result = ReadAccessTID(tagID);
                if(result != null){
                    isTID_MEM = true;
                    tagID_TID = result;
                }
            }
            // Send the access filter for the tag specifed in the tag ID variable
            accessOperationResult = sendAccessFilter(tagID_TID, isTID_MEM);
            if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                if(bPrefilter){
                    // Set access prefilters to the tag specifed
                    accessOperationResult = setAccessPrefilter(tagID_TID, true, isTID_MEM);
                }
                if(accessOperationResult == RFIDResults.RFID_API_SUCCESS){
                    // change the inventory start trigger and access operation trigger when writing/locking epcs repetitively
                    if(!internalAccessOperation)
                        accessOperationResult = sendStartStopTriggerCommand(false, accessTimeout);
                        // Internal operation: only send the stop trigger command
                    else {
                        sendStopTriggerCommand(false, accessTimeout);
                        accessOperationResult = GetStatus("SetStopTrigger",null);
                    }
                }
                // Set even if the prefilter or trigger step failed. The check below still blocks
                // the write in that case. Retries depend on this flag staying true.
                syncWriteWait = true;
                internalAccessOperation = false;
            }
        }

        if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Write writeCommand = new Command_Write();
            ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
            if (memory_bank != null)
                writeCommand.setBank(memory_bank);
            if (null != accessOperationParams.m_WriteAccessParams) {
                int offset = accessOperationParams.m_WriteAccessParams.getOffset();
                String data = accessOperationParams.m_WriteAccessParams.getStringWriteData();
                int index = 0 ;
                int dataLength = accessOperationParams.m_WriteAccessParams.getWriteDataLength();
                boolean writeResponseReceived = false;
                // Preset to a failure so the retry loop body runs at least once.
                accessOperationResult = RFIDResults.RFID_API_UNKNOWN_ERROR;
                int numRetries = accessOperationParams.m_WriteAccessParams.getWriteRetries();
                // Without a tag ID filter there are no retries
                if (!syncWriteWait)
                    numRetries = 1;
                // change the inventory start trigger and access operation trigger while retrying  repetitively
                if(numRetries > 1) {
                    internalAccessOperation = true;
                    firstStartEvent = true;
                }
                boolean p1RetriesEnable = false;
                boolean p1RetriesExecuted = false;
                // True only for an EPC write filtered by EPC, not by TID. Only then can a partial
                // write change the ID the filter matches on, so only then is the filter rebuilt.
                boolean isEpcTag = (accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC) && bPrefilter && !bTIDPrefilter;
                // numRetries can grow inside the loop, by at most one per partial-write branch and
                // one for the +1 step.
                for(int retry = 0; (retry < numRetries) && (accessOperationResult != RFIDResults.RFID_API_SUCCESS); retry++) {
                    ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite retry " + retry + ", tagId = " + tagID + ", accessTimeout = " + accessTimeout);
                    // index counts hex characters, and each 16-bit word is 4 of them. For example,
                    // data "AAAABBBBCCCC" with 1 word already written gives index 4, so "BBBBCCCC"
                    // is sent at offset+1.
                    writeCommand.setData((byte[]) ASCIIUtil.ParseArrayFromString(data.substring(index),"byteArray","HEX"));
                    writeCommand.setOffset((short)offset);
                    writeCommand.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());
                    // Index 1 selects the filter sent during setup.
                    if(accessFilter != null || !tagID.isEmpty())
                        writeCommand.setCriteriaIndex((short) 1);
                    singleAccessResponseMsg.clear();
                    try {
                        Param_AccessConfig accessConfig = new Param_AccessConfig();
                        if(prefilterCheck)
                            accessConfig.setDoSelect(true);
                        else
                            accessConfig.setDoSelect(false);
                        writeCommand.AccessConfig = accessConfig;
                        sendCommand(writeCommand);
                    } catch (IOException e) {
                        // The status is still read below, so a send failure surfaces as a failed
                        // status.
                        syncWriteWait = false;
                        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Exception occurred in sending write command", e);
                        if (e != null)
                            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                    }
                    accessOperationResult = GetStatus("Write",null);
                    if (accessOperationResult != RFIDResults.RFID_API_SUCCESS)
                        syncWriteWait = false;
                    // Only the tag-ID path waits for the stop event and checks tag replies. The
                    // access-filter path relies on the command status alone.
                    if(accessOperationResult == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty()) {
                        System.currentTimeMillis();
                        waitForStopEvent();
                        writeResponseReceived = false;
                        if (singleAccessResponseMsg.isEmpty()) {
                            accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                        }
                        if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                            while (!singleAccessResponseMsg.isEmpty()) {
                                try {
                                    // COnvert write response data to API format
                                    ConvertTagDataToAPIType(singleAccessResponseMsg.take(), tagData, 0, isUTCClockSupported);
                                    tagData.m_nMemoryBankDataOffset = accessOperationParams.m_WriteAccessParams.getOffset();
                                } catch (InterruptedException e) {
                                    ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
                                    if (e != null)
                                        ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                                }
                                // Compare tag ID and EPC ID
                                if (tagData.getTagID().length() > tagID.length())
                                    writeResponseReceived = (tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID));
                                else
                                    writeResponseReceived = (tagData.getTagID().equalsIgnoreCase(tagID) || tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()));
                                if (!writeResponseReceived) {
                                    ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + tagID);
                                    accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                                    // A reply from another tag is skipped, and the next queued
                                    // reply is tried.
                                    continue;
                                }
                                // Check for the write status
                                Boolean bWriteSuccess = true;
                                if(tagID.length() >= tagData.getTagID().length())
                                    bWriteSuccess = tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID());
                                else
                                    bWriteSuccess = tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                // Success needs the full remaining word count, a matching ID and
                                // ACCESS_SUCCESS. Any shortfall counts as a partial write.
                                if (tagData.m_nNumWordsWritten != dataLength || !(tagData.m_sTagID.equalsIgnoreCase(tagID) || bWriteSuccess )  || !tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                    if (tagData.m_eOpStatus != null)
                                        logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                    accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                } else {
                                    accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                                    break;
                                }
                            }
                            // Write failed again. Update the prefilters to write the remaining data.
                            if ((accessOperationResult != RFIDResults.RFID_API_SUCCESS) && numRetries >= 1) {
                                offset += tagData.m_nNumWordsWritten;
                                index += (tagData.m_nNumWordsWritten) * 4;
                                ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite EPC update, isEpcTag = " + isEpcTag + ", tagId = " + tagData.getTagID());
                                if(isEpcTag) {
                                    // Grants one extra retry, only on the first partial write.
                                    if(!p1RetriesEnable) {
                                        numRetries++;
                                        p1RetriesEnable = true;
                                    }
                                    String dataSubString = data.substring(0, index);
                                    if(index < tagID.length())
                                        tagID = dataSubString.concat(tagID.substring(index, tagID.length()));
                                    else
                                        tagID = dataSubString;
                                    sendAccessFilter(tagID, false);
                                    setAccessPrefilterRetry(tagID, false);
                                }
                            }
                            // Keeps the expected word count for the next reply equal to the data
                            // still unsent.
                            if ((numRetries >= 1))
                                dataLength -= tagData.m_nNumWordsWritten;
                        }
                        else if(accessOperationResult == RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED) {
                            ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite +1 Mode , p1RetriesEnable = " + p1RetriesEnable + ", tagID = " + tagID + ", p1RetriesExecuted = " + p1RetriesExecuted);
                            if(p1RetriesEnable && isEpcTag && !p1RetriesExecuted) {
                                offset++;
                                index += 4;
                                String dataSubString = data.substring(0, index);
                                if(index < tagID.length())
                                    tagID = dataSubString.concat(tagID.substring(index, tagID.length()));
                                else
                                    tagID = dataSubString;
                                sendAccessFilter(tagID, false);
                                setAccessPrefilterRetry(tagID, false);
                                numRetries++;
                                p1RetriesExecuted = true;
                                if ((numRetries >= 1))
                                    dataLength -= 1;
                            }
                        }
                    }
                }
                // Teardown runs after the loop, whatever the result. It ends any internal
                // inventory, restores triggers and clears the prefilter.
                if (null == accessFilter && !tagID.isEmpty()) {
                    if (internalAccessOperation) {
                        internalAccessOperation = false;
                        firstStartEvent = false;
                        try {
                            responseEvent.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException e) {
                            if (e != null)
                                ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                        }
                    }
                    RestoreTriggers();
                    if(bPrefilter) {
                        // Restore the access prefilters
                        setAccessPrefilter(tagID, false, false);
                    }
                    // False when no reply matched, or on the last mismatch. In that case the write
                    // is reported failed even if a status said success.
                    if(!writeResponseReceived){
                        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite !writeResponseReceived : " + accessOperationResult);
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                    }
                }

            }
        }
        syncWriteWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite result : " + accessOperationResult);
        return accessOperationResult;
    }

    /***********************************************************
     C1G2AccessLock
     ***********************************************************/
    private RFIDResults C1G2AccessLock(int readerHandle,String tagID,AccessOperationParams accessOperationParams,AccessFilter accessFilter,AntennaInfo antennaInfo,TriggerInfo triggerInfo,TagData tagData,TAG_DATA tagDataStruct,int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter)
    {
        if(null == accessFilter && !tagID.isEmpty()){
            accessOperationResult = sendAccessFilter(tagID, false);
            if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                if(bPrefilter)
                    accessOperationResult = setAccessPrefilter(tagID, true, false);
            }
            if(accessOperationResult == RFIDResults.RFID_API_SUCCESS)
                accessOperationResult = sendStartStopTriggerCommand(false, accessTimeout);
            // Set whenever a tag ID is given, even if setup failed. The result check below then
            // skips the lock.
            syncLockWait = true;
        }

        if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock lockCommand = new Command_Lock();
            if (null != accessOperationParams.m_LockAccessParams) {
                lockCommand.setPassword(accessOperationParams.m_LockAccessParams.getAccessPassword());
                if(accessFilter != null || !tagID.isEmpty())
                    lockCommand.setCriteriaIndex((short)1);
                // Match the lock params to ASCII constants
                TagAccess.LockAccessParams lockAccessParams = accessOperationParams.m_LockAccessParams;
                LockMatch(lockCommand, lockAccessParams);
                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(prefilterCheck)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    lockCommand.AccessConfig = accessConfig;
                    sendCommand(lockCommand);
                } catch (IOException e) {
                    syncLockWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Exception occurred in sending lock command", e);
                    if (e != null)
                        ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                }
                accessOperationResult = GetStatus("Lock",null);
                if (accessOperationResult != RFIDResults.RFID_API_SUCCESS)
                    syncLockWait = false;
                if(accessOperationResult == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty()) {
                    System.currentTimeMillis();
                    waitForStopEvent();
                    if (singleAccessResponseMsg.isEmpty()) {
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                    }
                    Response_TagData tagDataStructAccess = null;
                    while (!singleAccessResponseMsg.isEmpty()) {
                        try {
                            // Replies on this queue are expected to be tag data replies.
                            tagDataStructAccess = (Response_TagData) singleAccessResponseMsg.take();
                        } catch (InterruptedException e) {
                            ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", e);
                            if (e != null)
                                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                        }
                        // Unlike write, only the case where tagID is a prefix of the reported EPC
                        // is accepted.
                        if ((tagDataStructAccess.EPCId.equalsIgnoreCase(tagID)) || (tagDataStructAccess.EPCId.substring(0, tagID.length()).equalsIgnoreCase(tagID))) {
                            // Only the first access operation's status is checked. "ok" in any
                            // case means success.
                            if (!tagDataStructAccess.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                                // Log the error
                                logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                                accessOperationResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            } else {
                                // Lock successful
                                accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                                break;
                            }
                        } else {
                            // Lock failed.Log the error
                            logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                            accessOperationResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        }
                    }
                }
                // On any failure, a running operation is aborted. The abort status is read but
                // does not change the lock result.
                if(accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
                    // Stop operation
                    try {
                        sendCommand(new Command_abort());
                    } catch (IOException e) {
                    }
                    GetStatus("abort",null);
                }
                // TRIGGERs
                RestoreTriggers();
                if(bPrefilter)
                    // PREFILTERs
                    setAccessPrefilter(tagID, false, false);
            }
        }
        syncLockWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessLock result : " + accessOperationResult);
        return accessOperationResult;
    }

    /***********************************************************
     C1G2AccessKill
     ***********************************************************/
    private RFIDResults C1G2AccessKill(int readerHandle,AccessOperationParams accessOperationParams,AccessFilter accessFilter,AntennaInfo antennaInfo,TagData tagData,TAG_DATA tagDataStruct,int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout)
    {
        RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;
        // TRIGGER
        setStopTrigger(timeout);
        // Trigger sync
        accessOperationResult = GetStatus("SetStopTrigger",null);
        // Returns before any filter or kill command is sent.
        if(accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
            return accessOperationResult;
        }

        if(accessFilter != null) {
            setAccessfilter(accessFilter);
        }

        if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill killCommand = new Command_Kill();
            if (null != accessOperationParams.m_KillAccessParams) {
                killCommand.setPassword(accessOperationParams.m_KillAccessParams.getKillPassword());
                // Kill takes no tag ID, so the criteria index is used only with an access filter.
                if(accessFilter != null)
                    killCommand.setCriteriaIndex((short)1);
                boolean killResponseReceived = false;
                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(prefilterCheck)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    killCommand.AccessConfig = accessConfig;
                    // Unlike write and lock, the flag is set just before sending, not during
                    // setup.
                    syncKillWait = true;
                    sendCommand(killCommand);
                } catch (IOException e) {
                    syncKillWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Exception occurred in sending kill command", e);
                    if (e != null)
                        ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                }
                accessOperationResult = GetStatus("Kill",null);
                if (accessOperationResult != RFIDResults.RFID_API_SUCCESS)
                    syncKillWait = false;
                if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                    ResponseMsg rMsg = null;
                    killResponseReceived = false;
                    try {
                        // Waits up to timeout + 100 ms, for example 5100 ms for a 5000 ms timeout.
                        rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
                        if (e != null)
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                    if (rMsg == null) {
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }
                    // Drains replies into tagData, so the last converted reply wins. A "NOT FOUND"
                    // reply or a poll timeout ends the loop, and each further poll can wait
                    // timeout + 100 ms.
                    while (rMsg != null) {
                        if (rMsg instanceof Response_TagData) {
                            if ("NOT FOUND".equals(((Response_TagData) rMsg).response)) {
                                rMsg = null;
                            } else {
                                ConvertTagDataToAPIType(rMsg, tagData, 0, isUTCClockSupported);
                                try {
                                    rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                }
            }
        }
        syncKillWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessKill result : " + accessOperationResult);
        return accessOperationResult;
    }

    /*
        End of access operations
     */
}
