package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {
    /**
     * This flag is static, so every instance of this class shares it. It is set before each
     * select-record send, whatever the reader answers, and is cleared only after a successful
     * clear.
     */
    private static boolean prefilterCheck = false;
    /**
     * The queue is bounded at 120000 messages. PurgeTags empties it before asking the reader to
     * purge.
     */
    private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<ResponseMsg>(120000);
    private ASCIIHelper AsciiHelper;
    private ERROR_INFO errorInfo;

    /**
     * Create Param_SelectRecord object from PRE_FILTER
     */
    private Param_SelectRecord createSelectRecord(PRE_FILTER preFilter) {

        Param_SelectRecord paramSelectRecord = new Param_SelectRecord();

        // The tag pattern is sent as a nibble array, while the match length below stays in bits,
        // taken from tagPatternBitCount.
        byte[] tempTagPAttern = (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(preFilter.tagPattern);

        paramSelectRecord.setMatchPattern(tempTagPAttern);


        int iMatchLength = preFilter.tagPatternBitCount;
        paramSelectRecord.setMatchLength(iMatchLength);

        // A memory bank outside these four leaves the record's mask bank unset.
        if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }

        paramSelectRecord.setMaskStartPos(preFilter.bitOffset);

        // map the state-aware action ordinal to the ASCII select action
        switch (preFilter.filterActionParams.stateAwareParams.stateAwareAction.ordinal) {
            case 0:
                paramSelectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                paramSelectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                paramSelectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                paramSelectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                paramSelectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                paramSelectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                paramSelectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                paramSelectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                break;
            default:
                break;
        }

        // map the state-aware target ordinal to the ASCII target
        switch (preFilter.filterActionParams.stateAwareParams.target.ordinal) {
            case 0:
                paramSelectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                break;
            case 1:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                break;
            case 2:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S1);
                break;
            case 3:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S2);
                break;
            case 4:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S3);
                break;
            default:
                break;
        }

        // Ordinal 1 sends no truncation and ordinal 2 requests truncation. Any other ordinal
        // leaves both flags unset.
        switch (preFilter.truncateAction.ordinal) {
            case 1:
                paramSelectRecord.setNoTruncate(true);
                paramSelectRecord.setDoTruncate(false);
                break;
            case 2:
                paramSelectRecord.setNoTruncate(false);
                paramSelectRecord.setDoTruncate(true);
                break;
            default:
                break;
        }


        return paramSelectRecord;
    }

    @Override
    public int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // This reads the reader's current select records so the new filter is appended to
                // them rather than replacing them.
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                // selectRecords receives the records returned by the query above. A failed query
                // is returned as is, and nothing is sent.
                RFIDResults status = GetStatus("SetSelectRecords", selectRecords);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    Param_SelectRecord paramSelectRecord = null;
                    // Only state-aware filters are turned into select records. Every other action
                    // returns a parameter error.
                    if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        paramSelectRecord = createSelectRecord(preFilter);
                        Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                        int numberOfElements = 0;
                        int preFilterIndex = -1;
                        if (selectRecords.SelectRecord != null) {
                            numberOfElements = selectRecords.SelectRecord.length;
                        }
                        // The reader holds at most four records, so a fifth is refused before
                        // anything is sent.
                        if (numberOfElements == 4) {
                            logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                            return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                        } else if (preFilterIndex > -1) {
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[numberOfElements];
                            commandSetSelectRecords.SelectRecord = (Param_SelectRecord[]) selectRecords.SelectRecord.clone();
                            commandSetSelectRecords.SelectRecord[preFilterIndex] = paramSelectRecord;
                            // filterIndex[0] receives the slot of the new record. The caller must
                            // pass an array of at least one element.
                            filterIndex[0] = numberOfElements - 1;
                        } else {
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[numberOfElements + 1];
                            int i = 0;
                            for (i = 0; i < numberOfElements; i++)
                                commandSetSelectRecords.SelectRecord[i] = selectRecords.SelectRecord[i];
                            commandSetSelectRecords.SelectRecord[i] = paramSelectRecord;
                            // The new record goes after the existing ones, so with two existing
                            // records its index is 2.
                            filterIndex[0] = numberOfElements;
                        }
                        prefilterCheck = true;
                        sendCommand(commandSetSelectRecords);
                        status = GetStatus("SetSelectRecords", null);
                        return status.getValue();
                    } else {
                        if (preFilter.filterAction != FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                        } else if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                        }
                        return RFIDResults.RFID_API_PARAM_ERROR.getValue();
                    }
                } else {
                    return status.getValue();
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
    }

    @Override
    public int AddPreFilter(int readerHandle, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "AddPreFilter Array");
        RFIDResults status = RFIDResults.RFID_API_UNKNOWN_ERROR;
        boolean supportsLargePrefilter = false;
        // Large prefilter support is taken from the MODEL_NAME capability containing either of two
        // model substrings. A missing MODEL_NAME means no support.
        if(ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD40") || (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD90"))){
            supportsLargePrefilter = true;
        }
        // Without that support, more than four filters are refused before the API lock is taken.
        if (!supportsLargePrefilter && preFilter.length > 4){
            logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "Device does not support 32 prefilters ");
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.ordinal;
        }
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                RFIDResults rfidResults = status;
                int numOfPreFilters = preFilter.length;
                // Up to four filters go in one command. More are split into groups of four, one
                // command per group.
                if(numOfPreFilters > 4) {
                    // send the filters in groups of four, one group per command
                    int noofFilters = 4;
                    for (int i = 0; i < numOfPreFilters; i += noofFilters) {
                        // The slice stops at the array end, so the last group may hold fewer than
                        // four filters.
                        PRE_FILTER[] customArray = Arrays.copyOfRange(preFilter, i, Math.min(numOfPreFilters, i + noofFilters));
                        // Group IDs follow the index of each group's first filter divided by four,
                        // so 10 filters go out as groups 0, 1 and 2, starting at filters 0, 4 and
                        // 8. The ceil has no effect because the division is already integer
                        // division.
                        commandSetSelectRecords.setGroupID((short) (int) Math.ceil(i / noofFilters));
                        // Each group's array always has four slots. With 10 filters, the last
                        // group fills slots 0 and 1, and slots 2 and 3 stay null.
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[noofFilters];
                        for (int j = 0; j < customArray.length; j++) {
                            commandSetSelectRecords.SelectRecord[j] = createSelectRecord(customArray[j]);
                        }
                        prefilterCheck = true;
                        sendCommand(commandSetSelectRecords);
                        // Only the last group's status is kept. Statuses of earlier groups are
                        // logged and then overwritten.
                        rfidResults = GetStatus("SetSelectRecords", null);
                        ASCIIProcessor.LOGGER.log(Level.INFO, rfidResults.toString());
                    }
                }else{
                    // The array has one more slot than there are filters, so its last slot stays
                    // null. DeleteAllPreFilters sends a single null slot to clear the records.
                    commandSetSelectRecords.SelectRecord = new Param_SelectRecord[numOfPreFilters + 1];
                    for (int i = 0; i < numOfPreFilters; i++) {
                        commandSetSelectRecords.SelectRecord[i] = createSelectRecord(preFilter[i]);
                    }
                    prefilterCheck = true;
                    sendCommand(commandSetSelectRecords);
                    rfidResults = GetStatus("SetSelectRecords", null);
                    ASCIIProcessor.LOGGER.log(Level.INFO, rfidResults.toString());
                }
                // The singulation command is sent here, but its status is read only after the
                // select-record status has been folded in.
                if(singulationControl != null){
                    sendCommand(GetCommandSingulationControl(singulationControl));
                }
                status = RFIDResults.RFID_API_SUCCESS;
                if((rfidResults != RFIDResults.RFID_API_SUCCESS)){
                    status = rfidResults;
                }
                // When singulation control was sent, its status replaces the select-record result,
                // including any failure kept above.
                if(singulationControl != null){
                    status = GetStatus("SetQueryParams", null);
                }

                return status.getValue();
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in fetching setselectrecords settings",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();

    }

    @Override
    public RFIDResults DeleteAllPreFilters(int readerHandle) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                // A single null slot tells the reader to clear all select records.
                commandSetSelectRecords.SelectRecord = new Param_SelectRecord[1];

                sendCommand(commandSetSelectRecords);
                RFIDResults rfidResults = GetStatus("SetSelectRecords", null);
                // The prefilter flag is cleared only when the reader confirms the clear.
                if (rfidResults == RFIDResults.RFID_API_SUCCESS)
                    prefilterCheck = false;
                return rfidResults;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                RFIDResults status = GetStatus("SetSelectRecords", selectRecords);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // Only the upper bound of the index is checked against the reader's current
                    // record count.
                    if ((selectRecords.SelectRecord != null) && (filterIndex < selectRecords.SelectRecord.length)) {
                        // Removing the only record sends the same single null slot as
                        // DeleteAllPreFilters, so the prefilter flag is cleared too.
                        if (selectRecords.SelectRecord.length == 1) {
                            Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[1];

                            sendCommand(commandSetSelectRecords);
                            RFIDResults rfidResults = GetStatus("SetSelectRecords", null);
                            if (rfidResults == RFIDResults.RFID_API_SUCCESS)
                                prefilterCheck = false;
                            return rfidResults.getValue();
                        } else {
                            Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                            //remove selectrecord from setselectrecord param
                            ArrayList<Param_SelectRecord> preFilters = new ArrayList<Param_SelectRecord>();
                            Collections.addAll(preFilters, selectRecords.SelectRecord);
                            // Later records shift down by one. Deleting index 1 from [a, b, c]
                            // leaves [a, c], so c's index becomes 1.
                            preFilters.remove(filterIndex);
                            preFilters.trimToSize();
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[selectRecords.SelectRecord.length - 1];
                            preFilters.toArray(commandSetSelectRecords.SelectRecord);
                            // The flag stays set here because at least one record remains.
                            sendCommand(commandSetSelectRecords);
                            status = GetStatus("SetSelectRecords", null);
                            return status.getValue();
                        }
                    } else {
                        logError(RFIDResults.RFID_FILTER_INVALID_INDEX, "");
                        return RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
                    }
                } else {
                    return status.getValue();
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
    }

    @Override
    public String GetErrorDescription(RFIDResults errorCode) {

        String error = errorCode.toString();
        return error;
    }

    @Override
    public RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        // With no stored error info, the caller's object is left untouched.
        if (this.errorInfo == null) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        // Fields are copied one by one into the caller's object, which must already have a
        // non-null errorTimeStamp.
        errorInfo.vendorMessage = this.errorInfo.vendorMessage;
        errorInfo.statusDesc = this.errorInfo.statusDesc;
        errorInfo.rfidStatusCode = this.errorInfo.rfidStatusCode;
        errorInfo.enumRfidStatusCode = this.errorInfo.enumRfidStatusCode;
        errorInfo.errorTimeStamp.Year = this.errorInfo.errorTimeStamp.Year;
        errorInfo.errorTimeStamp.Month = this.errorInfo.errorTimeStamp.Month;
        errorInfo.errorTimeStamp.Day = this.errorInfo.errorTimeStamp.Day;
        errorInfo.errorTimeStamp.DayOfWeek = this.errorInfo.errorTimeStamp.DayOfWeek;
        errorInfo.errorTimeStamp.Hour = this.errorInfo.errorTimeStamp.Hour;
        errorInfo.errorTimeStamp.Minute = this.errorInfo.errorTimeStamp.Minute;
        errorInfo.errorTimeStamp.Second = this.errorInfo.errorTimeStamp.Second;
        errorInfo.errorTimeStamp.Milliseconds = this.errorInfo.errorTimeStamp.Milliseconds;

        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults PurgeTags(int readerHandle) {
        RFIDResults status;
        if (lockApi()) {
            try {
                // Queued tag messages are dropped before the purge, so none from before it are
                // handed out afterwards.
                responseTagDataMessages.clear();
                sendCommand(new Command_PurgeTags());
                status = GetStatus("PurgeTags", null);
                return status;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults GetBatchedTags(int readerHandle) {
        RFIDResults status;
        try {
            sendCommand(new Command_GetTags());
            status = GetStatus("GetTags", null);
            return status;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }
}
