/*
 * Builds and parses the getregion command text with an optional region argument. setregion and
 * FromString store the region and mark it present. ToString appends ".region" and the value only
 * when it is marked. For example, region US gives "getregion .region US".
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: GetRegion
 * 
 * Returns configured region, and supported region, and the region code  
 *
 */
public class Command_GetRegion extends Command {
	/** This command's name */
	public static final String commandName = "GetRegion";
	
	 public COMMAND_TYPE getCommandType()
		{
			return COMMAND_TYPE.NON_CONFIG;
		}

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
	
	private String region;
	
	//Defaults
	public Command_GetRegion()
	{
		_paramPresentDict.put("region", false);
	}
	
	public String getregion() {
		return this.region;
	}
		
	public void setregion(String region) {
		_paramPresentDict.put("region", true);
		this.region = region;
	}	
	
	    @Override
		public String ToString() {
			StringBuilder sb = new StringBuilder();
			sb.append(commandName.toLowerCase(Locale.ENGLISH));
			
			// Comparing the Boolean to true unboxes it, so the region key must stay in the map
			// that the constructor fills.
			if (_paramPresentDict.get("region") == true) {
					sb.append(" " + ".region".toLowerCase(Locale.ENGLISH) + " ");
					sb.append(this.region);				
			}
										
			return sb.toString();
		}		
		
		@Override
		public void FromString(String str) {
			String cmd_part = str.split(",")[0];
			String[] cmd_parts = cmd_part.split("\\.");	
			
			String val = null;							
			
			

			// A missing or blank region node leaves the current region and its flag untouched, so
			// a blank value never clears an earlier setregion.
			val = ASCIIUtil.GetNodeValue(cmd_parts, "region");
			if (!ASCIIUtil.isNullOrBlank(val)) {
					 this.region = val;
					_paramPresentDict.put("region", true);
			}
			
		}
}
