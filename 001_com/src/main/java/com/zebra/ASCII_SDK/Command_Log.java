/*
 * Builds and parses the text form of a logging command with four optional short settings: option,
 * target, level and choice. A setter stores its value and marks its key. ToString appends the
 * marked keys as ".key value" pairs in that fixed order, and FromString reads the same keys back
 * from the text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// <summary>
/// 
      ///     .Option INT      Mode of logging.
      ///     .Target INT      Destination of logging.
      ///     .Level INT       Logging level.
      ///     .Choice INT      Choice of logging.
/// 
/// </summary>
public class Command_Log extends Command
{
	public static final String commandName = "Log";
	private Map<String, Boolean> setKeys;	
	/**
	 * StringBuilder.append writes these shorts in decimal, so a negative value keeps its minus
	 * sign in the output.
	 */
	private short option, target, level, choice;
			
	public Command_Log()
	{
		setKeys = new HashMap<String, Boolean>();
		setKeys.put("Option", false);
		setKeys.put("Target", false);
		setKeys.put("Level", false);
		setKeys.put("Choice", false);
	}
	
		
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.NON_CONFIG;
	}
 
	public short getOption() { return option; }
	public void setOption(short value) { 
		setKeys.put("Option", true);
		option = value; 
	}
	
	public short getTarget() { return target; }
	public void setTarget(short value) 
	{ 
		setKeys.put("Target", true);
		target = value; 
	}

	public short getLevel() { return level; }
	public void setLevel(short value) 
	{ 
		setKeys.put("Level", true);
		level = value; 
	}
	
	public short getChoice() { return choice; }
	public void setChoice(short value) 
	{ 
		setKeys.put("Choice", true);
		choice = value; 
	}


    @Override
	public String ToString()
	{		
		StringBuilder cmdString = new StringBuilder();
		// For example, after setLevel((short)3) and setOption((short)1) the result is "log .option
		// 1 .level 3". Option comes before level whatever order the setters ran in.
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		
		//Level 1 key
		if(setKeys.get("Option"))
		{
			// The key literal is lowercased before use, so ".Option" is sent as ".option".
			cmdString.append(" " + ".Option".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(option);
		}
		//Level 1 key
		if(setKeys.get("Target"))
		{
			cmdString.append(" " + ".Target".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(target);
		}
		//Level 1 key
		if(setKeys.get("Level"))
		{
			cmdString.append(" " + ".Level".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(level);
		}
		//Level 1 key
		if(setKeys.get("Choice"))
		{
			cmdString.append(" " + ".Choice".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(choice);
		}
		
		
		return cmdString.toString();
	}


    @Override
	public void FromString(String inputString) 
	{
		// Nodes come from the text before the first comma, split at each dot. A key absent from
		// them leaves its field and flag as they were, since nothing here resets a flag.
		String[] nodes = inputString.split(",")[0].split("\\.");
	    String value;
	    //Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "Option");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    option = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short", "");
		    setKeys.put("Option", true);	    		    
		}
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "Target");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    target = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short","");
		    setKeys.put("Target", true);
		}		
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "Level");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    level = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short","");
		    setKeys.put("Level", true);
		}	
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "Choice");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    choice = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short","");
		    setKeys.put("Choice", true);
		}		
	}

}
