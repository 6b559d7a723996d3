package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BluetoothConfig;
import com.zebra.ASCII_SDK.Command_Log;
import com.zebra.ASCII_SDK.Command_WifiConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * ASCII protocol handler. Each reader operation takes the API lock, sends one command, maps the
 * reader status to an RFIDResults value and releases the lock.
 */
class ProtocolASCII extends ProtocolAbstract {
    /**
     * Names accepted by SetReaderLog and GetReaderLog through Logstates.valueOf; the caller's
     * string must spell a constant exactly.
     */
    private enum Logstates {REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE}



    /**
     * Written together by setFingerRestMode; the time is kept as given.
     */
    private boolean fingerRestMode;
    private int fingerRestTime;

    /*
       This operation can be used to authenticate specified tag(s).

     */
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params,
                                         AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2AuthenticateOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // Everything after a successful lockApi runs inside try, so finally releases the lock on
        // every path, including the early return from catch.
        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                results = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // The filter is sent before the command; if that fails, its result is returned and
                // authenticate is never sent.
                if(accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Command_authenticate authenticate = new Command_authenticate();
                    authenticate.setMsgData(gen2V2Params.m_authenticateParams.getMsgData());
                    authenticate.setMsgLen(gen2V2Params.m_authenticateParams.getMsgLen());
                    authenticate.setcsi(gen2V2Params.m_authenticateParams.getCS());
                    authenticate.setExcrespLen(gen2V2Params.m_authenticateParams.getExcrespLen());
                    authenticate.setIncrespLen(gen2V2Params.m_authenticateParams.getIncrespLen());
                    authenticate.setRespLength(gen2V2Params.m_authenticateParams.getRespLen());
                    authenticate.setSentResp(gen2V2Params.m_authenticateParams.getSentResp());
                    authenticate.setStoreResp(gen2V2Params.m_authenticateParams.getStoreResp());
                    // Criteria index 1 is set only when a filter was sent first; without a filter
                    // the command carries no criteria index.
                    if(accessFilter !=null){
                        authenticate.setCriteriaIndex((short) 1);
                    }
                    sendCommand(authenticate);
                    results = GetStatus("authenticate", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2AuthenticateOperation Result " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending authenticate command",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
        }
        return results;
    }


    /*
       This operation can be used to read the authentication records stored in tag(s).

       accessFilter		Specifies criteria that must be used to perform the read buffer
       operation.
     */
    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params,
                                        AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2ReadBufferOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                results =RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // As with authenticate, a filter failure skips the readbuffer command and returns
                // the filter result.
                if(accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Command_readbuffer readbuffer = new Command_readbuffer();
                    readbuffer.setPassword(gen2V2Params.m_readBufferParams.getPassword());
                    // Password, bit count and word pointer are passed through unchanged; no range
                    // is checked here.
                    readbuffer.setbitcount(gen2V2Params.m_readBufferParams.getBitCount());
                    readbuffer.setwordptr(gen2V2Params.m_readBufferParams.getWordPtr());

                    if(accessFilter !=null){
                        readbuffer.setCriteriaIndex((short) 1);
                    }

                    sendCommand(readbuffer);
                    results = GetStatus("readbuffer",null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2ReadBufferOperation result : " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending readbuffer command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
        }
        return results;
    }


