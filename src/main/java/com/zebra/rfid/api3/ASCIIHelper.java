/*
 * Turns raw reply lines from an RFID reader into messages and sends them where they belong. A
 * worker thread started by the constructor takes each string from the input queue and hands it to
 * GetReplyDetails, which parses it with the most recent metadata and branches on the message kind.
 * Echoed commands update package-visible static configuration fields and are then forwarded to the
 * status queue. Response messages are routed by response type into static caches, lists, maps or
 * the tag and Wi-Fi queues. Notifications become an event marker followed by its fields on the
 * event queue. Because the caches are static, every instance writes the same state.
 */
package com.zebra.rfid.api3;

import android.os.Build;

import com.zebra.ASCII_SDK.Command_EndpointConfig;
import com.zebra.ASCII_SDK.Command_IotConfig;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.MetaData;
import com.zebra.ASCII_SDK.Notification;
import com.zebra.ASCII_SDK.Notification_BatchModeEvent;
import com.zebra.ASCII_SDK.Notification_BatteryEvent;
import com.zebra.ASCII_SDK.Notification_CradleEvent;
import com.zebra.ASCII_SDK.Notification_InfoEvent;
import com.zebra.ASCII_SDK.Notification_OperEndSummary;
import com.zebra.ASCII_SDK.Notification_PowerEvent;
import com.zebra.ASCII_SDK.Notification_StartOperation;
import com.zebra.ASCII_SDK.Notification_StopOperation;
import com.zebra.ASCII_SDK.Notification_TemperatureEvent;
import com.zebra.ASCII_SDK.Notification_TriggerEvent;
import com.zebra.ASCII_SDK.Notification_WPAEvent;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.RESPONSE_TYPE;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import com.zebra.ASCII_SDK.Response_BatteryStats;
import com.zebra.ASCII_SDK.Response_Capabilities;
import com.zebra.ASCII_SDK.Response_CertificatesManagement;
import com.zebra.ASCII_SDK.Response_ChargeTerminal;
import com.zebra.ASCII_SDK.Response_CradleStatus;
import com.zebra.ASCII_SDK.Response_EndpointNames;
import com.zebra.ASCII_SDK.Response_NetworkStatus;
import com.zebra.ASCII_SDK.Response_ReaderBatteryHealth;
import com.zebra.ASCII_SDK.Response_ReaderFriendlyName;
import com.zebra.ASCII_SDK.Response_ReaderPowerState;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Response_SupportedRegions;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import com.zebra.ASCII_SDK.Response_VersionInfo;
import com.zebra.ASCII_SDK.Response_WPACertificates;
import com.zebra.ASCII_SDK.Response_WPAListBSS;
import com.zebra.ASCII_SDK.Response_WPAScan;
import com.zebra.ASCII_SDK.Response_WPAStatus;
import com.zebra.ASCII_SDK.Response_WifiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import static com.zebra.ASCII_SDK.ASCIIProcessor.LOGGER;
import static com.zebra.ASCII_SDK.ASCIIProcessor.getReplyMsg;

