/*
 * Implements reader operations over an ASCII command protocol. Most operations take a shared lock
 * with tryAcquireLock, send a command object or a configuration query, and read the reply through
 * getStatus. They release the lock in a finally block, and they turn an IOException into
 * RFID_COMM_SEND_ERROR and a failed lock into RFID_API_LOCK_ACQUIRE_FAILURE. connect and reConnect
 * clear the internal queues before connecting, and only connect also resets the static operation
 * flags and the stored properties. Events arrive on a queue as an event type followed by its
 * payload values; takeEventType reads them in that order, stores each payload in a field under
 * eventLock, and wakes a waiter on inventory stop.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Holds per-instance queues, a capped list of access operations, and the payload of the most
 * recent event of each kind; the static flags below are shared by every instance.
 */
class ReaderCommandHandler extends ReaderBase {
    /**
     * These static flags belong to the class, not the instance; connect sets every one of them
     * back to false, while reConnect leaves them unchanged.
     */
    protected static boolean batchModeActive = false;
    protected static boolean accessSequenceFlag = false;
    protected static boolean abortRequested = false;
    protected static boolean batchModeFlag = false;
    protected static boolean antennaSwitching = false;
    protected static boolean blockErasing = false;
    protected static boolean blockPermalocking = false;
    /**
     * Only while this is true does an INVENTORY_STOP_EVENT set inventoryStopSignal and notify
     * inventoryStopMonitor.
     */
    private static Boolean lastInventoryResult = false;
    private static boolean doSelect = false;
    public static final RFIDLogger logger;
    private SystemInfo connection;
    /**
     * Both connect and reConnect clear all four queues, so items left from a previous session are
     * dropped.
     */
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<>();
    /**
     * Bounded to 120000 responses, unlike the three unbounded linked queues above.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<>(120000);
    /**
     * Holds at most ten operations; addOperationToAccessSequence enforces the cap and
     * deleteOperationFromAccessSequence removes by index or clears the list.
     */
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<>();
    /**
     * Set by takeEventType to 1 for a trigger press and 0 for any other trigger id.
     */
    private Integer pendingId = null;
    /**
     * Set to 0, 1 or 2 for RFID, scan or dual triggers; any other trigger type leaves the previous
     * value in place.
     */
    private Integer cachedSession = null;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private POWER_EVENT powerEvent = null;
    private BATTERY_EVENT batteryEvent = null;
    private DISCONNECTION_EVENT_DATA disconnectionEvent = null;
    private WPA_EVENT wpaEvent = null;
    private BatchState batchState = null;
    private int accessState = 1;
    /**
     * takeEventType holds this lock while it writes the event payload fields and checks the filter
     * flags.
     */
    private Object eventLock = new Object();
    /**
     * When true, takeEventType reports inventory start and stop events as SUPPRESSED_EVENT. The
     * one exception is a start that follows an abort.
     */
    private boolean filterInventoryEvents = false;
    /**
     * Set to true under inventoryStopMonitor's lock just before notify is called.
     */
    private Boolean inventoryStopSignal = null;
    private Object inventoryStopMonitor = new Object();
    /**
     * Lets exactly one INVENTORY_START_EVENT pass the filter, then is cleared by takeEventType.
     */
    private boolean aborted = false;

