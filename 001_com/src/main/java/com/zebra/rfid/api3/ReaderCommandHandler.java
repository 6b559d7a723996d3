/*
 * Turns the API's tag-field, singulation, trigger, power and filter settings into command and
 * parameter objects of the ASCII SDK, and holds the queues and flags used while handling reader
 * commands. The constructor creates the instance's message, event and response queues and hands
 * them, with the caller's string queue, to a new ReaderProperties connection. Each build method
 * makes a fresh SDK object from one settings object and returns it without sending anything, so
 * callers decide when and how the result is used. The static queues and flags are shared by every
 * instance in the process, while the per-instance fields are set up only in the constructor.
 * findPowerLevel reads the reader's power capabilities from the static ReaderProperties.m map and
 * must run after that map holds them, or it falls back to zeros.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends ReaderBase and adds per-connection queues, cached command objects and state, plus
 * private builders that convert API settings into ASCII SDK commands.
 */
class ReaderCommandHandler extends ReaderBase {

    enum LoggerState {
        REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE
    }

    /**
     * Static, so one queue of at most 10 responses is shared by all handlers; ArrayBlockingQueue
     * makes put block and offer return false once 10 entries are waiting.
     */
    protected static BlockingQueue<ResponseMsg> pendingResponses = new ArrayBlockingQueue<>(10);
    protected static BlockingQueue<ResponseMsg> errorResponses = new ArrayBlockingQueue<>(10);
    /**
     * These static flags are shared across instances, so a value set for one connection is seen by
     * every other handler in the process.
     */
    protected static boolean batchModeActive = false;
    protected static boolean accessSequenceFlag = false;
    protected static boolean abortRequested = false;
    protected static boolean batchModeFlag = false;
    protected static boolean antennaSwitching = false;
    protected static boolean blockErasing = false;
    protected static boolean blockPermalocking = false;
    /**
     * Built once when the class loads and left with the SDK's default field values; nothing shown
     * here changes them.
     */
    private static Command_SetStopTrigger defaultStopTrigger = new Command_SetStopTrigger();
    private static Command_SetStartTrigger defaultStartTrigger = new Command_SetStartTrigger();
    /**
     * A boxed Boolean, unlike the primitive flags around it, so code that unboxes it relies on it
     * never being set to null.
     */
    private static Boolean lastInventoryResult = false;
    private static boolean doSelect = false;
    /**
     * Refers to the same logger object as RFIDReader.LOGGER, so log output from both classes goes
     * through one instance.
     */
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private int responseTimeout;
    private int accessTimeout;
    private ReaderProperties connection;
    private BlockingQueue<IMsg> messageQueue;
    private BlockingQueue<Object> eventQueue;
    private BlockingQueue<Object> responseQueue;
    /**
     * Unlike the unbounded LinkedBlockingQueues beside it, this queue is capped at 120000 entries,
     * which the constructor fixes.
     */
    private BlockingQueue<ResponseMsg> responseQueue2;
    private ArrayList<TagAccess.Sequence.Operation> accessOperations;
    private Integer pendingId;
    private Integer cachedSession;
    private BATCH_MODE_EVENT batchModeEvent;
    private ErrorDetails errorLog;
    private OPERATION_END_SUMMARY operationEndSummary;
    private POWER_EVENT powerEvent;
    private BATTERY_EVENT batteryEvent;
    private DISCONNECTION_EVENT_DATA disconnectionEvent;
    private WPA_EVENT wpaEvent;
    private BatchState batchState;
    private int accessState;
    /**
     * An AtomicBoolean so that a compare-and-set can claim an operation from several threads
     * without holding a monitor.
     */
    private AtomicBoolean operationLock;
    private Object eventLock;
    private Command_SetSelectRecords selectRecords;
    private Command_SetQueryParams queryParams;
    private boolean filterInventoryEvents;
    private Boolean inventoryStopSignal;
    private Object inventoryStopMonitor;
    private boolean aborted;

