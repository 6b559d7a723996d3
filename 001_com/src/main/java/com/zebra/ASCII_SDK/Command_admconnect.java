/*
 * Holds the optional password of the admconnect command. ToString writes "admconnect" and adds
 * ".password <value>" only after a password was set. FromString reads the password back from the
 * part before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admconnect extends Command 
{
	
private Map<String, Boolean> presentFlags;
	public static final String commandName = "admconnect"; 
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_ADMCONNECT;
	}
	
	
	private String password;
	public String getPassword()
	{
		return password;
	}
	public void setPassword(String value)
	{
		presentFlags.put("Password", true);
		this.password = value;
	}
	
	
	public Command_admconnect()
	{
		presentFlags = new HashMap<String, Boolean>();
		presentFlags.put("Password", false);
		
	}
	
	@Override
	public String ToString()
	{
		StringBuilder sbd = new StringBuilder();
		sbd.append(commandName.toLowerCase(Locale.ENGLISH));
		
		// Example: after setPassword("abc") the result is "admconnect .password abc".
		if(presentFlags.get("Password").booleanValue() == true)
		{
			String tempCmdName = ".Password"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(password);
		}
		return sbd.toString();		
	}
	
	@Override
	public void FromString(String cmdStr) 
	{
		String[]cmdParts = cmdStr.split(",");		
		String[] nodes = cmdParts[0].split("\\.");
		String value = null;
		
		value = ASCIIUtil.GetNodeValue(nodes, "Password");
		// A missing or blank value leaves the password and its flag unchanged.
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.password = value;
			presentFlags.put("Password", true);
		}
	}
	
	
}