class ASCIIHelper implements Runnable {
    /**
     * Antenna settings last echoed by the reader: the power string is the reported value followed
     * by " dbm" (a power of 300 gives "300 dbm"), and -1 means no link profile index has been seen
     * yet.
     */
    private static volatile String antennaPowerLevel = "";
    private static volatile int antennaLinkProfileIndex = -1;
    /**
     * Query settings from the last echoed Command_SetQueryParams, stored as enum values or the
     * population count; each stays -1 until such an echo arrives.
     */
    private static volatile int singlSession = -1;
    private static volatile int singlTag = -1;
    private static volatile int singlInvState = -1;
    private static volatile int singlSLFlag = -1;
     private static volatile String startTrigger = "";
    private static volatile String stopTrigger = "";
    private static volatile String beeperVolume = "0";
    private static volatile boolean beeperEnabled = false;
    /**
     * Four slots, each reset to null whenever a select-records command is echoed.
     */
    private static PreFilters[] preFilters = new PreFilters[4];
    private static String accessControlTag;
    /**
     * Channels and region taken from the last echoed Command_SetRegulatory.
     */
    private static String enabled_Channels;
    private static String selected_Region;
    // Response handling module queue
    BlockingQueue<IMsg> responseStatusMessages;
    // event handling module
    BlockingQueue<Object> responseEventMessages;
    // tags received from reader
    BlockingQueue<ResponseMsg> tagdataQ;
    /**
     * Raw reply strings, consumed one at a time by run.
     */
    private BlockingQueue<String> queue;
    /**
     * The last METADATA message; getReplyMsg receives it with every later line, so it shapes how
     * those lines are parsed.
     */
    private MetaData metaData;
    /**
     * Status built from a metadata line and held until an empty line arrives, except for the
     * response types that release it at once.
     */
    private Response_Status lastResponse;
    /**
     * Replaced wholesale by each echoed trigger command; the last echo wins.
     */
    static Command_SetStartTrigger command_setStartTrigger;
    static Command_SetStopTrigger command_setStopTrigger;
    /**
     * One entry is appended per supported-link-profile response; this class never removes entries.
     */
    static ArrayList<Response_SupportedLinkProfiles> linkedProfiles = new ArrayList<Response_SupportedLinkProfiles>();
    /**
     * Maps region code to region name; a repeated code overwrites the earlier name.
     */
    static HashMap<String, String> supportedRegions = new HashMap<String, String>();
     static Response_RegulatoryConfig regulatoryConfigResponse;
    /**
     * Maps device to version string; a repeated device overwrites its earlier version.
     */
    static HashMap<String, String> deviceVersionResponse = new HashMap<String, String>();
    static Param_ReportConfig reportConfig;
    /**
     * Maps capability name to value; a later response with the same name overwrites the earlier
     * one.
     */
    static HashMap<String, String> capabilities = new HashMap<String, String>();
    static Response_AttributeInfo attrInfo;
    /**
     * Grows by one profile per BSS-list response; this class never removes entries.
     */
    static ArrayList<WifiProfile> wpaListProfileResponse = new ArrayList<WifiProfile>();
    static ArrayList<String> wpaCertificates = new ArrayList<String>();
    static HashMap<String, String> wifistatusmap = new HashMap<String, String>();
    static HashMap<String, String> NetworkStatusResponse = new HashMap<String, String>();
    static HashMap<String, String> batteryStatsResponse = new HashMap<String, String>();
    static Command_EndpointConfig endpointConfigResponse;
    static ArrayList<String> endpointNames = new ArrayList<String>();
    static Command_IotConfig iotConfigResponse;
    /**
     * Set to true when a batch-mode notification arrives; nothing in this class sets it back to
     * false.
     */
    static Boolean BatchModeRunning = false;
    /**
     * Receives the Wi-Fi scan responses; SCAN_DATA_EVENT on the event queue signals that this
     * queue has data.
     */
    BlockingQueue<Object> wifiResponseQueue;
    static Response_WifiConfig wifiConfigResponse;
    static Response_ChargeTerminal chargerTerminalResponse;
    static Response_ReaderFriendlyName response_readerFriendlyName;
    static Response_CradleStatus response_cradleStatus;
    static Response_ReaderPowerState responseReaderPowerState;
    static Response_ReaderBatteryHealth response_readerBatteryHealth;
    /**
     * All queue fields are assigned before the worker thread starts, so run never reads a null
     * queue. metaData is still null when the first line is parsed.
     */
    public ASCIIHelper(BlockingQueue<String> btData, BlockingQueue<IMsg> StatusMessages, BlockingQueue<Object> EventMessages, BlockingQueue<ResponseMsg> tagdataEvent, BlockingQueue<Object> wifimsgqueue) {
        queue = btData;
        responseStatusMessages = StatusMessages;
        responseEventMessages = EventMessages;
        tagdataQ = tagdataEvent;
        wifiResponseQueue = wifimsgqueue;
        new Thread(this).start();
    }

