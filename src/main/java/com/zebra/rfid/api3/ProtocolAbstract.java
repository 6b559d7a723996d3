/*
 * Declares the calls that every link-based protocol engine must add to API3Abstract. These cover
 * starting on a text queue, opening a session, operating and inventory modes, firmware update,
 * reader log switches, multi-tag locate, trigger status, batched tags and IoT endpoint
 * configuration. The class keeps no fields, so each subclass owns all of its own session state.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

/**
 * Base of the protocol engines that speak to a reader over a link (ProtocolASCII): the reader calls
 * of API3Abstract plus the engine's own session, mode, log and endpoint calls.
 */
abstract class ProtocolAbstract extends API3Abstract {

    /**
     * Takes a String queue of the same kind that ReaderApi gives both to a link through SetQueue
     * and to a new ProtocolASCII.
     */
    public abstract RFIDResults initProtocol(BlockingQueue<String> btData);

    public abstract RFIDResults Connect(String hostName, int port, String password);

    public abstract JSONObject getMode();

    public abstract void setOperatingMode(ENUM_OPERATING_MODE operatingMode);

    public abstract void setInventoryModeSettings(String unit, int value);

    public abstract void setportalModeSettings(int port, String signal, int stopInterval);

    public abstract RFIDResults UpdateFirmware(String path, String ip);

    public abstract RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler);

    public abstract RFIDResults setNGELogs(boolean nGEErrorLogEnabler);

    /**
     * Lets the transport pass an error text to the engine; the method returns nothing, so the
     * transport gets no result back.
     */
    public abstract void LogErrorFromTransport(String errorMsg);

    public abstract RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] tagPatternFilters, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo);

    public abstract RFIDResults GetTriggerStatus();

    public abstract RFIDResults GetBatchedTags(int readerHandle);

    /**
     * ReaderApi forwards the endpoint calls below to the current engine without a reader handle,
     * so these signatures take no handle either.
     */
    public abstract RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo);

    public abstract RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName);

    public abstract RFIDResults GetEndpointNames(ArrayList<String> endpointNames);

    public abstract RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo);

    public abstract RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo);
}