    /**
     * The queues must exist before ReaderProperties is built, because the connection receives
     * these exact queue objects rather than copies made later.
     */
    ReaderCommandHandler(BlockingQueue<String> responseQueue) {
        this.responseTimeout = 6000;
        this.accessTimeout = 5000;
        this.messageQueue = new LinkedBlockingQueue<>();
        this.eventQueue = new LinkedBlockingQueue<>();
        this.responseQueue = new LinkedBlockingQueue<>();
        this.responseQueue2 = new ArrayBlockingQueue<>(120000);
        this.accessOperations = new ArrayList<>();
        this.pendingId = null;
        this.cachedSession = null;
        this.batchModeEvent = null;
        this.operationEndSummary = null;
        this.powerEvent = null;
        this.batteryEvent = null;
        this.disconnectionEvent = null;
        this.wpaEvent = null;
        this.batchState = null;
        // accessState starts at 1, while the other event and state holders start as null until
        // something fills them.
        this.accessState = 1;
        this.operationLock = new AtomicBoolean(false);
        this.eventLock = new Object();
        this.filterInventoryEvents = false;
        this.inventoryStopSignal = null;
        this.inventoryStopMonitor = new Object();
        this.aborted = false;
        // Argument order matters: the caller's string queue comes first, then the message, event,
        // bounded response and unbounded response queues.
        this.connection = new ReaderProperties(responseQueue, this.messageQueue, this.eventQueue, this.responseQueue2, this.responseQueue);
    }

    /**
     * Starts from a report that excludes all seven optional fields, then, for each requested
     * field, clears its exclude flag and sets its include flag. For example {PEAK_RSSI, PC} yields
     * RSSI and PC included and the other five excluded. An empty array leaves everything excluded,
     * a null array throws NullPointerException in the loop, and repeated fields just set the same
     * flags again.
     */
    private Command_SetReportConfig buildReportConfig(TagStorageSettings tagStorageSettings) {
        Command_SetReportConfig reportConfig = new Command_SetReportConfig();
        reportConfig.ReportConfig = new Param_ReportConfig();
        // Every field begins excluded so that any field the caller does not name stays off in the
        // sent report.
        reportConfig.ReportConfig.setExcChannelIndex(true);
        reportConfig.ReportConfig.setExcFirstSeenTime(true);
        reportConfig.ReportConfig.setExcLastseenTime(true);
        reportConfig.ReportConfig.setExcPC(true);
        reportConfig.ReportConfig.setExcPhase(true);
        reportConfig.ReportConfig.setExcRSSI(true);
        reportConfig.ReportConfig.setExcTagSeenCount(true);
        TAG_FIELD[] tagFields = tagStorageSettings.getTagFields();

        // Order of the requested fields does not matter, because each branch only switches a field
        // on and nothing switches it back off.
        for (TAG_FIELD field : tagFields) {
            if (field == TAG_FIELD.TAG_SEEN_COUNT) {
                reportConfig.ReportConfig.setIncTagSeenCount(true);
                reportConfig.ReportConfig.setExcTagSeenCount(false);
            } else if (field == TAG_FIELD.FIRST_SEEN_TIME_STAMP) {
                reportConfig.ReportConfig.setIncFirstSeenTime(true);
                reportConfig.ReportConfig.setExcFirstSeenTime(false);
            } else if (field == TAG_FIELD.LAST_SEEN_TIME_STAMP) {
                reportConfig.ReportConfig.setIncLastSeenTime(true);
                reportConfig.ReportConfig.setExcLastseenTime(false);
            } else if (field == TAG_FIELD.PEAK_RSSI) {
                reportConfig.ReportConfig.setIncRSSI(true);
                reportConfig.ReportConfig.setExcRSSI(false);
            } else if (field == TAG_FIELD.PC) {
                reportConfig.ReportConfig.setIncPC(true);
                reportConfig.ReportConfig.setExcPC(false);
            } else if (field == TAG_FIELD.PHASE_INFO) {
                reportConfig.ReportConfig.setIncPhase(true);
                reportConfig.ReportConfig.setExcPhase(false);
            } else if (field == TAG_FIELD.CHANNEL_INDEX) {
                reportConfig.ReportConfig.setIncChannelIndex(true);
                reportConfig.ReportConfig.setExcChannelIndex(false);
            } else if (field == TAG_FIELD.ALL_TAG_FIELDS) {
                reportConfig.ReportConfig.setIncTagSeenCount(true);
                reportConfig.ReportConfig.setExcTagSeenCount(false);
                reportConfig.ReportConfig.setIncFirstSeenTime(true);
                reportConfig.ReportConfig.setExcFirstSeenTime(false);
                reportConfig.ReportConfig.setIncLastSeenTime(true);
                reportConfig.ReportConfig.setExcLastseenTime(false);
                reportConfig.ReportConfig.setIncRSSI(true);
                reportConfig.ReportConfig.setExcRSSI(false);
                reportConfig.ReportConfig.setIncPC(true);
                reportConfig.ReportConfig.setExcPC(false);
                reportConfig.ReportConfig.setIncPhase(true);
                reportConfig.ReportConfig.setExcPhase(false);
                reportConfig.ReportConfig.setIncChannelIndex(true);
                reportConfig.ReportConfig.setExcChannelIndex(false);
            }
        }

        return reportConfig;
    }