    /**
     * Always returns null, since resp is never assigned; results reach callers only through the
     * queues and static fields. A null data string throws NullPointerException at isEmpty, and run
     * catches and logs it.
     */
    public Object GetReplyDetails(String data) {
        Object resp = null;
        LOGGER.log(Level.INFO, "ASCIIHelper: GetReplyDetails =" + data + "lastResponse = " + lastResponse);
        IMsg msg;
        // An empty line closes a metadata-led reply. The held status is dispatched by its response
        // type and then cleared, so a second empty line does not dispatch it again. An empty line
        // with nothing held falls through to the parser.
        if (data.isEmpty() && lastResponse != null) {
            HandleResponseMessages(lastResponse);
            lastResponse = null;
        } else {
            msg = null;
            try {
                // If the parser throws any RuntimeException, the line is dropped and null is
                // returned without touching lastResponse or metaData.
                msg = getReplyMsg(data, metaData);
            } catch (RuntimeException ex) {
                return resp;
            }
            if (msg != null) {
                LOGGER.log(Level.INFO, "GetReplyDetails " + data + " msg.getMsgType " + msg.getMsgType());
                switch (msg.getMsgType()) {
                    case COMMAND:
                        configurationsFromReader(msg);
                        break;
                    case METADATA:
                        // The metadata is kept for parsing later lines. A status is built from the
                        // same line and held in lastResponse.
                        metaData = (MetaData) msg;
                        lastResponse = Response_Status.FromString(data);
                        // For tag data, proximity and Wi-Fi scan replies, the held status goes to
                        // the status queue at once instead of waiting for an empty line, and is
                        // then cleared.
                        if (metaData.getResponseType() == RESPONSE_TYPE.TAGDATA || metaData.getResponseType() == RESPONSE_TYPE.TAGPROXIMITYPERCENT || metaData.getResponseType() == RESPONSE_TYPE.WPACONFIG_SCAN) {
                            handleStatusResponse(lastResponse);
                            lastResponse = null;
                        }
                        break;
                    case RESPONSE_MSG:
                        HandleResponseMessages((ResponseMsg) msg);
                        break;
                    case NOTIFICATION:
                        HandleNotifications((Notification) msg);
                        break;
                }
            }

        }
        return resp;
    }

    /**
     * Records the settings the reader echoes back. The echoed command is then forwarded to the
     * status queue in every case, including command types that match no branch here.
     */
    public void configurationsFromReader(IMsg msg) {
        if (msg instanceof Command_SetAntennaConfiguration) {
            antennaLinkProfileIndex = ((Command_SetAntennaConfiguration) msg).getLinkProfileIndex();
            antennaPowerLevel = ((Command_SetAntennaConfiguration) msg).getPower() + " dbm";
        } else if (msg instanceof Command_SetQueryParams) {
            Command_SetQueryParams command_setQueryParams = (Command_SetQueryParams) msg;
            // Session, target and select flag are stored as enum values, and the population as the
            // tag count.
            singlSession = command_setQueryParams.getQuerySession().getEnumValue();
            singlTag = command_setQueryParams.getPopulation();
            singlInvState = command_setQueryParams.getQueryTarget().getEnumValue();
            singlSLFlag = command_setQueryParams.getQuerySelect().getEnumValue();
        } else if (msg instanceof Command_SetStartTrigger) {
            command_setStartTrigger = (Command_SetStartTrigger) msg;
        } else if (msg instanceof Command_SetStopTrigger) {
            command_setStopTrigger = (Command_SetStopTrigger) msg;
        } else if (msg instanceof Command_SetReportConfig) {
            reportConfig = ((Command_SetReportConfig) msg).ReportConfig;
        } else if (msg instanceof Command_SetRegulatory) {
            Command_SetRegulatory Command_setregulatory = (Command_SetRegulatory) msg;
            selected_Region = Command_setregulatory.getregion();
            enabled_Channels = Command_setregulatory.getenabledchannels();
        } else if (msg instanceof Command_SetSelectRecords) {
            // All four slots are cleared before the records are read, so a command with no
            // records, or a null record array, leaves every slot null.
            preFilters[0] = null;
            preFilters[1] = null;
            preFilters[2] = null;
            preFilters[3] = null;
            Command_SetSelectRecords command_setselectrecords = (Command_SetSelectRecords) msg;
            if (command_setselectrecords.SelectRecord != null) {
                // The index comes from the incoming records. Records beyond the four-slot array
                // are not written to it.
                for (int i = 0; i < command_setselectrecords.SelectRecord.length; i++) {
                    Param_SelectRecord preFilter = command_setselectrecords.SelectRecord[i];
                    if (preFilter.getMatchPattern() != null && preFilter.getMatchPattern().length != 0) {

                    } else if (i < preFilters.length) {
                        preFilters[i] = null;
                    }
                }
            }


        } else if (msg instanceof Command_EndpointConfig) {
            handleEndpointConfig((Command_EndpointConfig) msg);
        } else if (msg instanceof Command_IotConfig) {
            handleIotConfig((Command_IotConfig) msg);
        }
        // Runs after any branch above, so the status queue sees each echoed command once, after
        // its settings have been stored.
        responseDataReceived(msg);
    }

