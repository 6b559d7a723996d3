/*
 * Simulates the reader behind API3Natives in static fields that the synchronized natives share, so
 * every session sees one device. Most natives first validate their handle through check or
 * checkPort; on failure these record an ERROR_INFO under that handle via fail and return the error
 * code, and only on success is the shared state read or changed. Access sequences flow from the
 * operation map through RFID_PerformAccessSequence, which queues one TAG_DATA per tag and
 * operation. rfid_GetReadTags then drains that queue oldest first.
 */
package com.zebra.rfid.api3;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native reader library behind API3Natives (rfidapi32jni and its host and
 * device builds), a host library that can't be had here. It is a Robolectric shadow of
 * API3Natives: its static initializer loads nothing, and the natives written below act as one
 * simple reader, kept in memory, that any host name reaches: 4 antennas, 4 GPI and 4 GPO ports
 * (GPI port n is wired to GPO port n, as on a test bench), one management account (user admin,
 * password admin), profiles held as files' bytes, 27 whole-hour time zones, a clock that can be
 * set, a software update that takes UPDATE_MILLIS, and two NXP tags in its field that access
 * sequences of NXP operations act on. Calls with a handle that no connect or
 * login gave fail with RFID_API_INVALID_HANDLE; each failure is kept for RFID_GetLastErrorInfo.
 * Logout ends the session its handle names; Restart ends them all, as a power cycle does.
 * The natives not written here return what Robolectric gives a shadowed class's unimplemented
 * native: 0 (RFID_API_SUCCESS), false or null.
 * A caller enables it in robolectric.properties: shadows=com.zebra.rfid.api3.ShadowAPI3Natives
 */
@Implements(API3Natives.class)
public class ShadowAPI3Natives {

    static final int UPDATE_MILLIS = 300;
    static final String USER = "admin", PASSWORD = "admin";
    static final int ANTENNAS = 4, GPIS = 4, GPOS = 4;
    static final short[] DUTY_CYCLES = {100, 50, 25};
    static final int FLASH_BYTES = 64 << 20, RAM_BYTES = 128 << 20;

    // handle -> host name the connect or login reached the reader at
    private static final Map<Integer, String> handles = new HashMap<>();
    private static final Map<Integer, ERROR_INFO> lastErrors = new HashMap<>();
    // apart from the small numbers the dispatcher gives the readers it links to itself
    private static int nextHandle = 1001;
    private static long bootMillis, clockOffsetMillis, updateStart;
    private static String updateHost;
    private static int timeZone, gpiDebounce, radioIdleTimeout, usbMode;
    private static short dutyCycle;
    private static boolean radioOn, usbAllowLlrpOverride;
    private static final boolean[] gpiEnabled = new boolean[GPIS + 1], gpo = new boolean[GPOS + 1];
    private static final Map<String, byte[]> profiles = new LinkedHashMap<>();
    private static String activeProfile;
    private static final READER_INFO readerInfo = new READER_INFO();
    private static final LLRP_CONNECTION_CONFIG llrp = new LLRP_CONNECTION_CONFIG();
    private static final Map<Short, CABLE_LOSS_COMPENSATION> cableLoss = new HashMap<>();
    // the NXP tags in the field: the first answers access password 0, the second another
    static final String[] tagIds = {"3005FB63AC1F3681EC880468", "E2806894000040A1B2C3D4E5"};
    static final long[] tagPasswords = {0, 0x5A5A5A5AL};
    static final int MAX_OPERATIONS = 8;
    private static final boolean[] readProtected = new boolean[2];
    private static final short[] configWords = new short[2];
    // operation index -> operation, in the order they were added
    private static final Map<Integer, OP_CODE_PARAMS> sequence = new LinkedHashMap<>();
    private static int nextOperationIndex;
    private static final List<TAG_DATA> reports = new ArrayList<>();

    static {
        reset();
    }

