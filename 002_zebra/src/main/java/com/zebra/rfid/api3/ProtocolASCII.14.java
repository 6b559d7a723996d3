package com.zebra.rfid.api3;

import android.os.Build;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Response_Status;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONObject;

class ProtocolASCII extends ProtocolAbstract {
    
    /**
     * Replies arrive here as Response_Status or Command objects and GetStatus takes them in
     * arrival order. A reply left unconsumed is read by the next command's wait.
     */
    private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<IMsg>();
    /**
     * Holds an event type followed by its message text.
     */
    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();

    private ERROR_INFO errorInfo;
    private ASCIIHelper AsciiHelper;

    
    /**
     * Waits for the reply to commandName and maps it to an RFIDResults value. A null poll result
     * means timeout. A Command reply of the same type is copied into retCommand.
     */
    protected RFIDResults GetStatus (String commandName, Command retCommand)
    { ASCIIProcessor.LOGGER.log(Level.INFO,"RFIDPROTOAscii: GetStatus "+commandName +" "+ retCommand );
        Object resp=null;
        resp = GetResponseDataReceived(commandName);
        if(resp == null)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING,"RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT"+commandName +" size "+responseStatusMessages.size() );
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }
        if(resp instanceof Response_Status) {
            ASCIIProcessor.LOGGER.log(Level.INFO,"RFIDPROTOAscii: GetStatus:"+commandName+" status " +((Response_Status) resp).Status);
            // A reply naming another command is not thrown away silently: exactly one more reply
            // is polled, with the same timeout. If that one also names another command, the checks
            // below treat it as an unknown error. A READER_DISCONNECTION status is the exception
            // and is reported as a lost connection.
            if (!commandName.equalsIgnoreCase(((Response_Status) resp).command.trim())) {
                // the status belongs to another command, wait once more for the expected one
                ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: Command mismatch " + commandName + " size " + responseStatusMessages.size() + " status command " +((Response_Status) resp).command.trim());
                resp = GetResponseDataReceived(commandName);
                if(resp == null)
                {
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT "+commandName +" size "+responseStatusMessages.size() );
                    logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
                    return RFIDResults.RFID_API_COMMAND_TIMEOUT;
                }
                if(resp instanceof Response_Status) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus 2nd attempt:" + commandName + " status 2nd attempt " + ((Response_Status) resp).Status + " status command " + ((Response_Status) resp).command.trim());
                } else if(resp instanceof Command){
                    ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus 2nd attempt:" + commandName + " status 2nd attempt " + ((Command) resp).toString());

                }
           }
        }
        // Status text is compared case-insensitively, but the command-name guards for abort,
        // Inventory and Connect use equals, so they are case-sensitive. "OK" is tested first, so
        // it wins for every command.
        if(resp instanceof Response_Status) {
            if(commandName.equalsIgnoreCase(((Response_Status) resp).command.trim())) {//CHECK THE COMMAND
                if (((Response_Status) resp).Status.equalsIgnoreCase("OK")) {//SUCCESS STATUS
                    return RFIDResults.RFID_API_SUCCESS;
                } else if (commandName.equals("abort") && ((Response_Status) resp).Status.equalsIgnoreCase("No Radio Operation in Progress")) {//NO INVENTORY IN PROGRESS WHEN TRYING TO STOP
                    logError(RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Command Not Allowed- Region Not Set")) {//REGION NOT SET
                    logError(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                } else if (commandName.equals("Inventory") && ((Response_Status) resp).Status.equalsIgnoreCase("Inventory Started in Batch Mode")) {//INVENTORY ALREADY IN PROGRESS
                    logError(RFIDResults.RFID_BATCHMODE_IN_PROGRESS, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                } else if (commandName.equals("Connect") && ((Response_Status) resp).Status.equalsIgnoreCase("Connection Successful")) {//CONNECTION SUCCESSFUL
                    return RFIDResults.RFID_API_SUCCESS;
                }
                else if (commandName.equals("Connect") && ((Response_Status) resp).Status.equalsIgnoreCase("Password mismatch error")) {//CONNECTION PASSWORD MISMATCH
                    logError(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled")) {//ACCESS COMMANDS NOT ALLOWED WHEN DPO IS ENABLED
                    logError(RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Operation in progress-command not allowed")) {//OPERATION IN PROGRESS & COMMND NOT ALLOWED
                    logError(RFIDResults.RFID_OPERATION_IN_PROGRESS, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_OPERATION_IN_PROGRESS;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Max Limit reached for Access Sequence")) {//ACCESS SEQUENCE MAX OP EXCEEDED
                    logError(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Charging in Progress-Command Not allowed")) {//CHARGING COMMAND NOT ALLOWED
                    logError(RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Option Not Allowed for this Command")) {//OPTION NOT ALLOWED FOR THIS COMMAND
                    logError(RFIDResults.RFID_API_OPTION_NOT_ALLOWED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_API_OPTION_NOT_ALLOWED;
                }
                else if (((Response_Status) resp).Status.contains("Max Allowed Size Excceded Max characters")) {//MAX ALLOWED SIZE EXCEEDED
                    logError(RFIDResults.RFID_MAX_CHARS_EXCEEDED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_MAX_CHARS_EXCEEDED;
                }
                else if (((Response_Status) resp).Status.contains("WIFI Error - SSID count overflow")) {//WPA MAX SAVED PROFILE EXCEEDED
                    logError(RFIDResults.RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED;
                }
                else//UNKNOW ERROR
                {
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_API_UNKNOWN_ERROR " + ((Response_Status) resp).Status);
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            }else if (((Response_Status) resp).Status.equalsIgnoreCase("READER_DISCONNECTION"))//DISCONNECTED
            {
                ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_COMM_NO_CONNECTION ");
                logError(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader disconnected");
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            }
        }
        else if(resp instanceof Command)
        {
            // With no retCommand, any Command reply counts as success and its content is dropped.
            if (retCommand!= null) {
                if (retCommand.getCommandType() == ((Command)resp).getCommandType()) {
                    // An empty SetSelectRecords reply leaves retCommand untouched but still
                    // returns success.
                    if (commandName.equals("SetSelectRecords")) {
                        if (((Command_SetSelectRecords) resp).SelectRecord != null) {
                            retCommand.FromString(((Command)resp).ToString());
                        }
                    } else {
                        retCommand.FromString(((Command) resp).ToString());
                    }
                    return RFIDResults.RFID_API_SUCCESS;
                }
                else
                {
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_API_UNKNOWN_ERROR " + ((Command) resp).ToString());
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Command) resp).ToString());
                    // The queue is cleared so stale replies are not taken as the answer to the
                    // next command.
                    responseStatusMessages.clear();
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            }

            return RFIDResults.RFID_API_SUCCESS;
        }
        // Reached when a status names another command and is not a disconnection, or when the
        // reply is neither a status nor a command.
        if(resp instanceof Response_Status)
        {
            ASCIIProcessor.LOGGER.log(Level.INFO,"RFID_API_UNKNOWN_ERROR " + commandName+" res "+ ((Response_Status) resp).Status+" size "+responseStatusMessages.size() );
        }
        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Unknown error");
        ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_API_UNKNOWN_ERROR "+retCommand);
        responseStatusMessages.clear();
        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }




    /**
     * Only the write is checked, with no wait for a reader status. Success means the command was
     * sent.
     */
    public RFIDResults Reset(int readerHandle){
        ASCIIProcessor.LOGGER.log(Level.INFO,"Reset " +readerHandle);
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        try
        {
            this.sendCommand(new Command_Reset());
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending Reset command" ,e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending Reset command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        ASCIIProcessor.LOGGER.log(Level.INFO,"Reset result : " +results);
        return results;

    }

    /**
     * Each call replaces errorInfo, so only the most recent error is kept.
     */
    private void logError(RFIDResults result, String vendorMsg)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"logError "+ result+" "+vendorMsg);
        errorInfo = new ERROR_INFO();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        errorInfo.errorTimeStamp =
                new SYSTEMTIME(   (short)1, (short)2, (short)5, (short)7,
                                  (short)10, (short)12, (short)13, (short)14);
        errorInfo.enumRfidStatusCode = result.getValue();
        errorInfo.rfidStatusCode = result;
        errorInfo.statusDesc = result.toString();
        errorInfo.vendorMessage = vendorMsg;
    }
    
    protected JSONObject SerializeData (Object ObjectToSend){
        return null;
    }

    public Object ParseData(String message){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetStatus (String commandName, Object retCommand){
        return null;
    }

    public void DataFromTransport(String data){
        if (!(null == data || data.isEmpty()))
        {
        }
    }

    public void NotificationsFromTransport(String notifyType, String message){
        ASCIIProcessor.LOGGER.log(Level.INFO,"NotificationsFromTransport: ", notifyType+" "+message);
        switch (notifyType)
        {
            case "connected":
                break;
            // Both notifications push two items, the event type first and then the message, so
            // consumers read them as a pair in that order. put does not block on this unbounded
            // queue.
            case "disconnected":
            case "connection.failed":
                try
                {
                    if(responseEvent != null) {
                        responseEvent.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                        responseEvent.put(message);
                    }
                }
                catch (InterruptedException e)
                {
                    if (e != null)
                        ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                }
                catch (NullPointerException e)
                {
                    ;
                }
                break;
            default:
                break;
        }
    }
    
    //SERIALIZE & PARSE
    private String SerializeData(Command cmd)
    {
        String cmdOut = ASCIIProcessor.getCommandString(cmd);
        ASCIIProcessor.LOGGER.log(Level.INFO,"SerializeData result : " +cmdOut);
        return cmdOut;
    }
    
    private String SerializeData(COMMAND_TYPE command_type, CONFIG_TYPE config_type)
    {
        String CmdOutBuffer  = ASCIIProcessor.getCommandConfig(command_type, config_type);
        ASCIIProcessor.LOGGER.log(Level.INFO,"SerializeData result : " +CmdOutBuffer);
        return CmdOutBuffer;
    }
    
    //SEND
    private synchronized void sendCommand(Command cmd) throws IOException
    {

        ASCIIProcessor.LOGGER.log(Level.INFO,"sendCommand");
        try
        {

                API3TransportWrapper.WriteData(SerializeData(cmd));

        }
        catch (IOException e)
        {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }
    
    private synchronized void sendCommand(String cmd)  throws IOException
    {
        try
        {

                API3TransportWrapper.WriteData(cmd);

        }
        catch (IOException e)
        {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }
    
    /**
     * Builds the text from the type pair before the try, so a failure in building it is not
     * recorded as a send error.
     */
    private synchronized void sendCommand(COMMAND_TYPE command_type, CONFIG_TYPE config_type) throws IOException
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"sendCommand command_type= "+ command_type + " config_type" +config_type);
        String CmdOutBuffer  = SerializeData(command_type,config_type);
        try
        {

                API3TransportWrapper.WriteData(CmdOutBuffer);

        }
        catch (IOException e)
        {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }


    /**
     * The connect sequence is Connect, then an optional 200 ms pause, then abort, then
     * ProtocolConfig. Each step runs only if the previous one passed, and the first failing result
     * is returned. The lock is released in finally on every path after lockApi succeeded.
     */
    private RFIDResults ReaderConnected(String password) {
        ASCIIProcessor.LOGGER.log(Level.INFO,"ReaderConnected");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (lockApi())
        {
            // This clears errorInfo to success, so a later read shows only errors from this
            // connect.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_Connect command_connect = new Command_Connect();
                // A null password sends Connect without setting one.
                if(password != null) {
                    command_connect.setpassword(password);
                }
                this.sendCommand(command_connect);
                results = GetStatus("Connect", null);
                ASCIIProcessor.LOGGER.log(Level.INFO, "ProtocolASCII: ReaderConnected result = " + results);
                if(results != RFIDResults.RFID_API_SUCCESS)
                {
                    return results;
                }
                // The pause is skipped only when the device model string is exactly "MC33".
                if (!Build.MODEL.equals("MC33")) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in connect", e);
                        if (e != null)
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                }
                // While batch mode runs, abort would stop the batch inventory, so the connection
                // stops here with RFID_BATCHMODE_IN_PROGRESS instead.
                if (!ASCIIHelper.BatchModeRunning) {
                    this.sendCommand(new Command_abort());

                    results = GetStatus("abort", null);
                    // A reader with nothing running answers abort with "No Radio Operation in
                    // Progress". That is treated as fine, so configuration still proceeds.
                    if(results == RFIDResults.RFID_API_SUCCESS || results == RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS ) {

                        Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
                        command_protocolConfig.setEchoOff(true);
                        command_protocolConfig.setIncBatchmodeEventNotify(true);
                        command_protocolConfig.setIncStartOperationNotify(true);
                        command_protocolConfig.setIncStopOperationNotify(true);
                        command_protocolConfig.setIncBatteryEventNotify(true);
                        command_protocolConfig.setExcOperEndSummaryNotify(true);
                        this.sendCommand(command_protocolConfig);
                        // The ProtocolConfig status becomes the result of the whole connect.
                        results = GetStatus("ProtocolConfig", null);
                    }
                    return results;
                }else
                {
                    unLockApi();
                    return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                }
            } catch (IOException e) {
                unLockApi();
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in processing reader connect", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }


        }
        else
        {
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
    
    //Common method to wait for response and collect response
    private Object GetResponseDataReceived(String commandname)
    {
        int timeOut=2000;
        try
        {
            switch (commandname)
            {
                case ".operation new":
                    timeOut = 4000;
                    break;
                case "ChangeConfig":
                    timeOut = 15000;
                    break;
                default:
                    break;
            }
            ASCIIProcessor.LOGGER.log(Level.INFO,"GetResponseDataReceived "+ commandname+" tm "+timeOut);
            return  responseStatusMessages.poll(timeOut, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException e)
        {
            if (e != null)
                ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
        }
        return null;
    }

}
