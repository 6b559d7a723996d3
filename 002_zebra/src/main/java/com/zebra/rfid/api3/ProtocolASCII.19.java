package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_EndpointConfig;
import com.zebra.ASCII_SDK.Command_GetEndpointNames;
import com.zebra.ASCII_SDK.Command_IotConfig;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;

/**
 * ASCII-protocol implementation of the endpoint and IoT configuration calls. Each request is sent,
 * and then GetStatus is called with the command's name. Values read back are taken from the
 * matching response on AsciiHelper.
 */
class ProtocolASCII extends ProtocolAbstract {

    private ASCIIHelper AsciiHelper;
    /**
     * Upper bound, in characters, for one endpointconfig chunk, not counting the line terminator.
     */
    private final int MaxEndpointCommandLength = 1024;

    @Override
    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "SetEndpointConfiguration");

        boolean activate = false;
        if (endPointConfigurationInfo != null) {
            Command_EndpointConfig epConfigcommand = new Command_EndpointConfig();

            // A name is copied for any non-null type other than SOTI. The operation check below
            // can still add it, so a SOTI endpoint is named only for DELETE, UPDATE or NEW.
            if ((endPointConfigurationInfo.getType() != null) && (!(endPointConfigurationInfo.getType().equals(ENUM_EP_TYPE.SOTI)))) {
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            if ((endPointConfigurationInfo.getOperation() != null) &&
                    (endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.DELETE) ||
                            endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.UPDATE) ||
                            endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.NEW))) {
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            // This flag only affects how continuation chunks are built in splitCommandIfNeeded.
            // The operation itself is passed through unchanged below.
            if (ENUM_EP_OPERATION.ACTIVATE.equals(endPointConfigurationInfo.getOperation())){
                activate = true;
            }
            epConfigcommand.setOperation(endPointConfigurationInfo.getOperation());

            epConfigcommand.setType(endPointConfigurationInfo.getType());
            epConfigcommand.setProtocol(endPointConfigurationInfo.getProtocol());
            epConfigcommand.setUrl(endPointConfigurationInfo.getUrl());

            // Port, keepalive, the reconnect delays and hbinterval are set only when non-null, so
            // an absent value leaves the command's own default. Every other field is copied as-is,
            // nulls included.
            if (endPointConfigurationInfo.getPort() != null) {
                epConfigcommand.setPort(endPointConfigurationInfo.getPort());
            }
            if (endPointConfigurationInfo.getKeepalive() != null) {
                epConfigcommand.setKeepalive(endPointConfigurationInfo.getKeepalive());
            }
            epConfigcommand.setTenantid(endPointConfigurationInfo.getTenantid());
            epConfigcommand.setEncleanss(endPointConfigurationInfo.getEncleanss());
            epConfigcommand.setDscleanss(endPointConfigurationInfo.getDscleanss());
            if (endPointConfigurationInfo.getRcdelaymin() != null) {
                epConfigcommand.setRcdelaymin(endPointConfigurationInfo.getRcdelaymin());
            }
            if (endPointConfigurationInfo.getRcdelaymax() != null) {
                epConfigcommand.setRcdelaymax(endPointConfigurationInfo.getRcdelaymax());
            }
            epConfigcommand.setHostvfy(endPointConfigurationInfo.getHostvfy());
            epConfigcommand.setUsername(endPointConfigurationInfo.getUsername());
            epConfigcommand.setPassword(endPointConfigurationInfo.getPassword());
            epConfigcommand.setClientid(endPointConfigurationInfo.getClientid());
            epConfigcommand.setQossub(endPointConfigurationInfo.getQossub());
            epConfigcommand.setEnretsub(endPointConfigurationInfo.getEnretsub());
            epConfigcommand.setDsretsub(endPointConfigurationInfo.getDsretsub());
            epConfigcommand.setSubname(endPointConfigurationInfo.getSubname());
            epConfigcommand.setQospub1(endPointConfigurationInfo.getQospub1());
            epConfigcommand.setEnretpub1(endPointConfigurationInfo.getEnretpub1());
            epConfigcommand.setDsretpub1(endPointConfigurationInfo.getDsretpub1());
            epConfigcommand.setPub1name(endPointConfigurationInfo.getPub1name());
            epConfigcommand.setQospub2(endPointConfigurationInfo.getQospub2());
            epConfigcommand.setEnretpub2(endPointConfigurationInfo.getEnretpub2());
            epConfigcommand.setDsretpub2(endPointConfigurationInfo.getDsretpub2());
            epConfigcommand.setPub2name(endPointConfigurationInfo.getPub2name());
            epConfigcommand.setQoslw(endPointConfigurationInfo.getQoslw());
            epConfigcommand.setEnretlw(endPointConfigurationInfo.getEnretlw());
            epConfigcommand.setDsretlw(endPointConfigurationInfo.getDsretlw());
            epConfigcommand.setLwname(endPointConfigurationInfo.getLwname());
            epConfigcommand.setEntermstevt(endPointConfigurationInfo.getEntermstevt());
            epConfigcommand.setDstermstevt(endPointConfigurationInfo.getDstermstevt());
            epConfigcommand.setEnfwupevt(endPointConfigurationInfo.getEnfwupevt());
            epConfigcommand.setDsfwupevt(endPointConfigurationInfo.getDsfwupevt());
            epConfigcommand.setEnntwevt(endPointConfigurationInfo.getEnntwevt());
            epConfigcommand.setDsntwevt(endPointConfigurationInfo.getDsntwevt());
            epConfigcommand.setEnexceptevt(endPointConfigurationInfo.getEnexceptevt());
            epConfigcommand.setDsexceptevt(endPointConfigurationInfo.getDsexceptevt());
            epConfigcommand.setEnntpevt(endPointConfigurationInfo.getEnntpevt());
            epConfigcommand.setDsntpevt(endPointConfigurationInfo.getDsntpevt());
            epConfigcommand.setEnpwrevt(endPointConfigurationInfo.getEnpwrevt());
            epConfigcommand.setDspwrevt(endPointConfigurationInfo.getDspwrevt());
            epConfigcommand.setEnbatstevt(endPointConfigurationInfo.getEnbatstevt());
            epConfigcommand.setDsbatstevt(endPointConfigurationInfo.getDsbatstevt());
            epConfigcommand.setEntmpevt(endPointConfigurationInfo.getEntmpevt());
            epConfigcommand.setDstmpevt(endPointConfigurationInfo.getDstmpevt());
            epConfigcommand.setEnfiledlevt(endPointConfigurationInfo.getEnfiledlevt());
            epConfigcommand.setDsfiledlevt(endPointConfigurationInfo.getDsfiledlevt());
            epConfigcommand.setEnhrtbtevt(endPointConfigurationInfo.getEnhrtbtevt());
            epConfigcommand.setDshrtbtevt(endPointConfigurationInfo.getDshrtbtevt());

            if (endPointConfigurationInfo.getHbinterval() != null) {
                epConfigcommand.setHbinterval(endPointConfigurationInfo.getHbinterval());
            }
            epConfigcommand.setEnhbbtstatevt(endPointConfigurationInfo.getEnhbbtstatevt());
            epConfigcommand.setDshbbtstatevt(endPointConfigurationInfo.getDshbbtstatevt());
            epConfigcommand.setKeyalg(endPointConfigurationInfo.getKeyalg());
            epConfigcommand.setCertname(endPointConfigurationInfo.getCertname());
            epConfigcommand.setKeyname(endPointConfigurationInfo.getKeyname());
            epConfigcommand.setCacertname(endPointConfigurationInfo.getCacertname());

            // The whole configuration is serialised once and then split, so the field order above
            // is the order the parameters appear in the chunks.
            String cmd = SerializeData(epConfigcommand);
            RFIDResults results = splitCommandIfNeeded(cmd,activate, endPointConfigurationInfo.getEpname());
            return results;
        }

        // A null configuration sends nothing and is reported as a send error.
        return RFIDResults.RFID_COMM_SEND_ERROR;
    }


    // Sends the command in chunks of at most 1024 characters; every follow-up chunk
    // starts with its own "endpointconfig .operation update" header.
    private RFIDResults splitCommandIfNeeded(String command, boolean activate, String epname){
        StringBuilder currentCommand = new StringBuilder();
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // Splitting only at a space that precedes a '.' keeps each ".name value" pair in one
        // piece, so a parameter is never cut across two chunks. A single piece longer than the
        // limit is still sent whole.
        String[] parameters = command.split(" (?=\\.)");


        try {
            for (String param : parameters) {
                // The +1 is the space that joins the piece to the chunk. The trailing "\n" is not
                // counted. For example, with a 1000-character chunk and a 24-character piece, 1000
                // + 24 + 1 = 1025 > 1024, so the chunk is sent first and the piece opens the next
                // one.
                if (currentCommand.length() + param.length() + 1 > MaxEndpointCommandLength) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "Endpoint configuration command length more than 1024");
                    sendCommand(currentCommand.toString() +"\n");
                    // Each flushed chunk overwrites results, so only the status of the most recent
                    // chunk is kept.
                    results = GetStatus("endpointconfig", null);
                    currentCommand.setLength(0);
                    currentCommand.append("endpointconfig");
                    // Locale.ENGLISH fixes the lower-casing, so the keyword does not change under
                    // a default locale with different case rules, such as Turkish dotted and
                    // dotless i.
                    currentCommand.append(" " + ".operation".toLowerCase(Locale.ENGLISH) + " ");
                    currentCommand.append("update");
                    // For an ACTIVATE request, each follow-up chunk also repeats the endpoint name
                    // so that it targets the same endpoint. When no name was given, "SOTI_ACTIVE"
                    // is used.
                    if (activate){
                        currentCommand.append(" " + ".epname".toLowerCase(Locale.ENGLISH) + " ");
                        if(epname != null){
                            currentCommand.append(epname);
                        }else {
                            currentCommand.append("SOTI_ACTIVE");
                        }

                    }


                }
                if (currentCommand.length() > 0) {
                    currentCommand.append(" ");
                }
                currentCommand.append(param);
            }
            // The last chunk is sent only if the previous status was success. Otherwise that
            // failing status is returned and the rest is never sent.
            if (results == RFIDResults.RFID_API_SUCCESS) {
                sendCommand(currentCommand.toString() +"\n");
                results = GetStatus("endpointconfig", null);
            }
            return results;
        }catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in SetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) {
        RFIDResults results  = RFIDResults.RFID_API_SUCCESS;
        try {
            // Without a name, the current endpoint configuration is requested. With a name, a
            // noexec endpointconfig carrying only that name is sent to query it.
            if(epName == null) {
                sendCommand(COMMAND_TYPE.COMMAND_ENDPOINTCONFIG, CONFIG_TYPE.CURRENT);
                results = GetStatus("endpointconfig", null);
            }
            else{
                Command_EndpointConfig commandEndpointConfig = new Command_EndpointConfig();
                commandEndpointConfig.setNoexec(true);
                commandEndpointConfig.setEpname(epName);
                sendCommand(commandEndpointConfig);
                results = GetStatus("endpointconfig", null);
            }
            // The caller's object is filled only when the status is success and a response is
            // present. It is then required to be non-null. Every field is overwritten, including
            // with nulls from the response.
            if (results == RFIDResults.RFID_API_SUCCESS  && AsciiHelper.endpointConfigResponse != null) {

                Command_EndpointConfig endpointConfigAscii = AsciiHelper.endpointConfigResponse;

                endPointConfigurationInfo.setOperation(endpointConfigAscii.getOperation());
                endPointConfigurationInfo.setEpname(endpointConfigAscii.getEpname());
                endPointConfigurationInfo.setType(endpointConfigAscii.getType());
                endPointConfigurationInfo.setProtocol(endpointConfigAscii.getProtocol());
                endPointConfigurationInfo.setUrl(endpointConfigAscii.getUrl());
                endPointConfigurationInfo.setPort(endpointConfigAscii.getPort());
                endPointConfigurationInfo.setKeepalive(endpointConfigAscii.getKeepalive());
                endPointConfigurationInfo.setClientid(endpointConfigAscii.getClientid());
                endPointConfigurationInfo.setTenantid(endpointConfigAscii.getTenantid());
                endPointConfigurationInfo.setEncleanss(endpointConfigAscii.getEncleanss());
                endPointConfigurationInfo.setDscleanss(endpointConfigAscii.getDscleanss());
                endPointConfigurationInfo.setRcdelaymin(endpointConfigAscii.getRcdelaymin());
                endPointConfigurationInfo.setRcdelaymax(endpointConfigAscii.getRcdelaymax());
                endPointConfigurationInfo.setHostvfy(endpointConfigAscii.getHostvfy());
                endPointConfigurationInfo.setUsername(endpointConfigAscii.getUsername());
                endPointConfigurationInfo.setPassword(endpointConfigAscii.getPassword());
                endPointConfigurationInfo.setQossub(endpointConfigAscii.getQossub());
                endPointConfigurationInfo.setEnretsub(endpointConfigAscii.getEnretsub());
                endPointConfigurationInfo.setDsretsub(endpointConfigAscii.getDsretsub());
                endPointConfigurationInfo.setSubname(endpointConfigAscii.getSubname());
                endPointConfigurationInfo.setQospub1(endpointConfigAscii.getQospub1());
                endPointConfigurationInfo.setEnretpub1(endpointConfigAscii.getEnretpub1());
                endPointConfigurationInfo.setDsretpub1(endpointConfigAscii.getDsretpub1());
                endPointConfigurationInfo.setPub1name(endpointConfigAscii.getPub1name());
                endPointConfigurationInfo.setQospub2(endpointConfigAscii.getQospub2());
                endPointConfigurationInfo.setEnretpub2(endpointConfigAscii.getEnretpub2());
                endPointConfigurationInfo.setDsretpub2(endpointConfigAscii.getDsretpub2());
                endPointConfigurationInfo.setPub2name(endpointConfigAscii.getPub2name());
                endPointConfigurationInfo.setQoslw(endpointConfigAscii.getQoslw());
                endPointConfigurationInfo.setEnretlw(endpointConfigAscii.getEnretlw());
                endPointConfigurationInfo.setDsretlw(endpointConfigAscii.getDsretlw());
                endPointConfigurationInfo.setLwname(endpointConfigAscii.getLwname());
                endPointConfigurationInfo.setEntermstevt(endpointConfigAscii.getEntermstevt());
                endPointConfigurationInfo.setDstermstevt(endpointConfigAscii.getDstermstevt());
                endPointConfigurationInfo.setEnfwupevt(endpointConfigAscii.getEnfwupevt());
                endPointConfigurationInfo.setDsfwupevt(endpointConfigAscii.getDsfwupevt());
                endPointConfigurationInfo.setEnntwevt(endpointConfigAscii.getEnntwevt());
                endPointConfigurationInfo.setDsntwevt(endpointConfigAscii.getDsntwevt());
                endPointConfigurationInfo.setEnexceptevt(endpointConfigAscii.getEnexceptevt());
                endPointConfigurationInfo.setDsexceptevt(endpointConfigAscii.getDsexceptevt());
                endPointConfigurationInfo.setEnntpevt(endpointConfigAscii.getEnntpevt());
                endPointConfigurationInfo.setDsntpevt(endpointConfigAscii.getDsntpevt());
                endPointConfigurationInfo.setEnpwrevt(endpointConfigAscii.getEnpwrevt());
                endPointConfigurationInfo.setDspwrevt(endpointConfigAscii.getDspwrevt());
                endPointConfigurationInfo.setEnbatstevt(endpointConfigAscii.getEnbatstevt());
                endPointConfigurationInfo.setDsbatstevt(endpointConfigAscii.getDsbatstevt());
                endPointConfigurationInfo.setEntmpevt(endpointConfigAscii.getEntmpevt());
                endPointConfigurationInfo.setDstmpevt(endpointConfigAscii.getDstmpevt());
                endPointConfigurationInfo.setEnfiledlevt(endpointConfigAscii.getEnfiledlevt());
                endPointConfigurationInfo.setDsfiledlevt(endpointConfigAscii.getDsfiledlevt());
                endPointConfigurationInfo.setEnhrtbtevt(endpointConfigAscii.getEnhrtbtevt());
                endPointConfigurationInfo.setDshrtbtevt(endpointConfigAscii.getDshrtbtevt());
                endPointConfigurationInfo.setHbinterval(endpointConfigAscii.getHbinterval());
                endPointConfigurationInfo.setEnhbbtstatevt(endpointConfigAscii.getEnhbbtstatevt());
                endPointConfigurationInfo.setDshbbtstatevt(endpointConfigAscii.getDshbbtstatevt());
                endPointConfigurationInfo.setKeyalg(endpointConfigAscii.getKeyalg());
                endPointConfigurationInfo.setCertname(endpointConfigAscii.getCertname());
                endPointConfigurationInfo.setKeyname(endpointConfigAscii.getKeyname());
                endPointConfigurationInfo.setCacertname(endpointConfigAscii.getCacertname());

            }

        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults GetEndpointNames(ArrayList<String> endpointNames) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetEndpointNames");

        try{
            // The shared list is cleared before the request so that names from an earlier call are
            // not returned again.
            AsciiHelper.endpointNames.clear();
            Command_GetEndpointNames getEndpointNames = new Command_GetEndpointNames();
            sendCommand(getEndpointNames);
            RFIDResults results = GetStatus("getendpointnames", null);
            if (results == RFIDResults.RFID_API_SUCCESS ){
                // Names are appended to the caller's list, which is not cleared first, and only on
                // a success status.
                endpointNames.addAll(AsciiHelper.endpointNames);
                return RFIDResults.RFID_API_SUCCESS;
            }
        }catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointNames");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "ActivateEndpoint");

        RFIDResults results  = RFIDResults.RFID_API_SUCCESS;

        // With a null argument, no command is sent and the initial RFID_API_SUCCESS is returned.
        if (iotConfigInfo != null) {
            try{
                Command_IotConfig iotConfigCommand = new Command_IotConfig();
                // All ten active and backup endpoint slots are copied as given, nulls included, so
                // one command sets the full assignment.
                iotConfigCommand.setActivemgmtep(iotConfigInfo.getActivemgmtep());
                iotConfigCommand.setActivemgmtevtep(iotConfigInfo.getActivemgmtevtep());
                iotConfigCommand.setActivectrlep(iotConfigInfo.getActivectrlep());
                iotConfigCommand.setActivedat1ep(iotConfigInfo.getActivedat1ep());
                iotConfigCommand.setActivedat2ep(iotConfigInfo.getActivedat2ep());
                iotConfigCommand.setBackupmgmtep(iotConfigInfo.getBackupmgmtep());
                iotConfigCommand.setBackupmgmtevtep(iotConfigInfo.getBackupmgmtevtep());
                iotConfigCommand.setBackupctrlep(iotConfigInfo.getBackupctrlep());
                iotConfigCommand.setBackupdat1ep(iotConfigInfo.getBackupdat1ep());
                iotConfigCommand.setBackupdat2ep(iotConfigInfo.getBackupdat2ep());

                sendCommand(iotConfigCommand);
                results = GetStatus("iotconfig", null);

            } catch (IOException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in ActivateEndpoint");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        return results;
    }

    @Override
    public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        RFIDResults results  = RFIDResults.RFID_API_SUCCESS;
        try {
            sendCommand(COMMAND_TYPE.COMMAND_IOTCONFIG, CONFIG_TYPE.CURRENT);
            Command_IotConfig iotConfig = new Command_IotConfig();

            // The fields below are read from AsciiHelper.iotConfigResponse, not from the iotConfig
            // object passed here.
            results = GetStatus("iotconfig", iotConfig);
            if (results == RFIDResults.RFID_API_SUCCESS && AsciiHelper.iotConfigResponse != null){

                Command_IotConfig iotConfigAscii = AsciiHelper.iotConfigResponse;

                // The caller's object is filled only on success with a response present. All ten
                // slots are overwritten together.
                iotConfigInfo.setActivemgmtep(iotConfigAscii.getActivemgmtep());
                iotConfigInfo.setActivemgmtevtep(iotConfigAscii.getActivemgmtevtep());
                iotConfigInfo.setActivectrlep(iotConfigAscii.getActivectrlep());
                iotConfigInfo.setActivedat1ep(iotConfigAscii.getActivedat1ep());
                iotConfigInfo.setActivedat2ep(iotConfigAscii.getActivedat2ep());
                iotConfigInfo.setBackupmgmtep(iotConfigAscii.getBackupmgmtep());
                iotConfigInfo.setBackupmgmtevtep(iotConfigAscii.getBackupmgmtevtep());
                iotConfigInfo.setBackupctrlep(iotConfigAscii.getBackupctrlep());
                iotConfigInfo.setBackupdat1ep(iotConfigAscii.getBackupdat1ep());
                iotConfigInfo.setBackupdat2ep(iotConfigAscii.getBackupdat2ep());
            }

        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetActiveEndpoints");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        return results;
    }

    @Override
    public RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex) {
        // This protocol returns RFID_READER_FUNCTION_UNSUPPORTED here and below without sending
        // anything or touching the output arguments.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
}
