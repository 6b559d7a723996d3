/*
 * Models the log command as an ASCII line with up to four optional short fields. Setters and
 * FromString mark a field present in a shared flag map. ToString then writes "log" followed by "
 * .name value" for each flagged field in the order option, target, level, choice; for example,
 * setLevel(3) alone yields "log .level 3".
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Log extends Command
{
	/**
	 * Grouped under NON_CONFIG, as the power-off and purge commands are, rather than having a type
	 * of its own.
	 */
	@Override
	public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

	public static final String commandName = "Log";
								
	private short Option;

	private short Target;

	private short Level;

	private short Choice;

	/**
	 * Seeded with all four keys in the constructor so that ToString can unbox each lookup without
	 * a NullPointerException.
	 */
	private Map<String, java.lang.Boolean> _paramPresentDict = new HashMap<String, java.lang.Boolean>();
	
	public Command_Log() 
	{
		_paramPresentDict.put("Option",false);
		_paramPresentDict.put("Target",false);
		_paramPresentDict.put("Level",false);
		_paramPresentDict.put("Choice",false);
	}

	
	public short getOption(){ return Option; } 
	public void setOption(short value) { _paramPresentDict.put("Option",true); this.Option = value; } 
	
	
	public short getTarget(){ return Target; } 
	public void setTarget(short value) { _paramPresentDict.put("Target",true); this.Target = value; } 
	
	
	public short getLevel(){ return Level; } 
	public void setLevel(short value) { _paramPresentDict.put("Level",true); this.Level = value; } 
	
	
	public short getChoice(){ return Choice; } 
	public void setChoice(short value) { _paramPresentDict.put("Choice",true); this.Choice = value; } 
	
	
	@Override
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(commandName.toLowerCase(Locale.ENGLISH));

		if (_paramPresentDict.get("Option"))
		{
			sb.append(" " + "." + ("Option").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(Option);
		}

		if (_paramPresentDict.get("Target"))
		{
			sb.append(" " + "." + ("Target").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(Target);
		}

		if (_paramPresentDict.get("Level"))
		{
			sb.append(" " + "." + ("Level").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(Level);
		}

		if (_paramPresentDict.get("Choice"))
		{
			sb.append(" " + "." + ("Choice").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(Choice);
		}
		return sb.toString();
		
	}
	
	@Override
	public void FromString(String str)
	{
		String val = null;
		// Only the text before the first comma is searched, in '.'-separated pieces. A field
		// absent there keeps its previous value and flag.
		String[] parameters = str.split(",")[0].split("\\.");
	
		val = ASCIIUtil.GetNodeValue(parameters,"Option");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			// Each value is parsed as a short with no format argument and then cast; the field is
			// flagged present only after the parse returns.
			Option = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("Option",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"Target");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			Target = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("Target",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"Level");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			Level = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("Level",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"Choice");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			Choice = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("Choice",true);
		}
		
	}
	
}