    /**
     * Puts the reader back to how it comes out of the box and closes every session. Robolectric
     * keeps a shadow's static state from one test to the next, so tests call this first.
     */
    public static synchronized void reset() {
        handles.clear();
        lastErrors.clear();
        bootMillis = System.currentTimeMillis();
        clockOffsetMillis = 0;
        updateHost = null;
        timeZone = 12;
        gpiDebounce = 0;
        radioIdleTimeout = 0;
        usbMode = 0;
        usbAllowLlrpOverride = false;
        dutyCycle = 0;
        radioOn = true;
        Arrays.fill(gpiEnabled, false);
        Arrays.fill(gpo, false);
        profiles.clear();
        activeProfile = null;
        readerInfo.name = readerInfo.description = readerInfo.location = readerInfo.contact = "";
        llrp.isClient = false;
        llrp.port = 5084;
        llrp.hostServerIP = "";
        llrp.pSecureModeConfig = new SEC_LLRP_CONFIG();
        cableLoss.clear();
        Arrays.fill(readProtected, false);
        Arrays.fill(configWords, (short) 0);
        sequence.clear();
        nextOperationIndex = 0;
        reports.clear();
    }

    /**
     * Robolectric calls this in place of API3Natives' static initializer. Because the body is
     * empty, none of the native libraries that initializer would load are loaded, and the class
     * runs on a plain host JVM.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    private static int fail(int handle, RFIDResults result, String message) {
        ERROR_INFO error = new ERROR_INFO();
        error.errorTimeStamp = systemTime(LocalDateTime.now());
        error.enumRfidStatusCode = result.getValue();
        error.statusDesc = result.toString();
        error.vendorMessage = message;
        lastErrors.put(handle, error);
        return result.getValue();
    }

    /** 0 if handle is open, else the failure. */
    private static int check(int handle) {
        return handles.containsKey(handle) ? 0 : fail(handle, RFIDResults.RFID_API_INVALID_HANDLE, "no session has handle " + handle);
    }

    private static int checkPort(int handle, int port, int ports) {
        int result = check(handle);
        if (result == 0 && (port < 1 || port > ports)) {
            result = fail(handle, RFIDResults.RFID_API_PARAM_OUT_OF_RANGE, "no port " + port);
        }
        return result;
    }

    private static int open(int[] handle, String host) {
        handle[0] = nextHandle++;
        handles.put(handle[0], host);
        return 0;
    }

    // Connection and capabilities

    @Implementation
    protected static synchronized int RFID_Connect(int[] readerHandle, String hostname, int port, int timeOut, CONNECTION_INFO secConnInfo) {
        if (hostname == null || hostname.isEmpty()) {
            return fail(0, RFIDResults.RFID_COMM_RESOLVE_ERROR, "no host name");
        }
        return open(readerHandle, hostname);
    }

