/*
 * Models the power-off command with two optional switches, Sled and Radio. ToString writes
 * "poweroff" and adds ".sled" and ".radio" only for switches that are both flagged and true, so
 * setSled(true) alone gives "poweroff .sled". FromString sets each switch from whether its name
 * appears before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_PowerOff extends Command
{
	@Override
	public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

	public static final String commandName = "PowerOff";
								
	private boolean Sled;

	private boolean Radio;

	private Map<String, java.lang.Boolean> _paramPresentDict = new HashMap<String, java.lang.Boolean>();
	
	public Command_PowerOff() 
	{
		_paramPresentDict.put("Sled",false);
		_paramPresentDict.put("Radio",false);
	}

	
	public boolean getSled(){ return Sled; } 
	public void setSled(boolean value) { _paramPresentDict.put("Sled",true); this.Sled = value; } 
	
	
	public boolean getRadio(){ return Radio; } 
	public void setRadio(boolean value) { _paramPresentDict.put("Radio",true); this.Radio = value; } 
	
	
	@Override
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(commandName.toLowerCase(Locale.ENGLISH));

		// setSled(false) flags the switch but still writes nothing; only a true value appears in
		// the output.
		if (_paramPresentDict.get("Sled") && Sled)
			sb.append(" " + "." + ("Sled").toLowerCase(Locale.ENGLISH));

		if (_paramPresentDict.get("Radio") && Radio)
			sb.append(" " + "." + ("Radio").toLowerCase(Locale.ENGLISH));
		return sb.toString();
		
	}
	
	@Override
	public void FromString(String str)
	{
		String val = null;
		String[] parameters = str.split(",")[0].split("\\.");
	
		// An absent name sets the switch false without clearing its flag, which ToString then
		// treats as absent.
		if (ASCIIUtil.IsNodePresent(parameters, "Sled"))
		{
			_paramPresentDict.put("Sled",true);
			Sled = true;
		}
		else
			Sled = false;
		if (ASCIIUtil.IsNodePresent(parameters, "Radio"))
		{
			_paramPresentDict.put("Radio",true);
			Radio = true;
		}
		else
			Radio = false;
		
	}
	
}
