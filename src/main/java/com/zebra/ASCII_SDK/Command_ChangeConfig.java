/*
 * Represents the changeconfig command with one optional mode. The mode is written as the enum's
 * value text, parsed back through ENUM_CHANGE_CONFIG_MODE.getEnum, and appears in the text only
 * once set or parsed.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_ChangeConfig
/// List of parameters in the structure and their get / set function
/// (1) ENUM_CHANGE_CONFIG_MODE Mode 
public class Command_ChangeConfig extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> _paramPresentDict;
    public final static String commandName = "ChangeConfig";

    private ENUM_CHANGE_CONFIG_MODE Mode;
	
	
    public Command_ChangeConfig()
	{
		_paramPresentDict = new HashMap<String, Boolean>();
        _paramPresentDict.put("Mode", false);
	}

    /// Get/Set function for the parameter - Mode
    public ENUM_CHANGE_CONFIG_MODE getMode()
	{
        return Mode;
    }

    public void setMode(ENUM_CHANGE_CONFIG_MODE value)
	{
		_paramPresentDict.put("Mode", true);
        Mode = value;
    }

    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
       
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		// Written as "changeconfig .mode " followed by the enum's value text; the value text is
		// not lowercased.
		if (_paramPresentDict.get("Mode"))
        {
				sb.append(" "+ ".Mode".toLowerCase(java.util.Locale.ENGLISH)+" ");
				sb.append( Mode.getEnumValue());
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;

        String[] parameters = str.split(",")[0].split("\\.");

        //Mode param
       val = ASCIIUtil.GetNodeValue(parameters, "Mode");
       // A blank or missing Mode node leaves the earlier mode and its mark in place.
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          Mode = ENUM_CHANGE_CONFIG_MODE.getEnum(val);
          _paramPresentDict.put("Mode", true);
       }
    }
		
}
