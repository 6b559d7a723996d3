/*
 * Turns the reader's ASCII protocol replies and transport notifications into RFIDResults values
 * and event data for the layer above. Pending event payloads sit in one nullable field per event
 * type, guarded by eventLock. getEventData copies the matching payload into the caller's event
 * object and clears the field, so each payload is handed out once. getStatus takes the next reply
 * for a named command and maps it to a result, either from the reader's status text or by copying
 * an echoed command into the caller's command object. A transport disconnect puts a disconnection
 * event on eventQueue and a synthetic READER_DISCONNECTION status on messageQueue. Apart from
 * reset and setTimeouts, the other reader functions are overridden to report
 * RFID_READER_FUNCTION_UNSUPPORTED.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Response_Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

// ASCII protocol handling: fetching event data, turning reader status replies into results,
// reset, transport notifications, and overrides that report functions as unsupported.
class ReaderCommandHandler extends ReaderBase {

    /**
     * Refers to the reader-wide logger, so messages from this handler go to the same log as the
     * rest of the reader code.
     */
    public static final RFIDLogger logger = RFIDReader.LOGGER;

    /**
     * Milliseconds. It defaults to 6000, but after setTimeouts(handle, 3000) it becomes 3500.
     */
    private int responseTimeout = 6000;
    /**
     * Milliseconds. setTimeouts replaces it with the value given, so the 1000 ms gap between the
     * two defaults becomes 500 after any call.
     */
    private int accessTimeout = 5000;
    private ReaderTransport transport;
    /**
     * Parsed protocol messages. getStatus clears it after an unknown-error outcome, and a
     * transport disconnect puts a synthetic status onto it.
     */
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    /**
     * A disconnect notification puts two entries here: the DISCONNECTION_EVENT type first, then
     * the transport's value string.
     */
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<>();
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<>();

    // Event data
    private Integer pendingId = null;
    /**
     * Trigger type that goes with a handheld trigger event. getEventData reads it together with
     * pendingId and clears it after use.
     */
    private Integer cachedSession = null;
    /**
     * Like the slots below, this holds one pending payload of its type, or null. getEventData
     * nulls it after copying, so a second request for the same type with nothing new stored
     * returns RFID_API_UNKNOWN_ERROR.
     */
    private BATCH_MODE_EVENT batchModeEvent = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private POWER_EVENT powerEvent = null;
    private BATTERY_EVENT batteryEvent = null;
    private DISCONNECTION_EVENT_DATA disconnectionEvent = null;
    private WPA_EVENT wpaEvent = null;
    /**
     * Slot for the pending temperature-alarm payload. getEventData reads its source, current
     * temperature and alarm level for TEMPERATURE_ALARM_EVENT.
     */
    private TemperatureAlarmInfo batchState = null;

    /**
     * Guards the event slots, so reading a payload and nulling it happen as one step against any
     * other code that locks on the same object.
     */
    private Object eventLock = new Object();

    /**
     * Copies the stored payload for the requested event type into eventData. The caller must pass
     * the Events subclass that matches that type, or the cast throws ClassCastException. Returns
     * RFID_API_SUCCESS only when a slot of that type held a payload. Otherwise the result stays
     * RFID_API_UNKNOWN_ERROR, and that includes event types not listed here. The slot is cleared
     * inside the lock, so two callers cannot both receive the same payload.
     */
    @Override
    protected RFIDResults getEventData(int i, RFID_EVENT_TYPE rfid_event_type, Object eventData) {
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized (eventLock) {
            if (rfid_event_type == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                // This branch dereferences cachedSession too, so it relies on cachedSession being
                // set whenever pendingId is. When both are set, both branches run in one call, and
                // the second writes the same trigger type again before clearing it.
                if (pendingId != null) {
                    Events.HandheldTriggerEventData handheldTriggerEventData = (Events.HandheldTriggerEventData) eventData;
                    handheldTriggerEventData.setHandheldEvent(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(pendingId.intValue()));
                    handheldTriggerEventData.setHandheldTriggerType(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(cachedSession.intValue()));
                    pendingId = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
                // Also runs alone when only the trigger type is pending. The event field of
                // eventData is then left as the caller passed it, and only the trigger type is
                // updated.
                if (cachedSession != null) {
                    Events.HandheldTriggerEventData handheldTriggerEventData = (Events.HandheldTriggerEventData) eventData;
                    handheldTriggerEventData.setHandheldTriggerType(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(cachedSession.intValue()));
                    cachedSession = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (rfid_event_type == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                if (batchModeEvent != null) {
                    Events.BatchModeEventData batchModeEventData = (Events.BatchModeEventData) eventData;
                    // The reader's numeric mode code is mapped back to a BATCH_MODE constant, and
                    // the repeat-trigger flag is passed through unchanged.
                    batchModeEventData.setBatchModeData((BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(batchModeEvent.getBATCH_MODE().intValue()), batchModeEvent.getRepeatTrigger());
                    batchModeEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (rfid_event_type == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                if (operationEndSummary != null) {
                    Events.OperationEndSummaryData operationEndSummaryEventData = (Events.OperationEndSummaryData) eventData;
                    // Total time, tag count and round count are copied in one call, and the slot
                    // is emptied afterwards.
                    operationEndSummaryEventData.setSummary(operationEndSummary.getTotalTimeuS(), operationEndSummary.getTotalTags(), operationEndSummary.getTotalRounds());
                    operationEndSummary = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (rfid_event_type == RFID_EVENT_TYPE.POWER_EVENT) {
                if (powerEvent != null) {
                    Events.PowerData powerEventData = (Events.PowerData) eventData;
                    // Cause, voltage, current and power are passed in this order from the stored
                    // power payload.
                    powerEventData.setPowerData(
                            powerEvent.getCause(),
                            powerEvent.getVoltage(),
                            powerEvent.getCurrent(),
                            powerEvent.getPower()
                    );
                    powerEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (rfid_event_type == RFID_EVENT_TYPE.BATTERY_EVENT) {
                if (batteryEvent != null) {
                    Events.BatteryData batteryEventData = (Events.BatteryData) eventData;
                    batteryEventData.setBatteryData(batteryEvent.getCause(), batteryEvent.getLevel(), batteryEvent.getCharging());
                    batteryEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (rfid_event_type == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                if (batchState != null) {
                    Events.TemperatureAlarmData temperatureAlarmEventData = (Events.TemperatureAlarmData) eventData;
                    // Source, current temperature and alarm level come from the temperature-alarm
                    // slot, which is then emptied.
                    temperatureAlarmEventData.setAlarmData(batchState.getSource(), batchState.getCurrentTemperature(), batchState.getAlarmLevel());
                    batchState = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (rfid_event_type == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                if (disconnectionEvent != null) {
                    Events.DisconnectionEventData disconnectionEventData = (Events.DisconnectionEventData) eventData;
                    // The stored payload is marked reader-initiated before it is passed on,
                    // replacing whatever eventInfo it held.
                    disconnectionEvent.eventInfo = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                    disconnectionEventData.setDisconnectionEventData(disconnectionEvent);
                    disconnectionEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (rfid_event_type == RFID_EVENT_TYPE.WPA_EVENT) {
                if (wpaEvent != null) {
                    Events.WPAEventData wpaEventData = (Events.WPAEventData) eventData;
                    // Only the type and SSID of the WPA payload are forwarded.
                    wpaEventData.setWpaEventData(wpaEvent.getType(), wpaEvent.getssid());
                    wpaEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
        }

        // Logged after the lock is released, for hits and misses alike, together with the
        // requested type.
        logger.log(Level.INFO, "GetEventData result : " + result + " eventType " + rfid_event_type);
        return result;
    }


    /**
     * Checking Command responses and status
     *
     * @param command which command response to be verified
     * @param cmdSend command to be filled from the reply, or null
     * @return result of command
     */
    protected RFIDResults getStatus(String command, Command cmdSend) {
        Object res;
        logger.log(Level.INFO, "RFIDPROTOAscii: GetStatus " + command + " " + cmdSend);
        // takeResponse is given the command name. A null return is treated as no reply and
        // reported as RFID_API_COMMAND_TIMEOUT, with no queue cleared.
        res = takeResponse(command);
        if (res == null) {
            logger.log(Level.WARNING, "RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT"
                    + command + " size " + messageQueue.size());
            // logError records the failing result with a message before it is returned. Each
            // failure path below does the same, while the success returns skip it.
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }
        // A reply comes in one of two shapes: a Response_Status that carries text for a named
        // command, or a Command echo whose fields hold the values the reader returned.
        boolean isStatusResponse = res instanceof Response_Status;
        if (isStatusResponse) {
            Response_Status statusRes = (Response_Status) res;
            logger.log(Level.INFO, "RFIDPROTOAscii: GetStatus:" + command + " status " + statusRes.Status);
            // A mismatch is only logged here. The next test routes it: a mismatched status ends as
            // RFID_COMM_NO_CONNECTION if it is the disconnect marker, and as
            // RFID_API_UNKNOWN_ERROR otherwise.
            if (!command.equalsIgnoreCase(statusRes.command.trim())) {
                logger.log(Level.INFO, "RFIDPROTOAscii: Command mismatch " + command + " size " + messageQueue.size() + " status command " + statusRes.command.trim());
            }
            // The command name and status text are compared ignoring case, but some branches also
            // require an exact-case command through equals. For example, command "Connect" with
            // status "connection successful" returns success. Command "connect" with the same
            // status falls through to the unknown-error branch.
            if (command.equalsIgnoreCase(statusRes.command.trim())) {
                // "OK" counts as success whatever command was awaited.
                if (statusRes.Status.equalsIgnoreCase("OK")) {
                    return RFIDResults.RFID_API_SUCCESS;
                }

                else if (command.equals("abort") && statusRes.Status.equalsIgnoreCase("No Radio Operation in Progress")) {
                    logError(RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS, statusRes.Status);
                    return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
                } else if (statusRes.Status.equalsIgnoreCase("Command Not Allowed- Region Not Set")) {
                    logError(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, statusRes.Status);
                    return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                } else if (command.equals("Inventory") && statusRes.Status.equalsIgnoreCase("Inventory Started in Batch Mode")) {
                    logError(RFIDResults.RFID_BATCHMODE_IN_PROGRESS, statusRes.Status);
                    return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                } else if (command.equals("Connect") && statusRes.Status.equalsIgnoreCase("Connection Successful")) {
                    return RFIDResults.RFID_API_SUCCESS;
                } else if (command.equals("Connect") && statusRes.Status.equalsIgnoreCase("Password mismatch error")) {
                    logError(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, statusRes.Status);
                    return RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
                } else if (statusRes.Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled")) {
                    logError(RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR, statusRes.Status);
                    return RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
                } else if (statusRes.Status.equalsIgnoreCase("Operation in progress-command not allowed")) {
                    logError(RFIDResults.RFID_OPERATION_IN_PROGRESS, statusRes.Status);
                    return RFIDResults.RFID_OPERATION_IN_PROGRESS;
                } else if (statusRes.Status.equalsIgnoreCase("Max Limit reached for Access Sequence")) {
                    logError(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, statusRes.Status);
                    return RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                } else if (statusRes.Status.equalsIgnoreCase("Charging in Progress-Command Not allowed")) {
                    logError(RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED, statusRes.Status);
                    return RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED;
                } else if (statusRes.Status.equalsIgnoreCase("Option Not Allowed for this Command")) {
                    logError(RFIDResults.RFID_API_OPTION_NOT_ALLOWED, statusRes.Status);
                    return RFIDResults.RFID_API_OPTION_NOT_ALLOWED;
                } else {
                    // Any status text not matched above ends here, so a new reader message needs
                    // its own branch to get a specific result.
                    logger.log(Level.WARNING, "GetStatus " + command + " RFID_API_UNKNOWN_ERROR " + statusRes.Status);
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, statusRes.Status);
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            }
            else if (statusRes.Status.equalsIgnoreCase("READER_DISCONNECTION")) {
                // This is the marker handleTransportNotification queues on disconnect. It is
                // matched by its status text alone, whatever command was awaited.
                logger.log(Level.WARNING, "GetStatus " + command + " RFID_COMM_NO_CONNECTION ");
                logError(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader disconnected");
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            }
        }
        else if (res instanceof Command) {
            // With no command object to fill, any Command reply counts as success, whatever its
            // type.
            if (cmdSend != null) {
                Command responseCommand = (Command) res;
                // The echo is accepted only when its command type equals that of the sent command.
                // Its text form is then parsed back into cmdSend, so the caller reads the results
                // from the object it passed in.
                if (cmdSend.getCommandType() == responseCommand.getCommandType()) {
                    // A SetSelectRecords echo with a null SelectRecord is still success, but it
                    // leaves cmdSend untouched, so the caller keeps the records it sent.
                    if(command.equals("SetSelectRecords") &&  ((Command_SetSelectRecords) res).SelectRecord == null){
                        // do nothing
                    }
                    else {
                        cmdSend.FromString(responseCommand.ToString());
                    }

                    return RFIDResults.RFID_API_SUCCESS;
                } else {
                    logger.log(Level.WARNING, "GetStatus " + command + " RFID_API_UNKNOWN_ERROR " + responseCommand.ToString());
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, responseCommand.ToString());
                    // Need to clear any other stray responses
                    messageQueue.clear();
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            } else {
                return RFIDResults.RFID_API_SUCCESS;
            }
        }
        // Reached for a mismatched status that is not the disconnect marker, or for a reply that
        // is neither a status nor a Command. Only the status case gets the extra log line.
        if (isStatusResponse) {
            logger.log(Level.INFO, "RFID_API_UNKNOWN_ERROR " + command + " res " + ((Response_Status)res).Status + " size " + messageQueue.size() );
        }
        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Unknown error");
        logger.log(Level.WARNING, "GetStatus " + command + " RFID_API_UNKNOWN_ERROR " + cmdSend);
        // Need to clear any other stray responses
        messageQueue.clear();
        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }

    /**
     * Reset of reader
     *
     * @param handle connection handle
     * @return result of command
     */
    @Override
    public RFIDResults reset(int handle) {
        logger.log(Level.INFO, "Reset " + handle);
        RFIDResults result;
        try {
            // The reset is sent first, and then its reply is awaited under the name "Reset". With
            // a null command object, a Command echo is also taken as success.
            sendCommand(new Command_Reset());
            result = getStatus("Reset", (Command) null);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending Reset command", e);
            // Only send failures are caught here. A missing reply comes back from getStatus as
            // RFID_API_COMMAND_TIMEOUT instead.
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending Reset command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        logger.log(Level.INFO, "Reset result : " + result);
        return result;
    }

    /**
     * receives transport notifications
     *
     * @param command notification name
     * @param value   transport information
     */
    @Override
    public void handleTransportNotification(String command, String value) {
        logger.log(Level.INFO, "NotificationsFromTransport: ", command + " " + value);
        // Only "disconnected" is acted on. Any other notification is just logged.
        switch (command) {
            case "disconnected":
                try {
                    if (eventQueue != null)
                    {
                        // The event type goes in before its transport info, so the two entries sit
                        // in the queue in that order.
                        eventQueue.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                        eventQueue.put(value); // transport info
                        // The synthetic status uses READER_DISCONNECTION as both command and
                        // status. That is the form getStatus maps to RFID_COMM_NO_CONNECTION when
                        // it receives it.
                        Response_Status connection_status = new Response_Status();
                        connection_status.command = "READER_DISCONNECTION";
                        connection_status.Status = "READER_DISCONNECTION";
                        messageQueue.put(connection_status);

                    }
                } catch (InterruptedException e) {
                    // An interrupt during a put is logged, and the remaining puts are skipped.
                    // Entries already put stay queued.
                    logger.log(Level.INFO, e.getMessage());
                } catch (NullPointerException e)
                {

                }
                break;
        }
    }

    /**
     * Sets the command timeout; the response timeout is kept 500 ms longer.
     *
     * @param txTimeoutMS integer to set the time out value
     * @return A RFIDResults value specifying an error condition, such as RFID_API_SUCCESS
     */
    @Override
    public RFIDResults setTimeouts(int handle, int txTimeoutMS) {

        // handle is ignored, and no range check is made, so zero or negative values are stored as
        // given. For example, 2000 gives 2000 and 2500. A value within 500 of Integer.MAX_VALUE
        // makes the sum wrap, so responseTimeout becomes negative.
        accessTimeout = txTimeoutMS;
        responseTimeout = txTimeoutMS + 500;
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Connection to the reader; not supported here.
     *
     * @param readerId   connection handle
     * @param loginInfo  connection object
     * @param readerType type of the reader
     * @return result of command
     */
    @Override
    public RFIDResults connect(int[] readerId, LoginInfo loginInfo, READER_TYPE readerType) {
        // readerId is not written, so callers get no handle from it after this call.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * This and every override below return the unsupported result without reading their arguments.
     * They write nothing into any array or object passed in, so callers get no data back.
     */
    @Override
    public RFIDResults setPower(int handle, short power) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setFieldValues(int handle, String[] fields, int[] values) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setStringConfig(int handle, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults applyStringConfig(int handle, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setStringPairConfig(int handle, String value, String value1, boolean skipRClient) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults applyStringPairConfig(int handle, String value, String value1) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults getFieldValues(int handle, String[] value, int[] value1) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The SYSTEMTIME argument is left as passed, so any value in it afterwards is the caller's
     * own.
     */
    @Override
    public RFIDResults getSystemTime(int handle, SYSTEMTIME systemtime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults setSystemTime(int handle, SYSTEMTIME systemtime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * readerInfo is not filled in, and its fields keep whatever the caller set.
     */
    @Override
    public RFIDResults getReaderInfo(int handle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setReaderInfo(int handle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults restartReader(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getCommunicationStandards(int handle, String s, ArrayList<CommunicationStandardInfo> infoArrayList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getInfoStrings(int handle, ArrayList<String> infoStringList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults updateConfigEntry(String s, String s1) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * lengthNeeded and noOfBonds keep their prior contents.
     */
    @Override
    protected RFIDResults getBondCount(int handle, int[] lengthNeeded, int[] noOfBonds) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getBondSerials(int handle, int noOfBonds, int[] bondSerials) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setLedInfo(int handle, LedInfo ledInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getCableLossCompensation(int handle, CableLossCompensation[] cableLossCompensations) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    protected RFIDResults setCableLossCompensation(int handle, CableLossCompensation cableLossCompensation) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    protected RFIDResults restoreDefaults(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    /**
     * The healthStatus and errorCode arrays are left untouched.
     */
    @Override
    protected RFIDResults getHealthStatus(int handle, SERVICE_ID serviceId, HEALTH_STATUS[] healthStatus, int[] errorCode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    protected RFIDResults getSystemInfo(int handle, SystemInfo systemInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setLlrpConnectionConfig(int handle, LLRPConnectionConfig rfidLLRPConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getLlrpConnectionConfig(int handle, LLRPConnectionConfig config) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getReaderStatistics(int handle, short volume, ReaderStatistics readerStatistics) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    protected RFIDResults updateSoftware(int handle, SoftwareUpdateInfo updateInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getUpdateStatus(int handle, UpdateStatus updateStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    protected RFIDResults getFailedUpdates(int handle, boolean isCustomFw, int[] failedUpdate) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    public RFIDResults writeSpecificField(int handle, String associationList, TagAccess.WriteSpecificFieldAccessParams writeAccessParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    public RFIDResults getGpiPortStates(int handle, int port, boolean[] pinConfigs, GPI_PORT_STATE[] gpiStates) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    public RFIDResults getPortStates(int handle, int port, boolean[] state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    public RFIDResults setPortState(int handle, int port, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    public RFIDResults setPortSwitch(int handle, int port, boolean switchData) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    public RFIDResults shutdownReader(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    public RFIDResults setConnectionMode(boolean connect) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    /**
     * The application-control methods return int rather than RFIDResults. They hand back the
     * numeric value of the unsupported result through getValue.
     */
    @Override
    protected int startApplication(int handle, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    ;

    @Override
    protected int stopApplication(int handle, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    ;

    @Override
    protected int installApplication(int handle, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    ;

    @Override
    protected int uninstallApplication(int handle, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    ;

    @Override
    protected int getApplicationRunStatus(int handle, String value, RUN_STATUS value1) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    ;

    @Override
    protected int setApplicationAutostart(int handle, String value, boolean value1) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
    }

    ;

    @Override
    protected RFIDResults getReadPointStatuses(int handle, short antenna, READPOINT_STATUS[] readpointStatuses) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getReadPointStatus(int handle, short antenna, READPOINT_STATUS readpointCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * readpointCount is not written, so its first element keeps the caller's initial value.
     */
    @Override
    protected RFIDResults getReadPointCount(int handle, int[] readpointCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    /**
     * Neither refReceivedSignal nor receivedSignal is written.
     */
    @Override
    public RFIDResults getReceivedSignal(int handle, short readPointId, boolean[] refReceivedSignal, int[] receivedSignal) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * No update is started, and nothing at the given Uri, folder or file list is read.
     */
    @Override
    public RFIDResults updateFirmware(int handle, Uri uri, Context
            context, String folderName, boolean isCustomFw) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    protected RFIDResults checkFirmwareVersion(int handle, Context context, String version) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    @Override
    protected RFIDResults updateSoftwareFromFiles(int handle, SoftwareUpdateInfo update, Context context, List<Uri> fileLoc) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    ;

    /**
     * Constants of a nested enum. Their ordinals follow declaration order, so inserting a constant
     * shifts the ordinals of those after it.
     */
    enum LoggerState {
        REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE,
    }
}
