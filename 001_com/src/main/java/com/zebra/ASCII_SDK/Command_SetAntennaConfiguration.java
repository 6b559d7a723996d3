/*
 * Holds the antenna settings of a configuration command and converts them to and from text.
 * Setters and FromString store values and mark them in a flag map. ToString writes the lowercase
 * name, then ".power", ".linkprofileindex" and ".tari" with their values for each marked field,
 * followed by ".doselect" or ".noselect" as bare words. The two select words are written only when
 * flagged and true, so an option set to false vanishes from the output. FromString reads only the
 * text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetAntennaConfiguration extends Command
{
	public static final String commandName = "SetAntennaConfiguration";
	private short power;
	private short linkProfileIndex;
	private int tari;
	private boolean doSelect;
	private boolean noSelect;
	/**
	 * Keys start false and are switched on by setters or parsing; nothing here switches them back
	 * off.
	 */
	private Map<String, Boolean> paramsSet;
	public Command_SetAntennaConfiguration()
	{
		paramsSet = new HashMap<String, Boolean>();
		paramsSet.put("Power", false);
		paramsSet.put("LinkProfileIndex", false);
		paramsSet.put("Tari", false);
		paramsSet.put("DoSelect", false);
		paramsSet.put("NoSelect", false);
	}

	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION;
	}

    public short getPower()
    {
        return power;
    }

    public void setPower(short _power)
    {
	    paramsSet.put("Power", true);
        power = _power;
    }
    public short getLinkProfileIndex()
    {
        return linkProfileIndex;
    }

    public void setLinkProfileIndex(short _linkProfileIndex)
    {
	    paramsSet.put("LinkProfileIndex", true);
        linkProfileIndex = _linkProfileIndex;
    }
    public int getTari()
    {
        return tari;
    }

    public void setTari(int _tari)
    {
	    paramsSet.put("Tari", true);
        tari = _tari;
    }
    public boolean getDoSelect()
    {
        return doSelect;
    }

    /**
     * Recording the flag alone writes nothing; the word appears only if the value is also true.
     */
    public void setDoSelect(boolean _doSelect)
    {
	    paramsSet.put("DoSelect", true);
        doSelect = _doSelect;
    }
    public boolean getNoSelect()
    {
        return noSelect;
    }

    public void setNoSelect(boolean _noSelect)
    {
	    paramsSet.put("NoSelect", true);
        noSelect = _noSelect;
    }


	/**
	 * Example: setPower(270) then setDoSelect(true) gives "setantennaconfiguration .power 270
	 * .doselect". Both select words appear together if both are true.
	 */
	@Override
	public String ToString() {
		StringBuilder result = new StringBuilder();

		result.append(commandName.toLowerCase(Locale.ENGLISH));

		if (paramsSet.get("Power"))
		{
			result.append(" " + ".Power".toLowerCase(Locale.ENGLISH) + " ");
			result.append(power);
		}
		if (paramsSet.get("LinkProfileIndex"))
		{
			result.append(" " + ".LinkProfileIndex".toLowerCase(Locale.ENGLISH) + " ");
			result.append(linkProfileIndex);
		}
		if (paramsSet.get("Tari"))
		{
			result.append(" " + ".Tari".toLowerCase(Locale.ENGLISH) + " ");
			result.append(tari);
		}
		if (paramsSet.get("DoSelect") && doSelect)
		{
			result.append(" " + ".DoSelect".toLowerCase(Locale.ENGLISH));
		}
		if (paramsSet.get("NoSelect") && noSelect)
		{
			result.append(" " + ".NoSelect".toLowerCase(Locale.ENGLISH));
		}

		return result.toString();
	}

	@Override
	public void FromString(String commandString) {
		String temp;
		// Each lookup splits the same string again, so all lookups see the same array of
		// dot-separated nodes. A missing or blank value leaves the earlier value and flag
		// untouched.
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "Power");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			power = (short) ASCIIUtil.ParseValueTypeFromString(temp, "short", "");
			paramsSet.put("Power", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "LinkProfileIndex");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			linkProfileIndex = (short) ASCIIUtil.ParseValueTypeFromString(temp, "short", "");
			paramsSet.put("LinkProfileIndex", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "Tari");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			// Tari is parsed as an int, while power and link profile index are parsed as shorts.
			tari = (Integer) ASCIIUtil.ParseValueTypeFromString(temp, "int", "");
			paramsSet.put("Tari", true);
		}
		// boolean flags are true only when the node is present
        if(ASCIIUtil.IsNodePresent(commandString.split(",")[0].split("\\."), "DoSelect")) {
            paramsSet.put("DoSelect", true);
            doSelect = true;
        } else {
            doSelect = false;
        }
        if(ASCIIUtil.IsNodePresent(commandString.split(",")[0].split("\\."), "NoSelect")) {
            paramsSet.put("NoSelect", true);
            noSelect = true;
        } else {
            noSelect = false;
        }
	}
}
