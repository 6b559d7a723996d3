/*
 * Produces the gettags command text from the lowercased name alone. getCommandType reports its
 * dedicated COMMAND_GETTAGS type. FromString splits its input but stores nothing from it.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: GetTags
 * 
 * Returns tag data and metadata received
 *
 */
public class Command_GetTags extends Command {
	/** This command's name */
	public static final String commandName = "GetTags";
	
	 public COMMAND_TYPE getCommandType()
		{
			return COMMAND_TYPE.COMMAND_GETTAGS;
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
