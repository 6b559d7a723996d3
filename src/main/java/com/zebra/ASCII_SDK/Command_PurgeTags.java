/*
 * Models the purge-tags command, which carries no parameters. ToString always returns just the
 * lower-cased name "purgetags", and the command type is reported as NON_CONFIG.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_PurgeTags extends Command
{
	@Override
	public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

	public static final String commandName = "PurgeTags";
													
	private Map<String, java.lang.Boolean>  _paramPresentDict = new HashMap<String, java.lang.Boolean>();
	
	@Override
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		
		// Lower-cased with the ENGLISH locale so that the output does not depend on the device
		// locale.
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		
		return sb.toString();
		
	}
	
	@Override
	public void FromString(String str)
	{
		String val = null;
		String[] parameters = str.split(",")[0].split("\\.");
		
	}
}
