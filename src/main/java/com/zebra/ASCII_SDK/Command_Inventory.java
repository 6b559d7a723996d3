/*
 * Builds and parses the inventory command by handing its options to two parameter objects.
 * ToString appends the text of ReportConfig and then AccessConfig after the name, skipping either
 * one if it is null. FromString replaces both with new objects and passes each the whole input
 * string.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: Inventory
 * 
 * Initiates the inventory sequence
 *
 */
public class Command_Inventory extends Command {
	/** This command's name */
	public static final String commandName = "Inventory";
	
	 public COMMAND_TYPE getCommandType()
		{
			return COMMAND_TYPE.COMMAND_INVENTORY;
		}

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	public Param_ReportConfig ReportConfig;
	
	public Param_AccessConfig AccessConfig;
	
	
    @Override
	public String ToString() {
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		
		// Each parameter object's ToString is appended directly after the name, with no separator
		// added here.
		if(null != ReportConfig)
										sb.append(ReportConfig.ToString());
		
		if(null != AccessConfig)
			sb.append(AccessConfig.ToString());
										
		return sb.toString();
	}		
	
	@Override
	public void FromString(String str) {
		String cmd_part = str.split(",")[0];
		String[] cmd_parts = cmd_part.split("\\.");	
		
		String val = null;		

		// Parsing always creates fresh parameter objects, so any configuration assigned before
		// FromString is discarded.
		ReportConfig = new Param_ReportConfig();
		
		ReportConfig.FromString(str);
		
		AccessConfig = new Param_AccessConfig();
		
		AccessConfig.FromString(str);
		

	}

}
