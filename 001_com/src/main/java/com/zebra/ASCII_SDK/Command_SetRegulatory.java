/*
 * Represents a regulatory settings command: a region text, two hopping words and a channel list
 * text. ToString writes ".region" and ".enabledchannels" with their text when set, and
 * ".hoppingon" or ".hoppingoff" only when set and true. Output order is always region, hopping on,
 * hopping off, channels. FromString copies region and channel text verbatim from the nodes before
 * the first comma, and it sets each hopping word true exactly when that word is present.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetRegulatory extends Command
{
	public static final String commandName = "SetRegulatory";
	private String region;
	private boolean hoppingOn;
	private boolean hoppingOff;
	/**
	 * Kept as one string; individual channels are not split out or checked here.
	 */
	private String enabledChannels;
	private Map<String, Boolean> paramsSet;
	public Command_SetRegulatory()
	{
		paramsSet = new HashMap<String, Boolean>();
		paramsSet.put("region", false);
		paramsSet.put("hoppingon", false);
		paramsSet.put("hoppingoff", false);
		paramsSet.put("enabledchannels", false);
	}

	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETREGULATORY;
	}

    public String getregion()
    {
        return region;
    }

    public void setregion(String _region)
    {
	    paramsSet.put("region", true);
        region = _region;
    }
    public boolean gethoppingon()
    {
        return hoppingOn;
    }

    public void sethoppingon(boolean _hoppingOn)
    {
	    paramsSet.put("hoppingon", true);
        hoppingOn = _hoppingOn;
    }
    public boolean gethoppingoff()
    {
        return hoppingOff;
    }

    public void sethoppingoff(boolean _hoppingOff)
    {
	    paramsSet.put("hoppingoff", true);
        hoppingOff = _hoppingOff;
    }
    public String getenabledchannels()
    {
        return enabledChannels;
    }

    public void setenabledchannels(String _enabledChannels)
    {
	    paramsSet.put("enabledchannels", true);
        enabledChannels = _enabledChannels;
    }


	/**
	 * Example: setregion("R1") then sethoppingon(true) gives "setregulatory .region R1
	 * .hoppingon".
	 */
	@Override
	public String ToString() {
		StringBuilder result = new StringBuilder();

		result.append(commandName.toLowerCase(Locale.ENGLISH));

		if (paramsSet.get("region"))
		{
			result.append(" " + ".region".toLowerCase(Locale.ENGLISH) + " ");
			result.append(region);
		}

		if (paramsSet.get("hoppingon") && hoppingOn)
		{
			result.append(" " + ".hoppingon".toLowerCase(Locale.ENGLISH));
		}

		if (paramsSet.get("hoppingoff") && hoppingOff)
		{
			result.append(" " + ".hoppingoff".toLowerCase(Locale.ENGLISH));
		}
		if (paramsSet.get("enabledchannels"))
		{
			result.append(" " + ".enabledchannels".toLowerCase(Locale.ENGLISH) + " ");
			result.append(enabledChannels);
		}

		return result.toString();
	}

	@Override
	public void FromString(String commandString) {
		String temp;
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "region");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			region = temp;
			paramsSet.put("region", true);
		}
		// boolean flags are true only when the node is present
        if(ASCIIUtil.IsNodePresent(commandString.split(",")[0].split("\\."), "hoppingon")) {
            paramsSet.put("hoppingon", true);
            hoppingOn = true;
        } else {
            hoppingOn = false;
        }
        if(ASCIIUtil.IsNodePresent(commandString.split(",")[0].split("\\."), "hoppingoff")) {
            paramsSet.put("hoppingoff", true);
            hoppingOff = true;
        } else {
            hoppingOff = false;
        }
		// Channel text is stored as found, without parsing, and a blank node leaves the earlier
		// list and flag alone.
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "enabledchannels");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			enabledChannels = temp;
			paramsSet.put("enabledchannels", true);
		}
	}
}
