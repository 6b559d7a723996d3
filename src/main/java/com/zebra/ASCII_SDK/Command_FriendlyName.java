/*
 * Builds and parses the cmfriendlyname command text, which either sets the reader's name or asks
 * for it. setFriendlyName and FromString store the name and mark it present in a flag map.
 * ToString reads that flag to choose between the set form, which carries the name, and the bare
 * get form.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: cmfriendlyname
 * 
 * Sets or gets reader friendly name
 *
 */
public class Command_FriendlyName extends Command {
	/** This command's name (lowercase) */
	public static final String commandName = "cmfriendlyname";
	

	/**
	 * Records which optional parameters were supplied. ToString unboxes the flag, so the
	 * constructor must put the key first.
	 */
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
	
	/** Reader friendly name */
	private String friendlyName;
	
	public String getFriendlyName() {
		return this.friendlyName;
	}
	
	//Defaults
	public Command_FriendlyName()
	{
		_paramPresentDict.put("friendlyName", false);
	}
	
	public void setFriendlyName(String friendlyName) {
		_paramPresentDict.put("friendlyName", true);
		this.friendlyName = friendlyName;
	}
	
	
	 public COMMAND_TYPE getCommandType()
		{
			return COMMAND_TYPE.NON_CONFIG;
		}

	    @Override
		public String ToString() {
			StringBuilder sb = new StringBuilder();
			sb.append(commandName.toLowerCase(Locale.ENGLISH));
			
			// With the name Dock1 set, the output is "cmfriendlyname .sn Dock1"; with no name it
			// is "cmfriendlyname .gn ".
			if (_paramPresentDict.get("friendlyName")) {
					sb.append(" " + ".sn".toLowerCase(Locale.ENGLISH) + " ");
					sb.append(friendlyName);		
			
			} else
			{
				sb.append(" " + ".gn".toLowerCase(Locale.ENGLISH) + " ");
			}				
			return sb.toString();
		}		
		
		@Override
		public void FromString(String str) {
			// Only the text before the first comma is parsed, split on dots into nodes.
			String cmd_part = str.split(",")[0];
			String[] cmd_parts = cmd_part.split("\\.");	
			
			String val = null;							

			val = ASCIIUtil.GetNodeValue(cmd_parts, "set" + commandName );
			
			if (!ASCIIUtil.isNullOrBlank(val)) {
				_paramPresentDict.put("friendlyName", true);
				friendlyName = val;					
			}
			
			// A get node overwrites the name but leaves the present flag as it was.
			val = ASCIIUtil.GetNodeValue(cmd_parts, "get" + commandName );
			
			if (!ASCIIUtil.isNullOrBlank(val)) {
				this.friendlyName = val;					
			}
		}

}
