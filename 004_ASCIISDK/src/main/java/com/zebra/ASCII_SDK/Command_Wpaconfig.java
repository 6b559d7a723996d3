/*
 * Builds the wpaconfig command text for reader WiFi management. Each setter stores a value and
 * marks its key in _paramPresentDict, and ToString writes only the marked parts in a fixed order:
 * option, ssid, password, then the nested Param_WifiConfig text. The order of the setter calls
 * does not matter. FromString reads the option, ssid and password back from a reply and marks them
 * the same way.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_WIFI_COMMAND_TYPE;
import com.zebra.rfid.api3.ENUM_WIFI_PROTOCOL_TYPE;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Wpaconfig extends Command {

    public static final String commandName = "wpaconfig";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_WPACONFIG;
    }


    public Command_Wpaconfig() {
        // All four keys are seeded false because ToString unboxes each get result; a key read
        // there but missing from the map would make that unboxing throw NullPointerException.
        _paramPresentDict = new HashMap<String, Boolean>();
        _paramPresentDict.put("Command", false);
        _paramPresentDict.put("ssid", false);
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("config", false);

        // Turns each command constant into the text written after .option; WIFI_GET_CERTIFICATES
        // maps to a whole upload fragment rather than a single word.
        wifi_cmdmap = new EnumMap(ENUM_WIFI_COMMAND_TYPE.class);
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG, "set");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS, "status");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE, "enable");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE, "disable");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS, "add");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS, "delete");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS, "list");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS, "save");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN, "scan");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT, "connect");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT, "disconnect");
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES, "upload .f \"list\"");

        wifi_protocolmap = new EnumMap(ENUM_WIFI_PROTOCOL_TYPE.class);
        wifi_protocolmap.put(ENUM_WIFI_PROTOCOL_TYPE.WPAPSK, "WPA-PSK");
        wifi_protocolmap.put(ENUM_WIFI_PROTOCOL_TYPE.IEEE8021X, "IEE8021X");
    }

    public EnumMap<ENUM_WIFI_COMMAND_TYPE, String> wifi_cmdmap;
    private EnumMap<ENUM_WIFI_PROTOCOL_TYPE, String> wifi_protocolmap;

    private String Command;
    public String get_wpaconfigCommand() {
        return Command;
    }

    public void set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE value) {
        // The flag is set before the lookup, so a constant that was not put into wifi_cmdmap still
        // marks Command present while Command becomes null, and StringBuilder then writes it as
        // "null".
        _paramPresentDict.put("Command", true);
        if (wifi_cmdmap.size() > 0)
            Command=wifi_cmdmap.get(value) ;
    }

    private String ssid;
    public String get_wifissid() {
        return ssid;
    }

    public void set_wifissid(String value) {
        _paramPresentDict.put("ssid", true);
        ssid = value;
    }

    private String password;
    public String get_wifipassword() {
        return password;
    }

    public void set_wifipassword(String value) {
        _paramPresentDict.put("password", true);
        password = value;
    }

    public Param_WifiConfig Paramwificonfig = null;
    public Param_WifiConfig get_paramwificonfig() {
        return Paramwificonfig;
    }

    public void set_paramwificonfig(Param_WifiConfig value) {
        _paramPresentDict.put("config", true);
        Paramwificonfig = value;
    }

    private Map<String, Boolean> _paramPresentDict = null;

    @Override
    public String ToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));


        // Example: WIFI_ENABLE as the command and ssid "net" give "wpaconfig .option enable .ssid
        // net". The config text needs no separator because Param_WifiConfig's text starts with its
        // own space.
        if (_paramPresentDict.get("Command")) {
            sb.append(" " +(".option ").toLowerCase(Locale.ENGLISH));
            sb.append(Command);
        }
        if (_paramPresentDict.get("ssid")) {
            sb.append(" " + (".ssid ").toLowerCase(Locale.ENGLISH));
            sb.append(ssid);
        }
        if (_paramPresentDict.get("password")) {
            sb.append(" " + (".password ").toLowerCase(Locale.ENGLISH));
            sb.append(password);
        }

        if (_paramPresentDict.get("config")) {
            if (null != Paramwificonfig)
                sb.append(Paramwificonfig.ToString());
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str) {
        String val = null;
        // Only the text before the first comma is searched, split into dot-separated nodes; a node
        // that is missing or blank leaves both the field and its flag as they were.
        String[] parameters = str.split(",")[0].split("\\.");
        val = ASCIIUtil.GetNodeValue(parameters, "Command");
        if (!ASCIIUtil.isNullOrBlank(val)) {
            Command = val;
            _paramPresentDict.put("Command", true);
        }

        val = ASCIIUtil.GetNodeValue(parameters, "ssid");
        if (!ASCIIUtil.isNullOrBlank(val)) {
            ssid = val;
            _paramPresentDict.put("ssid", true);
        }

        val = ASCIIUtil.GetNodeValue(parameters, "password");
        if (!ASCIIUtil.isNullOrBlank(val)) {
            password = val;
            _paramPresentDict.put("password", true);
        }
    }

}
