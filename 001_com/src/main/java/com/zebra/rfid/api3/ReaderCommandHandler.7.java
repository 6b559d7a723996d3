/*
 * Reads and writes reader settings (tag report fields, singulation query parameters, start
 * trigger, key layout) and stops tag locating, by exchanging ASCII protocol commands with the
 * reader. Every public method follows the same sequence: take the reader lock with tryAcquireLock,
 * clear the last recorded error, send one or two commands, then call getStatus to wait for the
 * reply, and release the lock in a finally block. Getters first send a query for the CURRENT
 * configuration, then pass an empty command object to getStatus and copy its fields into the
 * caller's API object only when the status is success. Setters build the outgoing command from the
 * caller's object and read back only a status. An IOException during sending becomes
 * RFID_COMM_SEND_ERROR.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_abort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Each operation here holds the lock from ReaderBase for the whole command and reply exchange, so
 * two threads cannot interleave their commands and replies on the same connection.
 */
class ReaderCommandHandler extends ReaderBase {

    /**
     * Shares the reader-wide logger, so messages from this handler appear in the same log as
     * RFIDReader's.
     */
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<Object>();
    // Logger states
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
    
    private Integer pendingId = null;
    private BATTERY_EVENT batteryEvent = null;
    
    /**
     * Sends an abort command and waits for its "abort" status; readerId is not used in the body.
     */
    @Override
    public RFIDResults stopTagLocationing(int readerId) {
        logger.log(Level.INFO, "StopTagLocationing");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        // If the lock is busy, the method returns at once without sending anything; because the
        // try block is never entered, the finally release does not run and no lock is released
        // that was never taken.
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in StopTagLocationing");
            return result;
        }
        // Resets the recorded error to success so a caller reading the last error after this call
        // does not see an error left by an earlier operation.
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendCommand(new Command_abort());
            // Passing a null command means only the status of the reply is wanted, with no payload
            // to parse.
            result = getStatus("abort", (Command) null);
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending abort/stoptagLocate command", io);
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in sending abort/stoptagLocate command");
        } finally {
            // Runs on every path once the lock is held, including unchecked exceptions from
            // sendCommand or getStatus, so a failure cannot leave the reader locked.
            releaseLock();
        }

        return result;
    }
    @Override

    public RFIDResults getTagStorageSettings(TagStorageSettings settings) {
        logger.log(Level.INFO, "GetTagStorageSettings");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
            return result;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // The query must be sent before getStatus, because getStatus is what reads the reply
            // to this query into tagstorageSetting.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETREPORTCONFIG, com.zebra.ASCII_SDK.CONFIG_TYPE.CURRENT);
            Command_SetReportConfig tagstorageSetting = new Command_SetReportConfig();
            // The chained assignment makes the returned result equal the reply status even when
            // the fields below are skipped.
            RFIDResults response = result = getStatus("SetReportConfig", tagstorageSetting);
            if (response == RFIDResults.RFID_API_SUCCESS) {
                ArrayList<TAG_FIELD> tagFields = new ArrayList<TAG_FIELD>();
                // The order of these checks fixes the order in the array; for example, if only PC
                // and RSSI are enabled, the array is [PC, PEAK_RSSI].
                if (tagstorageSetting.ReportConfig.getIncTagSeenCount())
                    tagFields.add(TAG_FIELD.TAG_SEEN_COUNT);
                if (tagstorageSetting.ReportConfig.getIncFirstSeenTime())
                    tagFields.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);
                if (tagstorageSetting.ReportConfig.getIncLastSeenTime())
                    tagFields.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);
                if (tagstorageSetting.ReportConfig.getIncPC())
                    tagFields.add(TAG_FIELD.PC);
                if (tagstorageSetting.ReportConfig.getIncPhase())
                    tagFields.add(TAG_FIELD.PHASE_INFO);
                if (tagstorageSetting.ReportConfig.getIncRSSI())
                    tagFields.add(TAG_FIELD.PEAK_RSSI);
                if(tagstorageSetting.ReportConfig.getIncChannelIndex())
                    tagFields.add(TAG_FIELD.CHANNEL_INDEX);
                // If no flags are enabled, an empty array is stored instead of null.
                settings.setTagFields(tagFields.toArray(new TAG_FIELD[tagFields.size()]));
            }
            logger.log(Level.INFO, "GetTagStorageSettings Reslts : "+ result);

        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in fetching reportconfig", io);
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in fetching reportconfig");
        } finally {
            releaseLock();
        }
        return result;
    }

    @Override
    public RFIDResults setTagStorageSettings(int readerId, TagStorageSettings settings) {
        logger.log(Level.INFO, "SetTagStorageSettings");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
            return result;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendCommand(buildReportConfig(settings));
            result = getStatus("SetReportConfig", (Command) null);
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending reportconfig command", io);
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in sending reportconfig command");

        } finally {
            releaseLock();
        }
        return result;
    }

    @Override
    public RFIDResults getSingulationControl(int readerId, short antennaId, Antennas.SingulationControl singulationControl) {
        logger.log(Level.INFO, "GetSingulationControl");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
            return result;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, com.zebra.ASCII_SDK.CONFIG_TYPE.CURRENT);
            Command_SetQueryParams querySetting = new Command_SetQueryParams();
            RFIDResults response = result = getStatus("SetQueryParams", querySetting);
            if (response == RFIDResults.RFID_API_SUCCESS) {
                // Population is narrowed to short by the cast.
                singulationControl.setTagPopulation((short) querySetting.getPopulation());
                // Session and inventory state are mapped by their numeric enum values through the
                // API enums' lookup methods.
                singulationControl.setSession(SESSION.GetSession(querySetting.getQuerySession().getEnumValue()));
                singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(querySetting.getQueryTarget().getEnumValue()));
                // Select values 0 and 1 both map to SL_ALL, 2 to deasserted and 3 to asserted; any
                // other value leaves the existing SL flag as it was.
                switch (querySetting.getQuerySelect().getEnumValue()) {
                    case 0:
                    case 1:
                        singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                        break;
                    case 2:
                        singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
                        break;
                    case 3:
                        singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);
                        break;
                }
            }
            logger.log(Level.INFO, "GetSingulationControl results : " + result);
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in fetching queryparams settings", io);
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in fetching queryparams settings");
        } finally {
            releaseLock();
        }
        return result;
    }

    @Override
     public RFIDResults setSingulationControl(int readerId, short antennaId, Antennas.SingulationControl singulationControl) {
        logger.log(Level.INFO, "SetSingulationControl");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
            return result;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendCommand(buildQueryParams(singulationControl));
            result = getStatus("SetQueryParams", (Command) null);
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending queryparams", io);
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in sending queryparams");
        } finally {
            releaseLock();
        }
        return result;
    }

    /**
     * Rebuilds the API start trigger from the reader's current start trigger setting, checking the
     * handheld flag before the ignore-handheld flag.
     */
    @Override
    public RFIDResults getStartTriggerSettings(int readerId, StartTrigger
            startTrigger) {
        logger.log(Level.INFO, "GetStartTriggerSettings");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            return result;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, com.zebra.ASCII_SDK.CONFIG_TYPE.CURRENT);
            Command_SetStartTrigger startTriggerSetting = new Command_SetStartTrigger();
            RFIDResults response = result = getStatus("SetStartTrigger", startTriggerSetting);
            if (response == RFIDResults.RFID_API_SUCCESS) {

                // Handheld mode takes priority: trigger type 0 means pressed, 1 means released,
                // any other value leaves the event unchanged, and the start delay becomes the
                // handheld timeout.
                if (startTriggerSetting.getStartOnHandHeldTrigger()) {

                    startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
                    if (startTriggerSetting.getTriggerType().getEnumValue() == 0) {
                        startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                    } else if (startTriggerSetting.getTriggerType().getEnumValue() == 1) {
                        startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                    }

                    // The start delay is cast to int before it is stored as the timeout.
                    startTrigger.Handheld.setHandheldTriggerTimeout((int) startTriggerSetting.getStartDelay());
                } else if (startTriggerSetting.getIgnoreHandHeldTrigger()) {
                    if (startTriggerSetting.getRepeat()) {

                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
                        startTrigger.Periodic.setPeriod((int) startTriggerSetting.getStartDelay());
                    } else if (startTriggerSetting.getNoRepeat())
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                }
            }
            logger.log(Level.INFO, "GetStartTriggerSettings results :" + result);

        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", io);
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in fetching starttrigger settings");
        } finally {
            releaseLock();
        }
        return result;
    }

    @Override
    public RFIDResults setStartTriggerSettings(int readerId, StartTrigger startTrigger) {
        logger.log(Level.INFO, "SetStartTriggerSettings");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return result;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendCommand(buildStartTrigger(startTrigger));
            result = getStatus("SetStartTrigger", (Command) null);
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", io);
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in sending starttrigger command");
        } finally {
            releaseLock();
        }
        return result;
    }

    @Override
    public RFIDResults setKeyLayoutType(int readerId, ENUM_NEW_KEYLAYOUT_TYPE keyLayoutRight, ENUM_NEW_KEYLAYOUT_TYPE keyLayoutLeft) {
        logger.log(Level.INFO, "SetKeyLayoutType");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        // Computed before the lock is taken, so a null layout argument throws a
        // NullPointerException without ever locking.
        int keyLayoutValue = computeIndex(keyLayoutRight.getEnumValue(), keyLayoutLeft.getEnumValue());
        if (!tryAcquireLock()) {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return result;
        }
        try {
            Command_SetAttr setattr = new Command_SetAttr();
            setattr.setattnum(2269);
            // String concatenation writes the combined index as decimal text, so an index of 5 is
            // sent as "5".
            setattr.setattvalue("" + keyLayoutValue);
            setattr.setatttype("B");
            setattr.setoffset(0);
            sendCommand(setattr);
            result = getStatus("SetAttr", (Command) null);
        } catch (IOException io) {
            // Only the exception message is logged here, at INFO level, not the stack trace.
            logger.log(Level.INFO, io.getMessage());
            result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(result, "IO Error occurred in sending keymap command");
        } finally {
            releaseLock();
        }
        return result;
    }

}
