/*
 * Carries the new password, its re-entry and the old password for the admpassword command. Each
 * setter marks its key in presentFlags. ToString appends only the marked parts, in the order
 * password, reenter, oldpassword. FromString reads the same three nodes from the part before the
 * first comma. The strings are written exactly as given, with no encoding.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admpassword extends Command
{
	private Map<String, Boolean> presentFlags;
	public static final String commandName = "admpassword"; 
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_ADMPASSWORD;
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
	
	private String reEnter;
	public String getReEnter()
	{
		return reEnter;
	}
	public void setReEnter(String value)
	{
		presentFlags.put("ReEnter", true);
		this.reEnter = value;
	}
	
	private String oldPassword;
	public String getOldPassword()
	{
		return oldPassword;
	}
	public void setOldPassword(String value)
	{
		presentFlags.put("OldPassword", true);
		this.oldPassword = value;
	}

	/**
	 * Every key starts as false, so ToString finds an entry for each part.
	 */
	public Command_admpassword()
	{
		presentFlags = new HashMap<String, Boolean>();
		presentFlags.put("Password", false);
		presentFlags.put("ReEnter", false);
		presentFlags.put("OldPassword", false);
	}
	
	@Override
	public String ToString()
	{
		StringBuilder sbd = new StringBuilder();
		sbd.append(commandName.toLowerCase(Locale.ENGLISH));
		
		// Example: with only the password "new1" and the old password "old0" set, the result is
		// "admpassword .password new1 .oldpassword old0".
		if(presentFlags.get("Password").booleanValue() == true)
		{
			String tempCmdName = ".Password"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(password);
		}
		if(presentFlags.get("ReEnter").booleanValue() == true)
		{
			String tempCmdName = ".ReEnter"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(reEnter);
		}
		if(presentFlags.get("OldPassword").booleanValue() == true)
		{
			String tempCmdName = ".OldPassword"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(oldPassword);
		}
		return sbd.toString();		
	}
	
	@Override
	public void FromString(String cmdStr) 
	{
		// Only text before the first comma is searched. A node that is absent or blank leaves its
		// field and flag unchanged.
		String[]cmdParts = cmdStr.split(",");		
		String[] nodes = cmdParts[0].split("\\.");
		String value = null;
		
		value = ASCIIUtil.GetNodeValue(nodes, "Password");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.password = value;
			presentFlags.put("Password", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "ReEnter");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.reEnter = value;
			presentFlags.put("ReEnter", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "OldPassword");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.oldPassword = value;
			presentFlags.put("OldPassword", true);
		}
	}
	
}
