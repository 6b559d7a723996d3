package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the "wificonfig" command with power-on and power-off options kept as separate flags.
 */
public class Command_WifiConfig extends Command
{
    public static final String commandName = "wificonfig";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_WIFICONFIG;
    }

    //Key   - parameter name
    //Value - indicates if the parameter is present in the class instance or not
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * WIFI status
     */
    private boolean wifion;
    /**
     * Constructor
     */
    public  Command_WifiConfig()
    {
        _paramPresentDict.put("wifion", false);
        _paramPresentDict.put("wifioff", false);
    }

    /**
     * WIFI status
     */

    public  void setwifion()
    {
        _paramPresentDict.put("wifion", true);
        this.wifion = true;
    }
    public  boolean getWifiOn()
    {
        return this.wifion;
    }
    /**
     * This only marks power-off as present; it does not clear the wifion field or its flag, so
     * both options can appear together.
     */
    public  void setwifioff()
    {
        _paramPresentDict.put("wifioff", true);
    }

    /**
     * Convert to string
     */
    public String ToString()
    {
         StringBuilder sb = new StringBuilder();

        //append commandname
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        // Emits ".power_on" and ".power_off" independently, on-option first.
        if (_paramPresentDict.get("wifion"))
        {

            {
                sb.append(" " + ".power_on".toLowerCase(Locale.ENGLISH) + " ");
             }
        }
        if (_paramPresentDict.get("wifioff"))
        {

                {
                    sb.append(" " + ".power_off".toLowerCase(Locale.ENGLISH) + " ");
                }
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
        // The input is split into parameter nodes, but no field or flag is updated from them.
        splitChar = str.split(splitChar1);
        String[] parameters = splitChar[0].split("\\.");

    }

}
