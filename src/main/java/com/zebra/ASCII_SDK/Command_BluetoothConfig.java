/*
 * Holds an optional mode string for the btconfig command and converts it to and from the ASCII
 * command text, writing the mode only once it has been set or parsed.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_BluetoothConfig
/// List of parameters in the structure and their get / set function
/// (1) string mode 
public class Command_BluetoothConfig extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.COMMAND_BTCONFIG;
    }

    private Map<String, Boolean> _paramPresentDict;
    public final static String commandName = "btconfig";

    private String mode;
	
	
    public Command_BluetoothConfig()
	{
		_paramPresentDict = new HashMap<String, Boolean>();
        _paramPresentDict.put("mode", false);
	}

    /// Get/Set function for the parameter - mode
    public String getmode()
	{
        return mode;
    }

    public void setmode(String value)
	{
		_paramPresentDict.put("mode", true);
        mode = value;
    }

    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
       
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		// The node literal already ends in a space, so a mode of "x" yields "btconfig .mode x";
		// the mode text itself is appended unchanged, not lowercased.
		if (_paramPresentDict.get("mode"))
        {
				sb.append(" "+ ".mode ".toLowerCase(java.util.Locale.ENGLISH));
				sb.append(mode);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;

        String[] parameters = str.split(",")[0].split("\\.");

        //mode param
       val = ASCIIUtil.GetNodeValue(parameters, "mode");
       // Only a non-blank value is taken; otherwise the earlier mode and its presence mark are
       // kept.
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          mode = val;
          _paramPresentDict.put("mode", true);
       }
    }
		
}
