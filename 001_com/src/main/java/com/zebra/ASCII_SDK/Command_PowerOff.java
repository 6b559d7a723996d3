/*
 * Builds and parses the text form of a power-off command with two flag-only options, sled and
 * radio. They are written as bare ".sled" and ".radio" keys with no value.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// <summary>
/// 
      ///     .Sled : Whether or not to turn off the Handheld Sled.
      ///     .Radio : Whether or not to turn off the Radio.
/// 
/// </summary>
public class Command_PowerOff extends Command
{
	public static final String commandName = "PowerOff";
	private Map<String, Boolean> setKeys;	
	private boolean sled, radio;
			
	public Command_PowerOff()
	{
		setKeys = new HashMap<String, Boolean>();
		setKeys.put("Sled", false);
		setKeys.put("Radio", false);
	}
	
		
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.NON_CONFIG;
	}
 
	public boolean getSled() { return sled; }
	public void setSled(boolean value) { 
		setKeys.put("Sled", true);
		sled = value; 
	}
	
	public boolean getRadio() { return radio; }
	public void setRadio(boolean value) 
	{ 
		setKeys.put("Radio", true);
		radio = value; 
	}

    @Override
	public String ToString()
	{		
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		
		//Level 1 key
		if(setKeys.get("Sled"))
		{
			// A key is written only when it is both flagged and true, so setSled(false) gives the
			// same "poweroff" as never calling it.
			if(sled)
			{
			   cmdString.append(" " + ".Sled".toLowerCase(Locale.ENGLISH)); 
			}	
		}
		//Level 1 key
		if(setKeys.get("Radio"))
		{
			if(radio)
			{
			   cmdString.append(" " + ".Radio".toLowerCase(Locale.ENGLISH)); 
			}	
		}		
		
		return cmdString.toString();
	}

    @Override
	public void FromString(String inputString) 
	{
		// Presence alone decides each value. When IsNodePresent finds the key the value becomes
		// true; when it is absent the value becomes false but the flag stays as before, which
		// ToString treats the same as unset.
		String[] nodes = inputString.split(",")[0].split("\\.");
		//Level 1 key
		if(ASCIIUtil.IsNodePresent(nodes, "Sled"))
		{
		  setKeys.put("Sled", true);
		  sled = true;
		}
		else
		{
			sled = false;
		}
		//Level 1 key
		if(ASCIIUtil.IsNodePresent(nodes, "Radio"))
		{
		  setKeys.put("Radio", true);
		  radio = true;
		}
		else
		{
			radio = false;
		}	
		
	}

}
