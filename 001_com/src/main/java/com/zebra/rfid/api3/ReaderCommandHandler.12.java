/*
 * Turns tag-access, Gen2v2 security and reader-log requests into reader commands, sends them and
 * returns an RFIDResults code read back through getStatus. The access methods follow one pattern:
 * try the reader lock or return RFID_API_LOCK_ACQUIRE_FAILURE at once, clear the recorded error,
 * send any AccessFilter first, build and send the command only if that step succeeded, then read
 * the status, and release the lock in a finally block. An IOException while sending becomes
 * RFID_COMM_SEND_ERROR. The two log methods map a LoggerState name to option, choice and target
 * values and send without taking the lock.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Log;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Overrides the ReaderBase hooks for tag access, access sequences, Gen2v2 operations and reader
 * logging; locking, sending and status reading go through helpers called on this, such as
 * tryAcquireLock, sendCommand and getStatus.
 */
class ReaderCommandHandler extends ReaderBase {
    /**
     * Static, so one flag is shared by every handler instance; when it is true, a DPO or unknown
     * error in execC1G2Access clears it and reapplies the trigger settings once.
     */
    private static Boolean lastInventoryResult = false;
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    /**
     * Passed to applyTriggerSettings on the error path of execC1G2Access; the default here is
     * 5000.
     */
    private int accessTimeout = 5000;

    private ReaderConnection connection;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<>(120000);
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<>();
    private Integer pendingId = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private BatchState batchState = null;
    /**
     * Reset to 1 at the start of every execC1G2Access call, before any filter or operation is
     * sent.
     */
    private int accessState = 1;

    /**
     * Runs one C1G2 access request under the reader lock: the optional filter first, then the
     * single operation chosen by operationCode, then an optional access sequence, and finally a
     * trigger-settings reset after certain errors. The returned code is the result of the last
     * step that ran; with a null accessParams it is just the filter result, or RFID_API_SUCCESS
     * when there is no filter either.
     */
    @Override
    protected RFIDResults execC1G2Access(int api3AccessHandle, String callerName, AccessParams accessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOperationContext, int seqOpCount, boolean isSeqExec, boolean enableDPORetry, boolean enableDPOStateConfig) {
        logger.log(Level.INFO, "C1G2AccessOperation");
        // Non-blocking check; if another call holds the lock, nothing is sent and the recorded
        // error is set to the lock failure before returning.
        if (!this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            // Clears the recorded error so a later getStatus or caller does not see a failure left
            // by an earlier call.
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                this.accessState = 1;
                // The filter must go out before the operation, because every branch below runs
                // only if this step returned RFID_API_SUCCESS.
                if (accessFilter != null) {
                    accessOperationResult = this.sendAccessFilter(accessFilter);
                }

                // When this condition holds, accessOperationResult is always RFID_API_SUCCESS
                // here, so each operation method receives success as its incoming result.
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS && accessParams != null) {
                    // These are separate ifs, but operationCode holds a single value, so at most
                    // one branch runs; a code with no matching branch leaves the result at
                    // RFID_API_SUCCESS.
                    if (accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                        accessOperationResult = this.readTagMemory(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult, enableDPORetry, enableDPOStateConfig);
                    }

                    if (accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                        accessOperationResult = this.writeTagMemory(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult, enableDPORetry, enableDPOStateConfig);
                    }

                    if (accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                        accessOperationResult = this.lockTagMemory(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult, enableDPORetry, enableDPOStateConfig);
                    }

                    if (accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                        accessOperationResult = this.killTag(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult, enableDPORetry, enableDPOStateConfig);
                    }

                    if (accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                        accessOperationResult = this.blockEraseTag(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult, enableDPORetry, enableDPOStateConfig);
                    }

                    if (accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                        accessOperationResult = this.blockWriteTag(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult, enableDPORetry, enableDPOStateConfig);
                    }

                    if (accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                        accessOperationResult = this.blockPermalockTag(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult, enableDPORetry, enableDPOStateConfig);
                    }
                }

                // Runs after the single-operation branch whether or not that branch succeeded. It
                // receives the current accessOperationResult, so a failed filter or operation
                // result is passed into the sequence step. It is skipped when accessParams is
                // null, as in the branch above.
                if (accessParams != null && accessParams.isAccessSequence) {
                    accessOperationResult = this.performAccessSequence(api3AccessHandle, callerName, accessParams, accessFilter, antennaInfo, triggerInfo, tagData, tagOperationContext, seqOpCount, isSeqExec, accessOperationResult);
                }

                // Example: a READ that ends in RFID_ACCESS_DPO_ENABLED_ERROR while
                // lastInventoryResult is true sets the flag to false and calls
                // applyTriggerSettings(true, 5000); a second such failure does nothing more until
                // the flag is set true again.
                if (accessOperationResult == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR || accessOperationResult == RFIDResults.RFID_API_UNKNOWN_ERROR) {
                    if (lastInventoryResult) {
                        lastInventoryResult = false;
                        this.applyTriggerSettings(true, this.accessTimeout);
                    }
                }

                results = accessOperationResult;
                logger.log(Level.INFO, "C1G2AccessOperation accessOperationResult : " + accessOperationResult);
            } finally {
                // Runs on every exit from the try, including an exception thrown by an operation
                // method, so the lock is never left held by this call.
                this.releaseLock();
            }

