/*
 * Represents a start-trigger command as a set of optional fields, each paired with a mark in a
 * presence map. Setters and FromString set these marks. ToString writes the lowercased command
 * name, then a lowercased ".name" token for each marked flag that is true, and for TriggerType and
 * StartDelay the token followed by the value. FromString reads only the dot-separated nodes before
 * the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStartTrigger extends Command
{
	public static final String commandName = "SetStartTrigger";
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETSTARTTRIGGER;
	}	
	
	/**
	 * Keys here must match, letter for letter, the strings used by the setters, ToString and
	 * FromString. Each key is seeded false so that every lookup in ToString finds a value to
	 * unbox.
	 */
	private Map<String, Boolean> presence;
	
	public Command_SetStartTrigger()
	{
		presence = new HashMap<String, Boolean>();
		presence.put("StartOnHandHeldTrigger", false);
		presence.put("IgnoreHandHeldTrigger", false);
		presence.put("TriggerType", false);
		presence.put("StartDelay", false);
		presence.put("Repeat", false);
		presence.put("NoRepeat", false);

	}
	
	private boolean startOnHandHeldTrigger;
	public boolean getStartOnHandHeldTrigger()
	{
		return startOnHandHeldTrigger;
	}
	/**
	 * Setters mark presence even when given false, and nothing in the class clears a mark once it
	 * is set.
	 */
	public void setStartOnHandHeldTrigger(boolean value)
	{
		presence.put("StartOnHandHeldTrigger", true);
		startOnHandHeldTrigger = value;
	}
	
	private boolean ignoreHandHeldTrigger;
	public boolean getIgnoreHandHeldTrigger()
	{
		return ignoreHandHeldTrigger;
	}
	public void setIgnoreHandHeldTrigger(boolean value)
	{
		presence.put("IgnoreHandHeldTrigger", true);
		ignoreHandHeldTrigger = value;
	}
	
	private ENUM_TRIGGER_ID triggerType;
	public ENUM_TRIGGER_ID getTriggerType()
	{
		return triggerType;
	}
	public void setTriggerType(ENUM_TRIGGER_ID value)
	{
		presence.put("TriggerType", true);
		triggerType = value;
	}
	
	private long startDelay;
	public long getStartDelay()
	{
		return startDelay;
	}
	public void setStartDelay(long value)
	{
		presence.put("StartDelay", true);
		startDelay = value;
	}
	
	private boolean repeat;
	public boolean getRepeat()
	{
		return repeat;
	}
	public void setRepeat(boolean value)
	{
		presence.put("Repeat", true);
		repeat = value;
	}
	
	private boolean noRepeat;
	public boolean getNoRepeat()
	{
		return noRepeat;
	}
	public void setNoRepeat(boolean value)
	{
		presence.put("NoRepeat", true);
		noRepeat = value;
	}
	
	@Override
	public String ToString()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(commandName.toLowerCase(Locale.ENGLISH));
		// A flag token needs both a presence mark and a true value, so setRepeat(false) is marked
		// present yet writes nothing.
		if(presence.get("StartOnHandHeldTrigger") && startOnHandHeldTrigger==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".StartOnHandHeldTrigger".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("IgnoreHandHeldTrigger") && ignoreHandHeldTrigger==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".IgnoreHandHeldTrigger".toLowerCase(Locale.ENGLISH)).toString());
		}
		// Value tokens are written whenever they are marked, whatever the value, so
		// setStartDelay(0) appends " .startdelay 0". A marked triggerType must be non-null,
		// because getEnumValue is called on it.
		if(presence.get("TriggerType"))

		{
			strBuilder.append(new StringBuilder(" ").append(".TriggerType".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(triggerType.getEnumValue());
		}
		if(presence.get("StartDelay"))

		{
			strBuilder.append(new StringBuilder(" ").append(".StartDelay".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(startDelay);
		}
		if(presence.get("Repeat") && repeat==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".Repeat".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("NoRepeat") && noRepeat==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".NoRepeat".toLowerCase(Locale.ENGLISH)).toString());
		}

		return strBuilder.toString();
	}
	
	@Override
	public void FromString(String cmdString)
	{		
		// Only the text before the first comma is examined; for example, "a.b,c" gives the nodes
		// "a" and "b".
		String[] items = cmdString.split(",");
		String[] nodes = items[0].split("\\.");


		if(ASCIIUtil.IsNodePresent(nodes, "StartOnHandHeldTrigger"))
		{
			presence.put("StartOnHandHeldTrigger", true);
			startOnHandHeldTrigger = true;
		}
		else
		{
			// An absent flag clears the field but leaves its presence mark as it was.
			startOnHandHeldTrigger = false;
		}

		if(ASCIIUtil.IsNodePresent(nodes, "IgnoreHandHeldTrigger"))
		{
			presence.put("IgnoreHandHeldTrigger", true);
			ignoreHandHeldTrigger = true;
		}
		else
		{
			ignoreHandHeldTrigger = false;
		}
		
		String val = "";
		val = ASCIIUtil.GetNodeValue(nodes, "TriggerType");
		// A missing or blank value leaves both the field and its mark unchanged.
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			triggerType = ENUM_TRIGGER_ID.getEnum(val);
			presence.put("TriggerType", true);
		}

		val = ASCIIUtil.GetNodeValue(nodes, "StartDelay");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			// The parsed result is cast to long to fit the field.
			startDelay = (long)ASCIIUtil.ParseValueTypeFromString(val, "long","");
			presence.put("StartDelay", true);
		}

		if(ASCIIUtil.IsNodePresent(nodes, "Repeat"))
		{
			presence.put("Repeat", true);
			repeat = true;
		}
		else
		{
			repeat = false;
		}

		if(ASCIIUtil.IsNodePresent(nodes, "NoRepeat"))
		{
			presence.put("NoRepeat", true);
			noRepeat = true;
		}
		else
		{
			noRepeat = false;
		}

	}
}
