/*
 * Builds and parses a SimulateInventory command that holds three optional numbers, version, mode
 * and read rate, each tracked by a presence mark. ToString appends " .name value" for each marked
 * field in that order, so setversion((short)1) with setreadrate(100) gives "simulateinventory
 * .version 1 .readrate 100". FromString fills the fields from non-blank node values found before
 * the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SimulateInventory extends Command
{
	public static final String commandName = "SimulateInventory";
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		// Reported as NON_CONFIG rather than as a type of its own like the other commands here.
		return COMMAND_TYPE.NON_CONFIG;
	}	
	
	/**
	 * The keys here are lowercase, unlike the capitalised keys of the trigger commands, and must
	 * match the setters and ToString exactly.
	 */
	private Map<String, Boolean> presence;
	
	public Command_SimulateInventory()
	{
		presence = new HashMap<String, Boolean>();
		presence.put("version", false);
		presence.put("mode", false);
		presence.put("readrate", false);

	}
	
	private short version;
	public short getversion()
	{
		return version;
	}
	public void setversion(short value)
	{
		presence.put("version", true);
		version = value;
	}
	
	private short mode;
	public short getmode()
	{
		return mode;
	}
	public void setmode(short value)
	{
		presence.put("mode", true);
		mode = value;
	}
	
	private int readRate;
	public int getreadrate()
	{
		return readRate;
	}
	public void setreadrate(int value)
	{
		presence.put("readrate", true);
		readRate = value;
	}
	
	@Override
	public String ToString()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(commandName.toLowerCase(Locale.ENGLISH));
		// Any marked field is written, zero included, since this command has no flag tokens.
		if(presence.get("version"))

		{
			strBuilder.append(new StringBuilder(" ").append(".version".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(version);
		}
		if(presence.get("mode"))

		{
			strBuilder.append(new StringBuilder(" ").append(".mode".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(mode);
		}
		if(presence.get("readrate"))

		{
			strBuilder.append(new StringBuilder(" ").append(".readrate".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(readRate);
		}

		return strBuilder.toString();
	}
	
	@Override
	public void FromString(String cmdString)
	{		
		String[] items = cmdString.split(",");
		String[] nodes = items[0].split("\\.");


		String val = "";
		val = ASCIIUtil.GetNodeValue(nodes, "version");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			// A missing or blank node leaves the field and its mark unchanged; a value found is
			// parsed with the "short" type name to fit the short field.
			version = (short)ASCIIUtil.ParseValueTypeFromString(val, "short","");
			presence.put("version", true);
		}

		val = ASCIIUtil.GetNodeValue(nodes, "mode");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			mode = (short)ASCIIUtil.ParseValueTypeFromString(val, "short","");
			presence.put("mode", true);
		}

		val = ASCIIUtil.GetNodeValue(nodes, "readrate");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			readRate = (int)ASCIIUtil.ParseValueTypeFromString(val, "int","");
			presence.put("readrate", true);
		}

	}
}
