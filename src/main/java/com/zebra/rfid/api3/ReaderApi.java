/*
 * Keeps a static table from reader handle to Connection and forwards each call to that
 * connection's engine. connect picks the engine and link; on success register stores them and
 * makes the engine current, and disconnect removes the entry before closing. ASCII readers get
 * their handles from a counter here, while native readers and management logins keep the handle
 * the native library writes. A handle that is not in the table resolves to NO_READER. The table,
 * counter, current engine and global transport are read and changed under the class lock.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Passes the public API's calls on to the protocol object behind each connected reader. A reader
 * whose protocol is "ASCII" gets a ProtocolASCII over its link (Bluetooth, USB or the device's
 * serial reader service); any other protocol is served by the native library through API3Natives,
 * as are management logins. Calls that name no reader handle go to the reader connected last.
 */
class ReaderApi {

    /**
     * Same logger instance as RFIDReader.LOGGER, so records logged here pass through the buffer
     * handler that RFIDReader attaches.
     */
    private static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    /** What stands behind one connected reader. */
    private static class Connection {
        /**
         * The engine that protocol(handle) returns: a ProtocolASCII for ASCII readers, and an
         * API3Natives for native readers and management logins.
         */
        final API3Abstract protocol;
        /**
         * The transport of an ASCII reader. It is null for native connections and logins, and
         * disconnect and reconnect test this null to choose the native path.
         */
        final Transport link;
        /**
         * One capabilities object per connection. getCapabilities hands out this same object, and
         * fetchCapabilities passes it to the engine to fill, so every caller holding it sees the
         * same data.
         */
        final ReaderCapabilities caps = new ReaderCapabilities();

        Connection(API3Abstract protocol, Transport link) {
            this.protocol = protocol;
            this.link = link;
        }
    }

    /**
     * Maps handle to connection. isConnected is true exactly while a handle has an entry here.
     */
    private static final Map<Integer, Connection> connections = new HashMap<Integer, Connection>();
    /**
     * Counter for ASCII handles, changed only inside register under the class lock. Pre-increment
     * makes the first ASCII handle 1, so 0 never names an ASCII reader; RFIDReader treats 0 as not
     * connected.
     */
    private static int lastHandle = 0;
    /** Protocol of the reader connected last; also the one a connecting link reports to. */
    private static API3Abstract current;
    /** Answers for a handle with no reader behind it: every call is unsupported. */
    private static final API3Abstract NO_READER = new API3Abstract() {
    };

    /**
     * Lookup for every handle-based call. An unknown or removed handle returns NO_READER instead
     * of null, so the forwarding methods never need a null check.
     */
    private static synchronized API3Abstract protocol(int handle) {
        Connection connection = connections.get(handle);
        return connection != null ? connection.protocol : NO_READER;
    }

    /**
     * Used by calls that take no handle. After the current reader disconnects, current is null, so
     * these calls also reach NO_READER until the next connect.
     */
    private static synchronized API3Abstract current() {
        return current != null ? current : NO_READER;
    }

    // Connection

    /**
     * Opens the link and the protocol session of one reader; on success handle[0] holds the new
     * reader handle. RFID_BATCHMODE_IN_PROGRESS also leaves the reader connected.
     */
    static RFIDResults connect(int[] handle, String hostName, int port, int timeout, String protocolName,
                               String transport, String password) {
        // Any protocol name other than exactly "ASCII", null included, goes to the native library.
        // In that case transport is ignored, and the native Connect writes the handle into
        // handle[0].
        if (!"ASCII".equals(protocolName)) {
            API3Natives natives = new API3Natives();
            RFIDResults result = natives.Connect(handle, hostName, port, timeout, null, null, null, password);
            // Only RFID_API_SUCCESS registers a native reader here; any other result is returned
            // without adding a table entry.
            if (result == RFIDResults.RFID_API_SUCCESS) {
                register(handle, natives, null);
            }
            return result;
        }
        Transport link;
        // Transport names must match exactly, case included. An unknown name returns
        // RFID_READER_FUNCTION_UNSUPPORTED before any queue, link or shared state is created.
        if ("BLUETOOTH".equals(transport)) {
            link = new TransportBT();
        } else if ("SERVICE_USB".equals(transport)) {
            link = new TransportUSB();
        } else if ("SERVICE_SERIAL".equals(transport)) {
            link = new TransportSerial();
        } else {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }
        // One queue joins the link and the engine: it goes to the engine's constructor and to the
        // link's SetQueue.
        BlockingQueue<String> queue = new LinkedBlockingQueue<String>();
        ProtocolASCII ascii = new ProtocolASCII(queue);
        link.SetQueue(queue);
        // The previous current engine and global transport are saved so that a failed attempt can
        // restore them.
        API3Abstract previous;
        Transport previousLink;
        // This switch must come before link.Connect. Making it afterwards would send whatever the
        // link reports while connecting to the previous reader's engine.
        synchronized (ReaderApi.class) {
            previous = current;
            previousLink = API3TransportWrapper.getTransport();
            current = ascii;
            API3TransportWrapper.setTransport(link);
        }
        // The session is opened only if the link opened. For example, if link.Connect returns
        // false, ascii.Connect is skipped and the result is RFID_COMM_OPEN_ERROR.
        RFIDResults result = link.Connect(hostName) ? ascii.Connect(password, timeout) : RFIDResults.RFID_COMM_OPEN_ERROR;
        // Logs every ASCII attempt at INFO with its host and result, whether it succeeded or
        // failed.
        LOGGER.log(Level.INFO, "ReaderApi: connect " + hostName + " " + result);
        // Batch mode in progress counts as connected here, so the link stays open and the handle
        // is registered, just as on success.
        if (result == RFIDResults.RFID_API_SUCCESS || result == RFIDResults.RFID_BATCHMODE_IN_PROGRESS) {
            register(handle, ascii, link);
        } else {
            // On failure the link is closed and the saved engine and transport are put back, so
            // the reader that was current before stays current.
            link.Disconnect();
            synchronized (ReaderApi.class) {
                current = previous;
                API3TransportWrapper.setTransport(previousLink);
            }
        }
        return result;
    }

