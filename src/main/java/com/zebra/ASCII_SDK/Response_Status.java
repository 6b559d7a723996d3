/*
 * Pulls the command name and status text out of a comma-separated status line, taking each value
 * from between the first and second colon of its chunk. For wpaconfig lines that mention an
 * option, the status is in the second chunk and the command in the third. Otherwise the command is
 * in the first chunk and the status in the second. For example, "Command:getversion,Status:OK"
 * gives command "getversion" and status "OK".
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.RFIDLogger;

import java.util.logging.Level;

public class Response_Status extends ResponseMsg
{
    public String command;
    public String Status;

    public static final RFIDLogger LOGGER = RFIDLogger.getLogger("API3");

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.STATUS;
    }

    public static Response_Status FromString(String str)
    {
        Response_Status statusResponse = new Response_Status();

        if(str != null && str.contains(",")) {

            if(str.contains("wpaconfig") && str.toLowerCase().contains("option")){
                String[] chunks = str.split(",");

                // split(":") drops trailing empty strings, so a chunk like "Status:" has length 1
                // and is rejected. Both fields then stay null.
                if (chunks.length > 2 && chunks[0].contains(":") && chunks[1].contains(":") && chunks[2].contains(":")
                        && chunks[0].split(":").length > 1 && chunks[1].split(":").length > 1 && chunks[2].split(":").length > 1) {
                    statusResponse.command = chunks[2].split(":")[1];
                    statusResponse.Status = chunks[1].split(":")[1];

                }
            }

            else{
                String[] chunks = str.split(",");

                if (chunks.length > 1 && chunks[0].contains(":") && chunks[1].contains(":")
                        && chunks[0].split(":").length > 1 && chunks[1].split(":").length > 1 ) {
                    statusResponse.command = chunks[0].split(":")[1];
                    statusResponse.Status = chunks[1].split(":")[1];

                }
            }
        }
        // Logs every call, including ones where nothing matched and both fields print as null.
        LOGGER.log(Level.INFO,"RFIDResponse_status: statusResponse.command = "+statusResponse.command+"statusResponse.Status = "+statusResponse.Status);
        return statusResponse;
    }
}
