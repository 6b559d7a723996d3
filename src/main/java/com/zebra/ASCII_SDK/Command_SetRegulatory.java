/*
 * Describes regulatory settings (a region string, hopping on and off switches and an enabled
 * channel list) and converts them to and from dotted command text. The setters and FromString
 * record presence in _paramPresentDict. ToString writes region and channels with their text and
 * the hopping switches as bare names, and FromString reads the same names back.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetRegulatory extends Command
{
    public static final String commandName = "SetRegulatory";
    
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    /**
     * The region and the channel list are kept as raw text, and nothing here checks their
     * contents.
     */
    private String region;
    private boolean hoppingon;
    private boolean hoppingoff;
    private String enabledchannels;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETREGULATORY;
    }

    public Command_SetRegulatory()
    {
        _paramPresentDict.put("region", false);
        _paramPresentDict.put("hoppingon", false);
        _paramPresentDict.put("hoppingoff", false);
        _paramPresentDict.put("enabledchannels", false);

    }


	public String getregion() {
        return region;
    }

    public void setregion(String value) {
        _paramPresentDict.put("region", true);
        region = value;
    }


	public boolean gethoppingon() {
        return hoppingon;
    }

    public void sethoppingon(boolean value) {
        _paramPresentDict.put("hoppingon", true);
        hoppingon = value;
    }


	public boolean gethoppingoff() {
        return hoppingoff;
    }

    public void sethoppingoff(boolean value) {
        _paramPresentDict.put("hoppingoff", true);
        hoppingoff = value;
    }
public String getenabledchannels() {
        return enabledchannels;
    }

    public void setenabledchannels(String value) {
        _paramPresentDict.put("enabledchannels", true);
        enabledchannels = value;
    }


	public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            if(_paramPresentDict.get("region"))
            {
                sb.append(" " + ".region".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(region);
            }
            // The two hopping switches are separate fields, so both can be written at once. Each
            // appears only when it is marked and true.
            if(_paramPresentDict.get("hoppingon") && hoppingon)
            {
                sb.append(" " + ".hoppingon".toLowerCase(Locale.ENGLISH));
            }
            if(_paramPresentDict.get("hoppingoff") && hoppingoff)
            {
                sb.append(" " + ".hoppingoff".toLowerCase(Locale.ENGLISH));
            }
            // For region "R", hopping on and channels "1" the result is "setregulatory .region R
            // .hoppingon .enabledchannels 1".
            if(_paramPresentDict.get("enabledchannels"))
            {
                sb.append(" " + ".enabledchannels".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(enabledchannels);
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        // A channel list written with commas or dots would be cut here, because only the text
        // before the first comma is parsed and every dot starts a new piece.
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

		val = ASCIIUtil.GetNodeValue(parameters, "region");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            region = val;
            _paramPresentDict.put("region", true);
        }
        if(ASCIIUtil.IsNodePresent(parameters, "hoppingon"))
        {
            _paramPresentDict.put("hoppingon", true);
            hoppingon = true;
        }
        else
            hoppingon = false;
        if(ASCIIUtil.IsNodePresent(parameters, "hoppingoff"))
        {
            _paramPresentDict.put("hoppingoff", true);
            hoppingoff = true;
        }
        else
            hoppingoff = false;
		val = ASCIIUtil.GetNodeValue(parameters, "enabledchannels");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            enabledchannels = val;
            _paramPresentDict.put("enabledchannels", true);
        }
    }
}
