/*
 * Turns RFID operations into reader command objects, sends each one with sendCommand and converts
 * the reader's reply into an RFIDResults value through getStatus. Inventory, stop, brand check,
 * stop access and tag locate share one non-blocking flag, so a call that overlaps another fails at
 * once with RFID_API_LOCK_ACQUIRE_FAILURE instead of waiting. Each of those calls first records
 * success through logError, then records the failure code and a message on error, and always
 * releases the flag in a finally block. The access sequence method reads the list of queued tag
 * operations and frames them as Begin, one command per operation, End and Exec, then empties the
 * list. It does not take the flag itself.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_BrandCheck;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderCommandBase {
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<Object>();
    /**
     * Unlike the three unbounded LinkedBlockingQueue fields, this queue holds at most 120000
     * responses: put blocks when it is full and offer returns false.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000);
    /**
     * Static, so one value is shared by every instance; both the inventory command and the
     * executed access sequence copy it into their doSelect setting.
     */
    private static boolean doSelect = false;
    /**
     * Tag operations waiting for the next access sequence, sent in list order and emptied after
     * every run.
     */
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<TagAccess.Sequence.Operation>();
    private Integer pendingId = null;
    private ErrorDetails errorLog;
    private BatchState batchState = null;
    /**
     * Set to 1 by inventory, brand check and locate, and to the number of queued operations by an
     * access sequence run.
     */
    private int accessState = 1;
    /**
     * The flag behind tryAcquireLock and releaseLock; true while one of the guarded reader
     * operations is in progress.
     */
    private AtomicBoolean operationLock = new AtomicBoolean(false);

    /**
     * Eight constants with no fields or methods; their ordinals follow declaration order, from 0
     * for REALTIMELOGGER_STATE to 7 for INTERNALFLASHLOGSTATE.
     */
    enum LoggerState {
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
     * Never waits: compareAndSet succeeds only when the flag is false, so a second caller gets
     * false straight away while the first still holds it.
     */
    private synchronized Boolean tryAcquireLock() {
        boolean result = operationLock.compareAndSet(false, true);
        if (result) {
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Clears the flag unconditionally, so it must only be called by the caller that acquired it;
     * the shown callers do so from finally blocks.
     */
    private synchronized void releaseLock() {
        operationLock.set(false);
    }
    /**
     * Static and touches no field of this class; it only delegates to ConnectionState.reset.
     */
    public static void reset() {
        ConnectionState.reset();
    }


    /**
     * The parameters other than accessFilter and retResult are not read here, and the incoming
     * retResult is overwritten before use. The result is the first failing step's status, or the
     * executed sequence's status, with RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED kept when execution
     * succeeds.
     */
    private RFIDResults performAccessSequence(int antennaId, String readerID,
                                              AccessParams accessParams, AccessFilter accessFilter,
                                              AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOpContext, int timeout,
                                              boolean qDBReadResult, RFIDResults retResult) {

        RFIDResults result;

        Command_BeginAccessSequence beginAccessSequence = new Command_BeginAccessSequence();

        try {
            // A send failure is only logged; getStatus below still decides whether the sequence
            // goes on.
            sendCommand(beginAccessSequence);
        } catch (IOException e) {
            logger.log(Level.INFO, e.getMessage());
        }

        // If the reader refuses BeginAccessSequence, no operation, End or Exec command is sent and
        // that refusal is returned.
        if ((result = getStatus("BeginAccessSequence", null)).equals(RFIDResults.RFID_API_SUCCESS)) {
            for (int i = 0; i < accessOperations.size(); i++) {
                // Stops at the first non-success status, including MAX_OP_EXCEEDED, so operations
                // after the one the reader rejected are never added.
                if (!result.equals(RFIDResults.RFID_API_SUCCESS))
                    break;
                try {
                    if (!accessOperations.isEmpty()) {
                        TagAccess.Sequence.Operation mOp = accessOperations.get(i);
                        new AccessSequenceHelper();
                        // Operations whose matching params object is null send nothing and leave
                        // result as it was, so the loop just moves on.
                        if (mOp.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                            if (mOp.ReadAccessParams != null) {
                                Command_Read read = new Command_Read();
                                ENUM_MEMORY_BANK eBank = parseMemoryBank(mOp.ReadAccessParams.getMemoryBank().toString());
                                if (eBank != null)
                                    read.setBank(eBank);
                                // Count and offset are narrowed to short, which wraps values above
                                // 32767; for example, an offset of 40000 becomes -25536.
                                read.setLength((short) mOp.ReadAccessParams.getCount());
                                read.setOffset((short) mOp.ReadAccessParams.getOffset());
                                read.setPassword(mOp.ReadAccessParams.getAccessPassword());
                                sendCommand(read);
                                result = getStatus("Read", null);
                            }
                        } else if (mOp.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                            if (mOp.WriteAccessParams != null) {
                                Command_Write write = new Command_Write();
                                ENUM_MEMORY_BANK eBank = parseMemoryBank(mOp.WriteAccessParams.getMemoryBank().toString());
                                if (eBank != null)
                                    write.setBank(eBank);
                                // Write data goes through ConvertArrayToNibbleArray, and the
                                // result is cast to byte[] before setData.
                                write.setData((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(mOp.WriteAccessParams.getWriteData()));
                                write.setOffset((short) mOp.WriteAccessParams.getOffset());
                                write.setPassword(mOp.WriteAccessParams.getAccessPassword());
                                sendCommand(write);
                                result = getStatus("Write", null);
                            }
                        } else if (mOp.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                            Command_Lock lock = new Command_Lock();
                            if (mOp.LockAccessParams != null) {
                                lock.setPassword(mOp.LockAccessParams.getAccessPassword());
                                // Lock privileges are copied from LockAccessParams by
                                // applyLockPrivileges before the command is sent.
                                applyLockPrivileges(lock, mOp.LockAccessParams);
                                sendCommand(lock);
                                result = getStatus("Lock", null);
                            }
                        } else if (mOp.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                            if (mOp.KillAccessParams != null) {
                                Command_Kill kill = new Command_Kill();
                                kill.setPassword(mOp.KillAccessParams.getKillPassword());
                                sendCommand(kill);
                                result = getStatus("Kill", null);
                            }
                        }
                        // A second, separate if-chain for the block operations; each operation
                        // code matches at most one branch across both chains.
                        if (mOp.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                            if (mOp.BlockWriteAccessParams != null) {
                                Command_Write write = new Command_Write();
                                int offset = mOp.BlockWriteAccessParams.getOffset();
                                ENUM_MEMORY_BANK eBank = parseMemoryBank(mOp.BlockWriteAccessParams.getMemoryBank().toString());
                                if (eBank != null)
                                    write.setBank(eBank);
                                write.setData((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(mOp.BlockWriteAccessParams.getWriteData()));
                                write.setOffset((short) offset);
                                write.setPassword(mOp.BlockWriteAccessParams.getAccessPassword());
                                write.setDoBlockWrite(true);
                                // Only the block commands and the Exec command get criteria index
                                // 1 when a filter is given; read, write, lock and kill never set
                                // one.
                                if (accessFilter != null) {
                                    write.setCriteriaIndex((short) 1);
                                }
                                sendCommand(write);
                                result = getStatus("Write", null);

                            }
                        } else if (mOp.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                            if (mOp.BlockEraseAccessParams != null) {
                                Command_BlockErase blockErase = new Command_BlockErase();
                                if (accessFilter != null) {
                                    blockErase.setCriteriaIndex((short) 1);
                                }
                                ENUM_MEMORY_BANK eBank = parseMemoryBank(mOp.BlockEraseAccessParams.getMemoryBank().toString());
                                if (eBank != null)
                                    blockErase.setBank(eBank);
                                blockErase.setPassword(mOp.BlockEraseAccessParams.getAccessPassword());
                                blockErase.setOffset((short) mOp.BlockEraseAccessParams.getOffset());
                                blockErase.setLength((short) mOp.BlockEraseAccessParams.getCount());
                                sendCommand(blockErase);
                                result = getStatus("BlockErase", null);
                            }
                        } else if (mOp.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                            if (mOp.BlockPermaLockAccessParams != null) {
                                Command_BlockPermaLock blockPermaLock = new Command_BlockPermaLock();
                                // The permalock flag comes from getReadLock, and the block mask is
                                // converted the same way as write data.
                                blockPermaLock.setDoLock(mOp.BlockPermaLockAccessParams.getReadLock());
                                if (accessFilter != null) {
                                    blockPermaLock.setCriteriaIndex((short) 1);
                                }
                                ENUM_MEMORY_BANK eBank = parseMemoryBank(mOp.BlockPermaLockAccessParams.getMemoryBank().toString());
                                if (eBank != null)
                                    blockPermaLock.setBank(eBank);
                                blockPermaLock.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(mOp.BlockPermaLockAccessParams.getMask()));
                                blockPermaLock.setBlockPtr((short) mOp.BlockPermaLockAccessParams.getOffset());
                                blockPermaLock.setBlockRange((short) mOp.BlockPermaLockAccessParams.getCount());
                                blockPermaLock.setPassword(mOp.BlockPermaLockAccessParams.getAccessPassword());
                                sendCommand(blockPermaLock);
                                result = getStatus("BlockPermaLock", null);
                            }
                        }
                    }
                } catch (IOException e) {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    logger.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
                    logger.log(Level.INFO, e.getMessage());
                } catch (NullPointerException e) {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    logger.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
                    logger.log(Level.INFO, e.getMessage());
                }
            }
            // Any failure other than MAX_OP_EXCEEDED still closes the sequence with
            // EndAccessSequence, but never executes it. The result returned is then the failure of
            // the operation.
            if (!result.equals(RFIDResults.RFID_API_SUCCESS) && !result.equals(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED)) {
                // The sequence is still closed so the reader leaves sequence-building mode, but
                // its status is ignored and the earlier failure is returned.
                Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();
                try {
                    sendCommand(endAccessSequence);
                } catch (IOException e) {
                    logger.log(Level.INFO, e.getMessage());
                }
                getStatus("EndAccessSequence", null);
            } else {
                // MAX_OP_EXCEEDED is kept aside so the operations added before the limit still
                // run, and the caller still learns that some were dropped.
                if (result.equals(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED)) {
                    retResult = result;
                } else {
                    retResult = RFIDResults.RFID_API_SUCCESS;
                }
                Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();
                try {
                    sendCommand(endAccessSequence);
                } catch (IOException e) {
                    logger.log(Level.INFO, e.getMessage());
                }

                // Exec is sent only if the reader accepts EndAccessSequence; otherwise the End
                // failure becomes the result.
                if ((result = getStatus("EndAccessSequence", null)).equals(RFIDResults.RFID_API_SUCCESS)) {

                    Command_ExecAccessSequence execAccessSequence = new Command_ExecAccessSequence();
                    if (accessFilter != null) {
                        execAccessSequence.setCriteriaIndex((short) 1);
                    }
                    try {
                        if (doSelect)
                            execAccessSequence.setDoSelect(true);
                        else
                            execAccessSequence.setDoSelect(false);
                        // A send failure here is only logged; the status read below then decides
                        // the result.
                        sendCommand(execAccessSequence);
                    } catch (IOException e) {
                        logger.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
                        logger.log(Level.INFO, e.getMessage());
                    }
                    result = getStatus("ExecAccessSequence", null);
                }
                // Example: with Read and Write queued, suppose the reader answers Write with
                // MAX_OP_EXCEEDED. The loop stops, End and Exec are sent, Exec returns success,
                // and MAX_OP_EXCEEDED is returned. If Exec fails, its own failure is returned
                // instead.
                if (result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    result = retResult;
                }
            }
        }
        // Reads the queue size before clearAccessOperations runs, so accessState keeps the count
        // of operations that were queued, including any that were never sent.
        accessState = accessOperations.size();
        clearAccessOperations();
        logger.log(Level.INFO, "C1G2AccessSequence result : " + result);
        return result;
    }

    /**
     * Sends one inventory command under the operation flag. The result is the reader's status,
     * RFID_COMM_SEND_ERROR if sending throws, or RFID_API_LOCK_ACQUIRE_FAILURE if another guarded
     * call is running.
     */
    @Override
    protected RFIDResults performInventory(int antennaId,
                                           InventoryParams inventoryParams,
                                           AntennaInfo antennaInfo,
                                           TriggerInfo triggerInfo) {
        RFIDResults result = RFIDResults.RFID_API_FAILURE;

        logger.log(Level.INFO, "PerformInventory");

        if (tryAcquireLock()) {
            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                accessState = 1;
                Command_Inventory inventory = new Command_Inventory();
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                if (ReaderCommandHandler.doSelect)
                    accessConfig.setDoSelect(true);
                else
                    accessConfig.setDoSelect(false);
                inventory.AccessConfig = accessConfig;
                // Drops messages still queued from earlier work, so only replies produced after
                // this inventory is sent are found in the queue.
                messageQueue.clear();
                sendCommand(inventory);
                result = getStatus("Inventory", null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending inventory command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending inventory command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformInventory");
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return result;
    }

    /**
     * Sends abort under the operation flag. readerID is not read. The flag is taken before
     * logError runs, and the try block starts after that call.
     */
    @Override
    protected RFIDResults stopInventory(int readerID) {
        RFIDResults result = RFIDResults.RFID_API_FAILURE;
        logger.log(Level.INFO, "StopInventory");
        if (tryAcquireLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(new Command_abort());
                // The running flag is cleared once abort has been sent and before the status is
                // read, so a failed abort status still leaves it false. A send exception leaves it
                // unchanged.
                InventoryStatus.isRunning = false;
                result = getStatus("abort", null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending stop command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stop command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopInventory");
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return result;
    }

    /**
     * brandId is read as hexadecimal and epcLength is narrowed to short. A null or non-hex brandId
     * gives RFID_API_PARAM_ERROR rather than an exception.
     */
    @Override
    protected RFIDResults performBrandCheck(int antennaId, String brandId, int epcLength) {
        RFIDResults result = RFIDResults.RFID_API_FAILURE;
        logger.log(Level.INFO, "PerformBrandCheck");
        if (tryAcquireLock()) {
            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                accessState = 1;
                // Example: "1A" parses to 26. "FFFFFFFF" is above Integer.MAX_VALUE and throws
                // NumberFormatException, which the catch below turns into RFID_API_PARAM_ERROR.
                int n = Integer.parseInt(brandId, 16);
                Command_BrandCheck brandcheck = new Command_BrandCheck();
                brandcheck.setbrandid(n);
                brandcheck.setepclength((short) epcLength);
                sendCommand(brandcheck);
                result = getStatus("BrandCheck", null);
            } catch (NumberFormatException e) {
                logger.log(Level.WARNING, "Number format exception occurred in sending brandcheck command", e);
                logError(RFIDResults.RFID_API_PARAM_ERROR, "Number format exception occurred in sending brandcheck command");
                result = RFIDResults.RFID_API_PARAM_ERROR;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending brandcheck command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending brandcheck command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformBrandCheck");
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return result;
    }

    /**
     * Sends the same abort command as stopInventory, but leaves InventoryStatus.isRunning
     * unchanged; the same lock and error handling apply.
     */
    @Override
    protected RFIDResults stopAccess(int antennaId) {
        RFIDResults result = RFIDResults.RFID_API_FAILURE;

        logger.log(Level.INFO, "StopAccess");
        if (tryAcquireLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(new Command_abort());
                result = getStatus("abort", null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending abort/stopAccess command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stopAccess command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccess");
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return result;
    }

    /**
     * Builds a locate command from the hex EPC and an optional hex mask. antennaId and antennaInfo
     * are not read. The result is the reader's status or the send and lock failure codes used
     * elsewhere in the class.
     */
    @Override
    public RFIDResults locateTag(int antennaId, String tagID, String tagMask, AntennaInfo antennaInfo) {

        RFIDResults result = RFIDResults.RFID_API_FAILURE;

        logger.log(Level.INFO, "PerformTagLocationing");
        if (tryAcquireLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                accessState = 1;
                Command_LocateTag locateTag = new Command_LocateTag();
                // tagID is parsed as a hex string into a byte array before it is set as the EPC to
                // locate.
                locateTag.setepc((byte[]) ASCIIUtil.ParseArrayFromString(tagID, "byteArray", "HEX"));
                // With a null tagMask, no mask is set on the command and the reader gets only the
                // EPC.
                if (tagMask != null) {
                    locateTag.setepm((byte[]) ASCIIUtil.ParseArrayFromString(tagMask, "byteArray", "HEX"));
                }
                sendCommand(locateTag);
                result = getStatus("LocateTag", null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending locateTag command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending locateTag command");
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformTagLocationing");
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return result;
    }


}