    /**
     * Only a connection with a link, that is an ASCII one, draws a handle from lastHandle; a
     * native one keeps the value already in handle[0]. Either way the new engine becomes current.
     * For example, two Bluetooth connects get handles 1 and 2, and current ends up as the second
     * engine.
     */
    private static synchronized void register(int[] handle, API3Abstract protocol, Transport link) {
        if (link != null) {
            handle[0] = ++lastHandle;
        }
        // put replaces any entry already stored under the same handle.
        connections.put(handle[0], new Connection(protocol, link));
        current = protocol;
    }

    /** Closes the reader's session and link and forgets its handle. */
    static RFIDResults disconnect(int handle) {
        Connection connection;
        synchronized (ReaderApi.class) {
            // The entry is removed first and under the lock. A second disconnect of the same
            // handle therefore returns RFID_API_INVALID_HANDLE, and any later call with this
            // handle goes to NO_READER.
            connection = connections.remove(handle);
            if (connection == null) {
                return RFIDResults.RFID_API_INVALID_HANDLE;
            }
            // current is cleared only if it is this reader's engine. It does not fall back to
            // another connected reader, so calls without a handle reach NO_READER until the next
            // connect.
            if (current == connection.protocol) {
                current = null;
            }
            // The global transport is cleared only while it is still this reader's link, so a
            // newer connection's transport stays in place.
            if (connection.link != null && API3TransportWrapper.getTransport() == connection.link) {
                API3TransportWrapper.setTransport(null);
            }
        }
        // Native readers and login sessions close through their engine, and the library's result
        // is returned.
        if (connection.link == null) {
            return connection.protocol.Disconnect(handle);
        }
        // For ASCII readers the link closes first and then the engine's own Disconnect runs.
        // Neither call's outcome is checked, and success is returned.
        connection.link.Disconnect();
        ((ProtocolASCII) connection.protocol).Disconnect();
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Only checks the table and never asks the reader, so a handle counts as connected from
     * registration until disconnect.
     */
    static synchronized boolean isConnected(int handle) {
        return connections.containsKey(handle);
    }

    /** Re-opens the link of a reader whose connection was lost and resumes its session. */
    static RFIDResults reconnect(int handle, String password) {
        // The entry is read under the lock, but the slow reconnect runs outside it, so other calls
        // are not held up meanwhile.
        Connection connection;
        synchronized (ReaderApi.class) {
            connection = connections.get(handle);
        }
        if (connection == null) {
            return RFIDResults.RFID_API_INVALID_HANDLE;
        }
        // A native connection reconnects through its engine, using the same handle and password.
        if (connection.link == null) {
            return connection.protocol.Reconnect(handle, password);
        }
        // The link is reopened before the session. If it fails, the engine is not called and the
        // result is RFID_RECONNECT_FAILED.
        if (!connection.link.ReConnect()) {
            return RFIDResults.RFID_RECONNECT_FAILED;
        }
        return ((ProtocolASCII) connection.protocol).ReConnect(password);
    }

    /** Messages of the link (connected, disconnected, connection.failed) for the reader's protocol. */
    static void sendNotification(String notifyType, String message) {
        // Sent by engine, not by handle: with several readers, a link's message reaches whichever
        // engine connected last.
        current().NotificationsFromTransport(notifyType, message);
    }

    /**
     * Returns the connection's shared capabilities object, or null for an unknown handle. Its
     * fields stay as constructed until GetReaderCaps or UpdateReaderCaps fills them.
     */
    static synchronized ReaderCapabilities getCapabilities(int handle) {
        Connection connection = connections.get(handle);
        return connection != null ? connection.caps : null;
    }

    /** Reads the reader's capabilities; returns the capabilities handle, 0 when they could not be read. */
    static int fetchCapabilities(int handle) {
        // For example, with handle 3 and GetReaderCaps succeeding, the result is 3, because the
        // reader handle also serves as the capabilities handle. An unknown handle or a failed read
        // returns 0.
        ReaderCapabilities caps = getCapabilities(handle);
        if (caps == null) {
            return 0;
        }
        return protocol(handle).GetReaderCaps(handle, caps) == RFIDResults.RFID_API_SUCCESS ? handle : 0;
    }

    /**
     * capsHandle chooses which connection's capabilities object to refresh, and handle chooses the
     * engine that refreshes it. Passing fetchCapabilities' result as capsHandle keeps both on the
     * same connection. An unknown capsHandle returns RFID_API_INVALID_HANDLE without calling any
     * engine.
     */
    static RFIDResults refreshCapabilities(int handle, int capsHandle) {
        ReaderCapabilities caps = getCapabilities(capsHandle);
        return caps == null ? RFIDResults.RFID_API_INVALID_HANDLE : protocol(handle).UpdateReaderCaps(handle, caps);
    }

    /**
     * RFIDReader.connect stores this value as the access parameters of its TagAccessInit.
     */
    static int allocateTag(int handle) {
        return protocol(handle).AllocateTag(handle);
    }

    static RFIDResults deallocateTag(int handle, int tagDataHandle) {
        return protocol(handle).DeallocateTag(handle, tagDataHandle);
    }

    // Errors

    static RFIDResults getErrorDetails(int handle, ERROR_INFO errorInfo) {
        // Like the calls that follow, this only resolves the handle's engine and returns that
        // engine's result unchanged; an unknown handle is answered by NO_READER.
        return protocol(handle).GetLastErrorInfo(handle, errorInfo);
    }

    static String getResultDescription(RFIDResults results) {
        // Not tied to a handle: the description comes from current(), so it depends on which
        // engine connected last.
        return current().GetErrorDescription(results);
    }

    // Inventory, locate, brand check

    static RFIDResults performInventory(int handle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        // postFilter, antennaInfo and triggerInfo go to the engine as given; this layer never
        // reads or checks them.
        return protocol(handle).PerformInventory(handle, postFilter, antennaInfo, triggerInfo);
    }

    static RFIDResults stopInventory(int handle) {
        return protocol(handle).StopInventory(handle);
    }

    static RFIDResults performTagLocationing(int handle, String tagID, String bank, AntennaInfo antennaInfo) {
        return protocol(handle).PerformTagLocationing(handle, tagID, bank, antennaInfo);
    }

    static RFIDResults performMultiTagLocationing(int handle, TagPatternBase[] patterns, MultiLocateParams params, AntennaInfo antennaInfo) {
        return protocol(handle).PerformMultiTagLocationing(handle, patterns, params, antennaInfo);
    }

    static RFIDResults stopTagLocationing(int handle) {
        return protocol(handle).StopTagLocationing(handle);
    }

    static RFIDResults performBrandCheck(int handle, String brandID, int epcLength) {
        return protocol(handle).PerformBrandCheck(handle, brandID, epcLength);
    }

    // Tag access

    static RFIDResults c1G2AccessOperation(int handle, String tagID, AccessOperationParams params, AccessFilter accessFilter,
                                           AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct,
                                           int tagDataHandle, boolean utc, boolean srcFilter, boolean destFilter) {
        // All arguments pass through unchanged. The utc, srcFilter and destFilter flags, and the
        // pairing of tagData with tagDataStruct and tagDataHandle, are left for the engine to
        // interpret.
        return protocol(handle).C1G2AccessOperation(handle, tagID, params, accessFilter, antennaInfo, triggerInfo, tagData,
                tagDataStruct, tagDataHandle, utc, srcFilter, destFilter);
    }

    static RFIDResults c1G2SpecificFieldWriteAccessOperation(int handle, String tagID, TagAccess.WriteSpecificFieldAccessParams params,
                                                             WRITE_FIELD_CODE fieldCode, AntennaInfo antennaInfo) {
        return protocol(handle).C1G2SpecificFieldWriteAccessOperation(handle, tagID, params, fieldCode, antennaInfo);
    }

    static RFIDResults stopAccess(int handle) {
        return protocol(handle).StopAccess(handle);
    }

    static RFIDResults getLastAccessResult(int handle, int[] successCount, int[] failureCount) {
        return protocol(handle).GetLastAccessResult(handle, successCount, failureCount);
    }

    static RFIDResults initializeAccessSequence(int handle) {
        return protocol(handle).InitializeAccessSequence(handle);
    }

    static RFIDResults deinitializeAccessSequence(int handle) {
        return protocol(handle).DeinitializeAccessSequence(handle);
    }

    static RFIDResults addOperationToAccessSequence(int handle, TagAccess.Sequence.Operation operation) {
        return protocol(handle).AddOperationToAccessSequence(handle, operation);
    }

    static RFIDResults deleteOperationFromAccessSequence(int handle, int operationIndex) {
        return protocol(handle).DeleteOperationFromAccessSequence(handle, operationIndex);
    }

    static RFIDResults stopAccessSequence(int handle) {
        return protocol(handle).StopAccessSequence(handle);
    }

    static RFIDResults gen2v2Authenticate(int handle, Gen2v2.Operation params, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return protocol(handle).G2V2AuthenticateOperation(handle, params, filter, tagData, antennaInfo);
    }

    static RFIDResults gen2v2ReadBuffer(int handle, Gen2v2.Operation params, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return protocol(handle).G2V2ReadBufferOperation(handle, params, filter, tagData, antennaInfo);
    }

    static RFIDResults gen2v2Untraceable(int handle, Gen2v2.Operation params, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return protocol(handle).G2V2UntraceableOperation(handle, params, filter, tagData, antennaInfo);
    }

    static RFIDResults gen2v2Crypto(int handle, Gen2v2.Operation params, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return protocol(handle).G2V2CryptoOperation(handle, params, filter, tagData, antennaInfo);
    }

    // Prefilters

    static int addPreFilter(int handle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
        // Returns the engine's raw int result rather than an RFIDResults. filterIndex is an array
        // argument the engine can write into.
        return protocol(handle).AddPreFilter(handle, antennaID, preFilter, filterIndex);
    }

    static int addPreFilters(int handle, PRE_FILTER[] preFilters, Antennas.SingulationControl singulationControl) {
        // The array form sends several PRE_FILTER structs and the singulation control to the
        // engine's AddPreFilter overload in a single call.
        return protocol(handle).AddPreFilter(handle, preFilters, singulationControl);
    }

    static int deletePreFilter(int handle, short antennaID, int filterIndex) {
        return protocol(handle).DeletePreFilter(handle, antennaID, filterIndex);
    }

    static RFIDResults deleteAllPreFilters(int handle) {
        return protocol(handle).DeleteAllPreFilters(handle);
    }

    static RFIDResults loadPreFilters(ArrayList preFilters) {
        // Takes no handle and fills the untyped list from current(), whichever reader the caller
        // means.
        return current().getPreFilterList(preFilters);
    }

    // Events

    static int registerEvent(int handle, RFID_EVENT_TYPE eventType, int eventId) {
        // Returns the engine's raw int result; eventType and eventId are passed through unchanged.
        return protocol(handle).RegisterEventNotification(handle, eventType, eventId);
    }

    static int unregisterEvent(int handle, RFID_EVENT_TYPE eventType, Integer eventId) {
        // Takes eventId as a boxed Integer, unlike registerEvent's int, and passes it to the
        // engine as is.
        return protocol(handle).DeregisterEventNotification(handle, eventType, eventId);
    }

    static int waitForEvent() throws InterruptedException {
        // Waits through current()'s engine, not a handle's, so it always follows the reader that
        // connected last. An interrupt surfaces as InterruptedException.
        return current().WaitForEventNotification();
    }

    static RFIDResults getEventData(int handle, RFID_EVENT_TYPE eventType, Object eventData) {
        return protocol(handle).GetEventData(handle, eventType, eventData);
    }

    static RFIDResults getReadTag(int handle, TagData tagData, int tagDataHandle, boolean utc) {
        return protocol(handle).GetReadTag(handle, tagData, tagDataHandle, utc);
    }

    static TagData[] getReadTags(int handle, int count) {
        // A fresh TAG_DATA is created for each of the count slots, so the engine receives objects
        // rather than nulls. A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        TAG_DATA[] tagDataStructs = new TAG_DATA[count];
        for (int i = 0; i < count; i++) {
            tagDataStructs[i] = new TAG_DATA();
        }
        // UTC timestamps are requested only when the connection's capabilities report a UTC clock.
        // An unknown handle has no capabilities and passes false. For example, caps with
        // m_bIsUTCClockSupported set to true lead to utc=true.
        ReaderCapabilities caps = getCapabilities(handle);
        return protocol(handle).GetReadTags(handle, tagDataStructs, count, caps != null && caps.m_bIsUTCClockSupported);
    }

    static RFIDResults getWifiScanData(int handle, WifiScanData scanData) {
        return protocol(handle).GetWifiScanData(handle, scanData);
    }

    // Antennas

    static RFIDResults getAntennaConfig(int handle, short antennaID, Antennas.Config config, Antennas.AntennaRfConfig rfConfig, Antennas.RFMode rfMode) {
        // The antenna get and set calls move config, RF config and RF mode together in one engine
        // call.
        return protocol(handle).GetAntennaConfig(handle, antennaID, config, rfConfig, rfMode);
    }

    static RFIDResults setAntennaConfig(int handle, short antennaID, Antennas.Config config, Antennas.AntennaRfConfig rfConfig, Antennas.RFMode rfMode) {
        return protocol(handle).SetAntennaConfig(handle, antennaID, config, rfConfig, rfMode);
    }

    static RFIDResults getSingulationControl(int handle, short antennaID, Antennas.SingulationControl singulationControl) {
        return protocol(handle).GetSingulationControl(handle, antennaID, singulationControl);
    }

    static RFIDResults setSingulationControl(int handle, short antennaID, Antennas.SingulationControl singulationControl) {
        return protocol(handle).SetSingulationControl(handle, antennaID, singulationControl);
    }

    static RFIDResults getPhysicalAntennaProperties(int handle, short antennaID, boolean[] enabled, int[] gain) {
        return protocol(handle).GetPhysicalAntennaProperties(handle, antennaID, enabled, gain);
    }

    // GPIO

    static RFIDResults getGpiPortStatus(int handle, int port, boolean[] enabled, GPI_PORT_STATE[] state) {
        // enabled and state are array arguments that the engine can write the port status into.
        return protocol(handle).GetGPIState(handle, port, enabled, state);
    }

    static RFIDResults enableGpiPort(int handle, int port, boolean enable) {
        return protocol(handle).EnableGPIPort(handle, port, enable);
    }

    static RFIDResults getGpoPortState(int handle, int port, boolean[] state) {
        return protocol(handle).GetGPOState(handle, port, state);
    }

    static RFIDResults setGpoPortState(int handle, int port, boolean state) {
        return protocol(handle).SetGPOState(handle, port, state);
    }

    static RFIDResults getGPIDebounceTime(int handle, int[] debounceTime, int[] reserved) {
        return protocol(handle).GetGPIDebounceTime(handle, debounceTime, reserved);
    }

    static RFIDResults setGPIDebounceTime(int handle, int debounceTime, int[] reserved) {
        return protocol(handle).SetGPIDebounceTime(handle, debounceTime, reserved);
    }

    // Configuration

    static RFIDResults getDutyCycle(int handle, short[] index) {
        return protocol(handle).GetDutyCycle(handle, index);
    }

    static RFIDResults setDutyCycle(int handle, short index) {
        return protocol(handle).SetDutyCycle(handle, index);
    }

    static RFIDResults getRadioPowerState(int handle, RADIO_POWER_STATE[] state) {
        return protocol(handle).GetRadioPowerState(handle, state);
    }

    static RFIDResults setRadioPowerState(int handle, RADIO_POWER_STATE state) {
        return protocol(handle).SetRadioPowerState(handle, state);
    }

    static RFIDResults setTraceLevel(int handle, int traceLevel) {
        return protocol(handle).SetTraceLevel(handle, traceLevel);
    }

    static RFIDResults setLogLevel(int handle, Level level) {
        // level is a java.util.logging Level and is passed unchanged to the handle's engine.
        return protocol(handle).SetLogLevel(handle, level);
    }

    static RFIDResults setReaderLog(String logType, boolean state) {
        // The reader log switches take no handle and go to current().
        return current().SetReaderLog(logType, state);
    }

    static RFIDResults getReaderLog(String logType, boolean state) {
        return current().GetReaderLog(logType, state);
    }

    static RFIDResults getDeviceVersionInfo(int handle, HashMap<String, String> versions) {
        return protocol(handle).GetDeviceVersionInfo(handle, versions);
    }

    static RFIDResults getDeviceStatus(int handle, boolean battery, boolean power, boolean temperature) {
        return protocol(handle).GetDeviceStatus(handle, battery, power, temperature);
    }

    static RFIDResults getTagStorageSettings(int handle, TagStorageSettings settings) {
        return protocol(handle).GetTagStorageSettings(handle, settings);
    }

    static RFIDResults setTagStorageSettings(int handle, TagStorageSettings settings) {
        return protocol(handle).SetTagStorageSettings(handle, settings);
    }

    static RFIDResults resetFactoryDefaults(int handle) {
        return protocol(handle).ResetConfigToFactoryDefaults(handle);
    }

    static RFIDResults saveLlrpConfig(int handle) {
        return protocol(handle).SaveLlrpConfig(handle);
    }

    static RFIDResults getSaveLlrpConfigStatus(boolean status) {
        return current().SaveLlrpConfigStatus(status);
    }

    static RFIDResults getStartTrigger(int handle, StartTrigger startTrigger) {
        return protocol(handle).GetStartTriggerSettings(handle, startTrigger);
    }

    static RFIDResults setStartTrigger(int handle, StartTrigger startTrigger) {
        return protocol(handle).SetStartTriggerSettings(handle, startTrigger);
    }

    static RFIDResults getStopTrigger(int handle, StopTrigger stopTrigger) {
        return protocol(handle).GetStopTriggerSettings(handle, stopTrigger);
    }

    static RFIDResults setStopTrigger(int handle, StopTrigger stopTrigger) {
        return protocol(handle).SetStopTriggerSettings(handle, stopTrigger);
    }

    static RFIDResults setKeylayoutType(int handle, ENUM_NEW_KEYLAYOUT_TYPE upperTrigger, ENUM_NEW_KEYLAYOUT_TYPE lowerTrigger) {
        return protocol(handle).SetKeyLayoutType(handle, upperTrigger, lowerTrigger);
    }

    static RFIDResults getAttribute(int handle, int attribute, AttributeInfo attributeInfo) {
        return protocol(handle).GetAttribute(handle, attribute, attributeInfo);
    }

    static RFIDResults setAttribute(int handle, SetAttribute attribute) {
        return protocol(handle).SetAttribute(handle, attribute);
    }

    static RFIDResults setAccessOperationWaitTimeout(int handle, int timeout) {
        return protocol(handle).SetAccessOperationWaitTimeout(handle, timeout);
    }

    static RFIDResults getDPOState(int handle, DYNAMIC_POWER_OPTIMIZATION[] state) {
        return protocol(handle).GetDPOState(handle, state);
    }

    static RFIDResults setDPOState(int handle, DYNAMIC_POWER_OPTIMIZATION state) {
        return protocol(handle).SetDPOState(handle, state);
    }

    static RFIDResults executeConfigCommand(int handle, CONFIG_MODE mode) {
        // executeConfigCommand maps onto the engine's SaveConfig with the given mode.
        return protocol(handle).SaveConfig(handle, mode);
    }

    static RFIDResults getRegulatoryConfig(int handle, RegulatoryConfig config) {
        return protocol(handle).GetRegulatoryConfig(handle, config);
    }

    static RFIDResults setRegulatoryConfig(int handle, RegulatoryConfig config) {
        return protocol(handle).SetRegulatoryConfig(handle, config);
    }

    static RFIDResults getRegionInfo(int handle, RegionInfo regionInfo) {
        return protocol(handle).GetRegionInfo(handle, regionInfo);
    }

    static RFIDResults getUniqueTagReport(int handle, UNIQUE_TAG_REPORT_SETTING[] state) {
        return protocol(handle).GetUniqueTagReport(handle, state);
    }

    static RFIDResults setUniqueTagReport(int handle, boolean enable) {
        return protocol(handle).SetUniqueTagReport(handle, enable);
    }

    static RFIDResults setLedBlinkEnable(boolean enable) {
        // Handled without any engine: the flag goes straight to API3TransportWrapper, and the
        // result is success even when no reader is connected.
        API3TransportWrapper.SetLedBlinkEnable(enable);
        return RFIDResults.RFID_API_SUCCESS;
    }

    static RFIDResults setTriggerMode(int handle, ENUM_TRIGGER_MODE mode) {
        return protocol(handle).SetTriggerMode(handle, mode);
    }

    static RFIDResults setDefaultConfigurations(int handle, Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings, boolean enable, boolean logging, SetAttribute[] attributes) {
        // All the default settings go to the engine together in one call, not one setting at a
        // time.
        return protocol(handle).SetDefaultConfigurations(handle, rfConfig, singulationControl, tagStorageSettings, enable, logging, attributes);
    }

    // Network

    static RFIDResults setBluetoothMode(com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE mode) {
        // Bluetooth mode and the Wi-Fi, DHCP, IP and certificate calls below take no handle and go
        // to current().
        return current().SetBluetoothMode(mode);
    }

    static RFIDResults setWifiPower(boolean powerOn) {
        return current().wifi_power(powerOn);
    }

    /**
     * requestStatus maps onto the engine's getwifi_config, passing the state string as given.
     */
    static RFIDResults requestStatus(String state) {
        return current().getwifi_config(state);
    }

    static RFIDResults wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE command, WifiProfile profile) {
        return current().WpaSet(command, profile);
    }

