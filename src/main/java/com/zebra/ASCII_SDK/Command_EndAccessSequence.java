/*
 * Emits the endaccesssequence command, which has no parameters: ToString writes only the
 * lowercased name, and FromString reads nothing from the text, so the empty presence map is never
 * consulted.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_EndAccessSequence
public class Command_EndAccessSequence extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> _paramPresentDict;
    public final static String commandName = "EndAccessSequence";
	
	
    public Command_EndAccessSequence()
	{
		_paramPresentDict = new HashMap<String, Boolean>();
	}


    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
       
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
        return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;

        String[] parameters = str.split(",")[0].split("\\.");

    }
		
}