    /*
       This operation can be used to update the UNTRACEABLE_CONFIG of specified tag(s).
       accessFilter		Specifies criteria that must be used to perform the untraceable operation
     */
    protected RFIDResults G2V2UntraceableOperation(int readerHandle,	Gen2v2Params gen2V2Params,
                                        AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2UntraceableOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                results = RFIDResults.RFID_API_SUCCESS ;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Param_UntraceableConfig paramUntraceableConfig = new Param_UntraceableConfig();
                    // TID and range are matched against single values, so at most one flag of each
                    // group is set; a value matching none leaves that group all false.
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.SHOW_TID)      paramUntraceableConfig.setshowtid(true);
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID) paramUntraceableConfig.sethidesometid(true);
                    if (gen2V2Params.m_untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID)  paramUntraceableConfig.sethidealltid(true);
                    if (gen2V2Params.m_untraceableParams.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE) paramUntraceableConfig.settogglerange(true);
                    if (gen2V2Params.m_untraceableParams.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE) paramUntraceableConfig.setreducerange(true);

                    // The remaining memory bank flags and the EPC length are copied as given, with
                    // no check that show and hide exclude each other.
                    paramUntraceableConfig.setassertu(gen2V2Params.m_untraceableParams.getAssertu());
                    paramUntraceableConfig.setshowepc(gen2V2Params.m_untraceableParams.getShowEpc());
                    paramUntraceableConfig.sethideepc(gen2V2Params.m_untraceableParams.getHideEpc());
                    paramUntraceableConfig.setshowuser(gen2V2Params.m_untraceableParams.getShowUser());
                    paramUntraceableConfig.sethideuser(gen2V2Params.m_untraceableParams.getHideUser());
                    paramUntraceableConfig.setepcLen(gen2V2Params.m_untraceableParams.getEpcLen());

                    Command_untraceable untraceable = new Command_untraceable();
                    untraceable.setPassword(gen2V2Params.m_untraceableParams.getPassword());
                    // The config object is attached before the filter index is set and the command
                    // sent, so it must be complete by this point.
                    untraceable.UntraceableConfig = paramUntraceableConfig;

                    if(accessFilter !=null){
                        untraceable.setCriteriaIndex((short) 1);
                    }
                    sendCommand(untraceable);
                    results = GetStatus("untraceable",null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2UntraceableOperation result : " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending untraceable command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
        }
        return results;
    }


    /*
       This operation can be used to send a crypto command to specified tag(s).

       accessFilter		Specifies criteria that must be used to perform the crypto operation
     */
    protected RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params,
                                AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2CryptoOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                results = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // A filter failure skips the crypto command and returns the filter result.
                if(accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    Command_crypto crypto = new Command_crypto();
                    crypto.setPassword(gen2V2Params.m_cryptoParams.getPassword());
                    // All crypto fields are copied from the params unchanged; none are defaulted
                    // or validated here.
                    crypto.setbc(gen2V2Params.m_cryptoParams.getBlockCount());
                    crypto.setChallenge(gen2V2Params.m_cryptoParams.getChallenge());
                    crypto.setKeyId(gen2V2Params.m_cryptoParams.getKeyId());
                    crypto.setProfile(gen2V2Params.m_cryptoParams.getProfile());
                    crypto.setProtMode(gen2V2Params.m_cryptoParams.getProtMode());
                    crypto.setOffset(gen2V2Params.m_cryptoParams.getOffset());
                    crypto.setExcCustom(gen2V2Params.m_cryptoParams.getExcCustom());
                    crypto.setIncCustom(gen2V2Params.m_cryptoParams.getIncCustom());

                    if(accessFilter !=null){
                        crypto.setCriteriaIndex((short) 1);
                    }
                    sendCommand(crypto);
                    results = GetStatus("crypto",null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2CryptoOperation result : " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending crypto command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
        }
        return results;
    }

    /*
        All Access Sequence Operations
    */

    //Access sequences are not supported over this protocol.
    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    //Clears the pending access sequence operations and aborts the running operation on the reader.
    protected RFIDResults StopAccessSequence(int readerHandle) {
        ASCIIProcessor.LOGGER.log(Level.INFO,"StopAccessSequence");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if(lockApi()){
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                // Pending sequence operations are dropped before the abort is sent, so they are
                // gone even if sending the abort fails.
                clearSequenceOpList();
                Command_abort abort = new Command_abort();
                sendCommand(abort);
                results = GetStatus("abort",null);
            }catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
        }
        return results;
    }

    //Access sequences are not supported over this protocol.
    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    //Leaves the counters untouched and reports success.
    protected RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    //Accepts the trace level without applying it.
    public RFIDResults SetTraceLevel(int m_hReaderHandle, int traceLevel){
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Switches a reader log on or off by building a Log command, or a raw text command for the
     * packet log, and returns the reader status for it.
     */
    public RFIDResults SetReaderLog(String logtype,boolean state) {
        // The name must match a Logstates constant exactly; an unknown or null name throws from
        // valueOf before the try block, so it is not turned into a result code.
        Logstates logstate = Logstates.valueOf(logtype);
        String ZetiCommand=null;
        try {
            Command_Log command_log = new Command_Log();

            switch (logstate) {
                case REALTIMELOGGER_STATE:
                    command_log.setOption((short) 1);
                    command_log.setChoice((short) 2);
                    // Turning the log off always sends target 0; turning it on sends 2 here and
                    // for the error log, but 3 for the event log.
                    command_log.setTarget(state ? (short)2 : (short)0);
                    break;
                case NGEERRORLOGSTATE:
                    command_log.setOption((short) 3);
                    command_log.setChoice((short) 2);
                    command_log.setTarget(state ? (short)2 : (short)0);
                    break;
                case NGEEVENTLOGSTATE:
                    command_log.setOption((short) 3);
                    command_log.setChoice((short) 2);
                    command_log.setTarget(state ? (short)3 : (short)0);
                    break;
                case NGEPACKETLOGSTATE:
                    if(state)
                        ZetiCommand = "tm .w <PASSWORD> .df 3\n";
                    else
                        ZetiCommand = "tm .w <PASSWORD> .df 1\n";
                    break;
                // Other states leave the Log command with no option, choice or target set and
                // still send it.
                default:
                    break;
            }

            // For the packet log a raw text line goes out in place of Command_Log; every other
            // state sends the Log command built above.
            if(ZetiCommand != null)
                sendCommand(ZetiCommand);
            else
                sendCommand(command_log);

            RFIDResults SetReaderLogResult = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderLog result : "+ SetReaderLogResult);
            return SetReaderLogResult;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred while trying to set reader log",e);
            if (e != null)
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    /**
     * Requests a stored reader log; the state argument is not used in choosing the command.
     */
    public RFIDResults GetReaderLog(String logtype,boolean state) {
        Logstates logstate = Logstates.valueOf(logtype);
        try {
            Command_Log command_log = new Command_Log();

            // Only the RAM and flash log states set option and choice; the other states send the
            // Log command unset.
            switch (logstate) {
                case INTERNALRAMLOGSTATE:

                    command_log.setOption((short) 2);
                    command_log.setChoice((short) 3); break;
                case INTERNALFLASHLOGSTATE:
                    command_log.setOption((short) 2);
                    command_log.setChoice((short) 5); break;
                default:break;
            }

            sendCommand(command_log);
            RFIDResults GetReaderLogResult = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderLog result : "+ GetReaderLogResult);
            return GetReaderLogResult;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in get reader log",e);
            if (e != null)
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    public RFIDResults SetBluetoothMode( ENUM_BLUETOOTH_MODE mode){
        return null;

    }

    public RFIDResults SetBluetoothMode( com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE mode){
        ASCIIProcessor.LOGGER.log(Level.INFO,"SetBluetoothMode");
        if(lockApi()) {
            try {
                Command_BluetoothConfig bluetoothconfig = new Command_BluetoothConfig();
                // Only CDC and HID modes set a mode string; any other value sends btconfig with no
                // mode set.
                switch (mode){
                    case BLUETOOTH_CDCMODE: bluetoothconfig.setmode("spp_server") ;break;
                    case BLUETOOTH_HIDMODE: bluetoothconfig.setmode("hid_server"); break;
                    default:break;
                }

                sendCommand(bluetoothconfig);
                // The status is returned while still inside try, so finally unlocks after
                // GetStatus completes.
                return GetStatus("btconfig",null);
            } catch (IOException e) {
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in setting the bluetooth mode ");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
    /**
     * Stores both values as given, with no range check on time, and always reports success without
     * contacting the reader.
     */
    public RFIDResults setFingerRestMode(boolean mode , int time){
        fingerRestMode = mode;
        fingerRestTime = time;
        return RFIDResults.RFID_API_SUCCESS;
    }
    public RFIDResults getwifi_config(String state){
        if(lockApi()) {
            try {
                // The current configuration is requested by type instead of by a built command
                // object.
                sendCommand(COMMAND_TYPE.COMMAND_WIFICONFIG ,CONFIG_TYPE.CURRENT);
                RFIDResults results = GetStatus("wificonfig",null);
                // The module status is read from the shared wifi config response only when the
                // status call succeeds.
                if (results == RFIDResults.RFID_API_SUCCESS){
                    state = ASCIIHelper.wifiConfigResponse.NxpModuleStatus;
                }
                return results;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Turns the wifi module on or off with one wificonfig command under the API lock.
     */
    public RFIDResults wifi_power(boolean poweron) {
        ASCIIProcessor.LOGGER.log(Level.INFO,"wifi_power");
        if(lockApi()) {
            try {
                Command_WifiConfig  wificonfig= new Command_WifiConfig();
                // The power flag picks one of two setters; the same wificonfig status key is
                // checked either way.
                if(poweron)
                    wificonfig.setwifion();
                else
                    wificonfig.setwifioff();

                sendCommand(wificonfig);
                return GetStatus("wificonfig",null);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in wifi_power",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{

            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in wifi_power");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Sends a list BSS request and copies the profiles parsed from the reply into the caller's
     * list.
     */
    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command,ArrayList<WifiProfile> wpaProfileList) {
        if(lockApi()) {
            try {
                // The shared response list is emptied before sending so that entries from an
                // earlier call are not handed back again.
                ASCIIHelper.wpaListProfileResponse.clear();
                Command_Wpaconfig command_wpaconfig=new Command_Wpaconfig();
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(command_wpaconfig);
                RFIDResults results = GetStatus(command_wpaconfig.wifi_cmdmap.get(command),null);
                if (results == RFIDResults.RFID_API_SUCCESS){
                    // Entries are appended to the caller's list, which is not cleared first, and
                    // only on success.
                    wpaProfileList.addAll(ASCIIHelper.wpaListProfileResponse);
                }
                return results;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetListBss");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetListBss");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
}