            return results;
        }
    }

    /**
     * Sends a Gen2v2 authenticate command built from gen2v2Params.authenticateParams, after the
     * optional filter, and returns the reader's status for it. This is the only Gen2v2 method here
     * that also records RFID_COMM_SEND_ERROR through logError when sending fails.
     */
    @Override
    protected RFIDResults authenticateG2V2(int handle, Gen2v2OperationParams gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        logger.log(Level.INFO, "G2V2AuthenticateOperation");
        if (!this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                RFIDResults parameters = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    parameters = this.sendAccessFilter(accessFilter);
                }

                // A failed filter result is returned as is; no authenticate command is built or
                // sent in that case.
                if (parameters == RFIDResults.RFID_API_SUCCESS) {
                    Command_authenticate authenticate = new Command_authenticate();
                    // Each field is copied one to one from authenticateParams; a null
                    // authenticateParams would throw NullPointerException here, inside the lock,
                    // and the finally block would still release it.
                    authenticate.setMsgData(gen2v2Params.authenticateParams.getMsgData());
                    authenticate.setMsgLen(gen2v2Params.authenticateParams.getMsgLen());
                    authenticate.setcsi(gen2v2Params.authenticateParams.getCS());
                    authenticate.setExcrespLen(gen2v2Params.authenticateParams.getExcrespLen());
                    authenticate.setIncrespLen(gen2v2Params.authenticateParams.getIncrespLen());
                    authenticate.setRespLength(gen2v2Params.authenticateParams.getRespLen());
                    authenticate.setSentResp(gen2v2Params.authenticateParams.getSentResp());
                    authenticate.setStoreResp(gen2v2Params.authenticateParams.getStoreResp());
                    // Criteria index 1 is set only when a filter was sent above; without a filter
                    // this method leaves the command's criteria index unset.
                    if (accessFilter != null) {
                        authenticate.setCriteriaIndex((short)1);
                    }

                    this.sendCommand(authenticate);
                    // The status is read under the name "authenticate" with no command object, and
                    // that status becomes the method's result.
                    parameters = this.getStatus("authenticate", (Command) null);
                }

                results = parameters;
                logger.log(Level.INFO, "G2V2AuthenticateOperation Result " + parameters);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending authenticate command", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                logger.log(Level.INFO, e.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                return results;
            } finally {
                this.releaseLock();
            }

            return results;
        }
    }

    /**
     * Sends a Gen2v2 readbuffer command with the password, bit count and word pointer from
     * readBufferParams, after the optional filter, and returns the status the reader reports for
     * "readbuffer".
     */
    @Override
    protected RFIDResults readBufferG2V2(int handle, Gen2v2OperationParams gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        logger.log(Level.INFO, "G2V2ReadBufferOperation");
        if (!this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                RFIDResults parameters = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    parameters = this.sendAccessFilter(accessFilter);
                }

                if (parameters == RFIDResults.RFID_API_SUCCESS) {
                    Command_readbuffer buffer = new Command_readbuffer();
                    buffer.setPassword(gen2v2Params.readBufferParams.getPassword());
                    buffer.setbitcount(gen2v2Params.readBufferParams.getBitCount());
                    buffer.setwordptr(gen2v2Params.readBufferParams.getWordPtr());
                    // As in the other Gen2v2 methods, the criteria index of 1 is set only when a
                    // filter was sent, so the command stays unfiltered otherwise.
                    if (accessFilter != null) {
                        buffer.setCriteriaIndex((short)1);
                    }

                    this.sendCommand(buffer);
                    parameters = this.getStatus("readbuffer", (Command) null);
                }

                results = parameters;
                logger.log(Level.INFO, "G2V2ReadBufferOperation result : " + parameters);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending readbuffer command", e);
                logger.log(Level.INFO, e.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                return results;
            } finally {
                this.releaseLock();
            }

            return results;
        }
    }

    /**
     * Builds a Param_UntraceableConfig from untraceableParams, wraps it with the password in an
     * untraceable command, sends it after the optional filter and returns the status reported for
     * "untraceable".
     */
    @Override
    protected RFIDResults untraceableG2V2(int handle, Gen2v2OperationParams gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        logger.log(Level.INFO, "G2V2UntraceableOperation");
        if (!this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                RFIDResults parameters = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    parameters = this.sendAccessFilter(accessFilter);
                }

                if (parameters == RFIDResults.RFID_API_SUCCESS) {
                    Param_UntraceableConfig untraceableConfig = new Param_UntraceableConfig();
                    // getTid returns one value, so at most one of showtid, hidesometid and
                    // hidealltid is set to true; any other TID value leaves all three untouched.
                    if (gen2v2Params.untraceableParams.getTid() == UNTRACEABLE_TID.SHOW_TID) {
                        untraceableConfig.setshowtid(true);
                    }

                    if (gen2v2Params.untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID) {
                        untraceableConfig.sethidesometid(true);
                    }

                    if (gen2v2Params.untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID) {
                        untraceableConfig.sethidealltid(true);
                    }

                    // The same applies to the range: TOGGLE_RANGE sets only togglerange,
                    // REDUCE_RANGE sets only reducerange, and any other value sets neither.
                    if (gen2v2Params.untraceableParams.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE) {
                        untraceableConfig.settogglerange(true);
                    }

                    if (gen2v2Params.untraceableParams.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE) {
                        untraceableConfig.setreducerange(true);
                    }

                    // These six values are copied without any check, unlike the TID and range
                    // fields above, which are only ever switched on.
                    untraceableConfig.setassertu(gen2v2Params.untraceableParams.getAssertu());
                    untraceableConfig.setshowepc(gen2v2Params.untraceableParams.getShowEpc());
                    untraceableConfig.sethideepc(gen2v2Params.untraceableParams.getHideEpc());
                    untraceableConfig.setshowuser(gen2v2Params.untraceableParams.getShowUser());
                    untraceableConfig.sethideuser(gen2v2Params.untraceableParams.getHideUser());
                    untraceableConfig.setepcLen(gen2v2Params.untraceableParams.getEpcLen());
                    Command_untraceable untraceable = new Command_untraceable();
                    untraceable.setPassword(gen2v2Params.untraceableParams.getPassword());
                    // The config is attached by assigning the public field directly; it has to be
                    // fully filled in before sendCommand serializes the command.
                    untraceable.UntraceableConfig = untraceableConfig;
                    if (accessFilter != null) {
                        untraceable.setCriteriaIndex((short)1);
                    }

                    this.sendCommand(untraceable);
                    parameters = this.getStatus("untraceable", (Command) null);
                }

                results = parameters;
                logger.log(Level.INFO, "G2V2UntraceableOperation result : " + parameters);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending untraceable command", e);
                logger.log(Level.INFO, e.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                return results;
            } finally {
                this.releaseLock();
            }

            return results;
        }
    }

    /**
     * Sends a Gen2v2 crypto command with the password, block count, challenge, key id, profile,
     * protection mode, offset and custom flags from cryptoParams, after the optional filter, and
     * returns the status reported for "crypto".
     */
    @Override
    protected RFIDResults cryptoG2V2(int handle, Gen2v2OperationParams gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        logger.log(Level.INFO, "G2V2CryptoOperation");
        if (!this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                RFIDResults parameters = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    parameters = this.sendAccessFilter(accessFilter);
                }

                if (parameters == RFIDResults.RFID_API_SUCCESS) {
                    Command_crypto crypto = new Command_crypto();
                    crypto.setPassword(gen2v2Params.cryptoParams.getPassword());
                    crypto.setbc(gen2v2Params.cryptoParams.getBlockCount());
                    crypto.setChallenge(gen2v2Params.cryptoParams.getChallenge());
                    crypto.setKeyId(gen2v2Params.cryptoParams.getKeyId());
                    crypto.setProfile(gen2v2Params.cryptoParams.getProfile());
                    crypto.setProtMode(gen2v2Params.cryptoParams.getProtMode());
                    crypto.setOffset(gen2v2Params.cryptoParams.getOffset());
                    crypto.setExcCustom(gen2v2Params.cryptoParams.getExcCustom());
                    crypto.setIncCustom(gen2v2Params.cryptoParams.getIncCustom());
                    // The criteria index is tied to the filter step again: it is 1 when a filter
                    // went out and left unset otherwise.
                    if (accessFilter != null) {
                        crypto.setCriteriaIndex((short)1);
                    }

                    this.sendCommand(crypto);
                    parameters = this.getStatus("crypto", (Command) null);
                }

                results = parameters;
                logger.log(Level.INFO, "G2V2CryptoOperation result : " + parameters);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending crypto command", e);
                logger.log(Level.INFO, e.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                return results;
            } finally {
                this.releaseLock();
            }

            return results;
        }
    }

    /**
     * Returns RFID_READER_FUNCTION_UNSUPPORTED without taking the lock or sending anything; the
     * handle argument is ignored.
     */
    @Override
    protected RFIDResults startAccessSequence(int i) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Stops a running access sequence by clearing the stored operations and sending an abort under
     * the reader lock, then returns the status reported for "abort".
     */
    @Override
    protected RFIDResults stopAccessSequence(int i) {
        logger.log(Level.INFO, "StopAccessSequence");
        if (!this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                // Runs before the abort is sent, so the stored operations are gone even if sending
                // then fails with an IOException.
                this.clearAccessOperations();
                this.sendCommand(new Command_abort());
                results = this.getStatus("abort", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", e);
                logger.log(Level.INFO, e.getMessage());
                // No early return here; the method falls through to the return below after the
                // finally block has released the lock.
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseLock();
            }

            return results;
        }
    }


    /**
     * Returns RFID_READER_FUNCTION_UNSUPPORTED at once, with no lock and no command sent.
     */
    @Override
    protected RFIDResults setAccessSequence(int api3AccessHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Returns RFID_API_SUCCESS without using either array or the handle and without sending
     * anything.
     */
    @Override
    protected RFIDResults setAccessSequenceFlags(int i, int[] ints, int[] ints2) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Also returns RFID_API_SUCCESS without using its arguments or contacting the reader.
     */
    @Override
    public RFIDResults setAccessSequenceConfig(int i, int i1) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Names accepted by setReaderLog and getReaderLog; the String argument must match a constant
     * exactly, since Enum.valueOf is case-sensitive.
     */
    enum LoggerState {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE;
    }

    /**
     * Switches one reader log on or off. Most states are sent as a Command_Log with option, choice
     * and target values; NGEERRORLOGSTATE is sent as raw text instead. Either way the result is
     * the status read under the name "Log".
     */
    @Override
    public RFIDResults setReaderLog(String loggerState, boolean setFlag) {
        // An unknown name makes valueOf throw IllegalArgumentException and a null name throws
        // NullPointerException; neither is caught here, so they reach the caller.
        ReaderCommandHandler.LoggerState logState = ReaderCommandHandler.LoggerState.valueOf(loggerState);
        String raw_cmd = null;
        Command_Log cmd_log = new Command_Log();
        short val;
        // Example: REALTIMELOGGER_STATE with setFlag true gives option 1, choice 2 and target 2,
        // and with setFlag false gives target 0. States with no case here send a Command_Log on
        // which this method sets no values.
        switch(logState) {
            case REALTIMELOGGER_STATE:
                cmd_log.setOption((short)1);
                cmd_log.setChoice((short)2);
                val = 0;
                if (setFlag) {
                    val = 2;
                }

                cmd_log.setTarget(val);
                break;
            case DEBUGLOGGER_STATE:
                cmd_log.setOption((short)3);
                cmd_log.setChoice((short)2);
                val = 0;
                if (setFlag) {
                    val = 2;
                }

                cmd_log.setTarget(val);
                break;
            // Shares option 3 and choice 2 with DEBUGLOGGER_STATE; the two differ only in the
            // enable target, 3 here against 2 there, and both use 0 to disable.
            case BUFFEREDLOGS_STATE:
                cmd_log.setOption((short)3);
                cmd_log.setChoice((short)2);
                val = 0;
                if (setFlag) {
                    val = 3;
                }

                cmd_log.setTarget(val);
                break;
            case NGEERRORLOGSTATE:
                // this state is switched with a raw text command instead of a Command_Log
                if (setFlag) {
                    // The raw text is passed to sendRawCommand unchanged; the enable and disable
                    // lines differ only in their trailing value, 3 against 1.
                    raw_cmd = "tm .w YOUR_PASSWORD .df 3\n";
                } else {
                    raw_cmd = "tm .w YOUR_PASSWORD .df 1\n";
                }
                break;
            default:
                break;
        }

        try {
            RFIDResults results;
            // raw_cmd is non-null only for NGEERRORLOGSTATE, so that state is the only one that
            // bypasses the Command_Log path.
            if (raw_cmd != null) {
                this.sendRawCommand(raw_cmd);
            } else {
                this.sendCommand(cmd_log);
            }

            // The status is read as "Log" even after a raw command, so both paths report their
            // result the same way.
            results = this.getStatus("Log", (Command) null);
            logger.log(Level.INFO, "GetReaderLog result : " + results);
            return results;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred while trying to set reader log", e);
            logger.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }


    }

    /**
     * Sends a Command_Log request for one log type and returns the status read for "Log"; the
     * boolean argument is not used, and no log content is returned by this method.
     */
    @Override
    public RFIDResults getReaderLog(String loggerState, boolean b) {
        // As in setReaderLog, an unmatched or null name throws from valueOf before anything is
        // sent.
        ReaderCommandHandler.LoggerState logState = ReaderCommandHandler.LoggerState.valueOf(loggerState);
        RFIDResults results;
        try {
            Command_Log cmd_log = new Command_Log();
            // Only two states set values: NGEEVENTLOGSTATE gives option 2 and choice 3, and
            // NGEPACKETLOGSTATE gives option 2 and choice 5.
            switch(logState) {
                case NGEEVENTLOGSTATE:
                    cmd_log.setOption((short)2);
                    cmd_log.setChoice((short)3);
                    break;
                case NGEPACKETLOGSTATE:
                    cmd_log.setOption((short)2);
                    cmd_log.setChoice((short)5);
                    break;
                // Every other state still sends a Command_Log, but with no option or choice set by
                // this method.
                default:
                    break;
            }

            this.sendCommand(cmd_log);
            results = this.getStatus("Log", (Command) null);
            logger.log(Level.INFO, "GetReaderLog result : " + results);
            return results;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in get reader log", e);
            logger.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }


}
