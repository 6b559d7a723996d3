/*
 * Translates configuration requests into reader command objects, sends them to the reader and
 * turns the reader's status replies into RFIDResults. Every public method first takes the handler
 * lock with tryAcquireLock, then sends commands with sendCommand or sendConfigCommand, reads
 * replies with getStatus, and releases the lock before it returns. Getters ask for the current
 * configuration and read fields from the object getStatus was given, while setters first send or
 * fetch, then change fields and send the command back. Power values use the MIN_POWER, MAX_POWER
 * and POWER_STEPS entries of SystemInfo.parameters, and region data is read from
 * SystemInfo.regionConfig.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Reader-side handler whose overridden methods each run one request/reply exchange while holding
 * the lock inherited from ReaderBase.
 */
class ReaderCommandHandler extends ReaderBase {

    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BATCH_MODE_EVENT batchModeEvent = null;
    private DISCONNECTION_EVENT_DATA disconnectionEventData = null;

    private int accessState = 1;

    /**
     * Enumeration for specifying LOGGER state
     */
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

    /**
     * Sends all requested commands first and only then reads their statuses, in the same order and
     * under the same conditions as the sends, so each status read pairs with a command that was
     * actually sent. The returned result is the first failure seen, or success if every status
     * succeeded.
     */
    @Override
    public RFIDResults setDefaultConfigurations(int antennaId, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean keepSelectOp, boolean keepNotSelectOp, SetAttribute[] attributes) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        RFIDResults tmpResults;

        if (!tryAcquireLock())
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

        Command_SetAntennaConfiguration cmdsetAntennaConfig = new Command_SetAntennaConfiguration();
        if(antennaRfConfig!=null) {

            // The transmit power index is mapped to a reader power level by findPowerLevel before
            // it is put into the antenna command.
            short val = findPowerLevel(antennaRfConfig.getTransmitPowerIndex());
            cmdsetAntennaConfig.setPower(val);
            cmdsetAntennaConfig.setTari((int) antennaRfConfig.getTari());
            cmdsetAntennaConfig.setLinkProfileIndex((short) antennaRfConfig.getrfModeTableIndex());
        }
        Command_SetSelectRecords selectRecords=new Command_SetSelectRecords();
        selectRecords.SelectRecord=new Param_SelectRecord[1];

        Command_SetDynamicPower cmdsetDynamicPower=new Command_SetDynamicPower();
        // The dynamic power command is sent on every call: keepNotSelectOp chooses between setting
        // its enable flag and setting its disable flag.
        if(keepNotSelectOp)
            cmdsetDynamicPower.setEnable(true);
        else
            cmdsetDynamicPower.setDisable(true);

