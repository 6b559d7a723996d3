package com.zebra.rfid.api3;
import android.os.SystemClock;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {

    protected static boolean syncReadWait = false;
    protected static boolean syncWriteWait = false;
    protected static boolean syncLockWait = false;
    protected static boolean syncKillWait = false;
    protected static boolean syncBlockWriteWait = false;
    protected static boolean syncBlockEraseWait = false;
    protected static boolean syncBlockPermaLockWait = false;
    private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
    private static Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
    private static Boolean restoreTriggers = false;
    private static boolean prefilterCheck = false;

    private ASCIIHelper AsciiHelper;

    private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> wifiResponseMsgQueue = new LinkedBlockingQueue<>();
    /**
     * Bounded to 120000 tag responses; every other queue here is unbounded.
     */
    private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<>(120000);

    private Integer HHeventData = null;
    private Integer HHeventType = null;
    private BATCH_MODE_EVENT BMeventData = null;
    private OPERATION_END_SUMMARY operation_end_summary = null;
    private POWER_EVENT power_event = null;
    private BATTERY_EVENT battery_event = null;
    private CRADLE_EVENT cradle_event = null;

    private DISCONNECTION_EVENT_DATA disconnect_event = null;
    private WPA_EVENT wpa_event = null;

    private TEMPERATURE_ALARM_DATA temperature_event = null;

    private Object lockEventData = new Object();
    private boolean internalAccessOperation = false;

    private Boolean stopEventAccessWait = null;
    private Object stopEventAccess = new Object();
    private boolean firstStartEvent = false;

    /**
     * Protection with finger rest
     */
    private boolean fingerRestMode;
    private int fingerRestTime;

    private INFO_EVENT info_event = null;

    private boolean lock = false;
    private long lastEventTime = 0;
    private long lastEventTimeUnlcok = 0;

    /**
     * Both query commands are sent before either response is read, so both responses must be
     * consumed to keep the status stream in step. GetStatus fills the static setStartTrigger and
     * setStopTrigger, which the restore paths send back later.
     */
    private RFIDResults storeOrignalTriggerSettings() {
        RFIDResults results;
        try {
            sendCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            sendCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        results = GetStatus("SetStartTrigger", setStartTrigger);

        if (results == RFIDResults.RFID_API_SUCCESS) {
            results = GetStatus("SetStopTrigger", setStopTrigger);
        } else {
            // now making sure you are getting stopTrigger command response for saving it
            GetStatus("SetStopTrigger", setStopTrigger);
        }

        return results;
    }

    private void sendStartTriggerCommand(boolean restore) {
        // The temporary start trigger starts at once and ignores the handheld trigger;
        // restoreTriggers is set only when the send did not throw.
        if (!restore) {
            Command_SetStartTrigger startTrigger = new Command_SetStartTrigger();
            startTrigger.setStartDelay(0L);
            startTrigger.setNoRepeat(true);
            startTrigger.setRepeat(false);
            startTrigger.setIgnoreHandHeldTrigger(true);
            startTrigger.setStartOnHandHeldTrigger(false);
            try {
                sendCommand(startTrigger);
                restoreTriggers = true;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        } else {
            try {
                sendCommand(setStartTrigger);
            } catch (IOException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }


    }

    /**
     * The temporary stop trigger ends the operation after one access or on timeout, with tag count
     * and inventory count stopping turned off.
     */
    private void sendStopTriggerCommand(boolean restore, int timeout) {
        if (!restore) {
            Command_SetStopTrigger stopTrigger = new Command_SetStopTrigger();
            stopTrigger.setStopOnHandHeldTrigger(false);
            stopTrigger.setEnableStopOntagcount(false);
            stopTrigger.setDisableStopOntagcount(true);
            stopTrigger.setStopTagCount(0L);
            stopTrigger.setEnableStopOnTimeout(true);
            stopTrigger.setDisableStopOnTimeout(false);
            stopTrigger.setEnableStopOnInventoryCount(false);
            stopTrigger.setDisableStoponInventoryCount(true);
            stopTrigger.setStopTimeout(timeout);
            stopTrigger.setStopInventoryCount(0L);
            // FORCING ONE ACCESS
            stopTrigger.setenableStopOnAccessCount(true);
            stopTrigger.setStopAccessCount(1);

            try {
                sendCommand(stopTrigger);
                restoreTriggers = true;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        } else {
            try {
                sendCommand(setStopTrigger);
            } catch (IOException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }


    }

    /**
     * The wait flags and trigger state are static and shared by every instance, so they are reset
     * here together with the queues, so that a stale event or flag from an earlier session is not
     * read in this one.
     */
    public RFIDResults Connect(String password, int timeOut) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
        responseEvent.clear();
        responseStatusMessages.clear();
        responseTagDataMessages.clear();
        wifiResponseMsgQueue.clear();
        ASCIIHelper.BatchModeRunning = false;
        ASCIIHelper.capabilities.clear();
        syncReadWait = false;
        syncWriteWait = false;
        syncLockWait = false;
        syncKillWait = false;
        syncBlockWriteWait = false;
        syncBlockEraseWait = false;
        syncBlockPermaLockWait = false;
        restoreTriggers = false;
        prefilterCheck = false;
        // Released here in case an earlier session left the API lock held.
        unLockApi();

        return ReaderConnected(password);

    }

    /**
     * Same reset as Connect.
     */
    public RFIDResults ConnectForCSP(String password, int timeOut) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
        responseEvent.clear();
        responseStatusMessages.clear();
        responseTagDataMessages.clear();
        wifiResponseMsgQueue.clear();
        ASCIIHelper.BatchModeRunning = false;
        ASCIIHelper.capabilities.clear();
        syncReadWait = false;
        syncWriteWait = false;
        syncLockWait = false;
        syncKillWait = false;
        syncBlockWriteWait = false;
        syncBlockEraseWait = false;
        syncBlockPermaLockWait = false;
        restoreTriggers = false;
        prefilterCheck = false;
        unLockApi();

        return ReaderConnected(password);

    }

    public void Disconnect() {
        unLockApi();
    }

    /**
     * Unlike Connect, this keeps the capabilities and the static wait and trigger flags.
     */
    public RFIDResults ReConnect(String password) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect");
        responseEvent.clear();
        responseStatusMessages.clear();
        responseTagDataMessages.clear();
        wifiResponseMsgQueue.clear();
        ASCIIHelper.BatchModeRunning = false;
        RFIDResults results = ReaderConnected(password);

        if (results == RFIDResults.RFID_API_SUCCESS) {

            // When the lock cannot be taken, this returns without calling unLockApi.
            if (!lockApi()) {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
                return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }

            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
                results = GetStatus("SetRegulatory", setRegulatory);
                // A region of "NA", in any case, is reported as RFID_READER_REGION_NOT_CONFIGURED
                // even though the connection succeeded.
                if ((results == RFIDResults.RFID_API_SUCCESS) && setRegulatory.getregion().equalsIgnoreCase("NA")) {
                    return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                }
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "Exception occurred to reconnect", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every return from the try, including the region check, so the lock taken
                // above is always released.
                unLockApi();
            }

        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect result : " + results);
        return results;
    }

    protected int WaitForEventNotification() throws InterruptedException {
        RFID_EVENT_TYPE eventType;
        ASCIIProcessor.LOGGER.log(Level.INFO, "WaitForEventNotification");
        try {
            // Each event arrives as its type followed by its payload items in a fixed order on the
            // same queue, so every branch below must take exactly as many items, in the same order
            // and types, as the producer puts; one take too many or too few shifts every later
            // event and breaks the casts.
            eventType = (RFID_EVENT_TYPE) responseEvent.take();
            // The payload is read while holding lockEventData, so a GetEventData call for any
            // event type waits until the whole payload of this event has arrived.
            synchronized (lockEventData) {

                if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {

                    // In finger rest mode fingerRest decides HHeventData, which can then also be 2
                    // or 3 instead of only 1 for press and 0 for release.
                    if (fingerRestMode) {
                        if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
                            fingerRest(true);
                        } else
                            fingerRest(false);
                    } else {
                        if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
                            HHeventData = 1;
                        } else
                            HHeventData = 0;
                    }
                    // If the trigger type matches none of the three values, HHeventType keeps the
                    // value from the previous trigger event.
                    ENUM_TRIGGER_TYPE entt = (ENUM_TRIGGER_TYPE) responseEvent.take();
                    if (entt == ENUM_TRIGGER_TYPE.TRIGGER_RFID)
                        HHeventType = 0;
                    else if (entt == ENUM_TRIGGER_TYPE.TRIGGER_SCAN)
                        HHeventType = 1;
                    else if (entt == ENUM_TRIGGER_TYPE.TRIGGER_DUAL)
                        HHeventType = 2;

                } else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                    BMeventData = new BATCH_MODE_EVENT();
                    // The batch mode code is always 0 here; only the repeat flag comes from the
                    // payload, and it is true only when that item equals 1.
                    BMeventData.setBATCH_MODE(0);
                    if ((Integer) responseEvent.take() == 1)
                        BMeventData.setRepeatTrigger(true);
                    else
                        BMeventData.setRepeatTrigger(false);

                } else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {

                    operation_end_summary = new OPERATION_END_SUMMARY();
                    // Payload order is rounds, tags, then time as a Long, while
                    // setOperationEndSummaryData in GetEventData takes them as time, tags, rounds.
                    operation_end_summary.setTotalRounds((Integer) responseEvent.take());
                    operation_end_summary.setTotalTags((Integer) responseEvent.take());
                    operation_end_summary.setTotalTimeuS((Long) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                    power_event = new POWER_EVENT();
                    power_event.setCause((String) responseEvent.take());
                    power_event.setVoltage((Float) responseEvent.take());
                    power_event.setCurrent((Float) responseEvent.take());
                    power_event.setPower((Float) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                    battery_event = new BATTERY_EVENT();
                    battery_event.setCause((String) responseEvent.take());
                    battery_event.setLevel((Integer) responseEvent.take());
                    battery_event.setCharging((Boolean) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {

                    cradle_event = new CRADLE_EVENT();
                    cradle_event.setCause((String) responseEvent.take());
                    cradle_event.setOnCradle((Boolean) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
                    wpa_event = new WPA_EVENT();
                    wpa_event.setType((String) responseEvent.take());
                    // The SSID is optional and is taken only when another item is already queued;
                    // if it arrives after this check it is left for the next take, which reads it
                    // as an event type.
                    if (!responseEvent.isEmpty())
                        wpa_event.setssid((String) responseEvent.take());
                } else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                    temperature_event = new TEMPERATURE_ALARM_DATA();
                    temperature_event.setCause((String) responseEvent.take());
                    temperature_event.setAmbientTemp((Integer) responseEvent.take());
                    temperature_event.setPATemp((Integer) responseEvent.take());
                } else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    // If an access operation is in process(APIs used asynchronous) and temporary
                    // changes to triggers are made need to restore them with current values received from reader
                    if (restoreTriggers) {
                        synchronized (stopEventAccess) {
                            // The flag is set before notify so a waiter that checks
                            // stopEventAccessWait after the notify still sees the stop.
                            stopEventAccessWait = true;
                            stopEventAccess.notify();
                        }
                    }

                } else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {

                    info_event = new INFO_EVENT();
                    info_event.setCause((String) responseEvent.take());
                } else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                    disconnect_event = new DISCONNECTION_EVENT_DATA();
                    disconnect_event.setreadername((String) responseEvent.take());
                }

                // During an internal access operation inventory start and stop events are
                // swallowed and reported as INVALID_NO_EVENT, except one start event that passes
                // through while firstStartEvent is set; that start event clears the flag.
                if (internalAccessOperation && ((eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) || (eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT))) {
                    if (firstStartEvent && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT)
                        firstStartEvent = false;
                    else {
                        return RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue();
                    }
                }

            }
            ASCIIProcessor.LOGGER.log(Level.INFO, "eventType value : " + eventType.getValue());
            return (eventType.getValue());

        } catch (InterruptedException e) {
            // The interrupt is logged and rethrown so the caller's loop can stop.
            ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
            throw e;
        }

    }


    /**
     * Press and release report 1 and 0 as usual until a release comes more than fingerRestTime
     * seconds after its press; that locks and reports 3 on every later event. While locked, a
     * press held longer than the same threshold unlocks and reports 2 for that release. Example:
     * fingerRestTime 5 gives a threshold of 5000 ms; press at 10000 ms and release at 16000 ms
     * gives 6000 > 5000, so lock becomes true.
     */
    private void fingerRest(boolean on) {

        long passedTime = SystemClock.elapsedRealtime();

        boolean unLock = false;
        if (!lock) {
            if (on) {
                lastEventTime = passedTime;
            } else {
                passedTime -= lastEventTime;

                // fingerRestTime * 1000 is computed in int before the comparison with the long
                // elapsed time.
                if ((passedTime) > fingerRestTime * 1000) {
                    lock = true;
                }
            }
        } else {
            if (on) {
                lastEventTimeUnlcok = passedTime;
            } else {
                passedTime -= lastEventTimeUnlcok;

                // The unlock release is measured from the press seen while locked, kept apart from
                // lastEventTime.
                if ((passedTime) > fingerRestTime * 1000) {
                    unLock = true;
                    lock = false;
                }
            }
        }

        if (on && !lock) {
            HHeventData = 1;
        } else if (!on && !lock && !unLock) {
            HHeventData = 0;
        }

        if (lock) {
            HHeventData = 3;
        } else if (unLock) {
            HHeventData = 2;
        }

    }

    /**
     * Each event kind keeps only one pending value; a second event of the same kind before this
     * call overwrites the first, and a value is handed out once and then set to null. With nothing
     * pending, or an unlisted kind, the result stays RFID_API_UNKNOWN_ERROR.
     */
    protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized (lockEventData) {
            if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                if (HHeventData != null) {
                    IEvents.HandheldTriggerEventData handheldTriggerEvent = (IEvents.HandheldTriggerEventData) eventData;
                    handheldTriggerEvent.SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(HHeventData));
                    handheldTriggerEvent.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(HHeventType));

                    HHeventData = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                if (BMeventData != null) {
                    IEvents.BatchModeEventData batchModeEvent = (IEvents.BatchModeEventData) eventData;
                    batchModeEvent.setBatchModeData((BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(BMeventData.getBATCH_MODE()), BMeventData.getRepeatTrigger());

                    BMeventData = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                if (operation_end_summary != null) {
                    IEvents.OperationEndSummaryData operationEndSummaryData = (IEvents.OperationEndSummaryData) eventData;
                    operationEndSummaryData.setOperationEndSummaryData(operation_end_summary.getTotalTimeuS(), operation_end_summary.getTotalTags(), operation_end_summary.getTotalRounds());

                    operation_end_summary = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                if (power_event != null) {
                    IEvents.PowerData powerData = (IEvents.PowerData) eventData;
                    powerData.setPowerData(power_event.getCause(), power_event.getVoltage(), power_event.getCurrent(), power_event.getPower());

                    power_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                if (battery_event != null) {
                    IEvents.BatteryData batteryData = (IEvents.BatteryData) eventData;
                    batteryData.setBatteryData(battery_event.getCause(), battery_event.getLevel(), battery_event.getCharging());

                    battery_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                if (temperature_event != null) {
                    IEvents.TemperatureAlarmData temperatureAlarmData = (IEvents.TemperatureAlarmData) eventData;
                    temperatureAlarmData.setTemperatureAlarmData(temperature_event.getCause(), temperature_event.getAmbientTemp(), temperature_event.getPATemp());

                    temperature_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                if (disconnect_event != null) {
                    IEvents.DisconnectionEventData data = (IEvents.DisconnectionEventData) eventData;

                    // Send specific reason for disconnection
                    disconnect_event.eventInfo = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                    data.setDisconnectionEvent(disconnect_event);
                    disconnect_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {
                if (info_event != null) {
                    IEvents.InfoData infoData = (IEvents.InfoData) eventData;
                    infoData.setInfoData(info_event.getCause());
                    info_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
                if (cradle_event != null) {
                    IEvents.CradleData cradleData = (IEvents.CradleData) eventData;
                    cradleData.setCradleData(cradle_event.getCause(), cradle_event.isOnCradle());
                    cradle_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
                if (wpa_event != null) {
                    IEvents.WPAEventData wpaeventdata = (IEvents.WPAEventData) eventData;
                    wpaeventdata.SetWPAEventData(wpa_event.getType(), wpa_event.getssid());
                    wpa_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
        }

        ASCIIProcessor.LOGGER.log(Level.INFO, "GetEventData result : " + result + " eventType " + eventType);
        return result;
    }

}