    static RFIDResults wifiListProfiles(ENUM_WIFI_COMMAND_TYPE command, ArrayList<WifiProfile> profiles) {
        return current().WpaGetListBss(command, profiles);
    }

    static RFIDResults wifiGetStatus(ENUM_WIFI_COMMAND_TYPE command, HashMap<String, String> status) {
        return current().WpaGetStatus(command, status);
    }

    static RFIDResults setDhcpEnable() {
        return current().SetDHCPEnable();
    }

    static RFIDResults setStaticIP(Network_IPConfig config) {
        // setStaticIP sends the four strings of a Network_IPConfig; getNetworkStatus hands a
        // Network_IPConfig to the engine.
        return current().SetStaticIP(config);
    }

    static RFIDResults getNetworkStatus(Network_IPConfig config) {
        return current().GetNetworkStatus(config);
    }

    static RFIDResults getDhcpStatus(DhcpStatus status) {
        return current().GetDhcpStatus(status);
    }

    static RFIDResults wifiGetCertificates(ENUM_WIFI_COMMAND_TYPE command, ArrayList<String> certificates) {
        return current().WpaGetCertificates(command, certificates);
    }

    static RFIDResults certificateCommand(ENUM_CERTIFICATE_COMMAND_TYPE command, String certificate) {
        return current().CertificateManagement(command, certificate);
    }

