/*
 * Builds ASCII protocol commands for an RFID reader, sends them through CommandTransport and reads
 * back a status for each one by name. Access filters, lock privileges and start/stop triggers are
 * first built as command objects, then serialized by ASCIIProcessor and sent through synchronized
 * send methods; on an IOException each send method records an error detail and rethrows. Trigger
 * handling works in two phases. A call without reset first fetches the current trigger settings
 * into the shared static trigger objects and then sends access-specific triggers; a later call
 * with reset sends those static objects back. connectReader holds a lock while it connects, aborts
 * any running operation and sets protocol notifications, and takeResponse polls messageQueue with
 * a timeout that depends on the command.
 */
package com.zebra.rfid.api3;
import android.os.Build;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderBase{

    /**
     * Static, so every handler shares one saved start/stop pair: fetchTriggerSettings passes these
     * objects to getStatus, and the reset paths of sendStartTrigger and sendStopTrigger send them
     * back as they are.
     */
    private static Command_SetStopTrigger defaultStopTrigger = new Command_SetStopTrigger();
    private static Command_SetStartTrigger defaultStartTrigger = new Command_SetStartTrigger();
    /**
     * Set to true after each access trigger is sent without an IOException; nothing in this class
     * sets it back to false.
     */
    private static Boolean lastInventoryResult = false;

    enum LoggerState
    {REALTIMELOGGER_STATE,DEBUGLOGGER_STATE,BUFFEREDLOGS_STATE,NGEERRORLOGSTATE,NGEEVENTLOGSTATE,NGEPACKETLOGSTATE,INTERNALRAMLOGSTATE,INTERNALFLASHLOGSTATE}

    private SystemInfo connection;

    /**
     * Polled by takeResponse, which waits at most a fixed time per command and yields null when
     * nothing arrives.
     */
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<>();
    /**
     * Bounded to 120000 entries, unlike the unbounded LinkedBlockingQueue fields above, so it
     * stops accepting new entries once that many are waiting.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000);
    private ArrayList<com.zebra.rfid.api3.TagAccess.Sequence.Operation> accessOperations = new ArrayList<>();

    private Integer pendingId = null;
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    /**
     * Holds only the most recent error, because logError replaces the whole object on each call.
     */
    private ErrorDetails errorLog;


	/**
	 * Packs pattern A and pattern B into a single criteria record, which goes into slot 0 of a
	 * four-slot array; slots 1 to 3 stay null. Bit values are turned into 16-bit word counts by
	 * integer division, so a bit offset of 32 gives start position 2 and a 40-bit pattern gives
	 * match length 2, with the odd 8 bits dropped. A failed send is logged and not rethrown, and
	 * the status is read in either case.
	 */
	private RFIDResults sendAccessFilter(AccessFilter apiFilter) {
        logger.log(Level.INFO,"sendAccessFilter");
        Param_Accesscriteria[] mParam_Accesscriteria = new Param_Accesscriteria[4];
        Param_Accesscriteria  mAccessfilter1 = new Param_Accesscriteria() ;

        // Each pattern is set only when its pattern bytes are non-null; the memory bank goes
        // through its enum name, so a name parseMemoryBank does not know gives a null bank.
        if( apiFilter.TagPatternA.getTagPattern() != null)
        {
            mAccessfilter1.setfilter1data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(apiFilter.TagPatternA.getTagPattern()));
            mAccessfilter1.setfilter1maskbank(parseMemoryBank((apiFilter.TagPatternA.getMemoryBank().toString())));
            mAccessfilter1.setfilter1mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(apiFilter.TagPatternA.getTagMask()));
            mAccessfilter1.setfilter1maskstartpos((short) (apiFilter.TagPatternA.getBitOffset() / 16));
            mAccessfilter1.setfilter1matchlength(((short) (apiFilter.TagPatternA.getTagPatternBitCount() / 16)));
        }
        if(apiFilter.TagPatternB.getTagPattern() != null)
        {
            mAccessfilter1.setfilter2data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(apiFilter.TagPatternB.getTagPattern()));
            mAccessfilter1.setfilter2maskbank(parseMemoryBank((apiFilter.TagPatternB.getMemoryBank().toString())));
            mAccessfilter1.setfilter2mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(apiFilter.TagPatternB.getTagMask()));
            mAccessfilter1.setfilter2maskstartpos((short) (apiFilter.TagPatternB.getBitOffset() / 16));
            mAccessfilter1.setfilter2matchlength((short) (apiFilter.TagPatternB.getTagPatternBitCount() / 16));
            // Match-pattern codes set the do/no-match flags: 0 matches both patterns, 1 excludes A
            // and matches B, 2 excludes both, 3 matches A and excludes B, and 4 sets only A's
            // flags, leaving B's at their defaults. Any other code sets no flags at all.
            if (apiFilter.getAccessFilterMatchPattern().equals(0))
            {
                mAccessfilter1.setfilter1domatch(true);
                mAccessfilter1.setfilter1nomatch(false);
                mAccessfilter1.setfilter2domatch(true);
                mAccessfilter1.setfilter2nomatch(false);
            }
            else if (apiFilter.getAccessFilterMatchPattern().equals(1))
            {
                mAccessfilter1.setfilter1domatch(false);
                mAccessfilter1.setfilter1nomatch(true);
                mAccessfilter1.setfilter2domatch(true);
                mAccessfilter1.setfilter2nomatch(false);
            }
            else if (apiFilter.getAccessFilterMatchPattern().equals(2))
            {
                mAccessfilter1.setfilter1domatch(false);
                mAccessfilter1.setfilter1nomatch(true);
                mAccessfilter1.setfilter2domatch(false);
                mAccessfilter1.setfilter2nomatch(true);
            }
            else if (apiFilter.getAccessFilterMatchPattern().equals(3))
            {
                mAccessfilter1.setfilter1domatch(true);
                mAccessfilter1.setfilter1nomatch(false);
                mAccessfilter1.setfilter2domatch(false);
                mAccessfilter1.setfilter2nomatch(true);
            }
            else if (apiFilter.getAccessFilterMatchPattern().equals(4))
            {
                mAccessfilter1.setfilter1domatch(true);
                mAccessfilter1.setfilter1nomatch(false);
            }
        }
        else
        {
            // When pattern B is absent, a present pattern A becomes a plain match filter; its
            // no-match flag is left at its default.
            if(apiFilter.TagPatternA.getTagPattern() != null)
            {
                mAccessfilter1.setfilter1domatch(true);
            }
        }

        Command_SetAccessCriteria mSetAccessCriteria = new Command_SetAccessCriteria();
        mParam_Accesscriteria[0] = mAccessfilter1;
        mSetAccessCriteria.AccessFilterRecord = mParam_Accesscriteria;
        try {
            sendCommand(mSetAccessCriteria);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            logger.log(Level.INFO, e.getMessage());
        }
        return getStatus("SetAccessCriteria", null);
	}

    /**
     * Maps an enum constant name to the ASCII memory bank, for example "MEMORY_BANK_RESERVED" to
     * RESV. Any other string falls through the switch, so the method logs and returns null.
     */
    private ENUM_MEMORY_BANK parseMemoryBank(String s) {
        ENUM_MEMORY_BANK filter_bank = null;
        switch (s)
        {
            case "MEMORY_BANK_EPC":
                filter_bank = ENUM_MEMORY_BANK.EPC;
                break;

            case "MEMORY_BANK_TID":
                filter_bank = ENUM_MEMORY_BANK.TID;
                break;

            case "MEMORY_BANK_USER":
                filter_bank = ENUM_MEMORY_BANK.USER;
                break;

            case "MEMORY_BANK_RESERVED":
                filter_bank = ENUM_MEMORY_BANK.RESV;
                break;

        }
        logger.log(Level.INFO, "MemoryMatch result : "+ filter_bank);
        return filter_bank;
    }

    /**
     * Reads slots 0 to 4 of the privilege array in a fixed order: kill password, access password,
     * EPC, TID and user memory. The array must therefore have at least five entries. Null slots
     * leave that field of the lock command unchanged. In every slot READ_WRITE maps to
     * SECURED_ACCESSIBLE, PERMA_LOCK to ALWAYS_NOT_ACCESSIBLE, PERMA_UNLOCK to PERM_ACCESSIBLE and
     * UNLOCK to ACCESSIBLE; any other privilege sets nothing.
     */
    private void applyLockPrivileges(Command_Lock mCmd_Lock, TagAccess.LockAccessParams lockAccessParams) {
        for(int i =0; i < 5; i++)
        {
            if(lockAccessParams.getLockPrivilege()[i] != null)
            {
                if(i == 0)
                {
                    LOCK_PRIVILEGE lockPrivilege = lockAccessParams.getLockPrivilege()[i];
                    if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        mCmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        mCmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        mCmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        mCmd_Lock.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else if(i == 1)
                {
                    LOCK_PRIVILEGE lockPrivilege = lockAccessParams.getLockPrivilege()[i];
                    if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        mCmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        mCmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK ) {
                        mCmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK ) {
                        mCmd_Lock.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else if(i == 2)
                {
                    LOCK_PRIVILEGE lockPrivilege = lockAccessParams.getLockPrivilege()[i];
                    if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        mCmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        mCmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK ) {
                        mCmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK ) {
                        mCmd_Lock.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else if(i == 3)
                {
                    LOCK_PRIVILEGE lockPrivilege = lockAccessParams.getLockPrivilege()[i];
                    if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        mCmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        mCmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK ) {
                        mCmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK ) {
                        mCmd_Lock.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else if(i == 4)
                {
                    LOCK_PRIVILEGE lockPrivilege = lockAccessParams.getLockPrivilege()[i];
                    if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        mCmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        mCmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK ) {
                        mCmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if(lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK ) {
                        mCmd_Lock.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }
    }

    /**
     * With reset false, it saves the current triggers and then sends the access triggers; with
     * reset true, it sends the saved static triggers back without fetching first. Both triggers
     * are sent before either status is read, and the statuses are read in send order, start and
     * then stop.
     */
    private RFIDResults applyTriggerSettings(boolean reset, int accessTimeout) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!reset) {
            // Save current trigger settings before applying new settings
            result = fetchTriggerSettings();
        }
        // Send failures inside sendStartTrigger and sendStopTrigger are only logged, so result is
        // still success here and the two status reads decide the outcome.
        if (result == RFIDResults.RFID_API_SUCCESS) {
            sendStartTrigger(reset);
            sendStopTrigger(reset,accessTimeout);
        }

        if (result == RFIDResults.RFID_API_SUCCESS) {
            result = getStatus("SetStartTrigger", null);
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            result = getStatus("SetStopTrigger", null);
        }
        else {
            getStatus("SetStopTrigger", null); //Read back response message
        }
        return result;
    }

    // save current start / stop trigger settings
    private RFIDResults fetchTriggerSettings() {
        RFIDResults result;
        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        result = getStatus("SetStartTrigger", defaultStartTrigger);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            result = getStatus("SetStopTrigger", defaultStopTrigger);
        }
        else {
            getStatus("SetStopTrigger", defaultStopTrigger);
        }
        return result;
    }

    // send start trigger,prepare and send command or restore default
    private void sendStartTrigger(boolean reset) {
        if (!reset) {
            // Access start trigger: start with zero delay, run once without repeating, and ignore
            // the handheld trigger, so the operation starts without any button press.
            Command_SetStartTrigger accessStartTrigger = new Command_SetStartTrigger();
            accessStartTrigger.setStartDelay((long) 0);
            accessStartTrigger.setNoRepeat(true);
            accessStartTrigger.setRepeat(false);
            accessStartTrigger.setIgnoreHandHeldTrigger(true);
            accessStartTrigger.setStartOnHandHeldTrigger(false);
            try {
                sendCommand(accessStartTrigger);
                lastInventoryResult = true;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
                logger.log(Level.INFO, e.getMessage());
            }
        } else {
            // On reset a send failure is logged at INFO only; the caller learns of it only through
            // the later status read.
            try {
                sendCommand(defaultStartTrigger);
            } catch (IOException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        }
    }

    //send stop trigger,prepare and send command or restore default
    private void sendStopTrigger(boolean reset, int accessTimeout) {
        if (!reset) {
            // Access stop trigger: stop on the timeout given by the caller or after one access,
            // whichever comes first. Stopping on tag count and on inventory count is disabled and
            // their counts are set to zero. For example, accessTimeout 3000 is copied unchanged
            // into setStopTimeout.
            Command_SetStopTrigger accessStopTrigger = new Command_SetStopTrigger();
            accessStopTrigger.setStopOnHandHeldTrigger(false);
            // Stop by tags count
            accessStopTrigger.setEnableStopOntagcount(false);
            accessStopTrigger.setDisableStopOntagcount(true);
            accessStopTrigger.setStopTagCount(0);
            // Stop on Timeout
            accessStopTrigger.setEnableStopOnTimeout(true);
            accessStopTrigger.setDisableStopOnTimeout(false);
            // Stop by Inventory count
            accessStopTrigger.setEnableStopOnInventoryCount(false);
            accessStopTrigger.setDisableStoponInventoryCount(true);
            // Stop at timeout
            accessStopTrigger.setStopTimeout(accessTimeout);
            // Stop by Inventory count
            accessStopTrigger.setStopInventoryCount(0);
            // Stop on Access count
            accessStopTrigger.setenableStopOnAccessCount(true);
            accessStopTrigger.setStopAccessCount(1);
            try {
                sendCommand(accessStopTrigger);
                lastInventoryResult = true;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
                logger.log(Level.INFO, e.getMessage());
            }
        } else {
            try {
                sendCommand(defaultStopTrigger);
            } catch (IOException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        }
    }

    // in case of errors we need to "log" the error details
	private void logError(RFIDResults errorType, String s) {
		// Called with RFID_API_SUCCESS and an empty message by connectReader, which replaces any
		// earlier error with a success entry.
		logger.log(Level.INFO, "logError " + errorType + " " + s);
		// only one error is kept
		errorLog = new ErrorDetails();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		errorLog.timeStamp = new SYSTEMTIME((short) 1, (short) 2, (short) 5, (short) 7, (short) 10, (short) 12, (short) 13, (short) 14);
		// The status code comes from getValue() of the result enum, and the description comes from
		// the constant's name.
		errorLog.statusCode = errorType.getValue();
		errorLog.rfidStatusCode = errorType;
		errorLog.statusDescription = errorType.toString();
		errorLog.vendorMessage = s;
	}

	// encoder function
    private String serializeCommand(Command commandObj) {
        // ASCIIProcessor turns the command object into the wire text, which is logged in full
        // before it is sent.
        String commandstring = ASCIIProcessor.getCommandString(commandObj);
        logger.log(Level.INFO,"SerializeData result : "+ commandstring);
        return commandstring;
    }

    private String serializeConfig(COMMAND_TYPE commandType,CONFIG_TYPE configType) {
        // Builds the text that asks for a command's settings of the given configuration type;
        // fetchTriggerSettings uses it with CURRENT.
        String commandstring = ASCIIProcessor.getCommandConfig(commandType, configType);
        logger.log(Level.INFO,"SerializeData result : "+ commandstring);
        return commandstring;
    }

    /**
     * Synchronized on this handler, so sends made through it from different threads do not run at
     * the same time. The error is recorded before it is rethrown, so callers that only log the
     * exception still leave errorLog set.
     */
    private synchronized void sendCommand(Command commandObj) throws IOException {

        logger.log(Level.INFO,"sendCommand");
        try {
                CommandTransport.send(serializeCommand(commandObj));
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    /**
     * Sends the caller's string exactly as given, with no serialization and no logging of the
     * text.
     */
    private synchronized void sendRawCommand(String commandstring) throws IOException {
        try {
            CommandTransport.send(commandstring);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    private synchronized void sendConfigCommand(COMMAND_TYPE commandType,CONFIG_TYPE configType) throws IOException {
        logger.log(Level.INFO, "sendCommand command_type= " + commandType + " config_type" + configType);
        String commandstring = serializeConfig(commandType,configType);
        try {
                CommandTransport.send(commandstring);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());  
            throw e;
        }
    }

	/**
	 * Returns RFID_API_LOCK_ACQUIRE_FAILURE without sending anything if the lock is not free.
	 * Otherwise the steps are: connect with an optional password, pause, abort any running
	 * operation, then set protocol notifications. It returns the first non-success status from
	 * these steps, or the ProtocolConfig status. The finally block releases the lock on every path
	 * that acquired it, including the early return after a failed connect.
	 */
	private RFIDResults connectReader(String strPassword) {
		logger.log(Level.INFO, "ReaderConnected");
		RFIDResults status = RFIDResults.RFID_API_SUCCESS;
		if (tryAcquireLock()) {
			logError(RFIDResults.RFID_API_SUCCESS,"");
			try {
				Command_Connect mCmd_Connect = new Command_Connect();
				// With a null password the connect command is sent with its password left unset.
				if (strPassword != null) {
					mCmd_Connect.setpassword(strPassword);
				}
				sendCommand(mCmd_Connect);
				status = getStatus("Connect", null);
				logger.log(Level.INFO, "ProtocolASCII: ReaderConnected result = " + status);
				if (status != RFIDResults.RFID_API_SUCCESS) {
					return status;
				}
				// MC33 devices need no settle delay after connect
				if (!Build.MODEL.equals("MC33")) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						logger.log(Level.WARNING, "Interrupted Exception occurred in connect", e);
						logger.log(Level.INFO, e.getMessage());
					}
				}
				// When batch mode is active, the abort and protocol setup are skipped, because
				// sending them could disturb the batch run, and the call returns
				// RFID_BATCHMODE_IN_PROGRESS.
				if (!SystemInfo.batchModeActive) {
					// abort any operation still running on the reader
					Command_abort mCmd_Abort = new Command_abort();
					sendCommand(mCmd_Abort);
					status = getStatus("abort", null); //Read back response message
					// RFID_NO_INVENTORY_IN_PROGRESS counts as a good abort result, since it means
					// there was nothing to stop; any other abort status is returned as it is and
					// protocol setup is skipped.
					if (status == RFIDResults.RFID_API_SUCCESS || status == RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS) {
						Command_ProtocolConfig protocolConfig = new Command_ProtocolConfig(); 
						// Turns command echo off and asks the reader to report batch-mode,
						// start-operation, stop-operation and battery events;
						// setExcOperEndSummaryNotify(true) excludes the operation-end summary.
						protocolConfig.setEchoOff(true);
						protocolConfig.setIncBatchmodeEventNotify(true);
						protocolConfig.setIncStartOperationNotify(true);
						protocolConfig.setIncStopOperationNotify(true);
						protocolConfig.setIncBatteryEventNotify(true);
						protocolConfig.setExcOperEndSummaryNotify(true);
						sendCommand(protocolConfig);
						status = getStatus("ProtocolConfig", null);
					}
				} else {
					// batch mode is still running on the reader
					releaseLock();
					status = RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
				}
			} catch (IOException e) {
				releaseLock();
				logger.log(Level.WARNING, "IO Exception occurred in processing reader connect", e);
				status = RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseLock();
			}
			return status;
		}
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}

	/**
	 * Waits up to 2 seconds for the next message, or 15 seconds when the command is
	 * "ChangeConfig". It returns null when the wait times out or the thread is interrupted, so
	 * callers must handle null.
	 */
	private Object takeResponse(String command) {
		Object response = null;
		try {
			int waitTimeout = 2 * 1000;
			switch (command) {
				case "ChangeConfig":
					waitTimeout = 15*1000;
					break;
				default:
					break;
			}
			response = messageQueue.poll(waitTimeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException exception) {
			logger.log(Level.INFO, exception.getMessage());
		}
		return response;
	}

    
};