    @Implementation
    protected static synchronized int RFID_DisConnect(int readerHandle) {
        int result = check(readerHandle);
        handles.remove(readerHandle);
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetReaderCaps(int readerHandle, READER_CAPS caps) {
        int result = check(readerHandle);
        if (result != 0) {
            return result;
        }
        // Every capability below is a fixed value, whereas the native library fills these fields
        // from what the connected reader reports.
        caps.firmWareVersion = "2.0.30.0";
        caps.modelName = "Native stand-in reader";
        caps.numAntennas = ANTENNAS;
        caps.numGPIs = GPIS;
        caps.numGPOs = GPOS;
        caps.utcClockSupported = true;
        caps.receiveSensitivtyTable.numValues = 1;
        caps.receiveSensitivtyTable.receiveSensitivityValueList[0] = 0;
        // transmit power 0 to 30 dBm in 1 dB steps, in tenths of a dBm
        caps.transmitPowerLevelTable.numValues = 31;
        for (int i = 0; i <= 30; i++) {
            caps.transmitPowerLevelTable.powerValueList[i] = (short) (i * 10);
        }
        caps.maxNumOperationsInAccessSequence = MAX_OPERATIONS;
        caps.NXPCommandsSupported = true;
        caps.maxNumPreFilters = 4;
        caps.countryCode = 840;
        caps.hoppingEnabled = true;
        // one hop table: 50 channels of 500 kHz from 902.75 MHz
        caps.freqHopInfo.numTables = 1;
        caps.freqHopInfo.freqTables[0].hopTableID = 1;
        caps.freqHopInfo.freqTables[0].numFreq = 50;
        for (int i = 0; i < 50; i++) {
            caps.freqHopInfo.freqTables[0].freqList[i] = 902750 + 500 * i;
        }
        caps.fixedFreqInfo.numFreq = 0;
        caps.rfModes.numTables = 1;
        caps.rfModes.uhfTables[0].numEntries = 1;
        RF_MODE_TABLE_ENTRY mode = caps.rfModes.uhfTables[0].tablesEntries[0];
        mode.bdrValue = 640;
        mode.pieValue = 1500;
        mode.minTariValue = 6250;
        mode.maxTariValue = 25000;
        mode.stepTariValue = 6250;
        caps.readerID.value = handles.get(readerHandle);
        caps.blockEraseSupported = caps.blockWriteSupported = caps.stateAwareSingulationSupported = true;
        caps.rssiFilterSupported = caps.tagEventReportingSupported = caps.radioPowerControlSupported = true;
        caps.dutyCycleTable.numValues = DUTY_CYCLES.length;
        System.arraycopy(DUTY_CYCLES, 0, caps.dutyCycleTable.dutyCycleValueList, 0, DUTY_CYCLES.length);
        return 0;
    }

    @Implementation
    protected static String RFID_GetErrorDescription(RFIDResults errorCode) {
        return errorCode.toString();
    }

    @Implementation
    protected static synchronized int RFID_GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        ERROR_INFO last = lastErrors.get(readerHandle);
        if (last == null) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR.getValue();
        }
        errorInfo.errorTimeStamp = last.errorTimeStamp;
        errorInfo.enumRfidStatusCode = last.enumRfidStatusCode;
        errorInfo.statusDesc = last.statusDesc;
        errorInfo.vendorMessage = last.vendorMessage;
        return 0;
    }

    // Management session

    @Implementation
    protected static synchronized int RFID_Login(int[] readerHandle, LOGIN_INFO loginInfo, READER_TYPE readerType, boolean secureMode, int[] rsvd) {
        if (loginInfo == null || loginInfo.hostName == null || loginInfo.hostName.isEmpty()) {
            return fail(0, RFIDResults.RFID_API_PARAM_ERROR, "no host name");
        }
        if (!USER.equals(loginInfo.userName) || !PASSWORD.equals(loginInfo.password)) {
            return fail(0, RFIDResults.RFID_RM_INVALID_USERNAME_PASSWORD, "user name or password wrong");
        }
        return open(readerHandle, loginInfo.hostName);
    }

    @Implementation
    protected static synchronized int RFID_Logout(int readerHandle) {
        int result = check(readerHandle);
        handles.remove(readerHandle);
        return result;
    }

    /** A power cycle: every session ends and the up time starts again; the settings stay. */
    @Implementation
    protected static synchronized int RFID_Restart(int readerHandle) {
        int result = check(readerHandle);
        if (result == 0) {
            handles.clear();
            bootMillis = System.currentTimeMillis();
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetSystemInfo(int readerHandle, READER_SYSTEM_INFO info) {
        int result = check(readerHandle);
        if (result == 0) {
            long up = (System.currentTimeMillis() - bootMillis) / 1000;
            int stored = 0;
            for (byte[] profile : profiles.values()) {
                stored += profile.length;
            }
            info.radioFirmwareVersion = "2.0.30.0";
            info.fPGAVersion = "1.0.0.0";
            info.upTime = String.format("%d days %02d:%02d:%02d", up / 86400, up / 3600 % 24, up / 60 % 60, up % 60);
            info.readerName = readerInfo.name;
            info.readerLocation = readerInfo.location;
            info.ramAvailable = RAM_BYTES;
            info.flashAvailable = FLASH_BYTES - stored;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetReaderInfo(int readerHandle, READER_INFO info) {
        int result = check(readerHandle);
        if (result == 0) {
            info.name = readerInfo.name;
            info.description = readerInfo.description;
            info.location = readerInfo.location;
            info.contact = readerInfo.contact;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetReaderInfo(int readerHandle, READER_INFO info) {
        int result = check(readerHandle);
        if (result == 0) {
            readerInfo.name = info.name;
            readerInfo.description = info.description;
            readerInfo.location = info.location;
            readerInfo.contact = info.contact;
        }
        return result;
    }

    /**
     * Every service of this reader runs. HEALTH_STATUS names only DOWN (0), so the 1 written here,
     * a guess at the running state's code, reaches the caller as null until it names that state.
     */
    @Implementation
    protected static synchronized int RFID_GetHealthStatus(int readerHandle, SERVICE_ID serviceID, short[] healthStatus, int[] reservedStatus) {
        int result = check(readerHandle);
        if (result == 0) {
            healthStatus[0] = 1;
        }
        return result;
    }

    /** No call reads the LED back, so lighting it only checks the session. */
    @Implementation
    protected static synchronized int RFID_SetUserLED(int readerHandle, LED_INFO ledDetails) {
        return check(readerHandle);
    }

    /** The reader keeps no statistics that a call reads, so clearing them only checks the session. */
    @Implementation
    protected static synchronized int RFID_GetReaderStats(int readerHandle, short antennaID, READER_STATS readerStats) {
        return check(readerHandle);
    }

    @Implementation
    protected static synchronized int RFID_ClearReaderStats(int readerHandle) {
        return check(readerHandle);
    }

    @Implementation
    protected static synchronized int RFID_GetGPIDebounceTime(int readerHandle, int[] debounceTime, int[] reservedStatus) {
        int result = check(readerHandle);
        if (result == 0) {
            debounceTime[0] = gpiDebounce;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetGPIDebounceTime(int readerHandle, int debounceTime, int[] reservedStatus) {
        int result = check(readerHandle);
        if (result == 0) {
            gpiDebounce = debounceTime;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_TurnOffRadioWhenIdle(int readerHandle, int timeOut) {
        int result = check(readerHandle);
        if (result == 0) {
            radioIdleTimeout = timeOut;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetRadioIdleTimeout(int readerHandle, int[] timeOut) {
        int result = check(readerHandle);
        if (result == 0) {
            timeOut[0] = radioIdleTimeout;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetUSBOperationMode(int readerHandle, USB_OPERATION_INFO info) {
        int result = check(readerHandle);
        if (result == 0) {
            info.enumMode = usbMode;
            info.allowLLRPConnectionOverride = usbAllowLlrpOverride;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetUSBOperationMode(int readerHandle, USB_OPERATION_INFO info) {
        int result = check(readerHandle);
        if (result == 0) {
            usbMode = info.mode == null ? info.enumMode : info.mode.getValue();
            usbAllowLlrpOverride = info.allowLLRPConnectionOverride;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetCableLossCompensation(int readerHandle, short count, CABLE_LOSS_COMPENSATION[] info) {
        int result = check(readerHandle);
        for (int i = 0; result == 0 && i < count; i++) {
            result = checkPort(readerHandle, info[i].antennaID, ANTENNAS);
        }
        for (int i = 0; result == 0 && i < count; i++) {
            cableLoss.put(info[i].antennaID, info[i]);
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetCableLossCompensation(int readerHandle, CABLE_LOSS_COMPENSATION info) {
        int result = checkPort(readerHandle, info.antennaID, ANTENNAS);
        CABLE_LOSS_COMPENSATION stored = cableLoss.get(info.antennaID);
        if (result == 0 && stored != null) {
            info.cableLengthInFt = stored.cableLengthInFt;
            info.cableLossPer100Ft = stored.cableLossPer100Ft;
        }
        return result;
    }

    // Clock and time zones: the clock is the host's plus an offset that setting the time moves

    private static ZoneOffset zone() {
        return ZoneOffset.ofHours(timeZone - 12);
    }

    private static SYSTEMTIME systemTime(LocalDateTime t) {
        return new SYSTEMTIME((short) t.getYear(), (short) t.getMonthValue(), (short) t.getDayOfMonth(),
                (short) (t.getDayOfWeek().getValue() % 7), (short) t.getHour(), (short) t.getMinute(),
                (short) t.getSecond(), (short) (t.getNano() / 1000000));
    }

    @Implementation
    protected static synchronized int RFID_GetLocalTime(int readerHandle, SYSTEMTIME localTime) {
        int result = check(readerHandle);
        if (result == 0) {
            SYSTEMTIME now = systemTime(LocalDateTime.ofInstant(Instant.now().plusMillis(clockOffsetMillis), zone()));
            localTime.Year = now.Year;
            localTime.Month = now.Month;
            localTime.DayOfWeek = now.DayOfWeek;
            localTime.Day = now.Day;
            localTime.Hour = now.Hour;
            localTime.Minute = now.Minute;
            localTime.Second = now.Second;
            localTime.Milliseconds = now.Milliseconds;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetLocalTime(int readerHandle, SYSTEMTIME t) {
        int result = check(readerHandle);
        if (result == 0) {
            try {
                Instant set = LocalDateTime.of(t.Year, t.Month, t.Day, t.Hour, t.Minute, t.Second, t.Milliseconds * 1000000).toInstant(zone());
                clockOffsetMillis = set.toEpochMilli() - System.currentTimeMillis();
            } catch (DateTimeException e) {
                result = fail(readerHandle, RFIDResults.RFID_API_PARAM_ERROR, e.getMessage());
            }
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetTimeZoneList(int readerHandle, TIME_ZONE_LIST_PRIVATE list) {
        int result = check(readerHandle);
        if (result == 0) {
            StringBuilder names = new StringBuilder();
            for (int hours = -12; hours <= 14; hours++) {
                names.append(names.length() == 0 ? "" : "#").append(String.format("UTC%+03d:00", hours));
            }
            list.numTimeZones = 27;
            list.TimeZoneList = names.toString();
            list.activeTimeZoneIndex = timeZone;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetTimeZone(int readerHandle, short index) {
        int result = check(readerHandle);
        if (result == 0 && (index < 0 || index >= 27)) {
            result = fail(readerHandle, RFIDResults.RFID_API_PARAM_OUT_OF_RANGE, "no time zone " + index);
        } else if (result == 0) {
            timeZone = index;
        }
        return result;
    }

    // Profiles: exporting to the reader stores the host file <path>/<name>; importing writes it back

    @Implementation
    protected static synchronized int RFID_ExportProfileToReader(int readerHandle, String name, String path, boolean isActive) {
        int result = check(readerHandle);
        if (result == 0) {
            try {
                profiles.put(name, Files.readAllBytes(new File(path, name).toPath()));
            } catch (IOException e) {
                return fail(readerHandle, RFIDResults.RFID_RM_COMMAND_FAILED, "cannot read " + e.getMessage());
            }
            if (isActive) {
                activeProfile = name;
            }
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_ImportProfileFromReader(int readerHandle, String name, String path) {
        int result = check(readerHandle);
        if (result == 0 && !profiles.containsKey(name)) {
            result = fail(readerHandle, RFIDResults.RFID_RM_COMMAND_FAILED, "no profile " + name);
        } else if (result == 0) {
            try {
                Files.write(new File(path, name).toPath(), profiles.get(name));
            } catch (IOException e) {
                result = fail(readerHandle, RFIDResults.RFID_RM_COMMAND_FAILED, "cannot write " + e.getMessage());
            }
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetProfileList(int readerHandle, PROFILE_LIST_PRIVATE list) {
        int result = check(readerHandle);
        if (result == 0) {
            List<String> names = new ArrayList<>(profiles.keySet());
            list.numProfiles = names.size();
            list.ProfileNamesList = String.join(":", names);
            list.activeProfileIndex = names.indexOf(activeProfile);
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetActiveProfile(int readerHandle, String name) {
        int result = check(readerHandle);
        if (result == 0 && !profiles.containsKey(name)) {
            result = fail(readerHandle, RFIDResults.RFID_RM_COMMAND_FAILED, "no profile " + name);
        } else if (result == 0) {
            activeProfile = name;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_DeleteProfile(int readerHandle, String name) {
        int result = check(readerHandle);
        if (result == 0 && profiles.remove(name) == null) {
            result = fail(readerHandle, RFIDResults.RFID_RM_COMMAND_FAILED, "no profile " + name);
        } else if (result == 0 && name.equals(activeProfile)) {
            activeProfile = null;
        }
        return result;
    }

    // Software update: it runs for UPDATE_MILLIS after it starts

    private static int updatePercent() {
        return (int) Math.min(100, (System.currentTimeMillis() - updateStart) * 100 / UPDATE_MILLIS);
    }

    @Implementation
    protected static synchronized int RFID_UpdateSoftware(int readerHandle, FTPSERVER_INFO server) {
        int result = check(readerHandle);
        if (result == 0 && (server.hostName == null || server.hostName.isEmpty())) {
            result = fail(readerHandle, RFIDResults.RFID_API_PARAM_ERROR, "no update server");
        } else if (result == 0 && updateHost != null && updatePercent() < 100) {
            result = fail(readerHandle, RFIDResults.RFID_RM_UPDATION_IN_PROGRESS, "update from " + updateHost + " running");
        } else if (result == 0) {
            updateHost = server.hostName;
            updateStart = System.currentTimeMillis();
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetUpdateStatus(int readerHandle, UPDATE_STATUS status) {
        int result = check(readerHandle);
        if (result == 0 && updateHost == null) {
            result = fail(readerHandle, RFIDResults.RFID_RM_NO_UPDATION_IN_PROGRESS, "no update started");
        } else if (result == 0) {
            status.percentage = updatePercent();
            status.updateInfo = (status.percentage < 100 ? "Updating from " : "Updated from ") + updateHost;
        }
        return result;
    }

    // LLRP connection settings

    @Implementation
    protected static synchronized int RFID_GetLLRPConnectionConfig(int readerHandle, LLRP_CONNECTION_CONFIG config) {
        int result = check(readerHandle);
        if (result == 0) {
            config.isClient = llrp.isClient;
            config.port = llrp.port;
            config.hostServerIP = llrp.hostServerIP;
            config.pSecureModeConfig.secureMode = llrp.pSecureModeConfig.secureMode;
            config.pSecureModeConfig.validatePeerCert = llrp.pSecureModeConfig.validatePeerCert;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetLLRPConnectionConfig(int readerHandle, LLRP_CONNECTION_CONFIG config) {
        int result = check(readerHandle);
        if (result == 0) {
            llrp.isClient = config.isClient;
            llrp.port = config.port;
            llrp.hostServerIP = config.hostServerIP;
            llrp.pSecureModeConfig.secureMode = config.pSecureModeConfig.secureMode;
            llrp.pSecureModeConfig.validatePeerCert = config.pSecureModeConfig.validatePeerCert;
        }
        return result;
    }

    // GPIO: GPI port n reads the level of GPO port n while it is enabled, else its state is unknown

    @Implementation
    protected static synchronized int RFID_EnableGPIPort(int readerHandle, int port, boolean enable) {
        int result = checkPort(readerHandle, port, GPIS);
        if (result == 0) {
            gpiEnabled[port] = enable;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetGPIState(int readerHandle, int port, boolean[] enabled, int[] state) {
        int result = checkPort(readerHandle, port, GPIS);
        if (result == 0) {
            enabled[0] = gpiEnabled[port];
            state[0] = !gpiEnabled[port] ? GPI_PORT_STATE.GPI_PORT_STATE_UNKNOWN.getValue()
                    : gpo[port] ? GPI_PORT_STATE.GPI_PORT_STATE_HIGH.getValue() : GPI_PORT_STATE.GPI_PORT_STATE_LOW.getValue();
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetGPOState(int readerHandle, int port, boolean state) {
        int result = checkPort(readerHandle, port, GPOS);
        if (result == 0) {
            gpo[port] = state;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetGPOState(int readerHandle, int port, boolean[] state) {
        int result = checkPort(readerHandle, port, GPOS);
        if (result == 0) {
            state[0] = gpo[port];
        }
        return result;
    }

    // Radio

    @Implementation
    protected static synchronized int RFID_SetDutyCycle(int readerHandle, short index, int[] rsvd) {
        int result = check(readerHandle);
        if (result == 0 && (index < 0 || index >= DUTY_CYCLES.length)) {
            result = fail(readerHandle, RFIDResults.RFID_API_PARAM_OUT_OF_RANGE, "no duty cycle " + index);
        } else if (result == 0) {
            dutyCycle = index;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetDutyCycle(int readerHandle, short[] index, int[] rsvd) {
        int result = check(readerHandle);
        if (result == 0) {
            index[0] = dutyCycle;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_SetRadioPowerState(int readerHandle, boolean state) {
        int result = check(readerHandle);
        if (result == 0) {
            radioOn = state;
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_GetRadioPowerState(int readerHandle, boolean[] state) {
        int result = check(readerHandle);
        if (result == 0) {
            state[0] = radioOn;
        }
        return result;
    }

    // Access sequences: the tags in the field are NXP tags. A sequence holds NXP operations
    // only, up to the capabilities' maximum; performing it runs each operation on each tag in
    // turn and queues one report per tag and operation, which rfid_GetReadTags hands out.

    @Implementation
    protected static synchronized int RFID_InitializeAccessSequence(int readerHandle) {
        return check(readerHandle);
    }

    @Implementation
    protected static synchronized int RFID_AddOperationToAccessSequence(int readerHandle, OP_CODE_PARAMS operation, int[] index) {
        int result = check(readerHandle);
        int code = operation.opCode.getValue();
        if (result == 0 && (code < ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS.getValue()
                || code > ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG.getValue())) {
            result = fail(readerHandle, RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "the stand-in sequences NXP operations only");
        } else if (result == 0 && sequence.size() >= MAX_OPERATIONS) {
            result = fail(readerHandle, RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, "a sequence holds " + MAX_OPERATIONS + " operations");
        } else if (result == 0) {
            index[0] = nextOperationIndex++;
            sequence.put(index[0], operation);
        }
        return result;
    }

    /** Index -1 deletes every operation. */
    @Implementation
    protected static synchronized int RFID_DeleteOperationFromAccessSequence(int readerHandle, int index) {
        int result = check(readerHandle);
        if (result == 0 && index == -1) {
            sequence.clear();
        } else if (result == 0 && sequence.remove(index) == null) {
            result = fail(readerHandle, RFIDResults.RFID_API_PARAM_OUT_OF_RANGE, "no operation " + index);
        }
        return result;
    }

    @Implementation
    protected static synchronized int RFID_StopAccessSequence(int readerHandle) {
        return RFID_DeleteOperationFromAccessSequence(readerHandle, -1);
    }

    @Implementation
    protected static synchronized int RFID_DeinitializeAccessSequence(int readerHandle) {
        return RFID_DeleteOperationFromAccessSequence(readerHandle, -1);
    }

    @Implementation
    protected static synchronized int RFID_PerformAccessSequence(int readerHandle, ACCESS_FILTER accessFilter, ANTENNA_INFO antennaInfo,
                                                                 TRIGGER_INFO triggerInfo, int[] rsvd) {
        int result = check(readerHandle);
        if (result == 0 && accessFilter != null) {
            return fail(readerHandle, RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "the stand-in applies no access filter");
        }
        if (result == 0 && sequence.isEmpty()) {
            return fail(readerHandle, RFIDResults.RFID_ACCESS_SEQUENCE_EMPTY, "no operation to perform");
        }
        for (int t = 0; result == 0 && t < tagIds.length; t++) {
            // a read-protected tag backscatters zeros in place of its EPC
            String seenId = readProtected[t] ? tagIds[t].replaceAll(".", "0") : tagIds[t];
            for (OP_CODE_PARAMS operation : sequence.values()) {
                reports.add(runOperation(t, seenId, operation));
            }
        }
        return result;
    }

    private static TAG_DATA runOperation(int t, String seenId, OP_CODE_PARAMS operation) {
        TAG_DATA report = new TAG_DATA();
        report.tagID = seenId;
        report.tagIDAllocated = (short) (seenId.length() / 2);
        report.antennaID = 1;
        report.tagSeenCount = 1;
        report.enumOPCode = operation.opCode.getValue();
        report.seenTime = new SEEN_TIME();
        report.seenTime.upTime = new UP_TIME();
        report.seenTime.upTime.firstSeenTimeStamp = report.seenTime.upTime.lastSeenTimeStamp = System.currentTimeMillis() - bootMillis;
        report.seenTime.utcTime = new UTC_TIME();
        report.seenTime.utcTime.firstSeenTimeStamp = report.seenTime.utcTime.lastSeenTimeStamp
                = systemTime(LocalDateTime.ofInstant(Instant.now().plusMillis(clockOffsetMillis), ZoneOffset.UTC));
        report.tagEventTimeStamp = new SYSTEMTIME();
        report.AccessOperationResult = new ACCESS_OPERATION_RESULT();
        report.AccessOperationResult.value = new ACCESS_OPERATION_RESULT_VALUE();
        report.AccessOperationResult.value.nxpChangeConfigWordResult = new NXP_CHANGE_CONFIG_WORD_RESULT();
        long password;
        if (operation.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS) {
            password = operation.setEASParamsStruct.accessPassword;
        } else if (operation.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT) {
            password = operation.readProtectParamsStruct.accessPassword;
        } else if (operation.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT) {
            password = operation.resetReadProtectParamsStruct.accessPassword;
        } else {
            password = operation.nxpChangeConfigParamsStruct.accessPassword;
        }
        if (password != tagPasswords[t]) {
            report.enumOPStatus = ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR.getValue();
            return report;
        }
        // set EAS keeps no bit: the stand-in has no EAS scan that would read it
        if (operation.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT) {
            readProtected[t] = true;
        } else if (operation.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT) {
            readProtected[t] = false;
        } else if (operation.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG) {
            // the bits set in the word toggle the tag's config bits, and the tag answers the result
            configWords[t] ^= operation.nxpChangeConfigParamsStruct.ChangeConfigWord;
            report.AccessOperationResult.value.nxpChangeConfigWordResult.ChangeConfigWord = configWords[t];
        }
        return report;
    }

    @Implementation
    protected static synchronized int rfid_GetReadTags(int readerHandle, int count, TAG_DATA[] tagData, int[] returned, boolean utc) {
        int result = check(readerHandle);
        returned[0] = 0;
        while (result == 0 && returned[0] < count && !reports.isEmpty()) {
            tagData[returned[0]++] = reports.remove(0);
        }
        return result;
    }
}