    // Device management

    static RFIDResults setFriendlyName(String name) {
        // The friendly name is read and set on current() and is not tied to a handle.
        return current().SetFriendlyName(name);
    }

    static RFIDResults getFriendlyName(String[] name) {
        return current().GetFriendlyName(name);
    }

    static RFIDResults getReaderPowerState(int handle, READER_POWER_STATE[] state) {
        return protocol(handle).GetReaderPowerState(handle, state);
    }

    static RFIDResults setReaderPowerState(int handle, READER_POWER_STATE state) {
        return protocol(handle).SetReaderPowerState(handle, state);
    }

    static RFIDResults getBatteryHealth(int handle, Integer[] health) {
        return protocol(handle).GetBatteryHealth(handle, health);
    }

    static RFIDResults getBatteryStats(int handle, BatteryStatistics statistics) {
        // The handle only selects the engine; GetBatteryStats itself receives just the statistics
        // object.
        return protocol(handle).GetBatteryStats(statistics);
    }

    static RFIDResults setEndpointConfiguration(EndpointConfigurationInfo config) {
        // The endpoint calls take no handle and go to current(), matching the handle-free
        // signatures that ProtocolAbstract declares.
        return current().SetEndpointConfiguration(config);
    }

    static RFIDResults getEndpointConfiguration(EndpointConfigurationInfo config, String name) {
        return current().GetEndpointConfiguration(config, name);
    }

