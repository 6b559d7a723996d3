/*
 * Builds the text of the "wpaconfig" command. Setters store values and set flags in a presence
 * map, and ToString emits only the flagged options, in this order: option, channel list mask,
 * ssid, password, nested config, hidden. Channel-band masks are derived from three per-band hex
 * strings, and each band-mask setter rebuilds the band map. Call set_wpachannelband after the band
 * masks are set, so it copies their current values. FromString reads back only Command, ssid and
 * password.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_WIFI_CHANNELBAND_TYPE;
import com.zebra.rfid.api3.ENUM_WIFI_COMMAND_TYPE;
import com.zebra.rfid.api3.ENUM_WIFI_PROTOCOL_TYPE;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Wpaconfig extends Command
{
    public static final String commandName = "wpaconfig";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_WPACONFIG;
    }

    //Key   - parameter name
    //Value - indicates if the parameter is present in the class instance or not

    private Map<String, Boolean> _paramPresentDict = null;
    /**
     * Holds the wire word looked up in wifi_cmdmap, or the raw text taken by FromString.
     */
    private String Command;
    private String ssid;
    private String password;
    /**
     * A copy of one wifi_channelband value taken when set_wpachannelband runs; later band-mask
     * changes do not update it.
     */
    private String channellistmask;
    private EnumMap<ENUM_WIFI_PROTOCOL_TYPE, String>  wifi_protocolmap;
    public EnumMap<ENUM_WIFI_COMMAND_TYPE, String>  wifi_cmdmap;
    public EnumMap<ENUM_WIFI_CHANNELBAND_TYPE, String>  wifi_channelband;
    public Param_WifiConfig Paramwificonfig = null;

    /**
     * Per-band hex masks. The 2.4 GHz mask sits in the low 16 bits, and the 5 GHz masks are
     * shifted up by four hex digits because "0000" is appended to them.
     */
    private String channelMask2_4Gz = "";
    private String channelMask5GzNoDFS = "";
    private String channelMask5GzDFS = "";

    /**
     * Constructor
     */
    public Command_Wpaconfig()
    {
        /// instantiation of enum values
        _paramPresentDict = new HashMap<String, Boolean>();
        // Every key read with get() in ToString must be seeded here. A missing key would return
        // null, and unboxing it in the if tests would throw NullPointerException.
        _paramPresentDict.put("Command", false);
        _paramPresentDict.put("ssid", false);
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("config", false);
        _paramPresentDict.put("isHidden",false);
        _paramPresentDict.put("Channellistmask", false);

        wifi_cmdmap = new EnumMap<ENUM_WIFI_COMMAND_TYPE, String>(ENUM_WIFI_COMMAND_TYPE.class);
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
        wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED,"prefssid");

       wifi_channelband = new EnumMap<ENUM_WIFI_CHANNELBAND_TYPE, String>(ENUM_WIFI_CHANNELBAND_TYPE.class);
       // At construction all band masks are empty, so this entry starts as twelve zeros. The two 5
       // GHz single-band entries both start as "0000".
       wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ, String.format("%012d%s",0,channelMask2_4Gz));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_NODFS,channelMask5GzNoDFS+"0000");
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS,channelMask5GzDFS+"0000");
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_NODFS, orOperation(String.format("%012d%s", 0, channelMask2_4Gz), channelMask5GzNoDFS + "0000"));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS, orOperation(channelMask2_4Gz, channelMask5GzDFS + "0000"));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS_NODFS, orOperation(channelMask5GzDFS, channelMask5GzNoDFS + "0000"));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS_NODFS, orOperation(String.format("%012d%s", 0, channelMask2_4Gz), channelMask5GzNoDFS + "0000", channelMask5GzDFS+"0000"));

        wifi_protocolmap = new EnumMap<ENUM_WIFI_PROTOCOL_TYPE, String>(ENUM_WIFI_PROTOCOL_TYPE.class);
        wifi_protocolmap.put(ENUM_WIFI_PROTOCOL_TYPE.WPAPSK, "WPA-PSK");
        wifi_protocolmap.put(ENUM_WIFI_PROTOCOL_TYPE.IEEE8021X, "IEE8021X");
    }


    public String get_wpaconfigCommand()
    {
        return this.Command;

    }

    public void set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE value)
    {
        _paramPresentDict.put("Command", true);
        // The presence flag is set before the lookup, so ToString emits ".option" with whatever
        // Command ends up holding.
        if(wifi_cmdmap.size() > 0) {

            this.Command = wifi_cmdmap.get(value);
        }
    }

    public String get_wpachannelband()
    {

        return this.channellistmask;
    }

    public void set_wpachannelband(ENUM_WIFI_CHANNELBAND_TYPE value)
    {
        // Stores the map's current string for the band, so the per-band masks must already be set
        // for the value to reflect them.
        _paramPresentDict.put("Channellistmask",true);
        if(wifi_channelband.size() > 0) {

            this.channellistmask = wifi_channelband.get(value);

        }
    }

    /**
     * Rebuilds all seven band entries from the current masks. Example: a 2.4 GHz mask of "3FFF"
     * and a 5 GHz no-DFS mask of "F" give "0000000000003FFF" for 2.4 GHz alone and
     * "00000000000F3FFF" for the combination.
     */
    public void updateWifiChannelBandMap(){;
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ, String.format("%012d%s",0,channelMask2_4Gz));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_NODFS,channelMask5GzNoDFS+"0000");
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS,channelMask5GzDFS+"0000");
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_NODFS,orOperation(String.format("%012d%s",0,channelMask2_4Gz),channelMask5GzNoDFS+"0000"));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS,orOperation(String.format("%012d%s",0,channelMask2_4Gz),channelMask5GzDFS+"0000"));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS_NODFS,orOperation(channelMask5GzDFS+"0000",channelMask5GzNoDFS+"0000"));
        wifi_channelband.put(ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS_NODFS,orOperation(String.format("%012d%s",0,channelMask2_4Gz),channelMask5GzNoDFS+"0000",channelMask5GzDFS+"0000"));
    }


    /**
     * Reverse lookup by exact string equality, so case and zero padding must match the map's
     * stored form. EnumMap iterates in ordinal order, so when several bands share a string the
     * lowest ordinal wins. Example: right after construction, "0000" matches whichever 5 GHz
     * single band is declared first.
     */
    public int Get_channelListMaskEnum(String channelMask)
    {
        ENUM_WIFI_CHANNELBAND_TYPE keyForValue = null;
        for (Map.Entry<ENUM_WIFI_CHANNELBAND_TYPE, String> entry : wifi_channelband.entrySet()) {
            if (entry.getValue().equals(channelMask)) {
                keyForValue = entry.getKey();
                break;
            }
        }
        // Returns a one-based ordinal; a mask matching no entry returns 0.
        if (keyForValue == null) {
            return 0;
        }
        return keyForValue.ordinal()+1; // returned value is one-based

    }

    /**
     * Inputs that pass the check are read as unsigned 64-bit hex and ORed, and the result is
     * printed as 16 uppercase hex digits. Example: "00FF" and "0F00" give 0x0FFF, which prints as
     * "0000000000000FFF".
     */
    private String orOperation(String str1,String str2){
        if(str1 != "" && str2 != "")
        {
            // parseUnsignedLong throws NumberFormatException for non-hex text or for values above
            // 64 bits (more than 16 significant hex digits).
            long num1 = Long.parseUnsignedLong(str1, 16);
            long num2 = Long.parseUnsignedLong(str2,16);
            long result = num1|num2;
            String str =String.format("%016X",result);
           return str;
        }
        return "";
    }

    /**
     * Three-input form used for the all-bands entry; it follows the same parsing and 16-digit
     * formatting rules as the two-input form.
     */
    public static String orOperation(String str1,String str2,String str3){
        if(str1 != "" && str2 != "" && str3 != "")
        {
            long num1 = Long.parseUnsignedLong(str1, 16);
            long num2 = Long.parseUnsignedLong(str2,16);
            long num3 = Long.parseUnsignedLong(str3, 16);
            long result = num1|num2|num3;
            String str = String.format("%016X",result);
            return str;
        }
        return "";
    }

    public String get_wifissid()
    {
        return this.ssid;
    }

    public void set_wifissid(String value)
    {
        _paramPresentDict.put("ssid",true);
        this.ssid = value;
    }


    public String get_channelMask2_4Gz()
    {
        return this.channelMask2_4Gz;
    }

    /**
     * Sets no presence flag. The mask reaches the output only through a later set_wpachannelband
     * call.
     */
    public void set_channelMask2_4Gz(String value)
    {
        this.channelMask2_4Gz = value;
        updateWifiChannelBandMap();
    }

    public String get_channelMask5GzNoDFS()
    {
        return this.channelMask5GzNoDFS;
    }

    public void set_channelMask5GzNoDFS(String value)
    {
        this.channelMask5GzNoDFS = value;
        updateWifiChannelBandMap();
    }

    public String get_channelMask5GzDFS()
    {
        return this.channelMask5GzDFS;
    }

    public void set_channelMask5GzDFS(String value)
    {
        this.channelMask5GzDFS = value;
        updateWifiChannelBandMap();
    }



    public String get_wifipassword()
    {

        return this.password;
    }

    public void set_wifipassword(String value)
    {
        _paramPresentDict.put("password",true);
        this.password = value;
    }
    public Param_WifiConfig get_paramwificonfig()
    {
        return this.Paramwificonfig;
    }
    public void set_paramwificonfig(Param_WifiConfig value)
    {
        _paramPresentDict.put("config",true);
        this.Paramwificonfig = value;
    }

    /**
     * Convert to string
     */
    public String ToString()
    {
         // Example output with command, ssid and password set: "wpaconfig .option set .ssid net1
         // .password pw".
         StringBuilder sb = new StringBuilder();

        //append commandname
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        if (_paramPresentDict.get("Command"))
        {
            sb.append(" " + ".option ".toLowerCase(Locale.ENGLISH));
            sb.append(this.Command);
        }
      if (_paramPresentDict.get("Channellistmask"))
        {
            // The keyword is lowercased, so it is sent as ".channellistmask" followed by the
            // stored hex string.
            sb.append(" " + ".Channellistmask ".toLowerCase(Locale.ENGLISH));
            sb.append(this.channellistmask);
        }

        if (_paramPresentDict.get("ssid"))
        {
            sb.append(" " + ".ssid ".toLowerCase(Locale.ENGLISH));
           sb.append(ssid);
        }
        if (_paramPresentDict.get("password"))
        {
            sb.append(" " + ".password ".toLowerCase(Locale.ENGLISH));
            sb.append(password);
        }
        if (_paramPresentDict.get("config"))
        {
            if(null != Paramwificonfig)
            {
                // Appended directly; this method adds no separating space before the nested config
                // text.
                sb.append(Paramwificonfig.ToString());
            }

         }
        // Boolean.TRUE.equals also tolerates a null value, though the constructor seeds "isHidden"
        // to false.
        if(Boolean.TRUE.equals(_paramPresentDict.get("isHidden")))
        {
            sb.append(" .hidden");
        }
        return sb.toString();
    }

/**
 * Initializes the class fields from the string
 * @param str String to parse
 */
    public void FromString(String str)
    {

        String val = null;
        String[] splitChar;
        String splitChar1 = ",";
        splitChar = str.split(splitChar1);
        // Only the text before the first comma is parsed, split on dots into nodes. Lookups use
        // the names "Command", "ssid" and "password", so the channel mask, config and hidden flag
        // are not restored.
        String[] parameters = splitChar[0].split("\\.");

        val = ASCIIUtil.GetNodeValue(parameters, "Command");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.Command = (val);
            _paramPresentDict.put("Command",true);
        }
        val = ASCIIUtil.GetNodeValue(parameters, "ssid");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.ssid = (val);
            _paramPresentDict.put("ssid",true);
        }

        val = ASCIIUtil.GetNodeValue(parameters, "password");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.password = (val);
            _paramPresentDict.put("password",true);
        }


    }


    /**
     * Marks the profile hidden so that ToString appends " .hidden". No method here clears the flag
     * again.
     */
    public void enableWifiHiddenProfileStatus()
    {
        if(_paramPresentDict!=null)
        {
            _paramPresentDict.put("isHidden",true);
        }
    }
}
