/*
 * Maps the lowercase command name taken from a settings reply to a new, empty Command subclass
 * instance, which getReplyMsg then fills through FromString. Each call builds a fresh object, so
 * no state is shared between replies. An unrecognized name returns null.
 */
package com.zebra.ASCII_SDK;

class CommandFactory
{
    /**
     * Names are matched exactly and case-sensitively, so they must equal the lowercase words
     * getCommandConfig derives from COMMAND_TYPE. A null name makes the String switch throw
     * NullPointerException instead of reaching default.
     */
    public static Command getCommandInstance(String command)
    {

        Command commandObj = null;
        switch(command)
        {
            case "inventory":
                commandObj = new Command_Inventory();
                break;
            case "read":
                commandObj = new Command_Read();
                break;
            case "write":
                commandObj = new Command_Write();
                break;
            case "lock":
                commandObj = new Command_Lock();
                break;
            case "kill":
                commandObj = new Command_Kill();
                break;
            case "blockerase":
                commandObj = new Command_BlockErase();
                break;
            case "blockpermalock":
                commandObj = new Command_BlockPermaLock();
                break;
            case "authenticate":
                commandObj = new Command_authenticate();
                break;
            case "readbuffer":
                commandObj = new Command_readbuffer();
                break;
            case "untraceable":
                commandObj = new Command_untraceable();
                break;
            case "crypto":
                commandObj = new Command_crypto();
                break;
            // This is the name getCommandConfig produces for COMMAND_SETSELECTRECORDS; the
            // resulting object rebuilds its SelectRecord array from the reply's SelectRecord
            // nodes.
            case "setselectrecords":
                commandObj = new Command_SetSelectRecords();
                break;
            case "admconnect":
                commandObj = new Command_admconnect();
                break;

            case "setqueryparams":
                commandObj = new Command_SetQueryParams();
                break;
            case "setantennaconfiguration":
                commandObj = new Command_SetAntennaConfiguration();
                break;
            case "setreportconfig":
                commandObj = new Command_SetReportConfig();
                break;
            case "setregulatory":
                commandObj = new Command_SetRegulatory();
                break;
            case "protocolconfig":
                commandObj = new Command_ProtocolConfig();
                break;
            case "setstarttrigger":
                commandObj = new Command_SetStartTrigger();
                break;
            case "setstoptrigger":
                commandObj = new Command_SetStopTrigger();
                break;
            case "setaccesscriteria":
                commandObj = new Command_SetAccessCriteria();
                break;
            case "setattr":
                commandObj = new Command_SetAttr();
                break;
            case "getattrinfo":
                commandObj = new Command_GetAttrInfo();
                break;
            case "admlistconnections":
                commandObj = new Command_admlistconnections();
                break;
            case "admpassword":
                commandObj = new Command_admpassword();
                break;
            case "admdisconnect":
                commandObj = new Command_admdisconnect();
                break;
            case "connect":
                commandObj = new Command_Connect();
                break;
            case "getdeviceinfo":
                commandObj = new Command_GetDeviceInfo();
                break;
            case "setdynamicpower":
                commandObj = new Command_SetDynamicPower();
                break;
            case "gettags":
                commandObj = new Command_GetTags();
                break;
            case "setuniquereport":
                commandObj = new Command_setuniquereport();
                break;
            case "brandcheck":
                commandObj = new Command_BrandCheck();
                break;
            // The key "wifi" builds Command_WifiConfig. There is no case for "wpaconfig", so a
            // settings reply naming wpaconfig gets no command object, and getReplyMsg returns null
            // for it.
            case "wifi":
                commandObj = new Command_WifiConfig();
                break;
            // Key and class names differ here: "cmfriendlyname" builds Command_FriendlyName, so
            // searching by class name will not find this key.
            case "cmfriendlyname":
                commandObj = new Command_FriendlyName();
                break;
            case "getcradlestatus":
                commandObj = new Command_getCradlestatus();
                break;
            case "userfeedback":
                commandObj = new Command_UserFeedback();
                break;
            // Settings replies that GetEndpointConfiguration and the IoT configuration read back.
            case "endpointconfig":
                commandObj = new Command_EndpointConfig();
                break;
            case "iotconfig":
                commandObj = new Command_IotConfig();
                break;
            // Any name not listed, including an empty one, falls through to here and leaves
            // commandObj null. A new command's settings reply is parsed only after its case is
            // added above.
            default:
                break;
        }
        return commandObj;
    }
}