    /**
     * Each recognised notification puts an RFID_EVENT_TYPE marker and then a fixed number of
     * fields on the event queue, in a fixed order, and the consumer must take the same count. put
     * blocks while a bounded queue is full. An interrupt stops the sequence at the item where it
     * happened. Unrecognised notifications are dropped.
     */
    private void HandleNotifications(Notification notification) {
        if (notification instanceof Notification_StartOperation) {
            LOGGER.log(Level.INFO, "Notification_StartOperation");
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_StopOperation) {
            LOGGER.log(Level.INFO, "Notification_StopOperation");
            // When a synchronous fast write or kill is waiting, a tag-data response with response
            // "NOT FOUND" is put on ProtocolASCII.singleAccessResponseMsg before the stop event is
            // queued.
            if (ProtocolASCII.syncFastWriteWait || ProtocolASCII.syncKillWait) {

                com.zebra.ASCII_SDK.Response_TagData response_tagData = new com.zebra.ASCII_SDK.Response_TagData();
                response_tagData.response = "NOT FOUND";
                try {
                    ProtocolASCII.singleAccessResponseMsg.put(response_tagData);
                } catch (InterruptedException ignored) {
                }

            }
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_TriggerEvent) {
            // Three items: the trigger marker, then TriggerValue, then TriggerType.
            LOGGER.log(Level.INFO, "Notification_TriggerEvent " + ((Notification_TriggerEvent) notification).TriggerValue);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                responseEventMessages.put(((Notification_TriggerEvent) notification).TriggerValue);
                responseEventMessages.put(((Notification_TriggerEvent) notification).TriggerType);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_OperEndSummary) {
            // Four items follow one another: the summary marker, then TotalRounds, TotalTags and
            // TotalTimeuS.
            LOGGER.log(Level.INFO, "Notification_OperEndSummary TotalRounds: " + ((Notification_OperEndSummary) notification).TotalRounds);
            LOGGER.log(Level.INFO, "Notification_OperEndSummary TotalTags: " + ((Notification_OperEndSummary) notification).TotalTags);
            LOGGER.log(Level.INFO, "Notification_OperEndSummary TotalTimeuS: " + ((Notification_OperEndSummary) notification).TotalTimeuS);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
                responseEventMessages.put(((Notification_OperEndSummary) notification).TotalRounds);
                responseEventMessages.put(((Notification_OperEndSummary) notification).TotalTags);
                responseEventMessages.put(((Notification_OperEndSummary) notification).TotalTimeuS);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_BatchModeEvent) {
            // The flag is set before the event is queued, so it is already true when the event can
            // be read.
            BatchModeRunning = true;
            LOGGER.log(Level.INFO, "Notification_BatchModeEvent" + ((Notification_BatchModeEvent) notification).Repeat);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
                responseEventMessages.put(((Notification_BatchModeEvent) notification).Repeat);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_PowerEvent) {
            // Five items: the power marker, then Cause, Voltage, Current and Power.
            LOGGER.log(Level.INFO, "Notification_PowerEvent Cause " + ((Notification_PowerEvent) notification).Cause);
            LOGGER.log(Level.INFO, "Notification_PowerEvent Voltage " + ((Notification_PowerEvent) notification).Voltage);
            LOGGER.log(Level.INFO, "Notification_PowerEvent Current " + ((Notification_PowerEvent) notification).Current);
            LOGGER.log(Level.INFO, "Notification_PowerEvent Power " + ((Notification_PowerEvent) notification).Power);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.POWER_EVENT);
                responseEventMessages.put(((Notification_PowerEvent) notification).Cause);
                responseEventMessages.put(((Notification_PowerEvent) notification).Voltage);
                responseEventMessages.put(((Notification_PowerEvent) notification).Current);
                responseEventMessages.put(((Notification_PowerEvent) notification).Power);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_TemperatureEvent) {
            // Four items: the temperature marker, then Cause, STM32Temp and RadioPATemp.
            LOGGER.log(Level.INFO, "Notification_TemperatureEvent Cause " + ((Notification_TemperatureEvent) notification).Cause);
            LOGGER.log(Level.INFO, "Notification_TemperatureEvent STM32Temp " + ((Notification_TemperatureEvent) notification).STM32Temp);
            LOGGER.log(Level.INFO, "Notification_TemperatureEvent RadioPATemp " + ((Notification_TemperatureEvent) notification).RadioPATemp);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                responseEventMessages.put(((Notification_TemperatureEvent) notification).Cause);
                responseEventMessages.put(((Notification_TemperatureEvent) notification).STM32Temp);
                responseEventMessages.put(((Notification_TemperatureEvent) notification).RadioPATemp);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_BatteryEvent) {
            // Four items, with no logging: the battery marker, then Cause, Level and Charging.
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.BATTERY_EVENT);
                responseEventMessages.put(((Notification_BatteryEvent) notification).Cause);
                responseEventMessages.put(((Notification_BatteryEvent) notification).Level);
                responseEventMessages.put(((Notification_BatteryEvent) notification).Charging);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_WPAEvent) {
            LOGGER.log(Level.INFO, "Notification_WPAEvent" + ((Notification_WPAEvent) notification).Type);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.WPA_EVENT);
                // Type and ssid are each optional; an absent one is put as "", so the consumer
                // always takes two values after WPA_EVENT.
                responseEventMessages.put(((Notification_WPAEvent) notification).Type != null ? ((Notification_WPAEvent) notification).Type : "");
                responseEventMessages.put(((Notification_WPAEvent) notification).ssid != null ? ((Notification_WPAEvent) notification).ssid : "");
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_InfoEvent) {
            // Two items: the info marker, then Cause. An interrupt here is ignored without
            // logging.
            LOGGER.log(Level.INFO, "Notification_InfoEvent" + ((Notification_InfoEvent) notification).Cause);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.INFO_EVENT);
                responseEventMessages.put(((Notification_InfoEvent) notification).Cause);
            } catch (InterruptedException ignored) {
            }
        } else if (notification instanceof Notification_CradleEvent) {
            // Three items: the cradle marker, then Cause and onCradle.
            LOGGER.log(Level.INFO, "Notification_CradleEvent" + ((Notification_CradleEvent) notification).onCradle);
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.CRADLE_EVENT);
                responseEventMessages.put(((Notification_CradleEvent) notification).Cause);
                responseEventMessages.put(((Notification_CradleEvent) notification).onCradle);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }

    /**
     * Routes a parsed response by its type. Status goes on to the status queue, tag and proximity
     * data go to the tag queue, scans go to the Wi-Fi queue, and the rest update static fields.
     * Types not listed here are ignored. Each cast assumes the response class matches its declared
     * type.
     */
    public void HandleResponseMessages(ResponseMsg responseMsg) {
        LOGGER.log(Level.INFO, "ASCIIHelper: HandleResponseMessages + " + responseMsg.getResponseType());
        switch (responseMsg.getResponseType()) {
            case STATUS:
                handleStatusResponse((Response_Status) responseMsg);
                break;
            case TAGDATA:
                handleTagData((Response_TagData) responseMsg);
                break;
            case SUPPORTEDREGIONS:
                handleSupportedRegionsResponse(responseMsg);
                break;
            case REGULATORYCONFIG:
                handleRegulatoryConfigResponse((Response_RegulatoryConfig) responseMsg);
                break;
            case SUPPORTEDLINKPROFILES:
                handleLinkProfilesResponse(responseMsg);
                break;
            case VERSIONINFO:
                handleVersionInfoResponse((Response_VersionInfo) responseMsg);
                break;
            case TAGPROXIMITYPERCENT:
                handleLocateTagResponse((Response_TagProximityPercent) responseMsg);
                break;
            case CAPABILITIES:
                handleCapabilitiesResponse((Response_Capabilities) responseMsg);
                break;

            case ATTRIBUTEINFO:
                handleAttributeInfoResponse((Response_AttributeInfo) responseMsg);
                break;
            case WPACONFIG_BSSLIST:
                handleWpaBssListResponse((Response_WPAListBSS) responseMsg);
                break;
            case WPACONFIG_STATUS:
                handleWpaWifiStatusResponse((Response_WPAStatus) responseMsg);
                break;
            case WPACONFIG_SCAN:
                handleWPAScanResponse((Response_WPAScan) responseMsg);
                break;
            case WPA_CERTIFICATES:
                handleWPACertificatesResponse((Response_WPACertificates) responseMsg);
                break;
            case NETWORKSTATUS:
                handleNetworkStatusResponse((Response_NetworkStatus) responseMsg);
                break;
            case WIFICONFIG:
                handleWifiConfigStatusResponse((Response_WifiConfig) responseMsg);
                break;

            case CHARGETERMINAL:
                handleChargeTerminalStatusResponse((Response_ChargeTerminal) responseMsg);
                break;
            case READERFRIENDLYNAME:
                handleReaderFriendlyName((Response_ReaderFriendlyName) responseMsg);
                break;
            case CRADLESTATUS:
                handleCradleStatus((Response_CradleStatus) responseMsg);
                break;
            case READERPOWERSTATE:
                handleReaderPowerStateResponse((Response_ReaderPowerState) responseMsg);
                break;
            case READERBATTERYHEALTH:
                handleReaderBatteryHealth((Response_ReaderBatteryHealth) responseMsg);
                break;
            case BATTERYSTATS:
                handleBatteryStatsResponse((Response_BatteryStats) responseMsg);
                break;
            case CERTIFICATE_MANAGEMENT:
                handleCertificateManagementResponse((Response_CertificatesManagement) responseMsg);
                break;
            case ENDPOINTNAMES:
                handleEndpointNames((Response_EndpointNames) responseMsg);
                break;
        }
    }

    private void handleCertificateManagementResponse(Response_CertificatesManagement responseMsg) {
         }

    /**
     * Keeps only the latest response; each call replaces the previous one.
     */
    private void handleReaderBatteryHealth(Response_ReaderBatteryHealth responseMsg) {
        response_readerBatteryHealth = responseMsg;
    }

    private void handleWifiConfigStatusResponse(Response_WifiConfig responseMsg) {
        wifiConfigResponse = responseMsg;
    }

    private void handleReaderPowerStateResponse(Response_ReaderPowerState responseMsg) {
        responseReaderPowerState = responseMsg;
    }

    private void handleChargeTerminalStatusResponse(Response_ChargeTerminal responseMsg) {
        chargerTerminalResponse = responseMsg;
    }

    private void handleAttributeInfoResponse(Response_AttributeInfo responseMsg) {
        attrInfo = responseMsg;
    }

    /**
     * The scan result is queued before the marker. SCAN_DATA_EVENT is added only if none is
     * already waiting, so one marker can cover several queued scan results. The contains check and
     * the put are separate steps.
     */
    private void handleWPAScanResponse(Response_WPAScan responseMsg) {
            try {
                wifiResponseQueue.put(responseMsg);
                if (!responseEventMessages.contains(RFID_EVENT_TYPE.SCAN_DATA_EVENT))
                    responseEventMessages.put(RFID_EVENT_TYPE.SCAN_DATA_EVENT);
            } catch (InterruptedException e) {
                LOGGER.log(Level.WARNING, "ASCIIHelper: Interrupted Exception occurred in handleBssListResponse", e);
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }

    }

    /**
     * Builds a profile from one BSS entry. A state other than "disconnect" or "connect" leaves the
     * state unset. A null state throws NullPointerException from the string switch, and run
     * catches and logs it.
     */
    private void handleWpaBssListResponse(Response_WPAListBSS responseMsg) {
        WifiProfile wifiProfile = new WifiProfile();
        wifiProfile.setssid(responseMsg.ssid);
        wifiProfile.setpassword(responseMsg.password);
        switch (responseMsg.state) {
            case "disconnect":
                wifiProfile.setstate(ENUM_WIFI_STATE.STATE_DISCONNECTED);
                break;
            case "connect":
                wifiProfile.setstate(ENUM_WIFI_STATE.STATE_CONNECTED);
                break;
        }
        wifiProfile.setssid(responseMsg.ssid);
        wifiProfile.setpassword(responseMsg.password);
        // Appended in arrival order; entries accumulate across calls.
        wpaListProfileResponse.add(wifiProfile);
    }

    private void handleWpaWifiStatusResponse(Response_WPAStatus responseMsg) {
        // Keyed by status name; a later value for the same name replaces the earlier one.
        wifistatusmap.put(responseMsg.Name, responseMsg.Value);
    }

    private void handleWPACertificatesResponse(Response_WPACertificates responseMsg) {
        // Every certificate in the response is appended; earlier entries are kept.
        wpaCertificates.addAll(responseMsg.wpaCertificates);
    }

    private void handleCapabilitiesResponse(Response_Capabilities responseMsg) {
        capabilities.put(responseMsg.Name, responseMsg.Value);
    }

    /**
     * Plain tag reads, which have no access operations, always blink the status LED. Access
     * results blink only when the first operation's status maps to ACCESS_SUCCESS. On products
     * matched by isCharmanderDevice, a successful access also beeps and flashes the LED.
     */
    private void handleTagData(Response_TagData response_tagData) {
        if (response_tagData.tagAcessOprations != null) {
            if (ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(response_tagData.tagAcessOprations[0].operationStatus) == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
                ProtocolASCII.statusLedBlink();
                if (isCharmanderDevice()) {
                    API3TransportWrapper.beep(5, 5, 1);
                    API3TransportWrapper.LedBlink(30, 30, 0xff00ff00, 1);
                }
            }
        } else
            ProtocolASCII.statusLedBlink();

        try {
            // Routing order: a pending synchronous read takes the tag first. Otherwise any pending
            // synchronous write, lock, kill or block operation receives it. Only when none is
            // waiting does the tag take the inventory path. If several flags are set, the read
            // flag wins.
            if (ProtocolASCII.syncReadWait) {
                ProtocolASCII.singleAccesstagdataQ.put(response_tagData);
            } else if (ProtocolASCII.syncFastWriteWait || ProtocolASCII.syncWriteWait || ProtocolASCII.syncLockWait || ProtocolASCII.syncKillWait || ProtocolASCII.syncBlockWriteWait || ProtocolASCII.syncBlockEraseWait || ProtocolASCII.syncBlockPermaLockWait) {
                ProtocolASCII.singleAccessResponseMsg.put(response_tagData);
            } else {
                if (isCharmanderDevice()) {
                    API3TransportWrapper.beep(5, 5, 1);
                    API3TransportWrapper.LedBlink(30, 30, 0xff00ff00, 1);
                }
                // The tag is queued before the marker, so the data is already in the queue when a
                // consumer sees the event. TAG_READ_EVENT is added only if none is pending, so one
                // marker may stand for many queued tags.
                tagdataQ.put(response_tagData);
                if (!responseEventMessages.contains(RFID_EVENT_TYPE.TAG_READ_EVENT))
                    responseEventMessages.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
            }

        } catch (InterruptedException e) {
            LOGGER.log(Level.WARNING, "ASCIIHelper: Interrupted Exception occurred in handleTagData", e);
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    /**
     * Unlike handleTagData, this puts a TAG_READ_EVENT for every proximity response without
     * checking for a pending one, and it never checks the synchronous wait flags.
     */
    private void handleLocateTagResponse(Response_TagProximityPercent responseMsg) {
        try {
            tagdataQ.put(responseMsg);
            responseEventMessages.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
            if (isCharmanderDevice()) {
                API3TransportWrapper.beep(5, 5, 1);
                API3TransportWrapper.LedBlink(30, 30, 0xff00ff00, 1);
            }
        } catch (InterruptedException e) {
            LOGGER.log(Level.WARNING, "ASCIIHelper: PERInterrupted Exception occurred in handleLocateTagResponse", e);
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    /**
     * True only when Android's Build.PRODUCT is exactly "TC27R" or "TC22R"; the comparison is
     * case-sensitive.
     */
    private boolean isCharmanderDevice() {
        if (Build.PRODUCT.equals("TC27R") || Build.PRODUCT.equals("TC22R"))
            return true;
        return false;
    }

    private void handleVersionInfoResponse(Response_VersionInfo responseMsg) {
        deviceVersionResponse.put(responseMsg.Device, responseMsg.Version);
    }

    private void handleNetworkStatusResponse(Response_NetworkStatus responseMsg) {
        NetworkStatusResponse.put(responseMsg.Name, responseMsg.Value);
    }

    private void handleRegulatoryConfigResponse(Response_RegulatoryConfig responseMsg) {
        regulatoryConfigResponse = responseMsg;
    }

    /**
     * Keyed by region code; a repeated code replaces the earlier name.
     */
    private void handleSupportedRegionsResponse(ResponseMsg responseMsg) {
        Response_SupportedRegions regionsData = (Response_SupportedRegions) responseMsg;
        supportedRegions.put(regionsData.RegionCode, regionsData.Name);
    }

    /**
     * Status responses skip any caching and go straight to the status queue.
     */
    public void handleStatusResponse(Response_Status statusData) {
        responseDataReceived(statusData);
    }

    /**
     * Appended without a duplicate check, so the same profile reported twice appears twice.
     */
    public void handleLinkProfilesResponse(ResponseMsg responseMsg) {
        Response_SupportedLinkProfiles linkProfiles = (Response_SupportedLinkProfiles) responseMsg;
        linkedProfiles.add(linkProfiles);
    }

    private void handleReaderFriendlyName(Response_ReaderFriendlyName responseMsg) {
        response_readerFriendlyName = responseMsg;
    }

    private void handleCradleStatus(Response_CradleStatus responseMsg) {
        response_cradleStatus = responseMsg;
    }


    private void handleBatteryStatsResponse(Response_BatteryStats responseMsg) {
        batteryStatsResponse.put(responseMsg.Name, responseMsg.Value);
    }

    private void handleEndpointConfig(Command_EndpointConfig responseMsg) {
        endpointConfigResponse = responseMsg;
    }

    private void handleEndpointNames(Response_EndpointNames responseMsg) {
        // The contains check keeps each endpoint name once, however often it is reported.
        if (!endpointNames.contains(responseMsg.Endpointnames))
            endpointNames.add(responseMsg.Endpointnames);
    }

    private void handleIotConfig(Command_IotConfig responseMsg) {
        iotConfigResponse = responseMsg;
    }

    /**
     * Passes a received message on to the status message queue.
     *
     * @param msg
     */
    private void responseDataReceived(IMsg msg) {
        // Blocks while the status queue is full. An interrupt is logged and the message is lost. A
        // null msg throws NullPointerException at toString.
        LOGGER.log(Level.INFO, "ASCIIHelper: responseDataReceived = " + msg.toString());
        try {
            responseStatusMessages.put(msg);
        } catch (InterruptedException e) {
            LOGGER.log(Level.WARNING, "Interrupted Exception occurred in responseDataReceived", e);
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    @Override
    public void run() {
        // Loops with no exit condition. InterruptedException and NullPointerException are logged
        // and the loop goes on, so an interrupt does not stop this thread. Any other exception
        // leaves run and ends the thread.
        while (true) {
            try {
                String data = null;
                data = queue.take();
                GetReplyDetails(data);
            } catch (InterruptedException e) {
                LOGGER.log(Level.WARNING, "Interrupted Exception occurred in ASCII Helper receive thread", e);
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            } catch (NullPointerException e) {
                LOGGER.log(Level.WARNING, "NullPointerException Exception occurred in ASCII Helper receive thread", e);
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        }

    }
}
