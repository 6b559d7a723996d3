package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

/**
 * The reader calls of one protocol implementation: the native library (API3Natives) or a protocol
 * engine (ProtocolAbstract, e.g. ProtocolASCII). ReaderApi holds either as this type. A call that
 * an implementation does not offer answers RFID_READER_FUNCTION_UNSUPPORTED (as an int where the
 * call returns one). Where the two implementations take a call in different forms, the wider form
 * passes it on to the narrower one.
 */
abstract class API3Abstract {

    /**
     * Every default below returns this. Methods that return int give UNSUPPORTED.getValue(), so
     * their callers compare against that number rather than the enum.
     */
    private static final RFIDResults UNSUPPORTED = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    /**
     * Each default ignores its arguments and neither reads nor writes them. A subclass that
     * overrides nothing turns down every call without touching the reader or any out argument.
     */
    protected RFIDResults PerformInventory(int readerHandleManagementHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) { return UNSUPPORTED; }
    protected RFIDResults C1G2AccessOperation(int readerHandleManagementHandle, String epc, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean accessOperationSequence, boolean tidMemoryOperationInTagFilter) { return UNSUPPORTED; }
    protected RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandleManagementHandle, String epc, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) { return UNSUPPORTED; }
    protected RFIDResults AddOperationToAccessSequence(int readerHandleManagementHandle, TagAccess.Sequence.Operation operation) { return UNSUPPORTED; }
    protected RFIDResults DeleteOperationFromAccessSequence(int readerHandleManagementHandle, int indexOpCode) { return UNSUPPORTED; }
    /**
     * The handle is an array so that an implementation can hand a new handle back through it. The
     * default leaves it as the caller passed it.
     */
    protected RFIDResults Connect(int[] readerHandleManagementHandle, String pRequest, int port, int timeout, SecureConnectionInfo secConnInfoObj, String privilege, String pRspData, String password) { return UNSUPPORTED; }
    protected RFIDResults Reconnect(int readerHandleManagementHandle, String reconnectTime) { return UNSUPPORTED; }
    protected RFIDResults AcceptConnection(int readerHandle, long socket, int timeout, SecureConnectionInfo secConnInfoObj) { return UNSUPPORTED; }
    protected RFIDResults Disconnect(int readerHandleManagementHandle) { return UNSUPPORTED; }
    /**
     * On the default path antennaMode stays as the caller filled it, so read it only after a
     * success result.
     */
    protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) { return UNSUPPORTED; }
    protected RFIDResults SetAntennaMode(int readerHandleManagementHandle, ANTENNA_MODE antennaMode) { return UNSUPPORTED; }
    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus) { return UNSUPPORTED; }
    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus) { return UNSUPPORTED; }
    /**
     * An override fills pObj according to the event type. The default writes nothing into it.
     */
    protected RFIDResults GetEventData(int readerHandleManagementHandle, RFID_EVENT_TYPE rfidEvtType, Object pObj) { return UNSUPPORTED; }
    /**
     * filterIndex is the out slot for the new filter's index. The default leaves it unchanged.
     */
    protected int AddPreFilter(int readerHandleManagementHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) { return UNSUPPORTED.getValue(); }
    protected int DeletePreFilter(int readerHandleManagementHandle, short antennaID, int preFilterIndex) { return UNSUPPORTED.getValue(); }
    protected RFIDResults GetReaderCaps(int readerHandleManagementHandle, ReaderCapabilities readerCaps) { return UNSUPPORTED; }
    protected RFIDResults PerformTagLocationing(int readerHandleManagementHandle, String epc, String pTargetEPC, AntennaInfo antennaInfo) { return UNSUPPORTED; }
    protected RFIDResults PerformNXPEASScan(int readerHandleManagementHandle, AntennaInfo antennaInfo, TriggerInfo triggerInfo) { return UNSUPPORTED; }
    protected RFIDResults StopNXPEASScan(int readerHandleManagementHandle) { return UNSUPPORTED; }
    protected RFIDResults StopTagLocationing(int readerHandleManagementHandle) { return UNSUPPORTED; }
    protected RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] tagPatternFilters, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) { return UNSUPPORTED; }
    protected RFIDResults StopInventory(int readerHandleManagementHandle) { return UNSUPPORTED; }
    /**
     * The counts come back through the arrays and stay untouched when the call is unsupported.
     */
    protected RFIDResults GetLastAccessResult(int readerHandleManagementHandle, int[] successCount, int[] failureCount) { return UNSUPPORTED; }
    protected RFIDResults InitializeAccessSequence(int readerHandleManagementHandle) { return UNSUPPORTED; }
    protected RFIDResults StopAccessSequence(int readerHandleManagementHandle) { return UNSUPPORTED; }
    protected RFIDResults DeinitializeAccessSequence(int readerHandleManagementHandle) { return UNSUPPORTED; }
    protected RFIDResults InitiateLLRPConnectionFromReader(int readerHandleManagementHandle, int[] pTimeToConnect) { return UNSUPPORTED; }
    protected RFIDResults DisconnectLLRPConnectionFromReader(int readerHandleManagementHandle) { return UNSUPPORTED; }
    protected RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) { return UNSUPPORTED; }
    protected RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) { return UNSUPPORTED; }
    protected RFIDResults GetGPIState(int readerHandleManagementHandle, int port, boolean[] gpiState, GPI_PORT_STATE[] pGpiPortState) { return UNSUPPORTED; }
    /**
     * Unlike its neighbours, this default does answer, with the code's own toString(). A null
     * errorCode throws NullPointerException here.
     */
    protected String GetErrorDescription(RFIDResults errorCode) { return errorCode.toString(); }
    protected RFIDResults GetGPOState(int readerHandleManagementHandle, int port, boolean[] gpoState) { return UNSUPPORTED; }
    protected RFIDResults SetGPOState(int readerHandleManagementHandle, int port, boolean gpoState) { return UNSUPPORTED; }
    protected RFIDResults EnableGPIPort(int readerHandleManagementHandle, int portNumber, boolean gpiEnable) { return UNSUPPORTED; }
    protected RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain) { return UNSUPPORTED; }
    protected RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig) { return UNSUPPORTED; }
    protected RFIDResults SetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) { return UNSUPPORTED; }
    protected RFIDResults GetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) { return UNSUPPORTED; }
    protected RFIDResults SetDutyCycle(int readerHandleManagementHandle, short ldutyCycleIndex) { return UNSUPPORTED; }
    protected RFIDResults GetDutyCycle(int readerHandleManagementHandle, short[] ldutyCycleIndex) { return UNSUPPORTED; }
    protected RFIDResults SetTraceLevel(int readerHandleManagementHandle, int traceLevel) { return UNSUPPORTED; }
    protected RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) { return UNSUPPORTED; }
    protected RFIDResults DeallocateTag(int readerHandleManagementHandle, int tagDataHandle) { return UNSUPPORTED; }
    /**
     * As with Connect, the handle comes back through the array.
     */
    protected RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerTypeEnum) { return UNSUPPORTED; }
    protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] rsvd) { return UNSUPPORTED; }
    protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int debounceTime, int[] rsvd) { return UNSUPPORTED; }
    protected RFIDResults UpdateRadioFirmware(int readerHandleManagementHandle, String fileName) { return UNSUPPORTED; }
    protected RFIDResults UpdateRadioConfig(int readerHandleManagementHandle, String fileName) { return UNSUPPORTED; }
    protected RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus) { return UNSUPPORTED; }
    protected RFIDResults GetUSBOperationMode(int readerHandleManagementHandle, USBOperationMode usbOperationMode) { return UNSUPPORTED; }
    protected RFIDResults SetUSBOperationMode(int readerHandleManagementHandle, USBOperationMode usbOperationMode) { return UNSUPPORTED; }
    protected RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd) { return UNSUPPORTED; }
    protected RFIDResults SetActiveProfile(int readerHandleManagementHandle, String profileName) { return UNSUPPORTED; }
    protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo) { return UNSUPPORTED; }
    protected int AllocateTag(int readerHandleManagementHandle) { return UNSUPPORTED.getValue(); }
    protected RFIDResults GetTimeZoneList(int readerHandleManagementHandle, String[] timeZoneList, int[] activeTimeZoneIndex) { return UNSUPPORTED; }
    protected RFIDResults SetTimeZone(int readerHandleManagementHandle, short timeZoneIndex) { return UNSUPPORTED; }
    protected RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) { return UNSUPPORTED; }
    protected RFIDResults SetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) { return UNSUPPORTED; }
    protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig LLRPConnectionConfig) { return UNSUPPORTED; }
    protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig LLRPConnectionConfig) { return UNSUPPORTED; }
    protected RFIDResults DeleteProfile(int readerHandleManagementHandle, String profileName) { return UNSUPPORTED; }
    protected RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex) { return UNSUPPORTED; }
    protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo) { return UNSUPPORTED; }
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo) { return UNSUPPORTED; }
    protected RFIDResults TurnOffRadioWhenIdle(int readerHandleManagementHandle, int timeout) { return UNSUPPORTED; }
    protected RFIDResults GetRadioIdleTimeout(int readerHandleManagementHandle, int[] timeOut) { return UNSUPPORTED; }
    protected int InstallUserApp(int readerHandleManagementHandle, String localPath) { return UNSUPPORTED.getValue(); }
    protected int UninstallUserApp(int readerHandleManagementHandle, String appName) { return UNSUPPORTED.getValue(); }
    protected int StartUserApp(int readerHandleManagementHandle, String appName) { return UNSUPPORTED.getValue(); }
    protected int StopUserApp(int readerHandleManagementHandle, String appName) { return UNSUPPORTED.getValue(); }
    protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName, RUN_STATUS runStatus) { return UNSUPPORTED.getValue(); }
    protected int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean autoStart) { return UNSUPPORTED.getValue(); }
    protected RFIDResults ListUserApps(int readerHandleManagementHandle, UserAppInfo[] list) { return UNSUPPORTED; }
    protected int NumInstalledApps(int readerHandleManagementHandle) { return UNSUPPORTED.getValue(); }
    protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation[] cableLossCompensationInfo) { return UNSUPPORTED; }
    protected RFIDResults GetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation cableLossCompensationInfo) { return UNSUPPORTED; }
    protected RFIDResults GetLastErrorInfo(int readerHandleManagementHandle, ERROR_INFO error_info) { return UNSUPPORTED; }
    protected RFIDResults GetRadioPowerState(int readerHandleManagementHandle, RADIO_POWER_STATE[] pPowerState) { return UNSUPPORTED; }
    protected RFIDResults SetRadioPowerState(int readerHandleManagementHandle, RADIO_POWER_STATE powerState) { return UNSUPPORTED; }
    protected RFIDResults ExportProfileToReader(int readerHandleManagementHandle, String name, String metaData, boolean isActiveProfile) { return UNSUPPORTED; }
    protected RFIDResults ImportProfileFromReader(int readerHandleManagementHandle, String pszFileName, String pszPath) { return UNSUPPORTED; }
    /**
     * Ignores the handle and passes the call on to the handle-less overload below. An
     * implementation that overrides only that overload therefore serves both signatures, while
     * overriding this one bypasses it.
     */
    protected RFIDResults GetTagStorageSettings(int readerHandleManagementHandle, TagStorageSettings tagStorageSettings) { return GetTagStorageSettings(tagStorageSettings); }
    protected RFIDResults SetTagStorageSettings(int readerHandleManagementHandle, TagStorageSettings tagStorageSettings) { return UNSUPPORTED; }
    protected RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig) { return UNSUPPORTED; }
    protected RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) { return UNSUPPORTED; }
    protected RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) { return UNSUPPORTED; }
    protected RFIDResults GetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode) { return UNSUPPORTED; }
    protected RFIDResults SetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode) { return UNSUPPORTED; }
    protected RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle, boolean isUTCClockSupported) { return UNSUPPORTED; }
    /**
     * This overload and the one after it do not call each other, so each needs its own override.
     */
    protected int GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberofTags, boolean isUTCClockSupported, TagData[] tagData) { return UNSUPPORTED.getValue(); }
    /**
     * Returns null rather than a result code when the call is not offered, so callers must test
     * for null before use.
     */
    protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberofTags, boolean isUTCClockSupported) { return null; }
    protected RFIDResults PurgeTags(int readerHandle) { return UNSUPPORTED; }
    protected RFIDResults ResetConfigToFactoryDefaults(int readerHandle) { return UNSUPPORTED; }
    protected int RegisterEventNotification(int readerHandleManagementHandle, RFID_EVENT_TYPE eventType, int hEvent) { return UNSUPPORTED.getValue(); }
    /**
     * Drops notificationHandle and passes the call on to the two-argument form below, so
     * overriding that form alone covers both.
     */
    protected int DeregisterEventNotification(int readerHandleManagementHandle, RFID_EVENT_TYPE eventType, Integer notificationHandle) { return DeregisterEventNotification(readerHandleManagementHandle, eventType); }
    protected int CreateEventHandle() { return UNSUPPORTED.getValue(); }
    /**
     * Does nothing by default. With no return value, the caller learns nothing of the outcome.
     */
    protected void CloseEventHandle(int hHandle) { }
    /**
     * The default returns at once with the unsupported code instead of blocking, and never throws
     * the declared InterruptedException. Only an override that waits could throw it.
     */
    protected int WaitForEventNotification() throws InterruptedException { return UNSUPPORTED.getValue(); }
    protected RFIDResults DeleteAllPreFilters(int readerHandle) { return UNSUPPORTED; }
    protected RFIDResults ExportProfileToReaderUri(int readerHandleManagementHandle, Uri uri, Context context, String profileName, boolean activation) { return UNSUPPORTED; }
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2.Operation gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return UNSUPPORTED; }
    protected RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2.Operation gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return UNSUPPORTED; }
    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2.Operation gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return UNSUPPORTED; }
    protected RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2.Operation gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return UNSUPPORTED; }
    protected RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStdInfo) { return UNSUPPORTED; }
    protected RFIDResults GetAttribute(int readerID, int attrNum, AttributeInfo attributeInfo) { return UNSUPPORTED; }
    protected RFIDResults GetDPOState(int readerID, DYNAMIC_POWER_OPTIMIZATION[] dpoState) { return UNSUPPORTED; }
    /**
     * The three flags are passed by value, so any status an override collects cannot come back
     * through them.
     */
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) { return UNSUPPORTED; }
    protected RFIDResults GetDeviceVersionInfo(int readerID, HashMap<String, String> deviceVersion) { return UNSUPPORTED; }
    protected RFIDResults GetDhcpStatus(DhcpStatus dhcpobj) { return UNSUPPORTED; }
    protected RFIDResults GetNetworkStatus(Network_IPConfig networkconfig) { return UNSUPPORTED; }
    /**
     * Overrides fill the lists and maps passed here and in the calls below. By default they stay
     * as given, so an empty list can mean the call is unsupported rather than that nothing was
     * found.
     */
    protected RFIDResults GetNtpServer(int readerHandleManagementHandle, ArrayList<String> ntpList) { return UNSUPPORTED; }
    protected RFIDResults GetReaderLog(String logtype, boolean state) { return UNSUPPORTED; }
    protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics) { return UNSUPPORTED; }
    protected RFIDResults GetRegionInfo(int m_hReaderHandle, RegionInfo regionInfo) { return UNSUPPORTED; }
    protected RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) { return UNSUPPORTED; }
    protected RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) { return UNSUPPORTED; }
    protected RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) { return UNSUPPORTED; }
    protected RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) { return UNSUPPORTED; }
    protected RFIDResults GetSupportedRegionList(int readerHandleManagementHandle, ArrayList<String> regionArrayList) { return UNSUPPORTED; }
    protected RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport) { return UNSUPPORTED; }
    protected RFIDResults GetWifiScanData(int getcurrentreading, WifiScanData scandata) { return UNSUPPORTED; }
    protected RFIDResults Logout(int readerHandleManagementHandle) { return UNSUPPORTED; }
    /**
     * Messages from the transport are dropped unless an implementation overrides this.
     */
    protected void NotificationsFromTransport(String notifyType, String message) { }
    protected RFIDResults PerformBrandCheck(int readerHandle, String brandID, int epcLength) { return UNSUPPORTED; }
    protected RFIDResults Restart(int readerHandleManagementHandle) { return UNSUPPORTED; }
    protected RFIDResults SaveConfig(int readerID, CONFIG_MODE configMode) { return UNSUPPORTED; }
    protected RFIDResults SaveLlrpConfig(int readerHandle) { return UNSUPPORTED; }
    protected RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) { return UNSUPPORTED; }
    protected RFIDResults SetAccessOperationWaitTimeout(int m_hReaderHandle, int accessWaitTimeout) { return UNSUPPORTED; }
    protected RFIDResults SetActiveRegion(String regionName, String standardName) { return UNSUPPORTED; }
    protected RFIDResults SetAttribute(int readerID, SetAttribute setAttribute) { return UNSUPPORTED; }
    protected RFIDResults SetBluetoothMode(com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE mode) { return UNSUPPORTED; }
    protected RFIDResults SetDHCPEnable() { return UNSUPPORTED; }
    protected RFIDResults SetDPOState(int readerID, DYNAMIC_POWER_OPTIMIZATION dpoState) { return UNSUPPORTED; }
    protected RFIDResults SetDefaultConfigurations(int m_hReaderHandle, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dpoEnable, SetAttribute[] setAttributes) { return UNSUPPORTED; }
    protected RFIDResults SetFrequencySetting(int readerHandleManagementHandle, boolean enableFrequencyHopping, int[] channelIndexList) { return UNSUPPORTED; }
    protected RFIDResults SetKeyLayoutType(int m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) { return UNSUPPORTED; }
    protected RFIDResults SetLogLevel(int m_hReaderHandle, Level pushLevel) { return UNSUPPORTED; }
    protected RFIDResults SetNtpServer(int readerHandleManagementHandle, String hostName) { return UNSUPPORTED; }
    protected RFIDResults SetReaderLog(String logtype, boolean state) { return UNSUPPORTED; }
    protected RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) { return UNSUPPORTED; }
    protected RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) { return UNSUPPORTED; }
    protected RFIDResults SetStaticIP(Network_IPConfig networkconfig) { return UNSUPPORTED; }
    protected RFIDResults SetStopTriggerSettings(int readerID, StopTrigger stopTrigger) { return UNSUPPORTED; }
    protected RFIDResults SetTriggerMode(int m_hReaderHandle, ENUM_TRIGGER_MODE trigger_mode) { return UNSUPPORTED; }
    protected RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean setUniqueTagReport) { return UNSUPPORTED; }
    protected RFIDResults StopAccess(int readerHandle) { return UNSUPPORTED; }
    protected RFIDResults UpdateReaderCaps(int readerHandle, ReaderCapabilities readerCaps) { return UNSUPPORTED; }
    protected RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, ArrayList<WifiProfile> wpaProfileList) { return UNSUPPORTED; }
    protected RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE cmdtype, HashMap<String, String> statusValue) { return UNSUPPORTED; }
    protected RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE cmdtype, WifiProfile wifiInputProfile) { return UNSUPPORTED; }
    protected RFIDResults getPreFilterList(ArrayList m_preFilters) { return UNSUPPORTED; }
    protected RFIDResults getwifi_config(String state) { return UNSUPPORTED; }
    protected RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context context, String profileName) { return UNSUPPORTED; }
    protected RFIDResults wifi_power(boolean poweron) { return UNSUPPORTED; }
    /**
     * Not tied to the per-antenna AddPreFilter above; each overload answers unsupported on its
     * own.
     */
    protected int AddPreFilter(int readerHandle, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) { return UNSUPPORTED.getValue(); }
    /**
     * Serves one kind of setting per call, chosen in this order: antennaConfig, then
     * antennaRfConfig, then rfMode. When more than one is non-null, only the first is fetched.
     * When all are null, the call still reaches GetRFMode with a null rfMode.
     */
    protected RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (antennaConfig != null) return GetAntennaConfig(readerHandle, antennaID, antennaConfig);
        if (antennaRfConfig != null) return GetAntennaRfConfig(readerHandle, antennaID, antennaRfConfig);
        return GetRFMode(readerHandle, antennaID, rfMode);
    }
    /**
     * Uses the same order as the Get form. To apply two kinds, a caller makes one call per kind
     * and passes null for the others.
     */
    protected RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (antennaConfig != null) return SetAntennaConfig(readerHandle, antennaID, antennaConfig);
        if (antennaRfConfig != null) return SetAntennaRfConfig(readerHandle, antennaID, antennaRfConfig);
        return SetRFMode(readerHandle, antennaID, rfMode);
    }
    /**
     * The handle-taking overload forwards here, so its answer is whatever this one gives.
     */
    protected RFIDResults GetTagStorageSettings(TagStorageSettings tagStorageSettings) { return UNSUPPORTED; }
    /**
     * The three-argument form reaches this one after dropping notificationHandle.
     */
    protected int DeregisterEventNotification(int ReaderID, RFID_EVENT_TYPE eventType) { return UNSUPPORTED.getValue(); }
    /**
     * Does not fall back to the two-argument UpdateSoftware, so each needs its own override.
     */
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) { return UNSUPPORTED; }
    // Device management calls of the engines that speak to a sled reader
    protected RFIDResults SetFriendlyName(String name) { return UNSUPPORTED; }
    /**
     * An override hands the friendly name back through the array.
     */
    protected RFIDResults GetFriendlyName(String[] name) { return UNSUPPORTED; }
    protected RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] powerState) { return UNSUPPORTED; }
    protected RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE powerState) { return UNSUPPORTED; }
    /**
     * The battery health comes back through the array, which the default leaves untouched.
     */
    protected RFIDResults GetBatteryHealth(int readerHandle, Integer[] state) { return UNSUPPORTED; }
    protected RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics) { return UNSUPPORTED; }
    protected RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE action, String certificateId) { return UNSUPPORTED; }
    protected RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE cmdtype, ArrayList<String> wpaCertificates) { return UNSUPPORTED; }
    protected RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) { return UNSUPPORTED; }
    protected RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) { return UNSUPPORTED; }
    protected RFIDResults GetEndpointNames(ArrayList<String> endpointNames) { return UNSUPPORTED; }
    protected RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) { return UNSUPPORTED; }
    protected RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) { return UNSUPPORTED; }
}
