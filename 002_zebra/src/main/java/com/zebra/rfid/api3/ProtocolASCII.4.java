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

/**
 * Implements the reader calls over the ASCII command set. Each public method takes lockApi() first
 * and returns RFID_API_LOCK_ACQUIRE_FAILURE without sending anything if it cannot get the lock.
 */
class ProtocolASCII extends ProtocolAbstract {
    private ASCIIHelper AsciiHelper;

    /**
     * Sends every requested command first and only then reads the statuses back. The GetStatus
     * calls below must follow the same order and the same conditions as the sends. The first
     * failing status is returned, and later failures are ignored.
     */
    public RFIDResults SetDefaultConfigurations(int m_hReaderHandle, Antennas.AntennaRfConfig antennaRfConfig,
                                                Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dpoEnable, SetAttribute[] setAttributes) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;

        if (!lockApi())
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

        Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
        if (antennaRfConfig != null) {
            // The caller passes a power index, which is turned into the reader's power value
            // before sending.
            readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaRfConfig.getTransmitPowerIndex()));
            readerAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
            readerAntennaConfiguration.setLinkProfileIndex((short) antennaRfConfig.getrfModeTableIndex());
        }

        Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
        // The one slot is left unfilled. This command is only sent when deleteAllPrefilters is
        // true.
        Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
        setSelectRecords.SelectRecord = selectRecord;

        Command_SetDynamicPower setDynamicPower = new Command_SetDynamicPower();
        if (dpoEnable)
            setDynamicPower.setEnable();
        else
            setDynamicPower.setDisable();

        // The start and stop triggers are always reset to immediate, whatever the other arguments
        // are.
        StartTrigger startTrigger = new StartTrigger();
        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        StopTrigger stopTrigger = new StopTrigger();
        stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

        StringBuilder sb = new StringBuilder();
        try {
            if (antennaRfConfig != null) {
                sendCommand(readerAntennaConfiguration);
                sb.append(ASCIIProcessor.getCommandString(readerAntennaConfiguration));
            }

            if (singulationControl != null) {
                sendCommand(GetCommandSingulationControl(singulationControl));
                sb.append(ASCIIProcessor.getCommandString(GetCommandSingulationControl(singulationControl)));
            }

            if (tagStorageSettings != null) {
                sendCommand(GetCommandTagStorageSettings(tagStorageSettings));
                sb.append(ASCIIProcessor.getCommandString(GetCommandTagStorageSettings(tagStorageSettings)));
            }

            if (deleteAllPrefilters) {
                sendCommand(setSelectRecords);
                sb.append(ASCIIProcessor.getCommandString(setSelectRecords));
            }
            sendCommand(setDynamicPower);
            sb.append(ASCIIProcessor.getCommandString(setDynamicPower));

            sendCommand(GetCommandStartTrigger(startTrigger));
            sb.append(ASCIIProcessor.getCommandString(GetCommandStartTrigger(startTrigger)));
            sendCommand(GetCommandStopTrigger(stopTrigger));
            sb.append(ASCIIProcessor.getCommandString(GetCommandStopTrigger(stopTrigger)));

            // Each attribute is sent as its own command, so one status is read back for each one
            // in the status loop below.
            if (setAttributes != null) {
                for (SetAttribute attribute : setAttributes) {
                    Command_SetAttr setAttrLow = new Command_SetAttr();
                    setAttrLow.setattnum(attribute.getAttnum());
                    setAttrLow.setattvalue(attribute.getAttvalue());
                    setAttrLow.setatttype(attribute.getAtttype());
                    setAttrLow.setoffset(attribute.getOffset());
                    sendCommand(setAttrLow);
                    sb.append(ASCIIProcessor.getCommandString(setAttrLow));
                }
            }

            if (antennaRfConfig != null)
                results = GetStatus("SetAntennaConfiguration", null);
            // When a step is skipped, results still holds the previous status. Because
            // resultsError only takes the first failure, checking it again changes nothing.
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }
            if (singulationControl != null)
                results = GetStatus("SetQueryParams", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }
            if (tagStorageSettings != null)
                results = GetStatus("SetReportConfig", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            if (deleteAllPrefilters)
                results = GetStatus("SetSelectRecords", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            results = GetStatus("setdynamicpower", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            results = GetStatus("SetStartTrigger", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            results = GetStatus("SetStopTrigger", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            if (setAttributes != null) {
                for (SetAttribute attribute : setAttributes) {
                    results = GetStatus("SetAttr", null);
                    if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                        resultsError = results;
                    }
                }
            }
        } catch (IOException ex) {
            unLockApi();
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        unLockApi();
        return resultsError;
    }

    public RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // CONFIG_TYPE.CURRENT asks the reader for its current regulatory settings, and
            // GetStatus fills setRegulatory with the reply.
            sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
            Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
            RFIDResults results = GetStatus("SetRegulatory", setRegulatory);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                regulatoryConfig.setRegion(setRegulatory.getregion());
                // For region "NA", only the region is copied, and the hopping and channel fields
                // of regulatoryConfig are left untouched.
                if (!setRegulatory.getregion().equalsIgnoreCase("NA")) {
                    regulatoryConfig.setIsHoppingOn(setRegulatory.gethoppingon());
                    // The channel list arrives separated by single spaces, for example " 1 5 9 "
                    // becomes {"1","5","9"}.
                    regulatoryConfig.setEnabledChannels(setRegulatory.getenabledchannels().trim().split(" "));
                }
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    public RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
            setRegulatory.setregion(regulatoryConfig.getRegion());

            // The target region is queried first to learn whether hopping and channels may be set
            // for it. The answer is read from ASCIIHelper.regulatoryConfigResponse once this
            // status succeeds.
            Command_GetRegion getRegion = new Command_GetRegion();
            getRegion.setregion(regulatoryConfig.getRegion());
            sendCommand(getRegion);
            RFIDResults results = GetStatus("GetRegion", null);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                Response_RegulatoryConfig regulatoryConfigAscii = ASCIIHelper.regulatoryConfigResponse;
                // If hopping is not configurable, only the region is sent.
                if (regulatoryConfigAscii.HoppingConfigurable) {
                    // Hopping on and hopping off are both set explicitly so that exactly one of
                    // them is true.
                    if (regulatoryConfig.isHoppingon()) {
                        setRegulatory.sethoppingon(true);
                        setRegulatory.sethoppingoff(false);
                    } else {
                        setRegulatory.sethoppingon(false);
                        setRegulatory.sethoppingoff(true);
                    }
                    String enabledChannels = "";
                    for (int i = 0; i < regulatoryConfig.getEnabledchannels().length; i++) {
                        enabledChannels += regulatoryConfig.getEnabledchannels()[i] + " ";
                    }
                    // The channels are joined with commas, for example {"1","5","9"} becomes "1 5
                    // 9 ", then "1 5 9", then "1,5,9".
                    setRegulatory.setenabledchannels(enabledChannels.trim().replaceAll(" ", ","));
                }

                sendCommand(setRegulatory);
                results = GetStatus("SetRegulatory", null);
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    public RFIDResults GetRegionInfo(int m_hReaderHandle, RegionInfo regionInfo) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            Command_GetRegion getRegion = new Command_GetRegion();
            getRegion.setregion(regionInfo.m_sRegionCode);
            sendCommand(getRegion);
            results = GetStatus("GetRegion", null);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                Response_RegulatoryConfig regulatoryConfig = ASCIIHelper.regulatoryConfigResponse;
                regionInfo.m_bHoppingConfigurable = regulatoryConfig.HoppingConfigurable;
                // Supported channels are split on single spaces, the same way as the enabled
                // channels in GetRegulatoryConfig.
                regionInfo.m_SupportedChannels = regulatoryConfig.SupportedChannels.trim().split(" ");
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    public RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
            Command_SetAntennaConfiguration setAntennaConfiguration = new Command_SetAntennaConfiguration();
            RFIDResults results = GetStatus("SetAntennaConfiguration", setAntennaConfiguration);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                short powerLevelIndex = 0;
                int min_power = 0;
                int max_power = 0;
                int power_steps = 0;
                // A missing capability key leaves its value at 0.
                if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
                    min_power = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
                if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
                    max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
                if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
                    power_steps = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));

                // Find the index of the reader's current power level
                int power_level = min_power;
                for (int i = 0; i < max_power - min_power + 1; i++) {
                    if (power_level == setAntennaConfiguration.getPower()) {
                        powerLevelIndex = (short) (i);
                        break;
                    }
                    power_level = power_level + power_steps;
                }
                // Only the first non-null target is filled, in the order antennaConfig,
                // antennaRfConfig, rfMode.
                if (antennaConfig != null)
                    antennaConfig.setTransmitPowerIndex(powerLevelIndex);
                else if (antennaRfConfig != null) {
                    antennaRfConfig.setTransmitPowerIndex(powerLevelIndex);
                    antennaRfConfig.setTari(setAntennaConfiguration.getTari());
                    antennaRfConfig.setrfModeTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                } else if (rfMode != null) {
                    rfMode.setTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                    rfMode.setTari(setAntennaConfiguration.getTari());
                }
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    // Maps a transmit power index to the reader's power level value
    private synchronized short GetAntennaConfigurationPowerIndex(int index) {
        int min_power = 0;
        int max_power = 0;
        int power_steps = 0;
        if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
            min_power = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
        if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
            max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
        if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
            power_steps = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));

        int size = max_power - min_power + 1;
        int[] m_TransmitPowerLevelValues = new int[size];
        int power_level = min_power;
        for (int i = 0; i < size; i++) {
            m_TransmitPowerLevelValues[i] = power_level;
            power_level = power_level + power_steps;
        }
        if (index > max_power)
            index = max_power;
        return (short) m_TransmitPowerLevelValues[index];
    }

    public RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        int max_power = 0;
        if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
            max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
        try {
            // The current configuration is read first, so any fields the caller does not set are
            // sent back with their present values.
            sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
            Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
            RFIDResults results = GetStatus("SetAntennaConfiguration", readerAntennaConfiguration);
            if (results != RFIDResults.RFID_API_SUCCESS) {
                return results;
            }
            // Only the first non-null argument is applied, in the order antennaConfig,
            // antennaRfConfig, rfMode. If all three are null, the current configuration is resent
            // unchanged.
            if (antennaConfig != null) {
                // An index above MAX_POWER is rejected before anything is sent, and the finally
                // block still releases the lock.
                if (antennaConfig.getTransmitPowerIndex() > max_power)
                    return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaConfig.getTransmitPowerIndex()));
            } else if (antennaRfConfig != null) {
                if (antennaRfConfig.getTransmitPowerIndex() > max_power)
                    return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                else {
                    readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaRfConfig.getTransmitPowerIndex()));
                    readerAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
                    readerAntennaConfiguration.setLinkProfileIndex((short) antennaRfConfig.getrfModeTableIndex());
                }
            } else if (rfMode != null) {
                readerAntennaConfiguration.setLinkProfileIndex((short) rfMode.getTableIndex());
                readerAntennaConfiguration.setTari(rfMode.getTari());
            }
            sendCommand(readerAntennaConfiguration);
            results = GetStatus("SetAntennaConfiguration", null);
            return results;
        } catch (IOException e) {
            unLockApi();
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

}
