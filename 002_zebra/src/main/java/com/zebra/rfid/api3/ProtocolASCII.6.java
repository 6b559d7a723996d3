package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Carries out reader requests by sending ASCII protocol commands and turning the reader's replies
 * into API results.
 */
class ProtocolASCII extends ProtocolAbstract {
    /**
     * Static, so it is shared by every instance. It is set once any pre-filter read returns select
     * records, and nothing here sets it back to false.
     */
    private static boolean prefilterCheck = false;
    private ASCIIHelper AsciiHelper;


    /**
     * Appends the reader's current select records to the caller's list without clearing it first.
     * The list is left untouched when the status is not a success or the reply has no records.
     */
    public RFIDResults getPreFilterList(ArrayList m_preFilters) {
        // If the lock is not acquired, no command is sent and a lock failure is returned.
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords retCmd = new Command_SetSelectRecords();
                RFIDResults rf = GetStatus("SetSelectRecords", retCmd);
                if (rf == RFIDResults.RFID_API_SUCCESS) {
                    PreFilters.PreFilter pf = null;


                    // A reply with no record array still returns success, with nothing added to
                    // the list.
                    if (retCmd.SelectRecord != null) {
                        prefilterCheck = true;
                        for (int i = 0; i < retCmd.SelectRecord.length; i++) {

                            pf = new PreFilters.PreFilter(new PreFilters());
                            pf.setTagPattern(ASCIIUtil.ConvertArrayToString(retCmd.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());
                            pf.setBitOffset(retCmd.SelectRecord[i].getMaskStartPos());
                            pf.setTagPatternBitCount(retCmd.SelectRecord[i].getMatchLength());


                            // This is a switch on a String, so a null bank value throws
                            // NullPointerException. An unlisted value keeps whatever memory bank
                            // the new PreFilter already had.
                            switch (retCmd.SelectRecord[i].getMaskBank().getEnumValue()) {
                                case "epc":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                                    break;

                                case "tid":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                                    break;

                                case "user":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                                    break;

                                case "reserved":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                                    break;
                            }

                            // Only codes 0 to 4 are mapped; any other code leaves the target as
                            // constructed.
                            switch (retCmd.SelectRecord[i].getTarget().getEnumValue()) {
                                case 0:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                                    break;
                                case 1:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                                    break;
                                case 2:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                                    break;
                                case 3:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                                    break;
                                case 4:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_SL);
                                    break;
                            }

                            // Only codes 0 to 7 are mapped; any other code leaves the action as
                            // constructed.
                            switch (retCmd.SelectRecord[i].getAction().getEnumValue()) {

                                case 0:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                                    break;

                                case 1:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
                                    break;

                                case 2:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                                    break;

                                case 3:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                                    break;

                                case 4:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                                    break;

                                case 5:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                                    break;

                                case 6:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                                    break;

                                case 7:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                                    break;
                            }


                            if (retCmd.SelectRecord[i].getDoTruncate())
                                pf.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                            else
                                pf.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);

                            // The index is the record's position in the reply, so the third record
                            // gets index 2.
                            pf.setFilterIndex(i);
                            m_preFilters.add(pf);
                        }
                    }
                }
                // The reply status is returned as is, even when it is not a success.
                return rf;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching selectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every exit from the try, including the returns, so the lock is always
                // released once it was taken.
                unLockApi();
            }

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    protected String SetAccess(Object readersInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.toString();
    }

    /**
     * Event codes 1, 4, 5, 8, 16, 18, 20, 21 and 22 return success without sending anything. Codes
     * 9, 11, 12, 14, 15, 17 and 19 send one ProtocolConfig command. Any other code returns a
     * parameter error and sends nothing.
     */
    protected int RegisterEventNotification(int ReaderID, RFID_EVENT_TYPE eventType, int hEvent) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "RegisterEventNotification");
        Command_ProtocolConfig config = new Command_ProtocolConfig();
        // Echo is switched off only when registering; deregistration leaves it unset.
        config.setEchoOff(true);
        switch (eventType.getValue()) {
            case 1:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 4:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 5:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 8:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 16:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 18:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 20:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 21:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 22:
                return RFIDResults.RFID_API_SUCCESS.getValue();


            case 9:
                config.setIncDatabaseEventNotify(true);
                break;
            case 11:
                config.setIncRadioerrorEventNotify(true);
                break;
            case 12:
                // These reader models report trigger events; all others, and an unknown model, exclude them
                if (AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("RFD8500") || AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("RFD40") || AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("TC22") || AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("TC27") || (AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("RFD90"))) {
                    // Both flags are set explicitly. On models that are not listed, registering
                    // trigger events turns them off instead.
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
            case 17:
                config.setIncPowerEventNotify(true);
                break;
            case 19:
                config.setIncWpaEventNotify(true);
                break;
            default:
                return RFIDResults.RFID_API_PARAM_ERROR.getValue();

        }
        try {
            // The reply status is read only after the send succeeds. A send failure returns
            // straight away.
            sendCommand(config);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }
        // A null command means only the status of the ProtocolConfig reply is used.
        return (GetStatus("ProtocolConfig", null)).getValue();
    }

    /**
     * Mirrors RegisterEventNotification by setting the matching exclude flag. Code 20 is not
     * accepted here and yields a parameter error, whereas registration accepts it.
     */
    protected int DeregisterEventNotification(int ReaderID, RFID_EVENT_TYPE eventType) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "DeregisterEventNotification");
        Command_ProtocolConfig config = new Command_ProtocolConfig();
        switch (eventType.getValue()) {
            case 1:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 4:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 5:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 8:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 16:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 18:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 21:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 22:
                return RFIDResults.RFID_API_SUCCESS.getValue();


            case 9:
                config.setExcDatabaseEventNotify(true);
                break;
            case 11:
                config.setExcRadioerrorEventNotify(true);
                break;
            case 12:
                // Trigger events are excluded on every model, whatever the model check in
                // registration chose.
                config.setExctriggereventnotify(true);
                break;

            case 14:
                config.setExcTemperatureEventNotify(true);
                break;
            case 15:
                config.setExcOperEndSummaryNotify(true);
                break;
            case 17:
                config.setExcPowerEventNotify(true);
                break;
            case 19:
                config.setExcWpaEventNotify(true);
                break;
            default:
                return RFIDResults.RFID_API_PARAM_ERROR.getValue();

        }
        try {
            // Same handling as registration: a send failure is logged and returned before any
            // status is read.
            sendCommand(config);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }
        return (GetStatus("ProtocolConfig", null)).getValue();
    }


}
