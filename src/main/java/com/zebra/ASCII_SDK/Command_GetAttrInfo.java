/*
 * Builds and parses the getattrinfo command, which asks for one attribute by number. setattnum and
 * FromString store the number and mark it present. ToString appends it only when it is marked, so
 * a fresh object produces the bare "getattrinfo". getCommandType reports a dedicated type instead
 * of NON_CONFIG.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: GetAttrInfo
 * 
 * Returns an attribute value given an attribute id/num
 *
 */
public class Command_GetAttrInfo extends Command {
	/** This command's name */
	public static final String commandName = "GetAttrInfo";
	
	 public COMMAND_TYPE getCommandType()
		{
			return COMMAND_TYPE.COMMAND_GETATTRINFO;
		}

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	/**  
	 * Identifies the attribute number
	 */
	private int attnum;
	
	//Defaults
	public Command_GetAttrInfo()
	{
		_paramPresentDict.put("attnum", false);
	}
	
	public int getattnum() {
		return this.attnum;
	}
		
	public void setattnum(int attnum) {
		_paramPresentDict.put("attnum", true);
		this.attnum = attnum;
	}		
	
	    @Override
		public String ToString() {
			StringBuilder sb = new StringBuilder();
			sb.append(commandName.toLowerCase(Locale.ENGLISH));
			
			// With attnum set to 5, the output is "getattrinfo .attnum 5".
			if (_paramPresentDict.get("attnum")) {
					sb.append(" " + ".attnum".toLowerCase(Locale.ENGLISH) + " ");
					sb.append(this.attnum);				
			}
										
			return sb.toString();
		}		
		
		@Override
		public void FromString(String str) {
			String cmd_part = str.split(",")[0];
			String[] cmd_parts = cmd_part.split("\\.");	
			
			String val = null;							
			
			

			// The value is looked up by the attnum node among the dot-separated parts. A missing
			// or blank value leaves both the number and its flag untouched.
			val = ASCIIUtil.GetNodeValue(cmd_parts, "attnum");
			if (!ASCIIUtil.isNullOrBlank(val)) {
					// The parsed result is cast to int before it is stored.
					this.attnum = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
					_paramPresentDict.put("attnum", true);
			}
			
		}
}
