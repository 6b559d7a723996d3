/*
 * Produces the getsupportedlinkprofiles command text. It has no parameters, so ToString emits only
 * the lowercased name. FromString splits the part before the first comma on dots but assigns
 * nothing, and the command is typed NON_CONFIG.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: GetSupportedLinkprofiles
 * 
 * Returns supported Link profiles for a configured region, and country of operation
 *
 */
public class Command_GetSupportedLinkprofiles extends Command {
	/** This command's name */
	public static final String commandName = "GetSupportedLinkprofiles";
	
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