    /**
     * Copies the tag population, then maps the SL flag, session and inventory state of the
     * singulation settings onto the SDK's query parameters.
     */
    private Command_SetQueryParams buildQueryParams(Antennas.SingulationControl singulationControl) {
        Command_SetQueryParams qparams = new Command_SetQueryParams();
        qparams.setPopulation(singulationControl.getTagPopulation());
        // SL flag values 0, 1 and 2 map to asserted, deasserted and all; any other value leaves
        // the query select field as the SDK object's default because there is no default case.
        switch (singulationControl.Action.getSLFlag().getValue()) {
            case 0:
                qparams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
                break;
            case 1:
                qparams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
                break;
            case 2:
                qparams.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
        }

        // The numeric session value is turned into a string and looked up by ENUM_SESSION.getEnum;
        // a session value of 2 becomes the key "2". The target on the next line is looked up the
        // same way.
        qparams.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));
        qparams.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));
        return qparams;
    }

    /**
     * Chooses start behaviour by trigger type: handheld waits for the trigger and repeats with no
     * delay, periodic repeats and ignores the trigger, immediate runs once with no delay. Any
     * other type returns the object with only its SDK defaults.
     */
    private Command_SetStartTrigger buildStartTrigger(StartTrigger startTrigger) {
        Command_SetStartTrigger apiStartTrigger = new Command_SetStartTrigger();
        if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
            apiStartTrigger.setNoRepeat(false);
            apiStartTrigger.setRepeat(true);
            apiStartTrigger.setIgnoreHandHeldTrigger(false);
            apiStartTrigger.setStartOnHandHeldTrigger(true);
            apiStartTrigger.setStartDelay(0L);
            // Only pressed and released events set a trigger id; another event type leaves the
            // trigger type unset while the handheld flags stay set.
            if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                apiStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                apiStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
            apiStartTrigger.setNoRepeat(false);
            apiStartTrigger.setIgnoreHandHeldTrigger(true);
            apiStartTrigger.setStartOnHandHeldTrigger(false);
            apiStartTrigger.setRepeat(true);
            // The configured period is used as the start delay between repeats, and the handheld
            // trigger is ignored in this mode.
            apiStartTrigger.setStartDelay(startTrigger.Periodic.getPeriod());
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
            apiStartTrigger.setStartDelay(0L);
            apiStartTrigger.setNoRepeat(true);
            apiStartTrigger.setRepeat(false);
            apiStartTrigger.setIgnoreHandHeldTrigger(true);
            apiStartTrigger.setStartOnHandHeldTrigger(false);
        }

        return apiStartTrigger;
    }

    /**
     * Computes rawIndex * 5 + 4 + increment; for example rawIndex 2 with increment 1 gives 10 + 4
     * + 1 = 15.
     */
    private int computeIndex(int rawIndex, int increment) {
        return rawIndex * 5 + 4 + increment;
    }

    /**
     * Each branch sets matching enable and disable flag pairs so that only the stop conditions of
     * the chosen type are active, and zeroes the counts it disables. A trigger type that no branch
     * matches returns the object with SDK defaults.
     */
    private Command_SetStopTrigger buildStopTrigger(StopTrigger stopTrigger) {
        Command_SetStopTrigger apiStopTrigger = new Command_SetStopTrigger();
        // Handheld-with-timeout turns on both the handheld trigger and the timeout, while tag,
        // inventory and access counts are turned off and set to 0.
        if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
            apiStopTrigger.setStopOnHandHeldTrigger(true);
            apiStopTrigger.setIgnoreHandHeldTrigger(false);
            if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                apiStopTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                apiStopTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }

            apiStopTrigger.setEnableStopOntagcount(false);
            apiStopTrigger.setDisableStopOntagcount(true);
            apiStopTrigger.setStopTagCount(0L);
            apiStopTrigger.setEnableStopOnTimeout(true);
            apiStopTrigger.setDisableStopOnTimeout(false);
            // The handheld timeout becomes the stop timeout, and it stays enabled together with
            // the handheld trigger condition.
            apiStopTrigger.setStopTimeout(stopTrigger.Handheld.getHandheldTriggerTimeout());
            apiStopTrigger.setEnableStopOnInventoryCount(false);
            apiStopTrigger.setDisableStoponInventoryCount(true);
            apiStopTrigger.setStopInventoryCount(0L);
            apiStopTrigger.setDisableStopOnAccessCount(true);
            apiStopTrigger.setenableStopOnAccessCount(false);
            apiStopTrigger.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
            apiStopTrigger.setStopOnHandHeldTrigger(false);
            apiStopTrigger.setIgnoreHandHeldTrigger(true);
            apiStopTrigger.setEnableStopOntagcount(false);
            apiStopTrigger.setDisableStopOntagcount(true);
            apiStopTrigger.setStopTagCount(0L);
            apiStopTrigger.setEnableStopOnTimeout(true);
            apiStopTrigger.setDisableStopOnTimeout(false);
            apiStopTrigger.setStopTimeout(stopTrigger.getDurationMilliSeconds());
            apiStopTrigger.setEnableStopOnInventoryCount(false);
            apiStopTrigger.setDisableStoponInventoryCount(true);
            apiStopTrigger.setStopInventoryCount(0L);
            apiStopTrigger.setDisableStopOnAccessCount(true);
            apiStopTrigger.setenableStopOnAccessCount(false);
            apiStopTrigger.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
            apiStopTrigger.setStopOnHandHeldTrigger(false);
            apiStopTrigger.setIgnoreHandHeldTrigger(true);
            apiStopTrigger.setEnableStopOntagcount(false);
            apiStopTrigger.setDisableStopOntagcount(true);
            apiStopTrigger.setStopTagCount(0L);
            apiStopTrigger.setEnableStopOnTimeout(true);
            apiStopTrigger.setDisableStopOnTimeout(false);
            apiStopTrigger.setStopTimeout(stopTrigger.NumAttempts.getTimeout());
            apiStopTrigger.setEnableStopOnInventoryCount(true);
            apiStopTrigger.setDisableStoponInventoryCount(false);
            apiStopTrigger.setStopInventoryCount(stopTrigger.NumAttempts.getN());
            apiStopTrigger.setDisableStopOnAccessCount(true);
            apiStopTrigger.setenableStopOnAccessCount(false);
            apiStopTrigger.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT) {
            apiStopTrigger.setStopOnHandHeldTrigger(false);
            apiStopTrigger.setIgnoreHandHeldTrigger(true);
            apiStopTrigger.setenableStopOnAccessCount(true);
            apiStopTrigger.setDisableStopOnAccessCount(false);
            apiStopTrigger.setStopAccessCount(stopTrigger.AccessCount.getN());
            apiStopTrigger.setEnableStopOnTimeout(true);
            apiStopTrigger.setDisableStopOnTimeout(false);
            apiStopTrigger.setStopTimeout(stopTrigger.AccessCount.getTimeout());
            apiStopTrigger.setEnableStopOnInventoryCount(false);
            apiStopTrigger.setDisableStoponInventoryCount(true);
            apiStopTrigger.setEnableStopOntagcount(false);
            apiStopTrigger.setDisableStopOntagcount(true);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
            apiStopTrigger.setStopOnHandHeldTrigger(false);
            apiStopTrigger.setIgnoreHandHeldTrigger(true);
            apiStopTrigger.setEnableStopOntagcount(true);
            apiStopTrigger.setDisableStopOntagcount(false);
            apiStopTrigger.setStopTagCount(stopTrigger.TagObservation.getN());
            apiStopTrigger.setEnableStopOnTimeout(true);
            apiStopTrigger.setDisableStopOnTimeout(false);
            apiStopTrigger.setStopTimeout(stopTrigger.TagObservation.getTimeout());
            apiStopTrigger.setEnableStopOnInventoryCount(false);
            apiStopTrigger.setDisableStoponInventoryCount(true);
            apiStopTrigger.setDisableStopOnAccessCount(true);
            apiStopTrigger.setenableStopOnAccessCount(false);
            apiStopTrigger.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
            apiStopTrigger.setIgnoreHandHeldTrigger(true);
            apiStopTrigger.setDisableStoponInventoryCount(true);
            apiStopTrigger.setDisableStopOntagcount(true);
            apiStopTrigger.setEnableStopOnInventoryCount(false);
            apiStopTrigger.setEnableStopOntagcount(false);
            apiStopTrigger.setEnableStopOnTimeout(false);
            apiStopTrigger.setDisableStopOnTimeout(true);
            apiStopTrigger.setStopInventoryCount(0L);
            apiStopTrigger.setStopOnHandHeldTrigger(false);
            apiStopTrigger.setStopTagCount(0L);
            apiStopTrigger.setStopTimeout(0L);
            apiStopTrigger.setDisableStopOnAccessCount(true);
            apiStopTrigger.setenableStopOnAccessCount(false);
            apiStopTrigger.setStopAccessCount(0);
        }

        return apiStopTrigger;
    }

    // Builds the table of power values from the reader's MIN_POWER/MAX_POWER/POWER_STEPS
    // capabilities and looks up the entry for the given index, capped at the last table entry.
    private synchronized short findPowerLevel(int dbPower) {
        // A capability missing from the map leaves its value at 0, so with all three missing the
        // table has one entry of 0 and every index returns 0.
        int maxPower = 0;
        int minPower = 0;
        int step = 0;
        if (ReaderProperties.m.containsKey("MIN_POWER")) {
            minPower = Integer.parseInt(ReaderProperties.m.get("MIN_POWER"));
        }

        if (ReaderProperties.m.containsKey("MAX_POWER")) {
            maxPower = Integer.parseInt(ReaderProperties.m.get("MAX_POWER"));
        }

        if (ReaderProperties.m.containsKey("POWER_STEPS")) {
            step = Integer.parseInt(ReaderProperties.m.get("POWER_STEPS"));
        }

        // The table size comes from MAX_POWER minus MIN_POWER, not from the step size; if
        // MIN_POWER is above MAX_POWER the size is negative and Java throws
        // NegativeArraySizeException.
        int[] powerTable = new int[maxPower - minPower + 1];

        // Entry i holds MIN_POWER + i * POWER_STEPS; minPower is used as the running value, so
        // after the loop it no longer holds the original minimum.
        for(int i = 0; i < powerTable.length; ++i) {
            powerTable[i] = minPower;
            minPower += step;
        }

        // Only the upper end of dbPower is clamped, to the last table index; the value is then used
        // as a table index. With MIN_POWER 0, MAX_POWER 300 and POWER_STEPS 10, the table has 301
        // entries and index 5 gives 0 + 5 * 10 = 50.
        int value = powerTable[dbPower < powerTable.length ? dbPower : powerTable.length - 1];
        // The int is cast to short, which keeps only the low 16 bits, so only table values up to
        // 32767 come back unchanged.
        return (short)value;
    }

    /**
     * Builds one select record from one filter: the pattern and its bit length, the memory bank,
     * the start bit, and the action, target and truncate settings, mapped by ordinal.
     */
    private Param_SelectRecord buildSelectRecord(FilterParams filterParam) {
        Param_SelectRecord apiSelectParam = new Param_SelectRecord();
        // The tag pattern is passed through ASCIIUtil.ConvertArrayToNibbleArray and cast to byte[]
        // before it is stored as the match pattern.
        apiSelectParam.setMatchPattern((byte[])ASCIIUtil.ConvertArrayToNibbleArray(filterParam.tagPattern));
        apiSelectParam.setMatchLength(filterParam.tagPatternBitCount);
        // Only EPC, USER, TID and RESERVED are mapped to a mask bank; any other bank leaves the
        // mask bank unset.
        if (filterParam.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            apiSelectParam.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (filterParam.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            apiSelectParam.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (filterParam.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            apiSelectParam.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (filterParam.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            apiSelectParam.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }

        apiSelectParam.setMaskStartPos(filterParam.bitOffset);
        // Action ordinals 0 to 7 each pick one SDK action; an ordinal outside that range leaves
        // the action unset.
        switch(filterParam.filterAction.stateAwareAction.action.ordinal) {
            case 0:
                apiSelectParam.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                apiSelectParam.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                apiSelectParam.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                apiSelectParam.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                apiSelectParam.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                apiSelectParam.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                apiSelectParam.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                apiSelectParam.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
        }

        // Target ordinal 0 selects the SL flag, and 1 to 4 select sessions S0 to S3; other
        // ordinals leave the target unset.
        switch(filterParam.filterAction.stateAwareAction.target.ordinal) {
            case 0:
                apiSelectParam.setTarget(ENUM_TARGET.SL_FLAG);
                break;
            case 1:
                apiSelectParam.setTarget(ENUM_TARGET.SESSION_S0);
                break;
            case 2:
                apiSelectParam.setTarget(ENUM_TARGET.SESSION_S1);
                break;
            case 3:
                apiSelectParam.setTarget(ENUM_TARGET.SESSION_S2);
                break;
            case 4:
                apiSelectParam.setTarget(ENUM_TARGET.SESSION_S3);
        }

        // Ordinal 1 sets no-truncate and 2 sets do-truncate, always as an opposite pair; any other
        // ordinal, 0 included, sets neither flag.
        switch(filterParam.truncateAction.ordinal) {
            case 1:
                apiSelectParam.setNoTruncate(true);
                apiSelectParam.setDoTruncate(false);
                break;
            case 2:
                apiSelectParam.setNoTruncate(false);
                apiSelectParam.setDoTruncate(true);
                break;
            default:
                break;
        }

        return apiSelectParam;
    }
}