    @Override
    public RFIDResults getDhcpStatus(DhcpStatus dhcpStatus) {
        logger.log(Level.INFO, "GetDhcpStatus");
        RFIDResults result;
        if (true == this.tryAcquireLock()) {
            try {
                Command_NetworkConfig networkConfig = new Command_NetworkConfig();
                networkConfig.setstatus(true);
                this.sendCommand(networkConfig);
                result = this.getStatus("network", (Command)null);
                if(result == RFIDResults.RFID_API_SUCCESS) {
                    // A copy of the shared SystemInfo.responseMap is taken once the status read
                    // succeeds, and the two dhcp lookups below read from this copy.
                    HashMap networkMap = new HashMap(SystemInfo.responseMap);
                    if (networkMap.containsKey("dhcp")) {
                        if (((String)networkMap.get("dhcp")).equals("enable")) {
                            dhcpStatus.dhcpstatus = true;
                        }
                        if (((String)networkMap.get("dhcp")).equals("disable")) {
                            dhcpStatus.dhcpstatus = false;
                        }
                    }
                }
                // Returning inside the try still runs the finally block, so the lock is released
                // on success, on failure and on IOException.
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in GetDhcpStatus", e);
                logger.log(Level.INFO, e.getMessage());
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                return result;
            } finally {
                this.releaseLock();

            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDhcpStatus");
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            return result;
        }
    }

    @Override
    public RFIDResults setLogLevel(int readerHandle, Level level) {
        // Applies the same level to the class logger and to the push and file loggers.
        // readerHandle is not used, and the result is always success.
        logger.setLevel(level);
        RFIDReader.pushLogger.setPushLevel(level);
        RFIDReader.pushLogger.setLevel(level);
        RFIDReader.fileLogger.setLevel(level);
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults getUniqueTagReport(int readerHandle, UNIQUE_TAG_REPORT_SETTING[] settings) {
        logger.log(Level.INFO, "GetUniqueTagReport");
        if (true == this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults status;
            try {
                this.sendConfigCommand(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);
                Command_setuniquereport command_setuniquereport = new Command_setuniquereport();
                // Passing the command object lets getStatus fill it from the reply, and its enable
                // and disable flags are read next; calls that need only the result pass null.
                status = this.getStatus("setuniquereport", command_setuniquereport);
                if(status == RFIDResults.RFID_API_SUCCESS){
                    if(command_setuniquereport.getenable()){
                        settings[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
                    }else if(command_setuniquereport.getdisable()){
                        settings[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
                    }
                }
                logger.log(Level.INFO, "GetUniqueTagReport result : "+status);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching uniqueReport settings", e);
                logger.log(Level.INFO, e.getMessage());
                status = RFIDResults.RFID_COMM_SEND_ERROR;
                return status;
            } finally {
                this.releaseLock();
            }

            return status;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults setTriggerMode(int readerHandle, ENUM_TRIGGER_MODE mode) {
        // Only acts when the MODEL_NAME property contains "RFD8500". Any other model, or no
        // MODEL_NAME at all, returns success without sending anything. No lock is taken here.
        if(SystemInfo.properties.containsKey("MODEL_NAME")){
            if(SystemInfo.properties.get("MODEL_NAME").contains("RFD8500")){
                SetAttribute attribute = new SetAttribute();
                // Writes attribute 1664 as type "B" at offset 0, with value "1" for BARCODE_MODE
                // and "0" for every other mode.
                attribute.setAttnum(1664);
                attribute.setAtttype("B");
                if(mode == ENUM_TRIGGER_MODE.BARCODE_MODE)
                    attribute.setAttvalue("1");
                else
                    attribute.setAttvalue("0");
                attribute.setOffset(0);
                return this.setAttribute(readerHandle, attribute);
            }
        }
        return RFIDResults.RFID_API_SUCCESS;

    }

    @Override
    public RFIDResults setUniqueTagReport(int readerHandle, boolean enable) {
        logger.log(Level.INFO, "SetUniqueTagReport");
        if (true == this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults status;
            try {
                if (enable) {
                    Command_setuniquereport command_setuniquereport = new Command_setuniquereport();
                    command_setuniquereport.setenable(true);
                    this.sendCommand(command_setuniquereport);
                    status = this.getStatus("setuniquereport", (Command)null);
                } else {
                    Command_setuniquereport command_setuniquereport = new Command_setuniquereport();
                    command_setuniquereport.setdisable(true);
                    this.sendCommand(command_setuniquereport);
                    status = this.getStatus("setuniquereport", (Command)null);
                    if (status == RFIDResults.RFID_API_SUCCESS) {
                        Command_PurgeTags purgeTags = new Command_PurgeTags();
                        this.sendCommand(purgeTags);
                        status = this.getStatus("PurgeTags", (Command)null);
                    }
                }

                logger.log(Level.INFO, "SetUniqueTagReport result : "+status);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending command", e);
                logger.log(Level.INFO, e.getMessage());
                status = RFIDResults.RFID_COMM_SEND_ERROR;
                return status;
            } finally {
                this.releaseLock();
            }

            return status;

        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults addOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        logger.log(Level.INFO, "AddOperationToAccessSequence");
        if (true == this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;

            RFIDResults returnValue;
            try {
                if(this.accessOperations.size() < 10) {
                    this.accessOperations.add(operation);
                } else {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }
                returnValue = result;
                logger.log(Level.INFO, "AddOperationToAccessSequence result : "+result);
            } catch (Exception e) {
                logger.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", e);
                logger.log(Level.INFO, e.getMessage());
                returnValue = RFIDResults.RFID_COMM_SEND_ERROR;
                return returnValue;
            } finally {
                this.releaseLock();
            }

            return returnValue;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults deleteOperationFromAccessSequence(int readerHandle, int index) {
        logger.log(Level.INFO, "DeleteOperationFromAccessSequence");
        if (true == this.tryAcquireLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;

            RFIDResults errorResult;
            try {
                // An index of -1 removes all operations
                if(index == -1) {
                    this.clearAccessOperations();
                } else if(index >= 0) {
                    this.accessOperations.remove(index);
                }
                logger.log(Level.INFO, "DeleteOperationFromAccessSequence result : "+result);
            } catch (Exception e) {
                logger.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", e);
                logger.log(Level.INFO, e.getMessage());
                errorResult = RFIDResults.RFID_COMM_SEND_ERROR;
                return errorResult;
            } finally {
                this.releaseLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults connect(String address) {
        logger.log(Level.INFO, "Connect");
        this.eventQueue.clear();
        this.messageQueue.clear();
        this.responseQueue2.clear();
        this.responseQueue.clear();
        SystemInfo.connected = false;
        SystemInfo.properties.clear();
        batchModeActive = false;
        accessSequenceFlag = false;
        abortRequested = false;
        batchModeFlag = false;
        antennaSwitching = false;
        blockErasing = false;
        blockPermalocking = false;
        lastInventoryResult = false;
        doSelect = false;
        // The lock is released even though this call never acquired it, so a lock left held from
        // an earlier session does not block the new one.
        this.releaseLock();
        return this.connectReader(address);
    }

    @Override
    public void release() {
        this.releaseLock();
    }

    @Override
    public RFIDResults reConnect(String address) {
        logger.log(Level.INFO, "ReConnect");
        this.eventQueue.clear();
        this.messageQueue.clear();
        this.responseQueue2.clear();
        this.responseQueue.clear();
        SystemInfo.connected = false;
        RFIDResults connectResult = this.connectReader(address);
        RFIDResults result = connectResult;
        if (connectResult == RFIDResults.RFID_API_SUCCESS) {
            if (this.tryAcquireLock()) {
                this.logError(RFIDResults.RFID_API_SUCCESS, "");

                try {
                    // After a successful connect, reads the current regulatory setting under the
                    // lock. A region equal to "NA", ignoring case, turns success into
                    // RFID_READER_REGION_NOT_CONFIGURED.
                    this.sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                    Command_SetRegulatory regulatory = new Command_SetRegulatory();
                    result = this.getStatus("SetRegulatory",regulatory);
                    if(result == RFIDResults.RFID_API_SUCCESS && regulatory.getregion().equalsIgnoreCase("NA")){
                        result = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                        // This early return, and the ones in the catch and lock-failure branches,
                        // skip the result log at the end of the method.
                        return result;
                    }
                } catch (IOException e) {
                    logger.log(Level.WARNING, "Exception occurred to reconnect", e);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
                    result = RFIDResults.RFID_COMM_SEND_ERROR;
                    return result;
                } finally {
                    this.releaseLock();
                }
            } else {
                this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
                result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
                return result;
            }
        }

        logger.log(Level.INFO, "ReConnect result : "+result);
        return result;
    }

    @Override
    protected int takeEventType() throws InterruptedException {
        try {
            // Each event type in the queue is followed by its payload values
            RFID_EVENT_TYPE eventType = (RFID_EVENT_TYPE) this.eventQueue.take();
            synchronized(this.eventLock) {
                if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                    // Any trigger id other than TRIGGER_PRESS, including null, gives 0.
                    this.pendingId = (this.eventQueue.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS ? new Integer(1) : new Integer(0));
                    ENUM_TRIGGER_TYPE triggerType = (ENUM_TRIGGER_TYPE)this.eventQueue.take();
                    if (triggerType == ENUM_TRIGGER_TYPE.TRIGGER_RFID) {
                        this.cachedSession = new Integer(0);
                    } else if (triggerType == ENUM_TRIGGER_TYPE.TRIGGER_SCAN) {
                        this.cachedSession = new Integer(1);
                    } else if (triggerType == ENUM_TRIGGER_TYPE.TRIGGER_DUAL) {
                        this.cachedSession = new Integer(2);
                    }
                } else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                    this.batchModeEvent = new BATCH_MODE_EVENT();
                    this.batchModeEvent.setCount(Integer.valueOf(0));
                    // The count is always set to 0, and active is true only when the taken Integer
                    // equals 1.
                    this.batchModeEvent.setActive((Integer)this.eventQueue.take() == 1 ? true : false);
                } else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                    this.operationEndSummary = new OPERATION_END_SUMMARY();
                    this.operationEndSummary.setTotalRounds((Integer)this.eventQueue.take());
                    this.operationEndSummary.setTotalTags((Integer)this.eventQueue.take());
                    this.operationEndSummary.setTotalTimeuS((Long)this.eventQueue.take());
                } else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                    this.powerEvent = new POWER_EVENT();
                    this.powerEvent.setCause((String)this.eventQueue.take());
                    this.powerEvent.setVoltage((Float)this.eventQueue.take());
                    this.powerEvent.setCurrent((Float)this.eventQueue.take());
                    this.powerEvent.setPower((Float)this.eventQueue.take());
                } else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                    this.batteryEvent = new BATTERY_EVENT();
                    this.batteryEvent.setCause((String)this.eventQueue.take());
                    this.batteryEvent.setLevel((Integer)this.eventQueue.take());
                    this.batteryEvent.setCharging((Boolean)this.eventQueue.take());
                } else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
                    this.wpaEvent = new WPA_EVENT();
                    this.wpaEvent.setType((String)this.eventQueue.take());
                    // The ssid is taken only if another value is already queued when this check
                    // runs.
                    if (!this.eventQueue.isEmpty()) {
                        this.wpaEvent.setssid((String)this.eventQueue.take());
                    }
                } else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                    // A temperature alarm is stored in the batchState field, with its source,
                    // current temperature and ambient temperature in that order.
                    this.batchState = new BatchState();
                    this.batchState.setSource((String)this.eventQueue.take());
                    this.batchState.setCurrentTemperature((Integer)this.eventQueue.take());
                    this.batchState.setAmbientTemperature((Integer)this.eventQueue.take());
                } else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    if (lastInventoryResult) {
                        synchronized(this.inventoryStopMonitor) {
                            this.inventoryStopSignal = true;
                            // notify wakes at most one thread waiting on inventoryStopMonitor.
                            this.inventoryStopMonitor.notify();
                        }
                    }
                } else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                    this.disconnectionEvent = new DISCONNECTION_EVENT_DATA();
                    this.disconnectionEvent.setReason((String)this.eventQueue.take());
                }

                // While filtering, inventory start/stop events are suppressed, except the first start after an abort
                if (this.filterInventoryEvents && (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT || eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT)) {
                    if (this.aborted && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
                        this.aborted = false;
                    } else {
                        // The suppressed value is returned before the log line below, so
                        // suppressed events are not logged.
                        return RFID_EVENT_TYPE.SUPPRESSED_EVENT.getValue();
                    }
                }
            }

            logger.log(Level.INFO, "eventType value : "+eventType.getValue());
            return eventType.getValue();
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
            throw e;
        }
    }

    static {
        // Every instance shares the single RFIDReader.LOGGER as its logger.
        logger = RFIDReader.LOGGER;
    }

    /**
     * Declaration order fixes the ordinals, from REALTIMELOGGER_STATE at 0 to
     * INTERNALFLASHLOGSTATE at 7.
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
}
