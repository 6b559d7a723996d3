/*
 * Represents a stop-trigger command as a set of optional fields, each paired with a mark in a
 * presence map. Setters and FromString set these marks. ToString writes the lowercased command
 * name, then, in a fixed order, a lowercased ".name" token for each marked flag that is true. It
 * also writes a token for each marked count, timeout or trigger type, followed by its value.
 * FromString reads the dot-separated nodes before the first comma; it sets flags by whether a node
 * is present and numeric fields by a node's value, both through ASCIIUtil.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStopTrigger extends Command
{
	public static final String commandName = "SetStopTrigger";
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETSTOPTRIGGER;
	}	
	
	/**
	 * Mixed spellings such as "EnableStopOntagcount" and "enableStopOnAccessCount" are the actual
	 * keys. Every use must repeat them exactly, since HashMap lookups are case-sensitive and a key
	 * not seeded in the constructor would make presence.get return null in ToString.
	 */
	private Map<String, Boolean> presence;
	
	public Command_SetStopTrigger()
	{
		presence = new HashMap<String, Boolean>();
		presence.put("StopOnHandHeldTrigger", false);
		presence.put("IgnoreHandHeldTrigger", false);
		presence.put("TriggerType", false);
		presence.put("EnableStopOntagcount", false);
		presence.put("DisableStopOntagcount", false);
		presence.put("StopTagCount", false);
		presence.put("EnableStopOnTimeout", false);
		presence.put("DisableStopOnTimeout", false);
		presence.put("StopTimeout", false);
		presence.put("EnableStopOnInventoryCount", false);
		presence.put("DisableStoponInventoryCount", false);
		presence.put("StopInventoryCount", false);
		presence.put("enableStopOnAccessCount", false);
		presence.put("DisableStopOnAccessCount", false);
		presence.put("StopAccessCount", false);

	}
	
	/**
	 * Each field below is paired with a setter that records its presence mark; the getters only
	 * read the field.
	 */
	private boolean stopOnHandHeldTrigger;
	public boolean getStopOnHandHeldTrigger()
	{
		return stopOnHandHeldTrigger;
	}
	/**
	 * A setter called with false still marks its field present. For flags this matters only
	 * through the value check in ToString, but any count or timeout that has been set is always
	 * written.
	 */
	public void setStopOnHandHeldTrigger(boolean value)
	{
		presence.put("StopOnHandHeldTrigger", true);
		stopOnHandHeldTrigger = value;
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
	
	/**
	 * Enable and disable flags of a pair are independent; nothing stops both from being true, and
	 * then both tokens are written.
	 */
	private boolean enableStopOnTagCount;
	public boolean getEnableStopOntagcount()
	{
		return enableStopOnTagCount;
	}
	public void setEnableStopOntagcount(boolean value)
	{
		presence.put("EnableStopOntagcount", true);
		enableStopOnTagCount = value;
	}
	
	private boolean disableStopOnTagCount;
	public boolean getDisableStopOntagcount()
	{
		return disableStopOnTagCount;
	}
	public void setDisableStopOntagcount(boolean value)
	{
		presence.put("DisableStopOntagcount", true);
		disableStopOnTagCount = value;
	}
	
	private long stopTagCount;
	public long getStopTagCount()
	{
		return stopTagCount;
	}
	public void setStopTagCount(long value)
	{
		presence.put("StopTagCount", true);
		stopTagCount = value;
	}
	
	private boolean enableStopOnTimeout;
	public boolean getEnableStopOnTimeout()
	{
		return enableStopOnTimeout;
	}
	public void setEnableStopOnTimeout(boolean value)
	{
		presence.put("EnableStopOnTimeout", true);
		enableStopOnTimeout = value;
	}
	
	private boolean disableStopOnTimeout;
	public boolean getDisableStopOnTimeout()
	{
		return disableStopOnTimeout;
	}
	public void setDisableStopOnTimeout(boolean value)
	{
		presence.put("DisableStopOnTimeout", true);
		disableStopOnTimeout = value;
	}
	
	private long stopTimeout;
	public long getStopTimeout()
	{
		return stopTimeout;
	}
	public void setStopTimeout(long value)
	{
		presence.put("StopTimeout", true);
		stopTimeout = value;
	}
	
	private boolean enableStopOnInventoryCount;
	public boolean getEnableStopOnInventoryCount()
	{
		return enableStopOnInventoryCount;
	}
	public void setEnableStopOnInventoryCount(boolean value)
	{
		presence.put("EnableStopOnInventoryCount", true);
		enableStopOnInventoryCount = value;
	}
	
	private boolean disableStopOnInventoryCount;
	public boolean getDisableStoponInventoryCount()
	{
		return disableStopOnInventoryCount;
	}
	public void setDisableStoponInventoryCount(boolean value)
	{
		presence.put("DisableStoponInventoryCount", true);
		disableStopOnInventoryCount = value;
	}
	
	private long stopInventoryCount;
	public long getStopInventoryCount()
	{
		return stopInventoryCount;
	}
	public void setStopInventoryCount(long value)
	{
		presence.put("StopInventoryCount", true);
		stopInventoryCount = value;
	}
	
	private boolean enableStopOnAccessCount;
	public boolean getenableStopOnAccessCount()
	{
		return enableStopOnAccessCount;
	}
	public void setenableStopOnAccessCount(boolean value)
	{
		presence.put("enableStopOnAccessCount", true);
		enableStopOnAccessCount = value;
	}
	
	private boolean disableStopOnAccessCount;
	public boolean getDisableStopOnAccessCount()
	{
		return disableStopOnAccessCount;
	}
	public void setDisableStopOnAccessCount(boolean value)
	{
		presence.put("DisableStopOnAccessCount", true);
		disableStopOnAccessCount = value;
	}
	
	/**
	 * This count is an int, unlike the other counts, which are long; FromString parses it with the
	 * "int" type name to match.
	 */
	private int stopAccessCount;
	public int getStopAccessCount()
	{
		return stopAccessCount;
	}
	public void setStopAccessCount(int value)
	{
		presence.put("StopAccessCount", true);
		stopAccessCount = value;
	}
	
	@Override
	public String ToString()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(commandName.toLowerCase(Locale.ENGLISH));
		// Tokens come out in this fixed order whatever order the setters were called in. For
		// example, setStopTimeout(500) followed by setStopOnHandHeldTrigger(true) yields
		// "setstoptrigger .stoponhandheldtrigger .stoptimeout 500".
		if(presence.get("StopOnHandHeldTrigger") && stopOnHandHeldTrigger==true)

		{
			// Names are lowercased on output, so the mixed case of the key strings never reaches
			// the text.
			strBuilder.append(new StringBuilder(" ").append(".StopOnHandHeldTrigger".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("IgnoreHandHeldTrigger") && ignoreHandHeldTrigger==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".IgnoreHandHeldTrigger".toLowerCase(Locale.ENGLISH)).toString());
		}
		// TriggerType is written whenever it is marked, so a marked triggerType must be non-null
		// for getEnumValue to be called.
		if(presence.get("TriggerType"))

		{
			strBuilder.append(new StringBuilder(" ").append(".TriggerType".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(triggerType.getEnumValue());
		}
		if(presence.get("EnableStopOntagcount") && enableStopOnTagCount==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".EnableStopOntagcount".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("DisableStopOntagcount") && disableStopOnTagCount==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".DisableStopOntagcount".toLowerCase(Locale.ENGLISH)).toString());
		}
		// Count and timeout tokens carry their number after a space and appear even when the
		// number is zero, as in " .stoptagcount 0".
		if(presence.get("StopTagCount"))

		{
			strBuilder.append(new StringBuilder(" ").append(".StopTagCount".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(stopTagCount);
		}
		if(presence.get("EnableStopOnTimeout") && enableStopOnTimeout==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".EnableStopOnTimeout".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("DisableStopOnTimeout") && disableStopOnTimeout==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".DisableStopOnTimeout".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("StopTimeout"))

		{
			strBuilder.append(new StringBuilder(" ").append(".StopTimeout".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(stopTimeout);
		}
		if(presence.get("EnableStopOnInventoryCount") && enableStopOnInventoryCount==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".EnableStopOnInventoryCount".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("DisableStoponInventoryCount") && disableStopOnInventoryCount==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".DisableStoponInventoryCount".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("StopInventoryCount"))

		{
			strBuilder.append(new StringBuilder(" ").append(".StopInventoryCount".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(stopInventoryCount);
		}
		if(presence.get("enableStopOnAccessCount") && enableStopOnAccessCount==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".enableStopOnAccessCount".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("DisableStopOnAccessCount") && disableStopOnAccessCount==true)

		{
			strBuilder.append(new StringBuilder(" ").append(".DisableStopOnAccessCount".toLowerCase(Locale.ENGLISH)).toString());
		}
		if(presence.get("StopAccessCount"))

		{
			strBuilder.append(new StringBuilder(" ").append(".StopAccessCount".toLowerCase(Locale.ENGLISH)).append(" ").toString());
			strBuilder.append(stopAccessCount);
		}

		return strBuilder.toString();
	}
	
	@Override
	public void FromString(String cmdString)
	{		
		// Only the part before the first comma is read, and it is split on dots into the nodes
		// searched below.
		String[] items = cmdString.split(",");
		String[] nodes = items[0].split("\\.");


		// Each flag is recomputed from the nodes on every call. If the node is present, both the
		// field and the mark are set; if it is absent, only the field is cleared, so a mark from
		// an earlier call or setter survives.
		if(ASCIIUtil.IsNodePresent(nodes, "StopOnHandHeldTrigger"))
		{
			presence.put("StopOnHandHeldTrigger", true);
			stopOnHandHeldTrigger = true;
		}
		else
		{
			stopOnHandHeldTrigger = false;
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
		// A value node changes its field only when a non-blank value is found; otherwise the
		// previous value and mark stay as they were.
		val = ASCIIUtil.GetNodeValue(nodes, "TriggerType");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			triggerType = ENUM_TRIGGER_ID.getEnum(val);
			presence.put("TriggerType", true);
		}

		if(ASCIIUtil.IsNodePresent(nodes, "EnableStopOntagcount"))
		{
			presence.put("EnableStopOntagcount", true);
			enableStopOnTagCount = true;
		}
		else
		{
			enableStopOnTagCount = false;
		}

		if(ASCIIUtil.IsNodePresent(nodes, "DisableStopOntagcount"))
		{
			presence.put("DisableStopOntagcount", true);
			disableStopOnTagCount = true;
		}
		else
		{
			disableStopOnTagCount = false;
		}

		val = ASCIIUtil.GetNodeValue(nodes, "StopTagCount");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			// The parsed result is cast to long to match the field type.
			stopTagCount = (long)ASCIIUtil.ParseValueTypeFromString(val, "long","");
			presence.put("StopTagCount", true);
		}

		if(ASCIIUtil.IsNodePresent(nodes, "EnableStopOnTimeout"))
		{
			presence.put("EnableStopOnTimeout", true);
			enableStopOnTimeout = true;
		}
		else
		{
			enableStopOnTimeout = false;
		}

		if(ASCIIUtil.IsNodePresent(nodes, "DisableStopOnTimeout"))
		{
			presence.put("DisableStopOnTimeout", true);
			disableStopOnTimeout = true;
		}
		else
		{
			disableStopOnTimeout = false;
		}

		val = ASCIIUtil.GetNodeValue(nodes, "StopTimeout");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			stopTimeout = (long)ASCIIUtil.ParseValueTypeFromString(val, "long","");
			presence.put("StopTimeout", true);
		}

		if(ASCIIUtil.IsNodePresent(nodes, "EnableStopOnInventoryCount"))
		{
			presence.put("EnableStopOnInventoryCount", true);
			enableStopOnInventoryCount = true;
		}
		else
		{
			enableStopOnInventoryCount = false;
		}

		if(ASCIIUtil.IsNodePresent(nodes, "DisableStoponInventoryCount"))
		{
			presence.put("DisableStoponInventoryCount", true);
			disableStopOnInventoryCount = true;
		}
		else
		{
			disableStopOnInventoryCount = false;
		}

		val = ASCIIUtil.GetNodeValue(nodes, "StopInventoryCount");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			stopInventoryCount = (long)ASCIIUtil.ParseValueTypeFromString(val, "long","");
			presence.put("StopInventoryCount", true);
		}

		// The name searched for starts lowercase here, matching this flag's key and setter names.
		if(ASCIIUtil.IsNodePresent(nodes, "enableStopOnAccessCount"))
		{
			presence.put("enableStopOnAccessCount", true);
			enableStopOnAccessCount = true;
		}
		else
		{
			enableStopOnAccessCount = false;
		}

		if(ASCIIUtil.IsNodePresent(nodes, "DisableStopOnAccessCount"))
		{
			presence.put("DisableStopOnAccessCount", true);
			disableStopOnAccessCount = true;
		}
		else
		{
			disableStopOnAccessCount = false;
		}

		val = ASCIIUtil.GetNodeValue(nodes, "StopAccessCount");
		if(ASCIIUtil.isNullOrBlank(val) == false)
		{
			// Parsed with "int" and cast to int to match the int field.
			stopAccessCount = (int)ASCIIUtil.ParseValueTypeFromString(val, "int","");
			presence.put("StopAccessCount", true);
		}

	}
}