        // Start trigger
        StartTrigger objstartTrigger=new StartTrigger();
            // Both triggers are fixed to immediate, so the caller's arguments have no effect on
            // start or stop behaviour.
            objstartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);

        // stop trigger
        StopTrigger objstoptrigger=new StopTrigger();
            objstoptrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
        // Collects the text of every command sent, but only its total length is logged after all
        // sends.
        StringBuilder changeConfig=new StringBuilder();
        try
        {
            if (antennaRfConfig != null) {
                sendCommand(cmdsetAntennaConfig);
                changeConfig.append(ASCIIProcessor.getCommandString(cmdsetAntennaConfig));
            }

            //Query Params
            if (singulationControl != null) {
                sendCommand(buildQueryParams(singulationControl));
                // The builder is called a second time to produce the logged text, so the sent
                // object and the logged text come from separate builds of the same settings.
                changeConfig.append(ASCIIProcessor.getCommandString(buildQueryParams(singulationControl)));
            }

            //ReportConfig
            if (tagStorageSettings != null) {
                sendCommand(buildReportConfig(tagStorageSettings));
                changeConfig.append(ASCIIProcessor.getCommandString(buildReportConfig(tagStorageSettings)));
            }

            if(keepSelectOp)
            {
                sendCommand(selectRecords);
                changeConfig.append(ASCIIProcessor.getCommandString(selectRecords));
            }

            sendCommand(cmdsetDynamicPower);
            changeConfig.append(ASCIIProcessor.getCommandString(cmdsetDynamicPower));

            //set start trigger
            sendCommand(buildStartTrigger(objstartTrigger));
            changeConfig.append(ASCIIProcessor.getCommandString(buildStartTrigger(objstartTrigger)));

            //set stop trigger
            sendCommand(buildStopTrigger(objstoptrigger));
            changeConfig.append(ASCIIProcessor.getCommandString(buildStopTrigger(objstoptrigger)));

            if(attributes!=null)
            {
                // One SetAttr command is built and sent for each array element, in array order,
                // with no check of the values.
                for(SetAttribute setAttributes:attributes){
                    Command_SetAttr cmdSetAttr = new Command_SetAttr();
                    cmdSetAttr.setattnum(setAttributes.getAttnum());
                    cmdSetAttr.setattvalue(setAttributes.getAttvalue());
                    cmdSetAttr.setatttype(setAttributes.getAtttype());
                    cmdSetAttr.setoffset(setAttributes.getOffset());
                    sendCommand(cmdSetAttr);
                    changeConfig.append(ASCIIProcessor.getCommandString(cmdSetAttr));

                }
            }
            logger.log(Level.INFO, "SetDefaultConfigurations length: "+changeConfig.toString().length());
            if (antennaRfConfig != null) {
                tmpResults = getStatus("SetAntennaConfiguration", null);
                // A failure only replaces results while results is still success, so the earliest
                // failure wins: if SetQueryParams fails with X and later SetStopTrigger fails with
                // Y, X is returned.
                if(!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && (results==RFIDResults.RFID_API_SUCCESS)) {
                    results = tmpResults;
                }
            }
            if (singulationControl != null) {
                tmpResults = getStatus("SetQueryParams", null);
                if(!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && ( results==RFIDResults.RFID_API_SUCCESS )) {
                    results = tmpResults;
                }
            }
            if (tagStorageSettings != null) {
                tmpResults = getStatus("SetReportConfig", null);
                if(!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && ( results==RFIDResults.RFID_API_SUCCESS )) {
                    results = tmpResults;
                }
            }
            if(keepSelectOp)
            {
                tmpResults = getStatus("SetSelectRecords", null);
                if(!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && ( results==RFIDResults.RFID_API_SUCCESS )) {
                    results = tmpResults;
                }
            }
            tmpResults = getStatus("SetDynamicPower", null);
            if (!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && ( results==RFIDResults.RFID_API_SUCCESS )) {
                results = tmpResults;
            }
            tmpResults = getStatus("SetStartTrigger", null);
            if (!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && ( results==RFIDResults.RFID_API_SUCCESS )) {
                results = tmpResults;
            }
            tmpResults =  getStatus("SetStopTrigger", null) ;
            if (!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && ( results==RFIDResults.RFID_API_SUCCESS )) {
                results = tmpResults;
            }
            if(attributes!=null)
            {
                // One SetAttr status is read for each element of attributes, matching the number
                // of SetAttr commands sent above.
                for(SetAttribute attr : attributes) {
                    tmpResults = getStatus("SetAttr", null);
                    if (!(tmpResults== RFIDResults.RFID_API_SUCCESS ) && ( results==RFIDResults.RFID_API_SUCCESS )) {
                        results = tmpResults;
                    }
                }
            }
        }
        catch (IOException e)
        {
            // An IOException from any send or status read stops the whole sequence, and no further
            // status is read for commands already sent. The lock is released explicitly here and
            // at the end because this method has no finally block.
            this.releaseLock();
            logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }


        this.releaseLock();
        return results;
    }

    @Override
    public RFIDResults getRegulatoryConfig(int antennaId, RegulatoryConfig regulatoryConfig) {
        logger.log(Level.INFO, "GetRegulatoryConfig");

        if(!tryAcquireLock())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");

            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        RFIDResults results;

        try
        {
            // Asks the reader for its current regulatory configuration. setreg is handed to
            // getStatus and its getters are read afterwards, so the reply is expected to fill it.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
            Command_SetRegulatory setreg = new Command_SetRegulatory();
            results = getStatus("SetRegulatory", setreg);

            if (results == RFIDResults.RFID_API_SUCCESS)
            {
                regulatoryConfig.setRegion(setreg.getregion());
                // For region "NA" only the region is copied, and the hopping flag and channel list
                // in regulatoryConfig stay as they were. Otherwise the channel text is trimmed and
                // split on single spaces, so " 1 2 3 " gives ["1","2","3"].
                if (!setreg.getregion().equalsIgnoreCase("NA")) {
                    regulatoryConfig.setIsHoppingOn(setreg.gethoppingon());
                    regulatoryConfig.setEnabledChannels(setreg.getenabledchannels().trim().split(" "));
                }
            }
            logger.log(Level.INFO, "GetRegulatoryConfig results : " + results);
            return results;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "IO Error occurred in fetching regulatory settings", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");

            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            // Runs on every exit, including the early returns inside try, so the lock is always
            // released once it has been acquired.
            this.releaseLock();
        }
    }

    @Override
    public RFIDResults setRegulatoryConfig(int antennaId, RegulatoryConfig regulatoryConfig) {
        logger.log(Level.INFO, "SetRegulatoryConfig");

        if(!tryAcquireLock())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        RFIDResults results;
        try
        {
            Command_SetRegulatory cmdSetReg =new Command_SetRegulatory();
            cmdSetReg.setregion(regulatoryConfig.getRegion());
            // GetRegion is sent for the requested region first, and SetRegulatory is only built
            // out and sent when that status succeeds. A failed GetRegion status is returned as is.
            Command_GetRegion cmdgetreg = new Command_GetRegion();
            cmdgetreg.setregion(regulatoryConfig.getRegion());
            sendCommand(cmdgetreg);
            results = getStatus("GetRegion", null);
            if (results == RFIDResults.RFID_API_SUCCESS)
            {
                // Hopping and channels are only filled in when SystemInfo.regionConfig reports
                // hopping as configurable, otherwise SetRegulatory carries only the region.
                if(SystemInfo.regionConfig.HoppingConfigurable) {
                    if (regulatoryConfig.isHoppingon()) {
                        cmdSetReg.sethoppingon(true);
                        cmdSetReg.sethoppingoff(false);
                    } else {
                        cmdSetReg.sethoppingon(false);
                        cmdSetReg.sethoppingoff(true);
                    }
                    // Channels are joined with spaces, trimmed, and the spaces are turned into
                    // commas: ["1","5","9"] becomes "1 5 9 ", then "1 5 9", then "1,5,9". An empty
                    // array gives "".
                    String channels = "";
                    for (int i = 0; i < regulatoryConfig.getEnabledchannels().length; i++) {
                        channels = channels + regulatoryConfig.getEnabledchannels()[i] + " ";
                    }
                    cmdSetReg.setenabledchannels(channels.trim().replaceAll(" ", ","));
                }
                sendCommand(cmdSetReg);
                // The returned result is the SetRegulatory status, which replaces the earlier
                // GetRegion success.
                results = getStatus("SetRegulatory", null);
            }
            logger.log(Level.INFO, "SetRegulatoryConfig results : " + results);
            return results;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "IO Error occurred in sending commands ", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");

            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            this.releaseLock();
        }
    }

    @Override
    public RFIDResults getRegionInfo(int antennaId, RegionInfo regionInfo) {
        logger.log(Level.INFO, "GetRegionInfo");

        if(!tryAcquireLock())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");

            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        RFIDResults results=RFIDResults.RFID_API_SUCCESS;

        try
        {

            Command_GetRegion cmdGetReg =new Command_GetRegion();
            // Sends GetRegion for the region already stored in regionInfo. No response object is
            // passed to getStatus, so the data comes from SystemInfo afterwards.
            cmdGetReg.setregion(regionInfo.region);
            sendCommand(cmdGetReg);
            results = getStatus("GetRegion", null);

            if (results == RFIDResults.RFID_API_SUCCESS)
            {
                // Hopping capability and supported channels are read from SystemInfo.regionConfig
                // only after the GetRegion status succeeds. The channel text is trimmed and split
                // on single spaces.
                Response_RegulatoryConfig regionConfig = SystemInfo.regionConfig;
                regionInfo.hoppingConfigurable = regionConfig.HoppingConfigurable;
                regionInfo.supportedChannels = regionConfig.SupportedChannels.trim().split(" ");
            }
            logger.log(Level.INFO, "GetRegionInfo results : " + results);
            return results;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "IO Error occurred in sending GetRegion command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");

            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            this.releaseLock();
        }
    }

    @Override
    public RFIDResults getAntennaConfig(int antennaId, short enabledAntennaID, Antennas.Config antennaRfConfig, Antennas.AntennaRfConfig antennaStatus, Antennas.RFMode rfMode) {
        logger.log(Level.INFO, "GetAntennaConfig");

        if(!tryAcquireLock())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");

            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        RFIDResults results;
        try
        {
            // Reads the current antenna configuration, and getStatus is given setantennaconfig so
            // that its power, tari and link profile can be read below.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
            Command_SetAntennaConfiguration setantennaconfig = new Command_SetAntennaConfiguration();
            results = getStatus("SetAntennaConfiguration", setantennaconfig);
            if (results == RFIDResults.RFID_API_SUCCESS)
            {
                int powerlevel = 0;
                int MAXPOWER = 0;
                int MINPOWER = 0;
                int POWERSTEPS = 0;

                // Each limit stays 0 when its key is missing. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException, which is not caught here, although
                // the finally block still releases the lock.
                if (SystemInfo.parameters.containsKey("MIN_POWER")) {
                    //Minimum Power supported by reader
                    MINPOWER = Integer.parseInt(SystemInfo.parameters.get("MIN_POWER"));
                }
                if (SystemInfo.parameters.containsKey("MAX_POWER")) {
                    //Maximum Power supported by reader
                    MAXPOWER = Integer.parseInt(SystemInfo.parameters.get("MAX_POWER"));
                }
                if (SystemInfo.parameters.containsKey("POWER_STEPS")) {
                    //Powersteps step supported by reader
                    POWERSTEPS = Integer.parseInt(SystemInfo.parameters.get("POWER_STEPS"));
                }
                powerlevel = MINPOWER;

                int power =0;
                // Converts the reader's power level back to an index by stepping from MIN_POWER by
                // POWER_STEPS. With MIN 100, MAX 300, steps 10 and reader power 150, the levels
                // 100, 110, 120, 130, 140, 150 give index 5. If no step matches within MAX-MIN+1
                // tries, the index stays 0.
                for (int n = 0; n < (MAXPOWER - MINPOWER) + 1; n++) {
                    if (powerlevel == setantennaconfig.getPower()) {
                        power = n;
                        break;
                    }

                    powerlevel = powerlevel + POWERSTEPS;
                }
                // Only one target is filled, with antennaRfConfig checked first, then
                // antennaStatus, then rfMode. antennaRfConfig receives only the power index, and
                // rfMode receives no power.
                if(antennaRfConfig != null)
                    antennaRfConfig.setTransmitPowerIndex((short)power);
                else if(antennaStatus != null) {
                    antennaStatus.setTransmitPowerIndex((short)power);
                    antennaStatus.setTari(setantennaconfig.getTari());
                    antennaStatus.setrfModeTableIndex(setantennaconfig.getLinkProfileIndex());
                }
                else if(rfMode != null){
                    rfMode.setTableIndex(setantennaconfig.getLinkProfileIndex());
                    rfMode.setTari(setantennaconfig.getTari());
                }
            }
            logger.log(Level.INFO, "GetAntennaConfig results : " + results);

            return results;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "IO Error occurred in fetching antennaconfiguration", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");

            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            this.releaseLock();
        }
    }

    @Override
    public RFIDResults setAntennaConfig(int antennaId, short enabledAntennaID, Antennas.Config antennaRfConfig, Antennas.AntennaRfConfig antennaStatus, Antennas.RFMode rfMode) {
        logger.log(Level.INFO, "SetAntennaConfig");
        if (!tryAcquireLock())
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");

            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        // MAXPOWER stays 0 when the parameter is absent, and in that case any positive power index
        // is rejected below.
        int MAXPOWER = 0;
        RFIDResults results ;
        if (SystemInfo.parameters.containsKey("MAX_POWER"))
            MAXPOWER = Integer.parseInt(SystemInfo.parameters.get("MAX_POWER"));
        try
        {
            // Fetches the current configuration into setantennaconfig first, so the fields this
            // method does not change are sent back with the values the reader reported.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
            Command_SetAntennaConfiguration setantennaconfig = new Command_SetAntennaConfiguration();
            results = getStatus("SetAntennaConfiguration", setantennaconfig);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                if(antennaRfConfig!=null) {
                    // An index above MAX_POWER returns out of range before any set command is
                    // sent, and the finally block still releases the lock.
                    if((antennaRfConfig.getTransmitPowerIndex() > MAXPOWER))
                    {
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                    setantennaconfig.setPower(findPowerLevel(antennaRfConfig.getTransmitPowerIndex()));
                }
                else if(antennaStatus!=null) {
                    if((antennaStatus.getTransmitPowerIndex() > MAXPOWER))
                    {
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                    setantennaconfig.setPower(findPowerLevel(antennaStatus.getTransmitPowerIndex()));
                    setantennaconfig.setTari((int) antennaStatus.getTari());
                    setantennaconfig.setLinkProfileIndex((short) antennaStatus.getrfModeTableIndex());
                }
                else if(rfMode != null)
                {
                    setantennaconfig.setLinkProfileIndex((short)rfMode.getTableIndex());
                    setantennaconfig.setTari(rfMode.getTari());
                }
                // Sends the changed configuration. If all three arguments are null, the fetched
                // configuration is sent back unchanged. The returned result is this second status.
                sendCommand(setantennaconfig);
                results = getStatus("SetAntennaConfiguration", null);
            }
            return results;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "IO Error occurred in sending antennaconfiguration command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");

            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally
        {
            this.releaseLock();
        }
    }

}
