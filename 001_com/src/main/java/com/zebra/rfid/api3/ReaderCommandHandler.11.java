/*
 * Translates reader API calls into commands for a reader that speaks an ASCII command protocol.
 * Most calls send a Command object with sendCommand or sendConfigCommand, then read the reply with
 * getStatus, which either takes the command to fill or null when only the status matters.
 * getCurrentFilter, getReaderCaps and getDeviceStatus hold the ReaderBase lock for the whole
 * exchange and release it in finally. Tag reads only take from responseQueue2 and turn each
 * ResponseMsg into TagData through parseResponse; accessState decides whether one TagData is made
 * per response or per access operation.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderBase {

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
     * Shares the reader-wide logger, so messages from this class land in the same log as those
     * from RFIDReader.
     */
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<>();
    /**
     * Bounded to 120000 queued messages. The read methods check isEmpty or size before each take,
     * so with a single consumer take returns at once instead of waiting.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<>(120000);
    private Integer pendingId = null;
    /**
     * Static, so every handler instance shares it. getCurrentFilter sets it to true whenever the
     * reader reports a non-null list of select records.
     */
    private static boolean doSelect = false;
    /**
     * Read only by getReadTagDataArray. A value of 1 gives one TagData per queued response, any
     * value above 1 gives one per access operation, and a value below 1 makes that method return
     * null.
     */
    private int accessState = 1;

    /**
     * Asks the reader for its CURRENT select records and appends one PreFilter per record to the
     * caller's list, which is not cleared first. Returns RFID_API_LOCK_ACQUIRE_FAILURE without
     * sending anything if the lock is busy, and RFID_COMM_SEND_ERROR if sending fails. Otherwise
     * it returns the getStatus result. That result is success with nothing appended when the
     * reader returns no records.
     */
    @Override
    public RFIDResults getCurrentFilter(ArrayList filterList) {
        logger.log(Level.INFO, "getPreFilterList");
        // The result is recorded as RFID_API_SUCCESS with an empty message before the exchange. An
        // earlier failure therefore does not stay recorded if this call works.
        if (this.tryAcquireLock().booleanValue()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;

            try {
                // The query has to go out before getStatus is asked to fill the records object
                // below.
                this.sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords records = new Command_SetSelectRecords();
                // Records are converted only when the status is success and SelectRecord is
                // non-null. An empty array sets doSelect but appends nothing.
                if ((results = this.getStatus("SetSelectRecords", records)) == RFIDResults.RFID_API_SUCCESS && records.SelectRecord != null) {
                    doSelect = true;

                    for(int index = 0; index < records.SelectRecord.length; ++index) {
                        // PreFilter is an inner class, so it needs an enclosing PreFilters
                        // instance. A new one is made for each record.
                        PreFilters.PreFilter filter = (new PreFilters()).new PreFilter();
                        // The raw match pattern bytes are rendered as a hex string for the
                        // filter's tag pattern.
                        filter.setTagPattern(ASCIIUtil.ConvertArrayToString(records.SelectRecord[index].getMatchPattern(), "byteArray", "HEX").toString());
                        filter.setBitOffset(records.SelectRecord[index].getMaskStartPos());
                        filter.setTagPatternBitCount(records.SelectRecord[index].getMatchLength());
                        String bankName = records.SelectRecord[index].getMaskBank().getEnumValue();
                        // Map the reader's memory bank name to an index for the switch below
                        byte bankIndex = -1;
                        // hashCode picks the candidate case and equals confirms it, so a different
                        // name with a colliding hash is not mapped. A name outside the four leaves
                        // bankIndex at -1.
                        switch(bankName.hashCode()) {
                        default:
                            break;
                        case -350385368:
                            if (bankName.equals("reserved")) {
                                bankIndex = 3;
                            }
                            break;
                        case 100632:
                            if (bankName.equals("epc")) {
                                bankIndex = 0;
                            }
                            break;
                        case 114831:
                            if (bankName.equals("tid")) {
                                bankIndex = 1;
                            }
                            break;
                        case 3599307:
                            if (bankName.equals("user")) {
                                bankIndex = 2;
                            }
                        }

                        // Index -1 matches no case, so a filter from an unknown bank name keeps
                        // whatever memory bank PreFilter starts with.
                        switch(bankIndex) {
                        case 0:
                            filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                            break;
                        case 1:
                            filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                            break;
                        case 2:
                            filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                            break;
                        case 3:
                            filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                        }

                        // Target values 0 to 3 map to inventoried states S0 to S3, and 4 maps to
                        // SL. Any other value leaves the target unset.
                        switch(records.SelectRecord[index].getTarget().getEnumValue()) {
                        case 0:
                            filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                            break;
                        case 1:
                            filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                            break;
                        case 2:
                            filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                            break;
                        case 3:
                            filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                            break;
                        case 4:
                            filter.StateAwareAction.setTarget(TARGET.TARGET_SL);
                        }

                        // Action values 0 to 7 map one-to-one onto the STATE_AWARE_ACTION
                        // constants. Any other value leaves the action unset.
                        switch(records.SelectRecord[index].getAction().getEnumValue()) {
                        case 0:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                            break;
                        case 1:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
                            break;
                        case 2:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                            break;
                        case 3:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                            break;
                        case 4:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                            break;
                        case 5:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                            break;
                        case 6:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                            break;
                        case 7:
                            filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                        }

                        if (records.SelectRecord[index].getDoTruncate()) {
                            filter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                        } else {
                            filter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);
                        }

                        // The filter index is the record's position in the reader's array, not its
                        // position in filterList. With two entries already in the list, the first
                        // new filter still gets index 0.
                        filter.setFilterIndex(index);
                        filterList.add(filter);
                    }
                }

                logger.log(Level.INFO, "getPreFilterList results : " + results);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching selectrecords settings", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching selectrecords settings");
                // Returning from inside try still runs the finally block, so the lock is released
                // on this path too.
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseLock();
            }

            return results;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Turns on reader notifications for one event type by sending a ProtocolConfig with echo off
     * and a single include flag. No lock is taken. Types 1, 4, 5, 8, 16, 18 and 20 return success
     * without sending anything, and the listed types and any unknown value return
     * RFID_API_PARAM_ERROR. Example: value 14 sets the temperature include flag, sends it, and
     * returns the getStatus value.
     */
    @Override
    protected int registerEventNotification(int handle, RFID_EVENT_TYPE eventType, int options) {
        logger.log(Level.INFO, "RegisterEventNotification");
        Command_ProtocolConfig config = new Command_ProtocolConfig();
        config.setEchoOff(true);
        // The default label shares its branch with 0, 2, 3, 6, 7, 10 and 13, so any value not
        // named elsewhere also gets the parameter error.
        switch(eventType.getValue()) {
        case 4:
        case 8:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 1:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 0:
        case 2:
        case 3:
        case 6:
        case 7:
        case 10:
        case 13:
        default:
            return RFIDResults.RFID_API_PARAM_ERROR.getValue();
        case 5:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 9:
            config.setIncDatabaseEventNotify(true);
            break;
        case 11:
            config.setIncRadioerrorEventNotify(true);
            break;
        case 12:
            // Each containsKey is checked before get, so a missing MODEL_NAME cannot call contains
            // on null. Example: a model name containing "RFD40" turns trigger events on. Any model
            // without RFD8500, RFD40 or RFD90 in its name sends the exclude flag instead.
            if (SystemInfo.capabilitiesMap.containsKey("MODEL_NAME") && SystemInfo.capabilitiesMap.get("MODEL_NAME").contains("RFD8500") || SystemInfo.capabilitiesMap.containsKey("MODEL_NAME") && SystemInfo.capabilitiesMap.get("MODEL_NAME").contains("RFD40") || SystemInfo.capabilitiesMap.containsKey("MODEL_NAME") && SystemInfo.capabilitiesMap.get("MODEL_NAME").contains("RFD90")) {
                config.setInctriggereventnotify(true);
                config.setExctriggereventnotify(false);
            } else {
                config.setInctriggereventnotify(false);
                config.setExctriggereventnotify(true);
            }
            break;
        case 14:
            config.setIncTemperatureEventNotify(true);
            break;
        case 15:
            config.setIncOperEndSummaryNotify(true);
            break;
        case 16:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 17:
            config.setIncPowerEventNotify(true);
            break;
        case 18:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 19:
            config.setIncWpaEventNotify(true);
            break;
        case 20:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        }

        try {
            this.sendCommand(config);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
            this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }

        // Null is passed because only the status of the ProtocolConfig reply is needed.
        return this.getStatus("ProtocolConfig", (Command)null).getValue();
    }

    /**
     * Mirror of registerEventNotification. It uses the same early returns for the same event
     * values and sets the matching exclude flag instead. Unlike registration it does not turn echo
     * off, and trigger events are excluded for every model.
     */
    @Override
    protected int deregisterEventNotification(int handle, RFID_EVENT_TYPE eventType) {
        logger.log(Level.INFO, "DeregisterEventNotification");
        Command_ProtocolConfig config = new Command_ProtocolConfig();
        switch(eventType.getValue()) {
        case 4:
        case 8:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 1:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 0:
        case 2:
        case 3:
        case 6:
        case 7:
        case 10:
        case 13:
        default:
            return RFIDResults.RFID_API_PARAM_ERROR.getValue();
        case 5:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 9:
            config.setExcDatabaseEventNotify(true);
            break;
        case 11:
            config.setExcRadioerrorEventNotify(true);
            break;
        case 12:
            config.setExctriggereventnotify(true);
            break;
        case 14:
            config.setExcTemperatureEventNotify(true);
            break;
        case 15:
            config.setExcOperEndSummaryNotify(true);
            break;
        case 16:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 17:
            config.setExcPowerEventNotify(true);
            break;
        case 18:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        case 19:
            config.setExcWpaEventNotify(true);
            break;
        case 20:
            return RFIDResults.RFID_API_SUCCESS.getValue();
        }

        try {
            this.sendCommand(config);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
            this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }

        return this.getStatus("ProtocolConfig", (Command)null).getValue();
    }

    /**
     * Refreshes only the link-profile part of the capabilities, passing false to
     * getLinkProfileCapabilities. It runs without taking the lock, unlike getReaderCaps.
     */
    @Override
    protected RFIDResults updateReaderCaps(int handle, ReaderCapabilities capabilities) {
        logger.log(Level.INFO, "UpdateReaderCaps");
        return this.getLinkProfileCapabilities(capabilities, false);
    }

    /**
     * Sends three queries back to back, then reads a single status under the name
     * GetAllSupportedRegions. Link profiles are loaded only when that status is success. The fixed
     * capability values are set either way.
     */
    @Override
    protected RFIDResults getReaderCaps(int handle, ReaderCapabilities capabilities) {
        logger.log(Level.INFO, "GetReaderCaps");
        if (this.tryAcquireLock().booleanValue()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                // Each SystemInfo collection is emptied just before its query is sent, so entries
                // from an earlier call are not mixed with the new answers.
                SystemInfo.supportedRegionsMap.clear();
                this.sendCommand(new Command_GetAllSupportedRegions());
                SystemInfo.capabilitiesMap.clear();
                this.sendCommand(new Command_GetCapabilities());
                SystemInfo.linkProfiles.clear();
                this.sendCommand(new Command_GetSupportedLinkprofiles());
                RFIDResults regionResults;
                if ((regionResults = this.getStatus("GetAllSupportedRegions", (Command)null)) == RFIDResults.RFID_API_SUCCESS) {
                    capabilities.SupportedRegions.regions = new ArrayList<>();
                    // Regions are added in sorted key order
                    for (Map.Entry entry : new TreeMap<>(SystemInfo.supportedRegionsMap).entrySet()) {
                        RegionInfo regionInfo = new RegionInfo();
                        regionInfo.regionCode = (String)entry.getKey();
                        regionInfo.regionName = (String)entry.getValue();
                        capabilities.SupportedRegions.regions.add(regionInfo);
                    }
                }

                // These capabilities are fixed values here and do not come from any reader reply.
                capabilities.numAntennaSupported = 1;
                capabilities.tagEventReportingSupported = true;
                capabilities.rssiFilterSupported = true;
                capabilities.stateAwareSingulationSupported = true;
                capabilities.tagLocationingSupported = true;
                // When the region status is not success, that status is the result and link
                // profiles are skipped.
                if (regionResults == RFIDResults.RFID_API_SUCCESS) {
                    regionResults = this.getLinkProfileCapabilities(capabilities, true);
                }

                results = regionResults;
                logger.log(Level.INFO, "GetReaderCaps results : " + regionResults);
                // The result is returned inside try, and finally still releases the lock.
                return results;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetAllSupportedRegions command", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetAllSupportedRegions command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseLock();
            }

            return results;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetReaderCaps");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Returns the constant 1 whatever the handle is. The new TagHandle is not stored anywhere.
     */
    @Override
    protected int allocateTag(int handle) {
        logger.log(Level.INFO, "AllocateTag");
        new TagHandle();
        return 1;
    }

    @Override
    protected RFIDResults deallocateTag(int handle, int tagHandle) {
        logger.log(Level.INFO, "DeallocateTag");
        return null;
    }

    /**
     * Moves at most one queued response into tagData. An empty queue gives RFID_NO_READ_TAGS
     * without waiting. If take is interrupted, the interrupt is only logged and success is still
     * returned with tagData left as passed.
     */
    @Override
    public RFIDResults getReadTag(int handle, TagData tagData, int tagHandle, boolean accessOperation) {
        logger.log(Level.INFO, "GetReadTag");
        if (!this.responseQueue2.isEmpty()) {
            try {
                this.parseResponse(this.responseQueue2.take(), tagData, 0, accessOperation);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }

            return RFIDResults.RFID_API_SUCCESS;
        } else {
            return RFIDResults.RFID_NO_READ_TAGS;
        }
    }

    /**
     * Fills caller-supplied TagData entries, which must already exist, and returns how many were
     * filled. Example: 50 queued, maxCount 20 and an array of 20 gives entries 0 to 19 and a
     * return of 20, with 30 left queued.
     */
    @Override
    public int getReadTagsCount(int handle, TagHandle[] tagHandles, int maxCount, boolean accessOperation, TagData[] tagDataArray) {
        logger.log(Level.INFO, "GetReadTags");
        // Takes the smaller of the queue size and maxCount.
        int count = this.responseQueue2.size() > maxCount ? maxCount : this.responseQueue2.size();

        // An empty queue, or an array shorter than maxCount, returns 0 and removes nothing from
        // the queue.
        if (count != 0 && tagDataArray.length >= maxCount) {
            for(int index = 0; index < count; ++index) {
                try {
                    this.parseResponse(this.responseQueue2.take(), tagDataArray[index], 0, accessOperation);
                } catch (InterruptedException e) {
                    logger.log(Level.INFO, e.getMessage());
                }
            }

            return count;
        } else {
            return 0;
        }
    }

    /**
     * Returns new TagData built from queued responses, or null when the queue is empty or
     * accessState is below 1. In state 1 it takes at most maxCount responses. In higher states it
     * ignores maxCount and drains the queue.
     */
    @Override
    protected TagData[] getReadTagDataArray(int handle, TagHandle[] tagHandles, int maxCount, boolean accessOperation) {
        logger.log(Level.INFO, "GetReadTags");
        TagData[] tagDataArray = null;
        if (!this.responseQueue2.isEmpty()) {
            // accessState is read once, so the whole call uses a single mode.
            int state = this.accessState;
            int count = this.responseQueue2.size() > maxCount ? maxCount : this.responseQueue2.size();
            int index;
            if (state == 1) {
                tagDataArray = new TagData[count];

                // Each slot gets a fresh TagData before parsing. If take is interrupted, that slot
                // stays an empty TagData.
                for(index = 0; index < count; ++index) {
                    tagDataArray[index] = new TagData();

                    try {
                        this.parseResponse(this.responseQueue2.take(), tagDataArray[index], 0, accessOperation);
                    } catch (InterruptedException e) {
                        logger.log(Level.INFO, e.getMessage());
                    }
                }
            } else if (state > 1) {
                // Each response may carry several access operations; one TagData per operation
                index = 0;
                ArrayList tagDataList = new ArrayList<>(1);
                Response_TagData response = null;

                // Example: two responses carrying 3 and 2 operations give 5 TagData. Their
                // operation indices are 0, 1, 2 and then 0, 1.
                do {
                    try {
                        if (!this.responseQueue2.isEmpty()) {
                            // In this mode every queued message is treated as a Response_TagData.
                            response = (Response_TagData)this.responseQueue2.take();
                        } else {
                            // A null response ends the loop, so the loop stops once the queue is
                            // empty.
                            response = null;
                        }
                    } catch (InterruptedException e) {
                        logger.log(Level.INFO, e.getMessage());
                    }

                    // A response whose operations array is null is still removed from the queue
                    // but adds no TagData.
                    if (response != null && response.tagAcessOprations != null) {
                        for(int operation = 0; operation < response.tagAcessOprations.length; ++operation) {
                            tagDataList.add(new TagData());
                            // index counts across all responses, so it always points at the
                            // TagData just added.
                            this.parseResponse(response, (TagData)tagDataList.get(index), operation, accessOperation);
                            ++index;
                        }
                    }
                } while(response != null);

                // Converting the list to an array gives a length equal to the total number of
                // operations found, which may be zero.
                tagDataArray = (TagData[])tagDataList.toArray(new TagData[tagDataList.size()]);
            }
        }

        if (tagDataArray != null) {
            logger.log(Level.INFO, "GetReadTags tagData : " + tagDataArray.length);
        }

        return tagDataArray;
    }

    /**
     * Builds a GetDeviceInfo request for only the categories asked for and sends it. Success is
     * returned as soon as the send works. getStatus is not called here, so the device's answer is
     * not read by this method.
     */
    @Override
    protected RFIDResults getDeviceStatus(int handle, boolean battery, boolean power, boolean temperature) {
        logger.log(Level.INFO, "GetDeviceStatus");
        if (this.tryAcquireLock().booleanValue()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;
            try {
                Command_GetDeviceInfo deviceInfo = new Command_GetDeviceInfo();
                // A flag passed as false is left at the command's own default rather than set
                // explicitly.
                if (battery) {
                    deviceInfo.setbattery(battery);
                }

                if (power) {
                    deviceInfo.setpower(power);
                }

                if (temperature) {
                    deviceInfo.settemperature(temperature);
                }

                this.sendCommand(deviceInfo);
                results = RFIDResults.RFID_API_SUCCESS;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                // This return inside catch still goes through finally, so the lock is released on
                // the failure path too.
                return results;
            } finally {
                this.releaseLock();
            }

            return results;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

}
