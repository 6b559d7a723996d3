/*
 * Converts between command objects and the reader's line-based ASCII protocol. Outgoing commands
 * get a trailing newline from getCommandString, and getCommandConfig builds a .noexec query for a
 * command's current or default settings. Incoming lines go through getReplyMsg: parseMsg
 * classifies each line by its prefix and comma count, and the line is then handed to the matching
 * factory or parser.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.RFIDLogger;

import java.util.Locale;
import java.util.logging.Level;

public class ASCIIProcessor
{
    public static final RFIDLogger LOGGER = RFIDLogger.getLogger("API3");

    public static String getCommandString(Command cmd)
    {
        if(cmd == null)
            throw new NullPointerException("Command argument cannot be null");
        String cmdstr = cmd.ToString();
        // Each command goes out as one newline-terminated line.
        cmdstr += "\n";
        return cmdstr;
    }

    /// <summary>
    /// Description
    ///     - Creates and Return Command Configuration string which need to write into stdin of reader
    /// </summary>
    public static String getCommandConfig(COMMAND_TYPE cmdType,CONFIG_TYPE configType)
    {
        if(cmdType == null ||  configType == null)
            throw new IllegalArgumentException("The argument cannot be null");
        if(COMMAND_TYPE.NON_CONFIG == cmdType)
            throw new IllegalArgumentException("COMMAND_TYPE.NON_CONFIG is not allowed for this call");
        String commandstr = "";
        String temp=cmdType.toString();
        // The text after the first underscore, lowercased, becomes the command word. If the type's
        // string form is COMMAND_SETSELECTRECORDS, the result is "setselectrecords .noexec\n", or
        // "setselectrecords .noexec .defaults\n" for CONFIG_TYPE.DEFAULT. These words are the keys
        // CommandFactory matches when the settings reply comes back.
        commandstr = commandstr + (temp.substring(temp.indexOf("_") + 1)).toLowerCase(Locale.ENGLISH);
        commandstr =commandstr+ " .noexec";

        if(CONFIG_TYPE.DEFAULT == configType)
            commandstr =commandstr+ " .defaults";
        commandstr =commandstr+ "\n";
        return commandstr;
    }


    /// <summary>
    /// Function to parse response message from stdia of ASCIIRFID
    /// </summary>
    /// <returns>IMsg</returns>
    public static IMsg getReplyMsg(String msgString, MetaData metaData)
    {
        LOGGER.log(Level.INFO, " RFIDASCIIProcessor: getReplyMsg = "+ msgString);
        IMsg msg = null;
        // This check sits outside the try block, so a blank message reaches the caller as
        // IllegalArgumentException and is not wrapped.
        if(ASCIIUtil.isNullOrBlank(msgString))
            throw new IllegalArgumentException("Mesage String cannot be null");

        try
        {
            ReplyDetails replyDetails = parseMsg(msgString);
            switch (replyDetails.replyType)
            {
                case GET_SETTINGS:
                    Command cmd = CommandFactory.getCommandInstance(replyDetails.command);
                    // CommandFactory returns null for a name it does not know, and null is then
                    // returned as the message.
                    if(null != cmd)
                        cmd.FromString(msgString);
                    msg = cmd;
                    break;
                case METADATA:
                    msg = ResponseMetaDataFactory.getMetaDataInstance(replyDetails.command, msgString);
                    break;
                case DATA:
                    msg = ResponseFactory.getResponseInstance(msgString, metaData);
                    break;
                case STATUS:
                    msg = Response_Status.FromString(msgString);
                    break;
                case NOTIFY:
                    msg = NotificationFactory.getNotificationInstance(replyDetails.command, msgString);
                    break;
                case UNKNOWN:
                    throw new Exception("Incorrect Message Format");
            }
        }
        catch (Exception ex)
        {
            // Every failure inside the try reaches the caller as one RuntimeException with the
            // original as its cause, including the UNKNOWN case and index errors from parseMsg.
            throw new RuntimeException("Error in parsing", ex);

        }

        return msg;
    }

    private static ReplyDetails parseMsg(String msgString)
    {
        ReplyDetails replyDetails = new ReplyDetails();
        try
        {
            if (msgString.startsWith("Command"))
            {
                if (msgString.indexOf(".noexec") != -1)
                {
                    replyDetails.replyType = REPLY_TYPE.GET_SETTINGS;
                    // Example: "Command:inventory .noexec,..." gives the first segment
                    // "Command:inventory .noexec", then "inventory .noexec" after the colon, then
                    // "inventory" before the space.
                    replyDetails.command = msgString.split(",")[0].split(":")[1].split(" ")[0];
                }
                else
                {
                    // wpaconfig replies carry the name in the third comma field rather than the
                    // first, so that field must exist or the index throws. "wpaconfig" is matched
                    // case-sensitively, while "option" is matched in any case.
                    if (msgString.contains("wpaconfig") && msgString.toLowerCase().contains("option"))
                    {
                        if(msgString.split(",").length > 3)
                        {
                            replyDetails.replyType = REPLY_TYPE.METADATA;
                            replyDetails.command = msgString.split(",")[2].split(":")[1];
                        }
                        else
                        {
                            replyDetails.replyType = REPLY_TYPE.STATUS;
                            replyDetails.command = msgString.split(",")[2].split(":")[1];
                        }

                    }
                    else if (msgString.split(",").length > 2)
                    {
                        replyDetails.replyType = REPLY_TYPE.METADATA;
                        replyDetails.command = msgString.split(",")[0].split(":")[1];

                    }
                    else
                    {
                        //Parse for success failure

                        replyDetails.replyType = REPLY_TYPE.STATUS;
                        replyDetails.command = msgString.split(",")[0].split(":")[1];
                    }
                }
            }
            else if (msgString.startsWith("Notification"))
            {
                replyDetails.replyType = REPLY_TYPE.NOTIFY;
                replyDetails.command = msgString.split(",")[0].split(":")[1];
            }
            else if (msgString.indexOf(",") != -1)
                replyDetails.replyType = REPLY_TYPE.DATA;
            else
                replyDetails.replyType = REPLY_TYPE.UNKNOWN;
            LOGGER.log(Level.INFO, "parseMsg RFIDASCIIProcessor: replyType = "+ replyDetails.replyType);

        }
        catch (Exception ex)
        {
            throw ex;

        }
        return replyDetails;
    }
}
