/*
 * Produces the parameterless getversion command text, lowercased with the English locale.
 * FromString splits the input before any comma on dots and keeps no value, so the object stays as
 * constructed.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: GetVersion
 * 
 * Returns reader’s version information
 *
 */
public class Command_GetVersion extends Command {
	/** This command's name */
	public static final String commandName = "GetVersion";
	
	 public COMMAND_TYPE getCommandType()
		{
			return COMMAND_TYPE.NON_CONFIG;
		}

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
	
	    @Override
		public String ToString() {
			StringBuilder sb = new StringBuilder();
			sb.append(commandName.toLowerCase(Locale.ENGLISH));
									
			return sb.toString();
		}		
		
		@Override
		public void FromString(String str) {
			String cmd_part = str.split(",")[0];
			String[] cmd_parts = cmd_part.split("\\.");	
			
			String val = null;							
			
			

		}

}