    static RFIDResults getEndpointNames(ArrayList<String> names) {
        return current().GetEndpointNames(names);
    }

    static RFIDResults activateEndpoint(IotConfigInfo config) {
        return current().ActivateEndpoint(config);
    }

    static RFIDResults getActiveEndpoints(IotConfigInfo config) {
        return current().GetActiveEndpoints(config);
    }

    // Reader management

    /**
     * Management login to a reader through the native library; on success handle[0] holds the
     * session's handle, which the other management calls take.
     */
    static RFIDResults login(int[] handle, LoginInfo loginInfo, READER_TYPE readerType) {
        // Logins always go through a new API3Natives, whatever transport the reader uses; each
        // session gets its own engine object.
        API3Natives natives = new API3Natives();
        RFIDResults result = natives.Login(handle, loginInfo, readerType);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // The session is stored with a null link, so disconnect and reconnect treat it as
            // native, and isConnected reports it. Unlike register, this does not change current
            // and does not draw from lastHandle.
            synchronized (ReaderApi.class) {
                connections.put(handle[0], new Connection(natives, null));
            }
        }
        return result;
    }

    static RFIDResults logout(int handle) {
        // Management calls take the login handle and find its API3Natives through the same table
        // as reader calls.
        return protocol(handle).Logout(handle);
    }

    static RFIDResults restart(int handle) {
        return protocol(handle).Restart(handle);
    }

    static RFIDResults getAntennaMode(int handle, int[] mode) {
        return protocol(handle).GetAntennaMode(handle, mode);
    }

    static RFIDResults setAntennaMode(int handle, ANTENNA_MODE mode) {
        return protocol(handle).SetAntennaMode(handle, mode);
    }

    static RFIDResults getSystemInfo(int handle, SystemInfo systemInfo) {
        return protocol(handle).GetSystemInfo(handle, systemInfo);
    }

    static RFIDResults getHealthStatus(int handle, SERVICE_ID serviceID, HEALTH_STATUS[] status, int[] reserved) {
        return protocol(handle).GetHealthStatus(handle, serviceID, status, reserved);
    }

    static RFIDResults setUserLED(int handle, LedInfo ledInfo) {
        return protocol(handle).SetUserLED(handle, ledInfo);
    }

    static RFIDResults getLocalTime(int handle, SYSTEMTIME localTime) {
        return protocol(handle).GetLocalTime(handle, localTime);
    }

    static RFIDResults setLocalTime(int handle, SYSTEMTIME localTime) {
        return protocol(handle).SetLocalTime(handle, localTime);
    }

    static RFIDResults getUSBOperationMode(int handle, USBOperationMode mode) {
        return protocol(handle).GetUSBOperationMode(handle, mode);
    }

    static RFIDResults getReaderInfo(int handle, ReaderInfo readerInfo) {
        return protocol(handle).GetReaderInfo(handle, readerInfo);
    }

    static RFIDResults setReaderInfo(int handle, ReaderInfo readerInfo) {
        return protocol(handle).SetReaderInfo(handle, readerInfo);
    }

    static RFIDResults getReaderStatistics(int handle, short antennaID, ReaderStatistics statistics) {
        return protocol(handle).GetReaderStats(handle, antennaID, statistics);
    }

    static RFIDResults turnOffRadioWhenIdle(int handle, int timeout) {
        return protocol(handle).TurnOffRadioWhenIdle(handle, timeout);
    }

    static RFIDResults getRadioIdleTimeout(int handle, int[] timeout) {
        return protocol(handle).GetRadioIdleTimeout(handle, timeout);
    }

    static RFIDResults getCableLossCompensation(int handle, CableLossCompensation compensation) {
        return protocol(handle).GetCableLossCompensation(handle, compensation);
    }

    static RFIDResults setCableLossCompensation(int handle, CableLossCompensation[] compensation) {
        return protocol(handle).SetCableLossCompensation(handle, compensation);
    }

    static RFIDResults getRegionStandardList(int handle, String regionName, ArrayList<CommunicationStandardInfo> standards) {
        return protocol(handle).GetRegionStandardList(handle, regionName, standards);
    }

    static RFIDResults getSupportedRegionList(int handle, ArrayList<String> regions) {
        return protocol(handle).GetSupportedRegionList(handle, regions);
    }

    static RFIDResults setActiveRegion(String regionName, String standardName) {
        // setActiveRegion takes no handle and goes to current(), unlike the other region calls
        // here.
        return current().SetActiveRegion(regionName, standardName);
    }

    static RFIDResults getNtpServer(int handle, ArrayList<String> servers) {
        return protocol(handle).GetNtpServer(handle, servers);
    }

    static RFIDResults setNtpServer(int handle, String server) {
        return protocol(handle).SetNtpServer(handle, server);
    }

    static RFIDResults getActiveRegionStandardInfo(int handle, CommunicationStandardInfo info) {
        return protocol(handle).GetActiveRegionStandardInfo(handle, info);
    }

    static RFIDResults setFrequencySetting(int handle, boolean hopping, int[] channels) {
        return protocol(handle).SetFrequencySetting(handle, hopping, channels);
    }

    static RFIDResults getTimeZoneList(int handle, String[] timeZones, int[] activeIndex) {
        return protocol(handle).GetTimeZoneList(handle, timeZones, activeIndex);
    }

    static RFIDResults setTimeZone(int handle, short index) {
        return protocol(handle).SetTimeZone(handle, index);
    }

    // Profiles and updates

    static RFIDResults exportProfile(int handle, String name, String path, boolean activate) {
        // The path-based profile transfers come first; exportProfileFromFile and
        // importProfileToFile take an Android Uri and Context instead.
        return protocol(handle).ExportProfileToReader(handle, name, path, activate);
    }

    static RFIDResults importProfile(int handle, String name, String path) {
        return protocol(handle).ImportProfileFromReader(handle, name, path);
    }

    static RFIDResults exportProfileFromFile(int handle, Uri uri, Context context, String name, boolean activate) {
        return protocol(handle).ExportProfileToReaderUri(handle, uri, context, name, activate);
    }

    static RFIDResults importProfileToFile(int handle, Context context, String name) {
        return protocol(handle).importProfileFromUri(handle, context, name);
    }

    static RFIDResults getProfileList(int handle, String[] profiles, int[] activeIndex) {
        return protocol(handle).GetProfileList(handle, profiles, activeIndex);
    }

    static RFIDResults setActiveProfile(int handle, String name) {
        return protocol(handle).SetActiveProfile(handle, name);
    }

    static RFIDResults deleteProfile(int handle, String name) {
        return protocol(handle).DeleteProfile(handle, name);
    }

    static RFIDResults getUpdateStatus(int handle, UpdateStatus status) {
        return protocol(handle).GetUpdateStatus(handle, status);
    }

    static RFIDResults updateSoftware(int handle, SoftwareUpdateInfo info) {
        return protocol(handle).UpdateSoftware(handle, info);
    }

    /**
     * Overload that takes an Android Context and a list of file Uris instead of paths inside the
     * update info.
     */
    static RFIDResults updateSoftware(int handle, SoftwareUpdateInfo info, Context context, List<Uri> files) {
        return protocol(handle).UpdateSoftware(handle, info, context, files);
    }

    // LLRP connection of FX readers

    static RFIDResults getLLRPConnectionConfig(int handle, LLRPConnectionConfig config) {
        // The LLRP settings and the connects and disconnects the reader starts are forwarded with
        // the reader handle, like the other handle-based calls.
        return protocol(handle).GetLLRPConnectionConfig(handle, config);
    }

    static RFIDResults setLLRPConnectionConfig(int handle, LLRPConnectionConfig config) {
        return protocol(handle).SetLLRPConnectionConfig(handle, config);
    }

    static RFIDResults initiateLLRPConnection(int handle, int[] timeToConnect) {
        // timeToConnect is an array argument for the engine to write into.
        return protocol(handle).InitiateLLRPConnectionFromReader(handle, timeToConnect);
    }

    static RFIDResults disconnectLLRPConnection(int handle) {
        return protocol(handle).DisconnectLLRPConnectionFromReader(handle);
    }
}
